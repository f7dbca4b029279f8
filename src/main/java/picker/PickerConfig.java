package picker;

import android.app.Activity;
import android.graphics.Color;

import basepicker.PickerDialog;

/** The look of a picker's wheels. */
public abstract class PickerConfig extends PickerDialog {
    /** Text size of the wheel items, in sp. */
    public int textSize = 16;
    /** Colour of the selected wheel item. */
    public int textColor = Color.BLACK;
    /** The divider lines around the selected item. */
    public PickerStyle style;

    protected PickerConfig(Activity activity) {
        super(activity);
    }

    /** The divider colour the style asks for. */
    protected int dividerColor() {
        if (style == null) {
            return Color.LTGRAY;
        }
        return style.dividerVisible ? style.dividerColor : Color.TRANSPARENT;
    }
}
