/*
 * Read-only queries for authentication state, string-named roles and permissions, and the current
 * principal as an untyped Object.
 */
package io.ixbelix.uibuilder.security.api;

public interface SecurityService {

   boolean isPermitted(String permission);

   boolean isAuthenticated();

   boolean hasRole(String role);

   Object getPrincipal();
}
