/*
 * One notification entry as Gson reads it: only the Notetxt text, null when absent.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModelItem1
{

    @SerializedName("Notetxt")
    @Expose
    private String notetxt;

    public String getNotetxt() {
        return notetxt;
    }
}
