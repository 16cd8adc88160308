/*
 * Takes the date chosen in a date dialog and writes it into the fragment's birthdayText. The date
 * is first built as an eight-digit yyyyMMdd string, then passed through DateUtils.formatSlashDate.
 */
package com.branelia.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.branelia.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class BirthdayDateSetListener2 implements DatePickerDialog.OnDateSetListener {
    final CompleteInfoFragment2 fragment;

    BirthdayDateSetListener2(CompleteInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, like Calendar.MONTH, so it is set unchanged. For
        // example, 1990, 0, 5 formats as 19900105; the time-of-day fields don't matter in this
        // pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, monthOfYear);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String dateText = simpleDateFormat.format(c.getTime());

        fragment.birthdayText.setText(DateUtils.formatSlashDate(dateText));
    }
}
