/*
 * Supplies the calendar entries that fall within a time window bounded by a start and an end
 * instant.
 */
package io.ixbelix.uibuilder.components.calendar;

import io.ixbelix.uibuilder.components.calendar.data.Entry;

import java.time.Instant;
import java.util.Collection;

public interface EntryRepository {

    Collection<Entry> getEntries(Instant start, Instant end);

}
