/*
 * Processes the server's contact download reply. It records on the controller whether any contacts
 * came back, the call_info settings and an update counter, and saves call_info and the imei string
 * to shared preferences. Exceptions from the response cast or from JSON serialization are reported
 * to EventHandler through AspectJ join points built from static parts prepared once at class load.
 * Null or error responses change nothing.
 */
package com.cyrotec.app.mass.relationship.controller;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

 class MyPhoneBookController$26 extends APICallback {
    final  MyPhoneBookController controller;
    /**
     * Static parts describing the two catch blocks; each caught exception is wrapped in a
     * JoinPoint built from the matching part.
     */
    private static JoinPoint.StaticPart castCatchPart = null;
    private static JoinPoint.StaticPart jsonCatchPart = null;

    static {
        // Runs once when the class loads, so both static parts exist before any response is
        // handled.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MyPhoneBookController.java", MyPhoneBookController$26.class);
        castCatchPart = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.controller.MyPhoneBookController$26", "java.lang.Exception", "e"), 1787);
        jsonCatchPart = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.controller.MyPhoneBookController$26", "java.lang.Exception", "e"), 1802);
    }

     MyPhoneBookController$26( MyPhoneBookController controller) {
        this.controller = controller;
    }

    public void completedResponse(IAPIRequest req, IAPIResponse response) {
        if (response != null && !response.isStatusError()) {
            UserCenterApi.DownloadYmtContactResponse result;
            try {
                result = (UserCenterApi.DownloadYmtContactResponse) response;
            } catch (Exception e) {
                // A failed cast is reported and printed, and result becomes null, which the checks
                // below treat as no data.
                JoinPoint point = Factory.makeJP(castCatchPart, this, null, e);
                EventHandler.getInstance().handleException(point);
                e.printStackTrace();
                result = null;
            }
            // firstUseFlag is true when there is no result or its list is null or empty, as with a
            // reply of zero contacts, and false once at least one contact came back.
            if (result == null || result.result == null || result.result.size() <= 0) {
                controller.firstUseFlag = true;
            } else {
                controller.firstUseFlag = false;
            }
            if (result != null && result.call_info != null) {
                // call_info is applied only when handle_type is above 0; otherwise the controller
                // keeps its previous callInfo.
                if (result.call_info.handle_type > 0) {
                    controller.callInfo = result.call_info;
                    Gson gson = new Gson();
                    String res = "";
                    try {
                        res = gson.toJson(controller.callInfo);
                    } catch (Exception e) {
                        JoinPoint point = Factory.makeJP(jsonCatchPart, this, null, e);
                        EventHandler.getInstance().handleException(point);
                        e.printStackTrace();
                    }
                    // If serialization threw, res is still empty and nothing is written, although
                    // controller.callInfo has already been replaced.
                    if (!TextUtils.isEmpty(res)) {
                        RelationshipApp.getInstance().getPrefrences().getPreferences().edit().putString("call_info", res).commit();
                    }
                }
            }
            // The imei is stored per phone number, so number 123 gives key contact_imei_123.
            // commit writes synchronously and its result is ignored.
            if (result != null && !TextUtils.isEmpty(result.imei)) {
                RelationshipApp.getInstance().getPrefrences().getPreferences().edit().putString("contact_imei_" + PhoneNumberManager.getInstance().getPhoneNumber(), result.imei).commit();
            }
            // updateCounter changes only for a positive total; 0 or a negative value leaves the
            // old count.
            if (result != null && result.all > 0) {
                controller.updateCounter = result.all;
            }
        }
    }
}
