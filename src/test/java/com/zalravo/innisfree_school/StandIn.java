package com.zalravo.innisfree_school;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import standin.StandInServer;

/**
 * A fresh stand-in server for each test, on the port of the "school.server" setting (pom.xml
 * reserves it), and the main looper idled after each test (ButterKnife's click debouncer re-enables
 * itself through it). Servers of earlier sandboxes are found through the system properties.
 */
public class StandIn extends ExternalResource {
    public StandInServer server;
    private static StandInServer current;

    @Override
    protected void before() throws Throwable {
        AutoCloseable old = (AutoCloseable) System.getProperties().get("standin.running");
        if (old != null) old.close();
        server = new StandInServer().start(URI.create(System.getProperty("school.server")).getPort());
        final StandInServer s = current = server;
        System.getProperties().put("standin.running", (AutoCloseable) s::stop);
    }

    @Override
    protected void after() {
        // the answers to requests still under way reach their screens in this test, not the next
        quiet();
    }

    /** Idles the main looper until the server has had no new request for a while: every answer under way has been shown. */
    public static void quiet() {
        int served;
        do {
            served = current.calls.size();
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        } while (current.calls.size() != served);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; requests answer there from RxJava's io thread. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
