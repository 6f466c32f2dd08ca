/*
 * Routes every execution of an InterruptableTask-annotated method through the Task invocation
 * type, which receives the proceeding join point and whose return value becomes the method's
 * result.
 */
package io.github.elvero.interruptable.aspects;

import io.github.elvero.interruptable.enumeration.InterruptableInvocationType;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class InterruptableTaskAspect {
    @Around("execution(* *(..)) && @annotation(io.github.elvero.interruptable.annotation.InterruptableTask) " +
            "&& !within(io.github.elvero.interruptable.*)")
    public Object doInterruptableTask(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        // Anything thrown by wrap reaches the caller unchanged, since nothing here catches it.
        return InterruptableInvocationType.Task.wrap(proceedingJoinPoint);
    }
}
