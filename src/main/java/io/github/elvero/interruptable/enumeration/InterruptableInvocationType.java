package io.github.elvero.interruptable.enumeration;

import io.github.elvero.interruptable.Interruptable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.ProceedingJoinPoint;

public enum InterruptableInvocationType implements InterruptableTypeDelegate {
    Task,
    Application;

    static {
        InterruptableShutdownHook.add();
    }

    // Each running execution, counted down when it ends, with its interrupt action.
    private final Map<CountDownLatch, Interruptable> running = new ConcurrentHashMap<>();

    /**
     * Holds the method while it runs; its target interrupts it where it is Interruptable, else its thread.
     */
    public Object wrap(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        Object target = proceedingJoinPoint.getThis();
        CountDownLatch ended = new CountDownLatch(1);
        running.put(ended, target instanceof Interruptable ? (Interruptable) target : Thread.currentThread()::interrupt);
        try {
            return proceedingJoinPoint.proceed();
        } finally {
            running.remove(ended);
            ended.countDown();
        }
    }

    /**
     * Interrupts every running execution, then waits for each to end, at most its grace period.
     */
    @Override
    public void interrupt() {
        running.values().forEach(Interruptable::interrupt);
        try {
            for (Map.Entry<CountDownLatch, Interruptable> execution : running.entrySet()) {
                long timeout = execution.getValue().getInterruptGracePeriodTimeout().toMillis();
                execution.getKey().await(timeout, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
