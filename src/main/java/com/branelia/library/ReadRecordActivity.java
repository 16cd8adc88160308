/*
 * Shows a month calendar of the user's listening and reading records, with month statistics and a
 * list of records for the selected day. Months change by the arrow buttons or by a horizontal
 * fling on the day grid. onCreate injects the views, builds the gesture detector and registers the
 * refresh observer, then initView wires the listeners and adapters, then initDate selects today.
 * loadMonth is the single path for a month change: it recomputes the grid geometry, clamps the
 * selected day, refreshes both adapters and requests that month's records. The fields year, month,
 * day, startDate and endDate are shared with the package's adapters and callbacks, which receive
 * this activity.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver3;
import com.branelia.fragment.LearnWeekFragment;
import com.branelia.network.model.DayRecordModel;
import com.branelia.network.response.DayRecordResponse;
import com.branelia.network.response.MonthRecordResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.util.DateUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.StringUtils;
import com.branelia.util.ViewUtils;
import com.branelia.widget.AllShowGridView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 学习记录
 * 
 */
public class ReadRecordActivity extends BaseFragmentActivity implements OnTouchListener {

	/**
	 * Browsing bounds for prevMonth, nextMonth and the button updaters, filled from startDate and
	 * endDate by the parse methods; until then they are 0, so the bound checks never match.
	 */
	private int startYear, startMonth, endYear, endMonth;
	/**
	 * year, month and day are the current selection; maxDays and firstWeekday are derived in
	 * loadMonth before the grid adapter is notified.
	 */
	int maxDays, firstWeekday, day, month, year;
	String endDate, startDate, dateString; // "20141008"，yyyyMMdd

	/**
	 * Taken from the "push_page" extra: "week" adds the weekly fragment and "opus" opens
	 * WorksManagerActivity, both at the end of initView.
	 */
	private String pushPage;

	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_title)
	private TextView titleView;

	@ResId(R.id.titlebar_rightimgbtn_oreder)
	private ImageView orderButton;

	@ResId(R.id.texttimes)
	TextView timesText;

	@ResId(R.id.textsentences)
	TextView sentencesText;

	@ResId(R.id.textwords)
	TextView wordsText;

	@ResId(R.id.daygrid)
	private AllShowGridView dayGrid;

	@ResId(R.id.premonth)
	private ImageView preMonthButton;

	@ResId(R.id.yearmonth)
	private TextView yearMonthText;

	@ResId(R.id.nextmonth)
	private ImageView nextMonthButton;

	@ResId(R.id.dayrecordplv)
	ListView dayRecordList;

	ReadRecordDayAdapter gridAdapter;
	ReadRecordDetailAdapter listAdapter;

	MonthRecordResponse monthRecord; // 月的听读统计情况
	DayRecordResponse dayRecord; // 某天的听读情况
	DayRecordModel dayRecordModel; // 存储听读记录
	/**
	 * Set once in initDate; the selection fields change later, these do not.
	 */
	private int todayYear, todayMonth, todayDay;

	public static int requestCode = 1011;

	/**
	 * Maps the short weekday name of a date to 1..6 by testing whether it contains each of six
	 * string resources in turn; the first match wins, and a name matching none returns 7.
	 */
	private int weekIndex(String date) {
		int ret = 7;
		String weekday = DateUtils.getWeekdayShort(date);
		if (weekday.contains(StringUtils.getStringRes(R.string.app_str1037)))
			ret = 6;
		else if (weekday.contains(StringUtils.getStringRes(R.string.app_str1038)))
			ret = 5;
		else if (weekday.contains(StringUtils.getStringRes(R.string.app_str1039)))
			ret = 4;
		else if (weekday.contains(StringUtils.getStringRes(R.string.app_str1040)))
			ret = 3;
		else if (weekday.contains(StringUtils.getStringRes(R.string.app_str1041)))
			ret = 2;
		else if (weekday.contains(StringUtils.getStringRes(R.string.app_str1042)))
			ret = 1;
		return ret;
	}
	
	/**
	 * Runs before initDate, because the adapters created here must exist before loadMonth notifies
	 * them.
	 */
	private void initView() {
		
		Intent intent = getIntent();
		// Extras are read only when present; without them neither the fragment nor pushPage is set
		// here.
		if(intent.getExtras() != null){
			pushPage = intent.getStringExtra("push_page");
			
			boolean is_push_learnweek = intent.getBooleanExtra(
					"IS_PUSH_LEARNWEEK", false);
			if (is_push_learnweek) {
				// 加载周周好书。
				addFragment(LearnWeekFragment.newInstance(),R.id.fragment_layout);
			}
		}
		
		UserBean user = AppParams.getInstance().getAccount();
		if (user != null) {
			String count = String.valueOf(user.getGrowcount());
			// Caps the display at five digits: a growcount of 123456 gives "123456", length 6, so
			// "99999+" is shown, while 99999 is shown as is.
			if (count.length() > 5) {
				count = "99999+";
			}
			growCountText.setText(count);
		}

		titleView.setText("学习记录");
		orderButton.setVisibility(View.GONE);

		orderButton.setImageResource(R.drawable.weekandday);
		orderButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The week view needs both range dates; until they are set, a tap shows a waiting
				// toast instead of opening it.
				if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
					showToast("请求未完成，请等待片刻");
					return;
				}
				WeekRecordActivity.startWeek(ReadRecordActivity.this, startDate, endDate);
			}
		});

		backButton.setImageResource(R.drawable.home_back_selector);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		preMonthButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				prevMonth();
			}
		});
		nextMonthButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				nextMonth();
			}
		});

		// Posting to the handler runs the loader after the current message, that is, after
		// onCreate has finished.
		getHandler().post(new ProductionCountLoader(ReadRecordActivity.this));

		gridAdapter = new ReadRecordDayAdapter(this);
		dayGrid.setAdapter(gridAdapter);
		dayGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only entries greater than 0 in days are real dates; other cells ignore taps.
				if (gridAdapter.days[position] > 0) {
					day = gridAdapter.days[position];
					gridAdapter.notifyDataSetChanged();
					if(gridAdapter.getCount() == position) {
						//冗余，防止加载数据出错。
						listAdapter.clear();
						listAdapter.notifyDataSetChanged();
					} else {
						// The day request reads year, month and day directly through getDayDate,
						// so it does not depend on the updateDateString call that follows.
						loadDayRecords();
					}
					updateDateString();
				}
			}
		});
		// Touches on the grid are also fed to the fling detector through onTouch.
		dayGrid.setOnTouchListener(this);

		listAdapter = new ReadRecordDetailAdapter(this);
		dayRecordList.setAdapter(listAdapter);
		
		if("week".equals(pushPage)){
			//加载周周好书。
			addFragment(LearnWeekFragment.newInstance(),R.id.fragment_layout);
		}
		
		if("opus".equals(pushPage)){
			WorksManagerActivity.start(this);
		}
		
	}

	/**
	 * For example, if getDaysInMonth(2014, 2) returns 28, a selected day of 31 is clamped to 28
	 * before the adapters refresh and the month request goes out.
	 */
	private void loadMonth(int year, int month) {
		this.year = year;
		this.month = month;
		maxDays = DateUtils.getDaysInMonth(year, month);
		// The date passed here is not zero-padded, e.g. "2014-2-1".
		firstWeekday = weekIndex(year + "-" + month + "-1");
		if (day > maxDays)
			day = maxDays;
		gridAdapter.notifyDataSetChanged();
		listAdapter.notifyDataSetChanged();
		yearMonthText.setText(this.year + StringUtils.getStringRes(R.string.app_str1034) + this.month + StringUtils.getStringRes(R.string.app_str1035));
		// The date string is rebuilt before the request, so it already matches the new month while
		// the request is in flight.
		updateDateString();
		loadMonthRecords();
		
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, ReadRecordActivity.class);
		ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
	}
	
	public static void startWithLearnWeek(Context context, boolean islearnweek) {
		Intent intent = new Intent(context, ReadRecordActivity.class);
		intent.putExtra("IS_PUSH_LEARNWEEK", islearnweek);
		ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
	}

	/**
	 * Gives the list a fixed height equal to all of its rows. Each row is measured with a 0 spec,
	 * which is UNSPECIFIED, and the heights are summed plus one divider per gap; for example, 3
	 * rows of 40px with a 2px divider give 124.
	 */
	final void setListViewHeight(ListView listView) {
		if (listView == null) {
			return;
		}
		Adapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, count = adapter.getCount(); i < count; i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * day is set before loadMonth, so the clamp and the date string both start from today.
	 */
	private void initDate() {
		todayYear = DateUtils.getYear();
		todayMonth = DateUtils.getMonth();
		todayDay = DateUtils.getDayOfMonth();

		day = todayDay;
		loadMonth(todayYear, todayMonth);
	}

	/**
	 * Horizontal fling distance in pixels, as reported by MotionEvent.getX; a difference of
	 * exactly 300 does nothing.
	 */
	public int threshold = 300; // 300以上的滑动才算
	private GestureDetector gestureDetector = null;

	/**
	 * Only onFling acts; every other callback returns false and consumes nothing.
	 */
	class ReadRecordGestureListener implements OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A missing event counts as x = 0.
			float e1x = 0, e2x = 0;
			if (e1 != null) {
				e1x = e1.getX();
			}
			if (e2 != null) {
				e2x = e2.getX();
			}
			// e1x=100 and e2x=450 give 350, a rightward swipe that calls prevMonth; e1x=500 and
			// e2x=150 give -350, which calls nextMonth.
			if (e2x - e1x > threshold) {
				prevMonth();
			} else if (-(e2x - e1x) > threshold) {
				nextMonth();
			}
			return false;
		}

	}

	/**
	 * Encodes the selection as yyyyMMdd: year 2014, month 3 and day 5 give "20140305", the same
	 * format getDayDate returns.
	 */
	final void updateDateString() {
		dateString = "" + year;
		dateString += (month < 10 ? ("0" + month) : month);
		dateString += (day < 10 ? ("0" + day) : day);
	}

	/**
	 * At the start bound only a toast is shown; otherwise January wraps to December of the
	 * previous year, e.g. 2014/1 becomes 2013/12.
	 */
	final void prevMonth() {
		if (year == startYear && month == startMonth) {
			showToast(StringUtils.getStringRes(R.string.app_str1036));
			return;
		}
		if (month == 1) {
			year--;
			month = 12;
		} else
			month--;
		loadMonth(year, month);
	}

	/**
	 * Mirror of prevMonth: December wraps to January of the next year, e.g. 2014/12 becomes
	 * 2015/1.
	 */
	final void nextMonth() {
		if (year == endYear && month == endMonth) {
			showToast(StringUtils.getStringRes(R.string.app_str1036));
			return;
		}
		if (month == 12) {
			year++;
			month = 1;
		} else
			month++;
		loadMonth(year, month);
	}

	/**
	 * The views must exist before inject, and gestureDetector must exist before onTouch can fire.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_readrecord);
		Injector.inject(this);

		gestureDetector = new GestureDetector(this, new ReadRecordGestureListener());
		addAutoUnregisterObserver(observer);
		initView();
		initDate();
	}

	@ResId(R.id.opus_fb_yes)
	TextView opusFbYes;

	@ResId(R.id.opus_fb_no)
	TextView opusFbNo;

	/**
	 * Created when the activity is constructed, so it exists when onCreate registers it.
	 */
	BooleanObserver3 observer = new ReadRecordRefreshCallback(this);

	/**
	 * 获取指定月份的听读情况
	 */
	private void loadMonthRecords() {
		showLoading(true);
		RetrofitClient.getStoryApis().getMonthRecordList(getMonthDate()).enqueue(new MonthRecordCallback(this));

	}

	/**
	 * 根据日期得到某一天的听读情况
	 */
	final void loadDayRecords() {
		showLoading(true);
		RetrofitClient.getStoryApis().getDayRecordList(getDayDate()).enqueue(new DayRecordCallback(this));
	}

	/**
	 * Reads yyyyMM from a date such as "20140101", giving 2014 and 1; an empty string keeps the
	 * previous bounds, and a string shorter than six characters throws.
	 */
	final void parseStartDate() {
		if (!TextUtils.isEmpty(startDate)) {
			startYear = Integer.parseInt(startDate.substring(0, 4)); // 如“20140101”
			startMonth = Integer.parseInt(startDate.substring(4, 6));
		}
	}

	final void parseEndDate() {
		if (!TextUtils.isEmpty(endDate)) {
			endYear = Integer.parseInt(endDate.substring(0, 4));
			endMonth = Integer.parseInt(endDate.substring(4, 6));
		}
	}

	private String getDayDate() {
		String date = "" + year;
		date += (month < 10 ? "0" + month : "" + month);
		date += (day < 10 ? "0" + day : "" + day);
		return date;
	}

	/**
	 * Month key for the month request, e.g. "201403".
	 */
	private String getMonthDate() {
		String date = "" + year;
		date += (month < 10 ? "0" + month : "" + month);
		return date;
	}

	/**
	 * INVISIBLE rather than GONE keeps the arrow's layout space, so the month label does not
	 * shift.
	 */
	final void updatePreButton() {
		boolean enabled = !(year == startYear && month == startMonth);
		if (!enabled)
			preMonthButton.setVisibility(View.INVISIBLE);
		else
			preMonthButton.setVisibility(View.VISIBLE);
	}

	final void updateNextButton() {
		boolean enabled = !(year == endYear && month == endMonth);
		if (!enabled)
			nextMonthButton.setVisibility(View.INVISIBLE);
		else
			nextMonthButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Lets onResume tell a return from another screen apart from the first resume after onCreate,
	 * which initDate already covers.
	 */
	private boolean paused = false;

	@Override
	public void onPause() {
		super.onPause();

		paused = true;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The month is reloaded only after a pause, so returning from another screen refreshes the
		// statistics without a duplicate request at startup.
		if (paused) {
			paused = false;
			loadMonthRecords();
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Returning false leaves the event to the grid, so item clicks still work alongside fling
		// detection.
		return false;
	}

	@ResId(R.id.user_star_count_txt)
	private TextView growCountText;
}
