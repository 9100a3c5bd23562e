/*
 * Turns the fragment's requests into network calls and routes each callback back to the view.
 * loadExhibitList builds an ExhibitorDetailExhibitListRequest and hands its result to the base
 * class's onLoadDataSuccess or onLoadDataFailed. toggleCollection picks an add or cancel request
 * from isSave and answers through the matching view callback. Both post through BaseNewRequest
 * with an EFDataCallback typed to the expected response class.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment.presenter

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback
import com.brivomex.imaster.exhibit.kotlin.fragment.contract.CollectionContract
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest
import com.brivomex.imaster.exhibit.model.request.ExhibitorDetailExhibitListRequest
import com.brivomex.imaster.exhibit.model.response.CollectionResponse
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse

class ExhibitorListPresenter(view: CollectionContract.CollectionView) : CollectionContract.CollectionPresenter(view) {

    /**
     * Kept nullable so every callback goes through a safe call and does nothing while this is
     * null.
     */
    private var view: CollectionContract.CollectionView? = view

    override fun loadExhibitList(exhibitorId: String, pageNum: Int) {
        val exhibitorDetailExhibitListRequest = ExhibitorDetailExhibitListRequest()
        exhibitorDetailExhibitListRequest.exhibitorId = exhibitorId
        exhibitorDetailExhibitListRequest.pageNum = pageNum

        BaseNewRequest(exhibitorDetailExhibitListRequest).post(object : EFDataCallback<ExhibitListResponse>(ExhibitListResponse::class.java) {

            override fun onDataSuccess(response: ExhibitListResponse?) {
                // Normal and developer failures both go to onLoadDataFailed with the same
                // arguments, so callers cannot tell them apart. On success the next-page flag and
                // list come straight from the response.
                onLoadDataSuccess(false, pageNum, 1,
                        response!!.isHasNextPage, response.list)
            }

            override fun onFailed(message: String?) {
                onLoadDataFailed(false, pageNum, 1, message)
            }

            override fun onDevFailed(message: String?) {
                onLoadDataFailed(false, pageNum, 1, message)
            }
        })
    }

    override fun toggleCollection(isSave: Boolean, dbId: String, subjectType: String, subjectId: String) {
        if (isSave) {
            // In this branch isSave is true, so the request factory always receives false here.
            val request = AddCollectionRequest.createCollectionRequest(!isSave, subjectType, subjectId, dbId)

            BaseNewRequest(request).post(object : EFDataCallback<CollectionResponse>(CollectionResponse::class.java) {
                override fun onDataSuccess(response: CollectionResponse) {
                    view?.onCallbackAddCollection(true, response.id, "")
                }

                override fun onFailed(message: String) {
                    view?.onCallbackAddCollection(false, "", message)
                }
            })
        } else {
            // In this branch isSave is false, so the cancel factory always receives true.
            val request = CancleCollectionRequest.createCollectionRequest(!isSave, subjectType, subjectId, dbId)

            BaseNewRequest(request).post(object : EFDataCallback<CollectionResponse>(CollectionResponse::class.java) {
                override fun onDataSuccess(response: CollectionResponse) {
                    view?.onCallbackCancelCollection(true, response.id, "")
                }

                override fun onFailed(message: String) {
                    // Unlike a failed add, which reports an empty id, a failed cancel hands the
                    // original dbId back to the view. A successful cancel reports the id from the
                    // response.
                    view?.onCallbackCancelCollection(false, dbId, message)
                }
            })
        }
    }

    /**
     * Nothing needs to be done at start, because each load is triggered by an explicit call from
     * the view.
     */
    override fun start() {

    }
}
