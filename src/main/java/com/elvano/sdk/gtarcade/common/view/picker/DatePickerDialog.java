/*
 * Opens a DatePicker dialog built by Builder, capped at a maximum date, with cancel and confirm
 * buttons beneath it. The builder collects the start date, the cap and the listener, and create
 * assembles the views. Each button dismisses the dialog before it calls the listener.
 */
package com.elvano.sdk.gtarcade.common.view.picker;

import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A date picker with cancel / confirm, bounded by a maximum date; confirm hands
 * [year, month (1-12), day] to the listener.
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    /**
     * The constructor is private, so dialogs come only from Builder.create.
     */
    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private OnDateSelectedListener mListener;
        /**
         * -1 marks "not set", so create falls back to its year argument; mMaxYear follows the same
         * rule.
         */
        private int mYear = -1;
        private int mMonth;
        private int mDay;
        private int mMaxYear = -1;
        /**
         * Unlike the selected month and day, the maximum month and day are 1-based; the defaults
         * cap the date at 31 December.
         */
        private int mMaxMonth = 12;
        private int mMaxDay = 31;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setSelectYear(int year) {
            mYear = year;
            return this;
        }

        /**
         * Stores the same field as setSelectYear.
         */
        public Builder setRealSelectYear(int year) {
            mYear = year;
            return this;
        }

        /** month index, 0 = January */
        public Builder setSelectMonth(int month) {
            mMonth = month;
            return this;
        }

        /** day index, 0 = the 1st */
        public Builder setSelectDay(int day) {
            mDay = day;
            return this;
        }

        public Builder setMaxYear(int year) {
            mMaxYear = year;
            return this;
        }

        public Builder setMaxMonth(int month) {
            mMaxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            mMaxDay = day;
            return this;
        }

        /**
         * The dialog, opened on the selected date (year defaults to year).
         */
        public DatePickerDialog create(int year) {
            final DatePickerDialog dialog = new DatePickerDialog(mContext);
            final DatePicker picker = new DatePicker(mContext);
            Calendar max = Calendar.getInstance();
            // Calendar months are 0-based, hence mMaxMonth - 1, and 23:59:59 keeps the whole last
            // day selectable. The default lenient Calendar rolls impossible days over, so max
            // month 4 with day 31 becomes 1 May.
            max.set(mMaxYear < 0 ? year : mMaxYear, mMaxMonth - 1, mMaxDay, 23, 59, 59);
            picker.setMaxDate(max.getTimeInMillis());
            // The month index passes through unchanged because DatePicker also counts months from
            // 0. The day index needs +1, so setSelectDay(0) opens on the 1st.
            picker.updateDate(mYear < 0 ? year : mYear, mMonth, mDay + 1);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(picker);
            LinearLayout buttons = new LinearLayout(mContext);
            TextView cancel = new TextView(mContext);
            cancel.setText(android.R.string.cancel);
            TextView ok = new TextView(mContext);
            ok.setText(android.R.string.ok);
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            layout.addView(buttons);
            // The lambdas read mListener at click time, so a listener set on the builder after
            // create still takes effect.
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            });
            ok.setOnClickListener(v -> {
                dialog.dismiss();
                if (mListener != null) {
                    // getMonth is 0-based, so +1 makes March arrive as 3 in the array.
                    mListener.onDateSelected(new int[]{picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()});
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
