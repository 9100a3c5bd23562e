/*
 * Binds FootPrintActivity's tab view and three strings, the title and the two tab labels, from the
 * inflated layout and the app resources. unbind then releases the view reference.
 */
package com.brivomex.imaster.exhibit.mine.footprint.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;

public class FootPrintActivity_ViewBinding implements Unbinder {
  private FootPrintActivity target;

  @UiThread
  public FootPrintActivity_ViewBinding(FootPrintActivity target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_collection, "field 'mTab'", EFTab.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitle = res.getString(R.string.mint_item_foot);
    target.mStrExhibitor = res.getString(R.string.search_type_exhibitors);
    target.mStrExhibit = res.getString(R.string.search_type_exhibits);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootPrintActivity target = this.target;
    // A second unbind throws instead of passing silently. The target is cleared first, so the
    // binding keeps no activity reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view is nulled; the bound strings stay on the activity.
    target.mTab = null;
  }
}
