/*
 * Turns a client JSON object into a resize record: readJson converts its "entry", "oldEntry",
 * "startDelta" and "endDelta" members with JsonSerializer, keeping separate Delta values for the
 * start and the end, while Lombok supplies accessors and an equality that also compares superclass
 * state.
 */
package io.ixbelix.uibuilder.components.calendar.data;

import com.vaadin.flow.component.JsonSerializable;
import com.vaadin.flow.internal.JsonSerializer;

import elemental.json.JsonObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class ResizeData extends AbstractCalendarData {
    private Entry entry;
    private Entry oldEntry;
    private Delta startDelta;
    private Delta endDelta;

    @Override
    public JsonObject toJson() {
        // This data is only read from the client; converting it back to JSON always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public JsonSerializable readJson(JsonObject value) {
        entry = JsonSerializer.toObject(Entry.class, value.getObject("entry"));
        oldEntry = JsonSerializer.toObject(Entry.class, value.getObject("oldEntry"));
        // The start and end deltas are read from separate keys and stored in separate fields;
        // readJson then returns this same instance, filled in.
        startDelta = JsonSerializer.toObject(Delta.class, value.getObject("startDelta"));
        endDelta = JsonSerializer.toObject(Delta.class, value.getObject("endDelta"));
        return this;
    }
}
