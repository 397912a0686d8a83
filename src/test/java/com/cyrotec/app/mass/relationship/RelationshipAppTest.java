package com.cyrotec.app.mass.relationship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.cyrotec.app.mass.relationship.controller.MyPhoneBookController;
import com.cyrotec.app.rxbus.RxEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RelationshipAppTest {

    /** Waits for io-thread work, running the main looper, until the condition holds (10 s at most). */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets io work and main-thread callbacks run for half a second. */
    static void settle() throws InterruptedException {
        int[] turns = {0};
        await(() -> ++turns[0] > 10);
    }

    @Test
    public void startBindsChatManagerAndReadiesPhoneBook() throws Exception {
        // The host created RelationshipApp from the manifest and ran onCreate.
        assertSame(RuntimeEnvironment.getApplication(), RelationshipApp.getInstance());
        assertNotNull(MyPhoneBookController.getInstance());

        List<Object> results = new ArrayList<>();
        RxEvents.getInstance().asObservable(Object.class, new String[]{"action_getUnreadMsgInt_Result"})
                .subscribe(results::add);
        RxEvents.getInstance().post("action_notifyDataChange", new Intent("action_notifyDataChange"));
        await(() -> !results.isEmpty());
        assertEquals(0, results.get(0));
    }
}
