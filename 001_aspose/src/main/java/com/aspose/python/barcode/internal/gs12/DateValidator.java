package com.aspose.python.barcode.internal.gs12;

/**
 * Internal date validation helper.
 */
final class DateValidator {

    private DateValidator() {
    }
    /**
     * February is stored as 28 and raised to 29 for leap years in isValidDate.
     */
    private static int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * Validates date in YYMMDD format by mapping YY to 2000-2099 and delegates to YYYY validation.
     *
     * @param value         Date string in YYMMDD format.
     * @param allowZeroDay  If true, allows zero for day-of-month (means 'unknown day').
     * @return True if valid; otherwise, false.
     */
    public static boolean isValidYyMmDd(String value, boolean allowZeroDay) {
        if (value.length() != 6 || !isAllDigits(value)) {
            return false;
        }
        // YY maps to 2000-2099, so "00" is the leap year 2000 and "000229" is valid.
        return isValidDate(2000 + parseTwoDigits(value, 0), parseTwoDigits(value, 2), parseTwoDigits(value, 4), allowZeroDay);
    }

    /**
     * Validates date in YYYYMMDD format.
     *
     * @param value         Date string in YYYYMMDD format.
     * @param allowZeroDay  If true, allows zero for day-of-month (means 'unknown day').
     * @return True if valid; otherwise, false.
     */
    public static boolean isValidYyyyMmDd(String value, boolean allowZeroDay) {
        if (value.length() != 8 || !isAllDigits(value)) {
            return false;
        }
        // The first two digits are the century: "20240131" gives 20 * 100 + 24 = 2024.
        return isValidDate(parseTwoDigits(value, 0) * 100 + parseTwoDigits(value, 2), parseTwoDigits(value, 4), parseTwoDigits(value, 6), allowZeroDay);
    }

    /**
     * Validates that a 2-digit string represents a number within the specified range.
     *
     * @param value      Candidate string.
     * @param min        Minimum valid value.
     * @param max        Maximum valid value.
     * @return True if value is within {@code [min..max]}; otherwise, false.
     */
    public static boolean isTwoDigitInRange(String value, int min, int max) {
        if (value.length() != 2 || !isAllDigits(value)) {
            return false;
        }
        int v = parseTwoDigits(value, 0);
        return v >= min && v <= max;
    }

    /**
     * Validates components of a date.
     *
     * @param year         Year.
     * @param month        Month.
     * @param day          Day-of-month.
     * @param allowZeroDay If true, allows zero for day-of-month (means 'unknown day').
     * @return True if valid; otherwise, false.
     */
    private static boolean isValidDate(int year, int month, int day, boolean allowZeroDay) {
        // Checking the month range first keeps daysInMonth[month - 1] within bounds.
        if (month < 1 || month > 12) {
            return false;
        }

        // A zero day is decided here, before month length matters.
        if (day == 0) {
            return allowZeroDay;
        }

        int maxDay = daysInMonth[month - 1];
        // Gregorian rule: a year divisible by 4 is a leap year unless it is a century not
        // divisible by 400. 1900 gets 28 days and 2000 gets 29.
        if (month == 2 && ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))) {
            maxDay = 29;
        }

        return day >= 1 && day <= maxDay;
    }

    private static boolean isAllDigits(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) < '0' || value.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    private static int parseTwoDigits(String value, int index) {
        // Callers check length and all-digit content first, so each character yields 0-9.
        return ((value.charAt(index) - '0') * 10) + (value.charAt(index + 1) - '0');
    }
}
