/*
 * Runs the Device for an interactive or scripted session. main turns on native graphics where they
 * exist, runs session as a JUnit test under the Robolectric runner, and exits with 0 or 1. session
 * starts the app, then reads one command per line, passes it to the Device, and echoes it with a
 * leading >. It prints the screen after every command, failed ones included, and stops the device
 * when input ends or quit is read.
 */
package com.welneza.jiankangyuan;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start command (see README): runs the app on the Device and takes a user's commands from
 * standard input, or from the file named by -Ddevice.script; -Ddevice.data names the cloud
 * store's data file. After each command it prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSession {

    private static final String HELP = "commands: tap <id|text> | type <id|text> <text> | scroll <id|text> | back | wait <ms>"
            + " | js <IPC method> [<argument>] | shot <file.png> | quit";

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Real pictures of the screen need Robolectric's native graphics, which it ships for x86_64 Linux.
        String arch = System.getProperty("os.arch");
        // Only when no graphics mode was given, and only on 64-bit x86, which JVMs report as amd64
        // or x86_64.
        if (System.getProperty("robolectric.graphicsMode") == null && ("amd64".equals(arch) || "x86_64".equals(arch))) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        // Going through JUnitCore gives session the Robolectric environment, which main itself
        // lacks.
        Result result = JUnitCore.runClasses(DeviceSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        String script = System.getProperty("device.script");
        String data = System.getProperty("device.data");
        // Commands come from the script file when one is set, else from standard input.
        InputStream input = script == null ? System.in : new FileInputStream(script);
        BufferedReader commands = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        // Without a data file the store starts empty.
        Device device = Device.start(data == null ? null : new InputStreamReader(new FileInputStream(data), StandardCharsets.UTF_8));
        try {
            System.out.println(HELP);
            device.pass(300); // the app lays out its lists as it starts
            System.out.print(device.screen());
            String line;
            while ((line = commands.readLine()) != null) {
                line = line.trim();
                // Blank lines and lines starting with # are skipped, so a script can carry notes.
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                // Split only once, so the rest keeps its spaces: type note two words gives target
                // note and text "two words".
                String[] words = line.split(" ", 2);
                String rest = words.length > 1 ? words[1].trim() : "";
                try {
                    switch (words[0]) {
                        case "tap":
                            device.tap(rest);
                            break;
                        case "type":
                            // The first space after the target separates it from the text; with no
                            // space, indexOf gives -1, substring throws, and the catch below
                            // reports it.
                            int space = rest.indexOf(' ');
                            device.type(rest.substring(0, space), rest.substring(space + 1));
                            break;
                        case "scroll":
                            device.scroll(rest);
                            break;
                        case "back":
                            device.back();
                            break;
                        case "wait":
                            // A non-number makes parseLong throw, which is reported like any
                            // failed command.
                            device.pass(Long.parseLong(rest));
                            break;
                        case "js":
                            String[] call = rest.split(" ", 2);
                            // The argument is optional and defaults to an empty string.
                            device.js(call[0], call.length > 1 ? call[1] : "");
                            break;
                        case "shot":
                            device.shot(new File(rest));
                            System.out.println("saved " + rest);
                            break;
                        case "quit":
                            // Returning still runs the finally block, which stops the device.
                            return;
                        default:
                            System.out.println(HELP);
                    }
                } catch (Exception e) {
                    // A reflective call from js wraps the app's exception, so the cause is printed
                    // when there is one.
                    System.out.println("! " + (e.getCause() != null ? e.getCause() : e));
                }
                System.out.print(device.screen());
            }
        } finally {
            device.stop();
        }
    }
}
