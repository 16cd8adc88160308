/*
 * Holds a scene reply parsed by Gson, whose main info may come under either sceneinfo or
 * storyinfo, along with keywords, subtitles, lessons, ad and jigsaw data. getSceneInfoModel picks
 * whichever info object exists, getItemId builds a database item key from its scene id, and
 * getNextJigsawMedel returns the first jigsaw entry with isHave 0 unless a stored flag for the
 * scene is set.
 */
package com.branelia.network.response;

import android.text.TextUtils;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.AdInfoModel;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDKeywordModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.model.JigsawinfoModel;
import com.branelia.network.model.ListenModel;
import com.branelia.network.model.MooerSongModel;
import com.google.gson.annotations.SerializedName;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;

public class HDSceneInfoResponse extends GyBaseResponse implements GyObjectDbManger.GyDatabaseItemId {

    /**
     * Private, so it is read through getSceneInfoModel, which falls back to storyinfo.
     */
    @SerializedName("sceneinfo")
    private HDSceneInfoModel hdSceneInfoModel;

    @SerializedName("storyinfo")
    public HDSceneInfoModel hdStoryInfoModel;

    @SerializedName("keywordlist")
    public ArrayList<HDKeywordModel> hdKeywordModels;

    @SerializedName("subtitlelist")
    public ArrayList<HDCaptionModel> hdCaptionModels;

    @SerializedName("lessonlist")
    public ArrayList<HDLessonInfoModel> hdLessonInfoModels;

    @SerializedName("radoi")
    public ListenModel radoi;

    @SerializedName("linemoney")
    public int lineMoney;

    @SerializedName("addmoney")
    public int addMoney;

    @SerializedName("adinfo")
    public AdInfoModel adInfoModel;

    @SerializedName("jigsawinfo")
    public JigsawinfoModel jigsawinfoModel;

    @Override
    public String getItemId() {
        // Returns an empty string when neither info object exists; otherwise sceneId becomes a
        // string through concatenation, so 12 gives "12".
        return getSceneInfoModel()!=null?getSceneInfoModel().sceneId+"":"";
    }

    @SerializedName("peSong")
    public MooerSongModel songModel;

    public HDSceneInfoModel getSceneInfoModel(){
        if(hdSceneInfoModel!=null){
            return hdSceneInfoModel;
        }

        return hdStoryInfoModel;
    }

    public JigsawModel getNextJigsawMedel(String sceneId){
        // A blank sceneId skips the preference check; otherwise a true flag under the scene's
        // private key makes the method return null.
        if(TextUtils.isEmpty(sceneId)|| !SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.getPrivateKey2(sceneId), false)) {
            if (jigsawinfoModel != null && jigsawinfoModel.jigsawModels != null) {
                for (JigsawModel jigsawModel : jigsawinfoModel.jigsawModels) {
                    // Returns the first entry in list order whose isHave is 0, and null if there
                    // is none.
                    if (jigsawModel.isHave == 0) {
                        return jigsawModel;
                    }
                }
            }
        }
        return null;
    }
}
