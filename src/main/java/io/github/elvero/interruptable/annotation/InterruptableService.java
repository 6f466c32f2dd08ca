package io.github.elvero.interruptable.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type whose construction is registered as an interruptable service.
 * The service can declare its own dependencies.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface InterruptableService {
    // Defaults to an empty array, so a service that lists nothing declares no dependencies.
    Class[] dependencies() default {};
}
