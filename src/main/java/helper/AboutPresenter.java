package helper;

/**
 * The about page's presenter; the page shows only fixed content, so it holds nothing.
 */
public final class AboutPresenter {
}
