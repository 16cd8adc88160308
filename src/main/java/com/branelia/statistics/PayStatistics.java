package com.branelia.statistics;

import com.branelia.analytics.Analytics;

/**
 * 支付统计: records one event for each payment result.
 */
public class PayStatistics {

	static final String EVENT_PAY_RESULT = "PayStatistics";

	public static void record() {
		Analytics.getInstance().trackEvent(EVENT_PAY_RESULT);
	}
}
