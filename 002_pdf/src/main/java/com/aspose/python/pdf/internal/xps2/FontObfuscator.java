package com.aspose.python.pdf.internal.xps2;

import com.aspose.python.pdf.internal.font3.GlyphReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.opc.Part;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;

public class FontObfuscator
{
    public static Part writeFontPart(GlyphReader glyphReader, String fontPartName, boolean useMicrosoftRestrictions)
    {
        MemoryStream tempStream = new MemoryStream();

        byte[] bytes;
        try
        {
            glyphReader.save(tempStream, true, !useMicrosoftRestrictions);
            bytes = AttributeMatcher.readAllBytes(tempStream);
        }
        finally
        {
            // The stream is disposed even if save or readAllBytes throws, so a failed
            // serialization does not leak the buffer.
            if (tempStream != null)
            {
                tempStream.dispose();
            }

        }

        return createFontPart(bytes, fontPartName);
    }

    private static Part createFontPart(byte[] fontData, String fontPartName)
    {
        // The array is changed in place and returned as is. The font must be at least 32 bytes
        // long, or the loop throws ArrayIndexOutOfBoundsException.
        fontData = obfuscateFont(fontData, fontPartName);
        Part part = new Part(fontPartName, "application/vnd.ms-package.obfuscated-opentype");
        part.getStream().write(fontData, 0, fontData.length);
        return part;
    }

    // XORs the first 32 bytes of the font with the GUID bytes taken in reverse order.
    private static byte[] obfuscateFont(byte[] fontData, String fontPartName)
    {
        byte[] bytes = getGuidBytes(fontPartName);

        for (int index = 0; index < 32; ++index)
        {
            // With a 16-byte GUID key, font byte 0 uses key byte 15 and byte 15 uses key byte 0.
            // Byte 16 wraps back to key byte 15, so the key is applied twice over the 32 bytes.
            int guidIndex = bytes.length - index % bytes.length - 1;
            fontData[index] ^= bytes[guidIndex];
        }

        return fontData;
    }

    private static byte[] getGuidBytes(String fontPartName)
    {
        String name = Path2.getFileNameWithoutExtension(fontPartName);
        return AttributeMatcher.toBytes(new Guid(name));
    }
}
