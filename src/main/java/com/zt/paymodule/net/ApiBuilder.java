package com.zt.paymodule.net;

import com.zt.publicmodule.core.util.UserManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance of the pay server: System property app.server.url (scheme, host,
 * port) + "/pay/". Full URLs that callers pass name the same pay server on other hosts: they are
 * sent to the setting's server under "/pay" too. Each request carries the login token.
 */
public class ApiBuilder {

    public Retrofit build() {
        final HttpUrl server = HttpUrl.get(System.getProperty("app.server.url", "http://127.0.0.1:18080") + "/pay/");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url();
                if (!url.host().equals(server.host()) || url.port() != server.port()) {
                    url = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port())
                            .encodedPath("/pay" + url.encodedPath()).build();
                }
                return chain.proceed(request.newBuilder().url(url)
                        .header("token", UserManager.getInstance().getToken()).build());
            }
        }).build();
        return new Retrofit.Builder()
                .baseUrl(server)
                .client(client)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
