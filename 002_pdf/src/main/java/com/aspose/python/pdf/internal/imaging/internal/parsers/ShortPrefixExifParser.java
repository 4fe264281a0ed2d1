/*
 * Picks a start position from how prefixMatcher classifies the ASCII text of the EXIF bytes, then
 * appends the root TIFF entries read from there to result[0]. Result 0 gives offset 6; result 1
 * gives offset 10 when the first 8 bytes, decoded as UTF-8, equal the signature literal, and 0
 * otherwise. Any other result, or any runtime failure, returns false without adding entries.
 */
package com.aspose.python.pdf.internal.imaging.internal.parsers;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.streams.BigEndianStream;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.tiffloader.TiffLoader;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;
import com.aspose.python.pdf.internal.imaging.internal.keywords.KeywordTable;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.collections.ObjectList;

class ShortPrefixExifParser implements ExifParser
{

    /**
     * Static and final, so every call shares a single matcher built when the class is initialized.
     */
    private static final KeywordTable prefixMatcher = new KeywordTable("", "");

    @Override
    public boolean parse(byte[] exifData, boolean isIntel, ObjectList<DirectoryEntry>[] result)
    {
        try
        {
            String signature = CodePageEncoding.getAscii().getString(exifData, 0, exifData.length);
            int offset = 0;

            // The match result is an index: 0 and 1 choose a layout, and any other value is
            // rejected.
            switch (ShortPrefixExifParser.prefixMatcher.match(signature))
            {
                // Reading starts at byte 6.
                case 0:
                {
                    offset = 6;
                    break;
                }
                // The second candidate needs an extra check on the first 8 bytes before its offset
                // is used.
                case 1:
                {
                    // Only bytes 0 to 7 are decoded here, as UTF-8 rather than ASCII; if they do
                    // not match, offset stays 0 and the read starts at the beginning.
                    if ("".equals(CodePageEncoding.getUtf8().getString(exifData, 0, 8)))
                    {
                        offset = 10;
                    }
                    break;
                }
                // Returns false before any read is attempted, so result[0] stays unchanged.
                default:
                {
                    return false;
                }
            }

            // With offset 10, a 64-byte buffer gives a 54-byte view; isIntel picks
            // BigEndianStream, otherwise ExifStream.
            result[0].addRange(SystemArray.asList(isIntel
                    ? TiffLoader.readRootEntries(new BigEndianStream(new ImageStream(exifData, offset, exifData.length - offset)))
                    : TiffLoader.readRootEntries(new ExifStream(new ImageStream(exifData, offset, exifData.length - offset)))));
            return true;
        }
        catch (RuntimeException e)
        {
            // Runtime failures during decoding or reading are reported as false.
            return false;
        }
    }
}
