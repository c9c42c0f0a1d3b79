package com.velralia.online.prostudio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start outside the test run: does the host's part, with the studio server's stand-in
 * running, builds the launcher activity and prints what the home screen shows.
 * mvn -B test -Dtest=Start
 */
public class Start extends StudioTest {
    @Test
    public void start() {
        System.out.println("Studio server stand-in on 127.0.0.1:" + server.port() + ", data in " + data);
        print(home().getWindow().getDecorView());
    }

    private static void print(View v) {
        if (v instanceof TextView && v.isShown()) {
            System.out.println((v instanceof android.widget.Button ? "[" + ((TextView) v).getText() + "]" : ((TextView) v).getText()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
