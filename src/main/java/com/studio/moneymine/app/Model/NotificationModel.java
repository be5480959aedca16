/*
 * Gson model for a notification list reply: status, message, and a data list whose
 * NotificationModelItem1 entries each carry one note's text. A missing data key leaves the list
 * null.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationModel
{

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<NotificationModelItem1> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NotificationModelItem1> getData() {
        return data;
    }
}
