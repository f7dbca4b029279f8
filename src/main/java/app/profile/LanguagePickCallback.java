/*
 * Shows the picked language and stores it in owner.mNewLaunage. The item must be a String, and the
 * index is ignored.
 */
package app.profile;

import cn.addapp.pickers.listeners.OnItemSelectListener;

public final class LanguagePickCallback implements OnItemSelectListener {
    public final EditProfilePresenter owner;

    public LanguagePickCallback(EditProfilePresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int index, Object item) {
        owner.view.setLanguage((String) item);
        owner.mNewLaunage = (String) item;
    }
}
