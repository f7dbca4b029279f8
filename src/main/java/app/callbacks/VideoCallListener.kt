package app.callbacks

/**
 * Implemented by the in-call screen view (VideoCallView), which the presenter holds as its
 * VideoCallViewContract.
 */
interface VideoCallListener : VideoCallViewContract
