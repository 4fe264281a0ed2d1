package com.aspose.mw.barcode.util;

import com.aspose.mw.barcode.MwBarcodeException;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Carries date-times across the wrapper layer as ISO 8601 strings (e.g. "2024-05-17T10:15:30").
 */
public class DateTimeTransportAdapter {

    /**
     * Formats a date-time as an ISO 8601 local date-time string; null gives null.
     */
    public static String toTransport(LocalDateTime value) {
        if (value == null) {
            return null;
        }
        return value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    /**
     * Parses an ISO 8601 local date-time string; null gives null.
     *
     * @throws MwBarcodeException if the string is not an ISO 8601 local date-time
     */
    public static LocalDateTime fromTransport(String dateTimeIso8601) throws MwBarcodeException {
        if (dateTimeIso8601 == null) {
            return null;
        }
        try {
            return LocalDateTime.parse(dateTimeIso8601, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        } catch (DateTimeParseException e) {
            throw new MwBarcodeException("Wrong date-time format: " + dateTimeIso8601);
        }
    }
}
