/*
 * Turns the date picked in the birthday dialog into a yyyyMMdd string, then sets the fragment's
 * birthday text to DateUtils.formatSlashDate of that string.
 */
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
		// Starts from the current time and replaces only year, month and day, so the time of day
		// is never used.
		Calendar calendar = Calendar.getInstance();
		// Month is zero-based as the picker gives it, so 2020, 0, 5 formats as "20200105".
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		String date = format
				.format(calendar.getTime());
		this.fragment.birthday.setText(DateUtils
				.formatSlashDate(date));
	}
}
