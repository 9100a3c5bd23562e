/*
 * Lists a company's receptionist and staff, with the first entry of the list drawn as a head card
 * and every later entry as a swipeable staff row. getItemViewType maps position 0 to type 1 and
 * other positions to type 2; onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it from dataSource. Edit taps open ReceptionistEditActivity with that entry. Unbind taps
 * report the holder's current adapter position to OnUnbindListener, and the caller can then call
 * removeItem. Staff holders give WeSwipeHelper a 130 dp swipe width and name the views it slides.
 */
package com.brivomex.imaster.exhibit.mine.company.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.we.swipe.helper.WeSwipeHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.company.activity.ReceptionistEditActivity;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class ReceptionistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<EmployeeDetailData> dataSource;
    /**
     * May be null; both unbind click handlers check it before calling it.
     */
    OnUnbindListener listener;

    /**
     * The list is stored as given, not copied, so replaceData and removeItem change the caller's
     * list. getItemCount and replaceData call methods on it, so a null list must not reach them.
     */
    public ReceptionistAdapter(Context context,@Nullable List<EmployeeDetailData> data) {
        this.dataSource = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnUnbindListener listener) {
        this.listener = listener;
    }

    public interface OnUnbindListener {
        void onUnbind(int pos);
    }

    /**
     * staffList must be a different list from dataSource. Clearing comes first, so passing the
     * same list would empty both and add nothing back.
     */
    public void replaceData(List<EmployeeDetailData> staffList) {
        dataSource.clear();
        dataSource.addAll(staffList);
        notifyDataSetChanged();
    }

    public void removeItem(int pos) {
        // Positions outside the list are ignored, so a stale or NO_POSITION value from a click
        // does nothing.
        if (pos < 0 || pos >= dataSource.size()) {
            return;
        }
        dataSource.remove(pos);
        // Only the removed row is announced, so rows after it shift up by one without being bound
        // again.
        notifyItemRemoved(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View itemView;
        // Type 1 comes only from position 0, which makes the head layout used only for the first
        // row.
        if (viewType == 1) {
            itemView = inflater.inflate(R.layout.item_receptionist_head_layout,
                    parent, false);
            viewHolder = new ReceptionistHeadViewHolder(itemView);
        } else {
            itemView = inflater.inflate(R.layout.item_company_deta,
                    parent, false);
            viewHolder = new ReceptionistStaffViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // This checks position 0, as getItemViewType does, so the cast matches the holder that
        // onCreateViewHolder created for that type.
        if (position == 0) {
            ReceptionistHeadViewHolder headViewHolder = (ReceptionistHeadViewHolder) holder;
            headViewHolder.nameText.setText(dataSource.get(position).getName());
            // An empty mobile or email is shown as the receptionist_no_data string, not as a blank
            // field.
            headViewHolder.phoneText.setText(TextUtils.isEmpty(dataSource.get(position).getMobile()) ? context.getString(R.string.receptionist_no_data) : dataSource.get(position).getMobile());
            headViewHolder.emailText.setText(TextUtils.isEmpty(dataSource.get(position).getEmail()) ? context.getString(R.string.receptionist_no_data) : dataSource.get(position).getEmail());
            String grade = dataSource.get(position).getPost();
            // The grade view is hidden when the post is empty. A staff row sets its rank text even
            // when it is empty.
            if (!TextUtils.isEmpty(grade)) {
                headViewHolder.gradeText.setVisibility(View.VISIBLE);
                headViewHolder.gradeText.setText(grade);
            } else {
                headViewHolder.gradeText.setVisibility(View.GONE);
            }

            // The avatar loads as a bitmap cropped to a circle, with no disk cache. The
            // placeholder icon shows while it loads and stays if loading fails.
            Glide.with(context)
                    .load(dataSource.get(position).getHeadImage())
                    .asBitmap()
                    .error(R.drawable.icon_user_circle_placeholder)
                    .placeholder(R.drawable.icon_user_circle_placeholder)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(headViewHolder.avatarImage);


            headViewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit reads the entry at the position captured when the row was bound. Unbind
                    // asks the holder for its position at click time, which stays correct after
                    // earlier rows are removed.
                    ReceptionistEditActivity.start(context, dataSource.get(position));
                }
            });

            headViewHolder.untieLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onUnbind(holder.getAdapterPosition());
                    }
                }
            });

        } else {
            ReceptionistStaffViewHolder staffViewHolder = (ReceptionistStaffViewHolder) holder;
            staffViewHolder.nameText.setText(dataSource.get(position).getName());
            staffViewHolder.rankText.setText(dataSource.get(position).getPost());
            staffViewHolder.phoneText.setText(TextUtils.isEmpty(dataSource.get(position).getMobile()) ? context.getString(R.string.receptionist_no_data) : dataSource.get(position).getMobile());
            staffViewHolder.emailText.setText(TextUtils.isEmpty(dataSource.get(position).getEmail()) ? context.getString(R.string.receptionist_no_data) : dataSource.get(position).getEmail());

            Glide.with(context)
                    .load(dataSource.get(position).getHeadImage())
                    .asBitmap()
                    .error(R.drawable.icon_user_circle_placeholder)
                    .placeholder(R.drawable.icon_user_circle_placeholder)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(staffViewHolder.iconImage);

            staffViewHolder.itemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            staffViewHolder.unbindLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // getAdapterPosition can be NO_POSITION while the adapter is updating;
                        // removeItem ignores such a value.
                        listener.onUnbind(holder.getAdapterPosition());
                    }
                }
            });
            staffViewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReceptionistEditActivity.start(context, dataSource.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5 before
     * truncation, which rounds to the nearest pixel. For example, 130 dp at density 2.75 gives
     * 357.5 + 0.5 = 358, and at density 3 gives 390.5, which truncates to 390.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Inner, not static, because getSwipeWidth reads the adapter's context. It gives WeSwipeHelper
     * the swipe width, the layout that slides and the view left on screen.
     */
    public class ReceptionistStaffViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {
        public AutoRelativeLayout itemText;
        public TextView nameText;
        public TextView rankText;
        public TextView phoneText;
        public TextView emailText;
        ImageView iconImage;
        public AutoLinearLayout unbindLayout;
        public AutoLinearLayout editLayout;
        public AutoLinearLayout slideLayout;
        public AutoRelativeLayout slideItemView;

        public ReceptionistStaffViewHolder(View viewItem) {
            super(viewItem);
            this.itemText = viewItem.findViewById(R.id.item_text);
            this.unbindLayout = viewItem.findViewById(R.id.ll_staff_unbinding);
            this.nameText = viewItem.findViewById(R.id.tv_staff_name);
            this.editLayout = viewItem.findViewById(R.id.ll_staff_edit);
            this.rankText = viewItem.findViewById(R.id.tv_staff_rank);
            this.phoneText = viewItem.findViewById(R.id.tv_staff_phone);
            this.emailText = viewItem.findViewById(R.id.tv_staff_email);
            this.iconImage = viewItem.findViewById(R.id.iv_staff_icon);
            this.slideLayout = viewItem.findViewById(R.id.slide);
            this.slideItemView = viewItem.findViewById(R.id.slide_itemView);
        }

        @Override
        public float getSwipeWidth() {
            // The staff row's action area is 130 dp wide, converted for this device's density.
            return dpToPx(context, 130);
        }

        @Override
        public View needSwipeLayout() {
            return slideItemView;
        }

        @Override
        public View onScreenView() {
            return itemText;
        }
    }


    /**
     * Implements no swipe callback, unlike the staff holder.
     */
    public class ReceptionistHeadViewHolder extends RecyclerView.ViewHolder {
        public TextView phoneText;
        public TextView emailText;
        public TextView gradeText;
        public TextView nameText;
        ImageView avatarImage;
        AutoLinearLayout editLayout,
                untieLayout;

        public ReceptionistHeadViewHolder(View viewItem) {
            super(viewItem);
            this.phoneText = viewItem.findViewById(R.id.tv_company_mine_phone);
            this.emailText = viewItem.findViewById(R.id.tv_company_mine_email);
            this.gradeText = viewItem.findViewById(R.id.tv_company_mine_grade);
            this.nameText = viewItem.findViewById(R.id.tv_company_mine_name);
            this.avatarImage = viewItem.findViewById(R.id.iv_company_mine_avatar);
            this.editLayout = viewItem.findViewById(R.id.ll_main_company_edit);
            this.untieLayout = viewItem.findViewById(R.id.ll_main_company_untied);
        }
    }

    /**
     * Returns the position as the id, so an entry's id changes when a row before it is removed.
     */
    public long getItemId(int pos) {
        return pos;
    }

    // the first item is the head card, all others are staff items
    public int getItemViewType(int position) {
        // Type 1 selects the head layout in onCreateViewHolder; type 2 selects the staff layout.
        return position == 0 ? 1 : 2;
    }
}
