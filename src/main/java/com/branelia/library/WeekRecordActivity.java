/*
 * Shows weekly study totals built from per-day records that are fetched month by month. onCreate
 * parses the yyyyMM prefixes of the two extras; loadMonth then requests the end month, and each
 * reply steps one month back and requests again until the start month, so only one request runs at
 * a time. addDay folds each day into a WeekRecord keyed by its Monday in a reverse-ordered
 * TreeMap. showWeeks copies the map's values into the list the adapter reads, so a week spanning
 * two months gathers days from both replies.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.network.model.DayRecordModel;
import com.branelia.network.response.MonthRecordResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.StringUtils;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.TreeMap;

/**
 * The child's study records from startDate's month to endDate's month, summed
 * by week (Monday to Sunday), latest week first.
 */
public class WeekRecordActivity extends BaseFragmentActivity {

	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_title)
	private TextView titleView;

	@ResId(R.id.weekrecordlv)
	ListView weekList;

	// The first month of the range, and the month loaded now
	private int startYear, startMonth, year, month;

	// 以周一的日期（yyyyMMdd）为键
	final TreeMap<String, WeekRecord> weeks = new TreeMap<String, WeekRecord>(Collections.<String>reverseOrder());

	/**
	 * The list the adapter reads. Only showWeeks rebuilds it from weeks, so the map can fill up
	 * while the old list is still on screen.
	 */
	final ArrayList<WeekRecord> weekRecords = new ArrayList<WeekRecord>();

	WeekAdapter adapter;

	/**
	 * startDate and endDate begin with yyyyMM (the read record's month range, e.g. "201401" and
	 * "201410").
	 */
	public static void startWeek(Context context, String startDate, String endDate) {
		Intent intent = new Intent(context, WeekRecordActivity.class);
		// These keys must match the ones onCreate reads back; only the first six characters of
		// each value are parsed.
		intent.putExtra("extra0", startDate);
		intent.putExtra("extra1", endDate);
		ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
	}

	static class WeekRecord {
		String monday, sunday; // yyyyMMdd
		int timeCount, sentenceCount, wordCount;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekrecord);
		Injector.inject(this);

		titleView.setText("学习记录");
		backButton.setImageResource(R.drawable.home_back_selector);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new WeekAdapter();
		weekList.setAdapter(adapter);

		String startDate = getIntent().getStringExtra("extra0");
		String endDate = getIntent().getStringExtra("extra1");
		// If either extra is missing or empty, nothing is loaded and the empty list view is shown
		// at once.
		if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
			showWeeks();
			return;
		}
		// Parsed as yyyyMM from the first six characters; a shorter or non-numeric value throws
		// here. For example, "201410" gives year 2014 and month 10.
		startYear = Integer.parseInt(startDate.substring(0, 4));
		startMonth = Integer.parseInt(startDate.substring(4, 6));
		year = Integer.parseInt(endDate.substring(0, 4));
		month = Integer.parseInt(endDate.substring(4, 6));
		showLoading(true);
		loadMonth();
	}

	/**
	 * Loads the month in year/month, then the one before it, down to the start month; the weeks
	 * are shown once all have come (or one has failed).
	 */
	final void loadMonth() {
		// Pads the month to two digits: year 2014 and month 3 give "201403".
		String date = "" + year + (month < 10 ? "0" + month : "" + month);
		RetrofitClient.getStoryApis().getMonthRecordList(date).enqueue(new QmCallback<MonthRecordResponse>() {
			@Override
			public void onSuccess(MonthRecordResponse response) {
				// A reply flagged unsuccessful, or one with no days, adds nothing but still moves
				// on to the previous month.
				if (response.isSuccess() && response.dayRecordModels != null) {
					for (DayRecordModel day : response.dayRecordModels) {
						addDay(day);
					}
				}
				// Months are compared as year*12+month so that a year boundary orders correctly.
				// For example, 2014/01 gives 24169 and 2013/12 gives 24168, so the code steps back
				// to December 2013 and loads again; equal values end the chain.
				if (year * 12 + month > startYear * 12 + startMonth) {
					if (month == 1) {
						year--;
						month = 12;
					} else
						month--;
					loadMonth();
				} else {
					showWeeks();
				}
			}

			@Override
			public void onFailed(MonthRecordResponse response, Throwable e) {
				// A failed month ends the chain, and the weeks gathered from the months already
				// loaded are shown.
				showWeeks();
			}
		});
	}

	/**
	 * Adds a day's counts to its week. Days whose date can't be read are left out.
	 */
	final void addDay(DayRecordModel day) {
		// A new formatter is made for each day; it parses the day and also formats the Monday and
		// Sunday keys.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		Calendar calendar = Calendar.getInstance();
		try {
			// A null day is parsed as an empty string, which throws ParseException and drops the
			// day.
			calendar.setTime(format.parse(day.day == null ? "" : day.day));
		} catch (ParseException e) {
			return;
		}
		// Monday is day 0 of the week, Sunday day 6.
		int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// Calendar counts Sunday as 1 and Monday as 2, so Sunday gives (1+5)%7 = 6 and Monday
		// gives (2+5)%7 = 0. Stepping back that many days lands on the week's Monday; for example,
		// Sunday 20141012 goes back 6 days to 20141006.
		calendar.add(Calendar.DAY_OF_MONTH, -dayOfWeek);
		String monday = format.format(calendar.getTime());
		WeekRecord week = weeks.get(monday);
		if (week == null) {
			week = new WeekRecord();
			week.monday = monday;
			// The calendar still holds the Monday here, so six more days give the Sunday.
			calendar.add(Calendar.DAY_OF_MONTH, 6);
			week.sunday = format.format(calendar.getTime());
			weeks.put(monday, week);
		}
		week.timeCount += day.timeCount;
		week.sentenceCount += day.sentenceCount;
		week.wordCount += day.wordCount;
	}

	final void showWeeks() {
		showLoading(false);
		weekRecords.clear();
		// The map's reverse key order carries over into the list. Because yyyyMMdd strings sort
		// like dates, the latest Monday comes first.
		weekRecords.addAll(weeks.values());
		adapter.notifyDataSetChanged();
		// Also reached by the early return in onCreate, which shows the empty view.
		if (weekRecords.size() == 0) {
			constructEmptyView(weekList, StringUtils.getStringRes(R.string.app_str1051), null);
		}
	}

	/**
	 * "20141006" gives "2014.10.06".
	 */
	private static String dotted(String date) {
		// Needs at least eight characters; Monday and Sunday keys produced by the yyyyMMdd format
		// have them.
		return date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8);
	}

	class WeekAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return weekRecords.size();
		}

		@Override
		public Object getItem(int position) {
			return weekRecords.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A row is inflated only when there is none to reuse; every text field is set
				// below, so a reused row shows no stale text.
				convertView = LayoutInflaterUtils.inflate(WeekRecordActivity.this, R.layout.weekrecord_item);
			}
			WeekRecord week = weekRecords.get(position);
			((TextView) convertView.findViewById(R.id.textweek)).setText(dotted(week.monday) + "-" + dotted(week.sunday));
			// The same units as the day list: seconds shown as minutes, plus one.
			((TextView) convertView.findViewById(R.id.texttimes)).setText(StringUtils.getStringRes(R.string.app_str1046) + (week.timeCount / 60 + 1) + StringUtils.getStringRes(R.string.app_str1047));
			((TextView) convertView.findViewById(R.id.textsentences)).setText(StringUtils.getStringRes(R.string.app_str1048) + week.sentenceCount + StringUtils.getStringRes(R.string.app_str1049));
			((TextView) convertView.findViewById(R.id.textwords)).setText(StringUtils.getStringRes(R.string.app_str1048) + week.wordCount + StringUtils.getStringRes(R.string.app_str1050));
			return convertView;
		}
	}
}
