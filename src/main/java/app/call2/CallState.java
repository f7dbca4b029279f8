/*
 * Call-state contract: entered, then handed machine events, then exited.
 */
package app.call2;

/**
 * 通话状态接口
 */
public interface CallState {

    void onEnter();

    // 处理状态机分发的事件
    void handleEvent(CallStateMachine machine, int type, Object data);

    void onExit();
}
