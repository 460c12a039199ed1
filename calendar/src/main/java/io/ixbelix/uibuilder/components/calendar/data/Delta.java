/*
 * Holds a calendar offset in two parts: a date part in years, months and days, and a time part in
 * milliseconds. Each part converts to Period or Duration.
 */
package io.ixbelix.uibuilder.components.calendar.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.Duration;
import java.time.Period;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Delta {
    private int years;
    private int months;
    private int days;
    private int milliseconds;

    public Period toPeriod() {
        return Period.of(years, months, days);
    }

    public Duration toDuration() {
        return Duration.ofMillis(milliseconds);
    }
}
