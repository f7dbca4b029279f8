/*
 * Keeps one current call state and forwards every dispatched event to it. setState logs each
 * switch, then runs the old state's onExit before the new state's onEnter. The machine starts in
 * the idle handler, and incoming-call signals are also logged with whether they arrived while
 * idle.
 */
package app.call2;

import com.ov.base.log.LivCallEvent;
import com.ov.network.biz.entity.CommonBean;

import app.net.KeepAliveStrategy;
import app.net.EventType;

/**
 * 状态机 交互入口
 */
public final class CallStateMachine {

    public CallState state;

    public CallStateMachine() {
        setState(CallEventHandler.CallEventHandlerHolder.instance);
    }

    /**
     * 指令
     */
    public final void dispatch(int type, Object params) {
        // 来电信令
        if (type == 1) {
            String channel = "not set";
            if (params instanceof CommonBean.IyhVideoCall) {
                channel = ((CommonBean.IyhVideoCall) params).getChannelName();
            }
            String msg;
            if (this.state instanceof CallEventHandler) {
                msg = "ok";
                KeepAliveStrategy.log(EventType.LiveCallEvent, new LivCallEvent(channel, "oncall", "msg", msg));
            } else {
                msg = "ignore_" + stateName(this.state);
                KeepAliveStrategy.log(EventType.LiveCallEvent, new LivCallEvent(channel, "oncall", "msg", msg));
            }
        }

        // Reached for every type, including type 1 signals just logged as ignored; only the
        // current state decides what happens.
        this.state.handleEvent(this, type, params);
    }

    public final void setState(CallState state) {
        // Logged before onExit, so the constructor's first switch records null_state to
        // idle_state.
        KeepAliveStrategy.log(EventType.LiveCallEvent, new LivCallEvent("", "sw_state", stateName(this.state), stateName(state)));

        if (this.state != null) {
            this.state.onExit();
        }
        this.state = state;
        if (this.state != null) {
            this.state.onEnter();
        }
    }

    /**
     * The first matching instanceof wins; any other state, or null, reads as null_state.
     */
    public static String stateName(CallState state) {
        if (state instanceof CallEventHandler) {
            return "idle_state";
        }
        if (state instanceof TransitionState) {
            return "tran_state";
        }
        if (state instanceof RingingState) {
            return "calling_state";
        }
        if (state instanceof ChattingState) {
            return "chatting_state";
        }
        if (state instanceof CallStateHandler) {
            return "on_call_state";
        }
        return "null_state";
    }
}
