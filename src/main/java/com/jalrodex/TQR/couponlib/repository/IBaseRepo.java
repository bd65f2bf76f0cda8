/*
 * Lower-level repository contract. Each HTTP verb takes a path, a JSON body, a reply type and a
 * RepoCallBack, while success and error take a finished response for that callback. isConnected
 * and getActiveNetworkInfo report the device's network through Android's NetworkInfo.
 */
package com.jalrodex.TQR.couponlib.repository;

import android.net.NetworkInfo;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * HTTP verbs of the marketing server and the handling of their replies.
 */
public interface IBaseRepo {

    void cancelHttp();

    void delete(String url, JSONObject jsonObject, Type type, RepoCallBack back);

    void error(com.lzy.okgo.model.a_2<String> response, RepoCallBack back);

    void get(String url, JSONObject jsonObject, Type type, RepoCallBack back);

    NetworkInfo getActiveNetworkInfo();

    boolean isConnected();

    void patch(String url, JSONObject jsonObject, Type type, RepoCallBack back);

    /**
     * The only verb with an overload that takes no Type argument.
     */
    void post(String url, JSONObject jsonObject, RepoCallBack back);

    void post(String url, JSONObject jsonObject, Type type, RepoCallBack back);

    void put(String url, JSONObject jsonObject, Type type, RepoCallBack back);

    void success(com.lzy.okgo.model.a_2<String> response, RepoCallBack back, Type type, boolean isBeanBack);
}
