package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.adapter.BaseItemEffectAdapter;
import com.branelia.network.model.HDStudyRecordModel;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/**
 * Lists one day's reading details. When a day record model is selected, the list has three summary
 * rows for time, sentences and words, then one row per study record in dayRecord. Without a
 * selected model the list is empty and an empty view is shown instead. Rows are recycled through
 * RecordItemHolder, and each bound row gets its own click listener carrying its position.
 */
class ReadRecordDetailAdapter extends BaseItemEffectAdapter {
    ReadRecordDetailAdapter(ReadRecordActivity activity) {
        super();

        this.activity = activity;

    }
    private void bindItem(RecordItemHolder holder, int position) {
        // With no selected model nothing is bound, which matches getCount returning 0 in that
        // case.
        if (activity.dayRecordModel != null) {
            // The texts and the arrow are cleared first, because a recycled row may still show
            // another row's content.
            holder.more.setVisibility(View.GONE);
            holder.title.setText("");
            holder.index.setText("");
            holder.score.setText("");

            // Normal row size and margins are set on every bind, since a recycled row may still
            // carry the zero-size params of a hidden summary row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) activity.getResources().getDimension(R.dimen.px_90));
            params.leftMargin = (int) activity.getResources().getDimension(R.dimen.px_72); //设置左边界
            params.rightMargin = (int) activity.getResources().getDimension(R.dimen.px_72);//设置右边界
            holder.item.setLayoutParams(params);

            if (position == 0) {
                // A summary row with a zero count is collapsed to 0 by 0 rather than removed. This
                // keeps positions fixed, so record rows always start at index 3.
                if (activity.dayRecordModel.timeCount == 0) {
                    LinearLayout.LayoutParams params_none = new LinearLayout.LayoutParams(0,0);
                    holder.item.setLayoutParams(params_none);
                } else {
                    // Uses the same rounding as the month total: timeCount 125 shows 3, and any
                    // value from 0 to 59 shows 1.
                    holder.title.setText(StringUtils.getStringRes(R.string.app_str1046) + (activity.dayRecordModel.timeCount / 60 + 1) + StringUtils.getStringRes(R.string.app_str1047));
                }
            } else if (position == 1) {
                if (activity.dayRecordModel.sentenceCount == 0) {
                    LinearLayout.LayoutParams params_none = new LinearLayout.LayoutParams(0,0);
                    holder.item.setLayoutParams(params_none);
                } else {
                    holder.title.setText(StringUtils.getStringRes(R.string.app_str1048) + activity.dayRecordModel.sentenceCount + StringUtils.getStringRes(R.string.app_str1049));
                }
            } else if (position == 2) {
                if (activity.dayRecordModel.wordCount == 0) {
                    LinearLayout.LayoutParams params_none = new LinearLayout.LayoutParams(0,0);
                    holder.item.setLayoutParams(params_none);
                } else {
                    holder.title.setText(StringUtils.getStringRes(R.string.app_str1048) + activity.dayRecordModel.wordCount + StringUtils.getStringRes(R.string.app_str1050));
                }
            } else if (activity.dayRecord.recordModels != null && activity.dayRecord.recordModels.size() > 0) {
                HDStudyRecordModel model = activity.dayRecord.recordModels.get(position - 3);
                holder.title.setText(model.sceneTitle);
                holder.index.setText("(" + model.title + ")");
                GyLog.d("REadRecordActivity------------------model.score == " + model.score);
                GyLog.d("REadRecordActivity------------------model.score * 10== "+(model.score * 10.0f));
                // The score is scaled by ten and then truncated, so 8.56 becomes 85.6 and shows
                // 85.
                holder.score.setText((int) (model.score * 10.0f) + StringUtils.getStringRes(R.string.app_str1021));
                holder.more.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        RecordItemHolder holder = null;
        if (convertView == null) {
            holder = new RecordItemHolder(this);
            convertView = LayoutInflaterUtils.inflate(activity, R.layout.dayrecord_item);
            holder.item = (LinearLayout) convertView.findViewById(R.id.item);
            holder.title = (TextView) convertView.findViewById(R.id.texttitle);
            holder.index = (TextView) convertView.findViewById(R.id.textindex);
            holder.score = (TextView) convertView.findViewById(R.id.textscore);
            holder.more = (ImageView) convertView.findViewById(R.id.more);
            convertView.setTag(holder);
        } else {
            holder = (RecordItemHolder) convertView.getTag();
        }
        bindItem(holder, position);
        // A new listener is created on every bind to capture the row's current position. It
        // replaces the listener left from the row's previous use.
        convertView.setOnClickListener(new RecordItemClickListener(this, position));
        return convertView;
    }

    @Override
    public int getCount() {
        // Example: a selected model with 4 records gives 7 rows. A selected model with no
        // dayRecord, or with no record list, still gives the 3 summary rows.
        return activity.dayRecordModel == null ? 0 : (3 + ((activity.dayRecord == null || activity.dayRecord.recordModels == null) ? 0 : activity.dayRecord.recordModels.size()));
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Drops the selected day's record, so the list has no rows until a day is loaded again.
     */
    public void clear() {
        activity.dayRecordModel = null;
        activity.dayRecord = null;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The empty view is built after notifying, and only when the count is 0. That happens
        // exactly when no day record model is selected.
        if (getCount() == 0) {
            activity.constructEmptyView(activity.dayRecordList, StringUtils.getStringRes(R.string.app_str1051), null);
        }
    }

    final ReadRecordActivity activity;
}
