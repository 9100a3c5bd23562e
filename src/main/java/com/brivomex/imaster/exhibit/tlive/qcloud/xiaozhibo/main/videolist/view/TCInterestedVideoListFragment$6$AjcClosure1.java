/*
 * Lets the SingleClick aspect resume an intercepted item-child click: run unpacks the saved state
 * and calls the listener's real handler body.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TCInterestedVideoListFragment$6$AjcClosure1 extends AroundClosure {
  public TCInterestedVideoListFragment$6$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state order is listener, view, boxed position and join point, as packed by
    // onItemChildClick; the position is unboxed back to int here.
    TCInterestedVideoListFragment$6.onItemChildClick_aroundBody0((TCInterestedVideoListFragment$6) state[0],(View)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
