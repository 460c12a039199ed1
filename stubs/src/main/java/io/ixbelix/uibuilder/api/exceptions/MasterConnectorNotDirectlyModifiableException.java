/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.exceptions;

/**
 * The master's items cannot be added or removed through its connector.
 */
public class MasterConnectorNotDirectlyModifiableException extends ComponentException {
}
