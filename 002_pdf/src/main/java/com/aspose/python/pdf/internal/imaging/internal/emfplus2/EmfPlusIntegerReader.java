/*
 * reads one int32 and passes it to EmfPlusVersionInfo.parse on a new object, which is then
 * returned
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.EmfPlusVersionInfo;

class EmfPlusIntegerReader {
    public static EmfPlusVersionInfo read(BinaryReader reader) {
        EmfPlusVersionInfo versionInfo = new EmfPlusVersionInfo();
        versionInfo.parse(reader.readInt32());
        return versionInfo;
    }
}
