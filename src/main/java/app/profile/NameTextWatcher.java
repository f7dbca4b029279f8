/*
 * Enforces the length limit of the about-me field. A change that would exceed maxAboutLength shows
 * a warning toast, and afterwards the field either gets an updated count or is cut back to the
 * limit.
 */
package app.profile;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.ToastUtils2;

import com.miritix.biz.business.edit.mvp.EditProfileView;

public final class NameTextWatcher implements TextWatcher {
    public final EditProfileView view;

    public NameTextWatcher(EditProfileView view) {
        this.view = view;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Warns when the text resulting from this change would exceed maxAboutLength characters.
        if (s.length() - count + after > view.maxAboutLength) {
            ToastUtils2.showWarnToast(view.getContext(), "Length out of limit");
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The length is read from view.aboutMeEdit, not from s. With a limit of 100, 45 characters
        // show 45/100, and 103 are cut back to 100.
        int editEnd = view.aboutMeEdit.getText().length();
        if (editEnd <= view.maxAboutLength) {
            view.aboutCountText.setText(editEnd + "/" + view.maxAboutLength);
        } else {
            view.aboutMeEdit.getText().delete(view.maxAboutLength, editEnd);
        }
    }
}
