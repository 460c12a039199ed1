/*
 * Maps the client's time-slot-unselect DOM event onto a UIBuilderCalendar. It carries only the
 * source calendar and whether the event came from the client.
 */
package io.ixbelix.uibuilder.components.calendar.event;

import com.vaadin.flow.component.ComponentEvent;
import com.vaadin.flow.component.DomEvent;

import io.ixbelix.uibuilder.components.calendar.UIBuilderCalendar;

@DomEvent("time-slot-unselect")
public class TimeSlotUnselectEvent extends ComponentEvent<UIBuilderCalendar> {

    public TimeSlotUnselectEvent(UIBuilderCalendar source, boolean fromClient) {
        super(source, fromClient);
    }

}
