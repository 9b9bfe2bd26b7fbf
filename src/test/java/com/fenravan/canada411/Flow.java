/*
 * Gives the flow tests one server start and a wait loop. waitUntil alternates running the main
 * looper with short sleeps until a condition holds. requested searches the request lines
 * ReplacementServer has recorded.
 */
package com.fenravan.canada411;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

/**
 * What the flow tests share: the replacement server, and waiting for work that comes back to the
 * main thread (Retrofit callbacks, AsyncTask results).
 */
public final class Flow {

    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is 15 seconds from now. The condition is checked before the deadline on
        // each pass, so a condition that turns true just in time still passes.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Idling runs callbacks that background threads posted to the main thread, which is
            // what lets the condition change.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 20 ms sleep gives background threads time to finish network work between
                // idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs anything posted by the work that made the condition true, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean requested(String pathAndQueryPart) {
        // Matches a substring anywhere in a recorded request, so a path fragment or an encoded
        // query value both work. With no recorded requests the result is false.
        for (String request : ReplacementServer.requests()) {
            if (request.contains(pathAndQueryPart)) return true;
        }
        return false;
    }
}
