/*
 * Process-wide holder for the current announcement model, reached through a singleton that is
 * created on first use without locking.
 */
package com.branelia.manager;

import com.branelia.network.model.AnnounceModel;

/**
 * 公告信息
 * 
 */
public class AnnouncementInfoManager {

    private static AnnouncementInfoManager instance;

    public static AnnouncementInfoManager getInstance() {
        if (instance == null) {
            instance = new AnnouncementInfoManager();
        }
        return instance;
    }
    
    /**
     * Null until setAnnounceModel is called; the getter returns it with no default.
     */
    private AnnounceModel mAnnounceModel;
    
    public AnnounceModel getAnnounceModel() {
        return mAnnounceModel;
    }

    public void setAnnounceModel(AnnounceModel mAnnounceModel) {
        this.mAnnounceModel = mAnnounceModel;
    }
    
}
