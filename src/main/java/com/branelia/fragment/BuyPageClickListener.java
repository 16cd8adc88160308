/*
 * Click handler for the buy-VIP dialog shown after a 403 unlock response; it opens the parent
 * activity's buy page, passing null.
 */
package com.branelia.fragment;

import android.view.View;

class BuyPageClickListener implements View.OnClickListener{
    final MedalExchangeCallback exchangeCallback;

    BuyPageClickListener(MedalExchangeCallback exchangeCallback){
        this.exchangeCallback=exchangeCallback;
    }

    @Override
    public void onClick(View view) {
        exchangeCallback.fragment.getParentActivity().showBuyPage(null);
    }
}
