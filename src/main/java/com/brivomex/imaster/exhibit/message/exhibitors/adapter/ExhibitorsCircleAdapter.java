/*
 * Binds business-circle feed rows in a three-type list adapter: type 0 is text only, type 1 adds a
 * nine-image grid and type 2 adds a video preview. convert hands each row to bindItem, which first
 * has the holder bind the shared header, content, translation, comments and buttons, then adds the
 * grid or video part by view type. Comment, reply and like actions go to the presenter passed in,
 * and avatar taps go to the ChildClickListener. Long-pressing the content or a comment opens one
 * shared ListPopupWindow with a single translate entry; choosing it requests a translation, stores
 * it on the post or comment, and refreshes the row.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.entity.InviteBean;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.presenter.ExhibitorsPresenterImpl;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.NineGridView;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter.NineGridImageAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentContentsRootLayout;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentWidgetRootView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.TranslateRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleData;
import com.brivomex.imaster.exhibit.model.response.TranslateResponse;
import com.brivomex.imaster.exhibit.point.SingleClick;
import com.brivomex.imaster.exhibit.utils.ExhibitorNavigator;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.brivomex.imaster.exhibit.utils.ContextStateChecker;
import com.brivomex.imaster.exhibit.utils.TextExpandHelper;
import com.brivomex.imaster.exhibit.utils.statistics.StatisticsHelper;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.video.video.VideoPlayerActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈适配器
 */

public class ExhibitorsCircleAdapter extends BaseMultiItemQuickAdapter<ExhibitorCircleData, ExhibitorsCircleAdapter.BaseTextViewHolder> {

    private Context context;

    /**
     * Current user, used to match post and comment subject ids against the viewer; the comment
     * click handlers reload it if it is still null.
     */
    private UserInfoNew userInfo;

    /**
     * Read once when the adapter is built; it picks whether the visitor id (audience) or the
     * exhibitor id stands for the current user in every ownership check.
     */
    private Boolean isAudience = UserHelper.getInstance().isAudience();

    /**
     * The expand button's label is the state flag: the toggle compares its current text with
     * showMoreText, so the two strings must differ.
     */
    private String showLessText;
    private String showMoreText;
    /**
     * Label of the only popup menu entry; inside BaseTextViewHolder this name is shadowed by the
     * translation TextView.
     */
    private String translateText;

    /**
     * Screen rectangles of the grid images, refilled just before the image viewer opens; an entry
     * is null when its image has no drawable yet.
     */
    private List<Rect> imageRects;
    private List<View> imageViews;
    /**
     * Receives open-comment, reply, like and loading calls; when null those clicks stop after
     * their checks.
     */
    private ExhibitorsPresenterImpl commentCallback;

    /**
     * The numbers passed to addItemType map an item's type to its layout and must match the type 1
     * and type 2 checks in bindItem.
     */
    public ExhibitorsCircleAdapter(Context context, List<ExhibitorCircleData> data, ExhibitorsPresenterImpl commentCallback) {
        super(data);
        this.context = context;
        if (userInfo == null) {
            userInfo = UserHelper.getInstance().getUserInfo();
        }
        showLessText = context.getResources().getString(R.string.business_movement_show_less);
        showMoreText = context.getResources().getString(R.string.business_movement_show_more);
        translateText = context.getResources().getString(R.string.business_movement_translate);
        addItemType(0, R.layout.item_text_message);
        addItemType(1, R.layout.item_text_and_images_message);
        addItemType(2, R.layout.item_text_and_video);
        imageRects = new ArrayList<>();
        imageViews = new ArrayList<>();
        this.commentCallback = commentCallback;
    }

    /**
     * Non-static inner class, so its click handlers read adapter state such as userInfo,
     * commentCallback, listener and the expand labels.
     */
    public class BaseTextViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
        protected Context context;
        /** 正文 */
        TextView contentText;
        /** 头像 */
        ImageView headImage;
        /** 名称 */
        TextView nameText;
        /** 业务类型 */
        private TextView typeText;
        /** 关注数 */
        private TextView supportCountText;
        /** 发布时间 */
        private TextView timeText;
        /** 关注 -- 点赞 */
        private IconFontTextView followIcon;
        /** 关注容器 */
        private AutoLinearLayout followLayout;
        private TextView likeText;
        /** 评论列表 */
        private EFCommentContentsRootLayout commentList;
        /** 评论图标 */
        private IconFontTextView commentIcon;
        /** 评论容器 */
        private AutoLinearLayout commentLayout;
        /** 展开 收起 */
        TextView fullText;
        private TextView messageText;
        View liveLayout;
        ImageView vipLogo;
        /** 分割线 */
        private View divider;
        /** 翻译内容 */
        private TextView translateText;
        /** 邀约 */
        private TextView inviteIcon;

        /**
         * All child views are looked up once here so each bind only sets values and listeners.
         */
        public BaseTextViewHolder(View view) {
            super(view);
            context = view.getContext();
            liveLayout = view.findViewById(R.id.ll_live);//直播
            fullText = view.findViewById(R.id.full_text);
            contentText = view.findViewById(R.id.tv_messagecontent);
            headImage = view.findViewById(R.id.img_person_head_text);
            vipLogo = view.findViewById(R.id.iv_business_exhibitor_vip_logo);
            typeText = view.findViewById(R.id.tv_messagetype);
            nameText = view.findViewById(R.id.tv_messagename);
            supportCountText = view.findViewById(R.id.tv_support_count_text);
            likeText = view.findViewById(R.id.tv_like);
            timeText = view.findViewById(R.id.tv_messagetime);
            followIcon = view.findViewById(R.id.message_iv_item_exhibitors_follow);
            followLayout = view.findViewById(R.id.al_item_exhibitors_follow);

            commentList = view.findViewById(R.id.comment_list);
            commentIcon = view.findViewById(R.id.iv_message_pl_icon);
            commentLayout = view.findViewById(R.id.al_message_pl_icon);
            messageText = view.findViewById(R.id.tv_message_text);
            divider = view.findViewById(R.id.line_messagecontent_divider);
            translateText = view.findViewById(R.id.tv_messagecontent_translate);
            inviteIcon = view.findViewById(R.id.iv_item_exhibitors_invite);
        }

        /**
         * Called with the holder itself; views are recycled, so each visibility is set on both
         * branches, and handlers read getAdapterPosition at click time rather than a position
         * captured at bind.
         */
        public void bind(BaseTextViewHolder holder, ExhibitorCircleData data) {

            // Loads through the application context with a circle transform; the placeholder also
            // stands in when loading fails.
            Glide.with(App.getInstance().getApplicationContext())
                    .load(data.getHeadPortrait())
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.drawable.icon_user_circle_placeholder)
                    .crossFade()
                    .error(R.drawable.icon_user_circle_placeholder)
                    .into(headImage);

            Glide.with(App.getInstance().getApplicationContext())
                    .load(data.getEmberUrl())
                    .crossFade()
                    .into(vipLogo);

            if (TextUtils.isEmpty(data.getBusinessType())) {
                holder.typeText.setVisibility(View.GONE);
            } else {
                holder.typeText.setVisibility(View.VISIBLE);
                holder.typeText.setText(data.getBusinessType());
            }

            // The live badge shows only when the post is live and AppFlags.hideLive is false.
            if (AppFlags.hideLive || !data.isLiveState()) {
                holder.liveLayout.setVisibility(View.GONE);
            } else {
                holder.liveLayout.setVisibility(View.VISIBLE);
            }
            //点击跳转直播
            if (!TextUtils.isEmpty(data.getLiveId())) {
                holder.liveLayout.setOnClickListener(new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View v) {
                        AppConfig.openLive(context, Integer.parseInt(data.getLiveId()), false);
                    }
                });
            }

            holder.nameText.setText(data.getCommercialName());
            // String.valueOf is needed because setText with an int would be read as a string
            // resource id.
            holder.supportCountText.setText(String.valueOf(data.getLikeTotal()));

            // 时间
            if (!TextUtils.isEmpty(data.getAMECreateTime())) {
                holder.timeText.setText(data.getAMECreateTime());
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                holder.timeText.setVisibility(View.GONE);
            }

            // 邀约隐藏
            if (userInfo != null && TextUtils.equals(isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId(), data.getOperateSubjectId())) {
                holder.inviteIcon.setVisibility(View.GONE);
            } else {
                holder.inviteIcon.setVisibility(View.VISIBLE);
            }

            // Liked posts get the filled icon in red, others the outline icon in orange.
            holder.followIcon.setTextColor(Color.parseColor(data.isLiked() ? "#FF7875" : "#FFC069"));
            holder.followIcon.setText(data.isLiked() ? R.string.icon_exhibitor_follow : R.string.icon_exhibitor_circle_follow);

            // 内容
            bindTranslation(data.getContent(), data.getTranslate(), holder.contentText, holder.translateText, holder.fullText, holder.divider);

            List<ExhibitorCircleComment> commentList1 = data.getData();
            // 评论
            if (commentList1 != null && !commentList1.isEmpty()) {
                holder.commentList.setVisibility(View.VISIBLE);
                holder.commentList.setComments(commentList1);
                holder.commentList.setOnCommentItemClickListener(new EFCommentContentsRootLayout.OnCommentItemClickListener() {
                    @Override
                    public void onCommentItemClick(@NonNull EFCommentWidgetRootView itemView) {
                        // Taps are dropped while ContextStateChecker reports the context as
                        // blocked.
                        if (ContextStateChecker.isBlocked(context)) {
                            return;
                        }
                        ExhibitorCircleComment tag = itemView.getData();

                        if (tag == null) {
                            return;
                        }


                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtils.show(context.getApplicationContext(), context.getString(R.string.toast_nouse));
                            return;
                        }
                        // Tapping someone else's comment opens the edit box as a reply to that
                        // commenter, passing the tapped comment view and no row view; tapping
                        // one's own comment does nothing.
                        if (commentCallback != null) {
                            String commentSubjectId = tag.getCommentSubjectId();
                            if (userInfo == null) {
                                userInfo = UserHelper.getInstance().getUserInfo();
                            }
                            if (userInfo != null && TextUtils.equals(commentSubjectId, isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId())) {
                                return;
                            }
                            commentCallback.setLoading(true);
                            commentCallback.openEditBox(null, holder.getAdapterPosition(), commentSubjectId, itemView);
                        }
                    }
                });
                holder.commentList.setOnCommentWidgetItemClickListener(new EFCommentContentsRootLayout.OnCommentWidgetItemClickListener() {
                    @Override
                    public void onCommentWidgetItemClick(@NonNull ExhibitorCircleComment tag, CharSequence view) {
                        if (tag == null) {
                            return;
                        }

                        if (ContextStateChecker.isBlocked(context)) {
                            return;
                        }

                        String commentName = tag.getCommentName();
                        String commentSubjectId = tag.getCommentSubjectId();
                        String receiveCommentName = tag.getReceiveCommentName();
                        String receiveCommentSubjectId = tag.getReceiveCommentSubjectId();
                        if (userInfo == null) {
                            userInfo = UserHelper.getInstance().getUserInfo();
                        }

                        // The clicked name text is compared with the commenter's name first, then
                        // the receiver's; a toast of that name shows unless it belongs to the
                        // current user, and if both names match the commenter branch wins.
                        if (TextUtils.equals(commentName, view) && !TextUtils.equals(commentSubjectId, userInfo == null ? null : (isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId()))) {
                            // 评论人名称点击
                            ToastUtils.show(context.getApplicationContext(), commentName);
                        } else if (TextUtils.equals(receiveCommentName, view) && !TextUtils.equals(receiveCommentSubjectId, userInfo == null ? null : (isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId()))) {
                            // 回复人名称点击
                            ToastUtils.show(context.getApplicationContext(), receiveCommentName);
                        }
                    }
                });
            } else {
                holder.commentList.setVisibility(View.GONE);
            }
            // Set even when the list is hidden; returning true consumes the long press so no click
            // follows it.
            holder.commentList.setOnCommentItemLongClickListener(new EFCommentContentsRootLayout.OnCommentItemLongClickListener() {
                @Override
                public boolean onCommentItemLongClick(@NonNull EFCommentWidgetRootView itemView) {
                    showTranslatePopup(itemView, itemView.getCommentData(), holder.getAdapterPosition());
                    return true;
                }
            });

            // 评论点击
            holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped by ClickUtils.isFastClick before any network
                    // check.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (ContextStateChecker.isBlocked(context)) {
                        return;
                    }

                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtils.show(context.getApplicationContext(), context.getString(R.string.toast_nouse));
                        return;
                    }
                    StatisticsHelper.onCommentClick(context);
                    // A top-level comment on the post: the row view and the post's district id are
                    // passed, with no comment view.
                    if (commentCallback != null) {
                        commentCallback.setLoading(true);
                        commentCallback.openEditBox(holder.itemView, holder.getAdapterPosition(), data.getCommercialDistrictId(), null);
                    }
                }
            });

            // 关注点赞
            holder.followLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (ContextStateChecker.isBlocked(context)) {
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        String string = context.getResources().getString(R.string.toast_nouse);
                        ToastUtils.show(context.getApplicationContext(), string);
                        return;
                    }
                    StatisticsHelper.onLikeClick(context);
                    if (commentCallback != null) {
                        // The holder is passed so the presenter can update this row's like state
                        // when the request returns.
                        commentCallback.praiseExhibitor(data.getCommercialDistrictId(), holder.getAdapterPosition(), holder);
                    }
                }
            });

            holder.headImage.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // Avatar taps are forwarded only if a ChildClickListener has been set.
                    if (listener != null) {
                        listener.onChildClick(v, holder.getAdapterPosition());
                    }
                }
            });

            holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, unlike the comment long
                    // press, so the TextView's own handling still runs.
                    showTranslatePopup(holder.contentText, data.getContent(), holder.getAdapterPosition());
                    return false;
                }
            });

            // 邀约
            holder.inviteIcon.setBackground(ThemeUtils.getThemeBackground(App.getInstance()));
            holder.inviteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeats the ownership check used for visibility, so a tap on the viewer's
                    // own post does nothing.
                    if (userInfo != null && TextUtils.equals(data.getOperateSubjectId(), isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId())) {
                        return;
                    }
                    // Audience users go to the invitation editor; other users go through
                    // ExhibitorNavigator, which also receives the poster's account id.
                    if (isAudience) {
                        StatisticsHelper.onInviteClick(context);
                        InvitationEditActivity.start(context, new InvitationIntentExtra(data.getOperateSubjectId(), data.getCommercialName(), "", "", ""));
                    } else {
                        ExhibitorNavigator.startInvite(context, data.getUserAccountId(), new InviteBean(data.getOperateSubjectId(), data.getCommercialName(), "", "", ""));
                    }
                }
            });
        }

        /**
         * 绑定文本内容
         */
        private void bindContent(String content, TextView contentText, TextView fullText) {
            // Long content starts collapsed with the show-more label. For example, one tap
            // switches the label to show-less and shows the full text, and a second tap collapses
            // it again.
            if (TextExpandHelper.isTooLong(content)) {
                fullText.setText(showMoreText);
                fullText.setVisibility(View.VISIBLE);
                TextExpandHelper.setCollapsedText(contentText, content);
            } else {
                fullText.setVisibility(View.GONE);
                contentText.setText(content);
            }

            // Attached even when the button is hidden, so a later rebind only has to change its
            // visibility.
            fullText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String textGo = fullText.getText().toString();
                    if (showMoreText.equals(textGo)) {
                        fullText.setText(showLessText);
                        contentText.setText(content);
                    } else {
                        fullText.setText(showMoreText);
                        TextExpandHelper.setCollapsedText(contentText, content);
                    }
                }
            });
        }

        /**
         * @param content       正文
         * @param translate     翻译内容
         * @param contentText   正文
         * @param translateText 翻译文本
         * @param fullText      展开 收起 文本
         * @param divider       分割线
         */
        private void bindTranslation(String content, String translate, TextView contentText, TextView translateText, TextView fullText, View divider) {
            // A blank or null translation hides both the translation view and the divider;
            // otherwise the original and the translation are shown together, split by the divider.
            if (TextUtils.isEmpty(translate)) {
                bindContent(content, contentText, fullText);
                translateText.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                fullText.setVisibility(View.GONE);
                contentText.setText(content);
                translateText.setText(translate);
                translateText.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void convert(BaseTextViewHolder helper, ExhibitorCircleData item) {
        // Every row binds through bindItem, which skips a null holder or a null item.
        bindItem(helper, item);
    }

    protected void bindItem(BaseTextViewHolder holder, ExhibitorCircleData data) {
        if (holder == null || data == null) {
            return;
        }
        // Shared parts first, then the part for the row's type; type 0 has none.
        holder.bind(holder, data);
        if (holder.getItemViewType() == 1) {
            final List<String> list = data.splitImageUrls();

            final NineGridView gridView = (NineGridView) holder.getView(R.id.rv_item_message_im_img);
            // A new grid adapter is created on each bind, so a recycled grid shows only this
            // item's URLs.
            NineGridImageAdapter gridAdapter = new NineGridImageAdapter(context, list);
            gridView.setAdapter(gridAdapter);
            gridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {

                @Override
                public void onImageClick(int i, View view) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Rectangles are measured at tap time because scrolling moves the images; the
                    // viewer gets URLs and rectangles in the grid's order, plus the tapped index.
                    collectImageRects(gridView);
                    PhotoInfo info = PhotoInfo.create(data.splitImageUrls(), imageRects, i);
                    PicScanActivity.start(context, info);
                }
            });
        } else if (holder.getItemViewType() == 2) {
            final AutoFrameLayout videoRoot = (AutoFrameLayout) holder.getView(R.id.fl_video_root);
            final ImageView preview = (ImageView) holder.getView(R.id.fl_video_preview);
            // Loads through the application context, so the request is not paused or cancelled
            // with the activity. A request still pending for the previous row is cleared first.
            Object oldTarget = preview.getTag(R.id.fl_video_preview);
            // The tag holds the target from this view's previous bind, stored under the preview's
            // id as its key.
            if (oldTarget instanceof SimpleTarget) {
                Glide.clear((SimpleTarget<?>) oldTarget);
            }
            // The bitmap is resized with scaleDimensions before display, so the preview keeps the
            // video frame's aspect ratio.
            SimpleTarget<Bitmap> previewTarget = Glide.with(App.getInstance().getApplicationContext())
                    .load(data.getPreviewImageUrl())
                    .asBitmap()
                    .placeholder(R.drawable.sy_zhttbanner_img)
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (resource != null) {
                                AutoFrameLayout.LayoutParams lp = (AutoFrameLayout.LayoutParams) preview.getLayoutParams();
                                Pair<Integer, Integer> pair = scaleDimensions(resource.getWidth(), resource.getHeight());
                                lp.width = pair.first;
                                lp.height = pair.second;
                                preview.setLayoutParams(lp);
                                preview.setImageBitmap(resource);
                            }
                        }
                    });
            // Kept on the view so the next bind of this recycled row can clear the request before
            // starting a new one.
            preview.setTag(R.id.fl_video_preview, previewTarget);

            videoRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the player with the item's video URL captured at bind time.
                    VideoPlayerActivity.start(context, data.getVideoUrl());
                }
            });
        }
    }

    /**
     * Caps the longer side at 360 auto-layout design units in pixels and keeps the aspect ratio;
     * smaller images are left as they are. If maxSize were 720, a 1440 by 960 bitmap gets scale
     * 0.5 and becomes 720 by 480, while a 400 by 300 bitmap stays 400 by 300.
     */
    private Pair<Integer, Integer> scaleDimensions(int width, int height) {
        int maxSize = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(360);
        int max = Math.max(width, height);
        float scale = 1;
        if (max > maxSize) {
            scale = maxSize * 1f / max;
        }
        return new Pair<>((int) (width * scale), (int) (height * scale));
    }

    /**
     * Clears both lists and refills them in the grid's own order, so rectangle i matches image i
     * in the viewer.
     */
    private void collectImageRects(NineGridView parent) {
        imageRects.clear();
        imageViews.clear();
        imageViews.addAll(parent.getImageViews());

        for (View view : imageViews) {
            ImageView iv = (ImageView) view;
            int[] points = new int[2];
            iv.getLocationOnScreen(points);
            imageRects.add(getImageRect(iv));
        }

    }

    /**
     * Starts from the view's visible rectangle on screen, shifts it by the image matrix's
     * translation (values 2 and 5), then sizes it from the drawable bounds times the matrix scale
     * (values 0 and 4), treating a zero scale as 1. For example, a rect starting at 100,200 with
     * translation 10,20, bounds 300 by 200 and scale 0.5 gives left 110, top 220, right 260,
     * bottom 320.
     */
    private Rect getImageRect(ImageView imageView) {
        if (imageView != null && imageView.getDrawable() != null) {
            Drawable d = imageView.getDrawable();
            Rect r = new Rect();
            imageView.getGlobalVisibleRect(r);
            Rect bounds = d.getBounds();
            Matrix matrix = imageView.getImageMatrix();
            float[] values = new float[9];
            if (matrix != null) {
                matrix.getValues(values);
            }

            int dx = (int) values[2];
            int dy = (int) values[5];
            r.left += dx;
            r.top += dy;
            float sx = values[0] == 0 ? 1.0F : values[0];
            float sy = values[4] == 0 ? 1.0F : values[4];
            r.right = (int) (r.left + bounds.width() * sx);
            r.bottom = (int) (r.top + bounds.height() * sy);
            return r;
        } else {
            // A view with no drawable yields null, which collectImageRects adds to the list as it
            // is.
            return null;
        }
    }

    /**
     * Content and position are captured at long press. A comment's translation is stored on the
     * comment and its row is refreshed at the captured position; a post's translation is stored on
     * the item and its row is refreshed at the item's current index.
     */
    private void showTranslatePopup(View view, final String content, final int monitorPosition) {
        LogUtils.log("要翻译的内容:  " + content);
        showPopup(view);
        // The popup is shared, so its click listener is replaced on each long press to act on the
        // latest content.
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // - 翻译
                final ExhibitorCircleData item = monitorPosition >= 0 && monitorPosition < getData().size() ? getData().get(monitorPosition) : null;
                new BaseNewRequest<>(TranslateRequest.create(content)).get(new EFCallback<Object>(Object.class) {

                    @Override
                    public void onNetSuccess(String jsonData) {
                        TranslateResponse translateResponse = JsonUtils.fromJson(jsonData, TranslateResponse.class);
                        if (translateResponse == null || TextUtils.isEmpty(translateResponse.getTransContent())) {
                            return;
                        }
                        // Comment long presses pass the comment widget as the view; any other view
                        // means the post content.
                        if (view instanceof EFCommentWidgetRootView) {
                            LogUtils.log("dev EFCallback " + translateResponse.getTransContent());
                            ExhibitorCircleComment comment = ((EFCommentWidgetRootView) view).getData();
                            comment.setTranslateContent(translateResponse.getTransContent());
                            ((EFCommentWidgetRootView) view).setCommentText(comment);
                        } else {
                            LogUtils.log("dev EFCallback2 " + translateResponse.getTransContent());
                            // The row is looked up again by identity because the list may have
                            // changed during the request; a removed item is ignored.
                            int currentPosition = item == null ? -1 : getData().indexOf(item);
                            if (currentPosition < 0) {
                                return;
                            }
                            item.setTranslate(translateResponse.getTransContent());
                            notifyItemChanged(currentPosition);
                            return;
                        }
                        // Rebinding the row redraws it with the translated comment.
                        notifyItemChanged(monitorPosition);
                    }

                    @Override
                    public void onSuccess(Object object) {
                    }

                    @Override
                    public void onFailed(String s) {
                    }
                });
            }
        });
        // The listener is set before show so the menu's single entry is ready to act as soon as it
        // appears.
        popupWindow.setAdapter(new TranslatePopAdapter(buildTranslateMenu()));
        popupWindow.show();
        if (popupWindow != null && popupWindow.getListView() != null) {
            // The list's own background is cleared so only the popup's translate drawable shows.
            popupWindow.getListView().setBackground(null);
        }
    }

    /**
     * An open popup is dismissed first. The horizontal offset centers the 80dp popup on the
     * anchor: a 600px-wide view at density 2 gives 300 minus 80, an offset of 220px. The negative
     * vertical offset places it above the anchor.
     */
    private void showPopup(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int offsetX = (view.getWidth() / 2) - ClickUtils.dip2px(context, 40);
        if (popupWindow == null) {
            // Created on first use and reused; only the offsets and the anchor change between
            // calls.
            popupWindow = new ListPopupWindow(context);
            popupWindow.setDropDownGravity(Gravity.CENTER_VERTICAL);
            popupWindow.setWidth(ClickUtils.dip2px(context, 80));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable((Drawable) null);
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pop_translate_one));
        }
        popupWindow.setHorizontalOffset(offsetX);
        popupWindow.setVerticalOffset(-view.getHeight() - ClickUtils.dip2px(context, 50));
        popupWindow.setAnchorView(view);
    }

    /**
     * The menu always holds exactly one entry, the translate label.
     */
    private List<TranslatePopAdapter.TranslateItem> buildTranslateMenu() {
        List<TranslatePopAdapter.TranslateItem> translateItems = new ArrayList<>();
        TranslatePopAdapter.TranslateItem translateItem = new TranslatePopAdapter.TranslateItem();
        translateItem.text = translateText;
        translateItems.add(translateItem);
        return translateItems;
    }

    /**
     * Shared by every row and stays null until the first long press opens it.
     */
    private ListPopupWindow popupWindow;

    /**
     * Optional; avatar clicks are ignored while it is null.
     */
    ChildClickListener listener;

    public void setListener(ChildClickListener listener) {
        this.listener = listener;
    }

    // 点击监听
    public interface ChildClickListener {
        /**
         * Receives the tapped avatar view and the row's adapter position at click time.
         */
        void onChildClick(View view, int position);
    }
}
