/*
 * Robolectric tests of the Tank activity's start. The first test checks three things: call 9001
 * answers "androiduc", 9996 reaches the game, and 9003 follows after 3000 ms of main-looper time
 * and again after each pause and resume. The second checks that a launch flagged brought-to-front
 * finishes at once.
 */
package com.cyverex.android.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTestBase {

    @Test
    public void startSetsUpFromConfigSizesViewAndSends9003AfterEachResume() throws Exception {
        assertEquals("androiduc", call(9001, ""));
        response(9996);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        response(9003);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // At 2900 ms after the resume, 9003 must not have come yet; the remaining 100 ms bring it.
        noResponse(9003, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        response(9003);
    }

    @Test
    public void broughtToFrontLaunchFinishesAtOnce() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        assertTrue(Robolectric.buildActivity(Tank.class, intent).create().get().isFinishing());
        assertFalse(tank.isFinishing());
    }
}
