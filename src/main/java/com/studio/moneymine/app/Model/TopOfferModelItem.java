/*
 * Gson model for the slot's Id, Name, integer Visible, Count and Limit, and TagId.
 * SlotMachineActivity treats Count equal to Limit as the task being used up, comparing the boxed
 * Integers with equals, and sends TagId as tag_id when crediting a win.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One offer slot, as listed by getoffer2.php and returned again by addcredit.php.
 */
public class TopOfferModelItem
{

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Visible")
    @Expose
    private Integer visible;
    @SerializedName("Count")
    @Expose
    private Integer count;
    @SerializedName("Limit")
    @Expose
    private Integer limit;
    @SerializedName("TagId")
    @Expose
    private String tagId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getVisible() {
        return visible;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getTagId() {
        return tagId;
    }
}
