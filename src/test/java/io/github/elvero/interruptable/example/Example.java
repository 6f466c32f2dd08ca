/*
 * A runnable demo: a service object, a task thread and the main thread all sleep until
 * interrupted. On Ctrl-C, the shutdown hook interrupts them and each prints a line.
 */
package io.github.elvero.interruptable.example;

import io.github.elvero.interruptable.Interruptable;
import io.github.elvero.interruptable.annotation.InterruptableApplication;
import io.github.elvero.interruptable.annotation.InterruptableService;
import io.github.elvero.interruptable.annotation.InterruptableTask;

@InterruptableService
public class Example implements Interruptable {
    public void interrupt() {
        System.out.println("service interrupted");
    }

    @InterruptableTask
    static void task() {
        sleep("task");
    }

    static void sleep(String name) {
        try {
            // Long.MAX_VALUE means it only ends by interruption.
            Thread.sleep(Long.MAX_VALUE);
        } catch (InterruptedException e) {
            System.out.println(name + " interrupted");
        }
    }

    @InterruptableApplication
    public static void main(String[] args) {
        new Example();
        new Thread(Example::task).start();
        System.out.println("running; stop it with Ctrl-C");
        // main is static, so the join point has no target and the main thread itself is
        // interrupted.
        sleep("application");
    }
}
