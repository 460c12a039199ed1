/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.exceptions;

public class MasterConnectorUnsupportedOperationException extends ComponentException {

    public MasterConnectorUnsupportedOperationException() {
    }

    public MasterConnectorUnsupportedOperationException(String message) {
        super(message);
    }
}
