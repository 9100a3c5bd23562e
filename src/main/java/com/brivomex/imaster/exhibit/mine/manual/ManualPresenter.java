/*
 * Fetches the current exhibitor's manual data and hands it to a ManualView. loadManualData posts a
 * request keyed by the exhibitor id. On success the response is cached in LocalHelper, its
 * whereEnter flag is saved, and the view's showManual is called. Both kinds of failure go to
 * showError.
 */
package com.brivomex.imaster.exhibit.mine.manual;

import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SourceObtainManualRequest;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.brivomex.imaster.exhibit.utils.EnterStateUtil;

public class ManualPresenter {
    private ManualContract.ManualView view;

    public ManualPresenter(ManualContract.ManualView view) {
        this.view = view;
    }

    public void loadManualData() {
        SourceObtainManualRequest request = new SourceObtainManualRequest();
        // The exhibitor id comes from the user info stored by UserOptHelper.
        request.actorId = UserOptHelper.getInstance().getUserInfo().getExhibitorId();
        new BaseNewRequest<>(request).post(new EFDataCallback<SourceObtainManualResponse>(SourceObtainManualResponse.class) {

            @Override
            public void onDataSuccess(SourceObtainManualResponse data) {
                handleResponse(data);
            }

            public void handleResponse(SourceObtainManualResponse data) {
                // A null body is dropped: nothing is cached and the view is not notified, so the
                // activity never gets a URL to load.
                if (data == null) return;
                // Because the response is cached here, ManualActivity.initData skips this request
                // on later visits.
                LocalHelper.putManualAppendUrlData(data);
                EnterStateUtil.saveWhereEnter(data.isWhereEnter());
                view.showManual(data);
            }

            @Override
            public void onFailed(String errorMsg) {
                view.showError(errorMsg);
            }

            @Override
            public void onDevFailed(String errorMsg) {
                view.showError(errorMsg);
            }
        });
    }
}
