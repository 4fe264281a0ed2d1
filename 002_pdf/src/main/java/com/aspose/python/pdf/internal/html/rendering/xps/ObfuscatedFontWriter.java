/*
 * Turns an EmbeddedFont into a PackagePart. The font is saved to memory, its first 32 bytes are
 * XORed with key bytes parsed from the part's file name, and the result is written into a new part
 * with a fixed content type.
 */
package com.aspose.python.pdf.internal.html.rendering.xps;

import com.aspose.python.pdf.internal.units.ByteConverter;
import com.aspose.python.pdf.internal.font4.EmbeddedFont;
import com.aspose.python.pdf.internal.imaging.internal.opc.PackagePart;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;

public class ObfuscatedFontWriter {
    public static PackagePart createFontPart(EmbeddedFont font, String partName, boolean skipObfuscation) {
        byte[] fontData;
        MemoryStream output = new MemoryStream();

        try {
            // The flag is inverted before it reaches save, and the XOR in buildPackage runs either
            // way.
            font.save(output, true, !skipObfuscation);
            fontData = ByteConverter.toByteArray(output);
        } finally {
            if (output != null) {
                output.dispose();
            }

        }

        return buildPackage(fontData, partName);
    }

    private static PackagePart buildPackage(byte[] data, String partName) {
        // The XOR changes the array in place and then returns that same array.
        data = obfuscateFont(data, partName);
        PackagePart part = new PackagePart(partName, "application/vnd.ms-package.obfuscated-opentype");
        part.getStream().write(data, 0, data.length);
        return part;
    }

    // XORs the first 32 bytes with the GUID key bytes taken in reverse order.
    private static byte[] obfuscateFont(byte[] data, String partName) {
        byte[] key = deriveKeyBytes(partName);

        // Data shorter than 32 bytes throws. With a 16-byte key, i = 0 uses key[15], i = 15 uses
        // key[0], and i = 16 wraps back to key[15].
        for (int i = 0; i < 32; ++i) {
            int index = key.length - i % key.length - 1;
            data[i] = (byte) (data[i] & 255 ^ key[index] & 255);
        }

        return data;
    }

    private static byte[] deriveKeyBytes(String partName) {
        String name = Path2.getFileName(partName);
        Guid guid = new Guid(name);
        return ByteConverter.toBytes(guid);
    }
}
