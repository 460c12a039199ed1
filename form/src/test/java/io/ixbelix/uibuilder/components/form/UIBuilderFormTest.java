/*
 * Tests the form component: parsing its tag through FormParseInterceptor, defaults and setters of
 * its properties, the server methods that queue client JavaScript calls, and how client DOM events
 * reach the form's listeners. The parse helper follows the order a caller keeps: isApplicable,
 * then instantiateComponent, then intercept. Nesting is read back from UIBuilderFormRegistry
 * directly after both forms are parsed.
 */
package io.ixbelix.uibuilder.components.form;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.internal.PendingJavaScriptInvocation;
import com.vaadin.flow.dom.DomEvent;
import com.vaadin.flow.internal.nodefeature.ElementListenerMap;
import com.vaadin.flow.server.VaadinSession;

import elemental.json.Json;

import io.ixbelix.uibuilder.api.exceptions.ParserException;
import io.ixbelix.uibuilder.components.form.interceptor.FormParseInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class UIBuilderFormTest {

    private final FormParseInterceptor interceptor = new FormParseInterceptor();

    private UIBuilderForm<?> parse(Element element) {
        assertTrue(interceptor.isApplicable(element));
        UIBuilderForm<?> form = (UIBuilderForm<?>) interceptor.instantiateComponent();
        interceptor.intercept(form, element);
        return form;
    }

    @Test
    void tagConfiguresFormAndFormTree() {
        // The outer form carries an item binding and a bare flag attribute. The inner form sits
        // inside a div, so its parent must be found past a non-form ancestor. The third form has
        // no id.
        Document document = Jsoup.parse("<uibuilder-form id='outer' item-bind='item:person' changed-only-validation>"
            + "<div><uibuilder-form id='inner'></uibuilder-form></div></uibuilder-form><uibuilder-form></uibuilder-form>");
        List<Element> elements = document.select("uibuilder-form");
        UIBuilderForm<?> outer = parse(elements.get(0));
        UIBuilderForm<?> inner = parse(elements.get(1));
        assertEquals("outer", outer.getId().get());
        assertSame(elements.get(0), outer.getRawElement());
        assertEquals("item:person", outer.getItemBind());
        // The bind value is the second colon-separated part: item:person gives person here, and
        // a:b:c gives b in the next test.
        assertEquals("person", outer.getItemBindValue());
        // A flag attribute with no value counts as true, and leaving it out gives false.
        assertTrue(outer.isChangedOnlyValidation());
        assertFalse(inner.isChangedOnlyValidation());
        assertSame(outer, UIBuilderFormRegistry.getParentForm(inner).get());
        assertFalse(UIBuilderFormRegistry.getParentForm(outer).isPresent());

        // A form element with no id makes parsing throw ParserException, whereas the grid's
        // interceptor generates an id.
        assertThrows(ParserException.class, () -> parse(elements.get(2)));
    }

    @Test
    void propertiesHaveDefaultsAndTakeValues() {
        // A form made directly, with no tag, shows the defaults: empty legend, valid, not
        // readonly, border shown, a type timeout of 300 and no item binding.
        UIBuilderForm<?> form = new UIBuilderForm<>();
        assertEquals("", form.getLegend());
        assertTrue(form.isValid());
        assertFalse(form.isReadonly());
        assertFalse(form.isBorderHidden());
        assertEquals(300, form.getTypeTimeout());
        assertNull(form.getItemBindValue());
        form.setLegend("Person");
        form.setValid(false);
        form.setReadonly(true);
        form.setBorderHidden(true);
        form.setTypeTimeout(50);
        form.setItemBind("a:b:c");
        assertEquals("Person", form.getLegend());
        assertFalse(form.isValid());
        assertTrue(form.isReadonly());
        assertTrue(form.isBorderHidden());
        assertEquals(50, form.getTypeTimeout());
        assertEquals("b", form.getItemBindValue());
    }

    @Test
    void controlsCallClientFunctions() {
        UI ui = new UI();
        // The session has a null service. hasLock answering true lets ui.add and the client calls
        // run without anyone taking the lock.
        ui.getInternals().setSession(new VaadinSession(null) {
            @Override
            public boolean hasLock() {
                return true;
            }
        });
        UIBuilderForm<?> form = new UIBuilderForm<>();
        ui.add(form);
        form.save();
        form.cancel();
        form.reset();
        form.onAttached();
        // Runs the executions queued for before the client response, so invocations queued that
        // way appear in the dump together with the direct ones.
        ui.getInternals().getStateTree().runExecutionsBeforeClientResponse();
        List<String> calls = ui.getInternals().dumpPendingJavaScriptInvocations().stream()
            .map(PendingJavaScriptInvocation::getInvocation)
            .map(invocation -> invocation.getExpression())
            .collect(Collectors.toList());
        // There are exactly four invocations, in the order the methods ran. onAttached's
        // invocation fires the field-change event on the client.
        assertEquals(4, calls.size());
        assertTrue(calls.get(0).contains("save"));
        assertTrue(calls.get(1).contains("cancel"));
        assertTrue(calls.get(2).contains("reset"));
        assertTrue(calls.get(3).contains("_fireFormFieldChangeEvent"));

        Component button = new UIBuilderForm<>();
        // asFormControl returns the components it is given, in an array. It marks each one with a
        // form-control attribute holding the control's lower-case name, so RESET gives reset.
        assertSame(button, UIBuilderFormBase.asFormControl(UIBuilderFormBase.Control.RESET, button)[0]);
        assertEquals("reset", button.getElement().getAttribute("form-control"));
    }

    @Test
    void clientEventsReachTheirListeners() {
        UIBuilderForm<?> form = new UIBuilderForm<>();
        List<String> received = new ArrayList<>();
        form.addFormFieldChangeListener(event -> received.add("field"));
        form.addFormFieldValueChangeListener(event -> received.add("value"));
        form.addFormItemAssignedListener(event -> received.add("assigned"));
        form.addFormSaveListener(event -> received.add("save"));
        form.addFormResetListener(event -> received.add("reset"));
        form.addFormCancelListener(event -> received.add("cancel"));
        form.addFormReadyListener(event -> received.add("ready"));
        // Each client event type is fired straight through the element's listener map, with no
        // browser involved. The received order proves that every listener got exactly its own
        // event, once.
        for (String type : List.of("form-field-change", "form-field-value-change", "form-item-assigned", "save", "reset", "cancel", "form-ready")) {
            form.getElement().getNode().getFeature(ElementListenerMap.class).fireEvent(new DomEvent(form.getElement(), type, Json.createObject()));
        }
        assertEquals(List.of("field", "value", "assigned", "save", "reset", "cancel", "ready"), received);
    }
}
