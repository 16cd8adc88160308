/*
 * Loads a maze in the background. onPreExecute shows the loading view. doInBackground downloads
 * and parses the maze data file, then preloads the map, entry and exit images synchronously.
 * onPostExecute hides loading and calls loadMaze(false) on the UI thread.
 */
package com.branelia.library;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.branelia.manager.DownloadFileManager;
import com.branelia.network.response.MazeGameResponse;
import com.branelia.util.FileUtils;
import com.google.gson.Gson;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.ImageProxy;

class MazeLoadTask extends AsyncTask<Void, Integer, Boolean> {

    final GameMazeActvity activity;

    // 负责异步加载任务的类
    MazeLoadTask(GameMazeActvity activity) {
        this.activity = activity;
    }

    protected Boolean loadResources(Void... voids) {
        String datafile = DownloadFileManager.getInstance().downloadFileSync(null, activity.mazeModel.dataFilePath);
        // An empty download result leaves mazeGameModel unchanged, and the image preloads below
        // still run.
        if (!TextUtils.isEmpty(datafile)) {
            String jsonstr = FileUtils.readTextFile(datafile, null);
            Gson gson = GsonHelper.getGson();
            activity.mazeGameModel = gson.fromJson(jsonstr, MazeGameResponse.class);
        }
        ImageProxy.loadImageSync(activity.mazeModel.mapBg);
        // entrys and exits must be non-null, or these loops throw.
        for (String imgurl : activity.mazeModel.entrys) {
            ImageProxy.loadImageSync(imgurl);
        }
        for (String imgurl : activity.mazeModel.exits) {
            ImageProxy.loadImageSync(imgurl);
        }
        ImageProxy.loadImage2(activity.mazeModel.mapBg, null);

        // The result is always true, and handleLoadResult does not inspect it.
        return true;
    }

    protected void handleLoadResult(Boolean result) {
        super.onPostExecute(result);
        activity.showLoading(false);
        activity.loadMaze(false);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return loadResources(voids);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleLoadResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading(true);
    }
}
