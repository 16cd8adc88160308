package com.branelia.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.branelia.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final PersonalInfoFragment fragment;

	BirthdayDateSetListener(PersonalInfoFragment fragment) {
		this.fragment = fragment;
	}

	public void onDateSet(DatePicker view, int year,
			int month, int dayOfMonth) {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyyMMdd");
		Calendar calendar = Calendar.getInstance();
		// Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Month is zero-based as the picker
		// gives it, so 2020, 0, 5 formats as "20200105".
		calendar.set(1, year);
		calendar.set(2, month);
		calendar.set(5, dayOfMonth);
		String date = format
				.format(calendar.getTime());
		this.fragment.birthday.setText(DateUtils
				.formatSlashDate(date));
	}
}
