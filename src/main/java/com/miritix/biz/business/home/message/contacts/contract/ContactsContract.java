/*
 * Links the friend list's model, view and presenter. The model delivers the list to an
 * MvpListener, and the view receives it through setFriendListData, where null is allowed;
 * ContactsFgm treats null like an empty list. The presenter type binds the model and view types.
 */
package com.miritix.biz.business.home.message.contacts.contract;

import androidx.annotation.Nullable;

import com.miritix.base.mvp.BasePresenter;
import com.miritix.base.mvp.interfaces.BaseModel;
import com.miritix.base.mvp.interfaces.BaseView;
import com.miritix.base.mvp.interfaces.MvpListener;
import com.ov.network.biz.entity.CommonBean;

import java.util.ArrayList;

import androidx.annotation.Keep;

@Keep
public interface ContactsContract {


    interface ContactsView extends BaseView {

        void setFriendListData(@Nullable ArrayList<CommonBean.IyhFriend> family);

    }

    interface ContactsModel extends BaseModel {

        void loadFriendListData(MvpListener<ArrayList<CommonBean.IyhFriend>> listener);

    }

    abstract class ContactsPresenter extends BasePresenter<ContactsModel, ContactsView> {

    }
}
