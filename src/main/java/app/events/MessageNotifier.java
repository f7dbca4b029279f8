/*
 * Observable that broadcasts any message to its registered observers, first marking itself changed
 * so that notifyObservers delivers it.
 */
package app.events;

import java.util.Observable;

public final class MessageNotifier extends Observable {

    public final void publish(final Object message) {
        setChanged();
        notifyObservers(message);
    }
}
