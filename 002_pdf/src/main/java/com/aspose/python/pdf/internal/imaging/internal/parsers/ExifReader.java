/*
 * Turns raw EXIF bytes into TIFF directory entries by trying a fixed, ordered list of ExifParser
 * strategies, each assuming a different header before the TIFF data. The list is built once in the
 * static initializer and shared by every call. parse hands each strategy the same output list
 * through a one-element array and stops at the first strategy that reports success.
 */
package com.aspose.python.pdf.internal.imaging.internal.parsers;

import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class ExifReader
{

    /**
     * Built once and only read afterwards; its order is the order in which parse tries the
     * strategies.
     */
    private static ObjectList<ExifParser> parsers;

    static
    {
        ExifReader.parsers = new ObjectList<ExifParser>();
        // Order decides which layout wins: this parser reads from byte 0 with no header check, so
        // the later parsers run only when its read throws.
        ExifReader.parsers.addItem(new PlainExifParser());
        ExifReader.parsers.addItem(new PrefixedExifParser());
        ExifReader.parsers.addItem(new OffsetExifParser());
        ExifReader.parsers.addItem(new SignatureExifParser());
        ExifReader.parsers.addItem(new EmptyPrefixExifParser());
        ExifReader.parsers.addItem(new ShortPrefixExifParser());
        ExifReader.parsers.addItem(new ExifOnlyParser());
    }

    /**
     * isIntel is passed unchanged to every parser, and each parser decides which stream reader it
     * implies.
     */
    public static DirectoryEntry[] parse(byte[] exifData, boolean isIntel)
    {
        ObjectList<DirectoryEntry> result = new ObjectList<DirectoryEntry>();
        // Returns the entries of the first parser that succeeds
        for (ExifParser parser : ExifReader.parsers)
        {
            // The one-element array is an out parameter; reading results[0] back picks up a list
            // the parser may have put in its place.
            ObjectList[] results = new ObjectList[1];
            results[0] = result;
            boolean parsed = parser.parse(exifData, isIntel, results);
            result = (ObjectList<DirectoryEntry>) results[0];
            if (parsed)
            {
                // Failed parsers threw before addRange ran, so the list holds only the entries of
                // the parser that succeeded.
                return result.toArray(new DirectoryEntry[0]);
            }
        }
        // Null, not an empty array, means every parser failed, so callers need to handle null.
        return null;
    }
}
