/*
 * A date picker dialog whose title shows the chosen date, reformatted on every change with the
 * fragment's time_format pattern.
 */
package com.branelia.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.belbebex.guaeng.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DatePickerTitleDialog extends DatePickerDialog {

	final CompleteInfoFragment2 fragment;

	DatePickerTitleDialog(CompleteInfoFragment2 fragment, Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		this.fragment = fragment;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		super.onDateChanged(view, year, month, day);
		// The activity string lookup means the fragment must still be attached to an activity when
		// the date changes.
		final SimpleDateFormat formatter = new SimpleDateFormat(fragment.getActivity().getString(R.string.time_format));
		// The calendar starts at the current time, so only year, month and day change; month is
		// zero-based as the picker passes it.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month);
		c.set(Calendar.DAY_OF_MONTH, day);
		this.setTitle(formatter.format(c.getTime()));
	}
}
