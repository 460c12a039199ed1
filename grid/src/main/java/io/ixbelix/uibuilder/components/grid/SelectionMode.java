/*
 * Names the three grid selection modes with lowercase property strings.
 */
package io.ixbelix.uibuilder.components.grid;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public enum SelectionMode {

    NONE("none"), SINGLE("single"), MULTI("multi");

    private final String propertyName;

    SelectionMode(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * Case-insensitive, so MULTI.is("Multi") is true.
     */
    public boolean is(String value) {
        return this.propertyName.equalsIgnoreCase(value);
    }

    /**
     * The match is case-sensitive and exact, so any unknown text, "Multi" included, yields null.
     */
    public static SelectionMode byPropertyName(@NotNull String propertyName) {
        return Arrays.stream(SelectionMode.values()).filter(sm -> propertyName.equals(sm.propertyName)).findAny().orElse(null);
    }

    public String getPropertyName() {
        return propertyName;
    }

}
