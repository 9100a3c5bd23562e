package com.brivomex.imaster.exhibit.index;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.model.response.IndexNoticeResponse;

/**
 * The home page's notice line and the presenter that loads the latest notice.
 */
public class NoticeContract {

    public interface NoticeView {

        void onNoticeInfoSuccess(IndexNoticeResponse response);

        void onNoticeInfoFailed(String msg);
    }

    public interface NoticePresenter extends BaseMvpContract {

        void loadNotice();
    }
}
