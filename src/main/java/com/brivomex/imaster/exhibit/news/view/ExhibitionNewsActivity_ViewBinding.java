/*
 * Connects ExhibitionNewsActivity's mRecyclerNews field to the layout view rv_news_list_content,
 * failing at bind time if that view is missing, and clears the field on unbind. The target is set
 * to null during unbind, so a second unbind throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class ExhibitionNewsActivity_ViewBinding implements Unbinder {
  private ExhibitionNewsActivity target;

  @UiThread
  public ExhibitionNewsActivity_ViewBinding(ExhibitionNewsActivity target, View source) {
    this.target = target;

    target.mRecyclerNews = Utils.findRequiredViewAsType(source, R.id.rv_news_list_content, "field 'mRecyclerNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerNews = null;
  }
}
