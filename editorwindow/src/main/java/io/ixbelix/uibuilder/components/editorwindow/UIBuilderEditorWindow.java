package io.ixbelix.uibuilder.components.editorwindow;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.Tag;

/**
 * A window that edits an item of type T.
 */
@Tag("uibuilder-editor-window")
public class UIBuilderEditorWindow<T> extends Component {
}
