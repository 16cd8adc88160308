/*
 * Shows a horizontal list of course classes fetched from the course-homepage API, with a home
 * button and an "all stories" button. start passes the page type as "extra0". onCreate also reads
 * a course id from "extra1", and findSelectedIndex uses it to locate the matching class. When the
 * page type is 0, the home button is hidden and leaving by the back key takes two presses within
 * three seconds. showRetryDialog creates its dialog at most once while the field holds it.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.adapter.LibraryClassAdapter;
import com.branelia.event.BooleanObserver15;
import com.branelia.event.NotifyManager;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.LoadingFrogFiledDialog;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class LibraryChooseActivity extends BaseFragmentActivity {
    /**
     * Created lazily by showRetryDialog; while it is non-null, further calls do not create or show
     * another dialog.
     */
    LoadingFrogFiledDialog loadingDialog;

    @ResId(R.id.home_btn_layout)
    private RelativeLayout homeBtnLayout;
    @ResId(R.id.home_btn)
    private ImageView homeButton;
    @ResId(R.id.all_btn)
    private Button allButton;
    @ResId(R.id.lib_class_listview)
    RecyclerView classList;
    LibraryClassAdapter adapter;

    ArrayList<LibiaryClassModel> classModels = new ArrayList<LibiaryClassModel>();

    /**
     * Handed to addAutoUnregisterObserver in onCreate and also removed from NotifyManager in
     * onDestroy.
     */
    private BooleanObserver15 courseObserver = new LibraryChooseResultListener(this);
    /**
     * Page type read from "extra0". A value of 0 hides the home button and turns on the two-press
     * back exit.
     */
    int initialType = 0;
    /**
     * Course id read from "extra1"; 0 means no class is preselected.
     */
    private int courseId = 0;

    private void initViews() {
        prepareState();
        homeButton.setVisibility(initialType == 0 ? View.GONE : View.VISIBLE);
        homeBtnLayout.setOnClickListener(new LibraryChooseCloseClickListener(this));
        allButton.setOnClickListener(new LibraryChooseAllStoryClickListener(this));
        adapter = new LibraryClassAdapter(this);
        adapter.setOnItemClickListener(new LibraryChooseClassClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classList.setLayoutManager(layoutManager);
        classList.setAdapter(adapter);
    }

    /**
     * Only "extra0" is set here, so an activity opened this way keeps courseId at 0.
     */
    public static void start(Context context, int topPage) {
        Intent intent = new Intent(context, LibraryChooseActivity.class);
        intent.putExtra("extra0", topPage);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    final void prepareState() {
    }

    /**
     * Returns the index of the first class whose typeid equals courseId. Null or empty models, a
     * courseId of 0, or no match all give 0. Example: typeids [3, 7, 9] with courseId 7 give 1,
     * and courseId 5 gives 0.
     */
    final int findSelectedIndex() {
        if (classModels == null || classModels.size() <= 0 || courseId == 0) {
            return 0;
        }
        for (int index = 0; index < classModels.size(); index++) {
            if (courseId == classModels.get(index).typeid) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Shows the loading indicator before enqueueing; ClassListCallback handles the response.
     */
    final void loadCourseHomepage() {
        showLoading(true);
        RetrofitClient
                .getStoryApis()
                .getCourseHomepage()
                .enqueue(new ClassListCallback(this));
    }

    /**
     * Only the first call, while the field is still null, builds, wires and shows the dialog.
     */
    final void showRetryDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingFrogFiledDialog(this);
            loadingDialog.setOnRefreshClickListener(new LibraryDismissListener(this));
            loadingDialog.show();
        }
    }

    /**
     * Set by the first back press on the top page. Any touch clears it through dispatchTouchEvent,
     * so a tap between presses starts the two-press sequence over.
     */
    boolean exitPending = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        exitPending = false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lib_choose);
        Injector.inject(this);
        // The extras are read before initViews because initViews uses initialType to decide
        // whether the home button is visible.
        if (getIntent() != null) {
            this.initialType = getIntent().getIntExtra("extra0", 0);
            this.courseId = getIntent().getIntExtra("extra1", 0);
        }

        initViews();
        loadCourseHomepage();
        addAutoUnregisterObserver(courseObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotifyManager.removeObserver(courseObserver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        GyLog.d("-----onKeyDown-----");
        // on the top page the first back press only shows a hint; a second one within 3 s goes through
        if (keyCode == KeyEvent.KEYCODE_BACK && initialType == 0 && !exitPending) {
            exitPending = true;
            // ClearBusyFlagRunnable is posted to run 3000 ms after the first press.
            getHandler().postDelayed(new ClearBusyFlagRunnable(this),
                    3000);
            showToast(R.string.exit_app);
            return true;
        } else {
            // Other keys, non-top pages and a second back press within the window get the default
            // handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
