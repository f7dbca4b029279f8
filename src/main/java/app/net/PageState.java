/*
 * Declares four states, New, Resume, Start and Switch, with no behavior of their own.
 */
package app.net;

public enum PageState {
    New,
    Resume,
    Start,
    Switch,
}
