/*
 * Pager adapter over a fixed list of prebuilt ChildRecyclerView pages, each titled by the
 * membershipName at the same index in tabTitleList. destroyItem does nothing, so pages stay alive.
 * This is why instantiateItem first detaches a page still attached to the container.
 */
package com.brivomex.imaster.exhibit.mine.VIP.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import com.brivomex.imaster.exhibit.mine.VIP.view.ChildRecyclerView
import com.brivomex.imaster.exhibit.model.response.MemberRunctionPackageListResponse

class ViewListPagerAdapter(private val viewList: ArrayList<ChildRecyclerView>,
                           private val tabTitleList: List<MemberRunctionPackageListResponse>) : PagerAdapter()
{

    /**
     * tabTitleList needs at least as many entries as viewList, because position ranges up to
     * getCount.
     */
    override fun getPageTitle(position: Int): CharSequence? = tabTitleList[position].membershipName

    override fun instantiateItem(container: ViewGroup, position: Int): Any
    {
        val view = viewList[position]
        // Adding a view that still has a parent throws, so it is removed before being added again.
        if (container == view.parent) {
            container.removeView(view)
        }
        container.addView(view)
        return view
    }

    override fun getCount(): Int
    {
        return viewList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean
    {
        return view === obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any)
    {
    }
}
