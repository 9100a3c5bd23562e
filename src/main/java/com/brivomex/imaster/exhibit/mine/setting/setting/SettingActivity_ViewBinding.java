/*
 * Wires a SettingActivity to its inflated layout. The constructor looks up each required view
 * under source and stores typed references in the activity's fields. It also attaches, to eleven
 * clickable rows, a debounced click listener that forwards to the activity's single onViewClicked
 * handler, and copies several string resources into activity fields. unbind reverses this by
 * nulling the activity's view fields and detaching every listener, so it must follow the
 * constructor and may run only once per binding.
 */
package com.brivomex.imaster.exhibit.mine.setting.setting;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is also the marker that the binding has been released.
     */
    private SettingActivity target;

    /**
     * Each of these fields keeps one clicked view so unbind can remove its listener, including
     * rows whose view the activity itself never stores.
     */
    private View viewSettingDemand;
    private View viewChangeRole;
    private View viewSettingInfo;
    private View viewChangeExhibit;
    private View viewSettingCard;
    private View viewSettingAbout;
    private View viewSettingFeedback;
    private View viewSettingDelete;
    private View viewSettingTerms;
    private View viewSettingLanguage;
    private View viewSettingUserTerms;

    /**
     * Must run on the main thread. source is the root view under which every id is searched. Any
     * id missing from the layout makes the Butterknife lookup throw, and the quoted description
     * names the field or method in the message.
     */
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Typed lookups cast the found view to the requested class, so a layout element of a
        // different type fails here instead of later in the activity.
        target.ivSettingAvatar = Utils.findRequiredViewAsType(source, R.id.iv_setting_avatar, "field 'ivSettingAvatar'", ImageView.class);
        target.tvSettingName = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'tvSettingName'", TextView.class);
        target.tvSettingGrade = Utils.findRequiredViewAsType(source, R.id.tv_setting_grade, "field 'tvSettingGrade'", TextView.class);
        target.tvSettingCompany = Utils.findRequiredViewAsType(source, R.id.tv_setting_company, "field 'tvSettingCompany'", TextView.class);
        target.tvCaching = Utils.findRequiredViewAsType(source, R.id.tv_caching, "field 'tvCaching'", TextView.class);
        target.mTextCurrentLanguage = Utils.findRequiredViewAsType(source, R.id.tv_setting_language_name, "field 'mTextCurrentLanguage'", TextView.class);
        // The demand, change-role and change-exhibit rows are both stored on the activity as
        // AutoRelativeLayout and made clickable, hence the combined description.
        view = Utils.findRequiredView(source, R.id.layout_setting_demand, "field 'layout_setting_demand' and method 'onViewClicked'");
        target.layout_setting_demand = Utils.castView(view, R.id.layout_setting_demand, "field 'layout_setting_demand'", AutoRelativeLayout.class);
        viewSettingDemand = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession. Every row
        // shares onViewClicked, so the handler must tell the rows apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_to_selectcharacter, "field 'mLayoutChangeRole' and method 'onViewClicked'");
        target.mLayoutChangeRole = Utils.castView(view, R.id.layout_setting_to_selectcharacter, "field 'mLayoutChangeRole'", AutoRelativeLayout.class);
        viewChangeRole = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_to_selectexhibit, "field 'mLayoutChangeExhibit' and method 'onViewClicked'");
        target.mLayoutChangeExhibit = Utils.castView(view, R.id.layout_setting_to_selectexhibit, "field 'mLayoutChangeExhibit'", AutoRelativeLayout.class);
        viewChangeExhibit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These are stored as plain View fields with no cast, since the divider views need no
        // specific widget type.
        target.view_selectexhibit_line = Utils.findRequiredView(source, R.id.layout_setting_to_selectexhibit_view, "field 'view_selectexhibit_line'");
        target.view_setting_line = Utils.findRequiredView(source, R.id.view_setting_line, "field 'view_setting_line'");
        target.tvSettingDemand = Utils.findRequiredViewAsType(source, R.id.tv_setting_demand, "field 'tvSettingDemand'", TextView.class);
        // From here the rows are only click targets: the activity gets no field for them, so the
        // private fields above are their only reference.
        view = Utils.findRequiredView(source, R.id.layout_setting_info, "method 'onViewClicked'");
        viewSettingInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_card, "method 'onViewClicked'");
        viewSettingCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_about, "method 'onViewClicked'");
        viewSettingAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_feedback, "method 'onViewClicked'");
        viewSettingFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_delete, "method 'onViewClicked'");
        viewSettingDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_terms, "method 'onViewClicked'");
        viewSettingTerms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_language, "method 'onViewClicked'");
        viewSettingLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_user_terms, "method 'onViewClicked'");
        viewSettingUserTerms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Strings are resolved once, from source's context at bind time, so they reflect that
        // context's configuration; a later language change does not update these fields unless the
        // activity is bound again.
        Resources res = source.getContext().getResources();
        target.mLanguageChinese = res.getString(R.string.language_setting_chinese_label);
        target.mLanguageEnglish = res.getString(R.string.language_setting_english_label);
        target.mTitleName = res.getString(R.string.setting_title_name);

        target.mDialogTitle = res.getString(R.string.dialog_tips);
        target.mDialogCancel = res.getString(R.string.dialog_btncancel);
        // The confirm label is read from dialog_exit, so the confirm button text comes from the
        // exit resource.
        target.mDialogConfirm = res.getString(R.string.dialog_exit);
        target.mDialogContent = res.getString(R.string.dialog_exit_content);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second call throws instead of silently passing, because target was nulled by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binding as released even if a later step fails.
        this.target = null;

        // After these assignments the activity no longer holds references into the bound view
        // hierarchy.
        target.ivSettingAvatar = null;
        target.tvSettingName = null;
        target.tvSettingGrade = null;
        target.tvSettingCompany = null;
        target.tvCaching = null;
        target.mTextCurrentLanguage = null;
        target.layout_setting_demand = null;
        target.mLayoutChangeRole = null;
        target.mLayoutChangeExhibit = null;
        target.view_selectexhibit_line = null;
        target.view_setting_line = null;
        target.tvSettingDemand = null;

        // Listeners are removed before the references are dropped. Each anonymous listener holds
        // the activity, so a listener left attached would keep the activity reachable from its
        // view.
        viewSettingDemand.setOnClickListener(null);
        viewSettingDemand = null;
        viewChangeRole.setOnClickListener(null);
        viewChangeRole = null;
        viewChangeExhibit.setOnClickListener(null);
        viewChangeExhibit = null;
        viewSettingInfo.setOnClickListener(null);
        viewSettingInfo = null;
        viewSettingCard.setOnClickListener(null);
        viewSettingCard = null;
        viewSettingAbout.setOnClickListener(null);
        viewSettingAbout = null;
        viewSettingFeedback.setOnClickListener(null);
        viewSettingFeedback = null;
        viewSettingDelete.setOnClickListener(null);
        viewSettingDelete = null;
        viewSettingTerms.setOnClickListener(null);
        viewSettingTerms = null;
        viewSettingLanguage.setOnClickListener(null);
        viewSettingLanguage = null;
        viewSettingUserTerms.setOnClickListener(null);
        viewSettingUserTerms = null;
    }
}
