package com.branelia.network2.response;

import com.branelia.network.model.HDGoodGroupModel;

/**
 * If userbuy is missing from the reply it stays false, and the dialog treats the user as a
 * first-time buyer.
 */
public class HDGoodGroupRsp extends BaseListRsp<HDGoodGroupModel> {
   public boolean userbuy;//true  买过VIP的rsp  false 没买过 一元VIP的rsp
}
