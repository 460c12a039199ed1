/*
 * Declares a Vaadin server-side component bound to a browser element, with the element's tag and
 * JavaScript module set by annotations.
 */
package io.ixbelix.uibuilder.components.errorhandlerdialog;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.Tag;
import com.vaadin.flow.component.dependency.JsModule;

@Tag(ErrorHandlerDialog.TAG_NAME)
@JsModule("./uibuilder-error-handler-dialog/src/uibuilder-error-handler-dialog.js")
public class ErrorHandlerDialog extends Component {

    public static final String TAG_NAME = "uibuilder-error-handler-dialog";

}
