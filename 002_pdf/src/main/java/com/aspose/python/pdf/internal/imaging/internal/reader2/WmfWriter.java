/*
 * Serializes metafile content into an OffsetStream. setMetafile writes the header and resets the
 * running largest-record size. Each writeRecord appends one record with a size prefix that is
 * patched in afterwards, and patchHeader goes back to fill in the file size, object count and
 * largest record size. The calls must therefore come in that order. writeBitmap takes the records
 * from either the in-memory content list or a reader over the source stream. When TextLayout
 * succeeds, it also appends records that draw laid-out text, produced by buildRecords.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.layout.TextLayout;
import com.aspose.python.pdf.internal.imaging.internal.metafile4.PlaceableHeader;
import com.aspose.python.pdf.internal.imaging.internal.render5.OperationRegistry;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ObjectSerializer;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.emf.ContentList;
import com.aspose.python.pdf.internal.records.LayerInfo;
import com.aspose.python.pdf.internal.metafileobjects.LogPen;
import com.aspose.python.pdf.internal.metafileobjects.LogFont;
import com.aspose.python.pdf.internal.wmfimage.ImageContext;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.CreateBrushIndirectOperation;
import com.aspose.python.pdf.internal.wmf.CreateFontIndirectOperation;
import com.aspose.python.pdf.internal.wmf.ReadOnlyElement;
import com.aspose.python.pdf.internal.wmf.CreatePenIndirectOperation;
import com.aspose.python.pdf.internal.wmf.EofOperation;
import com.aspose.python.pdf.internal.wmf.RectangleOperation;
import com.aspose.python.pdf.internal.wmf.SelectObjectOperation;
import com.aspose.python.pdf.internal.wmf.SetBkColorOperation;
import com.aspose.python.pdf.internal.wmf.SetBkModeOperation;
import com.aspose.python.pdf.internal.wmf.SetMapModeOperation;
import com.aspose.python.pdf.internal.wmf.SetTextAlignOperation;
import com.aspose.python.pdf.internal.wmf.SetTextColorOperation;
import com.aspose.python.pdf.internal.wmf.SetWindowExtOperation;
import com.aspose.python.pdf.internal.wmf.SetWindowOrgOperation;
import com.aspose.python.pdf.internal.wmf.TextOutOperation;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.path.PathHelper;

public class WmfWriter
{
    /**
     * Destination stream. writeRecord and patchHeader move its position backwards to patch values,
     * and writeRecord returns it to the end.
     */
    private final OffsetStream stream;
    /**
     * Header set by setMetafile; patchHeader reads it to pick the field offsets.
     */
    private PlaceableHeader metafile;
    /**
     * Largest record size, in 16-bit words, seen since the last setMetafile.
     */
    private long maxRecordSize;

    public WmfWriter(OffsetStream stream)
    {
        this.stream = stream;
    }

    public OffsetStream getStream()
    {
        return this.stream;
    }

    public void writeShort(short value)
    {
        // Little-endian: low byte first.
        byte[] buffer = new byte[2];
        buffer[0] = (byte)(value & 0xFF);
        buffer[1] = (byte)((value >> 8) & 0xFF);
        this.stream.write(buffer, 0, buffer.length);
    }

    public void writeWord(int value)
    {
        // Only the low 16 bits are kept. For example, 0x12345 is written as 45 23.
        byte[] buffer = new byte[2];
        buffer[0] = (byte)(value & 0xFF);
        buffer[1] = (byte)((value >> 8) & 0xFF);
        this.stream.write(buffer, 0, buffer.length);
    }

    public void writeInt32(int value)
    {
        // Four bytes, little-endian.
        byte[] bytes = new byte[4];
        bytes[0] = (byte)(value & 0xFF);
        bytes[1] = (byte)((value >> 8) & 0xFF);
        bytes[2] = (byte)((value >> 16) & 0xFF);
        bytes[3] = (byte)((value >> 24) & 0xFF);
        this.stream.write(bytes, 0, bytes.length);
    }

    public void writeInt32Array(int[] values)
    {
        for(int item : values)
        {
            this.writeInt32(item);
        }

    }

    public void writeInt16Array(short[] values)
    {
        // All values go into one buffer and one stream write, two bytes each, low byte first.
        byte[] buffer = new byte[values.length * 2];
        int index = 0;

        for(short value : values)
        {
            buffer[index++] = (byte)(value & 255);
            buffer[index++] = (byte)(value >> 8 & 255);
        }

        this.stream.write(buffer, 0, buffer.length);
    }

    public void writeRectangle(Rectangle2 rectangle)
    {
        // Each coordinate is truncated to 16 bits and written in the order left, top, right,
        // bottom.
        short[] arr = new short[4];
        arr[0] = (short)rectangle.getX();
        arr[1] = (short)rectangle.getY();
        arr[2] = (short)rectangle.getRight();
        arr[3] = (short)rectangle.getBottom();
        this.writeInt16Array(arr);
    }

    public void writeLong(long v)
    {
        // Only the low 32 bits of v are written, little-endian. The record size prefix and the
        // header's 32-bit fields use this method.
        byte[] bytes = new byte[4];
        bytes[0] = (byte)((int)(v & 0xFFL));
        bytes[1] = (byte)((int)(v >> 8 & 0xFFL));
        bytes[2] = (byte)((int)(v >> 16 & 0xFFL));
        bytes[3] = (byte)((int)(v >> 24 & 0xFFL));
        this.stream.write(bytes, 0, bytes.length);
    }

    public void writeByte(byte data)
    {
        this.stream.write(new byte[] { data }, 0, 1);
    }

    public void writeBytes(byte[] data)
    {
        this.stream.write(data, 0, data.length);
    }

    public void writePointYX(Point2 point)
    {
        // Y is written before X, the reverse of writePoint.
        this.writeShort((short)point.getY());
        this.writeShort((short)point.getX());
    }

    public void writePoint(Point2 point)
    {
        this.writeShort((short)point.getX());
        this.writeShort((short)point.getY());
    }

    public void writePoints(Point2[] points)
    {
        // Coordinates are flattened as x0, y0, x1, y1 and so on, then written in one call.
        short[] ret = new short[points.length * 2];
        int index = 0;

        for(Point2 point : points)
        {
            ret[index++] = (short)point.getX();
            ret[index++] = (short)point.getY();
        }

        this.writeInt16Array(ret);
    }

    public void writeRectangleReversed(Rectangle2 rectangle)
    {
        // Order is bottom, right, top, left, the reverse of writeRectangle.
        short[] arr = new short[4];
        arr[0] = (short)rectangle.getBottom();
        arr[1] = (short)rectangle.getRight();
        arr[2] = (short)rectangle.getY();
        arr[3] = (short)rectangle.getX();
        this.writeInt16Array(arr);
    }

    public void writeInt24(int value)
    {
        byte[] buffer = new byte[4];
        // Most significant byte first, then a zero byte. For example, 0x112233 becomes 11 22 33
        // 00.
        buffer[0] = (byte)(value >> 16);
        buffer[1] = (byte)(value >> 8);
        buffer[2] = (byte)value;
        buffer[3] = 0;
        this.writeBytes(buffer);
    }

    public void writeInt24WithByte(int value, byte data)
    {
        byte[] buffer = new byte[4];
        buffer[0] = (byte)(value >> 16);
        buffer[1] = (byte)(value >> 8);
        buffer[2] = (byte)value;
        // Same layout as writeInt24, but the caller supplies the fourth byte.
        buffer[3] = data;
        this.writeBytes(buffer);
    }

    public void writeStringPadded(String value, byte padByte)
    {
        // Text is encoded with code page 1250 and no terminator is added. An odd byte count gets
        // one padByte, so "abc" takes 4 bytes.
        byte[] buffer = CodePageEncoding.getEncoding(1250).getBytes(value);
        this.stream.write(buffer, 0, buffer.length);
        if(buffer.length % 2 != 0)
        {
            this.stream.writeByte(padByte);
        }

    }

    public void writeString(String value)
    {
        // Same as writeStringPadded with a zero pad byte, keeping the output on a 16-bit boundary.
        byte[] buffer = CodePageEncoding.getEncoding(1250).getBytes(value);
        this.stream.write(buffer, 0, buffer.length);
        if(buffer.length % 2 != 0)
        {
            this.stream.writeByte((byte)0);
        }

    }

    public void writeUnicodeString(String value)
    {
        byte[] buffer = CodePageEncoding.getUnicode().getBytes(value);
        this.stream.write(buffer, 0, buffer.length);
        // A single zero byte follows the encoded text, and no alignment padding is added.
        this.stream.writeByte((byte)0);
    }

    public void writeMetaHeader(PlaceableHeader metafile)
    {
        if(metafile.isValidated())
        {
            // placeable header: key, handle, bounds, inch, reserved, checksum
            metafile.getMetrics().setChecksum((int)metafile.getMetrics().computeChecksum());
            this.writeLong(-1698247209L);
            this.writeShort((short) metafile.getMetrics().getHandle());
            this.writeRectangle(metafile.getMetrics().getBounds());
            this.writeShort((short) metafile.getMetrics().getInch());
            this.writeInt32(metafile.getMetrics().getReserved());
            this.writeShort((short) metafile.getMetrics().getChecksum());
        }

        // Standard header fields take 2+2+2+4+2+4+2 = 18 bytes. The placeable part takes 22 bytes,
        // which puts the file-size field at offset 28, or at 6 without the placeable part.
        this.writeShort(metafile.getFileType());
        this.writeShort(metafile.getMediaType());
        this.writeShort(metafile.getUnitsPerInch());
        this.writeLong(metafile.getFileSize());
        this.writeWord(metafile.getFlags());
        this.writeLong(metafile.getOffset());
        this.writeShort(metafile.getReserved());
    }

    public void setMetafile(PlaceableHeader metafile)
    {
        // Must be called before any writeRecord, since patchHeader depends on the header stored
        // here and on maxRecordSize starting at zero.
        this.metafile = metafile;
        this.writeMetaHeader(metafile);
        this.maxRecordSize = 0L;
    }

    public void writeRecord(ObjectSerializer serializer, Element2 record)
    {
        long pos = this.stream.getPosition();
        // A 4-byte placeholder for the size, patched once the body length is known.
        this.writeLong(0L);
        this.writeWord(OperationRegistry.getTypeCode(record));
        serializer.write(record, this);
        long size = this.stream.getPosition() - pos;
        // Odd lengths get a zero byte so every record covers whole 16-bit words. For example, 4 +
        // 2 + a 7-byte body = 13 bytes, padded to 14, stored as 7.
        if(size % 2L != 0L)
        {
            this.stream.writeByte((byte)0);
            ++size;
        }

        // record size is stored in 16-bit words
        size /= 2L;
        this.maxRecordSize = Math.max(size, this.maxRecordSize);
        // The stored size is written over the placeholder, then the position moves to the stream
        // end. Records are therefore always appended after the last byte written.
        this.stream.setPosition(pos);
        this.writeLong(size);
        this.stream.setPosition(this.stream.getLength());
    }

    // Fills in the file size, the object count and the largest record size once all records are written.
    void patchHeader(int maxRecordsCount)
    {
        // The whole stream length is taken as the file length.
        long pos = this.stream.getLength();
        this.stream.setPosition(this.metafile.isValidated()?28L:6L);
        // File size is stored in words, minus the 11 words of the placeable part when present. For
        // example, 1022 bytes with a placeable header gives 511 - 11 = 500.
        this.writeLong(pos / 2L - (this.metafile.isValidated()?11:0));
        // A zero count with a positive flags value leaves the word written by writeMetaHeader in
        // place by skipping over it.
        if(maxRecordsCount == 0 && maxRecordsCount < this.metafile.getFlags())
        {
            this.stream.seek(2L, 1);
        }
        else
        {
            this.writeWord(maxRecordsCount);
        }

        // Written right after the count, at the field following it in the header.
        this.writeLong(this.maxRecordSize);
    }

    public void writeBitmap(ImageContext data)
    {
        // Cached data is written from its content list. Otherwise the source stream is read under
        // the container's sync root, so that no other reader moves it meanwhile.
        if(data.isCached())
        {
            this.writeCachedBitmap(data);
        }
        else
        {
            synchronized(data.getDataStreamContainer().getSyncRoot())
            {
                this.writeUncachedBitmap(data);
            }
        }
    }

    void writeCachedBitmap(ImageContext data)
    {
        ContentList content = data.getContent();
        // The content list is changed in place so that it ends with an EofOperation.
        if(content.isEmpty() || !(content.get(content.size() - 1) instanceof EofOperation))
        {
            data.getContent().addItem(new EofOperation());
        }

        this.setMetafile(data.getHeader());
        Element2[] records = buildRecords(data);
        int maxRecordsCount = 0;
        if(records == null)
        {
            // No generated text records: every content record is written, including the final
            // EofOperation.
            for(Object entry : content)
            {
                Element2 record = (Element2)entry;
                this.writeRecord(ConverterFactory.createConverter(record), record);
            }

            maxRecordsCount = PathHelper.getIndexCount(data.getContent().getList());
        }
        else
        {
            PathHelper.Context context1 = new PathHelper.Context();
            int indexShift = 0;

            int pixIndex = -1;
            // Stops before the last element, which is the EofOperation ensured above. The
            // generated list supplies its own terminator.
            for (int count = content.size() - 1; indexShift < count; ++indexShift)
            {
                Element2 record = (Element2)content.get(indexShift);
                // One remapping context is shared by the source records and the generated ones, so
                // the generated records continue from the state the source left.
                PathHelper.remapSegments(record, context1);
                this.writeRecord(ConverterFactory.createConverter(record), record);
            }

            for(Element2 element : records)
            {
                PathHelper.remapSegments(element, context1);
                // Each select record is given the index of the most recent ReadOnlyElement in
                // the generated list. The index is -1 if none came before it.
                if(element instanceof ReadOnlyElement)
                {
                    pixIndex = ((ReadOnlyElement)element).getId();
                }
                else if(element instanceof SelectObjectOperation)
                {
                    ((SelectObjectOperation)element).setValue(pixIndex);
                }

                this.writeRecord(ConverterFactory.createConverter(element), element);
            }

            // The count comes from the generated records alone in this branch.
            maxRecordsCount = PathHelper.getArrayIndexCount(records);
        }

        this.patchHeader(maxRecordsCount);
    }

    void writeUncachedBitmap(ImageContext data)
    {
        this.setMetafile(data.getHeader());
        WmfImageReader reader = new WmfImageReader(data.getDataStreamContainer().getBaseStream());
        // Marks the current source position so resetToStart can restore it after all records are
        // read.
        reader.markStart();
        Element2[] records = buildRecords(data);
        int maxRecordsCount = 0;
        int indexShift = -1;
        if(records == null)
        {
            int element = 0;

            while(true)
            {
                if(reader.getEndOfRecords())
                {
                    // Count is the highest ReadOnlyElement id plus one. For example, ids up to 4
                    // give 5, and a file with none still gives 1.
                    maxRecordsCount = element + 1;
                    break;
                }

                Element2 record = reader.readNextObject();
                // Null results from the reader are skipped and not written.
                if(record != null)
                {
                    this.writeRecord(ConverterFactory.createConverter(record), record);
                    ReadOnlyElement historyRecord = TypeChecks.tryCast(record, ReadOnlyElement.class);
                    if(historyRecord != null && historyRecord.getId() > element)
                    {
                        element = historyRecord.getId();
                    }
                }
            }
        }
        else
        {
            PathHelper.Context context = new PathHelper.Context();

            while(!reader.getEndOfRecords())
            {
                Element2 record = reader.readNextObject();
                // The source EofOperation is dropped, so the terminator comes from the generated
                // list.
                if(record != null && !(record instanceof EofOperation))
                {
                    PathHelper.remapSegments(record, context);
                    this.writeRecord(ConverterFactory.createConverter(record), record);
                }
            }

            for(Element2 element : records)
            {
                PathHelper.remapSegments(element, context);
                if(element instanceof ReadOnlyElement)
                {
                    // Same selection rule as in writeCachedBitmap: each select record takes the id
                    // of the latest ReadOnlyElement before it, or -1.
                    indexShift = ((ReadOnlyElement)element).getId();
                }
                else if(element instanceof SelectObjectOperation)
                {
                    ((SelectObjectOperation)element).setValue(indexShift);
                }

                this.writeRecord(ConverterFactory.createConverter(element), element);
            }

            maxRecordsCount = PathHelper.getArrayIndexCount(records);
        }

        // Restores the source stream to the marked start before the header is patched.
        reader.resetToStart();
        this.patchHeader(maxRecordsCount);
    }

    private static Element2[] buildRecords(ImageContext data)
    {
        int bottomBound = 0;
        int rightBound = 0;
        SizeF pictureSize = new SizeF();
        // One-element arrays receive tryLayout's outputs and are unpacked right after the call.
        String[][] lines = new String[1][];
        int[] width = new int[1];
        int[] height = new int[1];
        Font2[] font = new Font2[1];
        SizeF[] textSize = new SizeF[]{pictureSize};
        FloatPoint[][] lineOffsets = new FloatPoint[1][];
        Color2[] textFaceColor = new Color2[1];
        Color2[] textColor = new Color2[1];
        boolean canBeDrawn = TextLayout.tryLayout(new SizeF(data.getWidth(), data.getHeight()), data, new Color2(data.getBackgroundColor().toArgb()), lines, width, height, font, textSize, lineOffsets, textFaceColor, textColor);
        String[] lines1 = lines[0];
        int width1 = width[0];
        int height1 = height[0];
        Font2 font1 = font[0];
        // Whatever size tryLayout placed in textSize is copied into pictureSize, and the font
        // height below is taken from it.
        textSize[0].copyTo(pictureSize);
        FloatPoint[] offsets = lineOffsets[0];
        Color2 textFaceColor1 = textFaceColor[0];
        Color2 textColor1 = textColor[0];
        // Null tells the callers to write only the source records and to take the object count
        // from them.
        if(!canBeDrawn)
        {
            return null;
        }
        else
        {
            ObjectList<Element2> recordList = new ObjectList<Element2>();
            SetMapModeOperation setMapMode = new SetMapModeOperation();
            setMapMode.setValue(8);
            recordList.add(setMapMode);
            recordList.add(new SetWindowOrgOperation());
            SetWindowExtOperation setWindowExt = new SetWindowExtOperation();
            // Window extent comes from the header's width and height, not from the layout size.
            setWindowExt.setPoint(new Point2(data.getHeader().getWidth(), data.getHeader().getHeight()));
            recordList.add(setWindowExt);
            SetBkColorOperation setBkColor = new SetBkColorOperation();
            // Background color, brush and pen all use the layout's textColor, and the text itself
            // uses textFaceColor.
            setBkColor.setColor(textColor1.toArgb());
            recordList.addItem(setBkColor);
            SetBkModeOperation setBkMode = new SetBkModeOperation();
            setBkMode.setMode((short)1);
            recordList.addItem(setBkMode);
            CreateBrushIndirectOperation createBrush = new CreateBrushIndirectOperation();
            // Brush, pen and font are created with ids 0, 1 and 2, each followed by a select
            // record. The callers later overwrite those select values.
            createBrush.setId(0);
            createBrush.setBrush(new LayerInfo());
            createBrush.getBrush().setColor(textColor1.toArgb());
            createBrush.getBrush().setStyle(0);
            createBrush.getBrush().setOrigin(new Point2(0, 0));
            recordList.addItem(createBrush);
            SelectObjectOperation selectBrush = new SelectObjectOperation();
            selectBrush.setValue(0);
            recordList.addItem(selectBrush);
            CreatePenIndirectOperation createPen = new CreatePenIndirectOperation();
            createPen.setId(1);
            createPen.setPen(new LogPen());
            createPen.getPen().setColor(textColor1.toArgb());
            createPen.getPen().setPenStyle(0);
            recordList.addItem(createPen);
            SelectObjectOperation selectObject = new SelectObjectOperation();
            selectObject.setValue(1);
            recordList.addItem(selectObject);
            CreateFontIndirectOperation createFont = new CreateFontIndirectOperation();
            createFont.setId(2);
            createFont.setFont(new LogFont());
            createFont.getFont().setFaceName(font1.getName());
            createFont.getFont().setHeight(TypeChecks.toInt(pictureSize.getHeight()));
            recordList.addItem(createFont);
            selectObject = new SelectObjectOperation();
            selectObject.setValue(2);
            recordList.addItem(selectObject);
            RectangleOperation rectangle = new RectangleOperation();
            // Rectangle size is the text extent plus the font size, rounded by adding 0.5 before
            // truncation. For example, a width of 100 with font size 12 gives 112.
            rectangle.setRectangle(new Rectangle2(0, 0, (int)(width1 + font1.getSize() + 0.5F), (int)(height1 + font1.getSize() + 0.5F)));
            recordList.addItem(rectangle);
            SetTextAlignOperation setTextAlign = new SetTextAlignOperation();
            setTextAlign.setAlignment(24);
            recordList.add(setTextAlign);
            SetTextColorOperation setTextColor = new SetTextColorOperation();
            setTextColor.setColor(textFaceColor1.toArgb());
            recordList.addItem(setTextColor);

            // One text record per laid-out line, placed at the matching offset. The offsets array
            // must be at least as long as the lines array.
            for(int i = 0; i < lines1.length; ++i)
            {
                TextOutOperation textOut = new TextOutOperation();
                textOut.text(lines1[i]);
                textOut.position(new Point2(TypeChecks.toInt(offsets[i].getX()), TypeChecks.toInt(offsets[i].getY())));
                recordList.addItem(textOut);
            }

            // The generated list always ends with its own EofOperation, because the callers drop
            // the source terminator when these records are used.
            recordList.addItem(new EofOperation());
            return recordList.toArray(new Element2[0]);
        }
    }
}
