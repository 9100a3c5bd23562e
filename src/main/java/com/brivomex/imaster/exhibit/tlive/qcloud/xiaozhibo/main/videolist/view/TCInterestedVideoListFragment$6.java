/*
 * Handles taps on child views inside the list items of TCInterestedVideoListFragment. A tap enters
 * onItemChildClick, which packs the listener, view, position and a join point into an AjcClosure1
 * and passes it, with the method's SingleClick annotation, to SingleClickAspectJ.aroundClickPoint.
 * If the aspect proceeds, the closure calls onItemChildClick_aroundBody0, which branches on the
 * view id. The static join point is built once when the class loads, and the annotation is looked
 * up on the first click and then kept. The handler reads the fragment's mContext, mDataSource and
 * rl_live_video_layout.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.view.View;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.point.SingleClick;
import com.brivomex.imaster.exhibit.point.SingleClickAspectJ;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.TCVideoAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.exhibit.utils.ShareLinkUtils;
import com.brivomex.imaster.exhibit.utils.ShareUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class TCInterestedVideoListFragment$6 implements TCVideoAdapter.OnItemChildClickListener {
  /**
   * Shared by all instances and set in the static initializer, so it exists before any click.
   */
  private static JoinPoint.StaticPart onItemChildClickJoinPoint;
  final TCInterestedVideoListFragment fragment;
  /**
   * Null until the first click looks it up by reflection; later clicks reuse it.
   */
  private static Annotation singleClickAnnotation;

  static {
    initJoinPoints();
  }

  TCInterestedVideoListFragment$6(TCInterestedVideoListFragment fragment) {
    this.fragment = fragment;
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("TCInterestedVideoListFragment.java", TCInterestedVideoListFragment$6.class);
    onItemChildClickJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onItemChildClick", "com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCInterestedVideoListFragment$6", "android.view.View:int", "view:position", "", "void"), 321);
  }


  static final void onItemChildClick_aroundBody0(TCInterestedVideoListFragment$6 listener, View view, int position, JoinPoint joinPoint) {
    // The all_item_layout case has no body and falls into the invite case, so both open the live.
    // When ClickUtils.isFastClick() is true, each handled case returns early.
    switch (view.getId()) {
      case R.id.ll_live_want:
        if (ClickUtils.isFastClick()) {
          return;
        }
        break;
      case R.id.all_item_layout://点击直播 看直播

      case R.id.tv_live_exhibits_invite:
        if (ClickUtils.isFastClick()) {
          return;
        }
        AppConfig.openLive(listener.fragment.mContext, listener.fragment.mDataSource.get(position).getId(), false);
        break;
      case R.id.tl_live_share_bg://分享
        if (ClickUtils.isFastClick()) {
          return;
        }
        // The URL is built once from the item id before the popup opens, and the option lambda
        // captures it.
        String shareUrl = TCLiveShareUtils.createShareUrl(listener.fragment.mContext,
            String.valueOf(listener.fragment.mDataSource.get(position).getId()));
        SharePopWindow sharePopWindow = new SharePopWindow(listener.fragment.mContext, 1);
        sharePopWindow.show(listener.fragment.rl_live_video_layout);
        sharePopWindow.setOnItemClickListener((popView, clickType) -> {
          // Types 0 and 1 are passed on to ShareUtils as the share target, 3 copies the link, and
          // other values do nothing; mDataSource is read at position when the option is picked,
          // not when the popup opened.
          if (clickType == 0 || clickType == 1) {
            ShareUtils.share(listener.fragment.mContext,
                listener.fragment.mDataSource.get(position).getShareImgUrl(),
                clickType,
                listener.fragment.mDataSource.get(position).getLiveName(),
                listener.fragment.mDataSource.get(position).getLiveDesc(),
                shareUrl,
                3,
                listener.fragment.mDataSource.get(position).getId() + "");
          } else if (clickType == 3) {
            ShareLinkUtils.copyLink(listener.fragment.mContext, shareUrl);
          }
        });
        break;
      default:
        break;
    }
  }

  // Routes the click through the SingleClick aspect before running the handler above.
  @SingleClick
  @Override
  public void onItemChildClick(View view, int position) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onItemChildClickJoinPoint, this,
          this, view, Conversions.intObject(position));
      SingleClickAspectJ aspectOf = SingleClickAspectJ.aspectOf();
      Object[] state = new Object[4];
      state[0] = this;
      state[1] = view;
      state[2] = Conversions.intObject(position);
      state[3] = joinPoint;
      ProceedingJoinPoint linkClosureAndJoinPoint = new TCInterestedVideoListFragment$6$AjcClosure1(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = singleClickAnnotation;
      if (annotation == null) {
        annotation = TCInterestedVideoListFragment$6.class.getDeclaredMethod("onItemChildClick", View.class, int.class).getAnnotation(SingleClick.class);
        singleClickAnnotation = annotation;
      }
      aspectOf.aroundClickPoint(linkClosureAndJoinPoint, (SingleClick) annotation);
    } catch (Throwable throwable) {
      // Any throwable from the aspect or the handler leaves through rethrow unchanged, checked
      // ones included, even though this method declares none.
      throw rethrow(throwable);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
