package io.ixbelix.uibuilder.test;

import elemental.json.JsonValue;

import org.junit.jupiter.api.Assertions;

/**
 * Simple json assertions
 */
public final class JsonAssert {

    private JsonAssert() {
    }

    /**
     * Asserts that two json values are equal, comparing their serialized form when they are not js-equal.
     *
     * @param expected Expected json
     * @param actual Actual json
     */
    @SuppressWarnings("deprecation")
    public static void assertJsonEquals(final JsonValue expected, final JsonValue actual) {
        // expected must not be null. When the values are not js-equal, comparing serialized
        // strings makes the failure message show both JSON texts.
        if (expected.jsEquals(actual)) {
            Assertions.assertTrue(expected.jsEquals(actual));
        } else {
            Assertions.assertEquals(expected.toJson(), actual.toJson());
        }
    }
}
