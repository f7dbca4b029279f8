package app.top.callback;

import com.miritix.biz.business.top.contract.TopContract;

/**
 * Adds no members and behaves exactly as TopContract.Default.
 */
public final class TopDefaultContract extends TopContract.Default {
}
