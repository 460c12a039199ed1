/*
 * Checks, in tests run with UIBuilderTestExtension, that annotated fields become the instances
 * SingletonManager returns and that ReadResource parameters receive file text. It also checks that
 * a mocked UI and VaadinSession are current unless disabled, and that JsonAssert reports both
 * texts on a mismatch.
 */
package io.ixbelix.uibuilder.test;

import com.vaadin.flow.component.UI;
import com.vaadin.flow.server.VaadinSession;

import elemental.json.Json;

import io.ixbelix.uibuilder.api.singleton.SingletonManager;
import io.ixbelix.uibuilder.test.annotations.DisableMockedSession;
import io.ixbelix.uibuilder.test.annotations.DisableMockedUI;
import io.ixbelix.uibuilder.test.annotations.ReadResource;
import io.ixbelix.uibuilder.test.singleton.SingletonInstance;

import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.opentest4j.AssertionFailedError;

import static org.junit.jupiter.api.Assertions.*;

@ExtendWith(UIBuilderTestExtension.class)
class UIBuilderTestExtensionTest {

    @SingletonInstance(Supplier.class)
    private final Supplier<String> supplier = () -> "static";

    @Test
    void singletonsResourcesUiAndSession(@ReadResource("/greeting.txt") String greeting) {
        assertSame(supplier, SingletonManager.getInstanceOf(Supplier.class));
        // The trailing newline in the expected text shows the resource is passed on whole, line
        // ending included.
        assertEquals("hello\n", greeting);
        assertSame(VaadinSession.getCurrent(), UI.getCurrent().getSession());
    }

    @Test
    @DisableMockedUI
    @DisableMockedSession
    void mockingCanBeDisabled() {
        assertNull(UI.getCurrent());
        assertNull(VaadinSession.getCurrent());
    }

    @Test
    @DisableMockedSession
    void sessionMockingCanBeDisabledAlone() {
        // With only the session mock disabled, a UI is still current but has no session.
        assertNull(UI.getCurrent().getSession());
    }

    @Test
    void jsonAssertShowsBothTexts() {
        JsonAssert.assertJsonEquals(Json.parse("{\"a\":[1,2]}"), Json.parse("{\"a\":[1,2]}"));
        AssertionFailedError error = assertThrows(AssertionFailedError.class,
            () -> JsonAssert.assertJsonEquals(Json.parse("{\"a\":1}"), Json.parse("{\"a\":2}")));
        // The message puts the expected JSON first and the actual JSON second, both as compact
        // text.
        assertEquals("expected: <{\"a\":1}> but was: <{\"a\":2}>", error.getMessage());
    }
}
