/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.components;

import com.vaadin.flow.component.Component;

import org.jsoup.nodes.Element;

/**
 * A component that keeps the template element it was parsed from.
 */
public abstract class HasRawElementComponent extends Component {

    private Element rawElement;

    public Element getRawElement() {
        return rawElement;
    }

    public void setRawElement(Element rawElement) {
        this.rawElement = rawElement;
    }
}
