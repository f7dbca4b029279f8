package ta

import app.attribution.VideoCall

/** A video call as its engine runs it: who is told of its events. */
open class VideoCallState {
    @JvmField
    var events: VideoCall.VideoCallEvents? = null
}
