/*
 * Shows a dialog identified by a stored tag when a request succeeds. The dialog is attached to the
 * current top activity, and request errors have no effect.
 */
package app.hyperlink;

import androidx.appcompat.app.AppCompatActivity;

import app.ralnoza.RalnoZaDialog;
import app.common.ResponseHandler;
import com.miritix.base.App;
import com.ov.network.biz.entity.RespBody;

public final class ShowDialogCallback extends ResponseHandler {
    public final String dialogTag;

    public ShowDialogCallback(String dialogTag) {
        this.dialogTag = dialogTag;
    }

    @Override
    public final void onSuccess(Object result) {
        RespBody body = (RespBody)result;
        // The top activity must be an AppCompatActivity; any other type fails this cast.
        AppCompatActivity topActivity = (AppCompatActivity) App.getTopActivity();
        RalnoZaDialog dialog = new RalnoZaDialog(dialogTag);
        // Shown whatever the response body holds, under the fragment tag "BottomDialogFragment1".
        dialog.show(topActivity.getSupportFragmentManager(), "BottomDialogFragment1");
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
