/*
 * Answers the framework's security checks by asking Apache Shiro for the subject on every call, so
 * each answer reflects the login state at the moment of the call.
 */
package io.ixbelix.uibuilder.spring.security.shiro;

import io.ixbelix.uibuilder.security.api.SecurityService;

import org.apache.shiro.SecurityUtils;

/**
 * Answers for Apache Shiro's current subject.
 */
public class ShiroSecurityService implements SecurityService {

    @Override
    public boolean isPermitted(String permission) {
        // SecurityUtils.getSubject needs a security manager bound to the thread or set globally;
        // the test binds one through ThreadContext.
        return SecurityUtils.getSubject().isPermitted(permission);
    }

    @Override
    public boolean isAuthenticated() {
        return SecurityUtils.getSubject().isAuthenticated();
    }

    @Override
    public boolean hasRole(String role) {
        return SecurityUtils.getSubject().hasRole(role);
    }

    @Override
    public Object getPrincipal() {
        return SecurityUtils.getSubject().getPrincipal();
    }
}
