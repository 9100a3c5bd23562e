/*
 * Collects a demand message (text, a message type, and either up to nine pictures or one video)
 * and publishes it through the presenter, with layout, recipients and role string chosen by
 * whether the user is an audience member. Intent extras and a DemandModel are unpacked into fields
 * that view setup, media callbacks and submission all share. Submission checks network and text,
 * uploads the video or the picture files, and publishes from the upload callback. The result comes
 * back through onSuccess or onFailure2. Editing recipients packs the current fields into a new
 * DemandModel and returns it to the caller with result 120.
 */
package com.brivomex.imaster.exhibit.demand.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brivomex.imaster.baselib.net.PartMapBuilder;
import com.brivomex.imaster.baselib.listener.OnDialogItemClickListener;
import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.FileUtils;
import com.brivomex.imaster.baselib.utils.StringUtils2;
import com.brivomex.imaster.baselib.utils.ThreadPoolManager;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.DialogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.base.ImageUploadClient;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.demand.DemandContract;
import com.brivomex.imaster.exhibit.demand.adapter.PublishImageAdapter;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.demand.publish.PublishDemandPresenter;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.PublishDemandV2Actor;
import com.brivomex.imaster.exhibit.model.request.TagData;
import com.brivomex.imaster.exhibit.model.response.DemandMessageTypeData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.push.PushTagManager;
import com.brivomex.imaster.exhibit.utils.GlideImageLoader;
import com.brivomex.imaster.exhibit.utils.ImageUtils;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.MultiLineRadioGroup;
import com.brivomex.video.compress.VideoCompressCallback;
import com.brivomex.video.compress.VideoCompressUtils;
import com.brivomex.video.select.VideoSelectHelper;
import com.brivomex.video.upload.VideoUploadCallback;
import com.brivomex.video.upload.VideoUploadManager;
import com.brivomex.video.video.VideoPlayerActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

/**
 * 需求消息发布页面
 */
public class DemandPublishActivity extends EFBaseActivity implements DemandContract.Callback2,
        MultiLineRadioGroup.OnCheckedChangedListener {
    /**
     * Launches this screen for a result with request code 130. The extra keys must match the ones
     * loadIntentData reads: "dataTags", "dataTagsNew" and "demandModel". The model is read back
     * with getSerializableExtra, so DemandModel has to be Serializable.
     */
    public static void start(Activity activity, ArrayList<TagData> selectedTags,
                             ArrayList<FilterExhibitorData> selectedExhibitors, DemandModel data){
        Intent intent = new Intent(activity, DemandPublishActivity.class);
        intent.putParcelableArrayListExtra("dataTags", selectedTags);
        intent.putParcelableArrayListExtra("dataTagsNew", selectedExhibitors);
        intent.putExtra("demandModel", data);
        activity.startActivityForResult(intent, 130);
    }

    @BindView(R.id.et_selected_object)
    EditText et_selected_object;
    @BindView(R.id.rg_msgtype)
    MultiLineRadioGroup rgMsgtype;
    @BindView(R.id.et_message_content)
    EditText mEditContent;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.ll_publish_message_type_root)
    AutoLinearLayout mLinearMessageTypeRoot;
    @BindView(R.id.ll_root_view)
    AutoLinearLayout mRootView;
    @BindView(R.id.gridview)
    RecyclerView mGridPics;

    @BindString(R.string.publish_demand_title)
    String mDemandTitle;
    @BindString(R.string.publish_demand_confirm)
    String mConfirm;
    @BindString(R.string.publish_demand_label_receiver_num)
    String mLabelReceiver;
    @BindString(R.string.publish_demand_visitor_num_label)
    String mStrVisitorLabel;
    @BindString(R.string.base_dialog_compressing)
    String mTipCompressing;
    @BindString(R.string.base_dialog_picture)
    String mDialogPicture;
    @BindString(R.string.base_dialog_video)
    String mDialogVideo;
    @BindString(R.string.publish_demand_tip_exhibitor_empty)
    String mStrTipChooseTargetReceiver;
    @BindString(R.string.publish_demand_tip_content_include_phone_number)
    String mStrTipContentIncludePhoneNumber;
    @BindString(R.string.publish_demand_success_verify_manual)
    String mPublishSuccessByManual;
    @BindString(R.string.publish_demand_success_verify_auto)
    String mPublishSuccessByAuto;
    @BindString(R.string.publish_demand_exhibitor_select_label)
    String mExhibitorSelectLabel;
    @BindString(R.string.toast_upload_failed)
    String mTipUploadFail;
    @BindString(R.string.toast_upload_fail)
    String mStrTipImgUploadFailed;
    /**
     * Created in initViews before any submit can happen; its publish results come back to this
     * activity through the Callback2 methods onSuccess and onFailure2.
     */
    private DemandContract.View2 presenter;
    Unbinder unbinder;
    private DemandModel demandModel;
    /**
     * Set first thing in onCreate, because the layout choice, loadIntentData, unpackDemandModel
     * and most later branches read it.
     */
    private Boolean isAudience;
    PublishImageAdapter imageAdapter;
    List<DemandMessageTypeData> messageTypes;
    /**
     * -1 means no media is attached. Deleting the video resets it to -1, so the next add tap shows
     * the picture/video choice dialog again. The adapter is told the mode each time this changes.
     */
    private int mediaType = -1;//0 图片,1 视频

    private String typeId;
    private String content;
    ArrayList<TagData> selectedTags;//新需求消息中选的标签
    ArrayList<FilterExhibitorData> selectedExhibitors;
    private List<FilterExhibitorData> exhibitors;//接口规范新需求消息参数
    private List<String> actorNames = new ArrayList<>();//选择参展商名字
    private List<String> exhibitorNames = new ArrayList<>();//展会上选择参展商名字
    private List<String> actorIds = new ArrayList<>();//选择参展商Id
    /**
     * Shown in the grid; in picture mode, deletion removes the same position from this list and
     * from imageFiles, so the two are kept index-aligned.
     */
    private ArrayList<ImageItem> imageItems;
    private ArrayList<String> picturePaths;
    private String typeName;
    /**
     * The files actually uploaded for picture messages; submit takes the picture path only when
     * this list is non-empty and videoPath is empty.
     */
    private ArrayList<File> imageFiles;
    private int thumbSpacing;
    /**
     * Only overwritten when publishDemand receives a non-empty messageAttach, which only the
     * picture upload path supplies; otherwise it keeps its earlier value, initially null.
     */
    private String demandId;
    private StringBuilder imageNames;
    private String videoPath;
    /**
     * Holds the message returned by uploadImage for the video thumbnail, not the video address;
     * publishing a video passes it as the image names argument.
     */
    private String videoUrl;
    private NetworkUtils networkHelper = new NetworkUtils();

    /**
     * Any message simply re-renders the adapter from imageItems; background work posts list
     * changes to the main thread and then sends a message here. onDestroy drops pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (imageAdapter != null) {
                imageAdapter.setImages(imageItems);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: isAudience picks the layout, ButterKnife must bind before any view is
        // touched, and loadIntentData must fill imageItems, mediaType and the tag lists before
        // initViews builds the adapter from them.
        super.onCreate(savedInstanceState);
        isAudience = UserHelper.getInstance().isAudience();
        setContentView(isAudience ? R.layout.activity_demand_publish : R.layout.activity_demand_exhibiter_publish);
        unbinder = ButterKnife.bind(this);
        loadIntentData();
        setupToolbar();
        initViews();
        setListeners();
    }

    private void setupToolbar(){
        // Back finishes without setting a result, unlike onEditReceivers (120) or onSuccess (101).
        // The right-hand menu item is the only trigger for submit.
        initToolbar(R.drawable.back, mDemandTitle, true).setNavigationOnClickListener(view -> onBackClick(view));
        setSubTitleEnable(true);
        //添加右上角按钮
        ToolbarMenuItem item = new ToolbarMenuItem();
        item.setTitle(mConfirm);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        addRightIcon(item);
    }

    private void onBackClick(View view){
        finish();
    }

    /**
     * The model is unpacked for both roles. Audience users must arrive with a model and the screen
     * closes without one. Other users must also supply the tag and exhibitor lists, because
     * initViews and publishDemand read them without a null check on selectedTags.
     */
    private void loadIntentData(){
        Intent intent = getIntent();
        demandModel = (DemandModel) intent.getSerializableExtra("demandModel");
        unpackDemandModel();
        if (isAudience) {
            if (demandModel == null) {//如果传入的参数为null,则关闭此界面
                finish();
                return;
            }
            LogUtils.debug("发布: " + demandModel.toString());
        }else{
            selectedTags = intent.getParcelableArrayListExtra("dataTags");
            selectedExhibitors = intent.getParcelableArrayListExtra("dataTagsNew");
        }
    }

    /**
     * For audience users, each exhibitor's tagNames list is turned into one display string by
     * stripping the brackets from its toString. For example, [Food, Drinks] becomes "Food,
     * Drinks". That string is appended to exhibitorNames.
     */
    private void unpackDemandModel(){
        if (demandModel == null) {
            return;
        }
        if (isAudience) {
            actorNames = demandModel.actorNames;
            actorIds = demandModel.actorIds;
            exhibitors = demandModel.exhibitors;
            for (int i = 0; i < demandModel.exhibitors.size(); i++) {
                String tagNames = demandModel.exhibitors.get(i).tagNames.toString().trim().replace("[", "").replace("]", "");
                exhibitorNames.add(tagNames);
            }
        }
        content = demandModel.content;
        typeId = demandModel.typeId;
        typeName = demandModel.typeName;
        // These assignments share the model's list objects rather than copying them, so later adds
        // and removes also change the lists inside demandModel.
        imageItems = (ArrayList<ImageItem>) demandModel.imageItems;
        picturePaths = (ArrayList<String>) demandModel.picturePaths;
        imageFiles = (ArrayList<File>) demandModel.imageFiles;
        videoPath = demandModel.videoPath;
        videoUrl = demandModel.videoUrl;
        imageNames = demandModel.imageNames;
        mediaType = demandModel.mediaType;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the model received at start is saved; text, media or type chosen afterwards live in
        // plain fields and are not part of this bundle.
        outState.putSerializable("data", demandModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onCreate and onStart, so the restored model overwrites the
        // fields that were first unpacked from the intent.
        if (savedInstanceState != null && savedInstanceState.getSerializable("data") != null) {
            demandModel = (DemandModel) savedInstanceState.getSerializable("data");
            unpackDemandModel();
        }
    }

    /**
     * The grid has three columns with 10 dp spacing and no edge padding. The adapter gets the
     * current mediaType so it renders pictures, a video or an empty state from the start.
     */
    private void initViews() {
        thumbSpacing = ClickUtils.dp2px(this, 10);
        presenter = new PublishDemandPresenter(this);

        refreshSelectionSummary();

        imageAdapter = new PublishImageAdapter(this, imageItems);
        // Vertical scrolling is disabled so the grid does not scroll on its own inside the page;
        // it grows to fit its rows.
        mGridPics.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mGridPics.addItemDecoration(new GridSpacingItemDecoration(3, thumbSpacing, false));
        mGridPics.setAdapter(imageAdapter);

        imageAdapter.setMode(mediaType);

        requestRootFocus();

        if (!isAudience) {
            // Non-audience users get their text restored here, since refreshSelectionSummary only
            // sets the text for audience users.
            mEditContent.setText(content);
            StringBuilder stringBuilder = new StringBuilder();
            int size = selectedTags.size();
            for (int i = 0; i < size; i++) {
                stringBuilder.append(selectedTags.get(i).getTagId());
                if (i < size - 1) {
                    stringBuilder.append(",");
                }
            }
        }
    }

    /**
     * Audience users see the exhibitor names plus a count label whose number alone is bold and
     * 1.17 times larger. For example, label "Visitors: " with three names gives "Visitors: 3", and
     * the spans cover only the "3". Other users see their chosen tag names. With nothing selected,
     * both roles fall back to the plain selection label.
     */
    private void refreshSelectionSummary() {
        if (isAudience) {
            int num = 0;
            if (exhibitorNames != null && exhibitorNames.size() > 0) {
                showExhibitorNames(exhibitorNames);
                num = exhibitorNames.size();
            } else {
                et_selected_object.setText(mExhibitorSelectLabel);
            }
            //左侧label
            String label = mStrVisitorLabel + num;
            //添加样式
            SpannableString spannableString = new SpannableString(label);
            StyleSpan sp = new StyleSpan(Typeface.BOLD);//加粗
            RelativeSizeSpan rs = new RelativeSizeSpan(1.17f);//加大字体
            spannableString.setSpan(sp, mStrVisitorLabel.length(), label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(rs, mStrVisitorLabel.length(), label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvSelectCount.setText(spannableString);

            mEditContent.setText(content);
        }else{
            if (selectedTags != null && selectedTags.size() > 0) {
                showTagNames(selectedTags);
            }else{
                et_selected_object.setText(mExhibitorSelectLabel);
            }
        }
    }

    /**
     * Each name is followed by "、", and showSelectionText removes the final one. For example, [A,
     * B] becomes "A、B、" and then "A、B".
     */
    private void showExhibitorNames(List exhibitorNamesList) {
        if (exhibitorNamesList != null && exhibitorNamesList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < exhibitorNamesList.size(); i++) {
                sb.append(exhibitorNamesList.get(i));
                sb.append("、");
            }
            showSelectionText(sb);
        }
    }

    //显示选择标签
    private void showTagNames(List<TagData> tagsList) {
        if (tagsList != null && tagsList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tagsList.size(); i++) {
                String tagName = tagsList.get(i).getTagName();
                sb.append(tagName);
                sb.append("、");
            }
            showSelectionText(sb);
        }
    }

    /**
     * The input must end with one trailing separator and must not be empty: an empty builder would
     * make substring(0, -1) throw, which is why both callers check for a non-empty list first. The
     * theme colour covers only the names after the label.
     */
    private void showSelectionText(StringBuilder sb) {
        String labelFront = mExhibitorSelectLabel;
        String exhibitorNameList = sb.toString();
        String nameList = labelFront + exhibitorNameList.substring(0, exhibitorNameList.length() - 1);
        SpannableString spannableString = new SpannableString(nameList);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ThemeUtils.getThemeColor());
        spannableString.setSpan(colorSpan, labelFront.length(), nameList.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_selected_object.setText(spannableString);
    }

    private void setListeners() {
        rgMsgtype.setOnCheckChangedListener(this);

        // Taps on grid items arrive here. R.id.iv_add_image means add or view, and
        // R.id.iv_del_image means remove the item at position.
        imageAdapter.setActionListener((actionId, position) -> {
                if (actionId == R.id.iv_add_image) {//添加图片或视频
                    // When the helper reports video as unsupported, the add tap goes straight to
                    // the picture flow, so video can never be attached on such devices.
                    if (!isVideoSupported()) {
                        checkCameraPermission(position);
                        return;
                    }
                    // With a video already attached, tapping plays it instead of adding anything,
                    // so one message never mixes video and pictures.
                    if (mediaType == 1 && !CollectionUtils.isEmpty(imageItems)) {
                        VideoPlayerActivity.start(DemandPublishActivity.this, videoPath);
                        return;
                    }
                    // Once pictures exist, only more pictures can be added; the choice dialog
                    // appears only when nothing is attached.
                    if (!CollectionUtils.isEmpty(imageFiles)) {
                        checkCameraPermission(position);
                        return;
                    }
                    //选择图片或视频
                    DialogUtils.showChoiceDialog(DemandPublishActivity.this, mDialogPicture, mDialogVideo, new OnDialogItemClickListener() {
                        @Override
                        public void onItemClick(Dialog dialog, String text) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (TextUtils.equals(mDialogPicture, text)) {//选择图片
                                mediaType = 0;
                                checkCameraPermission(position);
                            } else if (TextUtils.equals(mDialogVideo, text)) {//选择视频
                                mediaType = 1;
                                // The result of this selection is handled in onActivityResult
                                // under request code 188.
                                VideoSelectHelper.startSelect(DemandPublishActivity.this, 52428800L);
                            }
                        }
                    });
                } else if (actionId == R.id.iv_del_image) {
                    // In picture mode, the same index is removed from both lists. Removing the
                    // video clears imageItems' single entry and returns the mode to -1. Any
                    // exception, such as an index past the end of imageFiles, is caught and
                    // printed, so the lists may be left partly changed.
                    try {
                        if (!isVideoSupported()) {
                            imageItems.remove(position);
                            imageFiles.remove(position);
                            videoPath = "";
                            videoUrl = "";
                            imageAdapter.setImages(imageItems);
                        } else {
                            imageItems.remove(position);
                            if (mediaType == 0) {
                                imageFiles.remove(position);
                            } else {
                                mediaType = -1;
                                imageAdapter.setMode(mediaType);
                            }
                            videoPath = "";
                            videoUrl = "";
                            imageAdapter.setImages(imageItems);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        });
    }

    /**
     * Acts only when the tapped position is the adapter's last item; taps on other positions do
     * nothing. The picker opens only after CAMERA permission (request code 200) is granted, and a
     * denial is ignored.
     */
    private void checkCameraPermission(int position){
        //判断是否是最后一个位置
        if (position == imageAdapter.getItemCount() - 1) {
            PermissionUtils.requestPermissions(this, 200, new String[]{"android.permission.CAMERA"}, new PermissionUtils.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    openImagePicker();
                }

                @Override
                public void onPermissionDenied() {
                }
            });
        }
    }

    /**
     * The fast-click guard stops double submits. Video takes priority over pictures, and pictures
     * over plain text. The progress dialog opened here is closed by onSuccess, onFailure2 or an
     * upload failure path.
     */
    private void submit() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!validateInput()) {
            return;
        }
        startProgressDialog(getResources().getString(R.string.dialog_submit));
        if (!TextUtils.isEmpty(videoPath)) {
            submitVideo(videoPath, videoUrl);
        }else if (!CollectionUtils.isEmpty(imageFiles)) {
            uploadImages(imageFiles);
        } else {
            publishDemand("", "", "", "text");
        }
    }

    /**
     * Also stores the current text in content as a side effect, which publishDemand sends later;
     * emptiness is judged by StringUtils2.
     */
    private boolean validateInput() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.toast_nouse));
            return false;
        }
        content = mEditContent.getText().toString();

        if (StringUtils2.isEmpty(content)) {
            showToast(getResources().getString(R.string.publish_demand_content_hint));
            return false;
        }
        return true;
    }

    /**
     * Called from three places. Submit passes nothing for text messages. uploadImages passes the
     * upload response message as messageAttach, which becomes demandId. uploadVideo passes the
     * video URL as messageVideo and the thumbnail response as imageNames. The role string is
     * "VISITOR" for audience users and "ACTOR" for others.
     */
    private void publishDemand(String messageAttach, String messageVideo, String imageNames, String msgType) {
        if (!TextUtils.isEmpty(messageAttach)) {
            demandId = messageAttach;
        }
        if (isAudience) {
            List<PublishDemandV2Actor> lists = new ArrayList<>();
            int size = actorIds.size();
            // Pairs actorIds[i] with actorNames[i], so actorNames must be at least as long as
            // actorIds, or get throws.
            for (int i = 0; i < size; i++) {
                PublishDemandV2Actor actor = new PublishDemandV2Actor();
                actor.setId(actorIds.get(i));
                actor.setAtrName(actorNames.get(i));
                lists.add(actor);
            }
            presenter.publishWithActors(UserHelper.getInstance().getExhibitionId(), "", typeId, content, "VISITOR", demandId, lists, messageVideo, imageNames, msgType, exhibitors);
        } else {//展商
            presenter.publish(UserHelper.getInstance().getExhibitionId(), "", typeId, content, "ACTOR", demandId, selectedExhibitors, messageVideo, imageNames, msgType);
        }
    }

    /**
     * Snapshots the current edits, including the live text, into a fresh model so the caller can
     * reopen this screen with the same state. Recipient lists are included only for audience
     * users.
     */
    @OnClick(R.id.ll_edit_exhibitor)
    public void onEditReceivers(View view) {
        //构建已输入的demandModel
        DemandModel data = new DemandModel();
        data.typeName = typeName;
        data.typeId = typeId;
        data.content = mEditContent.getText().toString();
        data.imageNames = imageNames;
        data.imageItems = imageItems;
        data.picturePaths = picturePaths;
        data.imageFiles = imageFiles;
        data.videoPath = videoPath;
        data.videoUrl = videoUrl;
        data.mediaType = mediaType;
        if (isAudience) {
            data.actorIds = actorIds;
            data.actorNames = actorNames;
            data.exhibitors = exhibitors;
        }
        //携带数据返回，自己关闭
        Intent intent = getIntent();
        // Reuses the launching intent, so its original extras travel back along with the new
        // model.
        intent.putExtra("demandModel", data);
        setResult(120, intent);
        finish();
    }

    /**
     * ImagePicker is a shared singleton, so every option is set again on each open. The limit is
     * nine minus what is already attached: with four pictures, at most five more can be picked.
     * Request code 100 must match the branch in onActivityResult.
     */
    private void openImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        if (CollectionUtils.isEmpty(imageItems)) {
            imagePicker.setSelectLimit(9);
        }else {
            imagePicker.setSelectLimit(9 - imageItems.size());
        }
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setFocusHeight(800);
        imagePicker.setFocusWidth(800);
        imagePicker.setOutPutX(158);
        imagePicker.setOutPutY(158);

        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * Reads messageTypes by the checked position; unchecking clears both the id and the name to
     * empty strings rather than null.
     */
    @Override
    public void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked) {
        if (isChecked) {
            typeId = messageTypes.get(position).getId();
            typeName = messageTypes.get(position).getName();
        } else {
            typeId = "";
            typeName = "";
        }
    }

    /**
     * Sends a broadcast so other screens can refresh their lists, then returns result 101, which
     * callers can tell apart from 120 (edit recipients).
     */
    @Override
    public void onSuccess() {
        stopProgressDialog();
        showToast(mPublishSuccessByManual);
        //发送刷新列表广播
        BroadcastHelper.getInstance().sendBroadcast(this, "com.exhibitor.circle.update");
        setResult(101);
        finish();
    }

    @Override
    public void onFailure2(String msg) {
        showToast(msg);
        stopProgressDialog();
    }

    /**
     * Giving the root view focus in touch mode stops the text field from taking focus as the
     * screen opens.
     */
    private void requestRootFocus() {
        mRootView.setClickable(true);
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);
        mRootView.requestFocusFromTouch();
    }

    /**
     * Both lists are created on demand before the background task starts, because the posted
     * main-thread blocks add to them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                final ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (items != null && items.size() > 0) {
                    if (imageFiles == null) {
                        imageFiles = new ArrayList<>();
                    }
                    if (imageItems == null) {
                        imageItems = new ArrayList<>();
                    }
                    // Runs on a pool thread because Luban's get() compresses synchronously. Each
                    // picture is posted to the main thread on its own, so the grid fills one
                    // picture at a time.
                    ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            int size = items.size();
                            List<File> files;
                            imageNames = new StringBuilder();
                            for (int i = 0; i < size; i++) {
                                ImageItem item = items.get(i);
                                File file = new File(item.path);
                                try {
                                    // The threshold is 100 × 1024 = 102400 bytes of the picked
                                    // file's size. For example, an 80 KB picture is added as is,
                                    // while a 300 KB one is replaced by Luban's output files.
                                    if (item.size > 100 * 1024) {
                                        files = Luban.with(DemandPublishActivity.this).load(file).get();
                                        if (files != null) {
                                            final List<File> compressed = files;
                                            runOnUiThread(() -> {
                                                imageFiles.addAll(compressed);
                                                imageItems.add(item);
                                                mediaType = 0;
                                                imageAdapter.setMode(mediaType);
                                                handler.sendEmptyMessage(1);
                                            });
                                        }
                                    } else {
                                        runOnUiThread(() -> {
                                            imageFiles.add(file);
                                            imageItems.add(item);
                                            mediaType = 0;
                                            imageAdapter.setMode(mediaType);
                                            handler.sendEmptyMessage(1);
                                        });
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });

                }
            }
        }else if (requestCode == 188) {
            // Handles the video picked through VideoSelectHelper; nothing happens when no path
            // comes back.
            videoPath = VideoSelectHelper.getVideoPath(data);
            if (videoPath != null) {
                long videoSize = VideoSelectHelper.getVideoSize(data);
                LogUtils.debug("video size: " + videoSize);
                // Videos above this size, as reported by getVideoSize, are compressed into
                // LocalHelper.getPostVideoPath() first; smaller ones go straight to thumbnail
                // loading.
                if (videoSize > 10485760L) {
                    //视频压缩
                    VideoCompressUtils.compress(this, videoPath,
                            LocalHelper.getPostVideoPath(), new VideoCompressCallback() {
                        @Override
                        public void onCompressStart() {
                            startProgressDialog(mTipCompressing);
                        }

                        @Override
                        public void onCompressFinish(String filePath) {
                            stopProgressDialog();
                            // An empty result keeps the original, uncompressed path, so the
                            // thumbnail and upload still proceed.
                            if (!TextUtils.isEmpty(filePath)) {
                                videoPath = filePath;
                            }
                            loadVideoThumbnail();
                        }
                    });
                }else {
                    loadVideoThumbnail();
                }
            }
        }
    }

    /**
     * Glide decodes a frame of the video as a bitmap. A pool thread saves it, compresses it with
     * Luban and starts uploadImage, whose response later fills videoUrl. Because that upload is
     * asynchronous, a video published before the response arrives carries whatever videoUrl held
     * at that moment.
     */
    private void loadVideoThumbnail() {
        if (videoPath != null) {
            LogUtils.debug("video path: " + videoPath);
            Glide.with(getApplicationContext())
                    .load(videoPath)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The list is cleared so the grid holds exactly one item for
                                    // the video. If compression fails, the item's path stays empty
                                    // and no thumbnail is uploaded. The list and grid change on
                                    // the main thread.
                                    String savePath = ImageUtils.saveBitmap(resource);
                                    LogUtils.debug("图片缩略图原始：" + savePath);
                                    String imagePath = "";
                                    try {
                                        List<File> files = Luban.with(DemandPublishActivity.this).load(savePath).get();
                                        if (!CollectionUtils.isEmpty(files)) {
                                            imagePath = files.get(0).getAbsolutePath();
                                            LogUtils.debug("图片缩略图压缩：" + imagePath);
                                            //上传图片
                                            uploadImage(imagePath);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    ImageItem imageItem = new ImageItem();
                                    imageItem.path = imagePath;
                                    runOnUiThread(() -> {
                                        imageItems.clear();
                                        imageItems.add(imageItem);
                                        mediaType = 1;
                                        imageAdapter.setMode(mediaType);
                                        handler.sendEmptyMessage(1);
                                    });
                                }
                            });
                        }
                    });
        }
    }


    /**
     * An empty list just closes the dialog. The part key uses Retrofit's PartMap filename form:
     * for photo.jpg the key is AttachmentKey"; filename="photo.jpg, which yields a part named
     * AttachmentKey with filename photo.jpg. All files go in one request, and the returned message
     * is published as messageAttach.
     */
    private void uploadImages(List<File> files) {
        if (CollectionUtils.isEmpty(files)) {
            stopProgressDialog();
            return;
        }

        Map<String, RequestBody> fileMap = PartMapBuilder.create()
                .add("ProjectType", "app")
                .add("Project", "sial")
                .add("ExhID", UserHelper.getInstance().getExhibitionId())
                .add("PicType", "msg")
                .build();
        for (File file : files) {
            LogUtils.log("upload", "图片 压缩后的路径: " + file.getName() + "," + file.getAbsolutePath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            fileMap.put("AttachmentKey\"; filename=\"" + file.getName(), requestBody);
        }

        ImageUploadClient.getUploadApi().upload(fileMap).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                // Retrofit gives a null body for non-2xx responses, so HTTP errors and server-side
                // failure flags both end in the same toast.
                ImageUploadEntity entity = response.body();
                if (entity != null && entity.isSuccess()) {
                    String imageNames = entity.getMessage();
                    publishDemand(imageNames, "", "", "image");
                }else {
                    showUploadFailed();
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                t.printStackTrace();
                showUploadFailed();
                stopProgressDialog();
            }
        });
    }

    /**
     * A missing path falls back to publishing a text-only message instead of uploading.
     */
    private void submitVideo(String videoPath, String videoUrl) {
        if (TextUtils.isEmpty(videoPath)) {
            publishDemand("", "", "", "text");
            return;
        }
        uploadVideo(videoPath);
    }


    /**
     * 上传视频文件，成功后发布视频类型的消息
     * @param videoPath
     */
    private void uploadVideo(final String videoPath){
        VideoUploadManager.getInstance().upload(buildVideoRemoteName(videoPath), videoPath, new VideoUploadCallback() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                LogUtils.debug("上传百分比: " + (int) (currentSize * 1.0f / totalSize * 100));
            }

            @Override
            public void onSuccess(final String url) {
                LogUtils.debug("上传成功地址： " + url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Here videoUrl is the field, not a parameter: it holds the thumbnail's
                        // upload message and is sent as the image names.
                        publishDemand("", url, videoUrl, "video");
                    }
                });
            }

            @Override
            public void onFailure(final String code, final String message) {
                LogUtils.error("code: " + code + ",message: " + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                        showToast(mTipUploadFail);
                    }
                });
            }
        });
    }

    /**
     * 远程文件名：推送ID + 当前时间 + "." + 文件扩展名
     * @param videoPath
     * @return
     */
    private String buildVideoRemoteName(String videoPath) {
        String pushId = PushTagManager.getPushId(this);
        String prefix = "";
        if (!TextUtils.isEmpty(pushId)) {
            prefix = pushId;
        }
        long currentTime = System.currentTimeMillis();
        return prefix + currentTime + "." + FileUtils.getExtension(videoPath);
    }



    /**
     * Called from the thumbnail worker thread; a blank path or missing file returns without any
     * feedback. A successful response stores its message in videoUrl. A non-success response
     * closes the dialog without a toast, while a network failure also shows the upload-failed
     * toast.
     */
    private void uploadImage(final String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        final File file = new File(imagePath);
        if (!file.exists()) {
            return;
        }
        Map<String, RequestBody> fileMap = PartMapBuilder.create()
                .add("ProjectType", "app")
                .add("Project", "sial")
                .add("ExhID", UserHelper.getInstance().getExhibitionId())
                .add("PicType", "msg")
                .build();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        fileMap.put("AttachmentKey\"; filename=\"" + file.getName(), requestBody);

        ImageUploadClient.getUploadApi().upload(fileMap).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity entity = response.body();
                if (entity != null && entity.isSuccess()) {
                    videoUrl = entity.getMessage();
                }else {
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                t.printStackTrace();
                showUploadFailed();
                stopProgressDialog();
            }
        });
    }

    private void showUploadFailed() {
        showToast(mStrTipImgUploadFailed);
    }

    /**
     * When this is false, only pictures are offered, and deleting always takes the picture branch.
     */
    private boolean isVideoSupported(){
        return VideoSelectHelper.isSupported();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding drops the view references; clearing the handler's queue stops any refresh that
        // is still pending from running after destruction.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
