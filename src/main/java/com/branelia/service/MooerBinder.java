/*
 * Binder handed to local clients so they can reach the MooerService instance directly through
 * getService.
 */
package com.branelia.service;

import android.os.Binder;

public class MooerBinder extends Binder {
    final MooerService service;

    public MooerBinder(MooerService service) {
        this.service = service;
    }

    public MooerService getService() {
        return this.service;
    }

}
