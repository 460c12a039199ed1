/*
 * Checks that the list box parse interceptor builds a UIBuilderListBox from a parsed tag, keeps
 * that tag as the raw element, and maps the tag's id and selection attributes onto the component.
 */
package io.ixbelix.uibuilder.components.listbox;

import io.ixbelix.uibuilder.components.listbox.interceptor.UIBuilderListBoxParseInterceptor;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class UIBuilderListBoxTest {

    private final UIBuilderListBoxParseInterceptor interceptor = new UIBuilderListBoxParseInterceptor();

    /**
     * Each case runs the full interceptor sequence on the same jsoup element: the applicability
     * check, then instantiation, then intercept.
     */
    private UIBuilderListBox<?> parse(String html) {
        Element element = Jsoup.parse(html).selectFirst("uibuilder-listbox");
        assertTrue(interceptor.isApplicable(element));
        UIBuilderListBox<?> listBox = (UIBuilderListBox<?>) interceptor.instantiateComponent();
        interceptor.intercept(listBox, element);
        assertSame(element, listBox.getRawElement());
        return listBox;
    }

    @Test
    void idFromTagOrGenerated() {
        assertEquals("list", parse("<uibuilder-listbox id='list'></uibuilder-listbox>").getId().get());
        UIBuilderListBox<?> generated = parse("<uibuilder-listbox></uibuilder-listbox>");
        // Without an id attribute the interceptor supplies a 36-character id and also writes it
        // back onto the raw tag.
        assertEquals(36, generated.getId().get().length());
        assertEquals(generated.getId().get(), generated.getRawElement().id());
    }

    @Test
    void multipleAndSelectionModeSetMultiSelection() {
        UIBuilderListBox<?> multiple = parse("<uibuilder-listbox id='a' multiple></uibuilder-listbox>");
        assertTrue(multiple.isMultiSelection());
        assertTrue(multiple.getElement().getProperty("multiSelection", false));
        assertFalse(parse("<uibuilder-listbox id='a' multiple='false'></uibuilder-listbox>").isMultiSelection());
        // selection-mode outranks multiple: a bare multiple attribute turns multi-selection on by
        // itself, but selection-mode='single' switches it back off.
        assertFalse(parse("<uibuilder-listbox id='a' multiple selection-mode='single'></uibuilder-listbox>").isMultiSelection());
        assertTrue(parse("<uibuilder-listbox id='a' selection-mode='multi'></uibuilder-listbox>").isMultiSelection());
    }
}
