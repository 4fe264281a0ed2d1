/*
 * Reads two int32 values and a float, then an options block whose fields depend on the first
 * int32.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Sample;

class ImageAttributesReader
{
    public static Sample read(BinaryReader reader)
    {
        Sample emfPlusImageAttributes = new Sample();
        emfPlusImageAttributes.setStart(reader.readInt32());
        emfPlusImageAttributes.setEnd(reader.readInt32());
        emfPlusImageAttributes.setWeight(reader.readFloat());
        // getStart serves as the flags word, so it must be set before the options reader is built.
        emfPlusImageAttributes.setSettings(new ImageAttributesOptionsReader(emfPlusImageAttributes.getStart()).read(reader));
        return emfPlusImageAttributes;
    }
}
