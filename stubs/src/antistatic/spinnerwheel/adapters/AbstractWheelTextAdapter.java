/* Stand-in replacement for android-spinnerwheel (written from this project's callers): the items of a wheel as text, with their text style. */
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.graphics.Typeface;

public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    private int textSize = 24;
    private int textColor = 0xFF101010;
    private Typeface textTypeface = Typeface.SANS_SERIF;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /** Text size in sp. */
    public void setTextSize(int size) {
        textSize = size;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextTypeface(Typeface typeface) {
        textTypeface = typeface;
    }

    public Typeface getTextTypeface() {
        return textTypeface;
    }
}
