package com.branelia.network.response;

import com.branelia.network.model.ExpressAddressModel;
import com.branelia.network.model.HDGoodGroupModel;
import com.branelia.network.model.HDGoodModel;
import com.branelia.network.model.VipBookModel;

import java.util.ArrayList;

/**
 * Shop payload with grouped goods, an ad list of HDGoodModel, books and one address; none of the
 * fields is annotated, so Gson's naming policy gives them their JSON names.
 */
public class HDGoodGroupsResponse extends GyBaseResponse
{
    public ArrayList<HDGoodGroupModel> goods;
    public ArrayList<HDGoodModel> adlist;
    public ArrayList<VipBookModel> books;
    public ExpressAddressModel address;
}
