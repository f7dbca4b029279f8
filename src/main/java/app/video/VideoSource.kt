package app.video

/**
 * A video file to read from.
 */
class VideoSource(val path: String)
