/*
 * Response for converting Guabi into VIP time: the BaseRsp payload is typed as UserBean, and
 * money, vipdays and the military rank sit beside it.
 */
package com.branelia.network2.response;

import com.branelia.network.model.MilitaryRankModel;
import com.branelia.network2.bean.UserBean;

public class GuabiConvertVIPRsp extends BaseRsp<UserBean>{
    private MilitaryRankModel military;
    /**
     * Ints default to 0 when the response leaves them out.
     */
    private int money;
    private int vipdays;

    public MilitaryRankModel getMilitary() {
        return military;
    }

    public int getMoney() {
        return money;
    }

    public int getVipdays() {
        return vipdays;
    }

    public void setMilitary(MilitaryRankModel military) {
        this.military = military;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setVipdays(int vipdays) {
        this.vipdays = vipdays;
    }
}
