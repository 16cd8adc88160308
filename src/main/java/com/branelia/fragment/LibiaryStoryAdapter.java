/*
 * Feeds a list view straight from the fragment's sorts list, read again on every call, so changes
 * to that list show only after notifyDataSetChanged. getView reuses the row layout but rebuilds
 * its story entries each time. It inflates one text view per story and gives it a
 * LibiaryStoryClickListener, which reaches the host activity through this adapter's fragment
 * field.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.SceneSortModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

/**
 * One row per series of the class: its cover and title, then one entry per story; a story entry
 * opens the story.
 */
class LibiaryStoryAdapter extends BaseAdapter {

    final LibiaryStoryFragment fragment;
    final Context context;

    LibiaryStoryAdapter(LibiaryStoryFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragment.sorts.size();
    }

    @Override
    public SceneSortModel getItem(int position) {
        return fragment.sorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so after sorts is cleared and refilled the same id can belong to
        // a different series.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_libiary_story, parent, false);
        }
        SceneSortModel sort = getItem(position);
        ImageView cover = (ImageView) convertView.findViewById(R.id.libiary_story_cover);
        TextView title = (TextView) convertView.findViewById(R.id.libiary_story_title);
        LinearLayout scenes = (LinearLayout) convertView.findViewById(R.id.libiary_story_scenes);
        ImageProxy.displayImage(cover, sort.coverpath);
        title.setText(sort.title);
        // A recycled row still holds the previous series' entries; without clearing them first,
        // entries from earlier rows would pile up under this one.
        scenes.removeAllViews();
        // A series whose scenelist is null shows only its cover and title.
        if (sort.scenelist != null) {
            for (HDSceneInfoModel scene : sort.scenelist) {
                TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_libiary_story_scene, scenes, false);
                item.setText(scene.title);
                item.setOnClickListener(new LibiaryStoryClickListener(this, scene));
                scenes.addView(item);
            }
        }
        return convertView;
    }
}
