/*
 * A Lifecycle that also exposes a ConfigurationSection and an int start and end.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

import com.aspose.python.pdf.internal.imaging.internal.lifecycle.Lifecycle;

public interface RangeSpec extends Lifecycle {

    ConfigurationSection getConfiguration();

    int getStart();

    int getEnd();
}
