/*
 * Checked exception signalling that a parsed HTML input had no dom module; each of the four
 * constructors only forwards to Exception's matching constructor.
 */
package io.ixbelix.uibuilder.i18n.plugin.htmlextractor;

public class DomModuleNotFoundException extends Exception {
    public DomModuleNotFoundException() {
    }

    public DomModuleNotFoundException(String message) {
        super(message);
    }

    public DomModuleNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public DomModuleNotFoundException(Throwable cause) {
        super(cause);
    }
}
