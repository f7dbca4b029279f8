package app.view

/**
 * The call page that the video chat controller reports to (VideoChatController.view): the calling
 * screen's presenter, or the match page.
 */
interface CallView
