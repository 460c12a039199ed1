/*
 * Tests that the parse interceptor builds a confirm dialog carrying the tag's id, and that a
 * value-changed DOM event reaches a change listener as a client event.
 */
package io.ixbelix.uibuilder.components.confirmdialog;

import com.vaadin.flow.dom.DomEvent;
import com.vaadin.flow.internal.nodefeature.ElementListenerMap;

import elemental.json.Json;

import io.ixbelix.uibuilder.components.confirmdialog.event.ChangeEvent;
import io.ixbelix.uibuilder.components.confirmdialog.interceptor.ConfirmDialogParseInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConfirmDialogTest {

    @Test
    void tagGivesDialogWithTagId() {
        // The interceptor's methods run in order: isApplicable selects the tag,
        // instantiateComponent creates the dialog, and intercept applies the id.
        ConfirmDialogParseInterceptor interceptor = new ConfirmDialogParseInterceptor();
        Element element = Jsoup.parse("<confirm-dialog id='confirm'></confirm-dialog>").selectFirst("confirm-dialog");
        assertTrue(interceptor.isApplicable(element));
        ConfirmDialog dialog = (ConfirmDialog) interceptor.instantiateComponent();
        interceptor.intercept(dialog, element);
        assertEquals("confirm", dialog.getId().get());
    }

    @Test
    void changeListenerReceivesClientEvent() {
        ConfirmDialog dialog = new ConfirmDialog();
        List<ChangeEvent> received = new ArrayList<>();
        dialog.addChangeListener(received::add);
        // The DOM event type is taken from ChangeEvent's own constant, so the test fires exactly
        // the name that event class is bound to.
        dialog.getElement().getNode().getFeature(ElementListenerMap.class)
            .fireEvent(new DomEvent(dialog.getElement(), ChangeEvent.VALUE_CHANGED, Json.createObject()));
        assertEquals(1, received.size());
        assertTrue(received.get(0).isFromClient());
    }
}
