/*
 * Builds a visitor-information form at runtime from a configured field list, fills it from the
 * stored user profile, and submits it as JSON through AccountPresenter2. onCreate binds views and
 * strings, picks the field list by entry type, loads the profile into a map, and then turns each
 * list entry into an avatar, picture or text field; every field goes into inputViews in list
 * order. Country, province and city fields form a chain: lists come from the presenter, country
 * results are cached, and choosing a parent clears its children. Image picks come back through
 * onActivityResult and are uploaded, and an empty mobile field adds an SMS code row with a
 * countdown. buildSubmitParams validates inputViews top-down before saving, and onSaveSuccess
 * routes onward by pageId.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brivomex.imaster.baselib.utils.AccountValidator;
import com.brivomex.imaster.baselib.utils.BeanMapUtils;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.PersonalInfoContract;
import com.brivomex.imaster.exhibit.account.listener.AccountCallback;
import com.brivomex.imaster.exhibit.account.presenter.AccountPresenter2;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.kotlin.widget.dialog.choice.SingleChoiceDialog;
import com.brivomex.imaster.exhibit.message.exhibitors.util.KeyboardUtils;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.model.response.SwitchData;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.sms.AutoVerifyCodeConfig;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.EnterStateUtil;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.utils.RouterUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.configview.AddPictureView;
import com.brivomex.imaster.exhibit.widget.configview.UploadAvatarView;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.brivomex.imaster.moblib.ChatClient;
import com.liu.languagelib.LanguageUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the PersonalInfoView callbacks, so results from the presenter (location lists, load
 * failures, uploads, SMS and save outcomes) come back through the overriding methods below.
 */
public class VisitorInfoActivity extends EFBaseActivity implements PersonalInfoContract.PersonalInfoView  {
    @BindView(R.id.layout_basic_info)
    AutoLinearLayout mInfoLayout;
    @BindView(R.id.btn_next)
    Button mNextBtn;

    // 动态控件
    private UploadAvatarView avatarView;
    private AddPictureView workPassView;
    private AddPictureView registrationView;


    @BindString(R.string.dialog_loding)
    String mTipLoading;

    @BindString(R.string.my_info_tip_load_country_failed)
    String mTipLoadCountryFailed;
    @BindString(R.string.my_info_tip_load_province_failed)
    String mTipLoadProvinceFailed;
    @BindString(R.string.my_info_tip_load_city_failed)
    String mTipLoadCityFailed;

    @BindString(R.string.my_info_tip_select_country)
    String mTipSelectCountry;
    @BindString(R.string.my_info_tip_select_province)
    String mTipSelectProvince;
    @BindString(R.string.my_info_tip_select_city)
    String mTipSelectCity;
    @BindString(R.string.my_info_tip_email_error)
    String mTipEmailError;
    @BindString(R.string.hint_please_select)
    String mPleaseSelectHint;
    @BindString(R.string.my_info_tip_upload_photo)
    String mTipUploadPhoto;
    @BindString(R.string.toast_upload_failed)
    String mTipUploadFailed;

    @BindString(R.string.visitor_info_grender_mr)
    String mMR;
    @BindString(R.string.visitor_info_grender_ms)
    String mMS;

    @BindString(R.string.social_media_facebook)
    String mFacebook;
    @BindString(R.string.social_media_linkedin)
    String mLinkedin;
    @BindString(R.string.social_media_instagram)
    String mInstagram;
    @BindString(R.string.social_media_pinterest)
    String mPinterest;
    @BindString(R.string.social_media_twitter)
    String mTwitter;
    @BindString(R.string.social_media_wechat)
    String mWechat;
    @BindString(R.string.social_media_qq)
    String mQQ;
    @BindString(R.string.social_media_youtube)
    String mYouTube;

    @BindString(R.string.id_type_overseas)
    String mOverseas;
    @BindString(R.string.id_type_overseas_en)
    String mOverseasEN;
    @BindString(R.string.id_type_hk)
    String mHK;
    @BindString(R.string.id_type_hk_en)
    String mHKEN;
    @BindString(R.string.id_type_taiwan)
    String mTaiwan;
    @BindString(R.string.id_type_taiwan_en)
    String mTaiwanEN;
    @BindString(R.string.id_type_permanent)
    String mPermanent;
    @BindString(R.string.id_type_permanent_en)
    String mPermanentEN;
    @BindString(R.string.id_type_work_one)
    String mWorkOne;
    @BindString(R.string.id_type_work_one_en)
    String mWorkOneEN;
    @BindString(R.string.id_type_certificate)
    String mCertificate;
    @BindString(R.string.id_type_certificate_en)
    String mCertificateEN;

    /**
     * Created in initPresenter with this activity as its view, before any click handler or upload
     * can reach it.
     */
    private AccountPresenter2 presenter;

    // 该展会的展会ID
    private String exhibitionId;
    /**
     * Shared by all three image request codes; each result overwrites it and only its first item
     * is uploaded.
     */
    private ArrayList<ImageItem> selectedImages;

    /**
     * Never null once loadUserInfo has run, because an empty UserInfoNew replaces a missing
     * profile.
     */
    private UserInfoNew userInfo;
    /**
     * Bean-to-map copy of userInfo; getUserInfoValue looks up prefill text here by each field's
     * keyword.
     */
    private Map<String , Object> userInfoMap;
    // 进入页面id
    private String pageId;

    // 用户信息list
    private List<VisitorInfoListData> visitorInfoList;

    //  控件list
    private ArrayList<View> inputViews = new ArrayList<>();

    // 头像地址
    private String headImageUrl;

    // 社交媒体选项
    private String[] socialMediaOptions = new String[8];
    // 证件类型选项
    private String[] idTypeOptions = new String[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_info);
        // Binding must come first, because initLocationData copies the @BindString values into the
        // gender, social media and ID type option lists.
        ButterKnife.bind(this);
        initPresenter();
        // Order matters: visitorType is read here and initLocationData uses it to choose the field
        // list, and loadUserInfo must fill userInfoMap and headImageUrl before initInfoViews
        // prefills the fields.
        initIntentData();
        initLocationData();
        loadUserInfo();
        initInfoViews();
    }

    private void initIntentData() {
        // Compared later with "loginIdle", "switchSubjectId" and "limitIdle" to decide where the
        // user goes after a successful save.
        pageId = getIntent().getStringExtra("pageId");
        // 此参数表示从启动时从访客注册进入
        visitorType = getIntent().getStringExtra("visitorPreRegister");
    }

    private void initPresenter() {
        presenter = new AccountPresenter2(this);
    }

    //----------------------------------------选择信息 start----------------------------------------
    // 性别选择
    private List<LocationData> genderList;
    // 选择数据源
    // 1国家列表
    private List<LocationData> countryList;
    // 所属国家-国籍
    private LocationData countryLocation;
    // 2省份
    private List<LocationData> provinceList;
    private LocationData provinceLocation;
    // 3城市
    private List<LocationData> cityList;
    private LocationData cityLocation;
    // 4国家-国家（地区）总部
    private LocationData countryHeadQuaterLocation;
    // 5国家-国家（地区）公司
    private LocationData corporateCountryLocation;

    /**
     * Only the value "visitorPreRegister" is checked; it selects the pre-registration field list,
     * registerState 1 and the direct completion path.
     */
    private  String visitorType;

    /**
     * Creates empty containers and blank selections so the picker callbacks and click handlers can
     * read them before anything loads, and chooses the pre-registration list or the common visitor
     * list based on visitorType.
     */
    private void initLocationData() {
        countryList = new ArrayList<>();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();

        countryHeadQuaterLocation = new LocationData();
        corporateCountryLocation = new LocationData();
        countryLocation = new LocationData();
        provinceLocation = new LocationData();
        cityLocation = new LocationData();

        // 此参数表示从启动时从访客注册进入
        if(TextUtils.equals(visitorType,"visitorPreRegister")){
            //// 获取访客预注册  预注册信息
            visitorInfoList = AppConfig.getPreRegisterInfoList();

        }else {
            //// 获取访客注册的公共信息
            visitorInfoList = AppConfig.getVisitorInfoList();
        }

        // 性别
        genderList = new ArrayList<>();
        // Gender entries carry only a name; the picker writes back list.get(i).getId(), which is
        // whatever a fresh LocationData holds.
        LocationData mr = new LocationData();
        mr.setName(mMR);
        LocationData ms = new LocationData();
        ms.setName(mMS);
        genderList.add(mr);
        genderList.add(ms);

        // The order here is the order shown in the single-choice dialog; the chosen label text,
        // not its index, is written into the field.
        socialMediaOptions[0] = mFacebook;
        socialMediaOptions[1] = mLinkedin;
        socialMediaOptions[2] = mInstagram;
        socialMediaOptions[3] = mPinterest;
        socialMediaOptions[4] = mTwitter;
        socialMediaOptions[5] = mWechat;
        socialMediaOptions[6] = mQQ;
        socialMediaOptions[7] = mYouTube;

        // Two checks choose one of four label triples: system locale language "zh" and app
        // language LanguageUtils.isChinese. For example, a "zh" device with a non-Chinese app
        // language gets mPermanentEN, mWorkOneEN and mCertificateEN.
        if (TextUtils.equals("zh", Locale.getDefault().getLanguage())) {
            if (LanguageUtils.isChinese(this)) {
                idTypeOptions[0] = mPermanent;
                idTypeOptions[1] = mWorkOne;
                idTypeOptions[2] = mCertificate;
            } else {
                idTypeOptions[0] = mPermanentEN;
                idTypeOptions[1] = mWorkOneEN;
                idTypeOptions[2] = mCertificateEN;
            }
        } else {
            if (LanguageUtils.isChinese(this)) {
                idTypeOptions[0] = mOverseas;
                idTypeOptions[1] = mHK;
                idTypeOptions[2] = mTaiwan;
            } else {
                idTypeOptions[0] = mOverseasEN;
                idTypeOptions[1] = mHKEN;
                idTypeOptions[2] = mTaiwanEN;

            }
        }
    }
//----------------------------------------选择信息 end----------------------------------------

    private void initInfoViews() {
        // The navigation icon only finishes the activity, so unsaved input is dropped.
        initToolbar(com.brivomex.imaster.exhibit.R.drawable.back, getString(R.string.visitorInfotitle), true).setNavigationOnClickListener(v -> onBackClick(v));
        // 更新用户基本信息

        if (CollectionUtils.isEmpty(visitorInfoList)) {
            // With no configured fields the page shows only the toolbar and the next button, and a
            // submit sends just the fixed keys from buildSubmitParams.
            return;
        }
        // Views are added in list order and inputViews is filled in the same order, so validation
        // in buildSubmitParams reports the topmost failing field first.
        for (int i = 0; i < visitorInfoList.size(); i++) {
            VisitorInfoListData data = visitorInfoList.get(i);
            if (TextUtils.equals("headImage", data.keyword)) {
                // 展会头像
                avatarView = new UploadAvatarView(this);
                // headImageUrl was already resolved in loadUserInfo, falling back to the face
                // photo URL when there is no head image.
                avatarView.setData(data, headImageUrl);
                mInfoLayout.addView(avatarView);
                inputViews.add(avatarView);
            } else if (TextUtils.equals("workPass", data.keyword)) {
                // 工作证
                workPassView = new AddPictureView(this);
                workPassView.initModel(data);
                // Limited to one picture with no tip, and request code 100 is the code that
                // onActivityResult routes to uploadWorkPass.
                workPassView.setMaxSize(1);
                workPassView.isShowTip(false);
                workPassView.setRequestCode(100);
                // The stored value may list several URLs separated by commas, e.g. "a.jpg,b.jpg"
                // gives two entries; an empty value gives an empty list.
                String imageUrl = getUserInfoValue(data.keyword);
                List<String> imageUrlList = new ArrayList<>();
                if (!TextUtils.isEmpty(imageUrl)) {
                    if (imageUrl.contains(",")) {
                        imageUrlList.addAll(Arrays.asList(imageUrl.split(",")));
                    } else {
                        imageUrlList.add(imageUrl);
                    }
                }
                workPassView.updateImageList(imageUrlList);
                mInfoLayout.addView(workPassView);
                inputViews.add(workPassView);
            } else if (TextUtils.equals("registration", data.keyword)) {
                // 注册证
                registrationView = new AddPictureView(this);
                registrationView.initModel(data);
                registrationView.setMaxSize(1);
                registrationView.isShowTip(false);
                // Request code 107 matches the registration branch in onActivityResult, and 107 is
                // also the upload type sent for this image.
                registrationView.setRequestCode(107);
                String imageUrl = getUserInfoValue(data.keyword);
                List<String> imageUrlList = new ArrayList<>();
                if (!TextUtils.isEmpty(imageUrl)) {
                    if (imageUrl.contains(",")) {
                        imageUrlList.addAll(Arrays.asList(imageUrl.split(",")));
                    } else {
                        imageUrlList.add(imageUrl);
                    }
                }
                registrationView.updateImageList(imageUrlList);
                mInfoLayout.addView(registrationView);
                inputViews.add(registrationView);
            } else {
                // Every other keyword becomes a text field, including mobile, email, the location
                // fields and the choice fields.
                addInfoView(data);
            }
        }
    }

    /**
     * 返回点击事件
     *
     * @param view
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Logged-in users read the saved profile, and others read the temporary visitor profile.
        if (SharePreferHelper.getLoginState()) {
            //注册用户
            userInfo = UserOptHelper.getInstance().getUserInfo();
        } else {
            //  访客信息
            userInfo = UserTemHelper.getInstance().getTemUserInfo();
        }
        // While switching exhibitions the temporary profile always wins, even for a logged-in
        // user.
        if (AppFlags.isSwitchExhibition) {
            // 切换展会信息
            userInfo = UserTemHelper.getInstance().getTemUserInfo();
        }
        // Fallback bean, so the getters used in addInfoView and buildSubmitParams have an object
        // to call.
        if (userInfo == null) {
            userInfo = new UserInfoNew();
        }
        exhibitionId = userInfo.getExhibitionId();
        if (TextUtils.isEmpty(exhibitionId)) {
            // Uploads use this field, so they always get a non-empty id; buildSubmitParams reads
            // userInfo.getExhibitionId() directly instead, so the submitted value can still be
            // empty.
            exhibitionId = "ExhId";
        }
        // Keys of this map are matched against VisitorInfoListData.keyword when the fields are
        // filled in.
        userInfoMap = BeanMapUtils.toMap(userInfo);
        try {
            // Any exception from the getters is swallowed and leaves headImageUrl null, so the
            // avatar view starts empty.
            headImageUrl = TextUtils.isEmpty(userInfo.getHeadImage()) ? userInfo.getFacePhotoUrl() : userInfo.getHeadImage();
        } catch (Exception e) {

        }
        // Debug dump of every profile key and value.
        if (null != userInfoMap) {
            for (String key : userInfoMap.keySet()) {
                LogUtils.debug(key + ":" + userInfoMap.get(key));
            }
        }
    }

    // 手机号码
    private EFPublicEditText mobileEdit;
    // 电子邮件
    private EFPublicEditText emailEdit;

    //  验证码
    private EFPublicEditText smsCodeEdit;
    // 国家代码
    private EFPublicEditText countryCodeEdit;

    /**
     * Exists only when the SMS row was inflated; the countdown timer checks it before changing its
     * text.
     */
    private TextView smsCodeButton;
    /**
     * 添加信息输入
     *
     * @param data
     */
    private void addInfoView(VisitorInfoListData data) {
        // Each entry becomes an EFPublicEditText prefilled with the map value for its keyword; the
        // keyword checks below then add behaviour for special fields.
        final EFPublicEditText editText = new EFPublicEditText(this);
        String content = getUserInfoValue(data.keyword);
        editText.setData(data, content);
        // 手机号码
        if (TextUtils.equals(data.keyword, "mobile")) {
            // An existing mobile number is shown but locked (not focusable, clickable or enabled)
            // and checked at once; in that case no SMS row is added further down.
            editText.setIsPhone(true);
            editText.setIsCheck(true);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.getContentEditText().setText(userInfo.getMobile());
            if (!TextUtils.isEmpty(userInfo.getMobile())) {
                editText.getContentEditText().setFocusable(false);
                editText.getContentEditText().setClickable(false);
                editText.getContentEditText().setEnabled(false);
                editText.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
                editText.EditTextCheck();
            }
            mobileEdit  = editText;
        }

        // A stored email is locked the same way, and because userInfo still has it,
        // buildSubmitParams sends editEmail false.
        if (TextUtils.equals(data.keyword, "email")) {
            // 电子邮件
            editText.setIsEmail(true);
            editText.setIsCheck(true);
            editText.getContentEditText().setText(userInfo.getEmail());
            if (!TextUtils.isEmpty(userInfo.getEmail())) {
                editText.getContentEditText().setFocusable(false);
                editText.getContentEditText().setClickable(false);
                editText.getContentEditText().setEnabled(false);
                editText.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
                editText.EditTextCheck();
            }
            emailEdit = editText;
        }

        /******************************国家列表 start*****************************************************/

        if (TextUtils.equals("corporateCountryName", data.keyword)) {
            // Kept so the picker can refill this field; the name comes from the map and the id
            // from the bean.
            corporateCountryEdit = editText;
            // Recreated if missing so setName and setId below have an object to write to.
            if (corporateCountryLocation == null) {
                corporateCountryLocation = new LocationData();
            }
            if (!TextUtils.isEmpty(userInfo.getCorporateCountryName())) {
                corporateCountryLocation.setName(content);
                corporateCountryLocation.setId(String.valueOf(userInfo.getCorporateCountryId()));
            }
            // The bean's id is set even when no name is stored, so getContentId returns its text
            // form on submit.
            editText.setContentId(String.valueOf(userInfo.getCorporateCountryId()));
            editText.setOnClickListener(v -> onCorporateCountryClick(editText, v));
        }

        if (TextUtils.equals("countryHeadQuater", data.keyword)) {
            // Same prefill pattern as the corporate country field; this selection is independent
            // of the province and city chain.
            countryHeadQuaterEdit = editText;
            if (countryHeadQuaterLocation == null) {
                countryHeadQuaterLocation = new LocationData();
            }
            if (!TextUtils.isEmpty(userInfo.getCountryHeadQuater())) {
                countryHeadQuaterLocation.setName(content);
                countryHeadQuaterLocation.setId(String.valueOf(userInfo.getCountryHeadQuaterId()));
            }
            editText.setContentId(String.valueOf(userInfo.getCountryHeadQuaterId()));
            editText.setOnClickListener(v -> onCountryHeadQuaterClick(editText, v));
        }

        if (TextUtils.equals("countryName", data.keyword)) {
            // Country of residence is the root of the province and city chain; its id is the
            // parent id used to load provinces.
            countryEdit = editText;
            if (countryLocation == null) {
                countryLocation = new LocationData();
            }
            if (!TextUtils.isEmpty(userInfo.getCountryName())) {
                countryLocation.setName(content);
                countryLocation.setId(String.valueOf(userInfo.getCountryId()));
            }
            editText.setContentId(String.valueOf(userInfo.getCountryId()));
            // After a logged-in user has completed their info, the country, province and city
            // fields get the locked text colour and no click listener, so no picker opens.
            if (SharePreferHelper.getLoginState()&&EnterStateUtil.isInfoCompleted()){
                editText.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
            }else {
            editText.setOnClickListener(v -> onCountryClick(editText, v));
            }
        }
        if (TextUtils.equals("provinceName", data.keyword)) {
            provinceEdit = editText;
            // provinceLocation is set to null when a new country is picked, so it is rebuilt here
            // before being filled.
            if (provinceLocation == null) {
                provinceLocation = new LocationData();
            }
            if (!TextUtils.isEmpty(userInfo.getProvinceName())) {
                provinceLocation.setName(content);
                provinceLocation.setId(String.valueOf(userInfo.getProvinceId()));
            }
            editText.setContentId(String.valueOf(userInfo.getProvinceId()));
            // Same lock rule as the country field: a completed logged-in profile keeps its
            // province.
            if (SharePreferHelper.getLoginState()&&EnterStateUtil.isInfoCompleted()){
                editText.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
            }else {
                editText.setOnClickListener(v -> onProvinceClick(editText, v));
            }
        }
        if (TextUtils.equals("cityName", data.keyword)) {
            cityEdit = editText;
            // cityLocation is nulled by country or province changes, so it is recreated before
            // use.
            if (cityLocation == null) {
                cityLocation = new LocationData();
            }
            if (!TextUtils.isEmpty(userInfo.getCityName())) {
                cityLocation.setName(content);
                cityLocation.setId(String.valueOf(userInfo.getCityId()));
            }
            editText.setContentId(String.valueOf(userInfo.getCityId()));
            // Same lock rule applies to the city.
            if (SharePreferHelper.getLoginState()&&EnterStateUtil.isInfoCompleted()){
                editText.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
            }else {
                editText.setOnClickListener(v -> onCityClick(editText, v));
            }
        }
        /******************************国家列表 end***************************************************/

        if (TextUtils.equals("gender", data.keyword)) {
            // Gender uses the local two-item list, so no network load is needed.
            editText.setOnClickListener(v -> onGenderClick(editText, v));
        }
        if (TextUtils.equals("countryCode", data.keyword)) {
            // Kept only so the SMS button can read the country code next to the mobile number.
            countryCodeEdit = editText;
        }
        if (TextUtils.equals("socialMedia", data.keyword)) {
            // Social media and ID type open a single-choice dialog instead of the location picker.
            editText.setOnClickListener(v -> onSocialMediaClick(editText, v));
        }
        if (TextUtils.equals("idType", data.keyword)) {
            editText.setOnClickListener(v -> onIdTypeClick(editText, v));
        }


        // The text field goes into the layout before the SMS row below, so the row appears beneath
        // the mobile field.
        mInfoLayout.addView(editText);
        // Only inputViews entries are validated and submitted; the SMS row is never added to this
        // list.
        inputViews.add(editText);

        // 手机号
        if (TextUtils.equals(data.keyword, "mobile")&&TextUtils.isEmpty(userInfo.getMobile())){

            // The timer runs for 60,000 ms in 1,000 ms ticks and is created only when the mobile
            // field started empty, so smsTimer stays null in every other case.
            smsTimer = new SmsCountdownTimer(60 * 1000, 1 * 1000);
            // 添加监听
            showVerifyCodeDialog();

            // The inflated row supplies the code input, whose text buildSubmitParams sends as
            // validateCode, and the request button.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_visitor_sms, null);
            smsCodeEdit = view.findViewById(R.id.et_vistor_user_code);
            smsCodeButton = view.findViewById(R.id.btn_vistor_user_code);
            // 申请验证码  点击监听
            smsCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the current mobile text on each press of the code button.
                    Log.i("VisitorInfoActivity",editText.getContentEditText().getText() +"");

                        // Stays empty when no countryCode field is configured, so the request goes
                        // out without a code.
                        String code = "";
                        if (countryCodeEdit != null) {
                            code = countryCodeEdit.getContentEditText().getText()+ "";

                        }
                        // The number is checked before any request; an invalid number shows a
                        // toast and marks the field through requiredCheck.
                        AccountValidator validator = new AccountValidator();
                        // The countdown is not started here; it starts only when hideProgress is
                        // called.
                        if (!validator.isMobile(editText.getContentEditText().getText()+ "")) {
                            showToast(getString(R.string.CellPhoneNumberCorrect));
                            editText.requiredCheck();
                        } else {
                            // 发送验证码
                            presenter.sendSmsCode(editText.getContentEditText().getText()+ "", code);
                        }



                }
            });
            // 添加到界面中
            mInfoLayout.addView(view);
        }
    }

    //----------------------------------------国家选择 start----------------------------------------
    // 国家（地区）公司
    private EFPublicEditText corporateCountryEdit;
    // 国家（地区）总部
    private EFPublicEditText countryHeadQuaterEdit;
    //  现居住国
    private EFPublicEditText countryEdit;
    // 省份
    private EFPublicEditText  provinceEdit;
    // 城市
    private EFPublicEditText cityEdit;

    /**
     * 国家（地区）所属国家 点击事件
     *
     * @param editText
     * @param view
     */
    private void onCorporateCountryClick(EFPublicEditText editText,View view) {
        // A rapid second tap is ignored so two pickers or loads are not started.
        if(ClickUtils.isFastClick()){
            return;
        }
        hideKeyboard(editText);
        // countryList is filled by showLocationPicker on the first load, so later taps on any of
        // the three country fields reuse it without another request.
        if (!CollectionUtils.isEmpty(countryList)) {
            pickLocation(editText, "corporateCountryName", countryList);
        } else {
            // An empty parent id asks the presenter for the top-level country list.
            loadLocations(editText, "corporateCountryName", "");
        }
    }

    /**
     * Same flow as onCorporateCountryClick, but the result goes to the headquarters field.
     */
    private void onCountryHeadQuaterClick(EFPublicEditText editText,View view) {
        if(ClickUtils.isFastClick()){
            return;
        }
        hideKeyboard(editText);
        if (!CollectionUtils.isEmpty(countryList)) {
            pickLocation(editText, "countryHeadQuater", countryList);
        } else {
            loadLocations(editText, "countryHeadQuater", "");
        }
    }

    /**
     * Same cached or loaded country list, used for the field that drives the province and city
     * chain.
     */
    private void onCountryClick(EFPublicEditText editText,View view) {
        if(ClickUtils.isFastClick()){
            return;
        }
        hideKeyboard(editText);
        if (!CollectionUtils.isEmpty(countryList)) {
            pickLocation(editText, "countryName", countryList);
        } else {
            loadLocations(editText, "countryName", "");
        }
    }

    /**
     * Provinces are always reloaded, because they depend on the currently selected country id.
     */
    private void onProvinceClick(EFPublicEditText editText,View view) {
        if(ClickUtils.isFastClick()){
            return;
        }
        hideKeyboard(editText);
        // A cleared or id-less country blocks the load and asks the user to pick a country first.
        if (countryLocation == null || TextUtils.isEmpty(countryLocation.getId())) {
            showToast(mTipSelectCountry);
        } else {
            loadLocations(editText, "provinceName", countryLocation.getId());
        }
    }

    private void onCityClick(EFPublicEditText editText,View view) {
        if(ClickUtils.isFastClick()){
            return;
        }
        hideKeyboard(editText);
        // After a country change cityLocation is null but provinceLocation is also null, so the
        // select-province toast appears until a new province is picked.
        if (provinceLocation == null || TextUtils.isEmpty(provinceLocation.getId())) {
            showToast(mTipSelectProvince);
        } else {
            loadLocations(editText, "cityName", provinceLocation.getId());
        }
    }

    private void onGenderClick(EFPublicEditText editText,View view) {
        if(ClickUtils.isFastClick()){
            return;
        }
        hideKeyboard(editText);
        // Reuses the shared picker, which gives an empty title for "gender" via getPickerTitle.
        pickLocation(editText, "gender", genderList);
    }

    private void onSocialMediaClick(EFPublicEditText editText,View view) {
        // The dialog returns the chosen label, which is copied into the field as plain text with
        // no id.
        SingleChoiceDialog.show(this, socialMediaOptions,
                (dialog, selectValue) -> {
                    setSocialMediaValue(editText, dialog, selectValue);
                });
    }

    /**
     * The fast-click guard also runs here, so a choice made right after another click is dropped
     * and the field keeps its old text.
     */
    private static void setSocialMediaValue(EFPublicEditText editText, Dialog dialog, String selectValue) {
        if(ClickUtils.isFastClick()){
            return;
        }
        editText.getContentEditText().setText(selectValue);
    }

    private void onIdTypeClick(EFPublicEditText editText,View view) {
        SingleChoiceDialog.show(this, idTypeOptions,
                (dialog, selectValue) -> {
                    setIdTypeValue(editText, dialog, selectValue);
                });
    }

    /**
     * Same behaviour as setSocialMediaValue, for the ID type labels.
     */
    private static void setIdTypeValue(EFPublicEditText editText, Dialog dialog, String selectValue) {
        if(ClickUtils.isFastClick()){
            return;
        }
        editText.getContentEditText().setText(selectValue);
    }

    // 隐藏键盘
    private void hideKeyboard(View view) {
        // Closes the soft keyboard so it does not cover the picker or dialog that opens next.
        KeyboardUtils.hideKeyboard(view);
    }

    /**
     * 弹出选择框
     *
     * @param editText
     * @param keyWord
     * @param list
     */
    private void pickLocation(EFPublicEditText editText, String keyWord, List<LocationData> list) {
        // Single entry point used by click handlers and by showLocationPicker after a load.
        showLocationPicker2(editText, keyWord, list);
    }

    /**
     * names is built in the same order as list, so the picker's first index options1 points at the
     * same entry in both.
     */
    private void showLocationPicker2(EFPublicEditText editText, String keyWord, List<LocationData> list) {
        List<String> names = new ArrayList<>();
        for (LocationData location : list) {
            names.add(location.getName());
        }
        String title = getPickerTitle(keyWord);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (TextUtils.equals(keyWord, "corporateCountryName")) {
                if (corporateCountryLocation != null && TextUtils.equals(corporateCountryLocation.getName(), names.get(options1))
                        && TextUtils.equals(corporateCountryLocation.getId(), list.get(options1).getId())) {
                    return;
                }
                corporateCountryLocation = list.get(options1);

            } else if (TextUtils.equals(keyWord, "countryHeadQuater")) {
                if (countryHeadQuaterLocation != null && TextUtils.equals(countryHeadQuaterLocation.getName(), names.get(options1))
                        && TextUtils.equals(countryHeadQuaterLocation.getId(), list.get(options1).getId())) {
                    return;
                }
                countryHeadQuaterLocation = list.get(options1);
            } else if (TextUtils.equals(keyWord, "countryName")) {
                if (countryLocation != null && TextUtils.equals(countryLocation.getName(), names.get(options1))
                        && TextUtils.equals(countryLocation.getId(), list.get(options1).getId())) {
                    return;
                }
                // A new residence country clears both the province and city selections and fields.
                // For example, switching from country A to B leaves provinceLocation and
                // cityLocation null and both fields blank.
                countryLocation = list.get(options1);
                if (provinceLocation != null) {
                    provinceLocation = null;
                }
                if (provinceEdit != null) {
                    provinceEdit.clearState();
                }
                if (cityLocation != null) {
                    cityLocation = null;
                }
                if (cityEdit != null) {
                    cityEdit.clearState();
                }
            } else if (TextUtils.equals(keyWord, "provinceName")) {
                if (provinceLocation != null && TextUtils.equals(provinceLocation.getName(), names.get(options1))) {
                    return;
                }
                // A new province clears only the city below it.
                provinceLocation = list.get(options1);
                if (cityLocation != null) {
                    cityLocation = null;
                }
                if (cityEdit != null) {
                    cityEdit.clearState();
                }
            } else if (TextUtils.equals(keyWord, "cityName")) {
                if (cityLocation != null && TextUtils.equals(cityLocation.getName(), names.get(options1))) {
                    return;
                }
                cityLocation = list.get(options1);
            }
            // Writes both the shown name and its id into the field; buildSubmitParams later reads
            // the id through getContentId.
            editText.setContentAndId(names.get(options1), list.get(options1).getId());
        })
                .setTitleText(title)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(ThemeUtils.getThemeColor())
                .setCancelColor(ThemeUtils.getThemeColor())
                .setOutSideCancelable(true)
                .isDialog(false)
                .setBackgroundId(Color.parseColor("#22000000"))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // Only one level is set, so option2 and options3 in the callback are unused;
        // setSelectOptions(0) opens on the first entry, and the content view as decor makes the
        // picker overlay this activity.
        pvOptions.setPicker(names);
        pvOptions.show();

    }

    /**
     * All three country keywords share one title; any other keyword, such as "gender", gets an
     * empty title.
     */
    private String getPickerTitle(String keyWord){
        if (TextUtils.equals(keyWord, "countryName")||TextUtils.equals(keyWord, "corporateCountryName")||TextUtils.equals(keyWord, "countryHeadQuater")) {
            return mTipSelectCountry;
        } else if (TextUtils.equals(keyWord, "provinceName")) {
            return mTipSelectProvince;
        } else if (TextUtils.equals(keyWord, "cityName")) {
            return mTipSelectCity;
        } else {
            return "";
        }
    }
//----------------------------------------国家选择 end----------------------------------------

    private void loadLocations(EFPublicEditText editText, String keyWord, String parentId) {
        // Results come back through the PersonalInfoView callbacks, either showLocationPicker with
        // the list or showValue on failure, along with the same editText and keyWord.
        presenter.loadLocations(editText, keyWord, parentId);

    }


//----------------------------------------头像 start----------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 160, 100 and 107 map to head image, work pass and registration; each reads the
        // "extra_result_items" list, converts its first image to a File asynchronously, and
        // uploads it from the callback.
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the other two branches, 160 checks data in the same condition, so a null result
        // with code 160 falls through and none of the branches run.
        if (requestCode == 160 && data != null) {
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImages != null && selectedImages.size() > 0) {
                ImageFileUtils.toFile(VisitorInfoActivity.this, selectedImages.get(0), file -> uploadHeadImage(file));
            }
        } else if (requestCode == 100) {
            // 工作证图片
            if (data != null) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    ImageFileUtils.toFile(VisitorInfoActivity.this, selectedImages.get(0), file -> uploadWorkPass(file));
                }
            }

        } else if (requestCode == 107) {
            // 注册证图片
            if (data != null) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    ImageFileUtils.toFile(VisitorInfoActivity.this, selectedImages.get(0), file -> uploadRegistration(file));
                }
            }

        }
    }

    /**
     * 上传头像
     */
    private void uploadHeadImage(File file) {
        if (file != null) {
            startProgressDialog(mTipLoading);
            // Upload type 106 is the value onUploadSuccess routes to the avatar view.
            presenter.uploadImage(file, 106, exhibitionId);
        }
    }

    /**
     * 上传工作证
     */
    private void uploadWorkPass(File file) {
        startProgressDialog(mTipLoading);
        // Upload type 105 routes the resulting URL to the work pass view.
        presenter.uploadImage(file, 105, exhibitionId);
    }
    /**
     * 上传注册证
     */
    private void uploadRegistration(File file) {
        startProgressDialog(mTipLoading);
        // Upload type 107 routes the resulting URL to the registration view.
        presenter.uploadImage(file, 107, exhibitionId);
    }

//----------------------------------------头像 end----------------------------------------
    @Override
    protected void onDestroy() {
        // The timer is cancelled so its ticks stop touching smsCodeButton, and the registry entry
        // added in the limitIdle path of completeUserInfo is removed.
        super.onDestroy();
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        ActivityRegistry.remove(this);
    }

    @Override
    public void showProgress() {
        // It closes the progress dialog and shows the upload-failed message.
        stopProgressDialog();
        showToast(mTipUploadFailed);
    }

    @Override
    public void onUploadSuccess(ImageUploadEntity entity, int requestCode) {
        // The dialog is dismissed before the lifecycle checks, so it closes even if the activity
        // is finishing.
        stopProgressDialog();
        String message = entity.getMessage();
        // The entity message is used as the image URL for all three upload types, so headImageUrl
        // is overwritten even by work pass and registration uploads.
        headImageUrl = message;
        //校验请求生命周期
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 17) {
            if (isDestroyed()) {
                return;
            }
        }
        // Types not listed here only stop the dialog and update headImageUrl.
        if (requestCode == 106) {
            // 头像
            avatarView.setData(headImageUrl);
        } else if (requestCode == 105) {

            // 工作证
            workPassView.updateImage(message);
        } else if (requestCode == 107) {

            // 注册证
            registrationView.updateImage(message);
        }
    }

    /**
     * 显示地址
     *
     * @param editText
     * @param keyWord
     * @param list
     */
    @Override
    public void showLocationPicker(EFPublicEditText editText, String keyWord, List<LocationData> list) {
        // The three country keywords share countryList, which is why any country field can reuse
        // an earlier load; province and city lists are replaced on every load.
        if (TextUtils.equals(keyWord, "countryName")||TextUtils.equals(keyWord, "corporateCountryName")||TextUtils.equals(keyWord, "countryHeadQuater")) {
            // clear() then addAll() keeps the same list object that the click handlers check for
            // emptiness.
            countryList.clear();
            countryList.addAll(list);
            pickLocation(editText, keyWord, countryList);
        } else if (TextUtils.equals(keyWord, "provinceName")) {
            provinceList.clear();
            provinceList.addAll(list);
            pickLocation(editText, keyWord, provinceList);
        } else if (TextUtils.equals(keyWord, "cityName")) {
            cityList.clear();
            cityList.addAll(list);
            pickLocation(editText, keyWord, cityList);
        }
    }
    @Override
    public void showValue(EFPublicEditText editText, String keyWord) {
       // Shows a load-failure toast chosen by keyword; keywords outside the location chain show
       // nothing.
       if (TextUtils.equals(keyWord, "countryName")||TextUtils.equals(keyWord, "corporateCountryName")||TextUtils.equals(keyWord, "countryHeadQuater")) {
            // 加载国家失败
            showToast(mTipLoadCountryFailed);
        } else if (TextUtils.equals(keyWord, "provinceName")) {
            // 加载省份失败
            showToast(mTipLoadProvinceFailed);
        } else if (TextUtils.equals(keyWord, "cityName")) {
            // 加载城市失败
            showToast(mTipLoadCityFailed);
        }
    }

    @Override
    public void onSaveSuccess(CompleteUserInfoResponse response) {

        // Pre-registration skips the config refresh and goes straight to completeUserInfo.
        if(TextUtils.equals(visitorType,"visitorPreRegister")){
            //预注册并不会真正完善展会信息
            completeUserInfo(response);
        }else {
            // 其他地方进入
            SwitchData switchData = AppConfig.getSwitchData();
            // For login, subject switch and limit entries, a refresh happens whenever switch data
            // says language follows country. For example, pageId "limitIdle" with
            // isJudgeLanguageByCountry true refreshes first.
            if (TextUtils.equals(pageId,"loginIdle")
                    ||TextUtils.equals(pageId,"switchSubjectId")
                    ||TextUtils.equals(pageId, "limitIdle")){
                // 完善信息后 刷新配置
                if (switchData != null && switchData.isJudgeLanguageByCountry()) {
                    // 刷新配置
                    refreshConfigThenComplete(response);

                } else {
                    // 直接进入
                    completeUserInfo(response);

                }
            }else {
                // Other entry pages also need EnterStateUtil.needJudgeLanguage() before
                // refreshing; otherwise they complete at once.
                if (switchData != null && switchData.isJudgeLanguageByCountry()&&EnterStateUtil.needJudgeLanguage()) {
                    // 刷新配置
                    refreshConfigThenComplete(response);

                } else {
                    // 直接进入
                    completeUserInfo(response);

                }
            }

        }
    }
    /**
     * 先刷新配置，再跳转
     *
     * @param response
     */
    private void refreshConfigThenComplete(final CompleteUserInfoResponse response) {
        // 刷新配置
        AppConfig.refreshConfig();
        // 请求成功后完善信息
        AppConfig.addConfigListener(new AccountCallback() {
            // Completion runs on success and on failure alike, so the user moves on even if the
            // refresh fails.
            @Override
            public void onSuccess() {
                completeUserInfo(response);
            }

            @Override
            public void onFailure() {
                completeUserInfo(response);
            }
        });
    }
    /**
     * Closes the progress dialog opened by the submit, then stores the response and navigates
     * according to pageId.
     */
    private void completeUserInfo(CompleteUserInfoResponse response) {
        stopProgressDialog();
        // Login and subject-switch entries save the login data and set the completed flag, which
        // locks the country, province and city fields on later visits, then open the post-login
        // route.
        if(TextUtils.equals(pageId,"loginIdle")||TextUtils.equals(pageId,"switchSubjectId")){
            // 登录态的完善进入

            // 完善用户 展会信息
            EnterStateUtil.saveLoginInfo(response);
            // 设置完善 标识
            EnterStateUtil.setInfoCompleted(true);
            RouterUtils.openAfterLogin(null,this, pageId);

        }else if(TextUtils.equals(pageId,"limitIdle")){
            // 限流完善进入
            EnterStateUtil.saveUserInfo(response);
            // The activity is registered before the limit route opens; onDestroy removes it again.
            ActivityRegistry.add(this);
            RouterUtils.openAfterLimit(this, pageId);
        }else {
            // Any other entry saves the info, broadcasts "com.user.info.update", pushes a
            // non-empty avatar and name to the chat profile, and closes the page.
            EnterStateUtil.saveUserInfo(response);
            BroadcastHelper.getInstance().sendBroadcast(this, "com.user.info.update");

            // 重新更新用户信息
            if(null!=response){
                if(!TextUtils.isEmpty(response.getHeadImage()))
                    MobUserHelper.setAvatar(response.getHeadImage());
                if(!TextUtils.isEmpty(response.getName()))
                    MobUserHelper.setUserNickName(response.getName());
                // 更新个人信息
                ChatClient.getInstance().getUserManager().refreshUserInfo();
            }

            finish();
        }


    }

    @Override
    public void onError(String message) {
        // Error text "1108" is replaced by the mailbox-occupied message; any other text is shown
        // as it is.
        stopProgressDialog();
        showToast(message.equals("1108") ? getString(R.string.mailbox_is_occupied) : message);
    }


   /**
    * A null or empty result from buildSubmitParams means a validation toast was already shown, so
    * no dialog opens and nothing is sent.
    */
   @OnClick({ R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_next:
                // 完善个人信息
                if(ClickUtils.isFastClick()){
                    return;
                }
                String params = buildSubmitParams();
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                startProgressDialog(mTipLoading);
                presenter.saveUserInfo(params);
                break;
            default:
                break;
        }
    }

    // timer
    private VisitorInfoActivity.SmsCountdownTimer smsTimer;

    /**
     * Inner class so it can update the activity's smsCodeButton; it keeps the button unclickable
     * while counting down.
     */
    class SmsCountdownTimer extends CountDownTimer {
        public SmsCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label and makes the button clickable again once the 60 seconds
            // end.
            if (smsCodeButton != null) {
                smsCodeButton.setText(getString(R.string.btn_code_text));
                smsCodeButton.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (smsCodeButton != null) {
                smsCodeButton.setClickable(false);
                String sms = getString(R.string.smssendtime);
                smsCodeButton.setText(String.format(sms, millisUntilFinished / 1000));
            }
        }
    }



    //----------------------------------------构造提交数据 start----------------------------------------
   private String buildSubmitParams() {

        // Fixed keys are added first; field values with the same names added later would overwrite
        // them.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("exhibitionId", userInfo.getExhibitionId());
        map.put("androidVersion", ClickUtils.getVersionName(App.getInstance()));
        map.put("terminal", "app");
        // Language type 1 is sent as "cn", and every other value as "en".
        map.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) ==1 ? "cn" : "en");
       // registerState is 1 for pre-registration and 4 for every other flow.
       if(TextUtils.equals(visitorType,"visitorPreRegister")){
           // 访客预注册
           map.put("registerState", 1);
       }else {
           //正常流程 注册 访客也是
           map.put("registerState", 4);
       }
        // 循环添加动态数据
        Iterator iterator = inputViews.iterator();
            // Cleared by the first failing field; the map is still completed and the null return
            // happens only after the SMS checks.
            boolean isChecked = true;



                // Stops at the first empty required field or bad email or mobile, showing that
                // field's own message.
                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    // Views that do not implement IDynamicEditListener are skipped.
                    if (!(view instanceof IDynamicEditListener)) {
                        continue;
                    }
                    IDynamicEditListener dynamicView = (IDynamicEditListener) view;
                    String content = dynamicView.getContent();
                    String contentId = dynamicView.getContentId();
                    String keyWord = dynamicView.getkeyWord();
                    // Only empty content fails the required check; email and mobile formats are
                    // checked only when text is present.
                    if (dynamicView.isRequire() && TextUtils.isEmpty(content)) {
                        // 必填
                        isChecked = false;
                        showToast(dynamicView.getErrorTips());
                        break;
                    }
                    // 邮箱
                    if (TextUtils.equals(keyWord, "email")
                            && !TextUtils.isEmpty(content)
                            && !new AccountValidator().isEmail(content)) {
                        // 有内容，且邮箱验证失败
                        isChecked = false;
                        showToast(mTipEmailError);
                        break;
                    }
                    // 手机号
                    if (TextUtils.equals(keyWord, "mobile")
                            && !TextUtils.isEmpty(content)
                            && !new AccountValidator().isMobile(content)) {
                        // 有内容，且手机号验证失败
                        isChecked = false;
                        showToast(getString(R.string.CellPhoneNumberCorrect));
                        break;
                    }
                    // Location fields send the chosen id under its own key and the name under the
                    // keyword; e.g. countryName with id "12" adds countryId "12" plus countryName.
                    if (TextUtils.equals("corporateCountryName", keyWord)) {
                        map.put("corporateCountryId", contentId);
                    } else if (TextUtils.equals("countryHeadQuater", keyWord)) {
                        map.put("countryHeadQuaterId", contentId);
                    } else if (TextUtils.equals("countryName", keyWord)) {
                        map.put("countryId", contentId);
                    } else if (TextUtils.equals("provinceName", keyWord)) {
                        map.put("provinceId", contentId);
                    } else if (TextUtils.equals("cityName", keyWord)) {
                        map.put("cityId", contentId);
                    }
                    // Every other field is sent under its keyword with its text; a repeated
                    // keyword keeps the last value.
                    map.put(keyWord, content);
        }
        // 是否编辑了邮箱信息
        if (userInfo!=null&&emailEdit!=null&&TextUtils.isEmpty(userInfo.getEmail())&& new AccountValidator().isEmail(emailEdit.getContentEditText().getText().toString())) {
            map.put("editEmail", true);
        } else {
            map.put("editEmail", false);
        }
        // 添加验证码
       if((smsCodeEdit!=null&&null!=mobileEdit&&!TextUtils.isEmpty(mobileEdit.getContentEditText().getText())&&new AccountValidator().isMobile(mobileEdit.getContentEditText().getText().toString()))&&  TextUtils.isEmpty(smsCodeEdit.getContentEditText().getText().toString())){
           showToast(getString(R.string.userSMSCode));
           return null;
       }
       // A valid number with a code sends validateCode, and editMobile is true when the profile
       // had no mobile.
       if((smsCodeEdit!=null&&null!=mobileEdit&&!TextUtils.isEmpty(mobileEdit.getContentEditText().getText())&&new AccountValidator().isMobile(mobileEdit.getContentEditText().getText().toString()))&&!TextUtils.isEmpty(smsCodeEdit.getContentEditText().getText().toString())){
           map.put("validateCode", smsCodeEdit.getContentEditText().getText()+"");
           if(userInfo!=null&&TextUtils.isEmpty(userInfo.getMobile()))
           map.put("editMobile", true);
       }else {
           // An empty or invalid number, or no SMS row, sends editMobile false.
           map.put("editMobile", false);
       }

       // Loop validation failures are reported only here, after the map has been fully built.
       if (!isChecked) {
            return null;
        }
        // The JSON of the whole map is the single string that presenter.saveUserInfo receives.
        String password = JsonUtils.toJson(map);
        return password;

    }
    //----------------------------------------构造提交数据 end----------------------------------------

    private String getUserInfoValue(String keyWord) {
        // Returns "" for a missing profile, an empty map, an absent key or a null value; otherwise
        // the value's text, e.g. Integer 3 gives "3".
        if (userInfo == null || userInfoMap == null || userInfoMap.isEmpty()) {
            return "";
        }
        if (userInfoMap.containsKey(keyWord)) {
            return userInfoMap.get(keyWord) != null ? String.valueOf(userInfoMap.get(keyWord)) : "";
        } else {
            return "";
        }
    }


    @Override
    public void onFailed(String errorCode) {
        // An empty error code shows the generic SMS error, and any non-empty code shows the
        // duplicate phone number message.
        if(TextUtils.isEmpty(errorCode)){
            showToast(getString(R.string.smserror));
        }else {
            // 提示手机号重复
            showToast(getString(R.string.Duplicatephonenumber));
        }
    }

    @Override
    public void hideProgress() {
        // This is the only place the SMS countdown starts, and smsTimer exists only when the SMS
        // row was built.
        smsTimer.start();
    }
    public void showVerifyCodeDialog() {
        // Configures AutoVerifyCodeConfig with request code 273, a sign text and a keyword text,
        // then calls build() and does not keep the result.
        AutoVerifyCodeConfig.AutoVerifyCodeConfigBuilder config =new AutoVerifyCodeConfig.AutoVerifyCodeConfigBuilder()
                .setRequestCode(273).setSmsSign("【示例会展】").setKeyword("登记验证码");
        config.build();
    }
}
