/*
 * One shared instance is created when InstanceHolder loads; payService starts null.
 */
package app.pay;

import store.CoinRatioCalculator;

public final class PayManager {
    public CoinRatioCalculator payService;

    public static final class InstanceHolder {
        public static PayManager instance = new PayManager();
    }
}
