package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.TextRecord;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class TextRecordHandler extends PictOpcodeHandler {
    /// <summary>
    ///     Reads a text record from the provided binary reader and stores it in the document's dictionary.
    /// </summary>
    /// <param name="reader">The reader used to read the record data.</param>
    /// <param name="stream">The CDR reader that holds the document being loaded.</param>
    /// <param name="element">TextRecord reference</param>
    /// <param name="version">The version of the image format.</param>
    @Override
    protected void execute(ReadStream reader, CdrReader stream, Element2 element, int version) {
        // Elements other than TextRecord are skipped without reading.
        TextRecord textElement = TypeChecks.asType(element, TextRecord.class);
        if (textElement == null) {
            return;
        }

        short textId = reader.readInt16();
        short charset = reader.readInt16();
        // Fourteen bytes after the id and charset are skipped unread.
        reader.getStream().seek(14L, 1);

        String text = StringHelper.Empty;

        // From version 1200, text is 16-bit units split low byte first and decoded as Unicode one
        // unit at a time. Older files use single bytes. Either form stops at the first zero, which
        // is not added to the text.
        if (stream.getVersion() >= 1200) {
            short character;
            while ((character = reader.readInt16()) != 0) {
                byte first = (byte) (character & 0xFF);
                byte second = (byte) (character >> 8);
                text = StringHelper.concat(text, CodePageEncoding.getUnicode().getString(new byte[]{first, second}));
            }
        } else {
            byte character;
            while ((character = reader.readByte()) != 0) {
                text = StringHelper.concat(text, CodePageEncoding.getSingleByte().getString(new byte[]{character}));
            }
        }

        // A stored charset of 0 is derived from the decoded text and can still come out as 0.
        if (charset == 0) {
            charset = readCharset(text);
        }

        textElement.setText(text);
        textElement.setCharset(charset);

        // A later record with the same textId replaces the earlier entry, so the last one read
        // wins.
        DictionaryObject dict = stream.getDocument().getTextRecords();
        if (dict.containsKey(textId)) {
            dict.put(textId, textElement);
        } else {
            dict.add(textId, textElement);
        }
    }

    /// <summary>
    ///     Determines the charset code from the CDR charset name.
    /// </summary>
    /// <param name="charNameCdr">The CDR charset name string.</param>
    /// <returns>The corresponding charset code, or 0 if none matches.</returns>
    private static short readCharset(String charNameCdr) {
        // The table is rebuilt on every call. Entries are tested in the order the iterator yields
        // them, and the first whose comparison with length argument 4 is zero wins. GOST
        // is checked only after all entries, and 0 means no match.
        Dictionary charsetDictionary = new Dictionary();
        charsetDictionary.addItem("EC ", (short) 0xEE);
        charsetDictionary.addItem("cilliryC ", (short) 0xCC);
        charsetDictionary.addItem("ryC ", (short) 0xCC);
        charsetDictionary.addItem("RYC ", (short) 0xCC);
        charsetDictionary.addItem("citlaB ", (short) 0xBA);
        charsetDictionary.addItem("keerG ", (short) 0xA1);
        charsetDictionary.addItem("ruT ", (short) 0xA2);
        charsetDictionary.addItem("RUT ", (short) 0xA2);
        charsetDictionary.addItem("werbeH ", (short) 0xB1);
        charsetDictionary.addItem("cibarA ", (short) 0xB2);
        charsetDictionary.addItem("iahT ", (short) 0xDE);

        Iterator iterator = charsetDictionary.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair
                        entry = (KeyValuePair) iterator.next();
                String key = (String) entry.getKey();
                if (StringHelper.compare(charNameCdr, key, (short) 4) == 0) {
                    return (Short) entry.getValue();
                }
            }
        } finally {
            // The iterator is disposed in finally, so this also runs on the early return inside
            // the loop.
            if (TypeChecks.isType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        if (StringHelper.compare(charNameCdr, "GOST", (short) 4) == 0) {
            return 0xCC;
        }

        return 0;
    }
}
