/*
 * Displays one AnnounceModel: its top title goes into titleText, and the model feeds
 * AnnouncementAdapter in a horizontal list. The model comes from the extra0 intent extra written
 * by start, or else from AnnouncementInfoManager. The close image finishes the screen. The detail
 * image records gg_ac2 and opens TinShowActivity with the model.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.manager.AnnouncementInfoManager;
import com.branelia.network.model.AnnounceModel;
import com.branelia.analytics.Analytics;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.HorizontalListView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 公告
 */

public class AnnouncementActivity extends BaseFragmentActivity implements View
        .OnClickListener {

    @ResId(R.id.announce_colse)
    private ImageView closeButton;

    @ResId(R.id.announce_title_content)
    private TextView titleText;

    @ResId(R.id.announce_detail_img)
    private ImageView detailImage;

    @ResId(R.id.announce_story_list)
    private HorizontalListView storyListView;

    private AnnouncementAdapter storyAdapter;

    AnnounceModel announceModel;

    private void initView() {
        closeButton.setOnClickListener(this);
        detailImage.setOnClickListener(this);
        storyAdapter = new AnnouncementAdapter(this, this);
        storyListView.setAdapter(storyAdapter);
        fillData();
    }

    /**
     * Stores the model under extra0, the key onCreate reads back.
     */
    public static void start(Context context, AnnounceModel model) {
        Intent intent = new Intent(context, AnnouncementActivity.class);
        intent.putExtra("extra0", model);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    /**
     * With no model from either source, the title and list stay as laid out.
     */
    private void fillData() {
        if (announceModel != null) {
            titleText.setText(announceModel.titleTop);
            storyAdapter.setModel(announceModel);
            storyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view identity, since both images share this listener.
        if (v == closeButton) {
            finish();
        } else if (v == detailImage) {
            // Without a model, the detail click neither tracks nor navigates.
            if (null != announceModel) {
                Analytics.getInstance().track("gg_ac2");
                TinShowActivity.start(this, announceModel, 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        Injector.inject(this);
        // The model must be resolved before initView, because initView calls fillData, which reads
        // it.
        if (getIntent() != null) {
            announceModel = (AnnounceModel) getIntent().getSerializableExtra("extra0");
        }
        if (announceModel == null) {
            announceModel = AnnouncementInfoManager.getInstance().getAnnounceModel();
        }
        initView();
    }

}
