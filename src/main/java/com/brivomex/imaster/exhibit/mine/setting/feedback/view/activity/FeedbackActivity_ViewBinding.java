/*
 * Wires FeedbackActivity's radio group, both radio buttons and the pager from the content view,
 * and resolves the title color once through ContextCompat. unbind nulls the four view fields and
 * leaves the color. It may be called only once per binding.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;
    
    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;
        
        // Each lookup throws if its id is absent from the layout or has another type, so the
        // activity fails at bind time rather than on first use.
        target.mRadioTitleSubmit = Utils.findRequiredViewAsType(source, R.id.rb_feedback_title_submit, "field 'mRadioTitleSubmit'", RadioButton.class);
        target.mRadioTitleHistory = Utils.findRequiredViewAsType(source, R.id.rb_feedback_title_history, "field 'mRadioTitleHistory'", RadioButton.class);
        target.mGroupTitleRoot = Utils.findRequiredViewAsType(source, R.id.rg_feedback_title_root, "field 'mGroupTitleRoot'", RadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_feedback_content, "field 'mViewPager'", NoScrollViewPager.class);
        
        target.mTitleNormalColor = ContextCompat.getColor(source.getContext(), R.color.title_color);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.mRadioTitleSubmit = null;
        target.mRadioTitleHistory = null;
        target.mGroupTitleRoot = null;
        target.mViewPager = null;
        
    }
}
