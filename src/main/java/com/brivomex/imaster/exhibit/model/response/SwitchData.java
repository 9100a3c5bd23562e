package com.brivomex.imaster.exhibit.model.response;

/**
 * Feature switches of the exhibition's configuration.
 */
public class SwitchData {

    /**
     * Business-circle posts are reviewed before they go online.
     */
    private boolean commercialDistrictAudit;

    /**
     * The app language follows the visitor's country after registration.
     */
    private boolean judgeLanguageByCountry;

    /**
     * Visitors must add an ID card to their registration.
     */
    private boolean replenishIdCard;

    public boolean isCommercialDistrictAudit() {
        return commercialDistrictAudit;
    }

    public boolean isJudgeLanguageByCountry() {
        return judgeLanguageByCountry;
    }

    public boolean isReplenishIdCard() {
        return replenishIdCard;
    }
}
