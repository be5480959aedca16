/*
 * Gson model for the registration reply. Welcome unboxes getStatus(), so the reply must carry a
 * status key. On true it hands userId, name, e-mail, gender, age and invitation code, in that
 * order, to createLoginSession; on false it shows getMessage() in a dialog. Every field besides
 * status is a String, age included, so nothing is parsed here.
 */
package com.studio.moneymine.app.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * register.php reply: the user that createLoginSession stores.
 */
public class LoginModel1
{

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("UserEmail")
    @Expose
    private String userEmail;
    @SerializedName("UserGender")
    @Expose
    private String userGender;
    @SerializedName("UserAge")
    @Expose
    private String userAge;
    @SerializedName("UserInvitationCode")
    @Expose
    private String userInvitationCode;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserInvitationCode() {
        return userInvitationCode;
    }
}
