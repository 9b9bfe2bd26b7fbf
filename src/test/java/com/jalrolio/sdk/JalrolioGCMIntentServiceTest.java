/*
 * Drives push messaging through the SDK: the permission check, GCM registration reported to the
 * server, and incoming messages handled according to whether the app is in front. Each broadcast
 * to the receiver starts the intent service, which the test then runs by hand. In the background,
 * a message with a link shows a notification and the alert screen; in the foreground, a message
 * without one is only reported to the server.
 */
package com.jalrolio.sdk;

import static com.fenravan.canada411.Flow.requested;
import static com.fenravan.canada411.Flow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.fenravan.canada411.Flow;
import com.google.android.gcm.GCMRegistrar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JalrolioGCMIntentServiceTest {

    @BeforeClass
    public static void server() throws Exception {
        Flow.startServer();
    }

    /** Runs the intent service that the GCM receiver started, as the system would. */
    private static void runStartedService(Application app) {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(JalrolioGCMIntentService.class.getName(), started.getComponent().getClassName());
        // Takes only the next started service, so each broadcast must be followed by exactly one
        // run.
        Robolectric.buildService(JalrolioGCMIntentService.class, started).create().startCommand(0, 1);
    }

    /**
     * Replaces the task list with one task whose top activity is in packageName, which is what the
     * foreground check reads.
     */
    private static void topActivityOf(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, "Top");
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void registrationIsReportedAndMessagesNotifyOrReachTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the install grants from the manifest
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.RECEIVE", "android.permission.GET_ACCOUNTS",
                "android.permission.WAKE_LOCK", "android.permission.GET_TASKS", "android.permission.VIBRATE");
        // On failure exceptionMessage is set, and it serves as the assertion message.
        boolean valid = JalrolioGCMUtilities.checkGCMPermissions(app, "411411411");
        assertTrue(JalrolioGCMUtilities.exceptionMessage, valid);
        assertTrue(JalrolioGCMUtilities.validGCMConfiguration);
        JalrolioGCMUtilities.registerGCM(app);
        // Idling runs the registration request; the run that follows handles the answer, after
        // which the registration id is stored.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        runStartedService(app);
        waitUntil("the registration id", () -> !GCMRegistrar.getRegistrationId(app).isEmpty());
        String regId = GCMRegistrar.getRegistrationId(app);
        waitUntil("the logged registration id", () -> requested("regId=" + regId));

        // In the background: a status bar notification and the alert screen
        topActivityOf("com.other.app");
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("message", "Sale now on Shop http://localhost:8411/sale"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        runStartedService(app);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent[] started = new Intent[1];
        // A one-slot array, because a lambda cannot assign a local; it holds the activity started
        // while waiting.
        waitUntil("the alert screen", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent alert = started[0];
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(JalrolioPushAlertActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("Sale now on", alert.getStringExtra("com.jalrolio.sdk.ALERT_MESSAGE_TEXT"));
        assertEquals("http://localhost:8411/sale", alert.getStringExtra("com.jalrolio.sdk.ALERT_LAUNCH_PKG_NAME"));

        // In the foreground with no link: the app is told, nothing is shown
        topActivityOf(app.getPackageName());
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("message", "Welcome back"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        runStartedService(app);
        // The foreground message is reported URL-encoded under dv.pn.
        String reported = "dv.pn=" + URLEncoder.encode("Welcome back", "UTF-8");
        waitUntil("the reported message", () -> requested(reported));
        // The count stays at 1, so the foreground message posted no notification.
        assertEquals(1, shadowOf(notifications).size());

        // No task reported at all, as when only the caller's own tasks are listed: background
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        // An empty task list counts as background, so a message with a link opens the alert screen
        // again.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("message", "Last call Shop http://localhost:8411/last"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        runStartedService(app);
        waitUntil("the second alert screen", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("Last call", started[0].getStringExtra("com.jalrolio.sdk.ALERT_MESSAGE_TEXT"));
    }
}
