package com.mirovik.qihang.wenbo.net;

import com.blankj.utilcode.util.SPUtils;
import com.mirovik.qihang.wenbo.http.OkHttpClientProvider;
import com.mirovik.qihang.wenbo.manager.author.AuthorManager;
import com.mirovik.qihang.wenbo.network.authorization.cache.Author;
import com.mirovik.qihang.wenbo.network.exception.NetworkErrorException;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the Retrofit services of the app's server. The server address is the setting
 * "sp_web_base_url" (the Debug screen edits it), or the default address when it is unset; it is
 * read again on every create, and a changed address gives a new Retrofit.
 * Calls run on the thread that subscribes, so callers choose it with subscribeOn.
 */
public class ServiceFactory {

    private static final String DEFAULT_BASE_URL = "http://api.example/";

    private final OkHttpClient client;
    private Retrofit retrofit;
    private String baseUrl;

    private static class Holder {
        private static final ServiceFactory mInstance = new ServiceFactory();
    }

    public static ServiceFactory getInstance() {
        return Holder.mInstance;
    }

    private ServiceFactory() {
        client = new OkHttpClientProvider().get().newBuilder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The session token goes only to the app's own server, not to upload or file
                    // hosts named by a full URL.
                    Author author = AuthorManager.getInstance().getAuthor();
                    HttpUrl base = HttpUrl.parse(getBaseUrl());
                    if (author != null && base != null && request.url().host().equals(base.host())) {
                        request = request.newBuilder().header("token", author.getToken()).build();
                    }
                    try {
                        return chain.proceed(request);
                    } catch (IOException e) {
                        throw new NetworkErrorException(e);
                    }
                })
                .build();
    }

    public <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    public <T> T get(Class<T> service) {
        return create(service);
    }

    private String getBaseUrl() {
        String url = SPUtils.getInstance().getString("sp_web_base_url", "");
        return url.isEmpty() ? DEFAULT_BASE_URL : url;
    }

    private synchronized Retrofit getRetrofit() {
        String url = getBaseUrl();
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(new JSONObjectConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
