/*
 * Binds each FunctionList to a row showing an icon and a name, dimming the name when tag is
 * "BOTTOM_DATE". Glide loads the icon and shows a default drawable while loading and on failure. A
 * tap passes the function's code to the VipCallback given through setListener, if one is set.
 */
package com.brivomex.imaster.exhibit.mine.VIP.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipCallback;
import com.brivomex.imaster.exhibit.model.response.FunctionList;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The functions of a package as icon and name. tag tells where the grid sits: "CONTENT_DATE"
 * (the user's own functions) or "BOTTOM_DATE" (a grade to compare); the functions of a grade
 * the user does not hold are greyed. A tap passes the function's code to the callback.
 */
public class PackageListItemAdapter extends RecyclerView.Adapter<PackageListItemAdapter.FunctionHolder> {

    private final List<FunctionList> functions;
    private final String tag;
    private final Context context;
    /**
     * Optional and read at tap time, so it may be set after the adapter is attached.
     */
    private VipCallback listener;

    public PackageListItemAdapter(List<FunctionList> functions, String tag, Context context) {
        this.functions = functions;
        this.tag = tag;
        this.context = context;
    }

    public void setListener(VipCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FunctionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FunctionHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_package_function, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FunctionHolder holder, int position) {
        // Final so that the click listener captures this row's function; rebinding a recycled
        // holder replaces the listener.
        final FunctionList function = functions.get(position);
        holder.name.setText(function.getFunctionName());
        // Every row of one adapter gets the same alpha because tag is fixed at construction: 0.8
        // for "BOTTOM_DATE", otherwise full.
        holder.name.setAlpha("BOTTOM_DATE".equals(tag) ? 0.8f : 1f);
        Glide.with(context).load(function.getFunctionIcon())
                .placeholder(R.drawable.ic_fun_default).error(R.drawable.ic_fun_default)
                .into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCodeInput(function.getFunctionCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // functions must not be null; its size is the row count.
        return functions.size();
    }

    /**
     * Looks up the two views once per inflated row, so binding does not search for them again.
     */
    static class FunctionHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        FunctionHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_vip_function_icon);
            name = itemView.findViewById(R.id.tv_vip_function_name);
        }
    }
}
