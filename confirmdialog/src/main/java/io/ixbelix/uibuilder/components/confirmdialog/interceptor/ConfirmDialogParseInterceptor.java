/*
 * Handles "confirm-dialog" markup elements: it builds a fresh ConfirmDialog and copies the
 * element's id attribute onto a dialog that has none.
 */
package io.ixbelix.uibuilder.components.confirmdialog.interceptor;

import com.vaadin.flow.component.Component;

import io.ixbelix.uibuilder.api.parse.ParseInterceptor;
import io.ixbelix.uibuilder.components.confirmdialog.ConfirmDialog;

import org.jsoup.nodes.Element;

public class ConfirmDialogParseInterceptor implements ParseInterceptor {

    private static final String ID = "id";

    @Override
    public void intercept(Component component, Element element) {
        // Throws ClassCastException if the component is not a ConfirmDialog.
        ConfirmDialog confirmDialog = (ConfirmDialog) component;
        // An id already set on the dialog is kept, so the markup id never overwrites it.
        if (!confirmDialog.getId().isPresent() && element.hasAttr(ID)) {
            confirmDialog.setId(element.attr(ID));
        }
    }

    @Override
    public boolean isApplicable(Element element) {
        return "confirm-dialog".equals(element.tagName());
    }

    @Override
    public Component instantiateComponent() {
        return new ConfirmDialog();
    }

    @Override
    public boolean isInstantiator(Element element) {
        // Returns true for any element, whatever its tag.
        return true;
    }
}
