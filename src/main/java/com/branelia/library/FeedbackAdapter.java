/*
 * Feeds the activity's feedback list to a list view in reverse order, so the last list element
 * appears in the first row. Rows are recycled: a FeedbackItemHolder is created once per inflated
 * row, stored in the row's tag and reused on later calls.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class FeedbackAdapter extends BaseAdapter {

    final FeedbackActivity activity;

    FeedbackAdapter(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.feedbacks.size();
    }

    @Override
    public Object getItem(int i) {
        // Items are read straight from activity.feedbacks in getView, so no item object or stable
        // id is provided.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FeedbackItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflaterUtils.inflate(activity, R.layout.feedback_item);
            holder = new FeedbackItemHolder(activity);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FeedbackItemHolder) convertView.getTag();
        }

        // Reverses the index: with 3 feedbacks, position 0 binds index 2 and position 2 binds
        // index 0. Passing true always shows the time views when they have data.
        holder.bind(activity.feedbacks.get(activity.feedbacks.size() - 1 - position), true);

        return convertView;
    }
}
