/*
 * Robolectric tests of the plug-in's own views and helpers, each on a plain activity built fresh
 * for that test. They cover the voice-recording dialog's volume, cancel and countdown states, and
 * the chat picture bubble and first-name avatar, checked by drawing them into bitmaps and reading
 * pixels. They also cover the header tip and chat system hint, which hide when empty and show
 * again, launching and force-stopping another app through IntentUtil, and the supply list API
 * answered for the signed-in account. Native graphics mode makes the drawing real, and the pixel
 * checks depend on it.
 */
package com.cyrotec.app.mass.relationship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.API;
import com.cyrotec.app.mass.manager.HostAccount;
import com.cyrotec.app.mass.relationship.activity.ShowLocationMapActivity;
import com.cyrotec.app.mass.relationship.api.SupplyApi;
import com.cyrotec.app.mass.relationship.apiEntity.ChattingSysHintEntity;
import com.cyrotec.app.mass.relationship.util.IntentUtil;
import com.cyrotec.app.mass.relationship.view.BubbleImageView;
import com.cyrotec.app.mass.relationship.view.FirstNameImageView;
import com.cyrotec.app.mass.relationship.view.HeaderTipView;
import com.cyrotec.app.mass.relationship.view.NativeChatSystemHintItemView;
import com.cyrotec.app.mass.relationship.view.VoiceSearchRecordingDialog;
import com.cyrotec.app.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsAndUtilsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity, already run
     * through create, start and resume by setup().
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Lays the view out at w x h pixels and draws it into a bitmap. */
    private static Bitmap draw(View view, int w, int h) {
        // EXACTLY specs force the view to w by h whatever its layout parameters say; measure and
        // layout must both run before draw, or the view has no size to draw at.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void recordingDialogShowsVolumeCancelStateAndCountdown() {
        // 32767 is the largest value getMaxAmplitude can report; the anonymous recorder reads this
        // array on each call, so the test can change the amplitude between updates.
        int[] amplitude = {32767};
        MediaRecorder recorder = new MediaRecorder(activity) {
            @Override
            public int getMaxAmplitude() {
                return amplitude[0];
            }
        };
        VoiceSearchRecordingDialog dialog = new VoiceSearchRecordingDialog(activity, R.style.popupDialog, recorder);
        dialog.show();
        dialog.updateVolume();
        ImageView volume = (ImageView) dialog.findViewById(R.id.iv_im_voice_vol);
        assertEquals(View.VISIBLE, volume.getVisibility());
        // Full amplitude maps to im_voice_vol_7, while an amplitude of 0 below makes the picture
        // invisible rather than picking a level.
        assertEquals(R.drawable.im_voice_vol_7, shadowOf(volume.getDrawable()).getCreatedFromResId());
        amplitude[0] = 0;
        dialog.updateVolume();
        assertEquals(View.INVISIBLE, volume.getVisibility());

        TextView tip = (TextView) dialog.findViewById(R.id.tv_recording_continue_or_cancel);
        TextView count = (TextView) dialog.findViewById(R.id.tv_read_count);
        dialog.setCancelState(true);
        assertEquals(activity.getString(R.string.loose_to_cancel), tip.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_to_cancel_recording).getVisibility());
        dialog.showReadCount(5);
        assertEquals(View.INVISIBLE, count.getVisibility());
        dialog.setCancelState(false);
        assertEquals(activity.getString(R.string.please_talk), tip.getText().toString());
        dialog.showReadCount(4);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("4", count.getText().toString());

        // onStop is called directly and by itself closes the dialog.
        dialog.onStop();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bubbleImageReadsItsArrowSideFromTheLayout() {
        // Inflated without a parent, each layout's root is the BubbleImageView itself, and which
        // layout it comes from decides the arrow side, since the test sets nothing else.
        View me = LayoutInflater.from(activity).inflate(R.layout.chat_stub_img_me, null);
        View peer = LayoutInflater.from(activity).inflate(R.layout.chat_stub_img_peer, null);
        for (View view : new View[]{me, peer}) {
            Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            ((BubbleImageView) view).setImageBitmap(red);
        }
        // The arrow's side is cut out below the arrow: my picture fills its left edge, the peer's its right edge.
        Bitmap mine = draw(me, 100, 100);
        Bitmap peers = draw(peer, 100, 100);
        // Row 60 of 100 is below the arrow, and columns 1 and 98 sit just inside the left and
        // right edges, so each picture shows red on one side and nothing on the other.
        assertEquals(Color.RED, mine.getPixel(1, 60));
        assertEquals(Color.TRANSPARENT, mine.getPixel(98, 60));
        assertEquals(Color.TRANSPARENT, peers.getPixel(1, 60));
        assertEquals(Color.RED, peers.getPixel(98, 60));
    }

    @Test
    public void headerTipHidesWhenEmptyAndShowsAgain() {
        HeaderTipView tipView = new HeaderTipView(activity);
        // Empty tip and action text with no listener hide the whole view; filling them in brings
        // it back.
        tipView.setInfo("", "", null);
        assertEquals(View.GONE, tipView.getVisibility());
        List<View> clicked = new ArrayList<>();
        // clicked::add serves as the click listener, so the list's size counts the clicks.
        tipView.setInfo("对方还不是你的联系人", "添加", clicked::add);
        assertEquals(View.VISIBLE, tipView.getVisibility());
        assertEquals("对方还不是你的联系人", ((TextView) tipView.findViewById(R.id.tv_tip)).getText().toString());
        tipView.findViewById(R.id.btn_action).performClick();
        assertEquals(1, clicked.size());
    }

    @Test
    public void systemHintShowsAgainAndItsActionOpensThePage() {
        NativeChatSystemHintItemView hintView = new NativeChatSystemHintItemView(activity);
        ChattingSysHintEntity empty = new ChattingSysHintEntity();
        // A new entity carries no text or action, so both the hint and its action row stay hidden.
        hintView.fillView(empty);
        View hint = hintView.findViewById(R.id.tv_sys_hint);
        View action = hintView.findViewById(R.id.ll_sys_hint_action);
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(View.GONE, action.getVisibility());

        ChattingSysHintEntity entity = new ChattingSysHintEntity();
        entity.text = "对方发来了位置";
        entity.btn_text = "查看";
        // Clicking the action follows this link: the page name becomes the activity to start and
        // the address query parameter its string extra.
        entity.btn_action = "ymtpage://com.cyrotec.app.mass/ShowLocationMapActivity?address=北京";
        hintView.fillView(entity);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        // The hint view was built with this activity, so the start is recorded on its shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowLocationMapActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("北京", started.getStringExtra("address"));
    }

    @Test
    public void firstNameAvatarDropsTheLetterWhenTheNameIsCleared() {
        FirstNameImageView avatar = new FirstNameImageView(activity);
        avatar.setFirstName("王");
        // Pixel (20, 5) sits near the top centre of the 40 by 40 avatar, inside the grey circle
        // behind the letter.
        assertEquals(0xFFCACACA, draw(avatar, 40, 40).getPixel(20, 5));
        avatar.setFirstName("");
        // The default avatar (#B0BEC5) shows instead of the grey letter circle.
        assertEquals(0xFFB0BEC5, draw(avatar, 40, 40).getPixel(20, 5));
    }

    @Test
    public void intentUtilLaunchesAnotherAppByPackageAndStopsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.other";
        // The other app must be installed and have a main launcher activity registered, or the
        // package manager has nothing to launch for it.
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.other";
        launcher.activityInfo.name = "com.example.other.Main";
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, launcher);

        // A package that is not installed gives false rather than an exception.
        assertFalse(IntentUtil.launchApp(app, "com.example.missing"));
        assertTrue(IntentUtil.launchApp(app, "com.example.other"));
        // launchApp was given the application context, so its start is recorded on the
        // application's shadow, not the test activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.other", "com.example.other.Main"), started.getComponent());

        IntentUtil.forceStopApp(app, "com.example.other");
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric's activity manager shadow records each force-stopped package, which is how
        // the stop is checked.
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.other"));
    }

    @Test
    public void supplyApiListsTheSignedInAccountsSupplies() throws Exception {
        AppServer.reset();
        // commit stores the uid before returning, so the request below runs as account 10002.
        HostAccount.prefs().edit().putLong(HostAccount.UID, 10002).commit();
        SupplyApi.GetSupplyListRequestV5ResponseV5 onSale = (SupplyApi.GetSupplyListRequestV5ResponseV5)
                API.execute(new SupplyApi.GetSupplyListRequestV5(1, 0, 20));
        // The first argument picks the list: 1 returns the apple and 2 the pear, and for the first
        // request on_sale_1 and on_sale_2 each come back as 1.
        assertEquals(1, onSale.list.size());
        assertEquals("红富士苹果", onSale.list.get(0).product_name);
        assertEquals(1, onSale.on_sale_1);
        assertEquals(1, onSale.on_sale_2);
        SupplyApi.GetSupplyListRequestV5ResponseV5 pears = (SupplyApi.GetSupplyListRequestV5ResponseV5)
                API.execute(new SupplyApi.GetSupplyListRequestV5(2, 0, 20));
        assertEquals("砀山梨", pears.list.get(0).product_name);
    }
}
