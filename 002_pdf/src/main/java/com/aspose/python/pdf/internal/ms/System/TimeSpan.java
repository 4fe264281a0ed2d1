/*
 * Holds a signed duration as one tick count and derives everything from it: the component getters
 * split it by the Ticks constants, the Total getters divide it as a double, and toString uses the
 * same split. fromDays goes through fromSeconds, so both round to whole milliseconds and share its
 * NaN and range checks. tryParse reads the shapes toString writes, and on failure still puts a
 * zero-tick value in the caller's slot.
 */
package com.aspose.python.pdf.internal.ms.System;

/**
 * A length of time in ticks of 100 nanoseconds (the .NET TimeSpan). It is a value type: copy()
 * gives an independent value, and tryParse writes into the value its caller handed in.
 */
public final class TimeSpan {
    /**
     * Each unit builds on the one before, so a day is 10000 × 1000 × 60 × 60 × 24 =
     * 864,000,000,000 ticks.
     */
    public static final long TicksPerMillisecond = 10000L;
    public static final long TicksPerSecond = TicksPerMillisecond * 1000;
    public static final long TicksPerMinute = TicksPerSecond * 60;
    public static final long TicksPerHour = TicksPerMinute * 60;
    public static final long TicksPerDay = TicksPerHour * 24;

    public static final TimeSpan Zero = new TimeSpan();

    private long ticks;

    public TimeSpan() {
    }

    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }

    public TimeSpan(int hours, int minutes, int seconds) {
        this(hours * TicksPerHour + minutes * TicksPerMinute + seconds * TicksPerSecond);
    }

    /**
     * The length of the given seconds, rounded to the nearest millisecond.
     */
    public static TimeSpan fromSeconds(double value) {
        if (Double.isNaN(value)) {
            throw new ArgumentException2("TimeSpan does not accept floating point Not-a-Number values.");
        }
        // Adding half a millisecond away from zero before the cast truncates rounds to nearest:
        // 0.0126 s gives 12.6 + 0.5 = 13.1, cast to 13 ms, so 130,000 ticks.
        double millis = value * 1000 + (value >= 0 ? 0.5 : -0.5);
        // The bound is in milliseconds so that the later multiplication by TicksPerMillisecond
        // stays within long.
        if (millis > Long.MAX_VALUE / TicksPerMillisecond || millis < Long.MIN_VALUE / TicksPerMillisecond) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException("TimeSpan overflowed because the duration is too long.");
        }
        return new TimeSpan((long) millis * TicksPerMillisecond);
    }

    public long getTicks() {
        return ticks;
    }

    public int getDays() {
        return (int) (ticks / TicksPerDay);
    }

    public int getHours() {
        // Java's remainder keeps the sign of ticks, so for a negative span each component is
        // negative: minus 90 minutes gives hours -1 and minutes -30.
        return (int) (ticks / TicksPerHour % 24);
    }

    public int getMinutes() {
        return (int) (ticks / TicksPerMinute % 60);
    }

    public int getSeconds() {
        return (int) (ticks / TicksPerSecond % 60);
    }

    public int getMilliseconds() {
        return (int) (ticks / TicksPerMillisecond % 1000);
    }

    public double getTotalSeconds() {
        return (double) ticks / TicksPerSecond;
    }

    public double getTotalMilliseconds() {
        return (double) ticks / TicksPerMillisecond;
    }

    public double getTotalDays() {
        return (double) ticks / TicksPerDay;
    }

    /**
     * The length of the given days, rounded to the nearest millisecond.
     */
    public static TimeSpan fromDays(double value) {
        return fromSeconds(value * 86400);
    }

    public TimeSpan copy() {
        return new TimeSpan(ticks);
    }

    /**
     * Reads "[-][d.]hh:mm[:ss[.fffffff]]" or a whole number of days ("[-]d"), white space around,
     * into result[0] (written in place when it holds a value); other text leaves zero there and
     * returns false.
     */
    public static boolean tryParse(String value, TimeSpan[] result) {
        long parsed = 0;
        boolean ok = false;
        if (value != null) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                    "\\s*(-)?(?:(\\d+)|(?:(\\d+)\\.)?(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:\\.(\\d{1,7}))?)?)\\s*")
                    .matcher(value);
            if (m.matches()) {
                try {
                    // A bare number matches only group 2 and means whole days, so "3" is three
                    // days, not hours; multiplyExact throws on overflow, which the catch turns
                    // into false.
                    if (m.group(2) != null) {
                        parsed = Math.multiplyExact(Long.parseLong(m.group(2)), TicksPerDay);
                        ok = true;
                    } else {
                        long days = m.group(3) == null ? 0 : Long.parseLong(m.group(3));
                        int hours = Integer.parseInt(m.group(4));
                        int minutes = Integer.parseInt(m.group(5));
                        int seconds = m.group(6) == null ? 0 : Integer.parseInt(m.group(6));
                        String fraction = m.group(7) == null ? "" : m.group(7);
                        // Out-of-range fields such as "24:00" are rejected, not carried over, so
                        // ok stays false.
                        if (hours < 24 && minutes < 60 && seconds < 60) {
                            // The fraction is padded right to seven digits, one per tick place:
                            // ".5" becomes 5000000 ticks, half a second.
                            long fractionTicks = fraction.length() == 0 ? 0
                                    : Long.parseLong((fraction + "000000").substring(0, 7));
                            parsed = Math.addExact(Math.multiplyExact(days, TicksPerDay),
                                    hours * TicksPerHour + minutes * TicksPerMinute + seconds * TicksPerSecond + fractionTicks);
                            ok = true;
                        }
                    }
                    // The sign is applied after the magnitude is built, so "-1.02:30" negates days
                    // and time together.
                    if (ok && m.group(1) != null) {
                        parsed = -parsed;
                    }
                } catch (ArithmeticException | NumberFormatException e) {
                    ok = false;
                }
            }
        }
        if (!ok) {
            parsed = 0;
        }
        if (result[0] == null) {
            result[0] = new TimeSpan(parsed);
        } else {
            // An object already in the slot is overwritten in place, so every holder of that
            // reference sees the new ticks.
            result[0].ticks = parsed;
        }
        return ok;
    }

    /**
     * "[-][d.]hh:mm:ss[.fffffff]".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        long t = ticks;
        if (t < 0) {
            sb.append('-');
        }
        // The sign was written once above; abs is needed because quotient and remainder of a
        // negative count are both negative, so minus 1 day 2.5 hours prints "-1.02:30:00".
        long days = Math.abs(t / TicksPerDay);
        long rest = Math.abs(t % TicksPerDay);
        if (days != 0) {
            sb.append(days).append('.');
        }
        sb.append(String.format("%02d:%02d:%02d", rest / TicksPerHour, rest / TicksPerMinute % 60, rest / TicksPerSecond % 60));
        long fraction = rest % TicksPerSecond;
        if (fraction != 0) {
            // Seven digits keep tick precision: half a second prints as ".5000000".
            sb.append('.').append(String.format("%07d", fraction));
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TimeSpan && ((TimeSpan) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 so both halves of the count affect the hash.
        return (int) ticks ^ (int) (ticks >> 32);
    }
}
