/*
 * Declares the Retrofit service through which the app reaches its server. Each method POSTs to a
 * path resolved against the Retrofit base URL, sends a String body built by the caller under a
 * JSON content type, and expects the reply decoded into the named model class. Retrofit generates
 * the implementation from these annotations at runtime. A returned Call sends nothing until
 * execute or enqueue runs, and it can be run only once unless it is cloned. No method keeps state,
 * so calls can be made in any order.
 */
package com.studio.moneymine.app.Retrofit;

import com.studio.moneymine.app.Model.AllAddModel;
import com.studio.moneymine.app.Model.DailyCheckModel1;
import com.studio.moneymine.app.Model.DashBoardModel1;
import com.studio.moneymine.app.Model.EarningModel;
import com.studio.moneymine.app.Model.GetBumperOfferModel1;
import com.studio.moneymine.app.Model.GiftCardModel;
import com.studio.moneymine.app.Model.LoginModel1;
import com.studio.moneymine.app.Model.MyTeamModel;
import com.studio.moneymine.app.Model.NotificationModel;
import com.studio.moneymine.app.Model.OtherAppModel;
import com.studio.moneymine.app.Model.RedeemModel;
import com.studio.moneymine.app.Model.RedeemRequest;
import com.studio.moneymine.app.Model.ReferModel;
import com.studio.moneymine.app.Model.TopOfferModel;
import com.studio.moneymine.app.Model.TopResponseModel;
import com.studio.moneymine.app.Model.UserInfoModel1;
import com.studio.moneymine.app.Model.VIsitOfferModel1;
import com.studio.moneymine.app.Model.WriteToUsModel;
import com.studio.moneymine.app.Model.getHotOfferModel1;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface API {

    /**
     * The header is fixed per method; the String body is handed to whatever converter the Retrofit
     * instance registers, so its exact form on the wire depends on that setup, not on this
     * interface.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST("apps.php")
    Call<OtherAppModel> OTHER_APP_MODEL_CALL(@Body String body);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("notification.php")
    Call<NotificationModel> NOTIFICATION_MODEL_CALL(@Body String body);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("register.php")
    Call<LoginModel1> LOGIN_MODEL_1_CALL(@Body String body);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("user_data.php")
    Call<UserInfoModel1> USER_INFO_MODEL_1_CALL(@Body String body);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("credit_history.php")
    Call<EarningModel> EARNING_MODEL_CALL(@Body String body);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("redeem_his.php")
    Call<RedeemModel> REDEEM_MODEL_CALL(@Body String body);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("my_team.php")
    Call<MyTeamModel> MY_TEAM_MODEL_CALL(@Body String body);

    /**
     * getoffer.php is the target of three methods here (this one, GET_BUMPER_OFFER_MODEL_1_CALL
     * and GET_HOT_OFFER_MODEL_1_CALL); the server reply is the same, but it is parsed into a
     * different model class, so which fields a caller sees depends on the method it picks.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST("getoffer.php")
    Call<VIsitOfferModel1> V_ISIT_OFFER_MODEL_1_CALL(@Body String body);

    /**
     * addcredit.php is also reached by TOP_RESPONSE_MODEL_CALL; only the model the reply is
     * decoded into differs.
     */
    @Headers({
            "Content-Type: application/json"

    })
    @POST("addcredit.php")
    Call<DailyCheckModel1> DAILY_CHECK_MODEL_1_CALL(@Body String body);


    @Headers({
            "Content-Type: application/json"
    })
    @POST("getoffer.php")
    Call<GetBumperOfferModel1> GET_BUMPER_OFFER_MODEL_1_CALL(@Body String body);


    @Headers({
            "Content-Type: application/json"
    })
    @POST("visitcount.php")
    Call<AllAddModel> ALL_ADD_MODEL_CALL(@Body String body);


    @Headers({
            "Content-Type: application/json"
    })
    @POST("parentcode_veri\ufb01cation.php")
    Call<ReferModel> REFER_MODEL_CALL(@Body String body);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("mywallet.php")
    Call<DashBoardModel1> DASH_BOARD_MODEL_1_CALL(@Body String body);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("getoffer2.php")
    Call<TopOfferModel> TOP_OFFER_MODEL_CALL(@Body String body);

    /**
     * Same path as DAILY_CHECK_MODEL_1_CALL, decoded into TopResponseModel instead.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST("addcredit.php")
    Call<TopResponseModel> TOP_RESPONSE_MODEL_CALL(@Body String body);

    /**
     * The request and its reply share one class, RedeemRequest, so that class must match the JSON
     * the server sends back.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST("redeem_request.php")
    Call<RedeemRequest> REDEEM_REQUEST_CALL(@Body String body);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("feedback.php")
    Call<WriteToUsModel> WRITE_TO_US_MODEL_CALL(@Body String body);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("giftcard.php")
    Call<GiftCardModel> GIFT_CARD_MODEL_CALL(@Body String body);

    /**
     * The getoffer.php reply is decoded into getHotOfferModel1; its ViewAd1 and ViewAd2 fields are
     * filled only when the reply carries those keys and stay null otherwise.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST("getoffer.php")
    Call<getHotOfferModel1> GET_HOT_OFFER_MODEL_1_CALL(@Body String body);


}
