/*
 * Adds nothing to VideoCall.VideoCallEvents; it only gives the same callbacks a standalone name.
 */
package app.attribution;

public interface VideoCallEventListener extends VideoCall.VideoCallEvents {
}
