/*
 * Gson model for the getoffer2.php offer list: status, message, and a data list of
 * TopOfferModelItem. SlotMachineActivity casts getData() to ArrayList, which holds because Gson
 * builds List fields as ArrayList.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopOfferModel
{

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<TopOfferModelItem> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<TopOfferModelItem> getData() {
        return data;
    }
}
