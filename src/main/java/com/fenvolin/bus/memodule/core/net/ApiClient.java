/*
 * Wraps two Retrofit services, one for each base path on the same server, in a single shared
 * client. getInstance reads the server setting on every call and builds a new client when the
 * setting changes, so a client that a caller keeps still points at the old server. Each public
 * request builds a JSON map body through body(), adds the UserManager token where the endpoint
 * takes one, and goes through enqueue. enqueue calls onStart on the caller's thread before the
 * asynchronous call. Gson turns each answer into a BaseResponse, and the callback runs on the main
 * thread.
 */
package com.fenvolin.bus.memodule.core.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.fenvolin.bus.memodule.core.net.bean.response.CheckVersionResponse;
import com.fenvolin.bus.memodule.core.net.bean.response.LoginAndRegisterResponse;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.BaseResponse;
import com.zt.publicmodule.core.net.bean.GetAdResponse;
import com.zt.publicmodule.core.net.bean.JalrodexConfigResponse;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.net.bean.MsgDetail;
import com.zt.publicmodule.core.net.bean.ThirdPartyUserWrap;
import com.zt.publicmodule.core.util.UserManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Requests to the user API ("/user") and the config server ("/config"). Scheme, host and port come
 * from the system property app.server.url. Every method returns at once; results arrive through
 * the given ResponseCallback.
 */
public class ApiClient {

    /** Page size of the message list. */
    static final int PAGE_SIZE = 10;

    /**
     * These paths are relative, so they resolve against server + "/user/". For example, "login"
     * becomes server + "/user/login".
     */
    interface UserService {
        @POST("account/check")
        Call<BaseResponse<Boolean>> checkAccount(@Body Map<String, Object> body);

        @POST("account/available")
        Call<BaseResponse<Boolean>> checkPhoneAvailable(@Body Map<String, Object> body);

        @POST("sms/login")
        Call<BaseResponse<String>> getVerifyCode(@Body Map<String, Object> body);

        @POST("sms/send")
        Call<BaseResponse<String>> sendValidateCode(@Body Map<String, Object> body);

        @POST("login")
        Call<BaseResponse<LoginInfo>> login(@Body Map<String, Object> body);

        @POST("register")
        Call<BaseResponse<LoginAndRegisterResponse>> register(@Body Map<String, Object> body);

        @POST("password/reset")
        Call<BaseResponse<String>> resetPassword(@Body Map<String, Object> body);

        @POST("info/update")
        Call<BaseResponse<LoginInfo.LoginAccountEntity>> updateUserInfo(@Header("token") String token, @Body Map<String, Object> body);

        @POST("avatar/upload")
        Call<BaseResponse<String>> uploadAvatar(@Header("token") String token, @Body Map<String, Object> body);

        @POST
        Call<BaseResponse<List<ThirdPartyUserWrap>>> queryBindList(@Url String url, @Header("token") String token, @Body Map<String, Object> body);

        @POST
        Call<BaseResponse<Boolean>> unbindThirdUser(@Url String url, @Body Map<String, Object> body);

        @GET("messages")
        Call<BaseResponse<List<MsgDetail>>> getMsgList(@Query("page") int page, @Query("pageSize") int pageSize);

        @GET("version")
        Call<BaseResponse<CheckVersionResponse>> checkVersion();
    }

    interface ConfigService {
        @GET("config")
        Call<BaseResponse<JalrodexConfigResponse>> getConfig();

        @GET("ads")
        Call<BaseResponse<GetAdResponse>> getAds();
    }

    /**
     * A single client is cached. getInstance replaces it when the server property differs from the
     * one it was built with.
     */
    private static ApiClient instance;

    /** The client for the current server setting; a new one when the setting changes. */
    public static synchronized ApiClient getInstance() {
        // If the property is unset, the client uses the local default address.
        String server = System.getProperty("app.server.url", "http://127.0.0.1:18080");
        // The check is a plain string comparison, so the same server written differently (for
        // example with a trailing slash) causes a rebuild.
        if (instance == null || !instance.server.equals(server)) {
            instance = new ApiClient(server);
        }
        return instance;
    }

    private final String server;
    private final UserService user;
    private final ConfigService config;

    /**
     * Both services share one server string. Retrofit requires the trailing slash on each base URL
     * for the relative paths to append.
     */
    ApiClient(String server) {
        this.server = server;
        user = retrofit(server + "/user/").create(UserService.class);
        config = retrofit(server + "/config/").create(ConfigService.class);
    }

    /** Answers are handled on the main thread, as the screens expect. */
    private static Retrofit retrofit(String baseUrl) {
        // A Handler on the main looper makes every Retrofit callback run on the UI thread,
        // whatever thread finished the call.
        final Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                main.post(command);
            }
        }).addConverterFactory(GsonConverterFactory.create()).build();
    }

    /**
     * onStart always runs before the network call is queued, so a loading indicator can show
     * before any answer arrives.
     */
    private static <T> void enqueue(Call<BaseResponse<T>> call, ResponseCallback<T> callback) {
        callback.onStart();
        call.enqueue(callback);
    }

    /**
     * Takes alternating key and value arguments. The count must be even and each key a String, or
     * the loop throws. A repeated key keeps its last value.
     */
    private static Map<String, Object> body(Object... pairs) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        return body;
    }

    /** A user API address named in full by a caller: its path on the user server. */
    private String userUrl(String url) {
        // Only the path of the given URL is kept; its scheme, host, port and query are dropped.
        // For example, a URL whose path is "/bind/list" becomes server + "/user/bind/list".
        return server + "/user" + URI.create(url).getPath();
    }

    public void getConfig(ResponseCallback<JalrodexConfigResponse> callback) {
        enqueue(config.getConfig(), callback);
    }

    public void getAds(ResponseCallback<GetAdResponse> callback) {
        enqueue(config.getAds(), callback);
    }

    /** One page (1-based) of the message centre, PAGE_SIZE items. */
    public void getMsgList(int page, ResponseCallback<List<MsgDetail>> callback) {
        // The page number is passed unchanged. Only the page size is fixed here.
        enqueue(user.getMsgList(page, PAGE_SIZE), callback);
    }

    /** Whether an account exists for the phone number. */
    public void checkAccount(String account, int type, ResponseCallback<Boolean> callback) {
        enqueue(user.checkAccount(body("account", account, "type", type)), callback);
    }

    /** Whether the phone number may still register. */
    public void checkPhoneAvailable(String phone, int type, ResponseCallback<Boolean> callback) {
        enqueue(user.checkPhoneAvailable(body("phone", phone, "type", type)), callback);
    }

    /** Sends a login code by SMS; the answer holds the code. */
    public void getVerifyCode(String phone, String type, ResponseCallback<String> callback) {
        enqueue(user.getVerifyCode(body("phone", phone, "type", type)), callback);
    }

    /** Sends a code by SMS for register, forget_pwd or reset_pwd_after_login. */
    public void sendValidateCode(String phone, String operation, ResponseCallback<String> callback) {
        enqueue(user.sendValidateCode(body("phone", phone, "operation", operation)), callback);
    }

    /** Logs in with the phone number and the SMS code. */
    public void login(int channel, String phone, String code, ResponseCallback<LoginInfo> callback) {
        enqueue(user.login(body("channel", channel, "phone", phone, "code", code)), callback);
    }

    public void register(int type, String phone, String password, String code, ResponseCallback<LoginAndRegisterResponse> callback) {
        enqueue(user.register(body("type", type, "phone", phone, "password", password, "code", code)), callback);
    }

    public void resetPassword(String phone, String password, String code, ResponseCallback<String> callback) {
        enqueue(user.resetPassword(body("phone", phone, "password", password, "code", code)), callback);
    }

    /**
     * The callback is raw, so its answer type goes unchecked. The suppression silences that
     * warning.
     */
    @SuppressWarnings("unchecked")
    public void updateUserInfo(String loginAccountId, String nickName, String loginName, String avatar, ResponseCallback callback) {
        enqueue(user.updateUserInfo(UserManager.getInstance().getToken(),
                body("loginAccountId", loginAccountId, "nickName", nickName, "loginName", loginName, "avatar", avatar)), callback);
    }

    /** Uploads the avatar image; the answer is its URL. */
    public void uploadAvatar(String loginAccountId, String loginName, String nickName, File file, ResponseCallback<String> callback) {
        // The whole file is read into memory and sent as Base64 text inside the JSON body, not as
        // a multipart upload.
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            // read returns -1 at end of file, which ends the loop. A full 8192-byte buffer is
            // copied on each pass.
            for (int n; (n = in.read(buf)) > 0; ) {
                image.write(buf, 0, n);
            }
        } catch (IOException e) {
            // A read failure is reported straight to the callback without onStart, and no request
            // is sent.
            callback.onFailure(e, "头像上传失败");
            return;
        }
        enqueue(user.uploadAvatar(UserManager.getInstance().getToken(), body("loginAccountId", loginAccountId,
                "loginName", loginName, "nickName", nickName, "image", Base64.encodeToString(image.toByteArray(), Base64.NO_WRAP))), callback);
    }

    /** The third-party users bound to the logged-in account for a channel ("1" = Alipay). */
    public void request(String url, String channel, ResponseCallback<List<ThirdPartyUserWrap>> callback) {
        // This request sends the stored login token in a header. unbindThirdUser instead puts the
        // token it is given into the body.
        enqueue(user.queryBindList(userUrl(url), UserManager.getInstance().getToken(), body("channel", channel)), callback);
    }

    public void unbindThirdUser(String url, String token, String channel, ResponseCallback<Boolean> callback) {
        enqueue(user.unbindThirdUser(userUrl(url), body("token", token, "channel", channel)), callback);
    }

    public void checkVersion(ResponseCallback<CheckVersionResponse> callback) {
        enqueue(user.checkVersion(), callback);
    }
}
