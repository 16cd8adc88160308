/*
 * MySheetAdapter binds one instance to each row's sheet, and a click opens
 * MooreLibraryDetailActivity for that sheet's id using the adapter's context.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.network.model.MooerSheetModel;

class MySheetItemClickListener implements View.OnClickListener {
    final MySheetAdapter adapter;
    final MooerSheetModel sheet;

    MySheetItemClickListener(MySheetAdapter adapter, MooerSheetModel sheet) {
        this.adapter = adapter;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        MooreLibraryDetailActivity.start(adapter.context, sheet.sheetId);
    }
}
