/*
 * Converts image resource blocks to TIFF resource entries and back. The id picks the form. The
 * reserved id 2999 stores a length-prefixed text in the block data, which becomes the entry's
 * name. Every other id keeps the block name, and its data is path data that PathRecordSerializer
 * turns into the entry value and back.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.imageresource.ImageResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.pathdata.PathRecordSerializer;
import com.aspose.python.pdf.internal.tiffresources.TiffEntry;

public final class BlockConverter
{
    public static TiffEntry toResource(ImageResourceBlock block)
    {
        if (block == null) throw new ArgumentNullException("block");
        return BlockHelper.isReserved(block.getId()) ? toTextResource(block) : toBinaryResource(block);
    }


    public static ImageResourceBlock toBlock(TiffEntry i)
    {
        if (i == null) throw new ArgumentNullException("pathResource");
        return BlockHelper.isReserved(i.getId()) ? toTextBlock(i) : toBinaryBlock(i);
    }

    private static TiffEntry toTextResource(ImageResourceBlock block)
    {
        // the first data byte holds the text length
        byte length = block.getData()[0];
        // The length byte is masked so it reads as 0..255, and decoding starts at byte 1, right
        // after it.
        String text = CodePageEncoding.getDefault().getString(block.getData(), 1, (length & 255));
        TiffEntry entry = new TiffEntry();
        entry.setId(block.getId());
        entry.setName(text);
        return entry;
    }

    private static TiffEntry toBinaryResource(ImageResourceBlock block)
    {
        TiffEntry entry = new TiffEntry();
        entry.setId(block.getId());
        entry.setName(block.getName());
        entry.setValue(PathRecordSerializer.fromBytes(block.getData()));
        return entry;
    }

    private static ImageResourceBlock toTextBlock(TiffEntry i)
    {
        // Counted with the same default code page that writes the text and later decodes it.
        final byte b = (byte)CodePageEncoding.getDefault().getByteCount(i.getName());
        // The buffer holds the text plus 6 plus sizeOf(6) bytes (TypeCode 6 is Byte: one byte).
        // The text is written at offset sizeOf(6), right after the length byte.
        byte[] data = new byte[(b & 255) + 6 + TypeChecks.sizeOf(6)];
        // For the name "abc", data[0] is 3 and the three text bytes follow; toTextResource reads
        // this byte back to know how many bytes to decode.
        data[0] = b;
        CodePageEncoding.getDefault().getBytes(i.getName(), /*startIndex*/0, (b & 255), data, TypeChecks.sizeOf(6));
        // The block name is left empty because the text lives in the data.
        return new ImageResourceBlock(i.getId(), StringHelper.EMPTY, data);
    }

    private static ImageResourceBlock toBinaryBlock(TiffEntry i)
    {
        return new ImageResourceBlock(i.getId(), i.getName(), PathRecordSerializer.toBytes(i.getValue()));
    }
}
