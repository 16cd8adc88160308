package com.branelia.network.model;

/**
 * 我的邀请页面的个人信息model
 */
public class MyInviterInfoModel extends GyBaseModel{

    //已邀请人数
    public int invitecount;

    //邀请所得儿歌币
    public int inviteguabi;

}
