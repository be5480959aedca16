/*
 * Gson model for a credit-history reply: status, message, and the CreditHistoryResponse list, each
 * entry an EarningModelItem1. The list is null, not empty, when that key is missing.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarningModel
{

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("CreditHistoryResponse")
    @Expose
    private List<EarningModelItem1> creditHistoryResponse;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EarningModelItem1> getCreditHistoryResponse() {
        return creditHistoryResponse;
    }
}
