/*
 * Lists StaffInfo entries, each drawn with the same item layout. onCreateViewHolder and
 * onBindViewHolder pass straight through to the public inflateViewHolder and bindViewHolder. Each
 * row shows the name in two text views and a fixed avatar, and tapping it shows a toast with its
 * position. setData replaces the list reference without notifying, so the caller must call a
 * notify method afterwards.
 */
package com.brivomex.imaster.exhibit.mine.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.company.model.StaffInfo;

import java.util.List;

public class StaffListAdapter extends RecyclerView.Adapter {

    protected Context context;
    protected List<StaffInfo> staffList;
    protected LayoutInflater inflater;

    public StaffListAdapter(Context context, List<StaffInfo> staffList) {
        this.context = context;
        this.staffList = staffList;

        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns this so a notify call can be chained, as in setData(list).notifyDataSetChanged().
     */
    public StaffListAdapter setData(List<StaffInfo> list) {
        staffList = list;
        return this;
    }

    public StaffViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        StaffViewHolder holder = new StaffViewHolder(inflater.inflate(R.layout.item_staff_deta, parent, false));
        return holder;
    }

    public void bindViewHolder(StaffViewHolder holder, final int position) {
        StaffInfo infoBean = staffList.get(position);
        holder.cityText.setText(infoBean.getName());
        // The second text is the name followed by the literal "00000", so a name X shows as
        // X00000.
        holder.citysText.setText(infoBean.getName() + "00000");
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound, not the current adapter
                // position.
                Toast.makeText(context, "pos:" + position, Toast.LENGTH_SHORT).show();
            }
        });

        holder.avatarImage.setImageResource(R.drawable.mrtx_icon);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bindViewHolder is never called while the list is
        // null.
        return staffList != null ? staffList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates StaffViewHolder.
        bindViewHolder((StaffViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Static, so a holder keeps no reference to the adapter; its views are looked up once, when it
     * is created.
     */
    public static class StaffViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        TextView cityText;
        TextView citysText;
        ImageView avatarImage;

        public StaffViewHolder(View view) {
            super(view);
            this.cityText = view.findViewById(R.id.tvCity);
            this.citysText = view.findViewById(R.id.tvCitys);
            this.avatarImage = view.findViewById(R.id.ivAvatar);
            this.contentView = view.findViewById(R.id.content);
        }

    }
}
