package com.mirovik.qihang.wenbo.pojo.no;

public class CrowdFundingNo extends BaseNo {
}
