package app.home.init;

import com.miritix.biz.business.home.IyhHomeAty;

/**
 * Home's one-time start-up state: the home page in front and whether its first-start work has run.
 */
public final class HomeInitializer {
    public IyhHomeAty activity;
    public boolean initialized;

    public static final class Holder {
        public static final HomeInitializer instance = new HomeInitializer();
    }
}
