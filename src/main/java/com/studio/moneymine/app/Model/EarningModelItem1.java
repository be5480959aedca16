/*
 * One credit-history entry as Gson reads it: the tag name, CreatedAt as raw text, the credited
 * points as an Integer and a Status string. Nothing here parses the date or the status, and an
 * absent key leaves its field null.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarningModelItem1
{

    @SerializedName("CreditTagName")
    @Expose
    private String creditTagName;
    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;
    @SerializedName("CreditedPoint")
    @Expose
    private Integer creditedPoint;
    @SerializedName("Status")
    @Expose
    private String status;

    public String getCreditTagName() {
        return creditTagName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getCreditedPoint() {
        return creditedPoint;
    }

    public String getStatus() {
        return status;
    }
}
