/*
 * Configures combo box components built from markup elements tagged uibuilder-combobox, copying
 * the id, the flag attributes and the custom-value-function name onto the component.
 */
package io.ixbelix.uibuilder.components.combobox.interceptor;

import com.vaadin.flow.component.Component;

import io.ixbelix.uibuilder.api.parse.ParseInterceptor;
import io.ixbelix.uibuilder.components.combobox.UIBuilderComboBox;

import java.util.UUID;
import java.util.function.Function;

import org.jsoup.nodes.Element;

public class UIBuilderComboBoxParseInterceptor implements ParseInterceptor {


    @Override
    public boolean isApplicable(Element element) {
        return "uibuilder-combobox".equals(element.tagName());
    }

    @Override
    public void intercept(Component component, Element element) {
        UIBuilderComboBox<?> comboBox = (UIBuilderComboBox<?>) component;
        // A component without an id takes the element's. An element without an id gets a random
        // UUID written to both, which replaces any id the component had. When both have ids,
        // nothing changes.
        if (!comboBox.getId().isPresent() && element.hasAttr("id")) {
            comboBox.setId(element.attr("id"));
        } else if (!element.hasAttr("id")) {
            String generatedId = UUID.randomUUID().toString();
            element.attr("id", generatedId);
            comboBox.setId(generatedId);
        }
        // Only the presence of the attribute counts, so null-values-disabled="false" still enables
        // the flag.
        comboBox.setNullValuesDisabled(element.hasAttr("null-values-disabled"));
        comboBox.setAllowCustomValue(element.hasAttr("allow-custom-value"));
        processAttribute(element, "custom-value-function", Function.identity(), comboBox::setCustomValueFunctionId);
        // Stored last, after any generated id has been written into the element.
        comboBox.setRawElement(element);
    }

    @Override
    public boolean isInstantiator(Element element) {
        return true;
    }

    @Override
    public Component instantiateComponent() {
        return new UIBuilderComboBox<>();
    }
}
