/*
 * Declares user center callbacks for load start, refresh, data loaded, gift selection and logout,
 * on top of BaseView2.
 */
package app.usercenter;

import app.menu.MenuItem;
import app.url.BaseView2;

public interface UserCenterCallback extends BaseView2 {
    void onLoadStart();

    void onRefresh();

    void onDataLoaded();

    void onGiftSelected(MenuItem item);

    void onLogout();
}
