/*
 * One redeem entry as Gson reads it: icon, the RedeemType name, a Date kept as raw text, the
 * points as an Integer under the ReedemPoint key, and a Status string. Nothing here parses the
 * date or the status.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemModelItem
{

    @SerializedName("Icon")
    @Expose
    private String icon;
    @SerializedName("RedeemType")
    @Expose
    private String redeemType;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("ReedemPoint")
    @Expose
    private Integer reedemPoint;
    @SerializedName("Status")
    @Expose
    private String status;

    public String getIcon() {
        return icon;
    }

    public String getRedeemType() {
        return redeemType;
    }

    public String getDate() {
        return date;
    }

    public Integer getReedemPoint() {
        return reedemPoint;
    }

    public String getStatus() {
        return status;
    }
}
