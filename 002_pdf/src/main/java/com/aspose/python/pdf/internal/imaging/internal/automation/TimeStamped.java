/*
 * A Versioned object that also reports a long timestamp.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

import com.aspose.python.pdf.internal.imaging.internal.versioning.Versioned;

public interface TimeStamped extends Versioned {
    long getTimestamp();
}
