/*
 * Shows home-screen function entries, each as a name plus an icon drawn in one of several ways.
 * Three flags choose the mode when a row is bound. With useResIds, the entry's resource id is
 * shown either as text in the icon-font view (resIdSelected) or as an image passed through
 * circleTransform. Otherwise the icon URL is loaded into the side logo or, with showTopIcon, into
 * the top logo. The flag setters do not notify the adapter, so set them before setFunctions or
 * call notifyDataSetChanged afterwards. Row taps go to the optional OnFunClickListener.
 */
package com.brivomex.imaster.exhibit.index.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.entity.MainIndexFunc;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

public class IndexFunAdapter extends RecyclerView.Adapter {
    /**
     * May be null when passed to the constructor: getItemCount treats null as empty, and
     * setFunctions never stores null.
     */
    private List<MainIndexFunc> functions;
    private Context context;
    private boolean useResIds;
    private boolean resIdSelected;
    private boolean showTopIcon;
    /**
     * Built once per adapter from the application context and reused for every bind rather than
     * created per row.
     */
    private final GlideCircleTransform circleTransform;

    public IndexFunAdapter(Context context, List<MainIndexFunc> functions) {
        this.functions = functions;
        this.context = context;
        circleTransform = new GlideCircleTransform(App.getInstance().getApplicationContext());
    }

    public void setUseResIds(boolean useResIds) {
        this.useResIds = useResIds;
    }

    public void setResIdSelected(boolean selected) {
        this.resIdSelected = selected;
    }

    public void setShowTopIcon(boolean showTopIcon) {
        this.showTopIcon = showTopIcon;
    }

    public void setFunctions(List<MainIndexFunc> data) {
        // Replacing null with an empty list keeps functions.get in bindFunItem from running on
        // null after an update.
        functions = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<MainIndexFunc> getFunctions() {
        return functions;
    }

    @Override
    public int getItemCount() {
        return functions == null ? 0 : functions.size();
    }

    /**
     * Every row inflates the same layout and viewType is ignored, so onCreateViewHolder always
     * yields a FunViewHolder and the cast in onBindViewHolder holds.
     */
    public FunViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_item_fun, parent, false);
        return new
                FunViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFunItem((FunViewHolder) holder, position);
    }

    public void bindFunItem(FunViewHolder holder, int position) {
        MainIndexFunc func = functions.get(position);
        holder.nameView.setText(func.getTitle());

        if (useResIds) {
            // The same resId serves two purposes. When selected, it is passed as text to the
            // icon-font view. Otherwise it is wrapped with Integer.valueOf so that Glide loads it
            // as a drawable resource id.
            if (resIdSelected) {
                holder.iconTextView.setVisibility(View.VISIBLE);
                holder.logoView.setVisibility(View.GONE);
                holder.iconTextView.setText(func.getResId());
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color
                        .white));
            } else {
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color
                        .color424242));
                holder.iconTextView.setVisibility(View.GONE);
                holder.logoView.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(Integer.valueOf(func.getResId()))
                        .placeholder(R.drawable.icon_user_circle_bg)
                        .crossFade()
                        .error(R.drawable.icon_user_circle_bg)
                        .transform(new Transformation[]{circleTransform})
                        .into(holder.logoView);
            }
        } else {
            // set logo if it is the all tab
            if (TextUtils.equals("FunShowActivity", functions.get(position).getInClass())) {
                // Glide.clear cancels any pending request on this recycled ImageView, so a late
                // URL load cannot overwrite the fixed drawable set next.
                Glide.clear(holder.logoView);
                holder.logoView.setImageDrawable(ContextCompat.getDrawable(context, R
                        .drawable.icon_all));
            } else {
                holder.iconTextView.setVisibility(View.GONE);
                holder.logoView.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(func.getIconUrl())
                        .placeholder(R.drawable.icon_user_circle_bg)
                        .crossFade()
                        .error(R.drawable.icon_user_circle_bg)
                        .into(holder.logoView);
            }

            // This block runs after the logo branch and overrides its visibility. With
            // showTopIcon, the side logo is hidden and the icon URL loads into topLogoView with
            // white text. Without it, the side logo is shown again and the top one hidden, which
            // resets recycled rows.
            if (showTopIcon) {
                holder.logoView.setVisibility(View.GONE);
                holder.topLogoView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color
                        .white));
                Glide.with(context)
                        .load(func.getIconUrl())
                        .placeholder(R.drawable.icon_user_circle_bg)
                        .crossFade()
                        .error(R.drawable.icon_user_circle_bg)
                        .into(holder.topLogoView);
            } else {
                holder.logoView.setVisibility(View.VISIBLE);
                holder.topLogoView.setVisibility(View.GONE);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color
                        .color424242));
            }
        }

        // The listener is set again on every bind and reports the position given to this bind
        // together with the holder. Taps do nothing while no listener is set.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onFunClick(position, holder);
                }
            }
        });
    }

    /**
     * Looks up the five child views once when the row is created, so each bind reuses them instead
     * of searching the view hierarchy.
     */
    public static class FunViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        ImageView logoView;
        ImageView topLogoView;
        TextView nameView;
        IconFontTextView iconTextView;

        public FunViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.index_item_fun_iv_logo);
            topLogoView = (ImageView) itemView.findViewById(R.id.index_item_fun_iv_logo_top);
            iconTextView = (IconFontTextView) itemView.findViewById(R.id.index_item_out_iv_logo);
            nameView = (TextView) itemView.findViewById(R.id.index_item_fun_tv_name);
            rootView = (LinearLayout) itemView.findViewById(R.id.index_item_fun_ll_root);
        }
    }

    //----------------click listener---------------------
    private OnFunClickListener clickListener;

    /**
     * Only one listener is held; each setOnFunClickListener call replaces the previous one, and
     * null turns row clicks off.
     */
    public interface OnFunClickListener {
        void onFunClick(int position, FunViewHolder holder);
    }

    public void setOnFunClickListener(OnFunClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
