/*
 * Checks the messages of the multi-value exceptions: the items-state exception builds a fixed text
 * from its two numbers, while the other two keep the message, and the cause where given,
 * unchanged.
 */
package io.ixbelix.uibuilder.components.multivalue.exception;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class MultiValueExceptionsTest {

    @Test
    void messagesAreKept() {
        // Index 5 and backend size 3 both appear in the message, in that order, as required index
        // and then backend size.
        assertEquals("Inconsistent frontend and backend item collection size (required index: 5, backend size: 3)",
            new IllegalMultiValueItemsStateException(5, 3).getMessage());
        Throwable cause = new IllegalStateException();
        IllegalMultiValueItemInstantiationException instantiation = new IllegalMultiValueItemInstantiationException("no item", cause);
        assertEquals("no item", instantiation.getMessage());
        assertSame(cause, instantiation.getCause());
        assertEquals("bad type", new IllegalValueItemTypeException("bad type").getMessage());
    }
}
