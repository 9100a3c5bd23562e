/*
 * Abstract row holder that uses the view type given at construction to find either the secondary
 * view (type 1) or the primary view (type 2); for any other type, both stay null.
 */
package com.brivomex.imaster.exhibit.index.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleViewHolder extends RecyclerView.ViewHolder {

    public View primaryView;
    
    public View secondaryView;
    
    /**
     * The id getters run inside this super constructor, before subclass fields are initialized, so
     * they must return values that do not rely on those fields.
     */
    public FlexibleViewHolder(Context context, View view, int viewTypeView) {
        super(view);
        // Only the view belonging to the given item type is looked up
        switch (viewTypeView) {
            case 1:
                secondaryView = view.findViewById(getSecondaryViewId());
                break;
            case 2:
                primaryView = view.findViewById(getPrimaryViewId());
                break;
            default:
                break;
        }
    }
    
    public abstract int getSecondaryViewId();
    
    public abstract int getPrimaryViewId();
}
