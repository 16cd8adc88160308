/*
 * Fills the reading-record calendar grid with one cell per position, starting with blank cells
 * before the month's first day. The cell count and day numbers come from the activity's
 * firstWeekday and maxDays. Study marks come from matching each day against monthRecord's day
 * records. Binding the selected day's cell also picks the matching day record and calls
 * loadDayRecords, so redrawing the grid is what drives the day detail list.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.adapter.BaseItemEffectAdapter;
import com.branelia.network.model.DayRecordModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class ReadRecordDayAdapter extends BaseItemEffectAdapter {
    ReadRecordDayAdapter(ReadRecordActivity activity) {
        super();

        this.activity = activity;

    }
    @Override
    public View createItemView(int position, View convertView, ViewGroup viewGroup) {
        // A new cell is inflated and its views are cached in a holder stored as its tag; a
        // recycled cell gets its holder back from that tag.
        ReadRecordDayHolder holder = null;
        if (convertView == null) {
            holder = new ReadRecordDayHolder(this);
            convertView = LayoutInflaterUtils.inflate(activity, R.layout.readrecord_day_item);
            holder.dayBg = (RelativeLayout) convertView.findViewById(R.id.day_bg);
            holder.dayText = (TextView) convertView.findViewById(R.id.day);
            convertView.setTag(holder);
        } else {
            holder = (ReadRecordDayHolder) convertView.getTag();
        }

        bindDay(holder, position);
        // Every cell, new or recycled, is forced to a square of the px_94 dimension.
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                (int) activity.getResources().getDimension(R.dimen.px_94),
                (int) activity.getResources().getDimension(R.dimen.px_94)));
        return convertView;
    }

    public void bindDay(ReadRecordDayHolder holder, int position) {

        // Without a month record nothing is bound, and the cell keeps whatever it showed before.
        if (activity.monthRecord != null) {
            holder.dayBg.setVisibility(View.GONE);

            // Positions before firstWeekday - 1 are blank; with firstWeekday 3 these are positions
            // 0 and 1.
            if (position < activity.firstWeekday - 1) {
                holder.dayBg.setVisibility(View.GONE);
            } else if (position >= activity.firstWeekday - 1 && position <= activity.firstWeekday + activity.maxDays - 2) {
                // Example: firstWeekday 3 puts day 1 at position 2, and with maxDays 30 it puts
                // day 30 at position 31, the last cell.
                int day = position - activity.firstWeekday + 2;
                holder.dayBg.setVisibility(View.VISIBLE);
                // The background, mark and text color are reset first, because a recycled cell may
                // still show another day's selection or study mark.
                holder.dayBg.setBackgroundResource(0);
                holder.dayText.setBackgroundResource(R.drawable.readrecord_study_no);
                holder.dayText.setText(day + "");
                holder.dayText.setTextColor(activity.getResources().getColor(R.color.gray02));
                String d = "";
                // The key is the year, then a two-digit month, then a two-digit day. Month 3 and
                // day 7 give the year followed by 0307, and this must match the format of the
                // records' day field.
                d += "" + activity.year + ((activity.month < 10) ? ("0" + activity.month) : (activity.month));
                d += (day < 10) ? "0" + day : day;
                // A day is marked as studied when any record's day equals the key, and the loop
                // stops at the first match.
                for (DayRecordModel dayRecordModel : activity.monthRecord.dayRecordModels) {
                    if (dayRecordModel.day.equals(d)) {//有学习记录
                        holder.dayText.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.dayText.setBackgroundResource(R.drawable.readrecord_study);
                        break;
                    }
                }

                // Only the cell whose day equals the activity's selected day gets the selection
                // background.
                if (day == activity.day) {
                    holder.dayBg.setBackgroundResource(R.drawable.readrecord_select);
                    for (DayRecordModel dayRecordModel : activity.monthRecord.dayRecordModels) {
                        // This lookup matches on the activity's dateString, not on the key built
                        // above.
                        if (activity.dateString.equals(dayRecordModel.day)) {
                            activity.dayRecordModel = dayRecordModel;
                            break;
                        }
                    }
                    //根据日期获取日记录
                    activity.loadDayRecords();
                }
            } else {
                holder.dayBg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The day of the month in each cell, by position; 0 or less in the blank cells before the 1st.
     * Rebuilt on every notifyDataSetChanged, so it follows the month in view.
     */
    int[] days = new int[0];

    @Override
    public void notifyDataSetChanged() {
        days = new int[getCount()];
        for (int position = 0; position < days.length; position++) {
            // The same mapping bindDay uses: with firstWeekday 3, position 2 is day 1.
            days[position] = position - activity.firstWeekday + 2;
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: firstWeekday 3 with maxDays 30 gives 32 cells.
        return activity.firstWeekday + activity.maxDays - 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    final ReadRecordActivity activity;
}
