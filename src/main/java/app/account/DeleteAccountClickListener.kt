package app.account

import android.app.Dialog
import android.view.View
import api.AppRequests
import app.settings.DeleteAccountCallback
import app.ui.LoadingDialog
import com.miritix.base.view.BaseAty

/**
 * Confirm button of the account-setting page's delete-account dialog: closes the dialog and sends
 * the delete request under a loading dialog that the user cannot dismiss; DeleteAccountCallback
 * handles the answer.
 */
class DeleteAccountClickListener(private val dialog: Dialog, private val activity: BaseAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        LoadingDialog.init(activity)
        LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable()
        AppRequests.fetchHomeConfig(DeleteAccountCallback(activity))
    }
}
