/*
 * Stand-in for the framework core that loads the parts; not part of the product.
 */
package io.ixbelix.uibuilder.api.parse;

import com.vaadin.flow.component.Component;

import java.util.function.Consumer;
import java.util.function.Function;

import org.jsoup.nodes.Element;

/**
 * Turns a template tag into a component: the engine asks isApplicable, builds the component
 * through instantiateComponent where isInstantiator, then calls intercept.
 */
public interface ParseInterceptor {

    boolean isApplicable(Element element);

    void intercept(Component component, Element element);

    default boolean isInstantiator(Element element) {
        return false;
    }

    default Component instantiateComponent() {
        return null;
    }

    /**
     * Hands the converted attribute value to the setter, only when the attribute is present.
     */
    default <V> void processAttribute(Element element, String attribute, Function<String, V> converter, Consumer<V> setter) {
        if (element.hasAttr(attribute)) {
            setter.accept(converter.apply(element.attr(attribute)));
        }
    }
}
