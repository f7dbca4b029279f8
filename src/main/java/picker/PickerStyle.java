package picker;

import android.graphics.Color;

/** The divider lines of a picker's wheels. */
public final class PickerStyle {
    public boolean dividerVisible = true;
    public int dividerColor = Color.LTGRAY;
}
