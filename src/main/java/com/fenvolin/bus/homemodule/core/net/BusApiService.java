/*
 * Declares the bus endpoints for Retrofit. Each method posts its request object as the JSON body,
 * serialized by the Gson converter that ApiBuilder adds. It returns an unstarted Call whose answer
 * is parsed into BusResponseBody.
 */
package com.fenvolin.bus.homemodule.core.net;

import com.fenvolin.bus.homemodule.core.net.bean.AreasRequestBody;
import com.fenvolin.bus.homemodule.core.net.bean.BusResponseBody;
import com.fenvolin.bus.homemodule.core.net.bean.DetailDataRequestBody;
import com.fenvolin.bus.homemodule.core.net.bean.FavoritesRequestBody;
import com.fenvolin.bus.homemodule.core.net.bean.LineRequestBody;
import com.fenvolin.bus.homemodule.core.net.bean.NearbyRequestBody;
import com.fenvolin.bus.homemodule.core.net.bean.SearchRequestBody;
import com.fenvolin.bus.homemodule.core.net.bean.StationRequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The bus API: every call posts one JSON body and answers {success, data}.
 */
public interface BusApiService {

    /**
     * The paths have no leading slash, so with ApiBuilder's base URL each resolves under /bus/,
     * for example /bus/nearby.
     */
    @POST("nearby")
    Call<BusResponseBody> getNearby(@Body NearbyRequestBody body);

    @POST("search")
    Call<BusResponseBody> search(@Body SearchRequestBody body);

    @POST("areas")
    Call<BusResponseBody> getAreas(@Body AreasRequestBody body);

    @POST("favorites")
    Call<BusResponseBody> updateFavorites(@Body FavoritesRequestBody body);

    @POST("station")
    Call<BusResponseBody> getStation(@Body StationRequestBody body);

    @POST("line")
    Call<BusResponseBody> getLine(@Body LineRequestBody body);

    @POST("detail")
    Call<BusResponseBody> getDetail(@Body DetailDataRequestBody body);
}
