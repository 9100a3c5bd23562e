/*
 * Fills the activity's view and string fields from the given root view and its resources, and
 * clears the view fields again on unbind.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;

public class CollectionAudienceActivity_ViewBinding implements Unbinder {
  private CollectionAudienceActivity target;

  @UiThread
  public CollectionAudienceActivity_ViewBinding(CollectionAudienceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or has another type, so
    // a layout change fails here rather than later.
    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_collection, "field 'mTab'", EFTab.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrVisitor = res.getString(R.string.search_type_visitor);
    target.mStrActive = res.getString(R.string.text_active_title);
    target.mTitle = res.getString(R.string.mine_item_collection);
    target.mTipDateUnable = res.getString(R.string.work_invite_unable);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAudienceActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset; the strings stay on the activity.
    target.flChange = null;
    target.mTab = null;
  }
}
