/*
 * Gson model with the status flag, message text and the user's net balance, all boxed, so any key
 * the JSON omits reads back as null; a caller that tests getStatus() as a plain boolean needs the
 * key present.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * addcredit.php reply for the daily check.
 */
public class DailyCheckModel1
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

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getUserNetBalance() {
        return userNetBalance;
    }
}
