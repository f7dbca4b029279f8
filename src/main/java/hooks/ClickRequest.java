package hooks;

/**
 * A click that a ClickFilter is asked about.
 */
public interface ClickRequest {
}
