/*
 * Matches one 8BIM-keyed block and decodes a fixed 8-byte record into a
 * BrightnessContrastResource, without using any length word.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.BrightnessContrastResource;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;

public class SingleBlobResourceLoader implements ResourceReader {
    @Override
    public final boolean isMatch(OffsetStream offsetStream, int i) {
        boolean matches = false;
        byte[] header = new byte[8];
        if (offsetStream.read(header) == 8) {
            int signature = ByteConverter.readInt(header, 0);
            int key = ByteConverter.readInt(header, 4);
            // 8BIM signature followed by the resource key
            if (signature == 943868237 && 1651665268 == key) {
                matches = true;
            }
        }
        return matches;
    }

    @Override
    public final PsdBlock read(OffsetStream offsetStream, int i) {
        // Starts at offset 12, passing over the 4 bytes at offset 8 that the other loaders here
        // read as a length. A fixed 8 bytes are then taken.
        offsetStream.seek(12, 0);
        byte[] readBytes = Encoding.readBytes(offsetStream, 8);
        // 'brit': brightness, contrast and mean value (2-byte integers), then the Lab-only flag.
        BrightnessContrastResource resource = new BrightnessContrastResource();
        resource.setBrightness(ByteConverter.readShort(readBytes, 0));
        resource.setContrast(ByteConverter.readShort(readBytes, 2));
        resource.setMeanValue(ByteConverter.readShort(readBytes, 4));
        // Any nonzero byte at index 6 sets the flag, not only the value 1.
        resource.setLabColorOnly(readBytes[6] != 0);
        return resource;
    }
}
