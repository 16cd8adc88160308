/*
 * Shows category groups under the add_wish_book title. It wires the back button and attaches
 * CategoryGroupAdapter to the pull-to-refresh list. It then requests the course homepage for the
 * user's stored class level, and SceneCategoryCallback handles the reply.
 */
package com.branelia.library;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.api.SceneApi;
import com.branelia.network.model.SceneCategoryGroupModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class AddWishBookStep1Activity extends BaseFragmentActivity {
    @ResId(R.id.titlebar_title)
    private TextView titleView;
    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.group_addhomework_lv)
    private PullToRefreshListView categoryListView;

    CategoryGroupAdapter categoryAdapter;
    ArrayList<SceneCategoryGroupModel> categoryGroups = new ArrayList<>();

    private void initView() {
        titleView.setText(getResources().getString(R.string.add_wish_book));
        backButton.setOnClickListener(new AddWishBookFinishListener(this));

        categoryAdapter = new CategoryGroupAdapter(this,this);
        categoryListView.setAdapter(categoryAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wish_book_step1);
        // initView uses the @ResId fields, so it comes after setContentView and Injector.inject,
        // and loading starts only once the adapter exists.
        Injector.inject(this);
        initView();

        loadCategoryGroups();
    }

    private void loadCategoryGroups() {
        showLoading(true);
        int classLevel = 0;
        // A missing stored level counts as 0, and the request sends level plus one: a stored 2
        // asks for 3, and no stored value asks for 1.
        classLevel = SharedPreferencesUtils.getInt("app_user_class_level", 0);

        SceneApi.getCourseHomepage(classLevel + 1, new SceneCategoryCallback(this));
    }
}
