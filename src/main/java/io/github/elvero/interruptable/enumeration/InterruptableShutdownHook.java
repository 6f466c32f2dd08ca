package io.github.elvero.interruptable.enumeration;

/**
 * The JVM shutdown hook that interrupts each type of InterruptableTypeShutdownOrder.Default, in order.
 */
final class InterruptableShutdownHook {
    private static boolean added;

    static synchronized void add() {
        if (!added) {
            added = true;
            Runtime.getRuntime().addShutdownHook(new Thread(InterruptableShutdownHook::run));
        }
    }

    static void run() {
        for (Enum type : InterruptableTypeShutdownOrder.Default) {
            ((InterruptableTypeDelegate) type).interrupt();
        }
    }
}
