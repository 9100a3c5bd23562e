/*
 * Gathers the app's analytics calls into one static class. Each method picks an event name and,
 * where needed, a String map of attributes, and passes them to the agent from
 * App.getStatisticsAgent(). Page methods pair an activity-name start or end with the agent's enter
 * or leave call. Click methods stamp times with currentTimeString or take shared parameters from
 * preferences, and the track and on methods route call-site names to these. The collect, IM and
 * invite statistics go through d, e and c instead: each builds a join point and an advice closure
 * and passes them, with the method's @Statistics annotation, to StatisticsTrace.aroundJoinPoint.
 */
package com.brivomex.imaster.exhibit.utils.statistics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.storage.preference.PreferencesUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.point.Statistics;
import com.brivomex.imaster.exhibit.point.StatisticsAction;
import com.brivomex.imaster.exhibit.point.StatisticsTrace;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *  功能： 统计埋点工具类
 */
public class StatisticsHelper {

    /**
     * Page start and end records are skipped for instances of these activities, including
     * subclasses, because the check uses isInstance.
     */
    public static final Class<? extends Activity>[] excludedActivities;

    static {
        excludedActivities = new Class[]{MainActivity.class};
    }

    /**
     * 获取当前的activity名称
     * @param context
     * @return
     */
    private static String getActivityName(Context context) {
        // Returns the activity's fully qualified class name from its ComponentName. It returns ""
        // for a null context, for a context that is not an Activity (such as the application
        // context), or for an excluded activity. Callers treat "" as "skip the page start or end
        // call".
        if (context == null) {
            return "";
        }
        if (!(context instanceof Activity)) {
            return "";
        }
        // Example: a MainActivity context matches the single entry and yields "", so enterPage
        // skips onPageStart but still calls onPageEnter.
        for (Class excludedActivity : excludedActivities) {
            if (excludedActivity.isInstance(context)) {
                return "";
            }
        }
        return ((Activity) context).getComponentName().getClassName();
    }

    /**
     * 获取账户ID
     * @return
     */
    public static String getUserAccountId() {
        // Queries the UserInfoNew table with no conditions and takes unique(). When no row is
        // stored this yields null and the method returns "". Every call runs a new database query.
        UserInfoNew userInfoNew = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
        if (userInfoNew != null) {
            return userInfoNew.getUserAccountId();
        }
        return "";
    }

    /**
     * 获取账户手机号
     * @return
     */
    public static String getUserMobile() {
        // Same condition-free, single-row lookup as getUserAccountId, returning the stored mobile
        // instead. The track methods call it on every click, so each of those events costs a
        // database read.
        UserInfoNew userInfoNew = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
        if (userInfoNew != null) {
            return userInfoNew.getMobile();
        }
        return "";
    }


    ///////////////////////////////////////////////////////////////////////////
    // 页面埋点
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 进入页面
     * @param context
     */
    public static void enterPage(Context context){
        // Two agent calls run in this order. onPageStart gets the class name only when
        // getActivityName returned a non-empty name. onPageEnter gets the raw context and runs
        // even for excluded or non-Activity contexts.
        String activityName = getActivityName(context);
        if (!TextUtils.isEmpty(activityName)){
            beginPageStat(activityName);
        }
        App.getStatisticsAgent().onPageEnter(context);
    }


    /**
     * 离开页面
     * @param context
     */
    public static void leavePage(Context context){
        // Mirrors enterPage under the same name test. A page skipped on entry is also skipped on
        // exit, as long as the same context is passed to both.
        String activityName = getActivityName(context);
        if (!TextUtils.isEmpty(activityName)){
            endPageStat(activityName);
        }
        App.getStatisticsAgent().onPageLeave(context);
    }

    /**
     * 页面开始
     * @param context
     */
    public static void beginPageStat(String context){
        // The parameter holds a page name, not a Context. enterPage passes the activity class name
        // here, and leavePage passes the same name to endPageStat.
        App.getStatisticsAgent().onPageStart(context);
    }

    /**
     * 页面结束
     * @param context
     */
    public static void endPageStat(String context){
        App.getStatisticsAgent().onPageEnd(context);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 事件埋点
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 搜索框点击事件
     * @param context
     * @param personId                  统一用户编码
     * @param searchBoxSourcePage       搜索框的来源页面
     */
    public static void clickSearchBox(Context context, String personId, String searchBoxSourcePage){
        // Null values are allowed in the HashMap and reach the agent unchanged. The click time is
        // taken when this method runs, as epoch milliseconds in a decimal string.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("person_id",personId);
        attributes.put("clicksearchbox_time",currentTimeString());
        attributes.put("searchboxsource_page",searchBoxSourcePage);
        App.getStatisticsAgent().onEventWithAttributes(context,"clicksearchbox",attributes);
    }

    /**
     * 已使用搜索
     * @param context
     * @param keyWords
     */
    public static void searchUsed(Context context, String keyWords){
        // Only the keyword is sent with this event; no time or user id is added here.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("keyword",keyWords);
        App.getStatisticsAgent().onEventWithAttributes(context,"search_used",attributes);
    }

    /**
     * 点击扫码
     * @param context
     * @param personId              用户统一编码
     * @param richCanPage           扫码的来源页面
     */
    public static void clickRichScan(Context context, String personId, String richCanPage){
        // Same shape as clickSearchBox: a caller-supplied person id and page plus a time captured
        // at call time, all under clickrichscan_ and richscan_ keys.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("person_id",personId);
        attributes.put("clickrichscan_time",currentTimeString());
        attributes.put("richscan_page",richCanPage);
        App.getStatisticsAgent().onEventWithAttributes(context,"clickrichscan",attributes);
    }

    /**
     * 单扫点击
     * @param context
     * @param sourcePage        单扫来源页面
     */
    public static void scanClick(Context context, String sourcePage){
        // Unlike clickRichScan, this records only the source page, under the key sourcepage.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("sourcepage",sourcePage);
        App.getStatisticsAgent().onEventWithAttributes(context,"scan_click",attributes);
    }

    /**
     * 最新动态
     * @param context
     */
    public static void newsClick(Context context){
        // Event with no attributes: the agent's onEvent receives only the context and the name.
        App.getStatisticsAgent().onEvent(context,"news_click");
    }

    ///////////////////////////////////////////////////////////////////////////
    // 首页埋点
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 幻灯片点击
     * @param context
     * @param onPageStart
     * @param personId          用户统计编码
     * @param slideshowId       幻灯片ID
     * @param slideshowTitle    幻灯片标题
     * @param mobile            用户手机号
     */
    public static void clickSlideshow(Context context, String onPageStart, String personId, String slideshowId, String slideshowTitle,String mobile){
        // Six attributes go out with the clickslideshow event. onpagestart is passed through as
        // the caller gives it, and the click time is captured here rather than taken from the
        // caller.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("onpagestart",onPageStart);
        attributes.put("person_id",personId);
        attributes.put("clickslideshow_time",currentTimeString());
        attributes.put("clickslideshow_id",slideshowId);
        attributes.put("clickslideshow_title",slideshowTitle);
        attributes.put("mobile",mobile);
        App.getStatisticsAgent().onEventWithAttributes(context,"clickslideshow",attributes);
    }

    /**
     * 入口点击
     * @param context
     * @param onPageStart
     * @param personId      用户统计编码
     * @param iconId        点击入口ID
     * @param iconTitle     点击入口标题
     * @param mobile        用户手机号码
     */
    public static void clickIcon(Context context, String onPageStart, String personId, String iconId, String iconTitle,String mobile){
        // Same layout as clickSlideshow with clickicon_ keys. trackFuncClick reaches this method
        // with a mobile read from the database.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("onpagestart",onPageStart);
        attributes.put("person_id",personId);
        attributes.put("mobile",mobile);
        attributes.put("clickicon_time",currentTimeString());
        attributes.put("clickicon_id",iconId);
        attributes.put("clickicon_title",iconTitle);
        App.getStatisticsAgent().onEventWithAttributes(context,"clickicon",attributes);
    }

    /**
     * 首页邀请点击
     * @param context
     */
    public static void inviteClick(Context context){
        App.getStatisticsAgent().onEvent(context,"invite_click");
    }

    /**
     * 首页商洽点击
     * @param context
     */
    public static void consultingClick(Context context){
        App.getStatisticsAgent().onEvent(context,"consulting_click");
    }

    ///////////////////////////////////////////////////////////////////////////
    // 展商埋点
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 展商商洽点击
     * @param context
     */
    public static void exhibitorConsultingClick(Context context){
        App.getStatisticsAgent().onEvent(context,"exhibitorConsulting_click");
    }

    /**
     * 展商的邀请点击
     * @param context
     */
    public static void exhibitorInviteClick(Context context){
        App.getStatisticsAgent().onEvent(context,"exhibitorInvite_click");
    }

    /**
     * 展商的收藏点击
     * @param context
     */
    public static void exhibitorCollectClick(Context context){
        App.getStatisticsAgent().onEvent(context,"exhibitorCollect_click");
    }

    /**
     * 首页新闻资讯点击
     * @param context
     * @param onPageStart
     * @param newsId        新闻ID
     * @param newsTitle     新闻标题
     * @param mobile        用户手机号
     */
    public static void clickNews(Context context, String onPageStart, String newsId, String newsTitle,String mobile){
        // Unlike the other home-page clicks, this has no person_id. trackNewsClick supplies the
        // mobile from getUserMobile.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("onpagestart",onPageStart);
        attributes.put("clicknews_time",currentTimeString());
        attributes.put("clicknews_id",newsId);
        attributes.put("clicknews_title",newsTitle);
        attributes.put("mobile",mobile);
        App.getStatisticsAgent().onEventWithAttributes(context,"clicknews",attributes);
    }

    /**
     * 点击查看更多
     * @param context
     * @param onPageStart
     * @param personId      用户统计编码
     */
    public static void clickNewsMore(Context context, String onPageStart, String personId){
        // Sends three attributes and no mobile. trackMoreNewsClick forwards here with its
        // arguments unchanged.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("onpagestart",onPageStart);
        attributes.put("person_id",personId);
        attributes.put("clicknewsmore_time",currentTimeString());
        App.getStatisticsAgent().onEventWithAttributes(context,"clicknewsmore",attributes);
    }

    /**
     * 点击推荐嘉宾
     * @param context
     * @param onPageStart
     * @param personId          用户统计编码
     * @param actorId           嘉宾ID
     * @param actorName         嘉宾名称
     * @param mobile            手机号
     */
    public static void clickCommendActor(Context context, String onPageStart, String personId, String actorId, String actorName,String mobile){
        // Actor id and name go under clickactor_ keys, but the event name is clickcommendactor, so
        // these are counted apart from clickActor events.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("onpagestart",onPageStart);
        attributes.put("person_id",personId);
        attributes.put("mobile",mobile);
        attributes.put("clickactor_time",currentTimeString());
        attributes.put("clickactor_id",actorId);
        attributes.put("clickactor_name",actorName);
        App.getStatisticsAgent().onEventWithAttributes(context,"clickcommendactor",attributes);
    }

    /**
     * 页签点击
     * @param context
     * @param personId              用户统计编码
     * @param tabId                 页签ID
     * @param tabName               页签名称
     * @param mobile                手机号
     */
    public static void clickTab(Context context, String personId, String tabId, String tabName,String mobile){
        // Records the current time under close_time next to the tab's id, name, the person id and
        // the mobile.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("person_id",personId);
        attributes.put("mobile",mobile);
        attributes.put("tab_name",tabName);
        attributes.put("tab_id",tabId);
        attributes.put("close_time",currentTimeString());
        App.getStatisticsAgent().onEventWithAttributes(context,"clicktab",attributes);
    }

    /**
     * 点击邀请
     * @param context
     * @param personId      用户统计编码
     * @param actorId       嘉宾ID
     */
    public static void clickInvitation(Context context, String personId, String actorId){
        // sourcepage is fixed to actorlist in every event this method sends.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("person_id",personId);
        attributes.put("actor_id",actorId);
        attributes.put("clickinvitation_time",currentTimeString());
        attributes.put("sourcepage","actorlist");
        App.getStatisticsAgent().onEventWithAttributes(context,"clickinvitation",attributes);
    }

    /**
     * 展商列表_进入展商详情
     * @param context
     */
    public static void exhibitorDetailEnter(Context context){
        App.getStatisticsAgent().onEvent(context,"exhibitorDetail_enter");
    }

    /**
     * 展商列表_进入展商详情_商圈
     * @param context
     */
    public static void exhibitorDetailTradeCycleClick(Context context){
        App.getStatisticsAgent().onEvent(context,"exhibitorDetail_tradeCycleClick");
    }

    /**
     * 分享产品点击
     * @param context
     */
    public static void shareProductClick(Context context){
        App.getStatisticsAgent().onEvent(context,"share_product_click");
    }

    /**
     * 点击嘉宾
     * @param context
     * @param personId      用户统计编码
     * @param actorId       嘉宾ID
     * @param actorTitle    嘉宾名称
     * @param mobile        用户手机号
     */
    public static void clickActor(Context context, String personId, String actorId, String actorTitle,String mobile){
        // sourcepage is fixed to actorlist. onExhibitorItemClick forwards here, so exhibitor list
        // clicks are also recorded as clickactor events.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("person_id",personId);
        attributes.put("mobile",mobile);
        attributes.put("actor_id",actorId);
        attributes.put("clickactor_time",currentTimeString());
        attributes.put("clickactor_title",actorTitle);
        attributes.put("sourcepage","actorlist");
        App.getStatisticsAgent().onEventWithAttributes(context,"clickactor",attributes);
    }

    /**
     * 展品列表
     * @param context
     */
    public static void exhibitsListEnter(Context context){
        App.getStatisticsAgent().onEvent(context,"exhibitsList_enter");
    }

    /**
     * 点击产品
     * @param context
     * @param personId      用户统计编码
     * @param productId     产品ID
     * @param productTitle  产品标题
     * @param mobile        用户手机号
     */
    public static void clickProduct(Context context, String personId, String productId, String productTitle,String mobile){
        // sourcepage is fixed to productlist for every clickproduct event.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("person_id",personId);
        attributes.put("mobile",mobile);
        attributes.put("product_id",productId);
        attributes.put("clickproduct_time",currentTimeString());
        attributes.put("clickproduct_title",productTitle);
        attributes.put("sourcepage","productlist");
        App.getStatisticsAgent().onEventWithAttributes(context,"clickproduct",attributes);
    }

    /**
     * 嘉宾详情返回点击
     * @param context
     * @param personId
     */
    public static void clickActorDetailBack(Context context, String personId){
        // Back events carry only the person id and the time of the click.
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("person_id",personId);
        attributes.put("clickactordetailback_time",currentTimeString());
        App.getStatisticsAgent().onEventWithAttributes(context,"clickactordetailback",attributes);
    }

    /**
     * 进入产品详情
     * @param context
     */
    public static void exhibitsDetailEnter(Context context){
        App.getStatisticsAgent().onEvent(context,"exhibitsDetail_enter");
    }

    /**
     * 展商列表_进入产品详情_分享
     * @param context
     */
    public static void exhibitsDetailShareClick(Context context){
        App.getStatisticsAgent().onEvent(context,"exhibitsDetail_shareClick");
    }

    /**
     * 展商列表_进入产品详情_商圈
     * @param context
     */
    public static void exhibitsDetailTradeCycleClick(Context context){
        App.getStatisticsAgent().onEvent(context,"exhibitsDetail_tradeCycleClick");
    }

    /**
     * 猜你喜欢_商洽点击
     * @param context
     */
    public static void guessYouLikeConsultingClick(Context context){
        App.getStatisticsAgent().onEvent(context,"guessYouLike_consultingClick");
    }

    /**
     * 猜你喜欢_邀请点击
     * @param context
     */
    public static void guessYouLikeInviteClick(Context context){
        App.getStatisticsAgent().onEvent(context,"guessYouLike_inviteClick");
    }

    /**
     * 产品详情返回点击
     * @param context
     * @param personId
     */
    public static void clickProductBack(Context context, String personId){
        Map<String ,String> attributes = new HashMap<String, String>();
        attributes.put("person_id",personId);
        attributes.put("clickproductback_time",currentTimeString());
        App.getStatisticsAgent().onEventWithAttributes(context,"clickproductback",attributes);
    }
    /**
     * 扫二维码（带码类型）
     *
     * @param context
     * @param personId
     * @param scanResult
     * @param codeType
     */
    public static void scanQrCodeWithType(Context context, String personId, String scanResult, String codeType) {
        // Shares the scanQRcode event name with scanQrCode. This variant adds person_id and
        // codetype and stores the result under lowercase scanresult, while scanQrCode uses
        // scanResult.
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("person_id", personId);
        attributes.put("scanresult", scanResult);
        attributes.put("codetype", codeType);
        App.getStatisticsAgent().onEventWithAttributes(context, "scanQRcode", attributes);
    }

    /**
     * 扫二维码
     *
     * @param context
     * @param scanResult
     */
    public static void scanQrCode(Context context, String scanResult) {
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("scanResult", scanResult);
        App.getStatisticsAgent().onEventWithAttributes(context, "scanQRcode", attributes);
    }

    /**
     * 凭证_有名片
     *
     * @param context
     */
    public static void byCard(Context context) {
        App.getStatisticsAgent().onEvent(context, "bycard");
    }

    /**
     * 凭证_无名片
     *
     * @param context
     */
    public static void byNoCard(Context context) {
        App.getStatisticsAgent().onEvent(context, "bynocard");
    }

    /**
     * (点击底部“首页”)
     *
     * @param context
     */
    public static void indexEnter(Context context) {
        // trackHomePage forwards here, so both routes report index_enter.
        App.getStatisticsAgent().onEvent(context, "index_enter");
    }

    /**
     * (点击底部“展商”)
     *
     * @param context
     */
    public static void exhibitorListEnter(Context context) {
        // onExhibitorListShow forwards here.
        App.getStatisticsAgent().onEvent(context, "exhibitorList_enter");
    }

    /**
     * (点击底部“商圈”)
     *
     * @param context
     */
    public static void tradeCycleEnter(Context context) {
        App.getStatisticsAgent().onEvent(context, "tradeCycle_enter");
    }

    /**
     * (点击右上角“铃铛”)
     *
     * @param context
     */
    public static void notificationClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "notification_click");
    }

    /**
     * (点击右上角“喇叭”)
     *
     * @param context
     */
    public static void talkMessageClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "talkMessage_click");
    }

    /**
     * (点击右上角“+”)
     *
     * @param context
     */
    public static void postTradeCycleClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "postTradeCycle_click");
    }

    /**
     * (点击点赞)
     *
     * @param context
     */
    public static void tradeCycleLikeClick(Context context) {
        // onLikeClick forwards here.
        App.getStatisticsAgent().onEvent(context, "tradeCycleLike_click");
    }

    /**
     * (点击评论)
     *
     * @param context
     */
    public static void tradeCycleReplyClick(Context context) {
        // onCommentClick forwards here.
        App.getStatisticsAgent().onEvent(context, "tradeCycleReply_click");
    }

    /**
     * (点击邀请)
     *
     * @param context
     */
    public static void tradeCycleInviteClick(Context context) {
        // onInviteClick forwards here.
        App.getStatisticsAgent().onEvent(context, "tradeCycleInvite_click");
    }

    /**
     * (我的-点击“我的主页”)
     *
     * @param context
     */
    public static void myHomeEnter(Context context) {
        App.getStatisticsAgent().onEvent(context, "myHome_enter");
    }

    /**
     * (我的-点击“完善信息”)
     *
     * @param context
     */
    public static void improveInfoClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "improveInfo_click");
    }

    /**
     * (我的-点击收藏)
     *
     * @param context
     */
    public static void myHomeCollectClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "myHomeCollect_click");
    }

    /**
     * (我的-点击员工)
     *
     * @param context
     */
    public static void employeeClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "employee_click");
    }

    /**
     * (我的-点击好友)
     *
     * @param context
     */
    public static void myHomeFriendClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "myHomeFriend_click");
    }

    /**
     * (我的-点击页面底部添加好友)
     *
     * @param context
     */
    public static void myHomeFooterClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "myHomeFooter_click");
    }
    /**
     * (邀请管理-点击邀请管理)
     *
     * @param context
     */
    public static void inviteManageClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "inviteManage_Click");
    }
    /**
     * (商洽管理-点击商洽管理)
     *
     * @param context
     */
    public static void tradeManageClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "tradeManage_Click");
    }

    /**
     * (商洽管理-我发出的商洽)
     *
     * @param context
     */
    public static void tradeManageSendClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "tradeManageSend_click");
    }

    /**
     * (商洽管理-我发出的商洽-待确认)
     *
     * @param context
     */
    public static void unconfirmedClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "unconfirmed_click");
    }
    /**
     * (邀请管理-收到邀请管理-待确认-确认)
     *
     * @param context
     */
    public static void inviteManageReceivedConfirmClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "inviteManageReceived_ConfirmClick");
    }
    /**
     * (点击已确认)
     *
     * @param context
     */
    public static void confirmedClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "confirmed_click");
    }

    /**
     * 获取当前时间
     * @return
     */
    private static String currentTimeString(){
        // Every _time attribute in this class is therefore epoch milliseconds in a decimal string,
        // not a formatted date. getCommonParams uses DateUtils.getCurrentTime instead.
        return String.valueOf(System.currentTimeMillis());
    }
    /**
     *  展商详情页进入
     *
     * @param context
     */

    public static void exhibitorDetailPageEnter(Context context) {
        // Sends the same exhibitorDetail_enter name as exhibitorDetailEnter, so the analytics data
        // cannot tell which of the two methods fired.
        App.getStatisticsAgent().onEvent(context, "exhibitorDetail_enter");
    }
    /**
     *  展商详情页商洽
     *
     * @param context
     */

    public static void exhibitorDetailConsultativeClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "exhibitorDetailConsultative_click");
    }
    /**
     *  观众列表页进入
     *
     * @param context
     */
    public static void audienceListEnter(Context context){
        App.getStatisticsAgent().onEvent(context,"audienceList_enter");
    }
    /**
     *  检票
     *
     * @param context
     */
    public static void checkAudienceClick(Context context){
        App.getStatisticsAgent().onEvent(context,"checkAudience_click");
    }
    /**
     *  检票点邀请观众
     *
     * @param context
     */
    public static void audienceListInviteClick(Context context){
        App.getStatisticsAgent().onEvent(context,"audienceListInvite_click");
    }

    ///////////////////////////////////////////////////////////////////////////
    // 调用处使用的名称：多数转到上面已有的埋点
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 当前时间，埋点的点击时间
     * @return
     */
    public static String getTime(){
        // Same source as the _time attributes, for callers that want a matching time to pass to
        // the track methods.
        return currentTimeString();
    }

    /**
     * 首页入口点击。The event stamps its own time, the same moment as time.
     */
    public static void trackFuncClick(Context context, String onPageStart, String personId, String iconId, String iconTitle, String time){
        // Forwards to clickIcon, adding the mobile from getUserMobile's database lookup.
        clickIcon(context, onPageStart, personId, iconId, iconTitle, getUserMobile());
    }

    /**
     * 首页新闻资讯点击
     */
    public static void trackNewsClick(Context context, String onPageStart, String newsId, String newsTitle, String time){
        // Forwards to clickNews with a mobile looked up in the database on each call.
        clickNews(context, onPageStart, newsId, newsTitle, getUserMobile());
    }

    /**
     * 幻灯片点击
     */
    public static void trackBannerClick(Context context, String onPageStart, String personId, String slideshowId, String slideshowTitle, String time){
        // Forwards to clickSlideshow, which stamps its own click time; the mobile comes from
        // getUserMobile.
        clickSlideshow(context, onPageStart, personId, slideshowId, slideshowTitle, getUserMobile());
    }

    /**
     * 点击查看更多新闻
     */
    public static void trackMoreNewsClick(Context context, String onPageStart, String personId){
        clickNewsMore(context, onPageStart, personId);
    }

    /**
     * 首页显示
     */
    public static void trackHomePage(Context context){
        indexEnter(context);
    }

    /**
     * 展商列表点击展商
     */
    public static void onExhibitorItemClick(Context context, String personId, String actorId, String actorTitle, String mobile){
        clickActor(context, personId, actorId, actorTitle, mobile);
    }

    /**
     * 展商列表收藏
     */
    public static void onExhibitorCollectClick(String targetUserId){
        // Routes through statisticsCollect to d, so a favourite from the exhibitor list goes to
        // the StatisticsTrace aspect rather than straight to the agent.
        statisticsCollect(targetUserId);
    }

    /**
     * 展商列表显示
     */
    public static void onExhibitorListShow(Context context){
        exhibitorListEnter(context);
    }

    /**
     * 商圈评论点击
     */
    public static void onCommentClick(Context context){
        tradeCycleReplyClick(context);
    }

    /**
     * 商圈点赞点击
     */
    public static void onLikeClick(Context context){
        tradeCycleLikeClick(context);
    }

    /**
     * 商圈邀请点击
     */
    public static void onInviteClick(Context context){
        tradeCycleInviteClick(context);
    }

    /**
     * (我的-点击商圈管理)
     *
     * @param context
     */
    public static void myHomeCommercialClick(Context context) {
        App.getStatisticsAgent().onEvent(context, "myHomeCommercial_click");
    }

    /**
     * 观众列表_进入观众详情
     * @param context
     */
    public static void visitorDetailEnter(Context context){
        App.getStatisticsAgent().onEvent(context,"visitorDetail_enter");
    }

    /**
     * 收藏（经切面统计）
     */
    public static void statisticsCollect(String targetUserId){
        // Delegates to d, which passes the collect closure to StatisticsTrace. Any Throwable
        // raised there reaches this caller unchanged through rethrow.
        d(targetUserId);
    }

    /**
     * 沟通（经切面统计）
     */
    public static void statisticsIM(String targetUserId){
        // Delegates to e, the IM counterpart of d, with the same exception behaviour.
        e(targetUserId);
    }

    /**
     * 公共参数
     * @param context
     * @return
     */
    public static Map getCommonParams(Context context){
        // Builds a new raw map on each call with two entries. mobile comes from the psnMobile
        // preference and defaults to "" when unset; action_time comes from DateUtils. The mobile's
        // source differs from getUserMobile's database row.
        Map map = new HashMap<>();
        map.put("mobile", (String) PreferencesUtils.get(context,"psnMobile",""));
        map.put("action_time", DateUtils.getCurrentTime());
        return map;
    }

    // 会刊注册页面
    public static void openRegisterPage(Context context) {
        // Every method from here to clickPayOrder sends only the common parameters map, so these
        // events differ only by name.
        App.getStatisticsAgent().onEventWithAttributes(context,"openregisterpage",getCommonParams(context));
    }

    // 点击搜索
    public static void clickSearch(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"clicksearch",getCommonParams(context));
    }

    // 搜索点击电话
    public static void clickSearchCallPhone(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"clicksearchcallphone",getCommonParams(context));
    }

    // 搜索点击邀请函
    public static void clickSearchInvite(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"clicksearchinvite",getCommonParams(context));
    }

    // 搜索点击添加客户
    public static void clickSearchAddCustomer(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"clicksearchaddcustomer",getCommonParams(context));
    }

    // 搜索点击我的收藏
    public static void clickSearchCollect(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"clicksearchcollect",getCommonParams(context));
    }

    // 搜索结果点击订购
    public static void clickCustomerBuy(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"clickcustomerbuy",getCommonParams(context));
    }

    // 打开搜索结果列表订购选项
    public static void openSearchBuy(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"opensearchbuy",getCommonParams(context));
    }

    // 搜索结果点击vip
    public static void openVipPage(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"openvippage",getCommonParams(context));
    }

    // 点击更新权益
    public static void clickUpdateEquity(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"clickupdateequity",getCommonParams(context));
    }

    // 点击再次邀请
    public static void clickSearchInviteAgain(Context context) {
        // Uses the clicksearchinvite name, the same as clickSearchInvite, so a repeated invite is
        // recorded like a first one.
        App.getStatisticsAgent().onEventWithAttributes(context,"clicksearchinvite",getCommonParams(context));
    }

    // 点击购买邀请函次数权益
    public static void clickBuyEquity(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"clickbuyquity",getCommonParams(context));
    }

    // 点击追加邀请函次数权益
    public static void clickBuyExtraEquity(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"clickbuyextraquity",getCommonParams(context));
    }

    // 点击选择套餐
    public static void clickSelectPackage(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"clickselectpackage",getCommonParams(context));
    }

    // 点击购买套餐
    public static void clickBuyPackage(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"clickbuypackage",getCommonParams(context));
    }

    // 点击提交订单
    public static void clickSubmitOrder(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"clicksubmitorder",getCommonParams(context));
    }

    // 点击支付
    public static void clickPayOrder(Context context) {
        App.getStatisticsAgent().onEventWithAttributes(context,"clickpayorder",getCommonParams(context));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 切片模式
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 邀请
     * @param targetUserId
     */
    @Statistics(function = StatisticsAction.STATISTIC_INVITE)
    public static void c(String targetUserId){
        // The try block catches any Throwable from join-point setup, reflective lookup or the
        // aspect. rethrow then passes it on unchanged without this method declaring it.
        try {
            // Pairs the static part prepared in initPointcuts with runtime values. this and target
            // are null because the method is static, and the only argument is targetUserId.
            JoinPoint joinPoint = Factory.makeJP(invitePointcut, null, null, targetUserId);
            // aspectOf returns the aspect instance whose around advice is invoked below.
            StatisticsTrace trace = StatisticsTrace.aspectOf();
            // Order matters: InviteAdvice.run casts index 0 to the user id and index 1 to the join
            // point.
            Object[] state = {targetUserId, joinPoint};
            // linkClosureAndJoinPoint binds the closure to the join point held in state and
            // returns it as a ProceedingJoinPoint. This is why the aspect's proceed call ends in
            // InviteAdvice.run.
            ProceedingJoinPoint proceedingJoinPoint = new InviteAdvice(state).linkClosureAndJoinPoint(65536);
            Annotation annotation = inviteAnnotation;
            // The annotation is looked up by reflection on the first call and kept in
            // inviteAnnotation, so later calls skip reflection.
            if (annotation == null) {
                // 按方法名反射查找注解，方法名不可修改
                annotation = StatisticsHelper.class.getDeclaredMethod("c", String.class).getAnnotation(Statistics.class);
                inviteAnnotation = annotation;
            }
            // The aspect receives the proceeding join point and the annotation, whose function is
            // STATISTIC_INVITE. What is recorded depends on aroundJoinPoint.
            trace.aroundJoinPoint(proceedingJoinPoint, (Statistics) annotation);
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword only lets the compiler see the
            // catch block end.
            throw rethrow(throwable);
        }
    }

    /**
     * 收藏
     * @param targetUserId
     */
    @Statistics(function = StatisticsAction.STATISTIC_COLLECT)
    public static void d(String targetUserId){
        // Same steps as c, using collectPointcut, a CollectAdvice closure and the cached
        // collectAnnotation, whose function is STATISTIC_COLLECT.
        try {
            JoinPoint joinPoint = Factory.makeJP(collectPointcut, null, null, targetUserId);
            StatisticsTrace trace = StatisticsTrace.aspectOf();
            Object[] state = {targetUserId, joinPoint};
            // The state array keeps the same order as in c, because CollectAdvice.run reads it by
            // index.
            ProceedingJoinPoint proceedingJoinPoint = new CollectAdvice(state).linkClosureAndJoinPoint(65536);
            Annotation annotation = collectAnnotation;
            if (annotation == null) {
                // 按方法名反射查找注解，方法名不可修改
                annotation = StatisticsHelper.class.getDeclaredMethod("d", String.class).getAnnotation(Statistics.class);
                collectAnnotation = annotation;
            }
            trace.aroundJoinPoint(proceedingJoinPoint, (Statistics) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 沟通
     * @param targetUserId
     */
    @Statistics(function = StatisticsAction.STATISTIC_IM)
    public static void e(String targetUserId){
        // Same steps as c, using imPointcut, an IMAdvice closure and the cached imAnnotation,
        // whose function is STATISTIC_IM.
        try {
            JoinPoint joinPoint = Factory.makeJP(imPointcut, null, null, targetUserId);
            StatisticsTrace trace = StatisticsTrace.aspectOf();
            Object[] state = {targetUserId, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new IMAdvice(state).linkClosureAndJoinPoint(65536);
            Annotation annotation = imAnnotation;
            if (annotation == null) {
                // 按方法名反射查找注解，方法名不可修改
                annotation = StatisticsHelper.class.getDeclaredMethod("e", String.class).getAnnotation(Statistics.class);
                imAnnotation = annotation;
            }
            trace.aroundJoinPoint(proceedingJoinPoint, (Statistics) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static parts used by makeJP in c, d and e. They stay null until initPointcuts runs in the
     * last static block.
     */
    private static JoinPoint.StaticPart invitePointcut = null;
    /**
     * Annotation of c, cached on its first call; null before then.
     */
    private static Annotation inviteAnnotation;
    private static JoinPoint.StaticPart collectPointcut = null;
    /**
     * Annotation of d, cached on its first call.
     */
    private static Annotation collectAnnotation;
    private static JoinPoint.StaticPart imPointcut = null;
    /**
     * Annotation of e, cached on its first call.
     */
    private static Annotation imAnnotation;
    private static JoinPoint.StaticPart insertClientPoolPointcut = null;

    /**
     * Reached from InviteAdvice.run with the values packed in c's state array, that is, when the
     * aspect proceeds.
     */
    static final void adviseInvite(String targetUserId,JoinPoint p) {

    }
    /**
     * Reached from CollectAdvice.run when the aspect proceeds on a join point built in d.
     */
    static final void adviseCollect(String targetUserId,JoinPoint p) {

    }

    /**
     * Reached from IMAdvice.run when the aspect proceeds on a join point built in e.
     */
    static final void adviseIM(String targetUserId,JoinPoint p) {

    }

    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so checked
        // exceptions leave c, d and e without a throws clause. The RuntimeException return type
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        // Static initializers run in source order, so the null initializers on the fields above
        // run before this block. If this block were placed above those declarations, the nulls
        // would overwrite the static parts and makeJP would receive null.
        initPointcuts();
    }
    private static void initPointcuts() {
        // Each makeSJP call builds a method-execution static part from a method signature. The
        // first three describe one String parameter named targetUserId and a void return, and are
        // then paired with runtime arguments in c, d and e.
        Factory factory = new Factory("StatHelper.java", StatisticsHelper.class);

        invitePointcut = factory.makeSJP("method-execution", factory
                .makeMethodSig("9", "statisticsInvite", "com.brivomex.imaster.exhibit.utils.stat.StatHelper", "java.lang.String", "targetUserId", "", "void"), 983);
        collectPointcut = factory.makeSJP("method-execution", factory
                .makeMethodSig("9", "statisticsCollect", "com.brivomex.imaster.exhibit.utils.stat.StatHelper", "java.lang.String", "targetUserId", "", "void"), 987);
        imPointcut = factory.makeSJP("method-execution", factory
                .makeMethodSig("9", "statisticsIM", "com.brivomex.imaster.exhibit.utils.stat.StatHelper", "java.lang.String", "targetUserId", "", "void"), 991);
        insertClientPoolPointcut = factory.makeSJP("method-execution", factory
                .makeMethodSig("9", "insertClientPool", "com.brivomex.imaster.exhibit.utils.stat.StatHelper", "java.lang.String:java.lang.String", "source:userId", "", "void"), 994);
    }
}
