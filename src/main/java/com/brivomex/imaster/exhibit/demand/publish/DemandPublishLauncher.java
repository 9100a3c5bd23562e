package com.brivomex.imaster.exhibit.demand.publish;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SelectActorV2Request;
import com.brivomex.imaster.exhibit.model.request.TagData;
import com.brivomex.imaster.exhibit.model.response.DemandActorData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishing a demand from the calling screen, which hands its results to onActivityResult: the
 * receivers are chosen first on the filter screen (a visitor picks exhibitor labels, an exhibitor
 * visitor labels), then the publish screen opens with the draft. A visitor's demand goes to the
 * exhibitors answering the picks (none picked: all of the exhibition), fetched first; a pick
 * that no exhibitor answers keeps the user on the choice. The publish screen's pencil (result
 * 120) returns the draft, and the choice opens again for it.
 */
public class DemandPublishLauncher {

    private static final int REQUEST_CHOICE = 131;
    private static DemandModel draft;

    public static void open(Activity activity) {
        draft = newDraft();
        openChoice(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == 130 && resultCode == 120) {
            draft = (DemandModel) data.getSerializableExtra("demandModel");
            openChoice(activity);
        } else if (requestCode == REQUEST_CHOICE && resultCode == Activity.RESULT_OK) {
            if (draft == null) {
                draft = newDraft();
            }
            publish(activity, data.getParcelableArrayListExtra(FilterV2Activity.EXTRA_DATA_FILTER));
        }
    }

    private static void openChoice(Activity activity) {
        activity.startActivityForResult(new Intent(activity, FilterV2Activity.class).putExtra(FilterV2Activity.EXTRA_PAGE_ID,
                UserHelper.getInstance().isAudience() ? FilterV2Activity.PAGE_EXHIBITOR : FilterV2Activity.PAGE_VISITOR), REQUEST_CHOICE);
    }

    private static void publish(final Activity activity, final ArrayList<FilterExhibitorData> questions) {
        if (!UserHelper.getInstance().isAudience()) {
            ArrayList<TagData> tags = new ArrayList<>();
            for (FilterExhibitorData question : questions) {
                for (int i = 0; i < question.tagNames.size(); i++) {
                    tags.add(new TagData(question.getAnswerIds().get(i), question.tagNames.get(i)));
                }
            }
            DemandPublishActivity.start(activity, tags, questions, draft);
            return;
        }
        SelectActorV2Request data = new SelectActorV2Request();
        data.setQuestionList(questions);
        new BaseNewRequest(data).post(new EFDataCallback(DemandActorData.class, true) {
            @Override
            public void onDataSuccess(Object result) {
                List<DemandActorData> actors = (List<DemandActorData>) result;
                if (CollectionUtils.isEmpty(actors)) {
                    Toast.makeText(activity, R.string.publish_demand_tip_exhibitor_empty, Toast.LENGTH_SHORT).show();
                    openChoice(activity);
                    return;
                }
                DemandModel model = draft;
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
