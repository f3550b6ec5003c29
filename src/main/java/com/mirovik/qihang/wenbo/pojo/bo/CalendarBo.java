/*
 * Holds one calendar day in both Gregorian and Chinese lunar form: numeric year, month and day,
 * lunar counterparts as numbers and as display strings, sexagenary cycle names, weekday, a zodiac
 * string and the day's suitable and unsuitable activities. It only stores what it is given;
 * nothing here computes, converts or checks any field. Keeping the numeric and string forms in
 * step, and bigMonth in line with maxDayInMonth, is left to whoever fills the object.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class CalendarBo {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * 当月"宜"
	 */
	private String suit;
	/**
	 * 当日"忌"
	 */
	private String taboo;
	/**
	 * 当日农历日期
	 */
	private String cnday;
	/**
	 * 当日农历月份
	 */
	private String cnmonth;
	/**
	 * 当日农历年份
	 */
	private String cnyear;
	/**
	 * 当年农历干支
	 */
	private String cyclicalYear;
	/**
	 * 当日农历干支
	 */
	private String cyclicalDay;
	/**
	 * 当月农历月干支
	 */
	private String cyclicalMonth;
	/**
	 * 当日公历日期
	 */
	private int day;
	/**
	 * 本次得到的那天所在月是大月还是小月
	 */
	private boolean bigMonth;
	/**
	 * 天干地支
	 */
	private String hyear;
	/**
	 * 是否是闰月
	 */
	private boolean leap;
	/**
	 * 星期
	 */
	private String week;
	/**
	 * 当月天数
	 */
	private int maxDayInMonth;
	/**
	 * 当月农历日
	 */
	private int lunarDay;
	/**
	 * 当月农历月
	 */
	private int lunarMonth;
	/**
	 * 当月农历年代
	 */
	private int lunarYear;
	/**
	 * 当年农历年
	 */
	private String lunarYearString;
	/**
	 * 当月公历月
	 */
	private int month;
	/**
	 * 当年公历年
	 */
	private int year;
	private String animal;

	public String getAnimal() {
		return animal;
	}

	public String getCnday() {
		return cnday;
	}

	public String getCnmonth() {
		return cnmonth;
	}

	public String getCnyear() {
		return cnyear;
	}

	public String getCyclicalDay() {
		return cyclicalDay;
	}

	public String getCyclicalMonth() {
		return cyclicalMonth;
	}

	public String getCyclicalYear() {
		return cyclicalYear;
	}

	public int getDay() {
		return day;
	}

	public String getHyear() {
		return hyear;
	}

	public int getLunarDay() {
		return lunarDay;
	}

	public int getLunarMonth() {
		return lunarMonth;
	}

	/**
	 * Numeric lunar year, set separately from lunarYearString; nothing here keeps the two in step,
	 * so a caller must update both when changing one.
	 */
	public int getLunarYear() {
		return lunarYear;
	}

	public String getLunarYearString() {
		return lunarYearString;
	}

	/**
	 * Returned exactly as set, with no range check, so zero or a negative value set through
	 * setMaxDayInMonth comes back unchanged.
	 */
	public int getMaxDayInMonth() {
		return maxDayInMonth;
	}

	public int getMonth() {
		return month;
	}

	public String getSuit() {
		return suit;
	}

	public String getTaboo() {
		return taboo;
	}

	public String getWeek() {
		return week;
	}

	public int getYear() {
		return year;
	}

	/**
	 * Stored independently of maxDayInMonth; setting one does not adjust the other.
	 */
	public boolean isBigMonth() {
		return bigMonth;
	}
	
	public boolean isLeap() {
		return leap;
	}

	public void setAnimal(String animal) {
		this.animal = animal;
	}

	/**
	 * Only records the flag; it does not touch maxDayInMonth or any other field.
	 */
	public void setBigMonth(boolean bigMonth) {
		this.bigMonth = bigMonth;
	}

	public void setCnday(String cnday) {
		this.cnday = cnday;
	}

	public void setCnmonth(String cnmonth) {
		this.cnmonth = cnmonth;
	}

	public void setCnyear(String cnyear) {
		this.cnyear = cnyear;
	}

	public void setCyclicalDay(String cyclicalDay) {
		this.cyclicalDay = cyclicalDay;
	}

	public void setCyclicalMonth(String cyclicalMonth) {
		this.cyclicalMonth = cyclicalMonth;
	}

	public void setCyclicalYear(String cyclicalYear) {
		this.cyclicalYear = cyclicalYear;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setHyear(String hyear) {
		this.hyear = hyear;
	}

	public void setLeap(boolean leap) {
		this.leap = leap;
	}

	public void setLunarDay(int lunarDay) {
		this.lunarDay = lunarDay;
	}

	public void setLunarMonth(int lunarMonth) {
		this.lunarMonth = lunarMonth;
	}

	public void setLunarYear(int lunarYear) {
		this.lunarYear = lunarYear;
	}

	public void setLunarYearString(String lunarYearString) {
		this.lunarYearString = lunarYearString;
	}

	public void setMaxDayInMonth(int maxDayInMonth) {
		this.maxDayInMonth = maxDayInMonth;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setSuit(String suit) {
		this.suit = suit;
	}

	public void setTaboo(String taboo) {
		this.taboo = taboo;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public void setYear(int year) {
		this.year = year;
	}
}
