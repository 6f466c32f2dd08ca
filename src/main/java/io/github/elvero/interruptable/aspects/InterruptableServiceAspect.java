/*
 * Hands each constructor execution in a type marked InterruptableService to the Service daemon
 * type for registration, before the constructor body runs.
 */
package io.github.elvero.interruptable.aspects;

import io.github.elvero.interruptable.enumeration.InterruptableDaemonType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class InterruptableServiceAspect {
    /**
     * The within exclusion leaves out only classes declared directly in
     * io.github.elvero.interruptable, so subpackages such as this aspects package still match.
     */
    @Before("execution(*.new(..)) && " +
            "@within(io.github.elvero.interruptable.annotation.InterruptableService) " +
            "&& !within(io.github.elvero.interruptable.*)")
    public void doInterruptableService(JoinPoint joinPoint) throws Throwable {
        InterruptableDaemonType.Service.register(joinPoint);
    }
}
