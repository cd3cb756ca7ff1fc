package com.cyverex.android.tank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyverex.gameapi.GameAPI;

import gameserver.GameServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the game-server stand-in and Tank under Robolectric, then the engine's part. Each line
 * of standard input, "ACTION" or "ACTION JSON", goes to GameAPI.apiCall as the engine calls it;
 * "click TEXT" presses that button on the dialog that is showing, or else on the game's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        GameServer.start();
        ActivityController<Tank> controller = Robolectric.buildActivity(Tank.class).setup();
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.startsWith("click ")) {
                click(controller.get(), line.substring(6));
            } else {
                int space = line.indexOf(' ');
                int action = Integer.parseInt(space < 0 ? line : line.substring(0, space));
                String json = space < 0 ? "" : line.substring(space + 1);
                System.out.println("apiCall " + action + " returned: " + GameAPI.apiCall(action, json, null));
            }
            settle();
        }
        controller.pause().stop().destroy();
        GameServer.stop();
    }

    /** Lets timers and posted work run for 3.5 s, the main looper's clock moving on with them. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 35; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Presses the button on the dialog that is showing, or else on the game's screen. */
    private static void click(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
        View button = find(screen, text);
        if (button == null) {
            System.out.println("no button " + text + " on screen");
        } else {
            button.performClick();
        }
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
