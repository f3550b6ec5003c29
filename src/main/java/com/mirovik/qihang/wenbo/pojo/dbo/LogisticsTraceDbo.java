/*
 * Sorts logistics trace entries by accept time, newest first, through a singleton. The list is
 * sorted in place and handed back, and a null list becomes a new empty one.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.pojo.bo.LogisticsTraceBo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 物流追踪业务逻辑处理
 */
public class LogisticsTraceDbo {

    /**
     * 单例模式
     */
    private static class Holder {
        /**
         * The nested holder class is loaded only on the first getInstance call, so the single
         * instance is created lazily and the JVM's class initialisation makes that creation happen
         * once.
         */
        private static LogisticsTraceDbo mInstance = new LogisticsTraceDbo();
    }

    public static LogisticsTraceDbo getInstance() {
        return LogisticsTraceDbo.Holder.mInstance;
    }

    private LogisticsTraceDbo() {
    }

    /**
     * 根据接收时间排序（最新的在前）
     */
    public List<LogisticsTraceBo> sortByDate(List<LogisticsTraceBo> logisticsTraceBoList){
        if(logisticsTraceBoList==null){
            return new ArrayList<LogisticsTraceBo>();
        }

        // Collections.sort reorders the caller's list itself, so the returned reference is the
        // same list object that was passed in.
        Collections.sort(logisticsTraceBoList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // The raw Comparator passes plain Objects, which are cast and sent to the typed
                // overload. An element of any other type would throw ClassCastException during the
                // sort.
                return compare((LogisticsTraceBo) o1, (LogisticsTraceBo) o2);
            }
            public int compare(LogisticsTraceBo bo1, LogisticsTraceBo bo2) {
                // A new formatter is built for each comparison, so no parsing state is shared
                // between comparisons or between calls.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The arguments are reversed so that later accept times sort first. An
                // unparsable time is logged and sorts after all others.
                return Long.compare(parseTime(format, bo2.getAcceptTime()), parseTime(format, bo1.getAcceptTime()));
            }
            private long parseTime(SimpleDateFormat format, String time) {
                try {
                    return format.parse(time).getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                    return Long.MIN_VALUE;
                }
            }
        });
        return logisticsTraceBoList;
    }
}
