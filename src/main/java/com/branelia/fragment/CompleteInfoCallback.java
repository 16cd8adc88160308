/*
 * Observer for account area updates. On a true notification it copies district and city from the
 * saved account into the fragment's fields. It then labels the district view "修改" when any
 * comma-separated part of the district has text, or "未设置" otherwise. A false notification leaves
 * everything untouched.
 */
package com.branelia.fragment;

import android.text.TextUtils;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.network2.bean.UserBean;

/**
 * 完善账户地区通知
 */
class CompleteInfoCallback implements BooleanObserver10 {
    final CompleteInfoFragment2 fragment;

    CompleteInfoCallback(CompleteInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    public void refreshDistrict(Boolean refresh) {
        if (refresh) {
            UserBean account = AppParams.getInstance().getAccount();
            fragment.district = account.getDistrict();
            fragment.city = account.getCity();
            String[] districts = null;
            // unset unless some part of the district is non-empty
            boolean isUnset = true;
            if (!TextUtils.isEmpty(fragment.district)) {
                // String.split drops trailing empty strings, so ",," gives an empty array, the
                // loop never runs and the label reads 未设置. "a,,b" gives ["a", "", "b"] and stops
                // at "a".
                districts = fragment.district.split(",");
                for (String district : districts) {
                    if (!TextUtils.isEmpty(district)) {
                        isUnset = false;
                        break;
                    }
                    isUnset = true;
                }
            } else {
                isUnset = true;
            }
            fragment.districtUnsetText.setText(districts != null && !isUnset ? "修改" : "未设置");
        }
    }

    @Override
    public void notify(Boolean r) {
        // null fails when unboxed in refreshDistrict.
        refreshDistrict(r);
    }
}
