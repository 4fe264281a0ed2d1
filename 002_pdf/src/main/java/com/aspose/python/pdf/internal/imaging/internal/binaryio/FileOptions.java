/*
 * Declares option values for opening files as long constants and registers them, with their
 * display names, as a Long-backed flags enumeration, so the EnumBase machinery can translate
 * between names and values and treat combinations as flags.
 */
package com.aspose.python.pdf.internal.imaging.internal.binaryio;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@Attribute2
@MarkerAnnotation
public final class FileOptions extends EnumBase {
    public static final long none = 0;
    public static final long encrypted = 16384;
    public static final long deleteOnClose = 67108864;
    public static final long sequentialScan = 134217728;
    public static final long randomAccess = 268435456;
    public static final long asynchronous = 1073741824;
    public static final long writeThrough = -2147483648;

    static {
        // Registration runs once, when the class is first initialized; a constant added above must
        // also be added here, or EnumBase will not know its name.
        EnumBase.register(new EnumBase.FlagsEnumBuilder(FileOptions.class, Long.class) {
            {
                this.addConstant("None", FileOptions.none);
                this.addConstant("Encrypted", FileOptions.encrypted);
                this.addConstant("DeleteOnClose", FileOptions.deleteOnClose);
                this.addConstant("SequentialScan", FileOptions.sequentialScan);
                this.addConstant("RandomAccess", FileOptions.randomAccess);
                this.addConstant("Asynchronous", FileOptions.asynchronous);
                this.addConstant("WriteThrough", FileOptions.writeThrough);
            }
        });
    }
}
