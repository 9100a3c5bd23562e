package com.brivomex.imaster.baselib.base;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.exhibit.R;

/**
 * Base of the app's activities. setContentView puts the screen's layout under a toolbar
 * (R.layout.base_activity), which stays hidden until initToolbar sets it up.
 * <p>
 * The toolbar shows the title in its own title place, next to the navigation icon (so
 * Toolbar.setTitle changes it), or, once the sub title is enabled, centred in the sub title place.
 * Entries added with addRightIcon sit at its right end.
 */
public class BaseActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private View mToolbarLine;
    private TextView mSubTitleView;
    private LinearLayout mRightLayout;
    private View mTitleView;

    private String mTitle;
    private boolean mShowTitle = true;
    private String mSubTitleName;
    private boolean mSubTitleEnable;

    private Dialog mProgressDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.base_activity);
        mToolbar = findViewById(R.id.base_toolbar);
        mToolbarLine = findViewById(R.id.base_toolbar_line);
        mSubTitleView = findViewById(R.id.base_toolbar_sub_title);
        mRightLayout = findViewById(R.id.base_toolbar_right);
        mTitleView = null;
        FrameLayout content = findViewById(R.id.base_content);
        // Index 0 keeps the state view of EFBaseActivity above the screen's layout.
        content.addView(LayoutInflater.from(this).inflate(layoutResID, content, false), 0);
    }

    /**
     * Shows the toolbar with a title text. navigationIcon 0 means no navigation icon; showLine
     * shows the line under the toolbar. The returned toolbar takes the navigation click listener.
     */
    public Toolbar initToolbar(int navigationIcon, String title, boolean showLine) {
        setupToolbar(navigationIcon, showLine, true);
        if (mTitleView != null) {
            mToolbar.removeView(mTitleView);
            mTitleView = null;
        }
        mTitle = title;
        refreshTitle();
        return mToolbar;
    }

    public Toolbar initToolbar(int navigationIcon, View titleView, boolean showLine) {
        return initToolbar(navigationIcon, titleView, showLine, true);
    }

    /**
     * Like the text form, with titleView filling the title area instead of a title text (null: no
     * view). showTitle false also keeps the toolbar's own title place empty; a sub title still
     * shows.
     */
    public Toolbar initToolbar(int navigationIcon, View titleView, boolean showLine, boolean showTitle) {
        setupToolbar(navigationIcon, showLine, showTitle);
        if (mTitleView != null) {
            mToolbar.removeView(mTitleView);
        }
        mTitleView = titleView;
        if (titleView != null) {
            mToolbar.addView(titleView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mTitle = null;
        refreshTitle();
        return mToolbar;
    }

    private void setupToolbar(int navigationIcon, boolean showLine, boolean showTitle) {
        mToolbar.setVisibility(View.VISIBLE);
        if (navigationIcon != 0) {
            mToolbar.setNavigationIcon(navigationIcon);
        } else {
            mToolbar.setNavigationIcon(null);
        }
        mToolbarLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
        mShowTitle = showTitle;
    }

    /**
     * Sets the centred sub title and shows it in place of the title.
     */
    public void initSubTitleName(String name) {
        mSubTitleName = name;
        mSubTitleEnable = true;
        refreshTitle();
    }

    /**
     * true shows the title centred in the sub title place (or the name given to initSubTitleName);
     * false shows it in the toolbar's own title place again.
     */
    public void setSubTitleEnable(boolean enable) {
        mSubTitleEnable = enable;
        refreshTitle();
    }

    private void refreshTitle() {
        mToolbar.setTitle(mShowTitle && !mSubTitleEnable ? mTitle : null);
        mSubTitleView.setText(mSubTitleName != null ? mSubTitleName : mTitle);
        mSubTitleView.setVisibility(mSubTitleEnable ? View.VISIBLE : View.GONE);
    }

    public void hiddenToolBar() {
        mToolbar.setVisibility(View.GONE);
        mToolbarLine.setVisibility(View.GONE);
    }

    /**
     * Colours the toolbar: textColor for the title and sub title, backgroundColor behind them.
     */
    public void initThemeColor(int textColor, int backgroundColor) {
        mToolbar.setTitleTextColor(textColor);
        mSubTitleView.setTextColor(textColor);
        mToolbar.setBackgroundColor(backgroundColor);
    }

    /**
     * Adds an entry at the right end of the toolbar, after those added before: its title as a text
     * in the theme colour, or its icon when it has no title.
     */
    public void addRightIcon(ToolbarMenuItem item) {
        View view;
        if (!TextUtils.isEmpty(item.getTitle())) {
            TextView textView = new TextView(this);
            textView.setText(item.getTitle());
            textView.setTextSize(15);
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            textView.setGravity(Gravity.CENTER);
            view = textView;
        } else {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(item.getIconRes());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            view = imageView;
        }
        int padding = getResources().getDimensionPixelSize(R.dimen.base_toolbar_item_padding);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(item.getOnClickListener());
        mRightLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the progress dialog with msg, or changes the message of the one showing. The back key
     * closes it unless the caller sets a key listener on getProgressDialog.
     */
    public void startProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setContentView(R.layout.base_progress_dialog);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        TextView message = mProgressDialog.findViewById(R.id.base_progress_message);
        message.setText(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void stopProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The dialog of startProgressDialog; null before the first call.
     */
    public Dialog getProgressDialog() {
        return mProgressDialog;
    }

    @Override
    protected void onDestroy() {
        stopProgressDialog();
        super.onDestroy();
    }
}
