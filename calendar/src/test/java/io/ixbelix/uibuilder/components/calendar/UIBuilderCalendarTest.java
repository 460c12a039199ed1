/*
 * Tests the calendar module. The parse interceptor turns a uibuilder-calendar tag into a calendar
 * that takes the tag's id only when it has none. The drop and resize data classes read the JSON
 * the client sends. The time slot DOM events reach the listeners registered on the calendar.
 */
package io.ixbelix.uibuilder.components.calendar;

import com.vaadin.flow.dom.DomEvent;
import com.vaadin.flow.internal.nodefeature.ElementListenerMap;

import elemental.json.Json;
import elemental.json.JsonObject;

import io.ixbelix.uibuilder.components.calendar.data.Delta;
import io.ixbelix.uibuilder.components.calendar.data.DropData;
import io.ixbelix.uibuilder.components.calendar.data.Entry;
import io.ixbelix.uibuilder.components.calendar.data.ResizeData;

import java.time.Duration;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UIBuilderCalendarTest {

    /**
     * One interceptor serves every parsing step: isApplicable picks the element,
     * instantiateComponent makes the component, and intercept applies the tag's id to it.
     */
    private final UIBuilderCalendarParseInterceptor interceptor = new UIBuilderCalendarParseInterceptor();

    @Test
    void tagGivesCalendarWithTagIdUnlessItHasOne() {
        Element element = Jsoup.parse("<uibuilder-calendar id='cal'></uibuilder-calendar>").selectFirst("uibuilder-calendar");
        assertTrue(interceptor.isApplicable(element));
        UIBuilderCalendar calendar = (UIBuilderCalendar) interceptor.instantiateComponent();
        interceptor.intercept(calendar, element);
        assertEquals("cal", calendar.getId().get());

        // A calendar that already has an id keeps it, so intercepting the element with id cal
        // leaves own in place.
        UIBuilderCalendar named = new UIBuilderCalendar();
        named.setId("own");
        interceptor.intercept(named, element);
        assertEquals("own", named.getId().get());
    }

    @Test
    void clientDataIsRead() {
        // The entry carries no end and no color, so those fields read as null, while allDay true
        // comes through as a boolean.
        JsonObject entry = Json.parse("{\"id\":\"e1\",\"title\":\"Meeting\",\"start\":\"2020-01-02T10:00:00Z\",\"allDay\":true}");
        JsonObject oldEntry = Json.parse("{\"id\":\"e1\",\"title\":\"Old\"}");
        // The delta splits into a calendar part, where years, months and days form a Period, and a
        // time part, where 4000 milliseconds read as a four-second Duration.
        JsonObject delta = Json.parse("{\"years\":1,\"months\":2,\"days\":3,\"milliseconds\":4000}");
        JsonObject drop = Json.createObject();
        drop.put("entry", entry);
        drop.put("oldEntry", oldEntry);
        drop.put("delta", delta);
        DropData dropData = (DropData) new DropData().readJson(drop);
        assertEquals(new Entry("e1", "Meeting", "2020-01-02T10:00:00Z", null, true, null), dropData.getEntry());
        assertEquals("Old", dropData.getOldEntry().getTitle());
        assertEquals(Period.of(1, 2, 3), dropData.getDelta().toPeriod());
        assertEquals(Duration.ofSeconds(4), dropData.getDelta().toDuration());
        // Reading the same JSON twice gives equal objects, so the data classes compare by content.
        assertEquals(new DropData().readJson(drop), dropData);

        JsonObject resize = Json.createObject();
        resize.put("entry", entry);
        resize.put("oldEntry", oldEntry);
        // Fields missing from a delta read as zero, so days -1 alone gives Delta(0, 0, -1, 0).
        resize.put("startDelta", Json.parse("{\"days\":-1}"));
        resize.put("endDelta", delta);
        ResizeData resizeData = (ResizeData) new ResizeData().readJson(resize);
        assertEquals("Meeting", resizeData.getEntry().getTitle());
        assertEquals("Old", resizeData.getOldEntry().getTitle());
        assertEquals(new Delta(0, 0, -1, 0), resizeData.getStartDelta());
        assertEquals(new Delta(1, 2, 3, 4000), resizeData.getEndDelta());
    }

    @Test
    void timeSlotEventsReachListeners() {
        UIBuilderCalendar calendar = new UIBuilderCalendar();
        List<String> received = new ArrayList<>();
        calendar.addTimeSlotSelectListener(event -> received.add("select " + event.isFromClient()));
        calendar.addTimeSlotUnselectListener(event -> received.add("unselect"));
        ElementListenerMap listeners = calendar.getElement().getNode().getFeature(ElementListenerMap.class);
        // Firing DOM events through the element's listener map takes the path a client event
        // takes. The select listener sees isFromClient as true, and the order of the list shows
        // that each event reached only its own listener.
        listeners.fireEvent(new DomEvent(calendar.getElement(), "time-slot-select", Json.createObject()));
        listeners.fireEvent(new DomEvent(calendar.getElement(), "time-slot-unselect", Json.createObject()));
        assertEquals(List.of("select true", "unselect"), received);
    }
}
