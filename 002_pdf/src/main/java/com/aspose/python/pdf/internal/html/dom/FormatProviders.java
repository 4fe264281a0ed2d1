package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.globalization.NumberFormatInfo;
import com.aspose.python.pdf.internal.ms.System.FormatProvider;

/**
 * The number formats of the DOM: numbers in markup, CSS and attributes are read and written in the
 * invariant culture, whatever the culture of the machine.
 */
public final class FormatProviders {
    public static final FormatProvider NUMBER_FORMAT = NumberFormatInfo.getInvariantInfo();

    public static final FormatProvider DefaultProvider = NUMBER_FORMAT;

    private FormatProviders() {
    }
}
