/*
 * Checks the separator's defaults, a master share of 40 percent and resizable on, and that both
 * setters take effect, including turning resizable back on.
 */
package io.ixbelix.uibuilder.components.crudpanel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class UIBuilderCrudPanelSeparatorTest {

    @Test
    void masterPercentAndResizable() {
        UIBuilderCrudPanelSeparator separator = new UIBuilderCrudPanelSeparator();
        assertEquals(40.0, separator.getMasterPercent());
        separator.setMasterPercent(25.5);
        assertEquals(25.5, separator.getMasterPercent());

        assertTrue(separator.isResizable());
        separator.setResizable(false);
        assertFalse(separator.isResizable());
        separator.setResizable(true);
        assertTrue(separator.isResizable());
    }
}
