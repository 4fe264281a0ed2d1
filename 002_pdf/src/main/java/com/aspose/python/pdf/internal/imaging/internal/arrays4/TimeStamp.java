package com.aspose.python.pdf.internal.imaging.internal.arrays4;

/**
 * A span of time in milliseconds (the TGA job time is stored from it as hours, minutes and
 * seconds).
 */
public final class TimeStamp {
    private final long milliseconds;

    private TimeStamp(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static TimeStamp fromJavaTime(long milliseconds) {
        return new TimeStamp(milliseconds);
    }

    public long toJavaTime() {
        return milliseconds;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TimeStamp && ((TimeStamp) obj).milliseconds == milliseconds;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(milliseconds);
    }
}
