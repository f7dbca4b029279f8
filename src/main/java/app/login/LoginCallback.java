/*
 * Handles the remote config result. On failure it dismisses the loading dialog for the top
 * activity. In both cases it reloads the owner and then reports TRUE or FALSE through the task's
 * result callback.
 */
package app.login;

import app.home.callbacks.CallLogRefreshWrapper;
import app.ui.LoadingDialog;

import com.miritix.base.App;

import remoteconfig.RemoteConfig;

public final class LoginCallback implements RemoteConfig.ConfigListener 
{
    public final CallLogRefreshWrapper owner;
    public final InitAppConfigTask onResult;

    public LoginCallback(CallLogRefreshWrapper wrapper, InitAppConfigTask task)
    {
        this.owner = wrapper;
        this.onResult = task;
    }

    @Override
    public final void onFailure() 
    {
        LoadingDialog.init(App.getTopActivity());
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        // In both branches the reload runs before the result is reported.
        owner.reload();
        onResult.resultCallback.invoke(Boolean.FALSE);
    }

    @Override
    public final void onSuccess()
    {
        owner.reload();
        onResult.resultCallback.invoke(Boolean.TRUE);
    }
}
