// Small replacement, written for this app, for the lucky-wheel library (not served here):
// one slice of the wheel, as the app fills it.
package rubikstudio.library.model;

public class LuckyItem {
    /** Label drawn on the slice. */
    public String text;
    /** Drawable resource id drawn on the slice. */
    public int icon;
    /** Slice colour (ARGB). */
    public int color;
}
