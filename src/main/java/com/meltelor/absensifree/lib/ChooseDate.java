/*
 * Shows a date picker dialog and writes the chosen date as day-month-year text into an EditText.
 * The target EditText is held in one static field that every ChooseDate shares and the nested
 * dialog fragment reads, so only one target exists at a time. instance() shows the dialog first
 * and stores the target afterwards. This order works because the fragment reads the field only
 * when the user sets a date.
 */
package com.meltelor.absensifree.lib;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

public class ChooseDate {

    private static EditText tgl_lhr;

    public ChooseDate() {

    }

    public ChooseDate(EditText tgl_lhr) {
        this.tgl_lhr = tgl_lhr;
    }

    @SuppressLint("ValidFragment")
    public static class SelectDate extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle bundle) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months run from 0 to 11, so one is added to get the calendar month, 1 to
            // 12.
            month = month + 1;
            setDate(year, month, day);
        }

        private void setDate(int year, int month, int day) {

            String sMonth = String.valueOf(month);
            String sDay = String.valueOf(day);

            // One-digit values get a leading zero so the text always fits dd-MM-yyyy; day 7 and
            // month 3 become 07-03, followed by the year.
            if (String.valueOf(month).length() == 1) {
                sMonth = "0" + month;
            }
            if (String.valueOf(day).length() == 1) {
               sDay = "0" + day;
            }
            tgl_lhr.setText(sDay + "-" + sMonth + "-" + year);

        }
    }


    public static ChooseDate instance(EditText tgl_lhr, FragmentManager fm) {

        ChooseDate cd = new ChooseDate();
        DialogFragment newFragment = new SelectDate();
        newFragment.show(fm, "DatePicker");
        cd.tgl_lhr = tgl_lhr;
        return cd;
    }


}
