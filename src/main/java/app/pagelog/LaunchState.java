/*
 * Process-wide shared state: an untyped list of pending items, starting empty, and an atomic flag
 * marking work in progress, starting false.
 */
package app.pagelog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public final class LaunchState {
    @NotNull
    public static final ArrayList pendingItems = new ArrayList<>();
    @NotNull
    public static AtomicBoolean inProgress = new AtomicBoolean(false);
}
