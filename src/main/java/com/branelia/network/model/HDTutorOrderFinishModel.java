/*
 * Carries a finished tutor order's cost, read as text from the JSON key costMoney.
 */
package com.branelia.network.model;

import com.branelia.network.response.GyBaseResponse;
import com.google.gson.annotations.SerializedName;

public class HDTutorOrderFinishModel extends GyBaseResponse{

	@SerializedName("costMoney")
	public String costMoney;
}
