/*
 * Shared Robolectric setup: each test gets a newly built activity after GameServer starts, and
 * helpers turn the engine's calls and the game's asynchronous answers into plain values. Answers
 * arrive in StandInGame.received as lines of the form "ACTION JSON". response and noResponse read
 * that list while running the main looper, so work posted to it can finish.
 */
package com.cyverex.android.tank;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyverex.gameapi.GameAPI;

import gameserver.GameServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lua.StandInGame;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts Tank as the start does, with the game-server stand-in, and plays the engine's part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected ActivityController<Tank> controller;
    protected Tank tank;

    @Before
    public void launch() throws Exception {
        GameServer.start();
        // Clearing the list keeps answers left by an earlier test from satisfying response().
        StandInGame.received.clear();
        controller = Robolectric.buildActivity(Tank.class).setup();
        tank = controller.get();
        // setup() runs the activity through create, start and resume. Idling the main looper
        // afterwards runs the work posted during those steps before the test begins.
        idle();
    }

    @After
    public void close() {
        GameAPI.onGameDestory();
        controller.pause().stop().destroy();
        // System properties outlive a test in the same JVM, so this one is cleared here.
        System.clearProperty("uc.account");
    }

    protected static String call(int action, String json) {
        return GameAPI.apiCall(action, json, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 5 s for cond, letting the main looper run. */
    protected static boolean until(BooleanSupplier cond) throws InterruptedException {
        // 250 rounds of 20 ms make the 5 s limit.
        for (int i = 0; i < 250 && !cond.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // The condition is tested again after the loop, so an idle in the last round that
        // satisfied it still counts.
        return cond.getAsBoolean();
    }

    /** The JSON of the next response the game receives for action, waiting up to 5 s. */
    protected static String response(int action) throws InterruptedException {
        // A one-element array lets the lambda hand the matched line out.
        String[] found = new String[1];
        until(() -> {
            for (String line : StandInGame.received) {
                // remove consumes the line, so the next call for the same action finds the next
                // answer. The trailing space in the prefix keeps action 96 from matching a line
                // for 9600.
                if (line.startsWith(action + " ") && StandInGame.received.remove(line)) {
                    found[0] = line.substring(line.indexOf(' ') + 1);
                    return true;
                }
            }
            return false;
        });
        // On timeout found[0] is still null, and the assertion fails naming the action.
        assertNotNull("no response " + action, found[0]);
        return found[0];
    }

    protected static void noResponse(int action, long millis) throws InterruptedException {
        // Unlike response, this always waits the full period, then fails on any matching line
        // without consuming it.
        Thread.sleep(millis);
        idle();
        for (String line : StandInGame.received) {
            if (line.startsWith(action + " ")) {
                fail("unexpected response " + line);
            }
        }
    }

    /** What run prints on standard output (and still prints it). */
    protected static String out(Runnable run) {
        PrintStream old = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Each write is copied to the old stream as well, so output still appears while it is
        // captured.
        System.setOut(new PrintStream(buffer, true) {
            @Override
            public void write(byte[] buf, int off, int len) {
                super.write(buf, off, len);
                old.write(buf, off, len);
            }
        });
        try {
            run.run();
        } finally {
            // Restored in finally so a throwing run cannot leave System.out redirected.
            System.setOut(old);
        }
        return buffer.toString();
    }
}
