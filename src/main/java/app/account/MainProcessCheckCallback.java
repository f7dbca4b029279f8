/*
 * Receives the user-info reply started by AccountManager.refreshUserInfo and writes the returned
 * user info into the current account. It can also tell BlockedUsers.mainProcessListener when the
 * app runs in its main process. The main-process answer is computed once and cached in
 * ProcessNameCache. The process name comes from the running-process list, then from
 * /proc/<pid>/cmdline, or else falls back to "unknown", and is compared with the package name. The
 * callback gets true after the update, and false on an error, a bad reply or no current account.
 */
package app.account;

import com.ov.network.biz.entity.CommonBean;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.miritix.base.App;
import com.ov.network.biz.entity.CommonBean.AccountInfo;
import com.ov.network.biz.entity.CommonBean.UserInfo;
import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;
import process.ProcessNameCache;
import app.event.BlockedUsers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

public final class MainProcessCheckCallback extends ResponseHandler {
    public final ValueCallback callback;

    public final boolean checkProcess;

    public MainProcessCheckCallback(ValueCallback callback, boolean checkProcess) {
        this.callback = callback;
        this.checkProcess = checkProcess;
    }

    @Override
    public void onError(Throwable e) {
        ValueCallback valueCallback = callback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(Boolean.FALSE);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        RespBody respBody = (RespBody) obj;
        // A failed or empty reply reports false and leaves the stored account untouched.
        if (respBody == null || respBody.getCode() != 0 || respBody.getData() == null) {
            ValueCallback valueCallback = callback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(Boolean.FALSE);
                return;
            }
            return;
        }
        CommonBean.AccountInfo accountInfo1 = AccountManager.accountInfo;
        // If logout2 has nulled the account since the request was sent, the new user info is
        // dropped and false is reported.
        if (accountInfo1 == null) {
            if (callback != null) {
                callback.onReceiveValue(Boolean.FALSE);
            }
            return;
        }
        // Assumes the data is a UserInfo. The account is changed in place, so every holder of
        // AccountManager.accountInfo sees the new info.
        accountInfo1.setUserInfo((CommonBean.UserInfo) respBody.getData());
        if (checkProcess) {
            Context context = App.instance;
            Boolean isMainProcess = ProcessNameCache.isMainProcess;
            // Null means the check has not run yet. After the first run the cached Boolean is
            // reused and the lookup below is skipped.
            if (isMainProcess == null) {
                String packageName = context.getPackageName();
                String currentProcessName = ProcessNameCache.processName;
                // The process name has its own cache. Only an empty cached name triggers the
                // search.
                if (TextUtils.isEmpty(currentProcessName)) {
                    int myPid = android.os.Process.myPid();
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context
                            .getSystemService("activity")).getRunningAppProcesses();
                    String processName = null;
                    if (runningAppProcesses != null) {
                        Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
                        while (iterator.hasNext()) {
                            ActivityManager.RunningAppProcessInfo info = iterator.next();
                            if (info.pid == myPid) {
                                processName = info.processName;
                                break;
                            }
                        }
                    }
                    // 进程列表中找不到时从 /proc 读取进程名
                    if (TextUtils.isEmpty(processName)) {
                        BufferedReader reader = null;
                        try {
                            // ISO-8859-1 maps each byte to one char, so reading never fails on
                            // decoding. trim removes the trailing NUL, since String.trim drops
                            // chars up to U+0020.
                            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/"
                                    + myPid + "/cmdline"), "iso-8859-1"));
                            processName = reader.readLine();
                            if (processName != null) {
                                processName = processName.trim();
                            }
                        } catch (IOException e) {
                            // 读取失败时按未知进程处理
                        } finally {
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    // A name that cannot be found is cached as "unknown", so later calls do not
                    // repeat the lookup.
                    currentProcessName = TextUtils.isEmpty(processName) ? "unknown" : processName;
                    ProcessNameCache.processName = currentProcessName;
                }
                // Only an exact match counts. For example, package "pkg" gives true in process
                // "pkg" and false in "pkg:remote".
                isMainProcess = Boolean.valueOf(packageName.equals(currentProcessName));
                ProcessNameCache.isMainProcess = isMainProcess;
            }
            if (isMainProcess.booleanValue()) {
                // Listeners are told only in the main process and only when checkProcess is set.
                // The callback below runs either way.
                BlockedUsers.mainProcessListener.accept(Boolean.TRUE);
            }
        }
        ValueCallback valueCallback2 = callback;
        if (valueCallback2 != null) {
            valueCallback2.onReceiveValue(Boolean.TRUE);
        }
    }
}
