/*
 * Fills ReadRecordFragment's month calendar grid with one cell per leading blank and one per day,
 * and marks a day as studied when the month record holds a matching date key. Binding the cell for
 * the fragment's selected day also picks that day's record out of monthRecord and calls
 * loadDayRecords. Refreshing this adapter is therefore how a day selection turns into a day-record
 * load.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.adapter.BaseItemEffectAdapter;
import com.branelia.network.model.DayRecordModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/**
 * ReadRecordFragment 日历网格适配器
 */
class DayGridAdapter extends BaseItemEffectAdapter {
    
    final ReadRecordFragment fragment;
    
    DayGridAdapter(ReadRecordFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public int getCount() {
        // Cells are the leading blanks (firstWeekday - 1) plus daysInMonth; for example,
        // firstWeekday 3 and 30 days give 32 cells, with no trailing padding.
        return fragment.firstWeekday + fragment.daysInMonth - 1;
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
        DayViewHolder holder;
        // The holder caches the two child views in the cell's tag, so they are looked up only when
        // a cell is first inflated.
        if (convertView == null) {
            holder = new DayViewHolder(this);
            convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.readrecord_day_item);
            holder.dayBg = (RelativeLayout) convertView.findViewById(R.id.day_bg);
            holder.dayText = (TextView) convertView.findViewById(R.id.day);
            convertView.setTag(holder);
        } else {
            holder = (DayViewHolder) convertView.getTag();
        }
        bindDayItem(holder, position);
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                (int) fragment.getResources().getDimension(R.dimen.px_94),
                (int) fragment.getResources().getDimension(R.dimen.px_94)));
        return convertView;
    }
    
    public void bindDayItem(DayViewHolder holder, int position) {
        // Nothing is bound until monthRecord arrives, so cells keep whatever they showed before.
        if (fragment.monthRecord != null) {
            holder.dayBg.setVisibility(View.GONE);
            if (position < fragment.firstWeekday - 1) {
                holder.dayBg.setVisibility(View.GONE); // 天数前面空格
            } else if (position < fragment.firstWeekday - 1 || position > fragment.firstWeekday + fragment.daysInMonth - 2) {
                holder.dayBg.setVisibility(View.GONE); // 天数后面空格
            } else {
                holder.dayBg.setVisibility(View.VISIBLE);
                // Clears any selection background that a reused cell may carry from a previously
                // selected day.
                holder.dayBg.setBackgroundResource(0);
                
                holder.dayText.setBackgroundResource(R.drawable.readrecord_study_no);
                // Maps position to day number; with firstWeekday 3, position 2 is day 1 and
                // position 31 is day 30.
                int day = position - fragment.firstWeekday + 2;
                holder.dayText.setText(day + "");
                holder.dayText.setTextColor(fragment.getResources().getColor(R.color.gray02));
                // Builds the year, a two-digit month and a two-digit day, compared with
                // DayRecordModel.day; for example, month 3 and day 7 append "0307".
                String dateKey = "" + fragment.year + (fragment.month < 10 ? "0" + fragment.month : fragment.month)
                        + (day < 10 ? "0" + day : day);
                for (DayRecordModel model : fragment.monthRecord.dayRecordModels) {
                    if (model.day.equals(dateKey)) {
                        holder.dayText.setTextColor(fragment.getResources().getColor(R.color.white));
                        holder.dayText.setBackgroundResource(R.drawable.readrecord_study);
                        break;
                    }
                }
                // The lookup below matches fragment.dateKey, set by updateDateKey, rather than the
                // local key; when no model matches, dayRecord keeps its prior value.
                if (day == fragment.day) {
                    holder.dayBg.setBackgroundResource(R.drawable.readrecord_select);
                    for (DayRecordModel model : fragment.monthRecord.dayRecordModels) {
                        if (fragment.dateKey.equals(model.day)) {
                            fragment.dayRecord = model;
                            break;
                        }
                    }
                    // Starts the day-record load each time the selected cell is bound.
                    fragment.loadDayRecords();
                }
            }
        }
    }
}
