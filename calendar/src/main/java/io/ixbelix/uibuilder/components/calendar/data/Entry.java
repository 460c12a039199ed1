package io.ixbelix.uibuilder.components.calendar.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A calendar entry; start and end are ISO-8601 texts as the client sends them.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Entry {
    private String id;
    private String title;
    private String start;
    private String end;
    private boolean allDay;
    private String color;
}
