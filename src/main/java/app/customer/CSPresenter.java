package app.customer;

import com.miritix.biz.business.customer.contract.CSContract;

/**
 * The customer-service screen's presenter; adds nothing to the contract's base presenter.
 */
public final class CSPresenter extends CSContract.CSPresenter {
}
