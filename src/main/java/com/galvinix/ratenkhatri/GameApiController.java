/*
 * Keeps one lazily built Retrofit client for Url.NORMAL_URL with Gson conversion and hands out
 * Apiset proxies from it.
 */
package com.galvinix.ratenkhatri;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GameApiController {
    private static Retrofit retrofit;
    private static GameApiController clientobject;
    GameApiController()
    {
        retrofit= new Retrofit.Builder().baseUrl(Url.NORMAL_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }
    /**
     * synchronized so that two threads cannot both see null and build two clients.
     */
    public static synchronized GameApiController getInstance()
    {
        if(clientobject == null)
        {
            clientobject = new GameApiController();
        }
        return  clientobject;
    }
    Apiset getapi()
    {
          // Creates a new proxy on each call; every proxy shares the one static Retrofit instance.
          return retrofit.create(Apiset.class);
    }

}
