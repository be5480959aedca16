/*
 * Holds one decoded server reply: a status flag, a message, a user id and a numeric code, followed
 * by two parallel groups of ad settings, one group per ad slot. Gson fills the private fields from
 * the JSON keys given in each @SerializedName, and callers read them back through the getters. The
 * setters let code build or change a reply by hand. No field depends on another and nothing is
 * validated, so the accessors can be called in any order.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class getHotOfferModel1 {

    /**
     * Boxed Boolean rather than boolean, so a reply that omits "status" leaves null here, and
     * unboxing it straight into a condition would throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("code")
    @Expose
    private Integer code;



    @SerializedName("ViewAd1Count")
    @Expose
    private Integer viewAd1Count;
    @SerializedName("ViewAd1Name")
    @Expose
    private String viewAd1Name;
    /**
     * Visible and Limit are kept as Integer, not boolean; no range check is made, so whatever
     * number the server sends is stored unchanged.
     */
    @SerializedName("ViewAd1Visible")
    @Expose
    private Integer viewAd1Visible;
    @SerializedName("ViewAd1Limit")
    @Expose
    private Integer viewAd1Limit;
    @SerializedName("ViewAd1Id")
    @Expose
    private String viewAd1Id;

    /**
     * Mirrors the ViewAd1 group key for key, with the digit 2; each further slot would need its
     * own five annotated fields plus accessors.
     */
    @SerializedName("ViewAd2Count")
    @Expose
    private Integer viewAd2Count;
    @SerializedName("ViewAd2Name")
    @Expose
    private String viewAd2Name;
    @SerializedName("ViewAd2Visible")
    @Expose
    private Integer viewAd2Visible;
    @SerializedName("ViewAd2Limit")
    @Expose
    private Integer viewAd2Limit;
    @SerializedName("ViewAd2Id")
    @Expose
    private String viewAd2Id;

    /**
     * Every getter returns the stored value with no default, so any key missing from the JSON
     * reads back as null.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getViewAd1Count() {
        return viewAd1Count;
    }

    public void setViewAd1Count(Integer viewAd1Count) {
        this.viewAd1Count = viewAd1Count;
    }

    public String getViewAd1Name() {
        return viewAd1Name;
    }

    public void setViewAd1Name(String viewAd1Name) {
        this.viewAd1Name = viewAd1Name;
    }

    public Integer getViewAd1Visible() {
        return viewAd1Visible;
    }

    public void setViewAd1Visible(Integer viewAd1Visible) {
        this.viewAd1Visible = viewAd1Visible;
    }

    public Integer getViewAd1Limit() {
        return viewAd1Limit;
    }

    public void setViewAd1Limit(Integer viewAd1Limit) {
        this.viewAd1Limit = viewAd1Limit;
    }

    public String getViewAd1Id() {
        return viewAd1Id;
    }

    public void setViewAd1Id(String viewAd1Id) {
        this.viewAd1Id = viewAd1Id;
    }

    public Integer getViewAd2Count() {
        return viewAd2Count;
    }

    public void setViewAd2Count(Integer viewAd2Count) {
        this.viewAd2Count = viewAd2Count;
    }

    public String getViewAd2Name() {
        return viewAd2Name;
    }

    public void setViewAd2Name(String viewAd2Name) {
        this.viewAd2Name = viewAd2Name;
    }

    public Integer getViewAd2Visible() {
        return viewAd2Visible;
    }

    public void setViewAd2Visible(Integer viewAd2Visible) {
        this.viewAd2Visible = viewAd2Visible;
    }

    public Integer getViewAd2Limit() {
        return viewAd2Limit;
    }

    public void setViewAd2Limit(Integer viewAd2Limit) {
        this.viewAd2Limit = viewAd2Limit;
    }

    public String getViewAd2Id() {
        return viewAd2Id;
    }

    public void setViewAd2Id(String viewAd2Id) {
        this.viewAd2Id = viewAd2Id;
    }
}
