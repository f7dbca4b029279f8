package app.common;

/**
 * Turns fixed English labels into the user's language.
 */
public interface Localizable {
}
