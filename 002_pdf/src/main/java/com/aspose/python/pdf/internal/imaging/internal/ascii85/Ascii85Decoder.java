/*
 * Decodes Ascii85 text to bytes. A string is wrapped in a CharReader and handed to decodeReader,
 * which needs the prefix to be found before it passes the body to Ascii85StreamDecoder and then
 * consumes the suffix.
 */
package com.aspose.python.pdf.internal.imaging.internal.ascii85;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.readerutils.CharReaderUtils;
import com.aspose.python.pdf.internal.imaging.internal.readers.CharReader;

public final class Ascii85Decoder {
    public static byte[] decodeString(String text) {
        // Both null and empty text raise ArgumentException rather than returning an empty array.
        if (StringHelper.isNullOrEmpty(text)) {
            throw new ArgumentException("text");
        } else {
            return decodeReader(new CharReader(text));
        }
    }

    public static byte[] decodeReader(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException("charReader");
        } else if (!CharReaderUtils.skipPrefix(charReader)) {
            // When skipPrefix reports false, the result is an empty array, not an error.
            return new byte[0];
        } else {
            byte[] decoded = Ascii85StreamDecoder.decodeStream(charReader);
            CharReaderUtils.skipSuffix(charReader);
            return decoded;
        }
    }

    private Ascii85Decoder() {
    }
}
