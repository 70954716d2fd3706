/*
 * Part of the fancyshowcase stand-in (the library is not served here): the animation a FancyShowCaseView
 * starts when it is shown (none when null).
 */
package showcase;

import android.view.animation.Animation;

public class ShowcaseAnimation {
    public Animation enterAnimation;
}
