/*
 * Registers the constants 0 and 1 under the names TopDirectoryOnly and AllDirectories as an
 * integer-backed EnumBase enumeration, which maps between the names and the values.
 */
package com.aspose.python.pdf.internal.imaging.internal.binaryio;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class SearchOption extends EnumBase {
    public static final int topDirectoryOnly = 0;
    public static final int allDirectories = 1;

    static {
        EnumBase.register(new EnumBase.EnumBuilder(SearchOption.class, Integer.class) {
            {
                this.addConstant("TopDirectoryOnly", topDirectoryOnly);
                this.addConstant("AllDirectories", allDirectories);
            }
        });
    }
}
