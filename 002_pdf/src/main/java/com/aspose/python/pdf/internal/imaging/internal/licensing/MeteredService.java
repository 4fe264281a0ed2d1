package com.aspose.python.pdf.internal.imaging.internal.licensing;

/**
 * Stand-in for the metered billing service, which is not part of this library. No service is
 * connected: getInstance() gives null, so no metered key is ever paid and nothing is billed.
 */
public abstract class MeteredService {
    /** The connected billing service, or null: none is connected here. */
    public static MeteredService getInstance() {
        return null;
    }

    /** Bills the given credit units. */
    public abstract void reportCredits(double credits);

    /** Bills the given number of processed items. */
    public abstract void reportCount(int count);
}
