/*
 * Loads the gift catalog on the first run only; later runs see the manager's flag and return.
 */
package app.preload;

import app.gift.GiftCatalog;

/**
 * Home's start-up preload: the gift catalog, once.
 */
public final class PreloadTask implements Runnable {
    public final PreloadManager manager;

    public PreloadTask(PreloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.preloaded) {
            return;
        }
        // The flag is set before loading, so a failed load is not retried here.
        manager.preloaded = true;
        GiftCatalog.Holder.instance.loadGiftList(null);
    }
}
