package com.mirovik.qihang.wenbo.pojo.no;

public class DailyRecommendNo extends BaseNo {
}
