/*
 * Adapts SchoolListAcitity's filteredSchools to a ListView, reading the list live on every call,
 * so the activity changes that list and then calls notifyDataSetChanged to refresh the rows.
 */
package com.branelia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branelia.network.model.HDSchoolModel;

/**
 * Rows of the school list: the activity's filtered schools, one name a row.
 */
class SchoolListAdapter extends BaseAdapter {
    final SchoolListAcitity activity;

    SchoolListAdapter(SchoolListAcitity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.filteredSchools.size();
    }

    @Override
    public HDSchoolModel getItem(int position) {
        return activity.filteredSchools.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The school's id doubles as the row id.
        return getItem(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a platform simple_list_item_1 view is inflated only when no old row
        // is passed in, and either way its text is reset for this position.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).name);
        return convertView;
    }
}
