/*
 * Binds FriendAudienceFragment's RecyclerView from the inflated layout and releases it on unbind.
 * The binding keeps its target so it can clear the field exactly once.
 */
package com.brivomex.imaster.exhibit.mine.friend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class FriendAudienceFragment_ViewBinding implements Unbinder {
  private FriendAudienceFragment target;

  @UiThread
  public FriendAudienceFragment_ViewBinding(FriendAudienceFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks rv_mine_friend_audience.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_friend_audience, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAudienceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
