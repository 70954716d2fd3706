/*
 * Part of the fancyshowcase stand-in (the library is not served here): the settings a FancyShowCaseView
 * is built from (title, focus target and its circle's scale, close on touch, fit system windows), as the
 * library's builder collects them; the app fills them directly.
 */
package showcase;

public class ShowcaseSettings {
    public String title;
    public ViewTarget focus;
    public double focusScale = 1;
    public boolean closeOnTouch;
    public boolean fitsWindow;
}
