/*
 * Click handler for a link on a medal. It logs the click flag and URL, and opens a web page
 * activity with a fixed title only when the flag is the string "1" and the URL is not empty.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.branelia.activity.WebPageActivity;
import com.branelia.network2.bean.MedalBean;
import com.cyrerex.lib.utils.GyLog;

class MedalRankLinkClickListener implements View.OnClickListener{
    final MedalBean medal;
    final MedalFestivalItemClickListener owner;

    MedalRankLinkClickListener(MedalFestivalItemClickListener owner,
                                      MedalBean medal){
        this.owner=owner;
        this.medal=medal;
    }

    @Override
    public void onClick(View view) {
        GyLog.d("qqqqqqqq", "click_flag == " + medal.getClick_flag());

        GyLog.d("qqqqqqqq","click_url == "+medal.getClick_url());

        // The constant is compared first, so a null flag is treated as "no link" and does not
        // throw.
        if ("1".equals(medal.getClick_flag())) {
            if (!TextUtils.isEmpty(medal.getClick_url())) {
                WebPageActivity.startPage(owner.fragment.getContext(), "百度百科", medal.getClick_url());
            }
        }
    }
}
