/*
 * Inflates fragment_search_kt and looks up every view once. Two extra fields, loadingLayout and
 * contentLayout, point at the progress bar and the lists' parent, so a generic loading observer
 * can switch them without knowing this layout's ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevo.animepedia.R;

/**
 * The search screen's views (layout fragment_search_kt). Its observer reads the lists' parent as
 * contentLayout and the progress bar as loadingLayout.
 */
public final class FragmentSearchKtBinding {
    public final View root;
    public final SearchView searchView;
    public final RecyclerView animeListNewlyAddedRv;
    public final RecyclerView animeListRv;
    public final View requestAnimebtn;
    public final View retryBtn;
    public final View progressBar;
    public final View llRvParent;
    public final View loadingLayout;
    public final View contentLayout;

    private FragmentSearchKtBinding(View root) {
        this.root = root;
        this.searchView = root.findViewById(R.id.searchView);
        this.animeListNewlyAddedRv = root.findViewById(R.id.animeListNewlyAddedRv);
        this.animeListRv = root.findViewById(R.id.animeListRv);
        this.requestAnimebtn = root.findViewById(R.id.requestAnimebtn);
        this.retryBtn = root.findViewById(R.id.retry_btn);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.llRvParent = root.findViewById(R.id.ll_rv_parent);
        // loadingLayout is the same object as progressBar, not a copy, so a visibility change
        // through either name shows on both.
        this.loadingLayout = progressBar;
        // contentLayout and llRvParent are likewise one view; hiding contentLayout hides both
        // lists and their parent together.
        this.contentLayout = llRvParent;
    }

    public static FragmentSearchKtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent lets the root take layout params from it, and attachToRoot false means
        // inflate returns the root itself. The view is then added to the parent only when
        // attachToParent is true, so a null parent works only with false.
        View root = inflater.inflate(R.layout.fragment_search_kt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSearchKtBinding(root);
    }
}
