/*
 * Builds the filter form for one list type from questions fetched over the network and restores
 * the picks remembered for that type. The page id picks the show type, and the show type is both
 * the request parameter and the key in LabelSelectorNew. showQuestions keeps one TagFlowLayout per
 * question, and confirm relies on mAnswerViews and mQuestions sharing indices to turn selected
 * positions back into question and answer ids. reset only redraws the form; nothing is stored
 * until confirm, which saves the picks and then either returns them or opens the filtered list.
 */
package com.brivomex.imaster.exhibit.filter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.filter.entity.FilterQuestion;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.LabelSelectRequest;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.staff.visitor.view.activity.FilterVisitorActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The filter screen: the questions of one list type (API.LABEL_SELECT_V2) with their answers to
 * pick. "pageId" names the list: 10 exhibitors, 11 exhibits, 12 exhibitors for the audience's
 * finder, 13 visitors (exhibitor staff), 15 activities. Confirm
 * remembers the picks for the list type (until clearFilterCache) and, when opened for a result,
 * returns them as "data" (the picked names) and as the list "dataFilter" (also "filterData");
 * opened on its own, it shows the filtered list: visitors in FilterVisitorActivity, exhibitors and
 * exhibits in FindActorActivity.
 */
public class FilterV2Activity extends EFBaseActivity {

    public static final String EXTRA_PAGE_ID = "pageId";
    public static final String EXTRA_TEXT = "data";
    public static final String EXTRA_DATA_FILTER = "dataFilter";
    public static final String EXTRA_FILTER_DATA = "filterData";

    /**
     * Page 12 has no case of its own in showTypeOf, so it falls to the exhibitor filter type and
     * shares remembered picks with page 10.
     */
    public static final int PAGE_EXHIBITOR = 10;
    public static final int PAGE_EXHIBIT = 11;
    public static final int PAGE_FIND_EXHIBITOR = 12;
    public static final int PAGE_VISITOR = 13;
    public static final int PAGE_ACTIVITY = 15;

    public static final String ACTIVITY_LIST = "ACTIVITY_LIST";

    private LinearLayout mQuestionLayout;
    private EFEmptyView mEmptyView;
    private String mShowType;
    private int mPageId;
    private List<FilterQuestion> mQuestions = new ArrayList<>();
    /**
     * Index q holds the tag view of mQuestions.get(q). showQuestions rebuilds both together so
     * confirm can pair them.
     */
    private final List<TagFlowLayout> mAnswerViews = new ArrayList<>();

    /**
     * Forgets the picks remembered for the list type (ACTOR_LIST, PRODUCT_LIST, PERSON_LIST...).
     */
    public static void clearFilterCache(String showType) {
        // Stores null rather than removing the key, which get reports the same way as a type never
        // filtered, so the next form opens with nothing picked.
        LabelSelectorNew.getInstance().put(showType, null);
    }

    /**
     * The ids of the picked answers, comma separated ("" for none): the tags the export screen
     * sends for a filtered list.
     */
    public static String answerIdsOf(List<FilterExhibitorData> filter) {
        // Collects the answer ids of every entry in order, skipping entries without ids. For
        // entries with [a1, a2] and [b1] the result is "a1,a2,b1"; a null or empty list gives "".
        List<String> ids = new ArrayList<>();
        if (filter != null) {
            for (FilterExhibitorData data : filter) {
                if (data.getAnswerIds() != null) ids.addAll(data.getAnswerIds());
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * Maps 11, 13 and 15 to their own types; every other id, including 10, 12 and unknown values,
     * falls to the exhibitor filter type.
     */
    public static String showTypeOf(int pageId) {
        switch (pageId) {
            case PAGE_EXHIBIT:
                return LabelSelectRequest.EXHIBIT_FILTER;
            case PAGE_VISITOR:
                return LabelSelectRequest.PERSON_LIST;
            case PAGE_ACTIVITY:
                return ACTIVITY_LIST;
            default:
                return LabelSelectRequest.EXHIBITOR_FILTER;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_v2);
        initToolbar(R.drawable.back, getString(R.string.filter_title), true).setNavigationOnClickListener(v -> finish());
        // A missing extra is treated as the exhibitor list.
        mPageId = getIntent().getIntExtra(EXTRA_PAGE_ID, PAGE_EXHIBITOR);
        mShowType = showTypeOf(mPageId);
        mQuestionLayout = findViewById(R.id.ll_filter_questions);
        mEmptyView = findViewById(R.id.ev_filter_state);
        findViewById(R.id.tv_filter_reset).setOnClickListener(v -> reset());
        findViewById(R.id.tv_filter_confirm).setOnClickListener(v -> confirm());
        loadQuestions();
    }

    private void loadQuestions() {
        mEmptyView.showLoading();
        // The show type is both what the request asks for and, in onDataSuccess, the key for
        // reading the remembered picks back.
        new BaseNewRequest<>(new LabelSelectRequest(mShowType)).post(new EFDataCallback<List<FilterQuestion>>(FilterQuestion.class, true) {
            @Override
            public void onDataSuccess(List<FilterQuestion> data) {
                // Results arriving after the screen started finishing are dropped, so views are
                // not updated on a closing activity.
                if (isFinishing()) return;
                // An empty answer shows the empty state and leaves mQuestions and the form as they
                // were.
                if (CollectionUtils.isEmpty(data)) {
                    mEmptyView.showEmpty();
                    return;
                }
                mEmptyView.hide();
                mQuestions = data;
                showQuestions(LabelSelectorNew.getInstance().get(mShowType));
            }

            @Override
            public void onFailed(String message) {
                if (isFinishing()) return;
                // The error view's retry reruns the whole load, starting with the loading state.
                mEmptyView.showError(message, v -> loadQuestions());
            }

            @Override
            public void onDevFailed(String message) {
                // Developer-level failures get the same error view and retry as ordinary failures.
                onFailed(message);
            }
        });
    }

    /**
     * One block a question: its name and its answers as tags, the remembered picks selected.
     */
    private void showQuestions(List<FilterExhibitorData> picked) {
        // Both the layout and mAnswerViews are cleared first, so repeated calls (such as reset)
        // rebuild the form without leaving stale blocks or misaligned indices.
        mQuestionLayout.removeAllViews();
        mAnswerViews.clear();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (FilterQuestion question : mQuestions) {
            View block = inflater.inflate(R.layout.item_filter_question, mQuestionLayout, false);
            ((TextView) block.findViewById(R.id.tv_filter_question)).setText(question.getName());
            TagFlowLayout answerView = block.findViewById(R.id.tfl_filter_answers);
            // A question without answers gets an empty tag list. Its selection then stays empty,
            // and confirm skips it before calling getAnswers().
            final List<FilterQuestion.Answer> answers = question.getAnswers() == null ? new ArrayList<>() : question.getAnswers();
            TagAdapter<FilterQuestion.Answer> adapter = new TagAdapter<FilterQuestion.Answer>(answers) {
                @Override
                public View getView(FlowLayout parent, int position, FilterQuestion.Answer answer) {
                    TextView tag = (TextView) LayoutInflater.from(FilterV2Activity.this)
                            .inflate(R.layout.item_filter_answer, parent, false);
                    tag.setText(answer.getName());
                    return tag;
                }
            };
            // Preselection is by position in answers, derived from the picked ids rather than
            // stored positions, so the picks survive answers being reordered.
            adapter.setSelectedList(pickedPositions(question, answers, picked));
            answerView.setAdapter(adapter);
            mQuestionLayout.addView(block);
            mAnswerViews.add(answerView);
        }
    }

    /**
     * Returns the positions in answers whose ids appear in any picked entry for this question's
     * id. Entries for q1 with ids [x, z] against answers [x, y, z] give {0, 2}. Ids no longer
     * offered are ignored, and several entries for the same question combine.
     */
    private static Set<Integer> pickedPositions(FilterQuestion question, List<FilterQuestion.Answer> answers, List<FilterExhibitorData> picked) {
        Set<Integer> positions = new HashSet<>();
        if (picked == null) return positions;
        for (FilterExhibitorData data : picked) {
            if (!TextUtils.equals(data.getQuestionId(), question.getId()) || data.getAnswerIds() == null) continue;
            for (int i = 0; i < answers.size(); i++) {
                if (data.getAnswerIds().contains(answers.get(i).getId())) {
                    positions.add(i);
                }
            }
        }
        return positions;
    }

    private void reset() {
        // Clears the form only. The remembered picks in LabelSelectorNew change only if the user
        // then confirms.
        showQuestions(null);
    }

    private void confirm() {
        // One entry per question with at least one pick. A pick of positions 0 and 2, with ids c1,
        // c3 and names A, C, becomes questionId, [c1, c3] and tagNames [A, C], and "A,C" is added
        // to names.
        ArrayList<FilterExhibitorData> filter = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int q = 0; q < mAnswerViews.size(); q++) {
            FilterQuestion question = mQuestions.get(q);
            Set<Integer> selected = mAnswerViews.get(q).getSelectedList();
            // Questions with nothing selected add nothing, so an untouched form yields an empty
            // list.
            if (selected.isEmpty()) continue;
            FilterExhibitorData data = new FilterExhibitorData();
            data.setQuestionId(question.getId());
            List<String> answerIds = new ArrayList<>();
            // Positions are walked in answer order, so ids and names keep the order shown on
            // screen, not the order they were tapped.
            for (int i = 0; i < question.getAnswers().size(); i++) {
                if (selected.contains(i)) {
                    answerIds.add(question.getAnswers().get(i).getId());
                    data.tagNames.add(question.getAnswers().get(i).getName());
                }
            }
            data.setAnswerIds(answerIds);
            names.addAll(data.tagNames);
            filter.add(data);
        }
        // An empty selection is stored as null, the same state clearFilterCache leaves.
        LabelSelectorNew.getInstance().put(mShowType, filter.isEmpty() ? null : filter);
        // getCallingActivity is null unless the screen was started for a result, which decides
        // between opening a list and returning the picks.
        if (getCallingActivity() == null) {
            if (LabelSelectRequest.PERSON_LIST.equals(mShowType)) {
                FilterVisitorActivity.start(this, filter);
            } else {
                // Only page 11 opens the exhibit position; every other non-visitor page opens the
                // exhibitor position.
                FindActorActivity.start(this, mPageId == PAGE_EXHIBIT ? FindActorActivity.POSITION_EXHIBIT
                        : FindActorActivity.POSITION_EXHIBITOR, filter);
            }
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_TEXT, TextUtils.join(",", names));
            data.putParcelableArrayListExtra(EXTRA_DATA_FILTER, filter);
            // The same list goes under both keys. The screen still finishes with RESULT_OK when
            // nothing was picked, returning "" and empty lists.
            data.putParcelableArrayListExtra(EXTRA_FILTER_DATA, filter);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
