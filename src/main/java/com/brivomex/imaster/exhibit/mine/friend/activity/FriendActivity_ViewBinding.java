/*
 * Fills FriendActivity's title field from a string resource. The View constructor reaches the
 * Context constructor through the view's context, and unbind has nothing to clear because no views
 * are held.
 */
package com.brivomex.imaster.exhibit.mine.friend.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;

public class FriendActivity_ViewBinding implements Unbinder {

  @Deprecated // Use {@link #FriendActivity_ViewBinding(FriendActivity, Context)}
  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target, Context context) {
    // Resource-based bindings.
    target.mTitle = context.getResources().getString(R.string.mine_item_friend);
  }

  /**
   * Empty because only a string resource was bound.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
