/*
 * ComponentException that carries only a message and is used to interrupt master-detail controller
 * processing.
 */
package io.ixbelix.uibuilder.components.masterdetail.exception;

import io.ixbelix.uibuilder.api.exceptions.ComponentException;

public class MasterDetailControllerInterruptException extends ComponentException {

    public MasterDetailControllerInterruptException(String message) {
        super(message);
    }

}
