/*
 * Wraps the crud-panel-separator web component as a Vaadin server-side component, storing the
 * master pane percentage as an element property and resizability as an inverted boolean attribute.
 */
package io.ixbelix.uibuilder.components.crudpanel;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.HasElement;
import com.vaadin.flow.component.Tag;
import com.vaadin.flow.component.dependency.HtmlImport;

@Tag(UIBuilderCrudPanelSeparator.TAG_NAME)
@HtmlImport("frontend://bower_components/crud-panel/src/crud-panel-separator.html")
public class UIBuilderCrudPanelSeparator extends Component implements HasElement {

    public static final String TAG_NAME = "crud-panel-separator";
    public static final double DEFAULT_MASTER_PERCENT = 40.0;

    static final String MASTER_PERCENT = "masterPercent";
    static final String NON_RESIZABLE = "non-resizable";

    public double getMasterPercent() {
        // Returns 40.0 until a value has been set on the element.
        return getElement().getProperty(MASTER_PERCENT, DEFAULT_MASTER_PERCENT);
    }

    public void setMasterPercent(double masterPercent) {
        getElement().setProperty(MASTER_PERCENT, masterPercent);
    }

    public boolean isResizable() {
        // Resizable means the non-resizable attribute is absent.
        return getElement().getAttribute(NON_RESIZABLE) == null;
    }

    public void setResizable(boolean resizable) {
        // A false value removes the attribute, so setResizable(true) makes isResizable() return
        // true.
        getElement().setAttribute(NON_RESIZABLE, !resizable);
    }
}
