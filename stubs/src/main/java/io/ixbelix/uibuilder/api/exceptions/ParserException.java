/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.exceptions;

public class ParserException extends UIBuilderRuntimeException {

    public ParserException(String message) {
        super(message);
    }
}
