package io.ixbelix.uibuilder.components.form;

import com.vaadin.flow.component.Tag;

/**
 * The form component; T is the type of the item it edits.
 */
@Tag(UIBuilderFormBase.TAG_NAME)
public class UIBuilderForm<T> extends UIBuilderFormBase {

    public UIBuilderForm() {
        UIBuilderFormRegistry.register(this);
    }
}
