/*
 * Contract for the coupon service's requests: each verb takes a path, a JSON body, the type to
 * parse the reply into and a RepoCallBack for the outcome.
 */
package com.jalrodex.TQR.couponlib.repository.CommonRepo;

import com.jalrodex.TQR.couponlib.repository.RepoCallBack;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * The requests the coupon service sends through the shared repository.
 */
public interface ICommonRepo {

    void remoteCancelHttp();

    void remoteDelete(String url, JSONObject jsonObject, Class<?> clazz, RepoCallBack back);

    /**
     * Get and post take a Type, so a generic list type from a TypeToken fits; delete, patch and
     * put take only a Class.
     */
    void remoteGet(String url, JSONObject jsonObject, Type type, RepoCallBack back);

    void remotePatch(String url, JSONObject jsonObject, Class<?> clazz, RepoCallBack back);

    void remotePost(String url, JSONObject jsonObject, Type clazz, RepoCallBack back);

    void remotePut(String url, JSONObject jsonObject, Class<?> clazz, RepoCallBack back);
}
