/*
 * Maps a reply shaped as data.lunarResult to a CalendarBo; the fields have no setters, so they
 * stay null unless filled by reflection.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CalendarBo;

/**
 * Today's lunar calendar.
 */
public class CalendarNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private CalendarBo lunarResult;

        public CalendarBo getLunarResult() {
            return lunarResult;
        }
    }
}
