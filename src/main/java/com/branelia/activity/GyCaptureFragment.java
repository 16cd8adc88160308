/*
 * A fragment hosted by the scanner screen that supplies the title bar, an underlined buy-vip text
 * and a scan line moving down the bind frame. onViewCreated binds views via Injector, then sets up
 * the title bar and starts the line animator. onDestroyView cancels and releases the animator.
 * openGoodList opens the goods list screen with a horizontal animation.
 */
package com.branelia.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.library.GoodListActivity;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class GyCaptureFragment extends BaseFragment {
    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleView;

    @ResId(R.id.buy_vip)
    private TextView buyVipView;

    @ResId(R.id.bindtv_frame_layout)
    private View bindFrameLayout;
    @ResId(R.id.bindtv_line)
    ImageView bindLine;

    /**
     * At most one animator runs: a new start cancels the old one, and onDestroyView clears it.
     */
    private ValueAnimator lineAnimator = null;


    /**
     * Resizes the back button from dimension resources when it has layout params. It also colors
     * and underlines the buy-vip text. Both clicks go to listeners that hold this fragment.
     */
    private void initTitleBar() {
        titleView.setText(R.string.parentmode_bindtv);

        ViewGroup.LayoutParams params = backButton.getLayoutParams();
        if (null != params) {
            params.width = (int) getResources().getDimension(R.dimen.px_53);
            params.height = (int) getResources().getDimension(R.dimen.px_51);
            backButton.setLayoutParams(params);
        }

        backButton.setOnClickListener(new FragmentCloseClickListener(this));

        buyVipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        buyVipView.setTextColor(Color.parseColor("#ADFFA0"));
        buyVipView.setOnClickListener(new FragmentActionClickListener(this));
    }


    final void openGoodList() {
        Intent intent = new Intent(getActivity(), GoodListActivity.class);
        ViewUtils.startActivityWithAnimation(getActivity(), intent, LayoutOrientation.HORIZONTAL);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout params from XML are not
        // applied.
        View contentView = inflater.inflate(R.layout.fragment_capture, null);
        return contentView;
    }

    /**
     * Animates the line through MarginAnimatorListener from 0 to frame height minus line height,
     * repeating with a 2.5 second cycle until onDestroyView cancels it.
     */
    private void startLineAnimation() {
        if (isFragmentActive()) {
            ViewGroup.LayoutParams llp = bindFrameLayout.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) bindLine.getLayoutParams();

            if (null != llp && null != mlp) {
                if (null != lineAnimator) {
                    lineAnimator.cancel();
                }

                // The range runs from the frame top to where the line touches the frame bottom; a
                // frame of 600 and a line of 20 give 0 to 580. It uses the heights set in the
                // layout params, not measured sizes.
                lineAnimator = ValueAnimator.ofInt(0, llp.height - mlp.height);

                lineAnimator.addUpdateListener(new MarginAnimatorListener(this, mlp));

                lineAnimator.setDuration(2500);
                lineAnimator.setRepeatCount(Animation.INFINITE);
                lineAnimator.start();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before initTitleBar and startLineAnimation, which read the injected
        // views.
        Injector.inject(this, view);
        initTitleBar();
        startLineAnimation();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops updates to the line's margins once the view is gone.
        if (null != lineAnimator) {
            lineAnimator.cancel();
            lineAnimator = null;
        }
        super.onDestroyView();
    }
}
