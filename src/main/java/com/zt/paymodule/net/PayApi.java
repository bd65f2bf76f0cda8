/*
 * Shared client for the pay module's server calls. Each public method builds a request body and
 * fills it from its arguments, from PayConstants or from the stored user or login account. It then
 * gets a Retrofit Call from the PayService object and hands it to enqueue, which calls the
 * callback's onStart before the request is queued. Results come back later through the given
 * ResponseCallback, which Retrofit uses as the Call's callback.
 */
package com.zt.paymodule.net;

import cn.jpush.android.api.JPushInterface;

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
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.BaseResponse;

import java.util.List;

import retrofit2.Call;

public class PayApi {
    /**
     * Volatile, so a thread that sees a non-null instance also sees it fully built. The
     * double-checked lock in getInstance relies on this.
     */
    private static volatile PayApi instance;

    public static PayApi getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, under the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (PayApi.class) {
                if (instance == null) {
                    instance = new PayApi();
                }
            }
        }
        return instance;
    }


    /**
     * Retrofit-made implementation of PayService, created in the constructor. Every request method
     * here gets its Call from it.
     */
    private PayService api;

    /** Tells the callback the request starts, then sends it. */
    private static <T> void enqueue(Call<BaseResponse<T>> call, ResponseCallback<T> callback) {
        // onStart runs on the caller's thread before the request is queued, so start handling such
        // as ThirdAuthCallback's presenter notice happens first.
        callback.onStart();
        call.enqueue(callback);
    }

    /**
     * Package-private rather than private, so classes in this package can build their own PayApi
     * alongside the shared instance.
     */
    PayApi() {
        // ApiBuilder supplies the Retrofit setup, and create turns the PayService interface into
        // the object that produces each Call.
        api = new ApiBuilder().build().create(PayService.class);
    }



    /**
     * The URL goes to the service call beside the body; the body carries only codeUserId.
     */
    public void registerGoldSync(String url, String codeUserId,
                  final ResponseCallback<GoldSynRegistrationResponse>
                          goldCallback) {
        GoldSyncRegistrationRequest requestBody =
                new GoldSyncRegistrationRequest();
        requestBody.setCodeUserId(codeUserId);

        enqueue(api.goldSyncRegistration(requestBody, url), goldCallback);

    }


    /**
     * Sends name, id card number and phone for the code user. As with registration, the URL is
     * passed beside the body.
     */
    public void verifyGoldSyncRealName(String url, String codeUserId,
                  String name, String idNo, String phone, final
                  ResponseCallback<Boolean>
                          goldCallback) {
        GoldSyncRealNameRequest requestBody =
                new GoldSyncRealNameRequest();
        requestBody.setName(name);
        requestBody.setIdCardNo(idNo);
        requestBody.setPhone(phone);
        requestBody.setCodeUserId(codeUserId);
        enqueue(api.goldSyncRealName(requestBody, url), goldCallback);

    }




    /**
     * 开通金码卡
     */
    public void openGoldSyncCard(String codeCardNo, String thridUserId, ResponseCallback<GoldSyncOpenCardResponse> openCallback) {
        // Unlike the two gold calls above, no URL is passed here.
        GoldSyncOpenCardRequest requestBody = new GoldSyncOpenCardRequest();
        requestBody.setBelriFenCardNo(codeCardNo);
        requestBody.setThridUserId(thridUserId);
        enqueue(api.goldSyncOpenCard(requestBody), openCallback);
    }

    public void requestThirdAuth(String authCode,
                  final ResponseCallback<ThirdAuthResponse> callback) {
        ThirdAuthRequestBody requestBody = new ThirdAuthRequestBody();
        requestBody.setAuthCode(authCode);
        // Channel and client types come from PayConstants, both 1 unless those public static
        // fields are reassigned.
        requestBody.setChannelType(PayConstants.channelType);
        requestBody.setClientType(PayConstants.clientType);
        // The JPush registration id is read from the app context each time a request is built, not
        // stored in this class.
        requestBody.setPushToken(JPushInterface.getRegistrationID(Constant.AppContextHolder.getContext()));
        enqueue(api.thirdAuth(requestBody), callback);
    }

    public void openSelfCard(String userId,
                  final ResponseCallback<SelfOpenCardResponse> callback) {
        SelfOpenCardRequestBody requestBody = new SelfOpenCardRequestBody();
        requestBody.setUserId(userId);
        // Needs a stored login account, because its login name is sent as the mobile number.
        requestBody.setMobile(UserManager.getInstance().getLoginAccount().getLoginName());
        enqueue(api.selfOpenCard(requestBody), callback);
    }
    /**
     * 退款接口.
     *
     * @param action
     * @param callback
     */
    public void refundCard(String action,
                  final ResponseCallback callback) {
        RefundCardRequestBody requestBody = new RefundCardRequestBody();

        requestBody.setAction(action);
        // The user id is taken from the saved user info rather than passed in, so a user must
        // already be saved, as ThirdAuthCallback does on success.
        requestBody.setUserId(UserManager.getInstance().getUserInfo().getUserId());
        enqueue(api.refundCard(requestBody), callback);
    }

    public void getCardList(ResponseCallback<List<BusCard>> callback) {
        GetCardListRequestBody requestBody = new GetCardListRequestBody();
        requestBody.setChannelType(PayConstants.channelType);
        requestBody.setClientType(PayConstants.clientType);
        // Sends the same channel, client and push id values as requestThirdAuth, with no user
        // fields added here.
        requestBody.setPushToken(JPushInterface.getRegistrationID(Constant.AppContextHolder.getContext
                ()));
        enqueue(api.getCardList(requestBody), callback);
    }

    public void requestAliPaySign(ResponseCallback<String> callback) {
        AliipayInsideSignParamsRequestBody requestBody = new AliipayInsideSignParamsRequestBody();
        // As in openSelfCard, the login account's login name goes out as the mobile number.
        requestBody.setMobile(UserManager.getInstance().getLoginAccount().getLoginName());
        enqueue(api.getAliInsideSignParams(requestBody), callback);
    }

    public void getCardOrders(Integer pageNum, String queryMonth, final ResponseCallback<List<TakeBusRecord>> callback) {
        GetCardOrdersRequestBody requestBody = new GetCardOrdersRequestBody();
        // pageNum and queryMonth are copied into the body unchecked, so any range or format rules
        // are left to the server.
        requestBody.setPageNum(pageNum);
        requestBody.setQueryMonth(queryMonth);
        enqueue(api.getCardOrders(requestBody), callback);
    }

    /**
     * Unlike thirdAuth, channelType comes from the caller instead of PayConstants, and the URL
     * travels beside the body.
     */
    public void forceBindThirdUser(String url, int channelType, String userId,
                  final ResponseCallback<ThirdAuthResponse> callback) {
        ForceThridUserBindRequestBody requestBody = new ForceThridUserBindRequestBody();
        requestBody.setChannelType(channelType);
        requestBody.setUserId(userId);
        enqueue(api.forceThridUserBind(requestBody, url), callback);
    }

    public void requestSelfAuth(String body, final ResponseCallback<SelfAuthResponse> callback) {
        SelfAuthRequestBody requestBody = new SelfAuthRequestBody();
        // The user id here is the login account id. refundCard instead uses the saved user info's
        // user id.
        requestBody.setUserId(UserManager.getInstance().getLoginAccount().getLoginAccountId());
        requestBody.setBody(body);
        enqueue(api.selfAuth(requestBody), callback);
    }

    /**
     * Builds the same body as requestSelfAuth and differs only in the service method, selfAuthV2
     * instead of selfAuth.
     */
    public void requestSelfAuthAlt(String body, final ResponseCallback<SelfAuthResponse> callback) {
        SelfAuthRequestBody requestBody = new SelfAuthRequestBody();
        requestBody.setUserId(UserManager.getInstance().getLoginAccount().getLoginAccountId());
        requestBody.setBody(body);
        enqueue(api.selfAuthV2(requestBody), callback);
    }

}
