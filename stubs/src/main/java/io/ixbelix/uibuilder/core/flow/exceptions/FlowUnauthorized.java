/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.core.flow.exceptions;

public class FlowUnauthorized extends RuntimeException {
}
