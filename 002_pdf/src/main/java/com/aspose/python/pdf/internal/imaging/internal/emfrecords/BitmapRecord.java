/*
 * Parses a fixed-layout header record into a HeaderRecord and can write one back out. decode hands
 * the work to readBitmap, which reads every field, picks a wider result type when the record has
 * room for colour masks and profile values, loads the optional two-byte-per-character description,
 * and then moves the reader to the record's end. tryReadBitmap walks the same layout but checks
 * two fixed values and keeps only the signature and the description length and offset. encode
 * writes fields in the order readBitmap reads them, so the two must change together.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.records.HeaderRecord;
import com.aspose.python.pdf.internal.emfdata.ExtendedBitmapData;
import com.aspose.python.pdf.internal.emfdata.ExtendedBitmapDataV5;
import com.aspose.python.pdf.internal.header.EmfHeader;
import com.aspose.python.pdf.internal.emfobjects.ColorMasks;
import com.aspose.python.pdf.internal.emfobjects.ProfileInfo;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class BitmapRecord extends SizedHandler {
    /**
     * blocks[0] is replaced only when readBitmap succeeds; a null result leaves the slot untouched
     * and returns false.
     */
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        final HeaderRecord result = readBitmap(blocks[0], reader);
        if (result != null) {
            blocks[0] = result;
            return true;
        }
        
        return false;
    }
    
    /**
     * Expects the reader to sit 8 bytes past the record's start, since recEnd below subtracts 8,
     * with block.getSize() counting those 8 bytes. Returns null when the record is too short, and
     * logs and returns null when a RuntimeException escapes the reads.
     */
    public static HeaderRecord readBitmap(ImageBlock block, BinaryReader reader) {
        try
        {
            // 88 is the 8 bytes before the reader plus the 80 bytes of fixed fields below: two
            // 16-byte rectangles, seven 4-byte values, two 2-byte values and two 8-byte sizes.
            if (block.getSize() < 44 + 44)
            {
                return null;
            }
    
            // dataOffset starts as the record size and drops to the description offset only when
            // the description fits; it then decides which optional field groups are read.
            int dataOffset = block.getSize();
            // Absolute stream position just past this record, e.g. position 1008 with size 120
            // gives 1000 + 120 = 1120.
            long recEnd = reader.getBaseStream().getPosition() - 8 + block.getSize();
            
            HeaderRecord result = new HeaderRecord(block);
            // Read bounds
            Rectangle2 rect = new Rectangle2();
            rect.setLeft(reader.readInt32());
            rect.setTop(reader.readInt32());
            rect.setRight(reader.readInt32());
            rect.setBottom(reader.readInt32());
    
            // Read frame
            Rectangle2 frame = new Rectangle2();
            frame.setLeft(reader.readInt32());
            frame.setTop(reader.readInt32());
            frame.setRight(reader.readInt32());
            frame.setBottom(reader.readInt32());
    
            EmfHeader header = new EmfHeader();
            header.setBounds(rect);
            header.setFrame(frame);
            header.setSignature(reader.readInt32());
            header.setVersion(reader.readInt32());
            header.setBytes(reader.readInt32());
            header.setRecordCount(reader.readInt32());
            header.setHandles(reader.readInt16());
            header.setReserved(reader.readInt16());
            header.setDescriptionLength(reader.readInt32());
            header.setDescriptionOffset(reader.readInt32());
            header.setPaletteEntryCount(reader.readInt32());
            header.setDevice(new Size2(reader.readInt32(), reader.readInt32()));
            header.setMillimeters(new Size2(reader.readInt32(), reader.readInt32()));
            
            // Each description character takes two bytes. With size 200, offset 108 and length 40,
            // 108 + 80 = 188 fits and dataOffset becomes 108; with length 50, 208 does not fit and
            // dataOffset stays 200.
            if (header.getDescriptionOffset() >= 88 && 
                header.getDescriptionOffset() + header.getDescriptionLength() * 2 <= block.getSize())
            {
                // Data offset is enough and data fits into the record
                dataOffset = header.getDescriptionOffset();
            }
    
            // 100 is 88 plus three 4-byte masks, and 108 adds two 4-byte profile values; in both
            // examples above the version 5 branch runs. result is wrapped in a new object rather
            // than filled in, so its runtime type records which groups were read, and encode's
            // casts depend on that.
            if (dataOffset >= 100)
            {
                // Version 4 fields
                result = new ExtendedBitmapData(result);
                TypeChecks.cast(result, ExtendedBitmapData.class).getColorMasks().setRedMask(reader.readInt32());
                TypeChecks.cast(result, ExtendedBitmapData.class).getColorMasks().setGreenMask(reader.readInt32());
                TypeChecks.cast(result, ExtendedBitmapData.class).getColorMasks().setBlueMask(reader.readInt32());
                
                if (dataOffset >= 108)
                {
                    // Version 5 fields
                    result = new ExtendedBitmapDataV5((ExtendedBitmapData)result);
                    TypeChecks.cast(result, ExtendedBitmapDataV5.class).getProfileInfo().setProfileData(reader.readInt32());
                    TypeChecks.cast(result, ExtendedBitmapDataV5.class).getProfileInfo().setProfileSize(reader.readInt32());
                }
    
                // The description is only read when dataOffset is at least 100. recEnd minus size
                // is the record's first byte, and descriptionOffset counts from there.
                if (header.getDescriptionLength() > 0)
                {
                    // Seek to the offset (origin 0: from the beginning)
                    reader.getBaseStream().seek((recEnd - block.getSize()) + header.getDescriptionOffset(), 0);
                    byte[] bytes = reader.readBytes(header.getDescriptionLength() * 2);
                    result.setDescription(com.aspose.python.pdf.internal.encoding.CodePageEncoding.getUnicode().getString(bytes));
                }
            }
            
            // Any bytes the parser does not model are skipped, so the next record starts at
            // recEnd.
            int posDiff = (int)(recEnd - reader.getBaseStream().getPosition());
            if (posDiff > 0)
            {
                // origin 1: relative to the current position
                reader.getBaseStream().seek(posDiff, 1);
            }
            else if (posDiff < 0)
            {
                // Reading past recEnd means the fields overran the declared size; this throws
                // rather than returning a partly read header.
                throw new ArgumentException("Readed more bytes than the record size.");
            }
            
            result.setHeader(header);
            return result;
        }
        catch (RuntimeException ex)
        {
            Preconditions.log(StringHelper.concat(new String[]{TypeChecks.typeOf(HeaderRecord.class).getName(), " Exception: ", ex.getMessage()}));
        }
    
        return null;
    }
    
    /**
     * Walks readBitmap's layout with relative skips and returns null, never throwing out, for
     * short records, an unexpected signature or next value, or a read that ends past recEnd. The
     * result is never wrapped in the extended types.
     */
    public static HeaderRecord tryReadBitmap(ImageBlock block, BinaryReader reader) {
        try
        {
            if (block.getSize() < 44 + 44)
            {
                return null;
            }
    
            int dataOffset = block.getSize();
            final ByteStream stream = reader.getBaseStream();
            long recEnd = stream.getPosition() - 8 + block.getSize();
            
            HeaderRecord result = new HeaderRecord(block);
            /* Skip bounds and frame data as not needed */
            // 32 bytes (4 * 4 (Bounds) + 4 * 4 (Frame))
    
            EmfHeader header = new EmfHeader();
            // Seek origin 0 is the beginning, 1 is the current position
            stream.seek(32, 1);
            header.setSignature(reader.readInt32());
            if (header.getSignature() != 0x464D4520)
            {
                return null;
            }
            
            // This 4-byte value is compared but not stored.
            if (reader.readInt32() != 0x10000)
            {
                return null;
            }
            
            // 12 bytes cover the byte-count and record-count fields (4 each) plus handles and
            // reserved (2 each).
            stream.seek(12, 1);    /* skip two 32-bit fields, handles and reserved */
            header.setDescriptionLength(reader.readInt32());
            header.setDescriptionOffset(reader.readInt32());
            // 20 bytes cover the palette count (4) plus the device and millimetre pairs (8 each),
            // leaving the reader at byte 88 of the record.
            stream.seek(5 * 4, 1); /* skip palette entries, device and millimeters */
            if (header.getDescriptionOffset() >= 88 &&
                header.getDescriptionOffset() + header.getDescriptionLength() * 2 <= block.getSize())
            {
                // Data offset is enough and data fits into the record
                dataOffset = header.getDescriptionOffset();
            }
    
            if (dataOffset >= 100)
            {
                // Version 4 fields
                stream.seek(3 * 4, 1);     /* skip red, green, blue mask */
                
                if (dataOffset >= 108)
                {
                    // Version 5 fields
                    stream.seek(2 * 4, 1);     /* skip profile data and size */
                }
    
                // Moves to the description's end instead of reading it.
                if (header.getDescriptionLength() > 0)
                {
                    // Seek to the offset
                    stream.seek(recEnd - block.getSize() + header.getDescriptionOffset(), 0);
                    stream.seek(header.getDescriptionLength() * 2L, 1);
                }
            }
    
            // Remaining bytes are not skipped here, so on success the stream may be left before
            // recEnd.
            long posDiff = (int)(recEnd - stream.getPosition());
            if (posDiff < 0)
            {
                return null;
            }
            
            result.setHeader(header);
            return result;
        }
        catch (RuntimeException ex)
        {
            Preconditions.log(StringHelper.concat(new String[]{TypeChecks.typeOf(BitmapRecord.class).getName(), ".TryRead throw exception: ", ex.getMessage()}));
        }
    
        return null;
    }
    
    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
    {
        // Writes only the header fields, not the 8 bytes that come before them, with widths
        // matching readBitmap, including the two 16-bit values.
        final HeaderRecord bmp = TypeChecks.cast(block, HeaderRecord.class);
        final EmfHeader header = bmp.getHeader();
        final Rectangle2 bounds = header.getBounds();
        writer.writeInt32(bounds.getLeft());
        writer.writeInt32(bounds.getTop());
        writer.writeInt32(bounds.getRight());
        writer.writeInt32(bounds.getBottom());

        final Rectangle2 frame = header.getFrame();
        writer.writeInt32(frame.getLeft());
        writer.writeInt32(frame.getTop());
        writer.writeInt32(frame.getRight());
        writer.writeInt32(frame.getBottom());

        writer.writeInt32(header.getSignature());
        writer.writeInt32(header.getVersion());
        writer.writeInt32(header.getBytes());
        writer.writeInt32(header.getRecordCount());
        writer.writeInt16(header.getHandles());
        writer.writeInt16(header.getReserved());

        writer.writeInt32(header.getDescriptionLength());
        writer.writeInt32(header.getDescriptionOffset());
        writer.writeInt32(header.getPaletteEntryCount());
        writer.writeInt32(header.getDevice().getWidth());
        writer.writeInt32(header.getDevice().getHeight());
        writer.writeInt32(header.getMillimeters().getWidth());
        writer.writeInt32(header.getMillimeters().getHeight());

        // version 4
        final ExtendedBitmapData ebmp = TypeChecks.cast(bmp, ExtendedBitmapData.class);
        // Masks and description are written only when this cast gives a non-null result, and
        // profile values only when the second cast does too.
        if (ebmp != null)
        {
            final ColorMasks cmasks = ebmp.getColorMasks();
            writer.writeInt32(cmasks.getRedMask());
            writer.writeInt32(cmasks.getGreenMask());
            writer.writeInt32(cmasks.getBlueMask());

            // version 5
            final ExtendedBitmapDataV5 ebmpv5 = TypeChecks.cast(ebmp, ExtendedBitmapDataV5.class);
            if (ebmpv5 != null)
            {
                final ProfileInfo profile = ebmpv5.getProfileInfo();
                writer.writeInt32(profile.getProfileData());
                writer.writeInt32(profile.getProfileSize());
            }

            // The description bytes follow straight after the last field written above.
            if (header.getDescriptionLength() > 0)
            {
                writer.write(com.aspose.python.pdf.internal.encoding.CodePageEncoding
                    .getUnicode().getBytes(bmp.getDescription()));
            }
        }
    }
}
