package presenter;

import com.miritix.biz.business.home.message.contacts.contract.ContactsContract;

/**
 * Connects the followed-users page with the model that loads the friend list.
 */
public class ContactsPresenterImpl extends ContactsContract.ContactsPresenter {
}
