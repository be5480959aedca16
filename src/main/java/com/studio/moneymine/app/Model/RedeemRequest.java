package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * redeem_request.php reply (a response, despite the name).
 */
public class RedeemRequest
{

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
