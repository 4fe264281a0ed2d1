/*
 * Reads the root TIFF directory entries from raw EXIF bytes and appends them to the caller's list,
 * skipping 12 bytes when the decoded text equals the signature literal. ExifReader tries this
 * among its parsers in turn, and any RuntimeException thrown here becomes a false result so that
 * the next parser can run.
 */
package com.aspose.python.pdf.internal.imaging.internal.parsers;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.streams.BigEndianStream;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.tiffloader.TiffLoader;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.collections.ObjectList;

class EmptyPrefixExifParser implements ExifParser
{

    @Override
    public boolean parse(byte[] exifData, boolean isIntel, ObjectList<DirectoryEntry>[] result)
    {
        try
        {
            // The whole buffer is decoded, so the comparison below tests the entire content, not a
            // leading prefix.
            String signature = CodePageEncoding.getAscii().getString(exifData, 0, exifData.length);
            int offset = 0;

            // On a match, reading starts at byte 12; otherwise it starts at byte 0.
            if (StringHelper.equalsString(signature, ""))
            {
                offset = 12;
            }

            // The ImageStream view spans from offset to the end of the buffer: a 100-byte buffer
            // with offset 12 gives an 88-byte view. isIntel chooses BigEndianStream, otherwise
            // ExifStream, as the reader that TiffLoader uses.
            result[0].addRange(SystemArray.asList(isIntel
                    ? TiffLoader.readRootEntries(new BigEndianStream(new ImageStream(exifData, offset, exifData.length - offset)))
                    : TiffLoader.readRootEntries(new ExifStream(new ImageStream(exifData, offset, exifData.length - offset)))));
            return true;
        }
        catch (RuntimeException e)
        {
            // Any runtime failure, such as a bad index or an unreadable directory, is reported as
            // false instead of being thrown.
            return false;
        }
    }
}
