package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * addcredit.php reply for the offer and task screens: data is the refreshed item list of the
 * credited task's offer type, read through TopOfferModelItem.
 */
public class TopResponseModel
{

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("UserNetBalance")
    @Expose
    private Integer userNetBalance;
    @SerializedName("data")
    @Expose
    private List<TopOfferModelItem> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getUserNetBalance() {
        return userNetBalance;
    }

    public List<TopOfferModelItem> getData() {
        return data;
    }
}
