/*
 * Checks that bindings added before commit survive it, and that the binding set throws
 * UnsupportedOperationException on additions once committed.
 */
package io.ixbelix.uibuilder.components.util.datasource;

import java.util.Set;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class DataSourceBindingContextTest {

    @Test
    void bindingsCanBeAddedUntilCommit() {
        DataSourceBindingContext context = new DataSourceBindingContext();
        context.getBindings().add("name");
        context.commit();
        assertEquals(Set.of("name"), context.getBindings());
        assertThrows(UnsupportedOperationException.class, () -> context.getBindings().add("age"));
    }
}
