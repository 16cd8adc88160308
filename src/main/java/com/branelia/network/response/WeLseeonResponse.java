/*
 * Holds WeLessonModel entries from lessonlist and WeLessonBannerModel entries from bannerlist.
 * Each list is null when its key is absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.WeLessonBannerModel;
import com.branelia.network.model.WeLessonModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeLseeonResponse extends GyBaseResponse{

    @SerializedName("lessonlist")
    public ArrayList<WeLessonModel> list;

    @SerializedName("bannerlist")
    public ArrayList<WeLessonBannerModel> banners;
}
