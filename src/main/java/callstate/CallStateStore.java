package callstate;

/** The process's one call-state store, held by SharedCallState. */
public final class CallStateStore {
}
