package app.call.source;

/**
 * Where the next calling screen finds the callee's profile that its starter cached: pendingKey is
 * the ParamCache key, read once and cleared by the calling screen.
 */
public final class CallSourceState {
    public String pendingKey = "";

    public static final class SourceHolder {
        public static final CallSourceState instance = new CallSourceState();
    }
}
