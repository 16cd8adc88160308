/*
 * Holds one detail row's container, title, index, score and arrow views, so a recycled row is
 * rebound without looking them up again.
 */
package com.branelia.library;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecordItemHolder {
    public RecordItemHolder(ReadRecordDetailAdapter adapter) {

        this.adapter = adapter;

    }
    LinearLayout item;
    TextView title;
    TextView index;
    TextView score;
    ImageView more;
    final ReadRecordDetailAdapter adapter;
}
