/*
 * Runs, under Robolectric, the app's calls into its outside libraries: the app launchers,
 * ComscoreTracker, AppIndexTracker and the install-referrer receiver. Each is observed through
 * shadowed started intents, ShadowLog tags or the requests recorded by ReplacementServer.
 * TrackedActivity is the one screen the trackers follow. It keeps per-class tracking objects in a
 * TrackingInfoManager, which is how the app-index test reaches the AppIndexActivity attached to
 * it. The server starts once for the class. Flow.waitUntil drives the main looper while the
 * referrer post completes on another thread.
 */
package com.fenravan.android;

import static com.fenravan.canada411.Flow.requested;
import static com.fenravan.canada411.Flow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;

import com.fenravan.android.AppLauncher.FacebookLauncher;
import com.fenravan.android.AppLauncher.GenericAppLauncher;
import com.fenravan.android.tracker.Trackable;
import com.fenravan.android.tracker.TrackingInfoManager;
import com.fenravan.android.tracker.appindex.AppIndexActivity;
import com.fenravan.android.tracker.appindex.AppIndexTracker;
import com.fenravan.android.tracker.comscore.ComscoreTracker;
import com.fenravan.canada411.Flow;
import com.google.android.gms.common.ConnectionResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    /** A caller's screen that the trackers follow. */
    public static class TrackedActivity extends FragmentActivity implements Trackable {
        /**
         * Each screen instance has its own manager, and getTrackingInfo looks objects up by their
         * class.
         */
        private final TrackingInfoManager trackingInfo = new TrackingInfoManager();

        @Override
        public <T> T getTrackingInfo(Class<T> clazz) {
            return trackingInfo.getTrackingInfo(clazz);
        }

        @Override
        public <T> void setTrackingInfo(T info) {
            trackingInfo.setTrackingInfo(info);
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        Flow.startServer();
    }

    private static List<String> logs(String tag) {
        // Keeps only the messages of one tag, in logging order, so get(size - 1) reads the latest
        // line.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void launchersOpenTheFacebookAppWhenInstalledElseTheUrl() {
        Activity screen = Robolectric.buildActivity(TrackedActivity.class).setup().get();
        // A blank url gives the launcher nothing to open, so no activity is started and the next
        // started activity is null.
        new GenericAppLauncher(screen, " ").launchExternalApp();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Before the package is installed, the launcher falls back to the web url.
        new FacebookLauncher(screen, "https://www.facebook.com/canada411", "411").launchExternalApp();
        assertEquals("https://www.facebook.com/canada411", shadowOf(screen).getNextStartedActivity().getDataString());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Registering a package with this name makes the launcher treat the app as installed.
        shadowOf(screen.getPackageManager()).installPackage(facebook);
        // With the app installed and page id "411", the data becomes the app's page scheme with
        // that id. With a null id, the web url is wrapped in the app's faceweb form instead.
        new FacebookLauncher(screen, "https://www.facebook.com/canada411", "411").launchExternalApp();
        assertEquals("fb://page/411", shadowOf(screen).getNextStartedActivity().getDataString());
        new FacebookLauncher(screen, "https://www.facebook.com/canada411", null).launchExternalApp();
        assertEquals("fb://faceweb/f?href=https://www.facebook.com/canada411", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void comscoreFollowsForegroundAndMediaScreens() {
        // The tracker is initialized and given the media screen class before any screen exists, so
        // the setup below produces the lines read next.
        ComscoreTracker tracker = new ComscoreTracker();
        tracker.init(RuntimeEnvironment.getApplication());
        tracker.addClassForMediaTracking(TrackedActivity.class);
        ActivityController<TrackedActivity> screen = Robolectric.buildActivity(TrackedActivity.class).setup();
        // setup runs create, start and resume. After it, the latest line reports one screen in the
        // foreground and one active.
        assertEquals("foreground 1, ux active 1", logs("comScore").get(logs("comScore").size() - 1));
        // Pausing and stopping the only tracked screen brings both counts back to 0.
        screen.pause().stop();
        assertEquals("foreground 0, ux active 0", logs("comScore").get(logs("comScore").size() - 1));
    }

    @Test
    public void appIndexRecordsTheViewOfATrackedScreen() {
        AppIndexTracker tracker = new AppIndexTracker(RuntimeEnvironment.getApplication());
        // The strategy supplies, for this screen class, the title, app link and web url that
        // appear together in the view log line.
        tracker.addAppIndexStrategy(TrackedActivity.class, activity -> new AppIndexActivity.AppIndexData("Canada411",
                Uri.parse("android-app://com.fenravan.canada411/canada411/home"), Uri.parse("http://www.canada411.example/")));
        ActivityController<TrackedActivity> screen = Robolectric.buildActivity(TrackedActivity.class).setup();
        // Idling the main looper runs posted work, so the view is recorded before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("view android-app://com.fenravan.canada411/canada411/home title=Canada411 web=http://www.canada411.example/", logs("AppIndex").get(0));
        screen.pause().stop();
        // Stopping the screen logs the end of the view for the same app link, as the second
        // AppIndex line.
        assertEquals("viewEnd android-app://com.fenravan.canada411/canada411/home", logs("AppIndex").get(1));

        // A Play services error shows a dialog that survives the screen's recreation
        screen.start().resume().get().getTrackingInfo(AppIndexActivity.class).onConnectionFailed(new ConnectionResult());
        // Idling first lets the error dialog show before the screen is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        // After the positive button dismisses the dialog and the screen is recreated again, the
        // fragment manager is expected to hold no fragments.
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        assertTrue(screen.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void installReferrerIsPostedToTheAdServer() {
        // System.nanoTime makes the referrer unique per run, so a match among the server's
        // requests can only come from this test.
        String referrer = "utm_source=test" + System.nanoTime();
        // detectNetwork with penaltyLog only logs network use on this thread. The policy is set
        // here so the last assertion can check it is still in place afterwards.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        // The broadcast is limited to the app's own package, so only the app's receiver gets it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("referrer", referrer));
        // The referrer arrives form-encoded, so each "=" appears as %3D. The wait ends once both
        // the endpoint and this referrer have been requested, or fails after 15 seconds.
        waitUntil("the posted referrer", () -> requested("POST ads.ngageinc.com/index_ci.php/api/android103/ data=")
                && requested(referrer.replace("=", "%3D")));
        assertTrue(requested("app_install"));
        // Comparing string forms checks that the thread policy after the broadcast is still the
        // one set above.
        assertEquals(policy.toString(), StrictMode.getThreadPolicy().toString());
    }
}
