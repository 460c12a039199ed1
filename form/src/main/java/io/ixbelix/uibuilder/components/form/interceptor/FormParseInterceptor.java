/*
 * Parse hook for uibuilder-form elements: it creates the form component itself, then copies the
 * element's item-bind, id and changed-only-validation attributes onto it.
 */
package io.ixbelix.uibuilder.components.form.interceptor;

import com.vaadin.flow.component.Component;

import io.ixbelix.uibuilder.api.exceptions.ParserException;
import io.ixbelix.uibuilder.api.parse.ParseInterceptor;
import io.ixbelix.uibuilder.components.form.UIBuilderForm;

import org.jsoup.nodes.Element;

public class FormParseInterceptor implements ParseInterceptor {

    @Override
    public boolean isApplicable(Element element) {
        return UIBuilderForm.TAG_NAME.equals(element.tagName());
    }

    @Override
    public void intercept(Component component, Element element) {
        // The cast throws ClassCastException if the component is not a UIBuilderForm.
        UIBuilderForm<?> form = (UIBuilderForm<?>) component;
        // Setting the raw element also triggers the form registry update in UIBuilderFormBase.
        form.setRawElement(element);
        if (element.hasAttr(UIBuilderForm.ATTR_ITEM_BIND)) {
            form.setItemBind(element.attr(UIBuilderForm.ATTR_ITEM_BIND));
        }
        // An id already set on the component wins; otherwise the element must carry one or parsing
        // fails.
        if (!form.getId().isPresent()) {
            if (!element.hasAttr("id")) {
                throw new ParserException("Could not set component ID, element ID is missing");
            }
            form.setId(element.attr("id"));
        }
        // Only presence is checked, so changed-only-validation="false" still turns it on.
        if (element.hasAttr("changed-only-validation")) {
            form.setChangedOnlyValidation(true);
        }
    }

    @Override
    public boolean isInstantiator(Element element) {
        // Always true, so instantiateComponent supplies a new UIBuilderForm for each element this
        // hook handles.
        return true;
    }

    @Override
    public Component instantiateComponent() {
        return new UIBuilderForm<>();
    }
}
