package io.github.elvero.interruptable;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

/**
 * Interface for providing a mechanism to interrupt execution.
 * Implementing classes must implement the interrupt() function to handle their own interruption.
 * The grace period timeout defaults to 1000 milliseconds and can be overridden.
 */
public interface Interruptable {
    void interrupt();

    /**
     * A fixed one-second default; an implementation returns its own Duration to change it.
     */
    default Duration getInterruptGracePeriodTimeout() {
        return Duration.of(1000L, ChronoUnit.MILLIS);
    }
}
