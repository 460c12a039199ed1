/*
 * Single-method callback that takes a boxed Boolean, so a lambda can be passed and the argument
 * may be null.
 */
package io.ixbelix.uibuilder.security.api;

@FunctionalInterface
public interface AfterLoginFunction {
    void isSucceedLogin(Boolean isSucceed);
}
