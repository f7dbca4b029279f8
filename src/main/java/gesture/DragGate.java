package gesture;

/**
 * Reports through canDrag whether a drag may start at the moment.
 */
public interface DragGate {
    boolean canDrag();
}
