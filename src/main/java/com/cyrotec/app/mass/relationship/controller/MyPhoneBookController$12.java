/*
 * Handles one page of the paged contact download. completedResponse first stores side data from
 * the response (imei, server total, call info) in preferences and on the controller. A full page
 * is appended and the next page is requested. A short page finishes the download: it dedupes the
 * accumulated list, checks it against the server total, saves it and reports true. An empty result
 * instead marks first use and may start an upload of system contacts, while failures reset
 * pageIndex to 1 and report false.
 */
package com.cyrotec.app.mass.relationship.controller;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.NetUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyPhoneBookController$12 extends APICallback {

    // join points of the two exception handlers below
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static JoinPoint.StaticPart ajc$tjp_1;

    final MyPhoneBookController controller;

    /**
     * Passed on to every next-page request and to saveContacts, and it also decides whether a
     * failed request is shown.
     */
    final boolean showErrorToast;

    /**
     * Told the outcome only once, when the download ends; intermediate pages do not call it.
     */
    final MyPhoneBookController.CallBack callBack;

    /**
     * Builds the two static join points once, at class initialization, so each catch block below
     * can hand EventHandler a prepared static part together with the caught exception.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MyPhoneBookController.java", MyPhoneBookController$12.class);
        ajc$tjp_0 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.controller.MyPhoneBookController$12", "java.lang.Exception", "e"), 703);
        ajc$tjp_1 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.controller.MyPhoneBookController$12", "java.lang.Exception", "e"), 719);
    }

    static  {
        ajc$preClinit();
    }

     MyPhoneBookController$12(MyPhoneBookController myPhoneBookController, MyPhoneBookController.CallBack callBack, boolean showErrorToast) {
        this.controller = myPhoneBookController;
        this.callBack = callBack;
        this.showErrorToast = showErrorToast;
    }

    public void completedResponse(IAPIRequest iapirequest, IAPIResponse iapiresponse) {
        UserCenterApi.DownloadYmtContactResponse downloadymtcontactresponse = null;
        // A null or status-error response ends the download like a failed request, without the
        // toast.
        if (iapiresponse == null || iapiresponse.isStatusError()) {
            endWithFailure();
        } else {
            // If the cast fails, the exception is reported and the response stays null, so every
            // later branch sees no data and it is handled like an empty last page.
            try {
                downloadymtcontactresponse = (UserCenterApi.DownloadYmtContactResponse) iapiresponse;
            } catch (Exception exception) {
                EventHandler.getInstance().handleException(Factory.makeJP(ajc$tjp_0, this, null, exception));
                exception.printStackTrace();
            }
            if (downloadymtcontactresponse != null && !TextUtils.isEmpty(downloadymtcontactresponse.imei)) {
                // The imei is stored under a key built from the current phone number, so each
                // number keeps its own value.
                RelationshipApp.getInstance().getPrefrences().getPreferences().edit().putString("contact_imei_" + PhoneNumberManager.getInstance().getPhoneNumber(), downloadymtcontactresponse.imei).commit();
            }
            // A zero or negative total leaves the earlier updateCounter in place.
            if (downloadymtcontactresponse != null && downloadymtcontactresponse.all > 0) {
                controller.updateCounter = downloadymtcontactresponse.all;
            }
            // Call info is kept only when handle_type is positive and is also written as JSON
            // under call_info; a failed or empty serialization skips that write but keeps the
            // in-memory copy.
            if (downloadymtcontactresponse != null && downloadymtcontactresponse.call_info != null && downloadymtcontactresponse.call_info.handle_type > 0) {
                controller.callInfo = downloadymtcontactresponse.call_info;
                Gson gson = new Gson();
                String s = "";
                try {
                    s = gson.toJson(controller.callInfo);
                } catch (Exception exception1) {
                    EventHandler.getInstance().handleException(Factory.makeJP(ajc$tjp_1, this, null, exception1));
                    exception1.printStackTrace();
                }
                if (!TextUtils.isEmpty(s)) {
                    RelationshipApp.getInstance().getPrefrences().getPreferences().edit().putString("call_info", s).commit();
                }
            }
            // Starting from page 1 with pageSize 20, a 20-item page requests page 2, while a
            // 19-item page ends the download.
            if (downloadymtcontactresponse != null && downloadymtcontactresponse.result != null && downloadymtcontactresponse.result.size() >= controller.pageSize) {
                // a full page came back, so fetch the next one
                controller.ymtContactList.addAll(downloadymtcontactresponse.result);
                controller.pageIndex++;
                // The next request reuses this callBack and showErrorToast, so the caller's
                // callback hears nothing until the last page arrives.
                controller.downloadContacts(callBack , showErrorToast);
                // On first use with toasts enabled, sendDataChanged fires after each full page.
                if (controller.firstUseFlag && showErrorToast) {
                    controller.sendDataChanged(YMTApp.getContext());
                    return;
                }
            } else {
                // A short or missing page ends the download, so both loading flags are cleared
                // before anything is saved or reported.
                controller.loadingLocal = false;
                controller.loadingNetwork = false;
                if (downloadymtcontactresponse != null && downloadymtcontactresponse.result != null && downloadymtcontactresponse.result.size() > 0) {
                    controller.ymtContactList.addAll(downloadymtcontactresponse.result);
                }
                // An empty accumulated list takes the first-use branch below instead of saving.
                if (controller.ymtContactList != null && controller.ymtContactList.size() > 0) {
                    RelationshipApp.getInstance().getPrefrences().getPreferences().edit().putLong(MyPhoneBookController.LAST_UPDATE_TIME_KEY, System.currentTimeMillis()).commit();
                    LogUtil.log((new StringBuilder()).append("\u4ece\u7f51\u7edc\u8bfb\u53d6\u4e00\u4ea9\u8054\u7cfb\u4eba\u5b8c\u6210 -- ").append(controller.ymtContactList.size()).toString());
                    // pageIndex goes back to 1 so that a later download starts from the first
                    // page.
                    controller.pageIndex = 1;
                    if (controller.firstUseFlag) {
                        controller.contactCache = new SparseArray();
                    }
                    if (controller.ymtContactList == null) {
                        controller.ymtContactList = new ArrayList();
                    }
                    // remove duplicates, keeping each contact at its last position
                    ArrayList arraylist = new ArrayList();
                    // Example: [A, B, A] becomes [A], then [A, B], then, since A is already
                    // present, [B, A]; matching uses equals, and every repeat costs a linear
                    // contains and remove.
                    for (int i = 0; i < controller.ymtContactList.size(); i++) {
                        if (!arraylist.contains(controller.ymtContactList.get(i))) {
                            arraylist.add(controller.ymtContactList.get(i));
                        } else {
                            arraylist.remove(controller.ymtContactList.get(i));
                            arraylist.add(controller.ymtContactList.get(i));
                        }
                    }
                    LogUtil.log((new StringBuilder()).append("\u53bb\u6389\u91cd\u590d\u524d\uff1a").append(controller.ymtContactList.size()).append("  \u53bb\u6389\u91cd\u590d\u540e\uff1a").append(arraylist.size()).toString());
                    // Runs only for a positive server total and compares the count before
                    // deduplication; for example, 95 accumulated entries against a total of 100
                    // logs the shortfall.
                    if (controller.ymtContactList.size() < controller.updateCounter && controller.updateCounter > 0) {
                        LogUtil.log((new StringBuilder()).append("\u4e0b\u8f7d\u4e00\u4ea9\u7530\u8054\u7cfb\u4eba\u4e0d\u5b8c\u5168\uff1a").append(" \u4e0b\u8f7d\u6570\u91cf\uff1a ").append(arraylist.size()).append(" \u670d\u52a1\u5668\u6570\u91cf\uff1a").append(controller.updateCounter).toString());
                        // Only when NetUtil.getNetType returns 4 is the shortfall tracked and a
                        // reset of the download state posted to the main looper one second later;
                        // the save below runs either way.
                        if (4 == NetUtil.getNetType(YMTApp.getContext())) {
                            StatServiceUtil.trackEvent("my_phone_book", "click", "downloaderror", "", "");
                            (new Handler(Looper.getMainLooper())).postDelayed(new MyPhoneBookController$12$1(this) , 1000L);
                        }
                    } else {
                        LogUtil.log("\u6b63\u786e\u4e0b\u8f7d\u5168\u90e8\u4e00\u4ea9\u7530\u8054\u7cfb\u4eba");
                    }
                    // The deduplicated list is saved, while ymtContactList itself still holds the
                    // duplicates.
                    controller.saveContacts(arraylist , showErrorToast);
                    if (callBack != null) {
                        callBack.onResult(true);
                    }
                } else {
                    // With nothing downloaded, a full upload of system contacts starts only if the
                    // controller's cache is null or empty, and the callback still receives true.
                    controller.firstUseFlag = true;
                    LogUtil.log("\u4ece\u7f51\u7edc\u8bfb\u53d6\u4e00\u4ea9\u8054\u7cfb\u4eba\u5b8c\u6210 -- \u7528\u6237\u6ca1\u6709\u4f7f\u7528\u8fc7\u8054\u7cfb\u4eba\u529f\u80fd");
                    if (controller.contactCache == null || controller.contactCache.size() <= 0) {
                        UploadSysContacts.getInstance().uploadAll(showErrorToast , true);
                    }
                    if (callBack != null) {
                        callBack.onResult(true);
                    }
                }
            }
        }
    }

    /**
     * Every transport failure ends in endWithFailure, so the callback gets false whether or not a
     * toast is shown.
     */
    @Override
    public void failedResponse(int i, String s, Header[] aheader) {
        // Only with showErrorToast is the failure shown and sendInitializeFail sent.
        if (showErrorToast) {
            LogUtil.log("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25 ----");
            ToastUtil.show("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25 ---- \u8bf7\u6c42\u68c0\u67e5\u63a5\u53e3");
            controller.sendInitializeFail(YMTApp.getContext());
        }
        endWithFailure();
    }

    // Clears the loading flags, restarts the next download from page 1 and reports false.
    private void endWithFailure() {
        controller.loadingLocal = false;
        controller.loadingNetwork = false;
        controller.pageIndex = 1;
        if (callBack != null) {
            callBack.onResult(false);
        }
    }
}
