package app.support;

/** The parts of a screen's MVP set-up: its presenter, its view and its header view. */
public final class PresenterHolder {
    public Object presenter;
    public Object view;
    public Object header;
}
