/*
 * Horizontal row of three equal-width curved wheels for year, month and day, built in code rather
 * than from attributes. The year, month and day fields hold the selection as calendar numbers
 * (month 1–12); each wheel's listener turns its position back into that number, rebuilds the day
 * wheel when year or month changes so the day stays valid, and then reports the whole date to the
 * listener.
 */
package com.mirovik.qihang.wenbo.widget.wheelpicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 年、月、日三个滚轮的日期选择。年份范围默认为 1900 年到今年，开始时选中今天。
 */
public class WheelDatePicker extends LinearLayout {

    private static final int DEFAULT_YEAR_START = 1900;

    private final WheelPicker yearPicker;
    private final WheelPicker monthPicker;
    private final WheelPicker dayPicker;
    private int yearStart = DEFAULT_YEAR_START;
    /**
     * Computed once, when the picker is created.
     */
    private int yearEnd = Calendar.getInstance().get(Calendar.YEAR);
    private int year;
    private int month;
    private int day;
    private OnDateSelectedListener onDateSelectedListener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added to keep month in 1–12; it is taken off again
        // wherever a Calendar is built.
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        monthPicker.setData(months);
        // updateYears also positions the month wheel and builds the day wheel, so the month data
        // must already be set here.
        updateYears();
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Positions map straight to years: with yearStart 2000, position 24 is 2024.
                year = yearStart + position;
                updateDays();
                notifyDateSelected();
            }
        });
        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                month = position + 1;
                updateDays();
                notifyDateSelected();
            }
        });
        dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // No rebuild here, since the day does not change the month's length.
                day = position + 1;
                notifyDateSelected();
            }
        });
    }

    private WheelPicker addPicker(Context context) {
        WheelPicker picker = new WheelPicker(context);
        picker.setCurved(true);
        picker.setVisibleItemCount(7);
        // Width 0 with weight 1 splits the row into three equal columns.
        addView(picker, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return picker;
    }

    public void setYearStart(int yearStart) {
        this.yearStart = yearStart;
        updateYears();
    }

    public void setYearEnd(int yearEnd) {
        this.yearEnd = yearEnd;
        updateYears();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    /**
     * 当前选中的日期（当天 0 点）
     */
    public Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() resets the time fields first, so the result carries no hours or minutes from
        // now.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    /**
     * Rebuilds the year wheel for the range and keeps the selected year inside it.
     */
    private void updateYears() {
        // A reversed range collapses to the single year yearStart rather than leaving the wheel
        // empty.
        if (yearEnd < yearStart) {
            yearEnd = yearStart;
        }
        // Clamps the selection into the range, e.g. 2025 with range 1900–2020 becomes 2020.
        year = Math.max(yearStart, Math.min(year, yearEnd));
        List<String> years = new ArrayList<>();
        for (int i = yearStart; i <= yearEnd; i++) {
            years.add(i + "年");
        }
        yearPicker.setData(years);
        yearPicker.setSelectedItemPosition(year - yearStart);
        monthPicker.setSelectedItemPosition(month - 1);
        updateDays();
    }

    /**
     * Rebuilds the day wheel for the selected month and keeps the selected day inside it.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum counts leap years: February 2024 gives 29, February 2023 gives 28.
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // e.g. day 31 in March, switched to February 2023, becomes 28; moving back to March keeps
        // 28.
        day = Math.min(day, dayCount);
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= dayCount; i++) {
            days.add(i + "日");
        }
        dayPicker.setData(days);
        dayPicker.setSelectedItemPosition(day - 1);
    }

    private void notifyDateSelected() {
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, getCurrentDate());
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }
}
