package editprofile;

import com.miritix.biz.business.edit.mvp.EditProfileView;

import app.profile.EditProfilePresenter;

/**
 * The edit-profile screen's parts: its view and its presenter.
 */
public final class EditProfileHolder {
    public EditProfileView view;
    public EditProfilePresenter presenter;
}
