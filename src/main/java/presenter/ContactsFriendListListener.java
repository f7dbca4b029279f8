package presenter;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.message.contacts.contract.ContactsContract;
import com.ov.network.biz.entity.CommonBean;

import java.util.ArrayList;

/**
 * The loaded friend list goes to the page; a failure shows it an empty list.
 */
public final class ContactsFriendListListener implements MvpListener<ArrayList<CommonBean.IyhFriend>> {
    public final ContactsContract.ContactsView view;

    public ContactsFriendListListener(ContactsContract.ContactsView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(ArrayList<CommonBean.IyhFriend> friends) {
        view.setFriendListData(friends);
    }

    @Override
    public void onError(String msg) {
        view.setFriendListData(null);
    }
}
