/*
 * Server-side Vaadin component for the uibuilder-listbox tag; its own state is the multiSelection
 * element property, which reads as false until it has been set.
 */
package io.ixbelix.uibuilder.components.listbox;

import com.vaadin.flow.component.Tag;

import io.ixbelix.uibuilder.api.components.HasRawElementComponent;

@Tag("uibuilder-listbox")
public class UIBuilderListBox<T> extends HasRawElementComponent {

    static final String PROP_MULTI_SELECTION = "multiSelection";

    public boolean isMultiSelection() {
        return getElement().getProperty(PROP_MULTI_SELECTION, false);
    }

    public void setMultiSelection(boolean multiSelection) {
        getElement().setProperty(PROP_MULTI_SELECTION, multiSelection);
    }
}
