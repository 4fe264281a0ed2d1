/*
 * Parses a year-month-day string into a DateValue and checks the year and day of the date it
 * keeps.
 */
package com.aspose.python.barcode.internal.values;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DateValueTest {
    @Test
    void patternMatchKeepsTheParsedDate() {
        DateValue value = new DateValue("2020-01-02");
        assertEquals(2020, value.getDateValue().getYear());
        assertEquals(2, value.getDateValue().getDay());
    }
}
