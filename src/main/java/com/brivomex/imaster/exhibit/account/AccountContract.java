/*
 * Declares a presenter contract that adds only a parameterless refresh operation.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BaseMvpContract;

public interface AccountContract {

  interface AccountPresenter extends BaseMvpContract {
    void refresh();
  }
}
