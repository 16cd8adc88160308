/*
 * Caches the views of one item_learnweek row: a shared date label; the week layout with its date
 * range, avatar, crown, name, growth count, extra count and rank button; and the today layout with
 * its day, count and rank button. Injector fills each field from its @ResId id.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class LearnWeekViewHolder {

	final LearnWeekAdapter adapter;

	LearnWeekViewHolder(LearnWeekAdapter adapter) {
		this.adapter = adapter;
	}

	@ResId(R.id.learnweek_date)
    TextView learnweekDate;
    @ResId(R.id.week_layout)
    RelativeLayout weekLayout;
    @ResId(R.id.week_date)
    TextView weekDate;
    @ResId(R.id.week_avatar)
    ImageView weekAvatar;
    @ResId(R.id.week_crown)
    ImageView weekCrown;
    @ResId(R.id.week_childrename)
    TextView weekChildrenName;
    @ResId(R.id.week_czz)
    TextView weekCzz;
    @ResId(R.id.week_addnlz)
    TextView weekAddnlz;
    @ResId(R.id.week_lookfriend)
    RelativeLayout weekLookFriend;
    @ResId(R.id.today_layout)
    RelativeLayout todayLayout;
    @ResId(R.id.today_day)
    TextView todayDay;
    @ResId(R.id.today_czz)
    TextView todayCzz;
    @ResId(R.id.today_lookfriend)
    ImageView todayLookFriend;

    /**
     * Must run once on the inflated row before LearnWeekAdapter binds it.
     */
    final void inject(View view) {
		Injector.inject(this, view);
	}
}
