package com.ralbetec.jalnoren.bbnetwork;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the maker's network library: Retrofit with the RxJava 2 call adapter and the Gson
 * converter. The base URL is the setting bbnetwork.baseUrl (a system property; default this
 * machine); APIs that pass full URLs don't use it.
 */
public class NetworkManager {

    private static Retrofit retrofit;

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("bbnetwork.baseUrl", "http://localhost/"))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }
}
