package app.loop

/**
 * A loop running delayed tasks; its tasks wait in a TaskHeap, ordered by due time.
 */
class TaskLoop {
    /** The heap of delayed tasks a HeapItem is bound to. */
    interface TaskHeap
}
