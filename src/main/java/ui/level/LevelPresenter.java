/*
 * Concrete level presenter; it adds nothing to LevelContract.LevelPresenter.
 */
package ui.level;

import com.miritix.biz.business.level.contract.LevelContract;

public final class LevelPresenter extends LevelContract.LevelPresenter {
}
