/*
 * Server-side handle for the uibuilder-rich-text-editor client element, which passes render mode,
 * value mode and formatter name to it as element properties. The enum setters send the constant's
 * name, so the client sees values such as FRONTEND or DELTA.
 */
package io.ixbelix.uibuilder.components.richtext;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.Tag;

@Tag("uibuilder-rich-text-editor")
public class UIBuilderRichTextEditor extends Component {

    static final String PROP_HTML_RENDER_MODE = "htmlRenderMode";
    static final String PROP_VALUE_MODE = "valueMode";
    static final String PROP_FORMATTER_NAME = "formatterName";

    public void setHtmlRenderMode(HtmlRenderMode htmlRenderMode) {
        // A null mode throws NullPointerException from name() before any property is set.
        getElement().setProperty(PROP_HTML_RENDER_MODE, htmlRenderMode.name());
    }

    public void setValueMode(ValueMode valueMode) {
        getElement().setProperty(PROP_VALUE_MODE, valueMode.name());
    }

    public void setFormatterName(String formatterName) {
        getElement().setProperty(PROP_FORMATTER_NAME, formatterName);
    }
}
