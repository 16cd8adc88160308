/*
 * A date picker dialog that retitles itself on every date change with the picked date, formatted
 * by the pattern in the time_format string resource. The listener it is given receives the final
 * choice.
 */
package com.branelia.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.belbebex.guaeng.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class BirthdayPickerDialog extends DatePickerDialog {
	final PersonalInfoFragment fragment;

	BirthdayPickerDialog(PersonalInfoFragment fragment,
			Context context,
			DatePickerDialog.OnDateSetListener listener,
			int year, int month, int dayOfMonth) {
		super(context, listener, year, month, dayOfMonth);
		this.fragment = fragment;
	}

	public void onDateChanged(DatePicker view,
			int year, int month, int dayOfMonth) {
		super.onDateChanged(view, year, month, dayOfMonth);
		// The pattern is read from resources on each change, so the fragment must still be
		// attached to an activity.
		SimpleDateFormat format = new SimpleDateFormat(
				this.fragment.getActivity()
						.getString(R.string.time_format));
		Calendar calendar = Calendar.getInstance();
		// The month is zero-based, as DatePicker reports it.
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		setTitle(format.format(calendar.getTime()));
	}
}
