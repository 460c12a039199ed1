/*
 * Unsupported-operation exception raised for a master component that does not implement
 * HasEnabled; the message names the component's runtime class.
 */
package io.ixbelix.uibuilder.components.masterdetail.exception;

import com.vaadin.flow.component.Component;

import io.ixbelix.uibuilder.api.exceptions.MasterConnectorUnsupportedOperationException;

import org.jetbrains.annotations.NotNull;

public class MasterConnectorNotHasEnabledComponentException extends MasterConnectorUnsupportedOperationException {

    public MasterConnectorNotHasEnabledComponentException(@NotNull Component component) {
        // The message is built from component.getClass(), so a null component fails with a
        // NullPointerException before this exception is created.
        super("Component (" + component.getClass().getName() + ") not implements HasEnabled interface");
    }
}
