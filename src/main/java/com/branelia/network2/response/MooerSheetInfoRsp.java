/*
 * Reads a sheet reply whose data is a MooerSheetModel. It exposes that model's song list and
 * returns its sheetId through getItemId.
 */
package com.branelia.network2.response;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;

import java.util.ArrayList;

public class MooerSheetInfoRsp extends BaseRsp<MooerSheetModel> implements GyObjectDbManger.GyDatabaseItemId{

    /**
     * Both getters dereference getData(), so calling them on a reply without data throws
     * NullPointerException.
     */
    public ArrayList<MooerSongModel> getSonglist() {
        return getData().songList;
    }

    @Override
    public String getItemId() {
        return getData().sheetId;
    }
}
