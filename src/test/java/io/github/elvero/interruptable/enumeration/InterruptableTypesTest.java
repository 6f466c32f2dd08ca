/*
 * Drives the shutdown hook directly and checks its order. A running task, three chained services
 * and a running application, which ignores interruption, are set up first. Each interrupted part
 * appends to a shared buffer. The expected result is tasks, then services with dependents first,
 * then the application. The last test checks that a wrapped method's result and exception pass
 * through unchanged.
 */
package io.github.elvero.interruptable.enumeration;

import io.github.elvero.interruptable.Interruptable;
import io.github.elvero.interruptable.annotation.InterruptableApplication;
import io.github.elvero.interruptable.annotation.InterruptableService;
import io.github.elvero.interruptable.annotation.InterruptableTask;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InterruptableTypesTest {
    /**
     * StringBuffer is synchronized, since the sleeping threads and the test thread all append.
     */
    static final StringBuffer events = new StringBuffer();

    /**
     * A depends on B and B on C. B is not Interruptable and adds nothing, yet it still places A
     * before C.
     */
    @InterruptableService(dependencies = B.class)
    static class A implements Interruptable {
        /**
         * Chained constructors run for one instance; the identity map keeps it as a single entry,
         * so A is appended once.
         */
        A() {
            this(0);
        }

        A(int chained) {
        }

        public void interrupt() {
            events.append("A ");
        }
    }

    @InterruptableService(dependencies = C.class)
    static class B {
    }

    @InterruptableService
    static class C implements Interruptable {
        public void interrupt() {
            events.append("C ");
        }
    }

    /**
     * Interruptable, so its own interrupt runs instead of a thread interrupt; its thread keeps
     * sleeping, and "thread" is never appended.
     */
    static class Application implements Interruptable {
        @InterruptableApplication
        void run(CountDownLatch started) {
            sleep(started, "thread");
        }

        public void interrupt() {
            events.append("application");
        }
    }

    /**
     * The test class is not Interruptable, so this thread is interrupted and sleep appends "task
     * ".
     */
    @InterruptableTask
    void task(CountDownLatch started) {
        sleep(started, "task ");
    }

    static void sleep(CountDownLatch started, String name) {
        started.countDown();
        try {
            Thread.sleep(20_000);
        } catch (InterruptedException e) {
            events.append(name);
        }
    }

    @InterruptableTask
    Object echo(Object value) throws Exception {
        if (value instanceof Exception) {
            throw (Exception) value;
        }
        return value;
    }

    @Test
    public void shutdownInterruptsTasksThenServicesDependentsFirstThenApplications() throws Exception {
        // Counts two so that both executions are inside their sleep, and registered as running,
        // before the hook runs.
        CountDownLatch started = new CountDownLatch(2);
        new Thread(() -> new Application().run(started)).start();
        new Thread(() -> task(started)).start();
        started.await();
        new C();
        new B();
        new A();
        // Clears anything appended before the hook runs.
        events.setLength(0);
        long start = System.nanoTime();
        InterruptableShutdownHook.run();
        long elapsed = System.nanoTime() - start;
        // The application ignores interruption for 20 s: its grace period of 1 s is waited, no more.
        assertTrue(elapsed >= 1_000_000_000L && elapsed < 5_000_000_000L);
        assertEquals("task A C application", events.toString());
    }

    /**
     * The second call must throw the same IllegalStateException out of the wrapper.
     */
    @Test(expected = IllegalStateException.class)
    public void wrappedMethodReturnsAndThrowsAsItsOwn() throws Exception {
        assertEquals("value", echo("value"));
        echo(new IllegalStateException());
    }
}
