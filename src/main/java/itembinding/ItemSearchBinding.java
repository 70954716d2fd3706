package itembinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_search (a search result row), filled field by field by its adapter: a the
 * root, b bg_text_iv, c imageView, d imageView2, e newly_added_cv, f quoteExist_tv,
 * g soundExist_tv, h textView5 (the title).
 */
public final class ItemSearchBinding {
    public ConstraintLayout a;
    public ImageView b;
    public ImageView c;
    public CardView d;
    public CardView e;
    public TextView f;
    public TextView g;
    public TextView h;
}
