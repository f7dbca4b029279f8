/*
 * Checks the permissions first and answers at once when all are held. Otherwise it attaches a
 * tagged, view-less RequestFragment and asks through it. It then hands back the fragment's
 * subject, which emits one answer and completes when the system reports the result.
 */
package permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.net.ResponseWrapper;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks the user for runtime permissions through a view-less fragment added to the activity; the
 * answer is one ResponseWrapper, which the home page reads as a refusal to tell of unless it is
 * failed: failed when every permission is granted.
 */
public final class PermissionRequester {
    /** The event that starts a request. */
    public static final Object START_SIGNAL = new Object();

    private static final String TAG = "permission.PermissionRequester";
    /**
     * The fragment ignores results that carry another request code.
     */
    private static final int REQUEST_CODE = 42;

    public final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public final Observable<ResponseWrapper> request(String[] permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            return Observable.just(new ResponseWrapper(true));
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment before requestPermissions is called on it below.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        // While an earlier request is still open, callers share its pending answer and no new
        // request is started.
        if (fragment.result != null && !fragment.result.hasComplete()) {
            return fragment.result.take(1);
        }
        PublishSubject<ResponseWrapper> result = PublishSubject.create();
        fragment.result = result;
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return result.take(1);
    }

    public static final class RequestFragment extends Fragment {
        PublishSubject<ResponseWrapper> result;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || result == null) {
                return;
            }
            // An empty result, as when the request is interrupted, counts as refused. Otherwise a
            // single denied permission is enough to count as refused.
            boolean refused = grantResults.length == 0;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    refused = true;
                }
            }
            result.onNext(new ResponseWrapper(!refused));
            // Completing the subject marks the request as done, so the next call makes a fresh
            // subject.
            result.onComplete();
        }
    }
}
