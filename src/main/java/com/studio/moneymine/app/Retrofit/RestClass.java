package com.studio.moneymine.app.Retrofit;

import com.studio.moneymine.app.Welcome;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit client on the base URL in Welcome.str_main (it ends in '/'). The scalars
 * converter comes before Gson, so the prebuilt String bodies go out as written.
 */
public class RestClass {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Welcome.str_main)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Welcome.str_main)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
