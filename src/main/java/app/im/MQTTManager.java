package app.im;

/**
 * A connection that can be asked to refresh (the target of ActionConsumer's non-zero kinds).
 */
public interface MQTTManager {
    void refresh();
}
