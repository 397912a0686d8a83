// Stand-in for the host app's services to plug-ins: page jumps (this plug-in's pages open, the host's pages are logged), the phone book and chat start-up.
package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.pluginConnector.SimpleEventCallback;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.rxbus.RxEvents;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The host reaches the plug-in's classes by name only: its pages (NativePageJumpManager resolves a page name to an
 * activity of com.cyrotec.app.mass.relationship.activity), its chat manager (the event bus) and its phone book
 * (MyPhoneBookController's public methods).
 */
public class PluginWorkHelper {

    private static final String TAG = "PluginWorkHelper";
    private static final String PAGE_PREFIX = "ymtpage://com.cyrotec.app.mass/";
    private static final String ACTIVITY_PACKAGE = "com.cyrotec.app.mass.relationship.activity.";
    private static final String PHONE_BOOK = "com.cyrotec.app.mass.relationship.controller.MyPhoneBookController";

    /** Opens the page of a link (ymtpage://... or a bare page name with its query). */
    public static void jump(String url) {
        Activity activity = YmtPluginApp.getPluginApp().getCurrentActivity();
        Context context = activity != null ? activity : YmtPluginApp.getAppContext();
        Intent intent = pageIntent(context, url);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /** Opens the page of a link from the page in front, which gets its result under requestCode. */
    public static void jumpForResult(String url, int requestCode) {
        Activity activity = YmtPluginApp.getPluginApp().getCurrentActivity();
        if (activity == null) {
            Log.i(TAG, "no page to open " + url + " from");
            return;
        }
        Intent intent = pageIntent(activity, url);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void jumpWebPage(String url) {
        hostPage("web", url);
    }

    public static void jumpWebPage(String url, String title) {
        hostPage("web", url, title);
    }

    public static void jumpLocalWebPage(String localUrl, String remoteUrl, String title) {
        hostPage("web", localUrl, remoteUrl, title);
    }

    public static void showUserCard(long uid) {
        hostPage("user_card", uid);
    }

    public static void showUserCard(long uid, String from) {
        hostPage("user_card", uid, from);
    }

    public static void showUserCard(String name, String desc, String mobile, String customerId) {
        hostPage("user_card", name, desc, mobile, customerId);
    }

    public static void go2HeZuoShang(String from) {
        hostPage("partner", from);
    }

    public static void goChooseMyProduct(int requestCode) {
        hostPage("choose_my_product", requestCode);
    }

    public static void startQupaiVideoRecorder() {
        hostPage("video_recorder");
    }

    public static void goChatOrderStep1ForResult(String peerUid, int requestCode) {
        hostPage("chat_order", peerUid, requestCode);
    }

    public static void goBigPicForResult(String[] urls, int position, String url, String title, boolean showIndex,
                                         int requestCode) {
        hostPage("big_picture", url, title, requestCode);
    }

    public static void goVideoPlayerActivity(Context context, String videoUrl, String type, String previewUrl,
                                             String source) {
        hostPage("video_player", videoUrl, type, previewUrl, source);
    }

    public static void goOrderPay(String orderId, long cost, String productName, String spec, String type,
                                  String extra, int from) {
        hostPage("order_pay", orderId, cost, productName, spec, type, extra, from);
    }

    public static void goTradingOrderDetail(long orderId) {
        hostPage("order_detail", orderId);
    }

    public static void goWriteUserInfo(boolean fromLogin) {
        hostPage("write_user_info", fromLogin);
    }

    /** The host's "my comments" page; there is none here, so the intent reaches no page. */
    public static Intent resolveMyCommentIntent(String type) {
        return resolveMyCommentIntent(type, null, null);
    }

    public static Intent resolveMyCommentIntent(String type, String payload, String messageId) {
        hostPage("my_comment", type, payload, messageId);
        return new Intent("com.cyrotec.app.mass.MY_COMMENT")
                .putExtra("type", type)
                .putExtra("payload", payload)
                .putExtra("message_id", messageId);
    }

    /** The chat page of this plug-in with a peer, built by the page itself (NativeChatDetailActivity.getIntent2Me). */
    public static Intent resolveChattingIntent(String peerUid, String peerType, String peerName, String peerIconUrl,
                                               String serviceSource, String objectId) {
        try {
            Method getIntent = Class.forName(ACTIVITY_PACKAGE + "NativeChatDetailActivity").getMethod("getIntent2Me",
                    Context.class, String.class, String.class, String.class, String.class, String.class, String.class);
            return (Intent) getIntent.invoke(null, YmtPluginApp.getAppContext(), peerUid, peerType, peerName,
                    peerIconUrl, serviceSource, objectId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no chat page", e);
        }
    }

    /** Opens this plug-in's remark page for the user; the result comes back to activity under requestCode. */
    public static void goRemarkAndGroupPageForResult(Activity activity, long uid, String name, boolean showGroup,
                                                     int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(activity, ACTIVITY_PACKAGE + "RemarkAndGroupActivity");
        intent.putExtra("customer_id", (int) uid);
        intent.putExtra("name", name);
        intent.putExtra("show_group", showGroup);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Asks the plug-in's chat manager to load the first dialogs and the message sequence. */
    public static void initDialogAndSequence(Intent intent) {
        String action = "action_initDialogAndSequence";
        RxEvents.getInstance().post(action, intent != null ? intent.setAction(action) : new Intent(action));
    }

    /** callback gets (on the main thread) whether the user is in the phone book; false when that can't be read. */
    public static Subscription checkInPhoneBook(final long uid, final SimpleEventCallback callback) {
        return deliver(Observable.fromCallable(() -> {
            Object contact = phoneBook("getContactById", new Class<?>[]{long.class}, uid);
            return contact.getClass().getField("customer_id").getLong(contact) != 0;
        }).subscribeOn(Schedulers.io()), callback);
    }

    /** Adds the user to the phone book; callback gets whether that worked. */
    public static Subscription addInPhoneBook(final long uid, String name, SimpleEventCallback callback,
                                              final String stag) {
        return deliver(Observable.create(subscriber -> {
            try {
                Class<?> callBack = Class.forName(PHONE_BOOK + "$CallBack");
                phoneBook("addContact", new Class<?>[]{long.class, String.class, callBack}, uid, stag,
                        result(callBack, subscriber));
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }), callback);
    }

    /** Removes the user from the phone book; callback gets whether that worked. */
    public static Subscription removeInPhoneBook(final long uid, SimpleEventCallback callback, String stag) {
        return deliver(Observable.create(subscriber -> {
            try {
                Class<?> callBack = Class.forName(PHONE_BOOK + "$CallBack");
                phoneBook("removeContact", new Class<?>[]{long.class, callBack}, uid, result(callBack, subscriber));
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }), callback);
    }

    private static Intent pageIntent(Context context, String url) {
        String link = url != null && !url.contains("://") ? PAGE_PREFIX + url : url;
        try {
            return NativePageJumpManager.getInstance().getTargetIntent(context, link);
        } catch (NativePageJumpManager.NullReturnException e) {
            // a host page: getTargetIntent has logged it
            return null;
        }
    }

    private static void hostPage(String page, Object... params) {
        Log.i(TAG, "host page " + page + " " + Arrays.toString(params) + " is not here");
    }

    private static Object phoneBook(String method, Class<?>[] types, Object... args) throws Exception {
        Class<?> type = Class.forName(PHONE_BOOK);
        Object controller = type.getMethod("getInstance").invoke(null);
        return type.getMethod(method, types).invoke(controller, args);
    }

    /** A MyPhoneBookController.CallBack whose onResult(boolean) goes to the subscriber. */
    private static Object result(Class<?> callBack, final rx.Subscriber<? super Boolean> subscriber) {
        return Proxy.newProxyInstance(callBack.getClassLoader(), new Class<?>[]{callBack}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "onResult":
                    subscriber.onNext((Boolean) args[0]);
                    subscriber.onCompleted();
                    return null;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    return "phone book result";
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Subscription deliver(Observable<Boolean> result, final SimpleEventCallback callback) {
        return result.observeOn(AndroidSchedulers.mainThread()).subscribe(
                value -> callback.onEvent(value),
                e -> {
                    Log.w(TAG, "phone book", e);
                    callback.onEvent(false);
                });
    }
}
