/*
 * Callback for choosing a scene in the level-detail list; it receives the position and the scene
 * info.
 */
package com.branelia.adapter;

import com.branelia.network.model.HDSceneInfoModel;

public interface LevelDetailListener {

  void onSceneSelected(int position, HDSceneInfoModel sceneInfo);
}
