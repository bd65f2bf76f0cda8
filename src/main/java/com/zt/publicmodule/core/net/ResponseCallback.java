package com.zt.publicmodule.core.net;

import com.zt.publicmodule.core.net.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a request to the app's servers, whose answers come in the BaseResponse envelope.
 * A successful envelope gives onSuccess(data); anything else gives onFailure with a message and,
 * when the server sent one, its code. onFinish follows either.
 */
public abstract class ResponseCallback<T> implements Callback<BaseResponse<T>> {

    public abstract void onSuccess(T data);

    public void onFailure(Throwable throwable, String message) {
    }

    /** A failure with the server's code; by default the same as onFailure(throwable, message). */
    public void onFailure(Throwable throwable, String message, String code) {
        onFailure(throwable, message);
    }

    /** Called by the request side before the request is sent. */
    public void onStart() {
    }

    public void onFinish() {
    }

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        BaseResponse<T> body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailure(null, "网络异常，请稍后重试", String.valueOf(response.code()));
        } else if (body.isSuccess()) {
            onSuccess(body.getData());
        } else {
            onFailure(null, body.getMsg(), body.getCode());
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        onFailure(t, "网络异常，请稍后重试");
        onFinish();
    }
}
