/*
 * Counts the productions stored in the local database and shows the number in opusFbNo, showing a
 * null list as 0. The database manager is closed after the text is set.
 */
package com.branelia.library;

import com.branelia.db.ProductionDbManager;

class ProductionCountLoader implements Runnable {
    ProductionCountLoader(ReadRecordActivity activity) {

        this.activity = activity;

    }
    @Override
    public void run() {
        ProductionDbManager productionDbManager = new ProductionDbManager(activity);
        activity.opusFbNo.setText(productionDbManager.getProductionList() == null ? "0" : String.valueOf(productionDbManager.getProductionList().size()));
        productionDbManager.closeDB();
    }

    final ReadRecordActivity activity;
}
