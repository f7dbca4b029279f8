package callstate;

/** Where a call action stands; a click on it acts only once it has failed or completed. */
public enum ActionState {
    Fail,
    Complete
}
