/*
 * Turns a tap into a started screen. Every exhibitor route, whatever item it starts from, ends in
 * openExhibitorDetail, and every visitor route ends in openVisitorDetail. Both drop a null or
 * empty id without any message. Configured entries all pass through the private open, which picks
 * a screen by type first and by url second. Mine functions are first copied into a MainIndexFunc
 * through Gson, and banners carry no inClass. The class holds no state of its own.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.common.APIWebDetailActivity;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;
import com.brivomex.imaster.exhibit.config.model.MineFunctionModel;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.InviteBean;
import com.brivomex.imaster.exhibit.entity.MainIndexFunc;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.meeting.MeetingDataProvider;
import com.brivomex.imaster.exhibit.meeting.view.MeetingDetailActivity;
import com.brivomex.imaster.exhibit.meeting.view.MeetingMineActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyPageActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.ReceiveInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.SendInviteActivity;
import com.brivomex.imaster.exhibit.mine.manual.ManualActivity;
import com.brivomex.imaster.exhibit.mine.schedule.view.ScheduleActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.exhibit.news.view.ExhibitionNewsActivity;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.google.gson.Gson;

/**
 * Where a tap leads: an exhibitor's or a visitor's detail, an invitation, and the home page's
 * configured entries (function buttons, banners, the mine page's functions).
 * A configured entry's type says what its url holds: ACTOR_DETAILS an exhibitor id, PRODUCT_DETAILS
 * an exhibit id, TAG_EXHIBITOR a label of the exhibitor list, NEWS a news id, H5 a web address;
 * NATIVE opens the app screen its inClass names (see openNative).
 */
public class ExhibitorNavigator {

    /**
     * Each type value is compared with equals against an entry's urlType. Any other value, null
     * included, counts as a web page when the url is set.
     */
    public static final String TYPE_ACTOR_DETAILS = "ACTOR_DETAILS";
    public static final String TYPE_PRODUCT_DETAILS = "PRODUCT_DETAILS";
    public static final String TYPE_TAG_EXHIBITOR = "TAG_EXHIBITOR";
    public static final String TYPE_NEWS = "NEWS";
    public static final String TYPE_NATIVE = "NATIVE";
    /**
     * Extra key under which a TAG_EXHIBITOR entry's url is put on the FindActorActivity intent.
     */
    public static final String EXTRA_LABEL_ID = "labelId";

    //---------------- exhibitors ----------------

    public static void openExhibitorDetail(Context context, String actorId) {
        // A null or empty id opens nothing and reports nothing, so callers need not check it
        // first.
        if (TextUtils.isEmpty(actorId)) {
            return;
        }
        ExhibitorDetailActivity.start(context, actorId);
    }

    /**
     * Works the same as openDetail and openExhibitor below. data must be non-null, and its actor
     * id then goes through the empty check.
     */
    public static void toExhibitorDetail(Context context, ExhibitorListData data) {
        openExhibitorDetail(context, data.getActorId());
    }

    public static void openDetail(Context context, ExhibitorListData data) {
        openExhibitorDetail(context, data.getActorId());
    }

    public static void openExhibitor(Context context, ExhibitorListData data) {
        openExhibitorDetail(context, data.getActorId());
    }

    //---------------- visitors ----------------

    public static void openVisitorDetail(Context context, String visitorId) {
        // Returns silently on an empty id, as for exhibitors; otherwise the visitor id is handed
        // to APIWebDetailActivity.start.
        if (TextUtils.isEmpty(visitorId)) {
            return;
        }
        APIWebDetailActivity.start(context, visitorId);
    }

    public static void startAudienceDetail(Context context, String visitorId) {
        openVisitorDetail(context, visitorId);
    }

    //---------------- invitations ----------------

    /**
     * The other side of an invitation: its exhibitor for a visitor, its visitor for exhibitor staff.
     */
    public static void openDetail(Context context, InviteListData invite) {
        // Audience users see the exhibitor and everyone else sees the visitor, so invite must be
        // non-null and carry the id for that side.
        if (UserHelper.getInstance().isAudience()) {
            openExhibitorDetail(context, invite.getActorId());
        } else {
            openVisitorDetail(context, invite.getVisitorId());
        }
    }

    public static void startInviteDetail(Context context, InviteListData invite) {
        openDetail(context, invite);
    }

    /**
     * Exhibitor staff invite a visitor: the invitation goes through the permission check screen
     * (its invite style, 5).
     */
    public static void startInvite(Context context, String userAccountId, InviteBean visitor) {
        TranslucentActivity.TranslucentActivityLauncher.openWithInvite(context, 5, userAccountId, visitor);
    }

    //---------------- configured entries ----------------

    public static void openFunc(Context context, MainIndexFunc func) {
        // The function's inClass is passed on so that NATIVE entries, and entries without a url,
        // can reach openNative.
        open(context, func.getUrlType(), func.getInClass(), func.getUrl(), func.getTitle());
    }

    public static void openBanner(Context context, HomeBannerModel banner) {
        // Banners pass a null inClass, so a NATIVE banner, or one with an empty url, falls through
        // to openNative and opens nothing.
        open(context, banner.getUrlType(), null, banner.getUrl(), banner.getTitle());
    }

    /**
     * A function of the mine page, routed like a home function (its url, urlType and inClass as
     * the configuration sends them).
     */
    public static void open(Context context, MineFunctionModel model) {
        // Serialises the model and reads it back as a MainIndexFunc. Fields whose JSON names match
        // are copied, the rest stay at their defaults, and the result then takes the openFunc
        // path.
        Gson gson = new Gson();
        openFunc(context, gson.fromJson(gson.toJson(model), MainIndexFunc.class));
    }

    private static void open(Context context, String type, String inClass, String url, String title) {
        // The checks run in order, so type wins over url. An ACTOR_DETAILS entry with an empty url
        // still goes to openExhibitorDetail and is dropped there; it never reaches openNative.
        if (TYPE_ACTOR_DETAILS.equals(type)) {
            openExhibitorDetail(context, url);
        } else if (TYPE_PRODUCT_DETAILS.equals(type)) {
            if (!TextUtils.isEmpty(url)) {
                ExhibitDetailActivity.start(context, null, url);
            }
        } else if (TYPE_TAG_EXHIBITOR.equals(type)) {
            // No empty check here: the list opens with whatever label the url holds, null
            // included.
            context.startActivity(new Intent(context, FindActorActivity.class).putExtra(EXTRA_LABEL_ID, url));
        } else if (TYPE_NEWS.equals(type)) {
            if (!TextUtils.isEmpty(url)) {
                APIWebDetailActivity.startWithId(context, url);
            }
        } else if (TYPE_NATIVE.equals(type) || TextUtils.isEmpty(url)) {
            openNative(context, inClass);
        } else {
            // Any remaining type with a non-empty url, a null type included, opens that url in the
            // web view with the entry's title.
            EFWebViewActivity.start(context, url, title);
        }
    }

    /**
     * The app screens a configured entry can name.
     */
    private static void openNative(Context context, String inClass) {
        // Null has to be returned before the switch, because a switch on a null string throws a
        // NullPointerException.
        if (inClass == null) {
            return;
        }
        switch (inClass) {
            case "news":
                context.startActivity(new Intent(context, ExhibitionNewsActivity.class));
                break;
            case "meeting":
                MeetingDetailActivity.start(context, MeetingDataProvider.createMeetingResponse(), 0);
                break;
            case "myMeeting":
                MeetingMineActivity.start(context);
                break;
            case "schedule":
                context.startActivity(new Intent(context, ScheduleActivity.class));
                break;
            case "manual":
                context.startActivity(new Intent(context, ManualActivity.class));
                break;
            case "notice":
                NotifyPageActivity.start(context);
                break;
            case "live":
                AppConfig.openLive(context, 0, true);
                break;
            case "sendInvite":
                SendInviteActivity.start(context);
                break;
            case "receiveInvite":
                ReceiveInviteActivity.start(context);
                break;
            // Unknown names open nothing.
            default:
                break;
        }
    }
}
