package com.branelia.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.branelia.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final PersonalInfoFragment fragment;

	BirthdayDateSetListener(PersonalInfoFragment paramPersonalInfoFragment) {
		this.fragment = paramPersonalInfoFragment;
	}

	public void onDateSet(DatePicker paramDatePicker, int paramInt1,
			int paramInt2, int paramInt3) {
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
				"yyyyMMdd");
		Calendar localCalendar = Calendar.getInstance();
		// Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Month is zero-based as the picker
		// gives it, so 2020, 0, 5 formats as "20200105".
		localCalendar.set(1, paramInt1);
		localCalendar.set(2, paramInt2);
		localCalendar.set(5, paramInt3);
		String str = localSimpleDateFormat
				.format(localCalendar.getTime());
		this.fragment.birthday.setText(DateUtils
				.formatSlashDate(str));
	}
}
