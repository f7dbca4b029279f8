/*
 * Keeps a reference to the birthday picker and is set as its selection listener through
 * CallbackHolder.
 */
package app.profile;

import picker.EditProfilePicker;

public final class DatePickerHolder implements EditProfilePicker.ProfileCallback {
    public final EditProfilePicker picker;

    public DatePickerHolder(EditProfilePicker picker) {
        this.picker = picker;
    }
}
