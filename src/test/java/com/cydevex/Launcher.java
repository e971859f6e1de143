/*
 * Drives the app interactively. main runs the nested Run class through JUnit so that Robolectric
 * sets up the environment. Run then reads one command per line from standard input, calls the
 * matching Device method and prints the resulting screen. An optional remoteConfig system property
 * names a file whose contents are published and activated before the activity starts. Failures are
 * printed with their traces and give exit status 1.
 */
package com.cydevex;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric (the Application, then MainActivity resumed) and answers commands read
 * from standard input by printing what the screen shows. See README.md.
 */
public final class Launcher {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.aClass(Run.class));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the run passed, so a calling script can tell a failure from
        // a quit.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Nested, so surefire's default excludes never run it as a test. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {
        @Test
        public void run() throws Exception {
            Device device = new Device(true);
            // The file is read as UTF-8 and published before start, so the first printed screen
            // already reflects that config.
            String published = System.getProperty("remoteConfig");
            if (published != null) {
                device.publish(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(published)), "UTF-8"));
                device.activate();
            }
            device.start();
            print(device);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                // The line is trimmed, then split on runs of whitespace. An empty or blank line
                // gives a single empty word and is skipped.
                String[] word = line.trim().split("\\s+");
                if (word[0].isEmpty()) continue;
                System.out.println("> " + line.trim());
                switch (word[0]) {
                    case "quit":
                        return;
                    case "sensor":
                        device.sensor(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]));
                        break;
                    case "tap":
                        // The optional number is passed to tap as its index and defaults to 0. A
                        // false result means no matching view was shown.
                        if (!device.tap(word[1], word.length > 2 ? Integer.parseInt(word[2]) : 0)) {
                            System.out.println("no shown view " + word[1]);
                        }
                        break;
                    case "location":
                        device.location(Double.parseDouble(word[1]), Double.parseDouble(word[2]));
                        break;
                    case "grant":
                    case "deny":
                        if (!device.answerPermission(word[0].equals("grant"))) System.out.println("no permission request");
                        break;
                    case "back":
                        device.back();
                        break;
                    case "restore":
                        device.leavePip();
                        break;
                    case "wait":
                        device.wait(Duration.ofSeconds(Long.parseLong(word[1])));
                        break;
                    case "shot":
                        device.shot(word[1]);
                        System.out.println("wrote " + word[1]);
                        continue;
                    default:
                        System.out.println("commands: sensor A P R | tap ID [N] | location LAT LON | grant | deny | back | restore | wait S | shot FILE | quit");
                        continue;
                }
                // Only the cases that break reach this print. shot and unknown words continue past
                // it, so they print no screen.
                print(device);
            }
        }

        private static void print(Device device) {
            // Waits a second first so animations and posted work can finish before the screen is
            // read.
            device.wait(Duration.ofSeconds(1));
            System.out.print(device.screen());
            System.out.println("torch " + (device.torchOn() ? "on" : "off") + ", notifications " + device.notifications()
                    + (device.activity.isInPictureInPictureMode() ? ", picture-in-picture" : ""));
            // Reads out every activity started since the last print, so each opened intent is
            // reported once.
            for (android.content.Intent opened; (opened = device.nextStartedActivity()) != null; ) {
                System.out.println("opened " + opened.toUri(0));
            }
            CharSequence toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            if (toast != null) System.out.println("toast \"" + toast + "\"");
            // Clearing the toast keeps it from being printed again after later commands.
            org.robolectric.shadows.ShadowToast.reset();
        }
    }
}
