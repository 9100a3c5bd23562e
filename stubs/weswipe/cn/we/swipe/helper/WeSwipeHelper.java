// Stand-in for WeSwipe's WeSwipeHelper: only the members this app calls (its callback interface).
package cn.we.swipe.helper;

import android.view.View;

public final class WeSwipeHelper {

    private WeSwipeHelper() {
    }

    /** Implemented by a swipeable row's view holder. */
    public interface SwipeLayoutTypeCallBack {

        /** How far, in pixels, the row can be swiped open. */
        float getSwipeWidth();

        /** The view that moves when the row is swiped. */
        View needSwipeLayout();

        /** The view that stays on screen when the row is swiped. */
        View onScreenView();
    }
}
