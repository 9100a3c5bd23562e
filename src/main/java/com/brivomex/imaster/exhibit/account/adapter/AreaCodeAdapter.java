/*
 * Shows a list of area codes in a RecyclerView, one row per entry with its name and a
 * plus-prefixed dialing prefix, and reports a tapped row through a listener. onCreateViewHolder
 * and onBindViewHolder delegate to the public createItemViewHolder and bindItem, which subclasses
 * can override. The list can be replaced through setAreaCodes, and the item count falls back to
 * zero when no list is set.
 */
package com.brivomex.imaster.exhibit.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.request.AreaCodeBean;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class AreaCodeAdapter extends RecyclerView.Adapter{

    protected Context context;
    protected List<AreaCodeBean> areaCodes;
    protected LayoutInflater inflater;
    /**
     * Must be set through setOnItemClickListener before any row is tapped, since the row click
     * handler calls it directly.
     */
    private OnItemClickListener itemClickListener;

    public AreaCodeAdapter(Context context, List<AreaCodeBean> areaCodes){
        this.context = context;
        this.areaCodes = areaCodes;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference and returns this for chaining; it does not notify the RecyclerView,
     * so the caller must trigger a refresh for the new list to appear.
     */
    public AreaCodeAdapter setAreaCodes(List<AreaCodeBean> areaCodes) {
        this.areaCodes = areaCodes;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because every holder comes from createItemViewHolder, which is typed to
        // return AreaCodeViewHolder.
        bindItem((AreaCodeViewHolder)holder, position);
    }

    public AreaCodeViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        return new AreaCodeViewHolder(inflater.inflate(R.layout.item_area_code, parent, false));
    }

    public void bindItem(AreaCodeViewHolder holder, final int position){
        final AreaCodeBean areaCode = areaCodes.get(position);
        holder.areaNameView.setText(areaCode.getAreaName());
        // For a prefix of 86 the row shows +86; a null prefix would show +null.
        String prefix = String.format("+%s", areaCode.getPrefix());
        holder.prefixView.setText(prefix);
        // The handler captures areaCode, so a tap reports the bean bound here even if the row's
        // position later changes.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, areaCode);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty, so no row is bound until a list is supplied.
        return null != areaCodes ? areaCodes.size() : 0;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, AreaCodeBean areaCodeBean);
    }

    /**
     * Looks up the three row views once for each inflated row, so binding only sets text and a
     * click listener.
     */
    public static class AreaCodeViewHolder extends RecyclerView.ViewHolder {

        TextView areaNameView;
        TextView prefixView;
        AutoRelativeLayout contentLayout;

        public AreaCodeViewHolder(final View itemView) {
            super(itemView);
            areaNameView = (TextView)itemView.findViewById(R.id.area_code_name);
            prefixView = (TextView)itemView.findViewById(R.id.area_code);
            contentLayout = (AutoRelativeLayout)itemView.findViewById(R.id.area_code_content);
        }
    }
}
