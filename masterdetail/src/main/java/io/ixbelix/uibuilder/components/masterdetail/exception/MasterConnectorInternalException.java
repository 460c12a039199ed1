/*
 * ComponentException for failures inside a master connector. Its four constructors mirror the
 * usual Throwable forms and pass the message and cause straight to the superclass.
 */
package io.ixbelix.uibuilder.components.masterdetail.exception;

import io.ixbelix.uibuilder.api.exceptions.ComponentException;

public class MasterConnectorInternalException extends ComponentException {

    public MasterConnectorInternalException() {
        super();
    }

    public MasterConnectorInternalException(String message) {
        super(message);
    }

    public MasterConnectorInternalException(String message, Throwable cause) {
        super(message, cause);
    }

    public MasterConnectorInternalException(Throwable cause) {
        super(cause);
    }
}
