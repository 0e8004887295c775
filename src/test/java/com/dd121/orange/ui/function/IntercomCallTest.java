/*
 * Simulates an incoming SIP intercom call by feeding native-style messages into RecvMsg4Jni, then
 * checks the answer dialog, the video call screen and the stored call history. The history lives
 * in preferences under INTERCOM_RECORD as a comma-joined list of times, which history() splits.
 * incomingCall() clears earlier dialogs, injects the talk-start message, settles and returns the
 * newest dialog. Before any call is injected, the test creates SmartHomeService from the Intent
 * the launcher login requested.
 */
package com.dd121.orange.ui.function;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dd121.orange.Driver;
import com.dd121.orange.R;
import com.dd121.orange.ui.home.HomeTest;
import com.dd121.orange.util.SPUtils;
import com.ixdavo.evertalk.communication.RecvMsg4Jni;
import com.ixdavo.evertalk.service.SmartHomeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntercomCallTest {

    @Before
    public void reset() {
        new HomeTest().reset();
    }

    /** What the native stack does on an incoming SIP call. */
    private static AlertDialog incomingCall() {
        // Reset first so getLatestAlertDialog cannot return a dialog left over from an earlier
        // call.
        ShadowAlertDialog.reset();
        RecvMsg4Jni.dmsgReceiver("/ui/talk/start", "<params><result>DEVICE_SIP</result></params>");
        Driver.settle(200);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String[] history() {
        // With nothing stored this yields a one-element array holding an empty string, because
        // splitting the empty default gives one empty element.
        return ((String) SPUtils.getParam("INTERCOM_RECORD", "42", "")).split(",");
    }

    /** SIP call: the login from the launcher starts the SIP service with the intercom server's account; answer dialog → IntercomVideoActivity (hands-free, unlock toast, hang up); the call history keeps the newest 10. */
    @Test
    public void sipCallAnsweredAndRecorded() throws Exception {
        StringBuilder old = new StringBuilder();
        // Seeds nine records, one fewer than the ten the history keeps, so the first incoming call
        // fills it exactly.
        for (int i = 1; i <= 9; i++) {
            old.append(i > 1 ? "," : "").append("2026-01-0").append(i).append(" 10:00:00");
        }
        SPUtils.setParam("INTERCOM_RECORD", "42", old.toString());
        HomeTest.main("13800000001");
        Intent[] sip = new Intent[1];
        // The one-element array lets the lambda keep the service Intent it polls for; the wait
        // ends at the first started service.
        assertTrue(Driver.until(() -> (sip[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 3000));
        assertEquals(SmartHomeService.class.getName(), sip[0].getComponent().getClassName());
        // The expected SIP name is the logged-in phone number with a leading 8.
        assertEquals("813800000001", sip[0].getStringExtra("name"));
        // Robolectric does not run a started service by itself, so the service is created and
        // given a start command here.
        Robolectric.buildService(SmartHomeService.class, sip[0]).create().startCommand(0, 1);

        AlertDialog d = incomingCall();
        // The record is written when the call arrives, before it is answered: ten entries, with
        // the new one first and the first seeded entry shifted to index 1.
        assertEquals(10, history().length);
        assertEquals("2026-01-01 10:00:00", history()[1]);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Answering starts IntercomVideoActivity; its Intent is taken from the started queue and
        // the screen is set up by hand.
        ActivityController<IntercomVideoActivity> c = Robolectric.buildActivity(IntercomVideoActivity.class, Driver.nextStarted(2000)).setup();
        IntercomVideoActivity v = c.get();
        assertEquals("DEVICE_SIP", v.getIntent().getStringExtra("DEVICE_SIP"));
        Driver.tap(v, R.id.tv_hand_free);
        Driver.tap(v, R.id.tv_open_door);
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        // A SIP info message for the unlock event with result 486 makes the screen report a failed
        // unlock, replacing the earlier success toast.
        RecvMsg4Jni.dmsgReceiver("/ui/sip/imsg", "<params><event_url>/talk/unlock</event_url><result>486</result><time>20200101</time></params>");
        Driver.settle(100);
        assertEquals("开门失败", ShadowToast.getTextOfLatestToast());
        Driver.tap(v, R.id.tv_hang_up);
        assertTrue(v.isFinishing());
        // Completes the finished screen's lifecycle before the second call arrives.
        c.pause().stop().destroy();

        // The second call is declined; it is still recorded, but no activity may start from it.
        incomingCall().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Driver.settle(100);
        // The newest record goes in front and the last entry drops off. After the second call the
        // list is new2, new1 and seeded 1 to 8: the first seeded entry sits at index 2, the eighth
        // at index 9, and the ninth is gone.
        assertEquals(10, history().length);
        assertEquals("2026-01-01 10:00:00", history()[2]);
        assertEquals("2026-01-08 10:00:00", history()[9]);
        assertNull(Driver.nextStarted(300));
    }
}
