/*
 * Keeps each object registered through an AspectJ join point, keyed by identity, with the
 * InterruptableService annotation of the join point's declaring type, and interrupts them
 * dependents first. An object's dependents are the registered objects whose annotation lists a
 * class it is an instance of. Both public methods are synchronized on the enum constant, so
 * registration and the interrupt walk never interleave.
 */
package io.github.elvero.interruptable.enumeration;

import io.github.elvero.interruptable.Interruptable;
import io.github.elvero.interruptable.annotation.InterruptableService;

import java.util.IdentityHashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

public enum InterruptableDaemonType implements InterruptableTypeDelegate {
    Service;

    static {
        // Loading the enum adds the JVM shutdown hook; add only does so on its first call.
        InterruptableShutdownHook.add();
    }

    // By identity: an object's own equals and hashCode may not work before its fields are set.
    private final Map<Object, InterruptableService> services = new IdentityHashMap<>();

    public synchronized void register(JoinPoint joinPoint) {
        Class<?> type = joinPoint.getSignature().getDeclaringType();
        services.put(joinPoint.getThis(), type.getAnnotation(InterruptableService.class));
    }

    /**
     * Interrupts each service once, after every service that depends on it.
     */
    @Override
    public synchronized void interrupt() {
        Map<Object, Object> visited = new IdentityHashMap<>();
        services.keySet().forEach(service -> interrupt(service, visited));
    }

    private void interrupt(Object service, Map<Object, Object> visited) {
        // Marking before recursing stops cycles and repeats: a service already on the path returns
        // at once.
        if (visited.put(service, service) != null) {
            return;
        }
        // Every dependent is interrupted before this service, recursively. For A depending on B
        // and B on C, starting at C interrupts A first.
        services.forEach((dependent, annotation) -> {
            for (Class dependency : annotation.dependencies()) {
                if (dependency.isInstance(service)) {
                    interrupt(dependent, visited);
                }
            }
        });
        // Services that are not Interruptable are still walked, so their dependents get ordered.
        if (service instanceof Interruptable) {
            ((Interruptable) service).interrupt();
        }
    }
}
