/*
 * Sends HTTP DELETE, GET, PATCH, POST and PUT calls to a base address read from a system property,
 * and reports each outcome to a RepoCallBack. Every request method first checks the active network
 * through isConnected and, if there is none, calls onError at once without building a request.
 * Each request is given the shared CANCEL_TAG, which cancelHttp also passes on, and its handlers
 * route into error or success. success splits replies three ways: onError for non-200 codes and
 * for empty or unparseable bodies, onFailed when msg.code is not "00000", and onSuccess otherwise.
 */
package com.jalrodex.TQR.couponlib.repository;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lzy.okgo.a_2;
import com.lzy.okgo.b.c;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PatchRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.jalrodex.TQR.couponlib.util.CouponCode;
import com.jalrodex.TQR.couponlib.util.JsonUtil;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRepo implements IBaseRepo {


    /**
     * Set once when the class loads and shared by every request of every instance, so the value
     * cancelHttp passes on is the same one each request was given.
     */
    public static final long CANCEL_TAG = System.currentTimeMillis();
    private Class<? extends Class> clazz;

    /**
     * Read from CouponCode when each instance is created; getActiveNetworkInfo uses its
     * application context to reach the connectivity service.
     */
    private Context context = CouponCode.getInstance().getContext();

    // Scheme, host and port come from the setting app.server.url; the path stays.
    private static String baseUrl() {
        // A url argument of "/list" is appended right after "/marketing", giving a path of
        // /marketing/list.
        return System.getProperty("app.server.url", "http://127.0.0.1:18080") + "/marketing";
    }

    @Override
    public void cancelHttp() {
        a_2.a().a(CANCEL_TAG);
    }

    @Override
    public void delete(String url, JSONObject jsonObject, final Type type, final RepoCallBack back) {
        // The connectivity check comes first in each request method; with no network the callback
        // gets onError synchronously and no request is made.
        if (isConnected()) {
            DeleteRequest request = a_2.d(baseUrl() + url).a(CANCEL_TAG);
            // Both handlers forward to this class's error and success, with isBeanBack true so a
            // successful body is converted to type.
            request.a(jsonObject).a(new c() {
                @Override
                public void onError(com.lzy.okgo.model.a_2 response) {
                    error(response, back);
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.a_2<String> response) {
                    success(response, back, type,true);
                }
            });
        } else {
            back.onError("网络连接失败");
        }
    }

    @Override
    public void error(com.lzy.okgo.model.a_2<String> response, RepoCallBack back) {
        // A fixed message is chosen by the Throwable's class, testing HttpException,
        // SocketTimeoutException, ConnectException and UnknownError in that order; any other
        // throwable gives its own getMessage text, and a null throwable gives the fixed
        // unknown-error text.
        Throwable exception = response.c();
        String message = "";
        if (exception instanceof HttpException) {
            message = "网络异常，请检查您的网络状态";
        } else if (exception instanceof SocketTimeoutException) {
            message = "网络超时，请检查您的网络状态";
        } else if (exception instanceof ConnectException) {
            message = "网络中断，请检查您的网络状态";
        } else if (exception instanceof UnknownError) {
            message = "未知错误";
        }else {
            message = exception == null ? "未知错误" : exception.getMessage();
        }
        back.onError(message);
    }

    @Override
    public void get(String url, JSONObject jsonObject, final Type type, final RepoCallBack back) {
        if (isConnected()) {
            // jsonObject must not be null, since its toString is called; JsonUtil turns that text
            // into the HashMap of parameters handed to the GET request.
            HashMap<String, String> params = (HashMap<String, String>) JsonUtil.json2Collection(jsonObject.toString(), HashMap.class);
            GetRequest<String> get = a_2.<String>a(baseUrl() + url).a(CANCEL_TAG);
            get.<GetRequest<String>>a(CacheMode.DEFAULT).<GetRequest<String>>a(params, new boolean[0]).a(new c() {
                @Override
                public void onError(com.lzy.okgo.model.a_2 response) {
                    error(response, back);
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.a_2<String> response) {
                    success(response, back, type,true);
                }
            });
        } else {
            back.onError("网络连接失败");
        }

    }

    @Override
    public NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connMgr.getActiveNetworkInfo();
    }

    @Override
    public boolean isConnected() {
        // A null NetworkInfo means there is no active network, so the check yields false instead
        // of dereferencing it.
        NetworkInfo info = getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

    @Override
    public void patch(String url, JSONObject jsonObject, final Type type, final RepoCallBack back) {
        if (isConnected()) {
            PatchRequest<String> patch = a_2.<String>e(baseUrl() + url).a(CANCEL_TAG);
            patch.a(jsonObject).a(new c() {
                @Override
                public void onError(com.lzy.okgo.model.a_2 response) {
                    error(response, back);
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.a_2<String> response) {
                    success(response, back, type,true);
                }
            });
        } else {
            back.onError("网络连接失败");
        }

    }

    @Override
    public void post(String url, JSONObject jsonObject, RepoCallBack back) {
        if (isConnected()) {
            PostRequest<String> post = a_2.<String>b(baseUrl() + url).a(CANCEL_TAG);
            post.a(jsonObject).a(new c() {
                @Override
                public void onError(com.lzy.okgo.model.a_2 response) {
                    error(response, back);
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.a_2<String> response) {
                    // This overload passes a null type and isBeanBack false, so onSuccess receives
                    // the raw body string rather than a converted object.
                    success(response, back, null,false);
                }
            });

        } else {
            back.onError("网络连接失败");
        }
    }

    /**
     * Same flow as the three-argument post, but a successful body is converted through JsonUtil
     * into type before onSuccess.
     */
    @Override
    public void post(String url, JSONObject jsonObject, final Type type, final RepoCallBack back) {
        if (isConnected()) {
            PostRequest<String> post = a_2.<String>b(baseUrl() + url).a(CANCEL_TAG);
            post.a(jsonObject).a(new c() {
                @Override
                public void onError(com.lzy.okgo.model.a_2<String> response) {
                    error(response, back);
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.a_2<String> response) {
                    success(response, back, type,true);
                }
            });
        } else {
            back.onError("网络连接失败");
        }
    }

    @Override
    public void put(String url, JSONObject jsonObject, final Type type, final RepoCallBack back) {
        if (isConnected()) {
            PutRequest<String> put = a_2.<String>c(baseUrl() + url).a(CANCEL_TAG);
            put.a(jsonObject).a(new c() {
                @Override
                public void onError(com.lzy.okgo.model.a_2 response) {
                    error(response, back);
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.a_2<String> response) {
                    success(response, back, type,true);
                }
            });
        } else {
            back.onError("网络连接失败");
        }

    }

    @Override
    public void success(com.lzy.okgo.model.a_2<String> response, RepoCallBack back, Type type, boolean isBeanBack) {
        int code = response.a();
        // Only HTTP 200 is parsed; any other status ends in onError with the fixed unknown-error
        // message.
        if (200 == code) {
            String body = response.b();
            Object result = body;
            // An empty or null body also ends in onError, so onSuccess never receives an empty
            // string.
            if (!TextUtils.isEmpty(body)) {

                try {
                    JSONObject data = new JSONObject(body);
                    // "00000" in msg.code marks a successful business result
                    if ("00000".equals(data.getJSONObject("msg").getString("code"))) {
                        if (isBeanBack) {
                            // With isBeanBack false, result stays the raw body; a body such as
                            // {"msg":{"code":"00000"},"data":1} reaches onSuccess as that same
                            // string.
                            result = JsonUtil.json2Collection(body,type);
                        }
                        back.onSuccess(result);
                    } else {
                        (back).onFailed(data.getJSONObject("msg").getString("message"));
                    }
                } catch (JSONException e) {
                    // org.json throws JSONException when the body is not a JSON object or lacks
                    // msg, msg.code or, on failure, msg.message, so those replies also end in
                    // onError.
                    e.printStackTrace();
                    back.onError("未知错误");
                }
            } else {
                back.onError("未知错误");
            }
        } else {
            back.onError("未知错误");
        }
    }
}
