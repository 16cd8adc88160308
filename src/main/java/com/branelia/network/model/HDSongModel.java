/*
 * Adapts a song file record parsed by Gson to the MooerBaseSongModel accessors: only getId returns
 * data, taken from fileid, while getName, getCategory and getCover always return null. The other
 * fields hold path, name, size, format, duration and a lyric path.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDSongModel extends MooerBaseSongModel {

  @Override public String getId() {
    return id;
  }

  @Override public String getName() {
    return null;
  }

  @Override public String getCategory() {
    return null;
  }
  @Override public String getCover() {
    return null;
  }
  /*
  "duration": 1,
      "fileformat": ".mp3",
      "fileid": "072ab87ee23f4be384f310fb1fafd89e",
      "filename": "sdfsf.mp3",
      "filepath": "/upload/song/1a24df7889fc409383e4c2fe27bdb067.mp3",
                    /upload/song/7ef9441a60b34b31b7669374abb0f2f3.mp3
                    /upload/song/1e0b9a54f6af48fcb4899f5f3ec7939f.mp3
      "filesize": 63
  */
  @SerializedName("fileid")
  public String id;
  @SerializedName("filepath")
  public String filePath;
  @SerializedName("filename")
  public String fileName;
  @SerializedName("filesize")
  public long   fileSize;
  @SerializedName("fileformat")
  public         String fileFormat;
  @SerializedName("duration")
  public  int    duration;
  @SerializedName("zimufilepath")
  public  String lyricPath;
  @SerializedName("typeTitle")
  public  String typeTitle;
  //for ui
  public int curPos;
  /**
   * Neither this nor curPos has an annotation, so Gson matches only keys with these exact field
   * names.
   */
  public int durationMs;
}
