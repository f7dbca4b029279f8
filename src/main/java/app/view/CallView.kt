package app.view

/**
 * The call UI host that the video chat controller reports to (VideoChatController.view):
 * app.startup.CallStateManager, registered while the app is in the foreground.
 */
interface CallView
