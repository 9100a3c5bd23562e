/*
 * Wires a CollectionExhibitorActivity to its layout. The constructor stores the fragment container
 * and the tab bar from the given root view in the activity's fields, and copies the title and the
 * three tab labels from resources. unbind clears the two view fields and fails if it is called a
 * second time.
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

public class CollectionExhibitorActivity_ViewBinding implements Unbinder {
  private CollectionExhibitorActivity target;

  @UiThread
  public CollectionExhibitorActivity_ViewBinding(CollectionExhibitorActivity target,
      View source) {
    this.target = target;

    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_collection, "field 'mTab'", EFTab.class);
    // The strings are read through the root view's context, so they follow its configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrExhibitor = res.getString(R.string.search_type_exhibitors);
    target.mStrExhibit = res.getString(R.string.search_type_exhibits);
    target.mStrActive = res.getString(R.string.text_active_title);
    target.mTitle = res.getString(R.string.mine_item_collection);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionExhibitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the check above; the string fields
    // are left as they are.
    this.target = null;

    target.flChange = null;
    target.mTab = null;
  }
}
