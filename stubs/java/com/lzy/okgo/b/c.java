/*
 * Stand-in for OkGo's StringCallback (com.lzy.okgo.callback.StringCallback, obfuscated b.c): the answer body
 * as a string. Part of the small OkGo replacement over okhttp3.
 */
package com.lzy.okgo.b;

import com.lzy.okgo.model.a_2;

public abstract class c {

    public abstract void onSuccess(a_2<String> response);

    public void onError(a_2<String> response) {
    }
}
