package com.brivomex.imaster.exhibit.model.response;

import com.brivomex.imaster.exhibit.mine.VIP.bean.VipBottomBean;
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipContentBean;
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipHeadBean;

/**
 * The "my VIP" page in three parts: the grade card, the functions of the user's packages and
 * every grade with its functions.
 */
public class MyVipInfoResponse {

    private VipHeadBean head;
    private VipContentBean content;
    private VipBottomBean bottom;

    public VipHeadBean getHead() {
        return head;
    }

    public VipContentBean getContent() {
        return content;
    }

    public VipBottomBean getBottom() {
        return bottom;
    }
}
