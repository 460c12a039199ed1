package io.ixbelix.uibuilder.components.calendar.data;

import com.vaadin.flow.component.JsonSerializable;

import lombok.EqualsAndHashCode;

/**
 * Base of the data the calendar client sends with its events.
 */
@EqualsAndHashCode
public abstract class AbstractCalendarData implements JsonSerializable {
}
