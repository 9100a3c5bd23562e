/*
 * Collects every server command path and web page address as static strings, plus getBaseUrl,
 * which picks the server's base address. The command paths are compile-time constants that start
 * with '/' and carry no host. The page addresses are built from the base through page, once, when
 * the class is first initialized.
 */
package com.brivomex.imaster.exhibit.data;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;

/**
 * The server's commands (paths under the base address) and the web pages the app opens. The base
 * address is the resource api_base_url unless the system property exhibit.api.base is set.
 */
public class API {

    /**
     * The system property getBaseUrl checks first; as a compile-time constant, reading it does not
     * initialize this class.
     */
    public static final String BASE_URL_PROPERTY = "exhibit.api.base";

    //文件上传
    public static final String UPLOAD_IMAGE = "/api/file/upload";

    //展会列表
    public static final String EXHIBITION_LIST = "/api/exhibition/list";

    //展商
    public static final String EXHIBITOR_LIST_INCLUDE_FILTER_V2 = "/api/exhibitor/list";
    /**
     * Like every path here, this is a compile-time constant: Java copies the value into each
     * caller, so changing it means rebuilding those callers too.
     */
    public static final String SEARCH_EXHIBITOR_LIST = "/api/exhibitor/search";
    public static final String SEARCH_KEYWORD = "/api/exhibitor/search/keyword";
    public static final String LABEL_SELECT_V2 = "/api/label/select";

    //导出
    public static final String EXPORT_DATA_EXHIBITOR = "/api/export/exhibitor";
    public static final String EXPORT_DATA_EXHIBIT = "/api/export/exhibit";

    //观众
    public static final String VISITOR_LIST_V2 = "/api/visitor/list";
    public static final String SEARCH_VISITOR_LIST = "/api/visitor/search";

    //需求发布的接收方
    public static final String ACTOR_SELECT = "/api/demand/actor/select";
    /**
     * Differs from ACTOR_SELECT only by its '/v2' suffix; both are kept, so each caller picks one
     * by name.
     */
    public static final String ACTOR_SELECT_V2 = "/api/demand/actor/select/v2";

    //邀约
    public static final String INVITE = "/api/invite/check";
    public static final String INVITE_SEND = "/api/invite/send";
    public static final String INVITE_LIST = "/api/invite/list";
    public static final String INVITE_CANCEL = "/api/invite/cancel";
    public static final String INVITE_STATE = "/api/invite/state";
    public static final String VIP_INVIDED = "/api/vip/intent";

    //通知
    public static final String NOTIFY_DELETE = "/api/notify/delete";
    public static final String NOTICE_INVITE_HANDLE = "/api/notify/invite/handle";

    //电话
    public static final String PHONE_CALL = "/api/phone/call";
    public static final String CREATE_VIRTUAL_PHONE = "/api/phone/virtual/create";
    public static final String UNBIND_VIRTUAL_PHONE = "/api/phone/virtual/unbind";

    //客户池
    public static final String CLIENT_POOL_ADD = "/api/client/pool/add";

    //卡券
    public static final String RECEIVE_CARDCODE = "/api/voucher/receive";

    //网页
    public static final String PAGE_LOGIN_USER_PRIVACY = page("page/user-privacy.html");
    /**
     * Each page field calls page while the class initializes, in declaration order. That is the
     * first moment App.getInstance must already return the app, because getBaseUrl then reads a
     * resource unless the property is set.
     */
    public static final String PAGE_LOGIN_USER_PRIVACY_EN = page("page/user-privacy-en.html");
    public static final String PAGE_VIP_PRIVACY = page("page/vip-privacy.html");
    public static final String PAGE_VIP_PRIVACY_EN = page("page/vip-privacy-en.html");
    public static final String PAGE_VIP_BUY_AGREEMENT = page("page/vip-agreement.html");
    public static final String PAGE_VIP_PRIVILEGE = page("page/vip-privilege.html");
    public static final String PAGE_TAG_BUY_TICKET = page("page/buy-ticket.html");
    public static final String EXHIBITIONMANUAL = page("page/manual.html");
    public static final String HTML_SHARE_URL = page("page/share.html");
    public static final String SHARE_VOUVHER_URL = page("page/voucher-share.html");
    /**
     * These eleven addresses are fixed at that moment: setting the property later changes what
     * getBaseUrl returns, but not these fields.
     */
    public static final String PHONE_PRIVACY = page("page/phone-privacy.html");

    /**
     * Read on every call, so a test that sets the property after start-up reaches its own server.
     */
    public static String getBaseUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY);
        // An empty property value counts as unset, so only a non-empty value replaces the
        // resource.
        if (base == null || base.isEmpty()) {
            // This branch needs the App instance; the property branch never touches it.
            base = App.getInstance().getString(R.string.api_base_url);
        }
        return base;
    }

    private static String page(String path) {
        // No separator is added, and page paths have no leading '/'. A base ending in '/'
        // therefore gives the base followed by 'page/manual.html', while a base without the slash
        // would run the two together.
        return getBaseUrl() + path;
    }

    //应用配置
    public static final String APP_CONFIG = "/api/config/app";

    //邮箱验证码
    public static final String SEND_EMAIL_VERIFY_CODE = "/api/account/email/code";
    public static final String VERIFY_EMAIL_CODE = "/api/account/email/verify";

    //手机区号
    public static final String AREA_CODE_LIST = "/api/account/area/code";

    //账号
    public static final String SMS_CODE = "/api/account/sms/code";
    /**
     * LOGIN and LOGIN_EN differ only in their last segment, sms versus email.
     */
    public static final String LOGIN = "/api/account/login/sms";
    public static final String LOGIN_EN = "/api/account/login/email";
    public static final String RETRIEVE_PASSWORD = "/api/account/password/retrieve";
    public static final String MODIFY_PASSWORD = "/api/account/password/modify";
    public static final String EXHIBITION_LOGIN = "/api/account/login/exhibition";
    public static final String SUBJECT_LOGIN = "/api/account/login/subject";
    public static final String BIND_EXHIBITOR = "/api/account/exhibitor/bind";
    public static final String FACE_VERIFY = "/api/account/face/verify";

    //应用版本
    public static final String APP_VERSION = "/api/app/version";

    //个人和企业信息
    public static final String MY_INFO = "/api/user/info";
    public static final String CARD_ANALYZE = "/api/user/card/analyze";
    public static final String COMPANY_INFO = "/api/company/info";
    public static final String COMPANY_INFO_BY_ID = "/api/company/detail";

    //国家、省份、城市（GET）
    public static final String COUNTRY_LIST = "/api/location/country";
    public static final String PROVINCE_LIST = "/api/location/province";
    public static final String CITY_LIST = "/api/location/city";

    //首页
    public static final String HOME_CONFIG = "/api/home/config";
    public static final String HOME_NOTICE_INFO = "/api/home/notice";
    public static final String HOME_LIVE_STATE = "/api/home/live/state";
    public static final String GET_EXHIBITION = "/api/exhibition/info";
    public static final String PAVILION_LIST = "/api/exhibition/pavilion";
    public static final String MEETING_LIST = "/api/meeting/list";
    public static final String NEWS_LIST = "/api/news/list";
    public static final String WEB_DETAIL = "/api/web/detail";
    public static final String SCHEDULE_LIST = "/api/meeting/schedule/list";
    public static final String SCHEDULE_JOIN = "/api/meeting/schedule/join";

    //展商详情
    public static final String EXHIBITOR_DETAIL_EXHIBIT_LIST = "/api/exhibitor/exhibit/list";
    public static final String EXHIBITOR_EMPLOYEE_LIST = "/api/exhibitor/employee/list";
    public static final String EXHIBITOR_DETAIL = "/api/exhibitor/detail";

    //展品
    public static final String EXHIBIT_LIST = "/api/exhibit/list";
    public static final String EXHIBIT_DETAIL = "/api/exhibit/detail";

    //收藏
    public static final String ADD_COLLECTION = "/api/collection/add";
    public static final String CANCEL_COLLECTION = "/api/collection/cancel";
    public static final String COLLECTION_LIST = "/api/collection/list";

    //足迹、好友
    public static final String FOOTPRINT_LIST = "/api/footprint/list";
    public static final String FRIEND_LIST = "/api/friend/list";

    //VIP
    public static final String VIP_PACKAGE_LIST = "/api/vip/package/list";
    public static final String VIP_PAY_METHODS = "/api/vip/pay/methods";
    public static final String VIP_ORDER_SUBMIT = "/api/vip/order/submit";
    public static final String VIP_ORDER_LIST = "/api/vip/order/list";
    public static final String VIP_ORDER_DETAIL = "/api/vip/order/detail";
    public static final String VIP_ORDER_PAY = "/api/vip/order/pay";
    public static final String VIP_ORDER_STATUS = "/api/vip/order/status";
    public static final String VIP_ORDER_CANCEL = "/api/vip/order/cancel";
    public static final String VIP_MY_INFO = "/api/vip/mine";

    //商圈
    public static final String BUSINESS_CIRCLE_DETAIL = "/api/circle/detail";
    public static final String EXHIBITOR_CIRCLE_COMMENT = "/api/circle/comment";
    public static final String EXHIBITOR_CIRCLE_PRAISE = "/api/circle/praise";
    public static final String EXHIBITOR_CIRCLE_DELETE = "/api/circle/delete";

    //翻译（GET）
    public static final String TRANSLATE = "/api/translate";

    //需求发布
    public static final String PUBLISH_DEMAND_V2 = "/api/demand/publish";

    //卡券
    public static final String VISITOR_CARD_LIST = "/api/voucher/visitor/list";
    public static final String ACTOR_CARD_LIST = "/api/voucher/exhibitor/list";
    public static final String SHARE_VOUCHER = "/api/voucher/share";
    public static final String GET_ALL_VOUCHER = "/api/voucher/unclaimed";
    public static final String TRANSFER_RECORD = "/api/voucher/transfer/record";

    //我的
    public static final String CUSTOMER_SERVICE = "/api/customer/service";
    public static final String FEEDBACK = "/api/feedback/submit";
    public static final String FEEDBACK_LIST = "/api/feedback/list";
    public static final String DELETE_ACCOUNT = "/api/account/delete";
    public static final String COMPLETE_USER_INFO = "/api/user/complete";
    public static final String SOURCE_OBTAIN_MANUAL = "/api/manual/source";

    //直播
    public static final String LIVE_QUERY_LIST = "/api/live/list";
    public static final String LIVE_ACTIVITY_TYPE = "/api/live/activity/type";
    public static final String CHECK_WANT_LIVE = "/api/live/want";
    public static final String LIVE_DETAIL = "/api/live/detail";
    public static final String LIVE_STATE = "/api/live/state";

    //通知列表、待办（消息页）
    public static final String NOTICE_LIST = "/api/notify/list";
    public static final String NOTICE_TYPE_LIST = "/api/notify/type/list";
    public static final String NOTICE_DETAIL = "/api/notify/detail";
    public static final String NOTICE_TODO_LIST = "/api/notify/todo/list";

    //商圈列表、我的商圈
    public static final String EXHIBITOR_CIRCLE_LIST = "/api/circle/list";
    public static final String BUSINESS_CIRCLE_LIST = "/api/circle/mine/list";

    //公司接待人员
    public static final String COMPANY_STAFF_LIST = "/api/company/staff/list";
    public static final String COMPANY_STAFF_SAVE = "/api/company/staff/save";
    public static final String COMPANY_STAFF_REMOVE = "/api/company/staff/remove";
}
