/*
 * Maps one JSON object onto typed fields with Gson: each private field is bound to a JSON key by
 * @SerializedName and is reached through a plain getter and setter pair. Gson fills the fields
 * directly by reflection when a reply is parsed, and the rest of the app then reads them through
 * the getters. No method here reads or changes more than its own field, so there is no shared
 * state and no required call order. Every field is a boxed type or a String, so any key missing
 * from the JSON leaves its field null rather than zero or false.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfoModel1
{

    /**
     * Boolean, not boolean: a missing status key leaves null, and using it directly in an if or
     * with ! unboxes it and throws NullPointerException, so test it with Boolean.TRUE.equals(...).
     * Gson's boolean reading also accepts a JSON string through Boolean.parseBoolean, so "true" in
     * any letter case gives true, and any other string, such as "1", gives false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * String field: Gson's string reading also takes a bare JSON number or boolean, so a reply
     * with userId 42 is stored as "42", and callers that need a number must parse it themselves.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Stored exactly as received; nothing in this class trims, checks or clears it, and the setter
     * replaces it with whatever is passed, null included.
     */
    @SerializedName("authorizationToken")
    @Expose
    private String authorizationToken;
    @SerializedName("UserInvitationCode")
    @Expose
    private String userInvitationCode;
    @SerializedName("UserParentCode")
    @Expose
    private String userParentCode;
    /**
     * Integer paired with the message field below it; a missing key gives null, so compare it with
     * equals or check for null before calling intValue.
     */
    @SerializedName("UserStatus")
    @Expose
    private Integer userStatus;
    @SerializedName("UserStatusMsg")
    @Expose
    private String userStatusMsg;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("UserEmail")
    @Expose
    private String userEmail;
    @SerializedName("UserCountry")
    @Expose
    private String userCountry;
    /**
     * The balances are Integer, so Gson reads each with JsonReader.nextInt. A quoted "150" is
     * accepted as 150, but a fractional value such as 150.5, or one above 2147483647, raises
     * JsonSyntaxException, and then the whole reply fails to parse, not just this field.
     */
    @SerializedName("UserTotalBalance")
    @Expose
    private Integer userTotalBalance;
    @SerializedName("UserRedeemBalance")
    @Expose
    private Integer userRedeemBalance;
    @SerializedName("UserNetBalance")
    @Expose
    private Integer userNetBalance;
    @SerializedName("UserRefBalance")
    @Expose
    private Integer userRefBalance;
    @SerializedName("checkRootDevice")
    @Expose
    private Boolean checkRootDevice;
    @SerializedName("maintenance")
    @Expose
    private Boolean maintenance;
    @SerializedName("maintenanceMsg")
    @Expose
    private String maintenanceMsg;
    /**
     * Held separately from status; this class keeps no relation between the two, so each is read
     * exactly as sent.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * The link fields are plain strings with no format check; an empty or malformed value is kept
     * as it is.
     */
    @SerializedName("privacyPolicyURL")
    @Expose
    private String privacyPolicyURL;
    @SerializedName("TermsURL")
    @Expose
    private String termsURL;
    @SerializedName("HowItWorksURL")
    @Expose
    private String howItWorksURL;
    @SerializedName("faqURL")
    @Expose
    private String faqURL;
    @SerializedName("OfferID")
    @Expose
    private String offerID;
    @SerializedName("OfferMessage")
    @Expose
    private String offerMessage;
    @SerializedName("AppUpdateUrl")
    @Expose
    private String appUpdateUrl;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("viewofferstring")
    @Expose
    private String viewofferstring;
    @SerializedName("visitofferstring")
    @Expose
    private String visitofferstring;
    @SerializedName("invitestring")
    @Expose
    private String invitestring;
    @SerializedName("bumperoffer")
    @Expose
    private String bumperoffer;
    @SerializedName("youtubelink")
    @Expose
    private String youtubelink;
    /**
     * A String, although the other counters here are Integer: a JSON number 3 arrives as "3".
     * Turning it into a number is left to the caller, where a non-numeric or empty value would
     * make Integer.parseInt throw NumberFormatException.
     */
    @SerializedName("notification_count")
    @Expose
    private String notificationCount;
    /**
     * The key is matched exactly, underscore and capitals included, against Fon_off1; the Java
     * name fonOff1 plays no part in parsing.
     */
    @SerializedName("Fon_off1")
    @Expose
    private Boolean fonOff1;
    @SerializedName("Bon_off2")
    @Expose
    private Boolean bonOff2;
    /**
     * Integer with no range enforced here; null when the key is absent.
     */
    @SerializedName("adsRandom")
    @Expose
    private Integer adsRandom;
    /**
     * The key keeps the spelling AppnextPlacemnet; correcting it only in the annotation would stop
     * the value from mapping.
     */
    @SerializedName("AppnextPlacemnet")
    @Expose
    private String appnextPlacemnet;
    @SerializedName("AppnextAPPid")
    @Expose
    private String appnextAPPid;
    @SerializedName("sapptext")
    @Expose
    private String sapptext;
    @SerializedName("FunitID1")
    @Expose
    private String funitID1;
    @SerializedName("BunitID1")
    @Expose
    private String bunitID1;
    /**
     * The ShareDone and Done values are Integer, not Boolean. A JSON true or false for any of them
     * makes Gson's integer reading fail with JsonSyntaxException, so the reply must carry numbers
     * or numeric strings here.
     */
    @SerializedName("FbShareDone")
    @Expose
    private Integer fbShareDone;
    @SerializedName("TwtShareDone")
    @Expose
    private Integer twtShareDone;
    @SerializedName("MailShareDone")
    @Expose
    private Integer mailShareDone;
    @SerializedName("WhatsAppShareDone")
    @Expose
    private Integer whatsAppShareDone;
    @SerializedName("signupDone")
    @Expose
    private Integer signupDone;
    @SerializedName("ParentCodeDone")
    @Expose
    private Integer parentCodeDone;
    @SerializedName("YoutubeDone")
    @Expose
    private Integer youtubeDone;
    /**
     * The Visible values are Integer flags with no range check. Compare them with equals, or with
     * intValue after a null check, since == between two Integer objects compares references and is
     * only reliable for values cached by Integer.valueOf, -128 to 127.
     */
    @SerializedName("TopOffersVisible")
    @Expose
    private Integer topOffersVisible;
    @SerializedName("FlashOffersVisible")
    @Expose
    private Integer flashOffersVisible;
    @SerializedName("HighPaidOffersVisible")
    @Expose
    private Integer highPaidOffersVisible;
    @SerializedName("BlazingOffersVisible")
    @Expose
    private Integer blazingOffersVisible;
    @SerializedName("AwesomeOffersVisible")
    @Expose
    private Integer awesomeOffersVisible;
    @SerializedName("NewOffersVisible")
    @Expose
    private Integer newOffersVisible;
    @SerializedName("HotOffersVisible")
    @Expose
    private Integer hotOffersVisible;
    @SerializedName("GiftOffersVisible")
    @Expose
    private Integer giftOffersVisible;
    /**
     * The key keeps the spelling SpinnigWheelVisible, and the server must send it exactly that way
     * for the value to map.
     */
    @SerializedName("SpinnigWheelVisible")
    @Expose
    private Integer spinnigWheelVisible;
    @SerializedName("SlotMachineVisible")
    @Expose
    private Integer slotMachineVisible;
    /**
     * Gson binds fields, not accessors, so the accessor name getFBOfferVisible, whose capitals
     * differ from the field fBOfferVisible, has no effect on parsing.
     */
    @SerializedName("FBOfferVisible")
    @Expose
    private Integer fBOfferVisible;
    @SerializedName("TwtOfferVisible")
    @Expose
    private Integer twtOfferVisible;
    @SerializedName("MailOfferVisible")
    @Expose
    private Integer mailOfferVisible;
    @SerializedName("WhatsAppOfferVisible")
    @Expose
    private Integer whatsAppOfferVisible;
    @SerializedName("YoutubeVisible")
    @Expose
    private Integer youtubeVisible;
    @SerializedName("AppCreditVisible")
    @Expose
    private Integer appCreditVisible;

    /**
     * Each getter returns the field as stored, null included; no defaults are substituted.
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * Gson writes fields by reflection and never calls these setters, so any check or side effect
     * added to a setter runs only for calls from app code, not when a reply is parsed.
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Setting a field to null removes its key from JSON written by a Gson instance built without
     * serializeNulls, rather than writing null.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

    public String getUserInvitationCode() {
        return userInvitationCode;
    }

    public void setUserInvitationCode(String userInvitationCode) {
        this.userInvitationCode = userInvitationCode;
    }

    public String getUserParentCode() {
        return userParentCode;
    }

    public void setUserParentCode(String userParentCode) {
        this.userParentCode = userParentCode;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserStatusMsg() {
        return userStatusMsg;
    }

    public void setUserStatusMsg(String userStatusMsg) {
        this.userStatusMsg = userStatusMsg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    /**
     * Returns Integer; assigning the result to an int unboxes it and throws NullPointerException
     * when the key was missing.
     */
    public Integer getUserTotalBalance() {
        return userTotalBalance;
    }

    public void setUserTotalBalance(Integer userTotalBalance) {
        this.userTotalBalance = userTotalBalance;
    }

    public Integer getUserRedeemBalance() {
        return userRedeemBalance;
    }

    public void setUserRedeemBalance(Integer userRedeemBalance) {
        this.userRedeemBalance = userRedeemBalance;
    }

    public Integer getUserNetBalance() {
        return userNetBalance;
    }

    public void setUserNetBalance(Integer userNetBalance) {
        this.userNetBalance = userNetBalance;
    }

    public Integer getUserRefBalance() {
        return userRefBalance;
    }

    public void setUserRefBalance(Integer userRefBalance) {
        this.userRefBalance = userRefBalance;
    }

    public Boolean getCheckRootDevice() {
        return checkRootDevice;
    }

    public void setCheckRootDevice(Boolean checkRootDevice) {
        this.checkRootDevice = checkRootDevice;
    }

    public Boolean getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(Boolean maintenance) {
        this.maintenance = maintenance;
    }

    public String getMaintenanceMsg() {
        return maintenanceMsg;
    }

    public void setMaintenanceMsg(String maintenanceMsg) {
        this.maintenanceMsg = maintenanceMsg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getPrivacyPolicyURL() {
        return privacyPolicyURL;
    }

    public void setPrivacyPolicyURL(String privacyPolicyURL) {
        this.privacyPolicyURL = privacyPolicyURL;
    }

    public String getTermsURL() {
        return termsURL;
    }

    public void setTermsURL(String termsURL) {
        this.termsURL = termsURL;
    }

    public String getHowItWorksURL() {
        return howItWorksURL;
    }

    public void setHowItWorksURL(String howItWorksURL) {
        this.howItWorksURL = howItWorksURL;
    }

    public String getFaqURL() {
        return faqURL;
    }

    public void setFaqURL(String faqURL) {
        this.faqURL = faqURL;
    }

    public String getOfferID() {
        return offerID;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
    }

    public String getOfferMessage() {
        return offerMessage;
    }

    public void setOfferMessage(String offerMessage) {
        this.offerMessage = offerMessage;
    }

    public String getAppUpdateUrl() {
        return appUpdateUrl;
    }

    public void setAppUpdateUrl(String appUpdateUrl) {
        this.appUpdateUrl = appUpdateUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getViewofferstring() {
        return viewofferstring;
    }

    public void setViewofferstring(String viewofferstring) {
        this.viewofferstring = viewofferstring;
    }

    public String getVisitofferstring() {
        return visitofferstring;
    }

    public void setVisitofferstring(String visitofferstring) {
        this.visitofferstring = visitofferstring;
    }

    public String getInvitestring() {
        return invitestring;
    }

    public void setInvitestring(String invitestring) {
        this.invitestring = invitestring;
    }

    public String getBumperoffer() {
        return bumperoffer;
    }

    public void setBumperoffer(String bumperoffer) {
        this.bumperoffer = bumperoffer;
    }

    public String getYoutubelink() {
        return youtubelink;
    }

    public void setYoutubelink(String youtubelink) {
        this.youtubelink = youtubelink;
    }

    public String getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(String notificationCount) {
        this.notificationCount = notificationCount;
    }

    /**
     * getFonOff1 and getBonOff2 return Boolean, so the same null and unboxing rule as for status
     * applies.
     */
    public Boolean getFonOff1() {
        return fonOff1;
    }

    public void setFonOff1(Boolean fonOff1) {
        this.fonOff1 = fonOff1;
    }

    public Boolean getBonOff2() {
        return bonOff2;
    }

    public void setBonOff2(Boolean bonOff2) {
        this.bonOff2 = bonOff2;
    }

    public Integer getAdsRandom() {
        return adsRandom;
    }

    public void setAdsRandom(Integer adsRandom) {
        this.adsRandom = adsRandom;
    }

    public String getAppnextPlacemnet() {
        return appnextPlacemnet;
    }

    public void setAppnextPlacemnet(String appnextPlacemnet) {
        this.appnextPlacemnet = appnextPlacemnet;
    }

    public String getAppnextAPPid() {
        return appnextAPPid;
    }

    public void setAppnextAPPid(String appnextAPPid) {
        this.appnextAPPid = appnextAPPid;
    }

    public String getSapptext() {
        return sapptext;
    }

    public void setSapptext(String sapptext) {
        this.sapptext = sapptext;
    }

    public String getFunitID1() {
        return funitID1;
    }

    public void setFunitID1(String funitID1) {
        this.funitID1 = funitID1;
    }

    public String getBunitID1() {
        return bunitID1;
    }

    public void setBunitID1(String bunitID1) {
        this.bunitID1 = bunitID1;
    }

    public Integer getFbShareDone() {
        return fbShareDone;
    }

    public void setFbShareDone(Integer fbShareDone) {
        this.fbShareDone = fbShareDone;
    }

    public Integer getTwtShareDone() {
        return twtShareDone;
    }

    public void setTwtShareDone(Integer twtShareDone) {
        this.twtShareDone = twtShareDone;
    }

    public Integer getMailShareDone() {
        return mailShareDone;
    }

    public void setMailShareDone(Integer mailShareDone) {
        this.mailShareDone = mailShareDone;
    }

    public Integer getWhatsAppShareDone() {
        return whatsAppShareDone;
    }

    public void setWhatsAppShareDone(Integer whatsAppShareDone) {
        this.whatsAppShareDone = whatsAppShareDone;
    }

    public Integer getSignupDone() {
        return signupDone;
    }

    public void setSignupDone(Integer signupDone) {
        this.signupDone = signupDone;
    }

    public Integer getParentCodeDone() {
        return parentCodeDone;
    }

    public void setParentCodeDone(Integer parentCodeDone) {
        this.parentCodeDone = parentCodeDone;
    }

    public Integer getYoutubeDone() {
        return youtubeDone;
    }

    public void setYoutubeDone(Integer youtubeDone) {
        this.youtubeDone = youtubeDone;
    }

    public Integer getTopOffersVisible() {
        return topOffersVisible;
    }

    public void setTopOffersVisible(Integer topOffersVisible) {
        this.topOffersVisible = topOffersVisible;
    }

    public Integer getFlashOffersVisible() {
        return flashOffersVisible;
    }

    public void setFlashOffersVisible(Integer flashOffersVisible) {
        this.flashOffersVisible = flashOffersVisible;
    }

    public Integer getHighPaidOffersVisible() {
        return highPaidOffersVisible;
    }

    public void setHighPaidOffersVisible(Integer highPaidOffersVisible) {
        this.highPaidOffersVisible = highPaidOffersVisible;
    }

    public Integer getBlazingOffersVisible() {
        return blazingOffersVisible;
    }

    public void setBlazingOffersVisible(Integer blazingOffersVisible) {
        this.blazingOffersVisible = blazingOffersVisible;
    }

    public Integer getAwesomeOffersVisible() {
        return awesomeOffersVisible;
    }

    public void setAwesomeOffersVisible(Integer awesomeOffersVisible) {
        this.awesomeOffersVisible = awesomeOffersVisible;
    }

    public Integer getNewOffersVisible() {
        return newOffersVisible;
    }

    public void setNewOffersVisible(Integer newOffersVisible) {
        this.newOffersVisible = newOffersVisible;
    }

    public Integer getHotOffersVisible() {
        return hotOffersVisible;
    }

    public void setHotOffersVisible(Integer hotOffersVisible) {
        this.hotOffersVisible = hotOffersVisible;
    }

    public Integer getGiftOffersVisible() {
        return giftOffersVisible;
    }

    public void setGiftOffersVisible(Integer giftOffersVisible) {
        this.giftOffersVisible = giftOffersVisible;
    }

    public Integer getSpinnigWheelVisible() {
        return spinnigWheelVisible;
    }

    public void setSpinnigWheelVisible(Integer spinnigWheelVisible) {
        this.spinnigWheelVisible = spinnigWheelVisible;
    }

    public Integer getSlotMachineVisible() {
        return slotMachineVisible;
    }

    public void setSlotMachineVisible(Integer slotMachineVisible) {
        this.slotMachineVisible = slotMachineVisible;
    }

    public Integer getFBOfferVisible() {
        return fBOfferVisible;
    }

    public void setFBOfferVisible(Integer fBOfferVisible) {
        this.fBOfferVisible = fBOfferVisible;
    }

    public Integer getTwtOfferVisible() {
        return twtOfferVisible;
    }

    public void setTwtOfferVisible(Integer twtOfferVisible) {
        this.twtOfferVisible = twtOfferVisible;
    }

    public Integer getMailOfferVisible() {
        return mailOfferVisible;
    }

    public void setMailOfferVisible(Integer mailOfferVisible) {
        this.mailOfferVisible = mailOfferVisible;
    }

    public Integer getWhatsAppOfferVisible() {
        return whatsAppOfferVisible;
    }

    public void setWhatsAppOfferVisible(Integer whatsAppOfferVisible) {
        this.whatsAppOfferVisible = whatsAppOfferVisible;
    }

    public Integer getYoutubeVisible() {
        return youtubeVisible;
    }

    public void setYoutubeVisible(Integer youtubeVisible) {
        this.youtubeVisible = youtubeVisible;
    }

    /**
     * Last accessor pair. Adding a new key means adding a field with both annotations plus its own
     * getter and setter, because no method here loops over the fields.
     */
    public Integer getAppCreditVisible() {
        return appCreditVisible;
    }

    public void setAppCreditVisible(Integer appCreditVisible) {
        this.appCreditVisible = appCreditVisible;
    }
}
