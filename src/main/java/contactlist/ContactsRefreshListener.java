/*
 * Connects a pull-to-refresh gesture to ContactsFgm's static refreshFriendList, passing along the
 * fragment it was built with.
 */
package contactlist;

import androidx.annotation.NonNull;

import com.miritix.biz.business.home.message.contacts.ContactsFgm;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pulling the followed-users list down loads it again.
 */
public final class ContactsRefreshListener implements OnRefreshListener {
    public final ContactsFgm fragment;

    public ContactsRefreshListener(ContactsFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The cast holds only when the layout sending the event is a SmartRefreshLayout.
        ContactsFgm.refreshFriendList(fragment, (SmartRefreshLayout) refreshLayout);
    }
}
