/*
 * Reloads the owning wrapper each time the resource manager reports that loading has finished, and
 * does nothing else.
 */
package app.login;

import app.home.callbacks.CallLogRefreshWrapper;
import app.loader.ResourceManager;

public final class LoginRetryCallback implements ResourceManager.LoadListener 
{
    public final CallLogRefreshWrapper owner;

    public LoginRetryCallback(CallLogRefreshWrapper wrapper) 
    {
        this.owner = wrapper;
    }

    @Override
    public final void onLoaded() {owner.reload();}
}
