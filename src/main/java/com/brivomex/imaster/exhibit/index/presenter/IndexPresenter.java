/*
 * Loads the data blocks of the home screen and reports them to IndexContract.IndexView. Each load
 * method builds its request and posts it through BaseNewRequest with an EFDataCallback typed to
 * the response. The returned Call is kept in its own field so that cancelRequests can cancel
 * whatever is still in flight. Calling the same load again overwrites that field, so only the
 * newest call of each kind can be cancelled. checkGuideStatus is the exception: it reads
 * preferences on a ThreadPoolManager executor instead of making a request.
 */
package com.brivomex.imaster.exhibit.index.presenter;

import android.content.Context;

import com.brivomex.imaster.baselib.utils.storage.preference.PreferencesUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolManager;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.index.IndexContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetExhibitionRequest;
import com.brivomex.imaster.exhibit.model.request.HomeConfigRequest;
import com.brivomex.imaster.exhibit.model.request.HomeLiveStateRequest;
import com.brivomex.imaster.exhibit.model.request.MeetingListRequest;
import com.brivomex.imaster.exhibit.model.request.PavilionRequest;
import com.brivomex.imaster.exhibit.model.response.GetExhibitionBean;
import com.brivomex.imaster.exhibit.model.response.HomeConfigData;
import com.brivomex.imaster.exhibit.model.response.HomeLiveStateResponse;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.model.response.PavilionBean;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class IndexPresenter implements IndexContract.IndexPresenter {
    private IndexContract.IndexView view;
    private retrofit2.Call meetingCall;
    private retrofit2.Call homeConfigCall;
    private retrofit2.Call pavilionCall;
    private Call homeLiveCall;
    private Call exhibitionCall;

    public IndexPresenter(IndexContract.IndexView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }


    @Override
    public void loadHomeConfig(final boolean isRefresh) {
        HomeConfigRequest request = new HomeConfigRequest();
        // On success, the view gets the data with the fixed arguments false and 0; onFailed and
        // onDevFailed both report the error with false.
        homeConfigCall = new com.brivomex.imaster.exhibit.model.request.BaseNewRequest<>(request).post(new EFDataCallback<HomeConfigData>(HomeConfigData.class) {
            @Override
            public void onDataSuccess(HomeConfigData data) {
                handleHomeConfig(data);
            }

            public void handleHomeConfig(HomeConfigData data) {
                if (IndexPresenter.this.view != null) {
                    IndexPresenter.this.view.onResponseSuccess(false, 0, data);
                }
            }

            @Override
            public void onFailed(String error) {
                if (view != null) {
                    view.onResponseFailed(false, error);
                }
            }

            @Override
            public void onDevFailed(String error) {
                if (view != null) {
                    view.onResponseFailed(false, error);
                }
            }
        });
    }

    @Override
    public void checkGuideStatus(Context context) {
        // A null context falls back to the App instance, so the preference calls below always have
        // a context.
        final Context guideContext = context == null ? App.getInstance() : context;
        ThreadPoolManager
                .getInstance()
                .getExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // With an unsupported language, the guide is marked as shown and the view
                        // is not called, so later checks in a supported language read the flag as
                        // true.
                        if (!LanguageUtils.isSupportedLanguage(guideContext)) {
                            PreferencesUtils.put(guideContext,
                                    "guide_home", true);
                            return;
                        }

                        int language = SharePreferHelper.getUserLoginLangugae();
                        // Only a stored login language of 1 continues; any other value returns
                        // without touching preferences or the view.
                        if (language != 1) {
                            return;
                        }
                        // The flag defaults to false when it has never been written. For example,
                        // a first run with a supported language and login language 1 gives hasShow
                        // false.
                        final boolean hasShow = (Boolean)
                                PreferencesUtils.get(guideContext,
                                        "guide_home",
                                        false);
                        // This runs on the executor's thread, so showGuideStatus is called from
                        // that thread, not from the caller's.
                        if (view != null) {
                            view.showGuideStatus(hasShow);
                        }
                    }
                });
    }

    @Override
    public void cancelRequests() {
        // Each field stays null until its load method has run once, hence the checks before
        // cancelling.
        if (homeConfigCall != null) {
            homeConfigCall.cancel();
        }
        if (meetingCall != null) {
            meetingCall.cancel();
        }
        if (pavilionCall != null) {
            pavilionCall.cancel();
        }
        if (homeLiveCall != null) {
            homeLiveCall.cancel();
        }
        if (exhibitionCall != null) {
            exhibitionCall.cancel();
        }
    }

    @Override
    public void loadMeetingList() {
        MeetingListRequest request = new MeetingListRequest();
        // onDevFailed runs the base class handling first, then reports to the view in the same way
        // as onFailed.
        meetingCall = new BaseNewRequest<>(request).post(new EFDataCallback<MeetingResponse>(MeetingResponse.class) {
            @Override
            public void onDataSuccess(MeetingResponse data) {
                handleMeetingResponse(data);
            }

            @Override
            public void onFailed(String error) {
                view.onMeetingListFailed(error);
            }

            public void handleMeetingResponse(MeetingResponse data) {
                if (view != null) {
                    view.onMeetingListResponse(data);
                }
            }

            @Override
            public void onDevFailed(String error) {
                super.onDevFailed(error);
                view.onMeetingListFailed(error);
            }
        });
    }

    @Override
    public void loadPavilionMap() {
        PavilionRequest request = PavilionRequest.createRequest();
        // The callback is built with the element class PavilionBean and true, is typed as
        // ArrayList<PavilionBean>, and hands the whole list to onPavilionMapResponse. onDevFailed
        // also runs the base handling before reporting.
        pavilionCall = new BaseNewRequest<>(request).post(new EFDataCallback<ArrayList<PavilionBean>>(PavilionBean.class, true) {
            @Override
            public void onDataSuccess(final ArrayList<PavilionBean> data) {
                handlePavilionList(data);
            }

            @Override
            public void onFailed(String error) {
                view.onPavilionMapResponseFailed(error);
            }

            public void handlePavilionList(ArrayList<PavilionBean> data) {
                if (view != null) {
                    view.onPavilionMapResponse(data);
                }
            }

            @Override
            public void onDevFailed(String error) {
                super.onDevFailed(error);
                view.onPavilionMapResponseFailed(error);
            }
        });
    }

    @Override
    public void loadHomeLiveState(String userAccountId) {
        HomeLiveStateRequest request = new HomeLiveStateRequest();
        // userAccountId is the only field set on the request before it is posted.
        request.userAccountId = userAccountId;
        homeLiveCall = new BaseNewRequest<>(request).post(new EFDataCallback<HomeLiveStateResponse>(HomeLiveStateResponse.class) {
            @Override
            public void onDataSuccess(HomeLiveStateResponse data) {
                handleHomeLiveState(data);
            }

            public void handleHomeLiveState(HomeLiveStateResponse data) {
                view.getHomeLiveStateSuccess(data);
            }

            @Override
            public void onFailed(String error) {
                view.getHomeLiveStateFailed(error);
            }

            @Override
            public void onDevFailed(String error) {
                view.getHomeLiveStateFailed(error);
            }
        });
    }
    /**
     * get exhibition info
     */
    @Override
    public void loadExhibition() {
        GetExhibitionRequest request = new GetExhibitionRequest();
        exhibitionCall = new BaseNewRequest<>(request).post(new EFDataCallback<GetExhibitionBean>(GetExhibitionBean.class) {
            @Override
            public void onDataSuccess(GetExhibitionBean data) {
               handleExhibition(data);
            }

            public void handleExhibition(GetExhibitionBean data) {
                // A null body is dropped, and the view then gets neither onSuccessExhibition nor
                // onFailedExhibition.
                if (data == null) {
                    return;
                }
                view.onSuccessExhibition(data);
            }

            @Override
            public void onFailed(String error) {
                view.onFailedExhibition(error);
            }

            @Override
            public void onDevFailed(String error) {
                view.onFailedExhibition(error);
            }
        });
    }


}
