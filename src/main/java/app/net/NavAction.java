package app.net;

/**
 * Append new constants at the end so existing ordinals stay stable.
 */
public enum NavAction {
    /**
     * 下一步
     */
    Next,
    /**
     * 后退
     */
    Back,
    /**
     * 暂停
     */
    Pause,
    /**
     * 停止
     */
    Stop,
    /**
     * 未知的行为
     */
    Unknown,
}
