/*
 * One listed app as Gson reads it: its AppUrl, title, subtitle, package name, an integer Coin
 * amount, a description and an AppId. Only Coin is numeric; AppId arrives as a String, so
 * comparing it with numbers needs a parse. Any key missing from the reply leaves its field null.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtherAppItemModel
{

    @SerializedName("AppUrl")
    @Expose
    private String appUrl;
    @SerializedName("AppTitle")
    @Expose
    private String appTitle;
    @SerializedName("AppSubtitle")
    @Expose
    private String appSubtitle;
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("Coin")
    @Expose
    private Integer coin;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("AppId")
    @Expose
    private String appId;

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppSubtitle() {
        return appSubtitle;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getCoin() {
        return coin;
    }

    public String getDescription() {
        return description;
    }

    public String getAppId() {
        return appId;
    }
}
