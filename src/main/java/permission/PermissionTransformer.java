package permission;

import app.net.ResponseWrapper;
import io.reactivex.Observable;

/**
 * Turns each start event into a permission request for the given permissions.
 */
public final class PermissionTransformer {
    public final PermissionRequester requester;
    public final String[] permissions;

    public PermissionTransformer(PermissionRequester requester, String[] permissions) {
        this.requester = requester;
        this.permissions = permissions;
    }

    public final Observable<ResponseWrapper> transform(Observable<?> events) {
        return events.flatMap(event -> requester.request(permissions));
    }
}
