/*
 * Final concrete presenter for the home contract, adding no members of its own.
 */
package app.home.listener;

import com.miritix.biz.business.home.contract.HomeContract;

public final class HomePresenter extends HomeContract.HomeContractPresenter {
}
