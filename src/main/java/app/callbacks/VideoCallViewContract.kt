package app.callbacks

/**
 * The presenter's view of the in-call screen; VideoCallView is the one implementation.
 */
interface VideoCallViewContract
