/*
 * Binds exhibitions to rows of a BaseQuickAdapter list. Each row shows the name, a date range or a
 * to-be-announced label, and the address and organizer after localized labels. It also shows a
 * logo loaded by Glide with two rounded corners and an invite button tinted with the app theme.
 * convert hands each item to bindExhibition, which subclasses can override, and invite button taps
 * are registered as child clicks for the adapter's owner to handle.
 */
package com.brivomex.imaster.exhibit.account.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.request.ExhibitionVO;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.RoundedCornersTransform;

import java.util.List;

public class SelectExhibitionAdapter extends BaseQuickAdapter<ExhibitionVO, BaseViewHolder> {
    private List<ExhibitionVO> exhibitions;
    private Context context;

    public SelectExhibitionAdapter(@Nullable List<ExhibitionVO> data, Context context) {
        // The row layout is fixed here, and data may be null, as the annotation allows.
        super(R.layout.item_select_exhibition_deta, data);
        this.exhibitions = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionVO item) {
        bindExhibition(helper, item);
    }


    protected void bindExhibition(BaseViewHolder holder, ExhibitionVO vo) {
        StringBuilder timeBuilder = new StringBuilder();
        StringBuilder addrBuilder = new StringBuilder();
        StringBuilder organizerBuilder = new StringBuilder();
        //资源文件的使用
        if (!(vo.getStartTime() == 0 || vo.getEndTime() == 0)) {
            timeBuilder
                    .append(context.getResources().getString(R.string.select_exhibiton_item_time))//展会时间
                    .append(DateUtils.formatDate(vo.getStartTime(), "%1$s.%2$s.%3$s"))
                    .append("-")
                    .append(DateUtils.formatDate(vo.getEndTime(), "%1$s.%2$s.%3$s"));

        } else {
            timeBuilder
                    .append(context.getResources().getString(R.string.select_exhibiton_item_time))//展会时间
                    .append(context.getResources().getString(R.string.select_exhibiton_item_time_tba));
        }


        // A null address or organizer is appended by StringBuilder as the text null.
        addrBuilder
                .append(context.getResources().getString(R.string.select_exhibiton_item_address))//展会地址
                .append(vo.getAddress());

        organizerBuilder
                .append(context.getResources().getString(R.string.select_exhibiton_item_organizer))//承办单位
                .append(vo.getOrganizer());


        holder
                .setText(R.id.tv_select_exhibition_name, vo.getName())//展会名称
                .setText(R.id.tv_select_exhibition_time, timeBuilder)//展会时间
                .setText(R.id.tv_select_exhibition_address, addrBuilder)//展会地址
                .setText(R.id.tv_select_exhibition_organizer, organizerBuilder);//承办单位

        // The radius argument is 5, and only the last two of the four corner flags are true, so
        // just two corners are rounded.
        RoundedCornersTransform humRoundedCornersTransform = new RoundedCornersTransform(context, 5);//设置圆角
        humRoundedCornersTransform.setCornerFlags(false, false, true, true);
        // The memory cache is skipped but the source image is kept on disk, so a rebound row
        // decodes again from disk; the same drawable shows while loading and on failure.
        Glide.with(context)
                .load(vo.getLogoImage())
                .asBitmap()
                .skipMemoryCache(true)
                .placeholder(R.drawable.none_data)
                .error(R.drawable.none_data)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new Transformation[]{humRoundedCornersTransform})
                .into((ImageView) holder.getView(R.id.iv_select_exhibition_logo));
        // The background is set on every bind, so recycled rows also follow the current theme
        // color.
        holder.getView(R.id.tv_select_exhibition_invite).setBackground(ThemeUtils.getThemeDrawable(App.getThemeColor()));

        // The tap is not handled here; the owner receives it through BaseQuickAdapter's item child
        // click listener.
        holder.addOnClickListener(R.id.tv_select_exhibition_invite);
    }
}
