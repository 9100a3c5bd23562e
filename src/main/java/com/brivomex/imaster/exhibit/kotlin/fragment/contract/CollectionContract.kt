/*
 * Declares the view and presenter pair for the exhibit-list fragment, which loads pages of an
 * exhibitor's exhibits and adds or cancels collections, reporting results back through the two
 * view callbacks.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment.contract

import com.brivomex.imaster.baselib.base.BasePresenter
import com.brivomex.imaster.baselib.base.BaseView

class CollectionContract {

    interface CollectionView : BaseView<CollectionPresenter> {
        fun onCallbackAddCollection(success: Boolean, id: String, msg: String)

        fun onCallbackCancelCollection(success: Boolean, id: String, msg: String)
    }

    /**
     * The view is taken as Any and cast to BaseView<*>, so passing anything else fails with
     * ClassCastException at construction.
     */
    abstract class CollectionPresenter(view: Any) : BasePresenter(view as BaseView<*>) {

        abstract fun loadExhibitList(exhibitorId: String, pageNum: Int)

        abstract fun toggleCollection(isSave: Boolean, dbId: String, subjectType: String, subjectId: String)
    }

}
