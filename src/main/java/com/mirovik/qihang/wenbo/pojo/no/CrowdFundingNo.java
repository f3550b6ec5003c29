package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo;

/**
 * A crowdfunding project with its detail.
 */
public class CrowdFundingNo extends BaseNo {
    private CrowdFundingBo data;

    public CrowdFundingBo getData() {
        return data;
    }
}
