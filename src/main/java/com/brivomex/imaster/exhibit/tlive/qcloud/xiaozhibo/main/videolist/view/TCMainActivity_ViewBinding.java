/*
 * Stores the content panel frame and the tab bar of TCMainActivity in its fields, searching under
 * the decor view by default, and clears those fields again in unbind.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;

public class TCMainActivity_ViewBinding implements Unbinder {
  private TCMainActivity target;

  @UiThread
  public TCMainActivity_ViewBinding(TCMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TCMainActivity_ViewBinding(TCMainActivity target, View source) {
    this.target = target;

    target.flChange = Utils.findRequiredViewAsType(source, R.id.contentPanel, "field 'flChange'", FrameLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tabaaahost, "field 'mTab'", EFTab.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCMainActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flChange = null;
    target.mTab = null;
  }
}
