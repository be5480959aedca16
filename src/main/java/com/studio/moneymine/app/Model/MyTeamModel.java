/*
 * Gson model for a team list reply: a status flag and a data list of MyTeamModelItem entries, each
 * holding one name and e-mail.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyTeamModel
{

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<MyTeamModelItem> data;

    public Boolean getStatus() {
        return status;
    }

    public List<MyTeamModelItem> getData() {
        return data;
    }
}
