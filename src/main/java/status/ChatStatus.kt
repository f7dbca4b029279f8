package status

/** What the video chat controller is busy with; the match page sets Matching. */
enum class ChatStatus {
    Matching
}
