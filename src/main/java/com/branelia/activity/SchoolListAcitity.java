/*
 * Lets the user pick a school from those in a given province, city and district, and returns that
 * school to the caller. onCreate reads the three codes from the intent, wires the views, then
 * starts an asynchronous load with a loading indicator and hands the result to a callback class.
 * The full result belongs in allSchools, and the search button narrows it into filteredSchools.
 * Taps index into filteredSchools, so its order must match what the list shows. A tap returns the
 * chosen model with RESULT_OK and closes the screen.
 */
package com.branelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.branelia.network.api.LoadSchoolListR;
import com.branelia.network.model.HDSchoolModel;
import com.branelia.util.KeyboardUtils;
import com.branelia.widget.GyTitleBar;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

// 学校列表选择
public class SchoolListAcitity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
    @ResId(R.id.title_bar)
    private GyTitleBar titleBar;
    @ResId(R.id.search_input)
    private EditText searchInput;
    @ResId(R.id.search_commit)
    private ImageView searchButton;
    @ResId(R.id.listview)
    ListView listView;
    SchoolListAdapter adapter;

    private String provinceCode;
    private String cityCode;
    private String districtCode;

    /**
     * Filled in loadIntentData with id 1 and a localized name, not taken from the server list.
     */
    HDSchoolModel defaultSchool;

    ArrayList<HDSchoolModel> allSchools = new ArrayList<>(); // 全部的学校
    ArrayList<HDSchoolModel> filteredSchools = new ArrayList<>(); // 按关键字，过滤后的学校

    private void loadIntentData() {
        provinceCode = getIntent().getStringExtra("extra0");
        cityCode = getIntent().getStringExtra("extra1");
        districtCode = getIntent().getStringExtra("extra2");

        defaultSchool = new HDSchoolModel();
        defaultSchool.id = 1L;
        defaultSchool.name = getResources().getString(R.string.guagua_school);
    }

    private void initViews() {
        titleBar.setLeftVisiable(View.VISIBLE);
        titleBar.setLeftDrawable(R.drawable.icon_back);
        titleBar.setLeftBtnListener(new SchoolBackClickListener(this));

        searchButton.setOnClickListener(new SchoolSearchClickListener(this));

        adapter = new SchoolListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    final void loadSchools() {
        showLoading(true);
        LoadSchoolListR.queryDistrictSchoolList(provinceCode, cityCode, districtCode, new SchoolListCallback(this));
    }

    // 过滤学校
    final void filterSchools() {
        KeyboardUtils.hideKeyboard(this);

        String keyword = searchInput.getText().toString();

        // Rebuilt from scratch on each search, so results from earlier keywords never pile up.
        filteredSchools.clear();
        // An empty keyword shows every school, for example after the search box is cleared.
        if (TextUtils.isEmpty(keyword)) {
            filteredSchools.addAll(allSchools);
        } else {
            // 按关键字过滤
            for (HDSchoolModel schoolModel : allSchools) {
                // This is a case-sensitive substring match anywhere in the name. The keyword "ab"
                // matches "xaby" but not "AB".
                if (schoolModel.name.indexOf(keyword) != -1) {
                    filteredSchools.add(schoolModel);
                }
            }
        }
        // Lets the list redraw after filteredSchools changed in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
        Injector.inject(this);

        loadIntentData();
        initViews();
        loadSchools();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position refers to the last filtered result, not to allSchools.
        HDSchoolModel item = filteredSchools.get(position);
        GyLog.d("--------------------SchoolListActivity onItemClick:" + GsonHelper.toJson(item));
        Intent data = new Intent();
        data.putExtra("extra0", item);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
