/*
 * Types the inherited data as a UserBean and adds a MilitaryRankModel read from the "military" key
 * beside it. That model is null when the key is absent.
 */
package com.branelia.network2.response;

import com.branelia.network.model.MilitaryRankModel;
import com.branelia.network2.bean.UserBean;

public class UserRsp extends BaseRsp<UserBean> {

    private MilitaryRankModel military;

    public MilitaryRankModel getMilitary() {
        return military;
    }


    public void setMilitary(MilitaryRankModel military) {
        this.military = military;
    }

}
