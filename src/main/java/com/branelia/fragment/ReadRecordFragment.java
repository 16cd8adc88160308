/*
 * Shows a month calendar of reading records with a list of records for a day. onViewCreated
 * injects the views, builds a fling gesture detector and registers the observer, then initViews
 * wires the title bar, month arrows, day grid and record list before initDate opens the current
 * month. showMonth is the one path that changes the shown month: it recomputes the grid layout
 * values, clamps the selected day, refreshes the grid and heading, rebuilds dateKey and requests
 * that month's records. The earliest and latest bounds, parsed from date strings, gate prevMonth,
 * nextMonth and the arrow visibility, and a return from pause reloads the month.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.event.BooleanObserver3;
import com.branelia.network.api.RecordApi;
import com.branelia.network.model.DayRecordModel;
import com.branelia.network.response.DayRecordResponse;
import com.branelia.network.response.MonthRecordResponse;
import com.branelia.util.DateUtils;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ReadRecordFragment extends BaseFragment implements View.OnTouchListener{

	public static int requestCode = 1011;

	DayRecordModel dayRecord;
	/**
	 * Navigation bounds; until parseEarliestDate and parseLatestDate run they stay 0, so a real
	 * year never equals them and neither stop is hit.
	 */
	private int earliestYear;
	private int earliestMonth;

	private int latestYear;
	private int latestMonth;

	/**
	 * Read as yyyyMM by the parse methods, e.g. "201405" gives year 2014 and month 5.
	 */
	String  latestDateStr;
	String  earliestDateStr;
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleText;
	@ResId(R.id.titlebar_rightbtn)
	private TextView rightButton;

	@ResId(R.id.texttimes)
	TextView timesText;
	@ResId(R.id.textsentences)
	TextView sentencesText;
	@ResId(R.id.textwords)
	TextView wordsText;

	@ResId(R.id.daygrid)
	private GridView dayGrid;
	@ResId(R.id.premonth)
	private ImageView preMonthButton;
	@ResId(R.id.yearmonth)
	private TextView yearMonthText;

	@ResId(R.id.nextmonth)
	private ImageView nextMonthButton;

	@ResId(R.id.dayrecordplv)
	PullToRefreshListView dayRecordList;

	DayGridAdapter dayAdapter;

	RecordListAdapter listAdapter;


	/**
	 * The shown month and the selected day; showMonth keeps day within 1..daysInMonth.
	 */
	int year, month, day;
	// 日期格式 年月日形如：20140509
	String dateKey;
	private int currentYear;
	private int currentMonth;
	private int currentDay;
	
	int daysInMonth;
	/**
	 * Weekday of the 1st as returned by parseWeekday, in the range 1..7.
	 */
	int firstWeekday;

	MonthRecordResponse monthRecord;
	DayRecordResponse dayRecordResponse;

	BooleanObserver3 observer = new ReadRecordCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	/**
	 * Tests the short weekday name against six localized resource strings in order and returns 6
	 * down to 1 for the first one it contains; a name matching none gives 7.
	 */
	private int parseWeekday(String date){
		int ret = 7;
		String str = DateUtils.getWeekdayShort(date);
		if(str.contains(StringUtils.getStringRes(R.string.app_str1037))){
			ret = 6;
		}else if(str.contains(StringUtils.getStringRes(R.string.app_str1038))){
			ret = 5;
		}else if(str.contains(StringUtils.getStringRes(R.string.app_str1039))){
			ret = 4;
		}else if(str.contains(StringUtils.getStringRes(R.string.app_str1040))){
			ret = 3;
		}else if(str.contains(StringUtils.getStringRes(R.string.app_str1041))){
			ret = 2;
		}else if(str.contains(StringUtils.getStringRes(R.string.app_str1042))){
			ret = 1;
		}

		return ret;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_readrecord, null);

		return view;
	}


	@Override
	public void onPause() {
		super.onPause();
		// onResume reloads only after a real pause, so the first resume does not repeat the load
		// that initDate already started.
		paused = true;
	}

	private boolean paused = false;

	@Override
	public void onResume() {
		super.onResume();
		if (paused) { // 当活动从暂停状态恢复时，刷新列表
			paused = false;
			loadMonthRecords();
		}
	}

	private void initViews() {
		titleText.setText(R.string.parentmode_readbook);

		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("作品管理");
		rightButton.setOnClickListener(new WorksManagerClickListener(this));

		backButton.setOnClickListener(new CloseSelfClickListener2(this));

		preMonthButton.setOnClickListener(new PreviousMonthClickListener(this));
		nextMonthButton.setOnClickListener(new NextMonthClickListener(this));

		dayAdapter = new DayGridAdapter(this);

		dayGrid.setAdapter(dayAdapter);

		dayGrid.setOnItemClickListener(new DayItemClickListener(this));
		// onTouch returns false, so the grid still gets the touch for its item clicks while the
		// detector watches for flings.
		dayGrid.setOnTouchListener(this);// 用来检测手势的

		listAdapter = new RecordListAdapter(this);

		dayRecordList.setAdapter(listAdapter);

	}

	private void showMonth(int year, int month) {
		this.year = year;
		this.month = month;

		daysInMonth = DateUtils.getDaysInMonth(this.year, this.month);
		// The date string is not zero-padded, e.g. May 2014 gives "2014-5-1".
		firstWeekday = parseWeekday(year + "-" + month + "-1");

		// Keeps the selected day valid when the month shrinks, e.g. day 31 becomes 30 on moving to
		// a 30-day month.
		if (day > daysInMonth) {
			day = daysInMonth;
		}
		dayAdapter.notifyDataSetChanged();

		yearMonthText.setText(year+StringUtils.getStringRes(R.string.app_str1034) + month + StringUtils.getStringRes(R.string.app_str1035));

		// Runs after the clamp so the key never names a day past the month's end.
		updateDateKey();

		loadMonthRecords();
	}
	
	
	private void initDate() {
		currentYear = DateUtils.getYear();
		currentMonth = DateUtils.getMonth();
		currentDay = DateUtils.getDayOfMonth();
		
		// Sets the selected day before showMonth so the clamp and dateKey use today.
		day = currentDay;
		
		showMonth(currentYear, currentMonth);
	}
	


	final void updateDateKey() {
		// Zero-pads month and day: year 2014, month 5, day 9 gives "20140509".
		dateKey = "" + year + ((month < 10) ? ("0" + month) : month)
				+ ((day < 10) ? ("0" + day) : day);
	}

	/**
	 * At the earliest bound it only shows a toast; otherwise January steps back to December of the
	 * previous year, e.g. 2014-1 becomes 2013-12.
	 */
	final void prevMonth() {
		if (year == earliestYear && month == earliestMonth) {
			showToast(StringUtils.getStringRes(R.string.app_str1036));
		} else {
			if (month == 1) {
				year -= 1;
				month = 12;
			} else {
				month -= 1;
			}
			showMonth(year, month);
		}
	}

	/**
	 * Mirror of prevMonth: at the latest bound it shows the same toast, otherwise December 2014
	 * rolls over to January 2015.
	 */
	final void nextMonth() {

		if (year == latestYear && month == latestMonth) {
			showToast(StringUtils.getStringRes(R.string.app_str1036));
		} else {

			if (month == 12) {
				year += 1;
				month = 1;
			} else {
				month += 1;
			}

			showMonth(year, month);
		}
	}


	private void loadMonthRecords() {

		// Shows loading before the request; the result arrives in MonthRecordCallback.
		showLoading(true);

		RecordApi.getMonthRecordList(buildMonthKey(),
				new MonthRecordCallback(this));

	}

	final void loadDayRecords() {
		showLoading(true);

		// Asks for the records of the selected day using the same yyyyMMdd form as dateKey.
		RecordApi.getDayRecordList(buildDayKey(), new DayRecordCallback(this));
	}

	
	
	final void parseEarliestDate() {
		earliestYear = Integer.parseInt(earliestDateStr.substring(0, 4));
		earliestMonth = Integer.parseInt(earliestDateStr.substring(4, 6));
	}

	
	
	final void parseLatestDate() {
		latestYear = Integer.parseInt(latestDateStr.substring(0, 4));
		latestMonth = Integer.parseInt(latestDateStr.substring(4));
	}

	private String buildDayKey() {
		String ret = "" + year;
		ret += month < 10 ? "0" + month : month;
		ret += day < 10 ? "0" + day : day;
		return ret;
	}

	private String buildMonthKey() {
		// Produces yyyyMM, e.g. year 2014 and month 5 give "201405".
		String ret = "" + year;

		ret += month < 10 ? "0" + month : month;
		return ret;
	}

	final void updatePreButton() {
		// INVISIBLE rather than GONE keeps the arrow's space, so the heading does not shift at a
		// bound.
		int earliestVisiable = (year == earliestYear && month == earliestMonth) ? View.INVISIBLE
				: View.VISIBLE;

		preMonthButton.setVisibility(earliestVisiable == View.VISIBLE ? View.VISIBLE
				: View.INVISIBLE);
	}

	final void updateNextButton() {
		int latestVisiable = (year == latestYear && month == latestMonth) ? View.INVISIBLE
				: View.VISIBLE;

		nextMonthButton.setVisibility(latestVisiable == View.VISIBLE ? View.VISIBLE
				: View.INVISIBLE);

	}

	/**
	 * Built in onViewCreated before initViews attaches the touch listener, so onTouch finds it
	 * set.
	 */
	private GestureDetector gestureDetector = null;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 // 屏幕触摸事件监听
		 gestureDetector.onTouchEvent(event);
		return false;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before initViews and initDate, which use the injected view fields.
		Injector.inject(this, view);
		
		// 手势监听
		gestureDetector = new GestureDetector(getActivity(), new FlingGestureListener(this));

		addAutoUnregisterObserver(observer);
		
		initViews();
		// Runs after initViews because showMonth notifies dayAdapter, which initViews creates.
		initDate();
	}
}
