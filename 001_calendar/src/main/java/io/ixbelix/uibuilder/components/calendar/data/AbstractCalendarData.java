package io.ixbelix.uibuilder.components.calendar.data;

import com.vaadin.flow.component.JsonSerializable;

/**
 * Base of the data the calendar client sends with its events.
 */
public abstract class AbstractCalendarData implements JsonSerializable {
}
