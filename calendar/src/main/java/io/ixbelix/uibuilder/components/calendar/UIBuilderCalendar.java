/*
 * A server-side calendar for the uibuilder-calendar tag that lets code subscribe to time slot
 * select and unselect events; each method registers the listener under its event class and returns
 * the registration that removes it.
 */
package io.ixbelix.uibuilder.components.calendar;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.Tag;
import com.vaadin.flow.shared.Registration;

import io.ixbelix.uibuilder.components.calendar.event.TimeSlotSelectEvent;
import io.ixbelix.uibuilder.components.calendar.event.TimeSlotUnselectEvent;

@Tag("uibuilder-calendar")
public class UIBuilderCalendar extends Component {

    public Registration addTimeSlotSelectListener(ComponentEventListener<TimeSlotSelectEvent> listener) {
        return addListener(TimeSlotSelectEvent.class, listener);
    }

    public Registration addTimeSlotUnselectListener(ComponentEventListener<TimeSlotUnselectEvent> listener) {
        return addListener(TimeSlotUnselectEvent.class, listener);
    }
}
