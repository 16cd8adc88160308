/*
 * Message center that shows the signed-in user's fan, followed and visitor counts, with tabs that
 * open the matching lists, plus a comment tab. onCreate injects the views, hands messageObserver
 * to auto-unregistration, reads the account from AppParams and fills in the counts. Each time the
 * screen resumes, onResume sets the visibility of the three "new" markers from GexinPushReceiver
 * flags. showFocusList opens a FocusListFragment over the screen for the current account.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.event.ResponseObserver;
import com.branelia.fragment.FocusListFragment;
import com.branelia.fragment.FocusListType;
import com.branelia.network2.bean.UserBean;
import com.branelia.receiver.GexinPushReceiver;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class MassageCenterActivity extends BaseFragmentActivity {
    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleText;
    @ResId(R.id.fans_layout)
    private LinearLayout fansLayout;
    @ResId(R.id.fans_num)
    private TextView fansNum;
    @ResId(R.id.fans_new_flag)
    ImageView fansNewFlag;
    @ResId(R.id.attention_layout)
    private LinearLayout attentionLayout;
    @ResId(R.id.attention_num)
    private TextView attentionNum;
    @ResId(R.id.trace_layout)
    private LinearLayout traceLayout;
    @ResId(R.id.trace_num)
    private TextView traceNum;
    @ResId(R.id.flag_new_fk)
    ImageView newFkFlag;
    @ResId(R.id.comment_layout)
    private LinearLayout commentLayout;
    @ResId(R.id.comment_point)
    View commentPoint;

    /**
     * Read once in onCreate and dereferenced directly in initViews, so an account must exist when
     * the screen opens. The counts are not refreshed afterwards in this class.
     */
    private UserBean user;
    /**
     * Handed to addAutoUnregisterObserver in onCreate, so it is not removed here.
     */
    private ResponseObserver messageObserver = new MessageCenterNotifyListener(this);

    private void initViews() {
        titleText.setText("消息中心");
        backButton.setOnClickListener(new MessageCenterBackListener(this));
        // A count of zero or less hides the number; for example, 0 fans hides the label and 12
        // fans shows "12".
        if (user.getFanscount() <= 0) {
            fansNum.setVisibility(View.GONE);
        } else {
            fansNum.setText(String.valueOf(user.getFanscount()));
        }
        fansLayout.setOnClickListener(new FunsTabClickListener2(this));
        if (user.getFocusedcount() <= 0) {
            attentionNum.setVisibility(View.GONE);
        } else {
            attentionNum.setText(String.valueOf(user.getFocusedcount()));
        }
        attentionLayout.setOnClickListener(new FocusTabClickListener2(this));
        if (user.getVisitorcount() <= 0) {
            traceNum.setVisibility(View.GONE);
        } else {
            traceNum.setText(String.valueOf(user.getVisitorcount()));
        }
        traceLayout.setOnClickListener(new VisitorTabClickListener(this));
        commentLayout.setOnClickListener(new CommentTabClickListener(this));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MassageCenterActivity.class);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    /**
     * The account id is taken from AppParams at call time, and the fragment is added into
     * R.id.fragment_layout.
     */
    final void showFocusList(FocusListType type) {
        FocusListFragment fragment = FocusListFragment.newInstance(type,
                AppParams.getInstance().getAccount().getId(), "我");
        addFragment(fragment, R.id.fragment_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        Injector.inject(this);
        addAutoUnregisterObserver(messageObserver);
        user = AppParams.getInstance().getAccount();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flags are read on every resume, so markers set while the screen was hidden show up
        // on return.
        commentPoint.setVisibility(GexinPushReceiver.isNewChat() ? View.VISIBLE : View.INVISIBLE);
        fansNewFlag.setVisibility(GexinPushReceiver.isNewFuns() ? View.VISIBLE : View.INVISIBLE);
        newFkFlag.setVisibility(GexinPushReceiver.isFk() ? View.VISIBLE : View.INVISIBLE);
    }


}
