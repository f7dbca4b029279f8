/*
 * Holds one call state store shared process-wide through a static field.
 */
package app.ui.call;

import org.jetbrains.annotations.NotNull;

import callstate.CallStateStore;

public final class SharedCallState {
    @NotNull public static CallStateStore state = new CallStateStore();
}
