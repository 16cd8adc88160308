/*
 * Turns a string notification of the form "a,b" into an IntegerObserver4 notification that carries
 * b as an integer.
 */
package com.branelia.library;

import android.text.TextUtils;

import com.branelia.event.IntegerObserver4;
import com.branelia.event.NotifyManager;
import com.branelia.event.StringObserver3;

class PairStringListener implements StringObserver3 {

    final NewMainActivity activity;

    PairStringListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notify(String data) {
        handleResultString(data);
    }

    public void handleResultString(String result) {
        if (!TextUtils.isEmpty(result)) {
            String[] split = result.split(",");
            // Only two parts pass: "5,12" sends 12, while "12" or "1,2,3" sends nothing. A
            // non-numeric second part throws NumberFormatException.
            if (split.length == 2) {
                NotifyManager.notifyObservers(IntegerObserver4.class, Integer.parseInt(split[1]));
            }
        }
    }
}
