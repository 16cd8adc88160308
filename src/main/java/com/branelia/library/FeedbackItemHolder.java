/*
 * Renders one feedback entry, meaning the user's comment, the reply and their timestamps, into the
 * four text views of a recycled row. injectViews must be called once on the inflated row before
 * bind, because it fills the annotated fields from the row's view ids. bind is then called for
 * each position the row shows.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branelia.network.model.HDFeedbackModel;
import com.branelia.util.TimeFormatUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class FeedbackItemHolder {

    /**
     * Each annotated view field is filled from the row by the matching resource id during
     * injectViews.
     */
    @ResId(R.id.feedbacktime)
    TextView feedbackTimeView;
    @ResId(R.id.feedbackme)
    TextView feedbackCommentView;
    @ResId(R.id.replaytime)
    TextView replyTimeView;
    @ResId(R.id.replay)
    TextView replyView;


    final FeedbackActivity activity;

    FeedbackItemHolder(FeedbackActivity activity) {
        this.activity = activity;
    }

    final void injectViews(View root) {
        Injector.inject(this, root);
    }

    final void bind(HDFeedbackModel feedbackModel, boolean needMoreText) {
        // Every view is hidden first because the row is reused: without this, a view shown for an
        // earlier entry would stay visible for one that lacks that field.
        feedbackTimeView.setVisibility(View.GONE);
        feedbackCommentView.setVisibility(View.GONE);
        replyTimeView.setVisibility(View.GONE);
        replyView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(feedbackModel.createDate)) {
            // The time view is shown only when needMoreText is set, but its text is set either
            // way.
            feedbackTimeView.setVisibility(needMoreText ? View.VISIBLE : View.GONE);
            feedbackTimeView.setText(TimeFormatUtils.formatDateTime(activity, feedbackModel.createDate));
        }

        if (!TextUtils.isEmpty(feedbackModel.comment)) {
            feedbackCommentView.setVisibility(View.VISIBLE);
            feedbackCommentView.setText(feedbackModel.comment);
        }

        if (!TextUtils.isEmpty(feedbackModel.reply)) {

            // A reply time of "0" counts as no time, so for a reply with that value only the reply
            // text is shown.
            if (!TextUtils.isEmpty(feedbackModel.replayTime) && !feedbackModel.replayTime.equals("0")) {
                replyTimeView.setVisibility(needMoreText ? View.VISIBLE : View.GONE);
                replyTimeView.setText(TimeFormatUtils.formatDateTime(activity, feedbackModel.replayTime));
            }

            if (!TextUtils.isEmpty(feedbackModel.reply)) {
                replyView.setVisibility(View.VISIBLE);
                replyView.setText(feedbackModel.reply);
            }
        }
    }
}
