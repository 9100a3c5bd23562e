/*
 * Fills the bound fields of InstructionsActivity. The constructor looks up each of the five
 * TextViews by id under the source view and reads the instructions string from the source's
 * resources. unbind clears only the view fields and leaves the string in place. An instance can be
 * unbound once.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class InstructionsActivity_ViewBinding implements Unbinder {
  private InstructionsActivity target;

  @UiThread
  public InstructionsActivity_ViewBinding(InstructionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source layout, and the quoted
    // field name is used in that error message.
    target.useRules = Utils.findRequiredViewAsType(source, R.id.use_rules, "field 'useRules'", TextView.class);
    target.onePersonUse = Utils.findRequiredViewAsType(source, R.id.one_person_use, "field 'onePersonUse'", TextView.class);
    target.appliesOnlyTo = Utils.findRequiredViewAsType(source, R.id.applies_only_to, "field 'appliesOnlyTo'", TextView.class);
    target.finalRightOfInterpretation = Utils.findRequiredViewAsType(source, R.id.final_right_of_interpretation, "field 'finalRightOfInterpretation'", TextView.class);
    target.vipRestArea = Utils.findRequiredViewAsType(source, R.id.vip_rest_area, "field 'vipRestArea'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.instructions = res.getString(R.string.instructions);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionsActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently doing
    // nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useRules = null;
    target.onePersonUse = null;
    target.appliesOnlyTo = null;
    target.finalRightOfInterpretation = null;
    target.vipRestArea = null;
  }
}
