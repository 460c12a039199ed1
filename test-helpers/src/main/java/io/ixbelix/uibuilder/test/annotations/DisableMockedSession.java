package io.ixbelix.uibuilder.test.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * By default {@link Session} is injected and mocked to the test case. This annotation disables the mocking on a test case level
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DisableMockedSession {
}
