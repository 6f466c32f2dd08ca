/*
 * Holds the default ordering of interruptable types: Task first, Service second, Application last.
 */
package io.github.elvero.interruptable.enumeration;

public interface InterruptableTypeShutdownOrder {
    Enum[] Default = new Enum[]{
            InterruptableInvocationType.Task,
            InterruptableDaemonType.Service,
            InterruptableInvocationType.Application
    };
}
