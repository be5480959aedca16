/*
 * One gift card as Gson reads it from the JSON keys shown: icon, description, an integer RId, an
 * integer Coin value, a Price kept as text and a ReedemID string. Every field is boxed or a
 * String, so any key missing from the reply reads back as null.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardModelItem1
{

    @SerializedName("Icon")
    @Expose
    private String icon;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("RId")
    @Expose
    private Integer rId;
    @SerializedName("Coin")
    @Expose
    private Integer coin;
    @SerializedName("Price")
    @Expose
    private String price;
    @SerializedName("ReedemID")
    @Expose
    private String reedemID;

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public Integer getRId() {
        return rId;
    }

    public Integer getCoin() {
        return coin;
    }

    public String getPrice() {
        return price;
    }

    public String getReedemID() {
        return reedemID;
    }
}
