/*
 * Wraps a DatePickerHolder as a selection listener so the wheel listeners can cast back to it.
 */
package picker;

import app.profile.DatePickerHolder;

public final class CallbackHolder implements CascadePicker.SelectionListener {
    public final EditProfilePicker.ProfileCallback callback;

    public CallbackHolder(DatePickerHolder callback) {
        this.callback = callback;
    }
}
