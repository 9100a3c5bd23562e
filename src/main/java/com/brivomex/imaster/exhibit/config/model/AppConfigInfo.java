/*
 * Read-only holder for one exhibition's config. AppConfig keeps one instance in memory and in the
 * local cache, copies five of its boolean switches into AppFlags, and hands out the rest through
 * these getters.
 */
package com.brivomex.imaster.exhibit.config.model;

import com.brivomex.imaster.exhibit.model.response.SwitchData;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;

import java.util.List;

/**
 * The app config the server sends for the current exhibition: contacts, switches and the visitor
 * registration forms.
 */
public class AppConfigInfo {
    // 客服电话（或邮箱）
    private String customServiceTelephone;
    // 账单咨询电话
    private String billTelephone;
    /**
     * Holds the finer switches; AppConfig returns it as is, which is null when this field is
     * unset.
     */
    private SwitchData switchData;
    // 访客注册、预注册信息项
    private List<VisitorInfoListData> visitorInfoList;
    private List<VisitorInfoListData> preRegisterInfoList;
    // 功能开关
    private boolean consultEnabled;
    /**
     * A primitive flag that is never assigned reads false, which for the Disabled and Hidden flags
     * means the feature stays on.
     */
    private boolean liveDisabled;
    private boolean vipDisabled;
    private boolean vipHidden;
    private boolean phoneCallDisabled;
    private boolean hideExhibitorSearch;
    /**
     * Boxed, unlike the flags above, so it can be null; AppConfig passes that null through.
     */
    private Boolean primaryConfig;
    private Boolean secondaryConfig;

    public String getCustomServiceTelephone() {
        return customServiceTelephone;
    }

    public String getBillTelephone() {
        return billTelephone;
    }

    public SwitchData getSwitchData() {
        return switchData;
    }

    public List<VisitorInfoListData> getVisitorInfoList() {
        return visitorInfoList;
    }

    public List<VisitorInfoListData> getPreRegisterInfoList() {
        return preRegisterInfoList;
    }

    /**
     * consultEnabled is not copied into AppFlags; AppConfig.isConsultEnabled reads it here on each
     * call.
     */
    public boolean isConsultEnabled() {
        return consultEnabled;
    }

    public boolean isLiveDisabled() {
        return liveDisabled;
    }

    public boolean isVipDisabled() {
        return vipDisabled;
    }

    public boolean isVipHidden() {
        return vipHidden;
    }

    public boolean isPhoneCallDisabled() {
        return phoneCallDisabled;
    }

    public boolean isHideExhibitorSearch() {
        return hideExhibitorSearch;
    }

    public Boolean getPrimaryConfig() {
        return primaryConfig;
    }

    public Boolean getSecondaryConfig() {
        return secondaryConfig;
    }
}
