/*
 * Receives the birthday chosen in the picker and writes it both to the visible text and to
 * presenter.mNewBirthday.
 */
package app.profile;

import com.miritix.biz.business.edit.mvp.EditProfileView;

import picker.EditProfilePicker;

public final class BirthdayPickListener implements EditProfilePicker.ThreeValueCallback {
    public final EditProfilePresenter owner;

    public BirthdayPickListener(EditProfilePresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelected(String year, String month, String day) {
        EditProfilePresenter presenter = owner;
        EditProfileView view = presenter.view;
        // The parts are joined as given, so 1990, 05 and 07 give 1990-05-07.
        String text = year + "-" + month + "-" + day;
        view.birthText.setText(text);
        presenter.mNewBirthday = year + "-" + month + "-" + day;
    }
}
