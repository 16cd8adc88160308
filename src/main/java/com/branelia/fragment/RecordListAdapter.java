/*
 * Builds ReadRecordFragment's list for the selected day: three fixed summary rows (time,
 * sentences, words), then one row per HDStudyRecordModel in dayRecordResponse. dayRecord is set
 * while DayGridAdapter binds the selected cell, and the model list comes from DayRecordCallback.
 * With no day selected the list is empty and an empty view is shown.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.adapter.BaseItemEffectAdapter;
import com.branelia.network.model.HDStudyRecordModel;
import com.belbebex.guaeng.R;
import com.branelia.util.StringUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/**
 * ReadRecordFragment 每日记录列表适配器
 */
class RecordListAdapter extends BaseItemEffectAdapter {
    
    final ReadRecordFragment fragment;
    
    RecordListAdapter(ReadRecordFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public int getCount() {
        // With no day selected there are 0 rows; with no response yet, the 3 summary rows;
        // otherwise 3 plus the model count, so 4 models make 7 rows.
        return fragment.dayRecord == null ? 0 : (fragment.dayRecordResponse == null ? 3 : (fragment.dayRecordResponse.recordModels.size() + 3));
    }
    
    @Override
    public Object getItem(int position) {
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        if (convertView == null) {
            holder = new RecordViewHolder(this);
            convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.dayrecord_item);
            holder.item = (LinearLayout) convertView.findViewById(R.id.item);
            holder.titleText = (TextView) convertView.findViewById(R.id.texttitle);
            holder.indexText = (TextView) convertView.findViewById(R.id.textindex);
            holder.scoreText = (TextView) convertView.findViewById(R.id.textscore);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.more);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        
        bindRecordItem(holder, position);
        
        // A new listener carries the current position, so a reused view opens the record for the
        // row it now shows.
        convertView.setOnClickListener(new RecordItemClickListener(this, position));
        return convertView;
    }
    
    private void bindRecordItem(RecordViewHolder holder, int position) {
        if (fragment.dayRecord != null) {
            // Rows are reused, so every bind first clears the texts and icon left over from a
            // previous row.
            holder.moreIcon.setVisibility(View.GONE);
            holder.titleText.setText("");
            holder.indexText.setText("");
            holder.scoreText.setText("");
            
            // Full-size params are restored on every bind, because a zero-count summary row
            // shrinks its view to 0 by 0 and a reused view would otherwise stay hidden.
            LinearLayout.LayoutParams layoutp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) fragment.getResources().getDimension(R.dimen.px_90));
            layoutp.leftMargin = (int) fragment.getResources().getDimension(R.dimen.px_72);
            layoutp.rightMargin = (int) fragment.getResources().getDimension(R.dimen.px_72);
            holder.item.setLayoutParams(layoutp);
            // A summary whose count is zero is collapsed rather than removed, which keeps
            // positions 0 to 2 fixed.
            if (position == 0) {
                if (fragment.dayRecord.timeCount == 0) {
                    layoutp = new LinearLayout.LayoutParams(0, 0);
                    holder.item.setLayoutParams(layoutp);
                } else {
                    // For example, 59 seconds shows 1 minute and 60 seconds shows 2.
                    holder.titleText.setText(StringUtils.getStringRes(R.string.app_str1046)
                            + (fragment.dayRecord.timeCount / 60 + 1)
                            + StringUtils.getStringRes(R.string.app_str1047));
                }
            } else if (position == 1) {
                if (fragment.dayRecord.sentenceCount == 0) {
                    layoutp = new LinearLayout.LayoutParams(0, 0);
                    holder.item.setLayoutParams(layoutp);
                } else {
                    holder.titleText.setText(StringUtils.getStringRes(R.string.app_str1048)
                            + fragment.dayRecord.sentenceCount
                            + StringUtils.getStringRes(R.string.app_str1049));
                }
            } else if (position == 2) {
                if (fragment.dayRecord.wordCount == 0) {
                    layoutp = new LinearLayout.LayoutParams(0, 0);
                    holder.item.setLayoutParams(layoutp);
                } else {
                    // The word row uses the same prefix string as the sentence row, with a
                    // different suffix.
                    holder.titleText.setText(StringUtils.getStringRes(R.string.app_str1048)
                            + fragment.dayRecord.wordCount
                            + StringUtils.getStringRes(R.string.app_str1050));
                }
            } else {
                if (fragment.dayRecordResponse.recordModels != null
                        && fragment.dayRecordResponse.recordModels.size() > 0) {
                    // Record rows start at position 3, so position p shows model p - 3.
                    HDStudyRecordModel model = fragment.dayRecordResponse.recordModels.get(position - 3);
                    holder.titleText.setText(model.sceneTitle);
                    holder.indexText.setText("(" + model.title + ")");
                    holder.scoreText.setText(model.score + StringUtils.getStringRes(R.string.app_str1021));
                    holder.moreIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    
    @Override
    public void notifyDataSetChanged() {
        // The base refresh runs first, so getCount reflects the new data before the empty-view
        // check.
        super.notifyDataSetChanged();
        // The count is zero only while dayRecord is null; the fragment then builds its empty view
        // on the list's refreshable view.
        if (getCount() == 0) {
            fragment.constructEmptyView(
                    (AbsListView) fragment.dayRecordList.getRefreshableView(),
                    StringUtils.getStringRes(R.string.app_str1051), null);
        }
    }
}
