/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.core.flow.xml;

/**
 * The element navigates to the target of the flow it stands in.
 */
public interface FlowTargetInherited {
}
