/*
 * Single-method interface exposing only a no-argument interrupt callback.
 */
package io.github.elvero.interruptable.enumeration;

public interface InterruptableTypeDelegate {
    void interrupt();
}
