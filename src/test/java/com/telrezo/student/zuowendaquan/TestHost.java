package com.telrezo.student.zuowendaquan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import essayserver.EssayServer;

/** The host's part for tests: the essay server stand-in behind the JVM's HTTP proxy setting. */
public class TestHost {
    /** Starts the stand-in once a JVM; the app's http://api.example/ requests then reach it. */
    public static synchronized void startServer() throws Exception {
        if (System.getProperty("http.proxyPort") == null) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(EssayServer.start(0).getAddress().getPort()));
        }
    }

    /** Runs the main looper until done holds, for up to 5 seconds; the caller asserts after. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static <T extends Activity> T open(Class<T> screen, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
