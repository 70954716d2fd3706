/*
 * Part of the fancyshowcase stand-in (the library is not served here): the view a FancyShowCaseView
 * leaves clear in its focus circle.
 */
package showcase;

import android.view.View;

public class ViewTarget {
    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }
}
