/*
 * Stands in for RongCloud IMKit's io.rong.imkit.userinfo.RongUserInfoManager (RongCloud IM is not served by any registry here): the users' names and portraits the lists show: kept once given, else asked of the app's UserInfoProvider; observers are told of each update.
 */
package io.rong.imkit.userinfo;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public final class RongUserInfoManager {
    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);
    }

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();
    private final List<UserDataObserver> observers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private RongIM.UserInfoProvider provider;
    private boolean cacheUserInfo = true;
    private UserInfo currentUserInfo;

    private RongUserInfoManager() {
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.cacheUserInfo = isCacheUserInfo;
    }

    /** The user's info when known; else the provider is asked (it may answer later by refreshUserInfoCache). */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = cache.get(userId);
        if (info != null) {
            return info;
        }
        if (currentUserInfo != null && userId.equals(currentUserInfo.getUserId())) {
            return currentUserInfo;
        }
        RongIM.UserInfoProvider p = provider;
        if (p == null) {
            return null;
        }
        info = p.getUserInfo(userId);
        if (info != null && cacheUserInfo) {
            cache.put(userId, info);
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null || info.getUserId() == null) {
            return;
        }
        cache.put(info.getUserId(), info);
        if (currentUserInfo != null && info.getUserId().equals(currentUserInfo.getUserId())) {
            currentUserInfo = info;
        }
        main.post(() -> {
            for (UserDataObserver observer : observers) {
                observer.onUserUpdate(info);
            }
        });
    }

    public void setCurrentUserInfo(UserInfo info) {
        currentUserInfo = info;
        refreshUserInfoCache(info);
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void addUserDataObserver(UserDataObserver observer) {
        observers.add(observer);
    }

    public void removeUserDataObserver(UserDataObserver observer) {
        observers.remove(observer);
    }
}
