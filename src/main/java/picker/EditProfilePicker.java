/*
 * Binds a CascadePicker to the edit-profile activity and declares the callback interfaces that
 * CallbackHolder and ChangeCallbackAdapter store. ThreeValueCallback adds the selection method
 * that the adapter calls.
 */
package picker;

import com.miritix.biz.business.edit.mvp.IyhEditProfileAty;

public final class EditProfilePicker extends CascadePicker {
    public EditProfilePicker(IyhEditProfileAty activity) {
        super(activity);
    }

    public interface ProfileCallback {
    }

    public interface ProfileMarker {
    }

    public interface ThreeValueCallback extends ProfileMarker {
        public void onSelected(String first, String second, String third);
    }
}
