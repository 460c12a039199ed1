/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.core.flow.xml;

import io.ixbelix.uibuilder.core.flow.parsed.ParsedFlowElement;

/**
 * An element of flow XML.
 */
public abstract class FlowElement {

    public abstract ParsedFlowElement convertToParsedElement();
}
