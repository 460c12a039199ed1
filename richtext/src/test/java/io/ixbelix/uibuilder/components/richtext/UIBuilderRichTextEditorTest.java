/*
 * Tests the parse interceptor that copies template attributes onto the rich text editor: a
 * mixed-case tag is accepted, attribute values end up as enum names, and an unknown mode is
 * rejected.
 */
package io.ixbelix.uibuilder.components.richtext;

import org.jsoup.nodes.Element;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class UIBuilderRichTextEditorTest {

    private final UIBuilderRichTextEditorInterceptor interceptor = new UIBuilderRichTextEditorInterceptor();

    @Test
    void attributesReachTheClientElement() {
        // The attribute formatter feeds property formatterName, html-render-mode feeds
        // htmlRenderMode and value-mode feeds valueMode.
        Element element = new Element("UIBuilder-Rich-Text-Editor")
            .attr("html-render-mode", "frontend").attr("value-mode", "Delta").attr("formatter", "upper");
        assertTrue(interceptor.isApplicable(element));
        UIBuilderRichTextEditor editor = new UIBuilderRichTextEditor();
        interceptor.intercept(editor, element);
        // "frontend" and "Delta" both come out upper-cased, so the case of the attribute value
        // does not matter.
        assertEquals("FRONTEND", editor.getElement().getProperty("htmlRenderMode"));
        assertEquals("DELTA", editor.getElement().getProperty("valueMode"));
        assertEquals("upper", editor.getElement().getProperty("formatterName"));
    }

    @Test
    void unknownModeThrows() {
        // "markdown" names no value mode; the failure is expected from intercept, not from
        // isApplicable.
        Element element = new Element("uibuilder-rich-text-editor").attr("value-mode", "markdown");
        assertThrows(IllegalArgumentException.class, () -> interceptor.intercept(new UIBuilderRichTextEditor(), element));
    }
}
