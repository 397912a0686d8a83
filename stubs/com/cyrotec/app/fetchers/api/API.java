// Stand-in for the host app's request fetcher: hands each request to the in-process server (AppServer) and fills its response.
package com.cyrotec.app.fetchers.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.server.AppServer;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.functions.Action1;

/**
 * execute is the one place a request becomes a server call. Every asynchronous form runs it on one background
 * thread and calls back on the main thread: an answer (a status error included, the callers check isStatusError)
 * goes to the success method, a request that could not be answered (an exception) to the failure method.
 */
public class API {
    private static final String TAG = "API";

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "api-worker");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Sends the request to AppServer.handle(uid, path, body) and returns a new response of the request's response
     * type filled with the reply.
     */
    public static IAPIResponse execute(IAPIRequest request) throws Exception {
        JSONObject reply = send(request);
        Constructor<?> constructor = responseClass(request.getClass()).getDeclaredConstructor();
        constructor.setAccessible(true);
        IAPIResponse response = (IAPIResponse) constructor.newInstance();
        response.populateUsingJSONObject(reply);
        return response;
    }

    /** The reply JSON for a request: path from its @Post/@Get a (else its class name), body per toJSONObject/getPostBlob/Gson. */
    public static JSONObject send(IAPIRequest request) throws Exception {
        long uid = UserInfoManager.getInstance().getUid();
        return AppServer.handle(uid, path(request.getClass()), body(request));
    }

    static String path(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Post post = c.getAnnotation(Post.class);
            if (post != null) {
                return post.a();
            }
            Get get = c.getAnnotation(Get.class);
            if (get != null) {
                return get.a();
            }
        }
        // Requests without an annotation (SmsVerifyApi's) are known by their class name.
        return type.getSimpleName();
    }

    static JSONObject body(IAPIRequest request) throws Exception {
        JSONObject json = request.toJSONObject();
        if (json != null) {
            return json;
        }
        byte[] blob = request.getPostBlob();
        if (blob != null) {
            return new JSONObject(new String(blob, "UTF-8"));
        }
        return new JSONObject(new Gson().toJson(request));
    }

    /**
     * The response type is the IAPIResponse type argument of the nearest generic superclass (YmtRequest&lt;T&gt;,
     * YmtPluginRequest&lt;T&gt;, ...); a request that names none answers with the XResponse class beside its XRequest.
     */
    static Class<?> responseClass(Class<?> type) throws ClassNotFoundException {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && IAPIResponse.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        String name = type.getName();
        if (name.endsWith("Request")) {
            name = name.substring(0, name.length() - "Request".length());
        }
        return Class.forName(name + "Response", true, type.getClassLoader());
    }

    /** Runs work on the background thread, then done(result) or failed(exception) on the main thread. */
    public static <R> void background(final Callable<R> work, final Action1<R> done, final Action1<Exception> failed) {
        worker.execute(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                final R result = work.call();
                main.post(() -> done.call(result));
            } catch (final Exception e) {
                Log.w(TAG, "request failed", e);
                main.post(() -> failed.call(e));
            }
        });
    }

    public static void fetch(final IAPIRequest request, final com.cyrotec.app.mass.pluginConnector.APICallback callback,
                             Object tag) {
        background(() -> execute(request),
                response -> callback.completedResponse(request, response),
                e -> callback.failedResponse(-1, e.toString(), new Header[0]));
    }

    public void fetch(IAPIRequest request, com.cyrotec.app.mass.pluginConnector.APICallback callback) {
        fetch(request, callback, null);
    }

    public <T extends IAPIResponse> void fetch(final IAPIRequest request, final INetworkCallback<T> callback) {
        background(() -> execute(request),
                response -> callback.onSuccess((T) response),
                e -> callback.onFail(new HttpError(e)));
    }

    public void fetch(final IAPIRequest request, final APICallback callback, Object tag) {
        background(() -> execute(request),
                callback::handleResponse,
                e -> callback.handleResponse(null));
    }

    public void fetch(IAPIRequest request, IAPICallback callback) {
        fetch(request, callback, null);
    }

    public void fetch(final IAPIRequest request, final IAPICallback callback, Object tag) {
        background(() -> execute(request),
                response -> {
                    DataResponse data = new DataResponse(true, response);
                    callback.receivedResponse(request, data);
                    callback.completedResponse(request, data);
                },
                e -> {
                    DataResponse data = new DataResponse(false, null);
                    callback.receivedResponse(request, data);
                    callback.completedResponse(request, data);
                });
    }

    /** The response, or null when the request failed; runs on the calling thread. */
    public IAPIResponse fetchSynchronized(IAPIRequest request) {
        try {
            return execute(request);
        } catch (Exception e) {
            Log.w(TAG, "request failed", e);
            return null;
        }
    }
}
