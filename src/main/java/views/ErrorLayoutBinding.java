package views;

import android.view.View;
import android.widget.Button;

import com.elbevo.animepedia.R;

/**
 * View binding of the included error layout (layout_error): its retry button.
 */
public final class ErrorLayoutBinding {
    public final View root;
    public final Button retryButton;

    private ErrorLayoutBinding(View root) {
        this.root = root;
        this.retryButton = root.findViewById(R.id.retry_button);
    }

    public static ErrorLayoutBinding bind(View root) {
        return new ErrorLayoutBinding(root);
    }
}
