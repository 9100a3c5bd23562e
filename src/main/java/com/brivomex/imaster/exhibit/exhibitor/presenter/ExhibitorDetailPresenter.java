package com.brivomex.imaster.exhibit.exhibitor.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorDetailContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorDetailRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Loads an exhibitor's detail and toggles the exhibitor as a favourite (subject type ACTOR). After
 * detachView no answer reaches the screen and the running requests are cancelled.
 */
public class ExhibitorDetailPresenter {

    private ExhibitorDetailContract.DetailView mView;
    private final List<Call<?>> mCalls = new ArrayList<>();

    public ExhibitorDetailPresenter(ExhibitorDetailContract.DetailView view) {
        mView = view;
    }

    public void getExhibitorDetail(String id) {
        mCalls.add(new BaseNewRequest<>(ExhibitorDetailRequest.create(id)).post(new EFDataCallback<ExhibitorDetailResponse>(ExhibitorDetailResponse.class) {
            @Override
            public void onDataSuccess(ExhibitorDetailResponse data) {
                if (mView != null) {
                    mView.getExhibitorDetailSuccess(data);
                }
            }

            @Override
            public void onFailed(String message) {
                if (mView != null) {
                    mView.getExhibitorDetailFailed(message);
                }
            }

            @Override
            public void onDevFailed(String message) {
                onFailed(message);
            }
        }));
    }

    /**
     * collected is the exhibitor's present state: true removes the favourite collectId, false adds
     * one.
     */
    public void toggleCollection(String collectId, String actorId, boolean collected) {
        mCalls.add(CollectListPresenter.changeCollection(!collected, collectId, "ACTOR", actorId, () -> mView));
    }

    public void detachView() {
        mView = null;
        for (Call<?> call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
    }
}
