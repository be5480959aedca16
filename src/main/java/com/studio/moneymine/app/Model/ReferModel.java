/*
 * Gson model for a reply with status, message and an integer ParentCodeDone; all three are boxed,
 * so each reads null when the reply omits its key.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferModel
{

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("ParentCodeDone")
    @Expose
    private Integer parentCodeDone;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getParentCodeDone() {
        return parentCodeDone;
    }
}
