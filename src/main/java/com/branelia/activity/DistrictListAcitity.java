/*
 * Shows the district names passed in by the caller and returns the one the user taps. onCreate
 * must inject the annotated views and read the intent before initViews runs, because the adapter
 * is built on both. A tap returns the name with RESULT_OK under the same key the list arrived
 * under, then closes the screen.
 */
package com.branelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.branelia.widget.GyTitleBar;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

// 所在地选择
public class DistrictListAcitity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
    @ResId(R.id.title_bar)
    private GyTitleBar titleBar;
    @ResId(R.id.listview)
    private ListView listView;

    private ArrayList<String> districts = new ArrayList<>();

    private void loadIntentData() {
       // Replaces the empty default list. If the intent has no list under this key, the field
       // becomes null.
       districts = getIntent().getStringArrayListExtra("extra0");
    }

    private void initViews() {
        titleBar.setLeftVisiable(View.VISIBLE);
        titleBar.setLeftDrawable(R.drawable.icon_back);
        titleBar.setLeftBtnListener(new DistrictBackClickListener(this));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_district, R.id.district_name, districts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_list);
        Injector.inject(this);

        loadIntentData();
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter wraps this same list, so the tapped position maps straight to an entry in
        // it.
        String item = districts.get(position);

        Intent data = new Intent();
        data.putExtra("extra0", item);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
