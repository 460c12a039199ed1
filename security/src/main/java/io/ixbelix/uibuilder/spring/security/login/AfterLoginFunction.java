/*
 * Single-method callback told whether a login attempt succeeded.
 */
package io.ixbelix.uibuilder.spring.security.login;

@FunctionalInterface
public interface AfterLoginFunction {

    /**
     * A boxed Boolean, so null can be passed.
     */
    void isSucceedLogin(Boolean succeeded);

}
