/*
 * Declares the pay server's POST calls for Retrofit. ApiBuilder.build() turns the interface into
 * calls that read and write JSON through Gson and run their callbacks on the main thread. Relative
 * paths resolve under the base "/pay/": for example "app/v2/card/list" becomes the server's
 * /pay/app/v2/card/list. The interceptor adds the login token header to every request.
 */
package com.zt.paymodule.net;

import com.zt.paymodule.model.TakeBusRecord;
import com.zt.paymodule.net.request.AliipayInsideSignParamsRequestBody;
import com.zt.paymodule.net.request.ForceThridUserBindRequestBody;
import com.zt.paymodule.net.request.GetCardListRequestBody;
import com.zt.paymodule.net.request.GetCardOrdersRequestBody;
import com.zt.paymodule.net.request.GoldSyncOpenCardRequest;
import com.zt.paymodule.net.request.GoldSyncRealNameRequest;
import com.zt.paymodule.net.request.GoldSyncRegistrationRequest;
import com.zt.paymodule.net.request.RefundCardRequestBody;
import com.zt.paymodule.net.request.SelfAuthRequestBody;
import com.zt.paymodule.net.request.SelfOpenCardRequestBody;
import com.zt.paymodule.net.request.ThirdAuthRequestBody;
import com.zt.paymodule.net.response.BusCard;
import com.zt.paymodule.net.response.GoldSynRegistrationResponse;
import com.zt.paymodule.net.response.GoldSyncOpenCardResponse;
import com.zt.paymodule.net.response.SelfAuthResponse;
import com.zt.paymodule.net.response.SelfOpenCardResponse;
import com.zt.paymodule.net.response.ThirdAuthResponse;
import com.zt.publicmodule.core.net.bean.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The pay server's calls (relative to the pay base URL). The three calls with a @Url get a full
 * URL from their callers.
 */
public interface PayService {

    /**
     * No path here, so the caller's full URL is used. If its host or port differs from the
     * configured server, the interceptor rewrites the URL to that server and puts /pay in front of
     * the path.
     */
    @POST
    Call<BaseResponse<GoldSynRegistrationResponse>> goldSyncRegistration(@Body GoldSyncRegistrationRequest body, @Url String url);

    @POST
    Call<BaseResponse<Boolean>> goldSyncRealName(@Body GoldSyncRealNameRequest body, @Url String url);

    /**
     * Gold card opening sits under app/common/v2, while the user and card calls sit under app/v2.
     */
    @POST("app/common/v2/gold/openCard")
    Call<BaseResponse<GoldSyncOpenCardResponse>> goldSyncOpenCard(@Body GoldSyncOpenCardRequest body);

    @POST("app/v2/user/alipay/auth")
    Call<BaseResponse<ThirdAuthResponse>> thirdAuth(@Body ThirdAuthRequestBody body);

    /**
     * Also sent to a URL the caller passes in; the answer has the same shape as the one thirdAuth
     * returns.
     */
    @POST
    Call<BaseResponse<ThirdAuthResponse>> forceThridUserBind(@Body ForceThridUserBindRequestBody body, @Url String url);

    @POST("app/v2/card/self/open")
    Call<BaseResponse<SelfOpenCardResponse>> selfOpenCard(@Body SelfOpenCardRequestBody body);

    @POST("app/v2/card/alipay/refund")
    Call<BaseResponse<Object>> refundCard(@Body RefundCardRequestBody body);

    @POST("app/v2/card/list")
    Call<BaseResponse<List<BusCard>>> getCardList(@Body GetCardListRequestBody body);

    @POST("app/v2/user/alipay/signParams")
    Call<BaseResponse<String>> getAliInsideSignParams(@Body AliipayInsideSignParamsRequestBody body);

    @POST("app/v2/card/orders")
    Call<BaseResponse<List<TakeBusRecord>>> getCardOrders(@Body GetCardOrdersRequestBody body);

    @POST("app/v2/sign/selfAuth")
    Call<BaseResponse<SelfAuthResponse>> selfAuth(@Body SelfAuthRequestBody body);

    /**
     * Takes the same body and gives the same answer as selfAuth; only the path differs,
     * app/common/v2 instead of app/v2.
     */
    @POST("app/common/v2/sign/selfAuth")
    Call<BaseResponse<SelfAuthResponse>> selfAuthV2(@Body SelfAuthRequestBody body);
}
