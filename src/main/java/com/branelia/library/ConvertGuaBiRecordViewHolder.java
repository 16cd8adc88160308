/*
 * Holds the amount text and the two date texts of one exchange-record row.
 * ConvertGuaBiRecordsAdapter fills them after injectViews lets Injector.inject set the @ResId
 * fields.
 */
package com.branelia.library;

import android.view.View;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class ConvertGuaBiRecordViewHolder {
    final ConvertGuaBiRecordsAdapter adapter;

    ConvertGuaBiRecordViewHolder(ConvertGuaBiRecordsAdapter adapter) {
        this.adapter = adapter;
    }

    @ResId(R.id.add_guabi)
    TextView guabiText;
    @ResId(R.id.convert_data1)
    TextView dataText1;
    @ResId(R.id.convert_data2)
    TextView dataText2;

    final void injectViews(View v) {
        Injector.inject(this, v);
    }
}
