/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.data.api.exceptions;

public class DataSourceNotFoundException extends RuntimeException {

    public DataSourceNotFoundException(String message) {
        super(message);
    }
}
