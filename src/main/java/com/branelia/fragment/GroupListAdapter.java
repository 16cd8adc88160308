/*
 * List adapter for the group home screen. It places two fixed header rows before the groups:
 * position 0 is the search row and position 1 shows the waiting-task count. Every later position
 * shows groups.get(position - 2) through a recycled view holder. Each kind of row gets its own
 * click listener: one opens search, one opens the waiting-task screen, and group rows open the
 * group chat.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branelia.network.model.GroupModel;
import com.branelia.util.DateUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;

class GroupListAdapter extends BaseAdapter {
    final GroupFragment fragment;
    /**
     * Exposed through getGroups and read directly by GroupChatClickListener. Its contents decide
     * the row count.
     */
    ArrayList<GroupModel> groups = new ArrayList<GroupModel>();
    Context context;
    /**
     * Shown in the position-1 header; a new value appears only the next time that row is drawn.
     */
    private int waitingTaskCount;

    GroupListAdapter(GroupFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    private void bindItem(GroupItemViewHolder holder, GroupModel group) {
        if (group != null) {
            ImageProxy.displayAvatar(holder.icon, group.groupphoto);
            holder.name.setText(group.groupname);
            // A preview line is built only when the sender name and content are both present;
            // otherwise it is cleared. Types 3 and 4 show a localized label instead of the raw
            // content. Types 5 and 6 append the shared lesson title or story title.
            if (group.fromname != null && group.content != null) {
                switch (group.type) {
                    case 2:
                        holder.content.setText(group.fromname + ":" + group.content);
                        break;
                    case 3:
                        holder.content.setText(group.fromname + ":" + fragment.getResources().getString(R.string.voice));
                        break;
                    case 4:
                        holder.content.setText(group.fromname + ":" + fragment.getResources().getString(R.string.image));
                        break;
                    case 5:
                        holder.content.setText(group.fromname + ":" + fragment.getResources().getString(R.string.group_share) + group.getWorkModel().lessonTitle);
                        break;
                    case 6:
                        holder.content.setText(group.fromname + ":" + fragment.getResources().getString(R.string.group_layout) + group.getStoryModel().title);
                        break;
                    // Any other type leaves the content text unchanged.
                    default:
                        break;
                }
            } else {
                holder.content.setText("");
            }
            holder.time.setText(DateUtils.formatSlashDateTime(group.createtime));
        }
    }

    public ArrayList<GroupModel> getGroups() {
        return groups;
    }

    public void setWaitingTaskCount(int waitingTaskCount) {
        this.waitingTaskCount = waitingTaskCount;
    }

    @Override
    public int getCount() {
        // Two more than the number of groups because of the headers; for example, 3 groups give 5
        // rows.
        return groups.size() + 2;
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
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Three view types match getViewTypeCount, so the list recycles group rows only into group
        // rows and never passes a header view to the holder branch.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // Both header rows are inflated again on every call and do not reuse convertView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_groupsearch, null);
            convertView.setOnClickListener(new GroupSearchClickListener(this));
        } else if (getItemViewType(position) == 1) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_hometop, null);
            TextView countTv = (TextView) convertView.findViewById(R.id.item_group_hometop_waitingtask_count);
            countTv.setText("" + waitingTaskCount);
            convertView.setOnClickListener(new GroupWaitingTaskClickListener(this));
        } else {
            GroupItemViewHolder holder;
            // A null convertView means a new row: it is inflated, bound once and given its holder
            // as the tag. A recycled row gets its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_group_home, null);
                holder = new GroupItemViewHolder(this);
                holder.bindViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupItemViewHolder) convertView.getTag();
            }
            // Same offset as the click listener: position 4 reads groups.get(2).
            GroupModel group = groups.get(position - 2);
            bindItem(holder, group);
            // A new listener captures this position each time, so a recycled row opens the group
            // it currently shows.
            convertView.setOnClickListener(new GroupChatClickListener(this, position));
        }
        return convertView;
    }
}
