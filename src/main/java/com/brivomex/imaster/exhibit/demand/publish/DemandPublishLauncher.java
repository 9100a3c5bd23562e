package com.brivomex.imaster.exhibit.demand.publish;

import android.app.Activity;
import android.widget.Toast;

import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SelectActorV2Request;
import com.brivomex.imaster.exhibit.model.response.DemandActorData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the demand publish screen for the user's role. An exhibitor writes to the visitors at once;
 * a visitor's demand goes to exhibitors, so the exhibitors answering the filter (none chosen: all
 * of the exhibition) are fetched first and handed over as the draft's receivers.
 */
public class DemandPublishLauncher {

    public static void open(final Activity activity) {
        if (!UserHelper.getInstance().isAudience()) {
            DemandPublishActivity.start(activity, new ArrayList<>(), new ArrayList<>(), newDraft());
            return;
        }
        final ArrayList<FilterExhibitorData> questions = new ArrayList<>();
        SelectActorV2Request data = new SelectActorV2Request();
        data.setQuestionList(questions);
        new BaseNewRequest(data).post(new EFDataCallback(DemandActorData.class, true) {
            @Override
            public void onDataSuccess(Object result) {
                List<DemandActorData> actors = (List<DemandActorData>) result;
                if (CollectionUtils.isEmpty(actors)) {
                    Toast.makeText(activity, R.string.publish_demand_tip_exhibitor_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                DemandModel model = newDraft();
                model.actorIds = new ArrayList<>();
                model.actorNames = new ArrayList<>();
                for (DemandActorData actor : actors) {
                    model.actorIds.add(actor.getId());
                    model.actorNames.add(actor.getAtrName());
                }
                model.exhibitors = questions;
                DemandPublishActivity.start(activity, new ArrayList<>(), new ArrayList<>(), model);
            }

            @Override
            public void onFailed(String errMsg) {
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDevFailed(String errMsg) {
                super.onDevFailed(errMsg);
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An empty draft: the publish screen adds picked pictures and a video to its lists.
     */
    private static DemandModel newDraft() {
        DemandModel model = new DemandModel();
        model.imageItems = new ArrayList<>();
        model.imageFiles = new ArrayList<>();
        model.picturePaths = new ArrayList<>();
        return model;
    }
}
