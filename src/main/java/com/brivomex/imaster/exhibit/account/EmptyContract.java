/*
 * Declares a placeholder view and presenter pair that add no methods of their own.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BaseMvpContract;

public class EmptyContract {
    public interface EmptyView {
    }

    public interface EmptyPresenter extends BaseMvpContract {
    }
}
