package com.brivomex.imaster.exhibit.mine.manual;

import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;

/**
 * The exhibitor manual screen as its presenter sees it.
 */
public class ManualContract {

    public interface ManualView {

        void showManual(SourceObtainManualResponse data);

        void showError(String msg);
    }
}
