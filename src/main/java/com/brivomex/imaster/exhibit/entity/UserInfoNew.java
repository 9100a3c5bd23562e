/*
 * Holds one user's profile as a plain data object that greenDAO maps to a table through the
 * @Entity annotation, with id marked @Id as the key. Values come in either through the all-fields
 * constructor, whose parameters follow the field order, or through the no-argument constructor
 * followed by setters. Every getter returns its field unchanged and every setter stores its
 * argument as given, so nothing here checks, trims or converts a value. Places are kept as a
 * numeric id beside a display name, and three booleans record registration and email-validation
 * state.
 */
package com.brivomex.imaster.exhibit.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The logged-in user, one row of USER_INFO_NEW (see db.gen.UserInfoNewDao). The same class carries
 * the user as the server sends it, and the temporary visitor kept by UserTemHelper.
 */
@Entity
public class UserInfoNew {
    /**
     * Key of the stored row; two objects with the same id stand for the same user, so setId
     * changes which row this object refers to.
     */
    @Id
    private String id;
    /**
     * Kept apart from id; nothing in this class links the two, so a caller filling the object by
     * hand must set both.
     */
    private String userAccountId;
    private String name;
    private String mobile;
    private String email;
    private String post;
    private String corporateName;
    /**
     * Head image and face photo are separate strings; neither setter touches the other.
     */
    private String headImage;
    private String facePhotoUrl;
    /**
     * Free text; this class applies no list of allowed values.
     */
    private String subjectType;
    /**
     * Exhibition, exhibitor, booth and visitor values are stored side by side with no check that
     * they agree; each id and its name are set by different setters, so updating one alone leaves
     * the pair out of step.
     */
    private String exhibitionId;
    private String exhibitionName;
    private String exhibitorId;
    private String exhibitorName;
    private String exhibitionBoothPart;
    private String visitorId;
    /**
     * This and the other int ids below are 0 when the no-argument constructor runs and no setter
     * follows, so this class cannot tell an unset id from a real id of 0.
     */
    private int corporateCountryId;
    /**
     * Each numeric id in this block is followed by its display name; the name is not looked up
     * from the id anywhere here.
     */
    private String corporateCountryName;
    private int countryHeadQuaterId;
    private String countryHeadQuater;
    private int countryId;
    private String countryName;
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private String cardNumber;
    /**
     * The three flags are false unless set, so an object built empty reads as not pre-registered,
     * not complete and not needing email validation.
     */
    private boolean preRegistrationLater;
    private boolean completeExhibitionRegistration;
    private boolean requiredValidateEmail;
    /**
     * Gender is a string, not an enum, so any value the server or caller gives is kept.
     */
    private String gender;

    /**
     * Copies each argument into the field of the same name without null checks; the parameter
     * order matches the field declarations, so adding a field means inserting its parameter at the
     * matching place and updating every call.
     */
    public UserInfoNew(String id, String userAccountId, String name, String mobile, String email, String post, String corporateName, String headImage, String facePhotoUrl, String subjectType, String exhibitionId, String exhibitionName, String exhibitorId, String exhibitorName, String exhibitionBoothPart, String visitorId, int corporateCountryId, String corporateCountryName, int countryHeadQuaterId, String countryHeadQuater, int countryId, String countryName, int provinceId, String provinceName, int cityId, String cityName, String cardNumber, boolean preRegistrationLater, boolean completeExhibitionRegistration, boolean requiredValidateEmail, String gender) {
        this.id = id;
        this.userAccountId = userAccountId;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.post = post;
        this.corporateName = corporateName;
        this.headImage = headImage;
        this.facePhotoUrl = facePhotoUrl;
        this.subjectType = subjectType;
        this.exhibitionId = exhibitionId;
        this.exhibitionName = exhibitionName;
        this.exhibitorId = exhibitorId;
        this.exhibitorName = exhibitorName;
        this.exhibitionBoothPart = exhibitionBoothPart;
        this.visitorId = visitorId;
        this.corporateCountryId = corporateCountryId;
        this.corporateCountryName = corporateCountryName;
        this.countryHeadQuaterId = countryHeadQuaterId;
        this.countryHeadQuater = countryHeadQuater;
        this.countryId = countryId;
        this.countryName = countryName;
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.cardNumber = cardNumber;
        this.preRegistrationLater = preRegistrationLater;
        this.completeExhibitionRegistration = completeExhibitionRegistration;
        this.requiredValidateEmail = requiredValidateEmail;
        this.gender = gender;
    }

    /**
     * Leaves every String null, every int 0 and every boolean false until setters fill them in.
     */
    public UserInfoNew() {
    }

    /**
     * Returns null when the object was built empty and no id was set.
     */
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserAccountId() {
        return this.userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPost() {
        return this.post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getCorporateName() {
        return this.corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getHeadImage() {
        return this.headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getFacePhotoUrl() {
        return this.facePhotoUrl;
    }

    public void setFacePhotoUrl(String facePhotoUrl) {
        this.facePhotoUrl = facePhotoUrl;
    }

    public String getSubjectType() {
        return this.subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getExhibitionId() {
        return this.exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getExhibitionName() {
        return this.exhibitionName;
    }

    public void setExhibitionName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    public String getExhibitorId() {
        return this.exhibitorId;
    }

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public String getExhibitorName() {
        return this.exhibitorName;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }

    public String getExhibitionBoothPart() {
        return this.exhibitionBoothPart;
    }

    public void setExhibitionBoothPart(String exhibitionBoothPart) {
        this.exhibitionBoothPart = exhibitionBoothPart;
    }

    public String getVisitorId() {
        return this.visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public int getCorporateCountryId() {
        return this.corporateCountryId;
    }

    public void setCorporateCountryId(int corporateCountryId) {
        this.corporateCountryId = corporateCountryId;
    }

    public String getCorporateCountryName() {
        return this.corporateCountryName;
    }

    public void setCorporateCountryName(String corporateCountryName) {
        this.corporateCountryName = corporateCountryName;
    }

    public int getCountryHeadQuaterId() {
        return this.countryHeadQuaterId;
    }

    public void setCountryHeadQuaterId(int countryHeadQuaterId) {
        this.countryHeadQuaterId = countryHeadQuaterId;
    }

    public String getCountryHeadQuater() {
        return this.countryHeadQuater;
    }

    public void setCountryHeadQuater(String countryHeadQuater) {
        this.countryHeadQuater = countryHeadQuater;
    }

    public int getCountryId() {
        return this.countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getProvinceId() {
        return this.provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return this.cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * The boolean getters use the get prefix rather than is, one for each flag field.
     */
    public boolean getPreRegistrationLater() {
        return this.preRegistrationLater;
    }

    public void setPreRegistrationLater(boolean preRegistrationLater) {
        this.preRegistrationLater = preRegistrationLater;
    }

    /**
     * False both when registration is incomplete and when the flag was never set.
     */
    public boolean getCompleteExhibitionRegistration() {
        return this.completeExhibitionRegistration;
    }

    public void setCompleteExhibitionRegistration(boolean completeExhibitionRegistration) {
        this.completeExhibitionRegistration = completeExhibitionRegistration;
    }

    /**
     * Reads false until the flag is set.
     */
    public boolean getRequiredValidateEmail() {
        return this.requiredValidateEmail;
    }

    public void setRequiredValidateEmail(boolean requiredValidateEmail) {
        this.requiredValidateEmail = requiredValidateEmail;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
