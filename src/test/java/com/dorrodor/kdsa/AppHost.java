package com.dorrodor.kdsa;

import android.app.Activity;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric hosts it. Starts the backend stand-in, launches the app as the launcher does,
 * allows its permissions, and prints what the screen that opens shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (System.getProperty("kdsa.server") == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("kdsa.server", "http://127.0.0.1:" + free.getLocalPort());
            }
        }
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + AppDriver.backend().baseUrl());
        Activity screen = AppDriver.launch();
        System.out.println("== " + screen.getClass().getName());
        System.out.print(AppDriver.texts(screen.getWindow().getDecorView()));
    }
}
