/*
 * Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.PlayerFactory (not served by any registry
 * here): which IPlayerManager class every player creates.
 */
package com.shuyu.gsyvideoplayer.player;

public final class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager;

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    /** A new instance of the chosen manager class. */
    public static IPlayerManager getPlayManager() {
        if (playManager == null) {
            throw new IllegalStateException("PlayerFactory.setPlayManager was not called");
        }
        try {
            return playManager.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
