/*
 * Lists the activity's works with a cover, titles, a formatted creation time and a selection mark,
 * reading works and selectedWork on every bind. A click on a row's mark goes to a
 * WorkItemClickListener, which calls setSelectedWork.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.model.WorksModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.branelia.util.TimeFormatUtils;

public class SelectWorkAdapter extends BaseAdapter {

    final SelectWorkActivity activity;
    public SelectWorkAdapter(SelectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // works must be non-null here, because size() is called on it directly.
        return activity.works.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int pos, View v, ViewGroup vg) {
        // Views are looked up once per inflated row and kept in a WorkViewHolder tag, which
        // recycled rows reuse.
        if (v == null) {
            v = LayoutInflaterUtils.inflate(activity, R.layout.item_select_work);
            WorkViewHolder viewHolder = new WorkViewHolder(this);
            viewHolder.coverView = (ImageView) v.findViewById(R.id.work_cover);
            viewHolder.sceneTitleView = (TextView) v.findViewById(R.id.work_scene_title);
            viewHolder.lessonTitleView = (TextView) v.findViewById(R.id.work_lesson_title);
            viewHolder.createTimeView = (TextView) v.findViewById(R.id.work_create_time);
            viewHolder.stateView = (ImageView) v.findViewById(R.id.work_state);
            v.setTag(viewHolder);
        }
        final WorkViewHolder vh = (WorkViewHolder) v.getTag();
        WorksModel item = activity.works.get(pos);
        ImageProxy.displayCover(vh.coverView, item.coverPath);
        vh.sceneTitleView.setText(item.sceneTitle);
        vh.lessonTitleView.setText(item.lessonTitle);
        vh.createTimeView.setText(TimeFormatUtils.formatDateTime(activity, item.createTime));
        // Selection is matched by reference, so a separate but equal WorksModel instance shows as
        // unselected.
        vh.stateView.setImageResource(item == activity.selectedWork ? R.drawable.select_work_selected : R.drawable.select_work_unselected);
        // A fresh listener is attached on each bind, so a recycled row's mark acts on the item it
        // now shows.
        vh.stateView.setOnClickListener(new WorkItemClickListener(this, item));
        return v;
    }

}
