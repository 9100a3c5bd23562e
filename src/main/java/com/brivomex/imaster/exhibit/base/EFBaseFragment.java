package com.brivomex.imaster.exhibit.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.brivomex.imaster.baselib.base.BaseActivity;

/**
 * Base of the app's fragments. The subclass makes its own view in onCreateView; this keeps the
 * host as mContext, calls initData once the host is created, and passes the toolbar and progress
 * dialog calls on to the host when it is a BaseActivity.
 */
public abstract class EFBaseFragment extends Fragment {

    protected Context mContext;

    /**
     * Called from onActivityCreated, after the view exists.
     */
    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        }
    }

    /**
     * The fragment has left the screen: its page was swiped away or it was hidden.
     */
    protected void onInvisible() {
    }

    /**
     * Told whether the user has already seen this page's first-use guide; pages with a guide
     * override it.
     */
    public void showGuideStatus(boolean show) {
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void startProgressDialog(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startProgressDialog(msg);
        }
    }

    public void stopProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).stopProgressDialog();
        }
    }

    /**
     * Hides the host's toolbar, for pages that draw their own top bar.
     */
    public void hiddenToolBar() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hiddenToolBar();
        }
    }
}
