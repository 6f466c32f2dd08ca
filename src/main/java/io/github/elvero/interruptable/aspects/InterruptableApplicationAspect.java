package io.github.elvero.interruptable.aspects;

import io.github.elvero.interruptable.enumeration.InterruptableInvocationType;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class InterruptableApplicationAspect {
    /**
     * Wraps each execution of a method annotated with InterruptableApplication. The within
     * exclusion skips only types directly in io.github.elvero.interruptable.
     */
    @Around("execution(* *(..)) && @annotation(io.github.elvero.interruptable.annotation.InterruptableApplication) " +
            "&& !within(io.github.elvero.interruptable.*)")
    public Object doInterruptableApplication(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        return InterruptableInvocationType.Application.wrap(proceedingJoinPoint);
    }
}
