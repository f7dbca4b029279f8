package app.binder

/**
 * Held by the video chat controller for its event bindings; the controller subscribes to the
 * call events itself and reads nothing from it.
 */
class VideoChatEventBinder
