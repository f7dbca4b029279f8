package app.url;

/**
 * Common type of the MVP views and presenters; setPresenter(BaseView2) casts it to the concrete
 * presenter.
 */
public interface BaseView2 {
}
