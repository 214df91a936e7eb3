package net.melbeto.traffic;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import trafficserver.TrafficServer;

/**
 * Starts the replacement server once per test run, runs the main looper until a condition holds,
 * and collects what RxJava reports to its error handler.
 */
public final class ServerSupport {

    private static TrafficServer server;

    private ServerSupport() {
    }

    public static TrafficServer server() {
        if (server == null) {
            try {
                server = TrafficServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server.pointAppHere();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for half a second, long enough for a local answer to arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor("half a second", () -> System.currentTimeMillis() > end);
    }

    /** Runs steps and returns what reached RxJava's error handler meanwhile, such as a thrown callback. */
    public static List<Throwable> rxErrorsDuring(Runnable steps) {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            steps.run();
        } finally {
            RxJavaPlugins.reset();
        }
        return errors;
    }
}
