/*
 * Forwards the three values picked on a CascadePicker to a BirthdayPickListener, which is stored
 * under the marker interface.
 */
package picker;

import app.profile.BirthdayPickListener;

public final class ChangeCallbackAdapter implements CascadePicker.ChangeListener {
    public final EditProfilePicker.ProfileMarker callback;

    public ChangeCallbackAdapter(BirthdayPickListener bpl) {

        this.callback = bpl;
    }

    @Override
    public void onPicked(String data1, String data2, String data3) {
        ((EditProfilePicker.ThreeValueCallback) this.callback).onSelected(data1, data2, data3);
    }
}
