/*
 * Checks that the editor-window parse interceptor accepts its tag, creates the window component
 * and copies the element's id onto it. The calls follow the order a caller keeps: isApplicable,
 * then instantiateComponent, then intercept.
 */
package io.ixbelix.uibuilder.components.editorwindow;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UIBuilderEditorWindowTest {

    @Test
    void tagGivesEditorWindowWithTagId() {
        UIBuilderEditorWindowParseInterceptor interceptor = new UIBuilderEditorWindowParseInterceptor();
        Element element = Jsoup.parse("<uibuilder-editor-window id='editor'></uibuilder-editor-window>")
            .selectFirst("uibuilder-editor-window");
        assertTrue(interceptor.isApplicable(element));
        UIBuilderEditorWindow<?> window = (UIBuilderEditorWindow<?>) interceptor.instantiateComponent();
        interceptor.intercept(window, element);
        // getId is an Optional, and get throws if intercept set no id, which fails the test.
        assertEquals("editor", window.getId().get());
    }
}
