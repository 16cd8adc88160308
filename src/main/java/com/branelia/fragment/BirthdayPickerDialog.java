package com.branelia.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.belbebex.guaeng.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class BirthdayPickerDialog extends DatePickerDialog {
	final PersonalInfoFragment fragment;

	BirthdayPickerDialog(PersonalInfoFragment paramPersonalInfoFragment,
			Context paramContext,
			DatePickerDialog.OnDateSetListener paramOnDateSetListener,
			int paramInt1, int paramInt2, int paramInt3) {
		super(paramContext, paramOnDateSetListener, paramInt1, paramInt2, paramInt3);
		this.fragment = paramPersonalInfoFragment;
	}

	public void onDateChanged(DatePicker paramDatePicker,
			int paramInt1, int paramInt2, int paramInt3) {
		// super runs first so the picker's own handling is kept. The title then follows the chosen
		// date in the time_format pattern.
		super.onDateChanged(paramDatePicker, paramInt1, paramInt2, paramInt3);
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
				this.fragment.getActivity()
						.getString(R.string.time_format));
		Calendar localCalendar = Calendar.getInstance();
		// Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, with a zero-based month as
		// DatePicker reports it.
		localCalendar.set(1, paramInt1);
		localCalendar.set(2, paramInt2);
		localCalendar.set(5, paramInt3);
		setTitle(localSimpleDateFormat.format(localCalendar.getTime()));
	}
}
