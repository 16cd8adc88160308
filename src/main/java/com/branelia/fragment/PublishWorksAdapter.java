/*
 * Swipe-list adapter for the user's published works. generateView inflates a row and tags it with
 * a WorksViewHolder; fillValues reads that tag and fills the row from the works list, which
 * WorksListCallback fills through getWorks. Each bind attaches new listeners for detail, delete
 * and share, all of which reach back to the fragment.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.network.model.WorksModel;
import com.branelia.util.StringUtils;
import com.branelia.util.TimeFormatUtils;
import com.branelia.widget.swipelayout.adapters.BaseSwipeAdapter;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

public class PublishWorksAdapter extends BaseSwipeAdapter {
    final PublishWorksFragment fragment;
    /**
     * Backing list for every row. getCount and fillValues read it directly, and callers change it
     * in place through getWorks before calling notifyDataSetChanged.
     */
    ArrayList<WorksModel> works;

    public PublishWorksAdapter(PublishWorksFragment fragment) {
        this.works = new ArrayList<>();
        this.fragment = fragment;
    }

    public ArrayList<WorksModel> getWorks() {
        return works;
    }

    @Override
    public int getCount() {
        return works.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are found by position in works, not through getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // The tag must be the WorksViewHolder set in generateView; a view without it fails this
        // cast.
        final WorksViewHolder holder = (WorksViewHolder) convertView.getTag();
        WorksModel work = works.get(position);
        ImageProxy.displayCover(holder.coverView, work.coverPath);
        holder.sceneTitleView.setText(work.sceneTitle);
        holder.lessonTitleView.setText(work.lessonTitle);
        holder.createTimeView.setText(TimeFormatUtils.formatDateTime(fragment.getActivity(), work.createTime));
        // Listeners are replaced on each bind, so a reused row carries the current position.
        // Detail and delete keep the position and read works when clicked, while share keeps the
        // model itself.
        holder.accountLayout.setOnClickListener(new WorkDetailClickListener(this, position));
        holder.chatCountView.setText(String.valueOf(work.commentcount));
        holder.praiseCountView.setText(String.valueOf(work.praisecount));
        holder.deleteLayout.setOnClickListener(new WorkDeleteClickListener(this, position));
        holder.shareTextView.setText(StringUtils.getStringRes(R.string.app_str1032));
        holder.shareLayout.setOnClickListener(new WorkShareClickListener(this, work));
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same swipe layout id serves every position.
        return R.id.swipelayout;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View view = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.works_manager_item);
        WorksViewHolder holder = new WorksViewHolder(this);
        holder.accountLayout = (RelativeLayout) view.findViewById(R.id.aliaccount_layout);
        holder.coverView = (ImageView) view.findViewById(R.id.cover);
        holder.sceneTitleView = (TextView) view.findViewById(R.id.scenetitle);
        holder.lessonTitleView = (TextView) view.findViewById(R.id.lessontitle);
        holder.createTimeView = (TextView) view.findViewById(R.id.createtime);
        holder.deleteLayout = (LinearLayout) view.findViewById(R.id.deletelayout);
        holder.shareLayout = (LinearLayout) view.findViewById(R.id.sharelayout);
        holder.shareTextView = (TextView) view.findViewById(R.id.sharetext);
        holder.chatCountView = (TextView) view.findViewById(R.id.chat_cont);
        holder.praiseCountView = (TextView) view.findViewById(R.id.praise_cont);
        view.setTag(holder);
        return view;
    }
}
