package app.call2;

/**
 * 过渡状态
 */
public final class TransitionState implements CallState {

    public CallStateMachine machine;

    public CallState pendingState;
    public CallState delegate;
    public long startTime;

    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void handleEvent(CallStateMachine c, int op, Object data) {
        // abs keeps a clock moved backwards from giving a negative elapsed time. For example,
        // start 1000 and now 6200 gives 5200, which is over 5100, so the transition times out.
        long perform = Math.abs(System.currentTimeMillis() - startTime);
        // 超时后切换到 pending 状态并重新分发事件，否则交给 delegate 处理
        if (perform > 5100L) {
            if (this.machine != null && this.pendingState != null) {
                this.machine.setState(pendingState);
            }
            // After the switch the same event is dispatched again so the pending state handles it.
            this.machine.dispatch(op, data);
            return;
        }
        if (delegate != null) {
            delegate.handleEvent(c, op, data);
        }
    }

    /**
     * Only the delegate passed to start can end the transition, while the machine is still in it
     * (a call refused during the transition has already moved it on). The machine then switches to
     * it and the fields are cleared. A different state, or a repeated call, does nothing.
     */
    public final void clearDelegate(CallState delegate) {
        if (this.machine != null && this.machine.state == this) {
            if (delegate == this.delegate) {
                this.machine.setState(this.delegate);
                this.delegate = null;
                this.pendingState = null;
                this.machine = null;
            }
        }
    }

    /**
     * Must run before machine.setState(this). startTime opens the 5.1 s window.
     */
    public final void start(CallStateMachine machine, CallState pending, CallState delegate) {
        this.machine = machine;
        this.pendingState = pending;
        this.delegate = delegate;
        startTime = System.currentTimeMillis();
    }

    public static final class TransitionStateHolder {
        public static TransitionState instance = new TransitionState();
    }
}
