/*
 * A server-side component for the confirm-dialog tag whose server API adds change listeners, each
 * removable through the returned registration.
 */
package io.ixbelix.uibuilder.components.confirmdialog;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.Tag;
import com.vaadin.flow.shared.Registration;

import io.ixbelix.uibuilder.components.confirmdialog.event.ChangeEvent;

@Tag("confirm-dialog")
public class ConfirmDialog extends Component {

    public Registration addChangeListener(ComponentEventListener<ChangeEvent> listener) {
        return addListener(ChangeEvent.class, listener);
    }
}
