/*
 * Opens the tapped scene through WatchTvActivity.refreshStory, passing its title and scene id. The
 * position indexes sceneList directly, and that list holds the recommended scenes when the search
 * found nothing.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

class SceneItemClickListener implements AdapterView.OnItemClickListener {
    final BookSearchResultActivity activity;

    SceneItemClickListener(BookSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        WatchTvActivity.refreshStory(this.activity, this.activity.sceneList.get(position).getTitle(), this.activity.sceneList.get(position).getSceneId());
    }
}
