/*
 * Demo launcher whose four buttons open the all-stories, parent-mode, rank and MooreHomeActivity
 * screens. onCreate binds the views with Butter Knife, wires the clicks, sends a visitor login and
 * a phone login request, and schedules MainInitRunnable for one second later. onDestroy logs out
 * and saves the app parameters.
 */
package com.branelia.library;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.AppParams;
import com.branelia.network2.base.RetrofitClient;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;

public class MainActivityDemo extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.btn_all_books)
    Button btnAllBooks;
    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.btn_rank)
    Button brnRank;
    @BindView(R.id.btn_moore)
    Button btnMoer;

    private boolean permissionGranted = false;


    /**
     * Requests phone-state, external-storage write and audio-record permissions;
     * MainPermissionListener receives the result.
     */
    final void requestAppPermissions() {
        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        };
        requestPermissions(permissions,
                new MainPermissionListener(this));
    }

    final void initListeners() {
        btnAllBooks.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        brnRank.setOnClickListener(this);
        btnMoer.setOnClickListener(this);
    }

    /**
     * The two requests are independent, so their callbacks can arrive in either order.
     */
    private void loginVisitor() {
        RetrofitClient.getUserApis().vistorLogin().enqueue(new MainUserCallback(this));
        RetrofitClient.getUserApis().login("13000000000","YOUR_PASSWORD").enqueue(new
                MainUserRefreshCallback(this));

    }

    @Override
    public void onClick(View v) {
        // Each button opens its own screen; taps on any other view are ignored.
        if(v == btnAllBooks) {
            startActivity(LibiaryAllStoryActivity.class);
        } else if( v == btnHome) {
            startActivity(ParentModeActivity.class);
        } else if(v == brnRank) {
           startActivity(RankActivity.class);
        }  else if(v == btnMoer) {
            startActivity(MooreHomeActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_demo);
        ButterKnife.bind(this);
        initListeners();
        loginVisitor();
        // MainInitRunnable is posted to run 1000 ms after creation.
        getHandler().postDelayed(new MainInitRunnable(this), 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logout runs before the save, so the saved parameters reflect the logged-out state.
        AppParams.getInstance().logout2();
        AppParams.getInstance().saveAppParams2();
    }
}
