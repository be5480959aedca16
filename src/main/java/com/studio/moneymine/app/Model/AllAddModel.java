/*
 * Gson model for a reply carrying one integer, adsRandom, which stays null if the key is absent.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllAddModel
{

    @SerializedName("adsRandom")
    @Expose
    private Integer adsRandom;

    public Integer getAdsRandom() {
        return adsRandom;
    }
}
