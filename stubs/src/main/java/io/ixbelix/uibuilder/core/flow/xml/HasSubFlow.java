/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.core.flow.xml;

/**
 * The element holds the flow that follows it.
 */
public interface HasSubFlow {
}
