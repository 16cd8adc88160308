/*
 * A full-screen popup that lets the user pick a gender and a birthday. init inflates the layout,
 * injects the annotated views and wires the listeners. Tapping outside the dialog body dismisses
 * the popup, and the two check images toggle each other and isBoy. Tapping the date text opens a
 * DatePickerDialog through showSelectBirthday; the text starts as today's date and is replaced
 * once the picker reports a choice.
 */
package com.branelia.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.util.DateUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LibiarySelectBirthdayPopupWindow extends PopupWindow{
	Context mContext;
	@ResId(R.id.root_view)
	private ViewGroup rootView;
	@ResId(R.id.dialog_bglayout)
	private LinearLayout bgLayout;
	@ResId(R.id.libiary_ok)
	private ImageView mOk;
	@ResId(R.id.libiary_date)
	TextView mDate;
	@ResId(R.id.check_boy)
	ImageView mCheckBoy;
	@ResId(R.id.check_girl)
	ImageView mCheckGril;
	/**
	 * Starts true; each check image's click handler sets it, so it follows the last tapped image.
	 */
	boolean isBoy = true;
	public LibiarySelectBirthdayPopupWindow(Context context) {
		mContext = context;
		init();
	}

	private void init() {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.widget_libiaryfristin, null);
		setContentView(contentView);
		// -1 is MATCH_PARENT, so the popup covers the window and any tap outside the body reaches
		// the root view's dismiss handler.
		setWidth(-1);
		setHeight(-1);
		// Focusable so the popup receives key events, which lets Back dismiss it.
		setFocusable(true);
		// The @ResId fields stay null until injection, so this has to run after inflation and
		// before any listener below is attached.
		Injector.inject(this, contentView);
		rootView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		// swallow clicks on the dialog body so they don't reach the root view
		bgLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

		mCheckBoy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Resource 0 clears the image, so only one of the two checks shows its checked
				// drawable at a time.
				mCheckGril.setImageResource(0);
				mCheckBoy.setImageResource(R.drawable.libiary_boycheck);
				isBoy = true;
			}
		});

		mCheckGril.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCheckGril.setImageResource(R.drawable.libiary_grilcheck);
				mCheckBoy.setImageResource(0);
				isBoy = false;
			}
		});

		mDate.setText(DateUtils.formatNowWithPattern("yyyy-MM-dd"));
		mDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showSelectBirthday();
			}
		});
		mOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {


			}
		});
	}
	/**
	 * Opens a date picker whose confirmed choice replaces the text in mDate; the dialog title
	 * tracks the selection as it changes.
	 */
	final void showSelectBirthday(){

		DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker arg0, int year, int month, int date) {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, month);
				calendar.set(Calendar.DATE, date);
				Date beginTimeTime = calendar.getTime();
				String birthdayStr = formatter.format(beginTimeTime);
				mDate.setText(DateUtils.formatDashDate(birthdayStr));
			}
		}, 2000, 1, 1) {
			@Override
			public void onDateChanged(DatePicker view, int year, int month, int day) {
				super.onDateChanged(view, year, month, day);
				SimpleDateFormat formatter = new SimpleDateFormat(mContext.getString(R.string.time_format));
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, month);
				calendar.set(Calendar.DATE, day);
				Date beginTimeTime = calendar.getTime();
				String mydate = formatter.format(beginTimeTime);
				setTitle(mydate);
			}
		};
		datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis()+3153600000000l);
		GyLog.d("System.currentTimeMillis()="+System.currentTimeMillis());
		datePickerDialog.show();
	}
}
