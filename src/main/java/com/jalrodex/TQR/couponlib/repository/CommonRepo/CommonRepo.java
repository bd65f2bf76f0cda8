/*
 * Exposes one shared CommonRepo whose remote methods forward to the matching BaseRepo calls. Each
 * wraps the caller's RepoCallBack in an anonymous one that relays onError, onFailed and onSuccess
 * unchanged, so replies follow BaseRepo's rules: a "00000" msg.code gives onSuccess with the body
 * converted to the given type, and other outcomes go to onFailed or onError. As a BaseRepo it
 * shares CANCEL_TAG, which remoteCancelHttp passes on through cancelHttp.
 */
package com.jalrodex.TQR.couponlib.repository.CommonRepo;

import com.jalrodex.TQR.couponlib.repository.BaseRepo;
import com.jalrodex.TQR.couponlib.repository.RepoCallBack;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class CommonRepo extends BaseRepo implements ICommonRepo {

    /**
     * Private, so other classes obtain the single instance only through getInstance.
     */
    private CommonRepo() {

    }

    public static CommonRepo getInstance() {
        return SingletonHolder.staticInnerSingle;
    }


    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call rather than when CommonRepo itself loads.
     */
    private static class SingletonHolder {
        private static final CommonRepo staticInnerSingle = new CommonRepo();
    }

    @Override
    public void remoteCancelHttp() {
        cancelHttp();
    }

    @Override
    public void remoteDelete(String url, JSONObject jsonObject, Class<?> clazz, final RepoCallBack back) {
        // A Class<?> is accepted where BaseRepo expects a Type because Class implements Type.
        delete(url, jsonObject,clazz, new RepoCallBack() {
            @Override
            public void onError(String message) {
                back.onError(message);
            }

            @Override
            public void onFailed(String message) {
                back.onFailed(message);
            }

            @Override
            public <T> void onSuccess(T data) {
                back.onSuccess(data);
            }
        });
    }

    @Override
    public void remoteGet(String url, JSONObject jsonObject, Type type, final RepoCallBack back) {
        get(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String message) {
                back.onError(message);
            }

            @Override
            public void onFailed(String message) {
                back.onFailed(message);
            }

            @Override
            public <T> void onSuccess(T data) {
                back.onSuccess(data);
            }
        });

    }

    @Override
    public void remotePatch(String url, JSONObject jsonObject, Class<?> clazz, final RepoCallBack back) {
        patch(url, jsonObject, clazz, new RepoCallBack() {
            @Override
            public void onError(String message) {
                back.onError(message);
            }

            @Override
            public void onFailed(String message) {
                back.onFailed(message);
            }

            @Override
            public <T> void onSuccess(T data) {
                back.onSuccess(data);
            }
        });
    }

    @Override
    public void remotePost(String url, JSONObject jsonObject, Type clazz, final RepoCallBack back) {
        // Calls the four-argument post, so isBeanBack is true and onSuccess gets the body
        // converted to clazz, not the raw string.
        post(url, jsonObject,clazz, new RepoCallBack() {
            @Override
            public void onError(String message) {
                back.onError(message);
            }

            @Override
            public void onFailed(String message) {
                back.onFailed(message);
            }

            @Override
            public <T> void onSuccess(T data) {
                back.onSuccess(data);
            }
        });
    }

    @Override
    public void remotePut(String url, JSONObject jsonObject, Class<?> clazz, final RepoCallBack back) {
        put(url, jsonObject,clazz, new RepoCallBack() {
            @Override
            public void onError(String message) {
                back.onError(message);
            }

            @Override
            public void onFailed(String message) {
                back.onFailed(message);
            }

            @Override
            public <T> void onSuccess(T data) {
                back.onSuccess(data);
            }
        });
    }
}
