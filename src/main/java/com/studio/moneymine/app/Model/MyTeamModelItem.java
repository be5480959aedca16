/*
 * One team member as Gson reads it: the Name and Email keys, both kept as text and null when
 * absent.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyTeamModelItem
{

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Email")
    @Expose
    private String email;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
