/*
 * Parses a Windows Metafile stream into record objects. `open` takes the stream and reads the
 * header block: any placeable and extended headers, then the 18-byte standard header. The standard
 * header's file and header sizes give the byte length of the record area. Each `readRecord` call
 * reads one 6-byte record header and the parameter bytes it declares, then builds a record object
 * chosen by the function code. The remaining byte count drops with each record until no full
 * record header fits. The getters expose the headers kept by `open`.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf2;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.bitmaps.BitBltRecord;
import com.aspose.python.pdf.internal.imaging.internal.bitmaps.DibBitBltRecord;
import com.aspose.python.pdf.internal.imaging.internal.bitmaps.DibStretchBltRecord;
import com.aspose.python.pdf.internal.imaging.internal.bitmaps.StretchBltRecord;
import com.aspose.python.pdf.internal.imaging.internal.bitmaps.StretchDibRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ArcRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ChordRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.EllipseRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ExtTextOutRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.FillRegionRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.FrameRegionRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.InvertRegionRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.LineToRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PaintRegionRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PatBltRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PieRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PolyPolygonRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.PolygonRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.PolylineRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.RectangleRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.RoundRectRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawing.TextOutRecord;
import com.aspose.python.pdf.internal.imaging.internal.escapes.EscapeRecord;
import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.pdf.internal.imaging.internal.generic.UnknownRecord;
import com.aspose.python.pdf.internal.imaging.internal.headers.ExtendedHeader;
import com.aspose.python.pdf.internal.imaging.internal.headers.LongExtendedHeader;
import com.aspose.python.pdf.internal.imaging.internal.headers.NoOpRecord;
import com.aspose.python.pdf.internal.imaging.internal.headers.PlaceableHeader;
import com.aspose.python.pdf.internal.imaging.internal.headers.RecordHeader;
import com.aspose.python.pdf.internal.imaging.internal.headers.ShortExtendedHeader;
import com.aspose.python.pdf.internal.imaging.internal.objects.CreateBrushIndirectRecord;
import com.aspose.python.pdf.internal.imaging.internal.objects.CreateFontIndirectRecord;
import com.aspose.python.pdf.internal.imaging.internal.objects.CreatePaletteRecord;
import com.aspose.python.pdf.internal.imaging.internal.objects.CreatePatternBrushRecord;
import com.aspose.python.pdf.internal.imaging.internal.objects.CreatePenIndirectRecord;
import com.aspose.python.pdf.internal.imaging.internal.objects.CreateRegionRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.DeleteObjectRecord;
import com.aspose.python.pdf.internal.imaging.internal.objects.DibCreatePatternBrushRecord;
import com.aspose.python.pdf.internal.imaging.internal.objects.SelectClipRegionRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.SelectObjectRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.RecordBase;
import com.aspose.python.pdf.internal.imaging.internal.state.ExcludeClipRectRecord;
import com.aspose.python.pdf.internal.imaging.internal.state.IntersectClipRectRecord;
import com.aspose.python.pdf.internal.imaging.internal.state.MoveToRecord;
import com.aspose.python.pdf.internal.imaging.internal.state.OffsetClipRgnRecord;
import com.aspose.python.pdf.internal.imaging.internal.state.OffsetWindowOrgRecord;
import com.aspose.python.pdf.internal.imaging.internal.state.RealizePaletteRecord;
import com.aspose.python.pdf.internal.imaging.internal.state.RestoreDcRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.SaveStateRecord;
import com.aspose.python.pdf.internal.imaging.internal.state.ScaleViewportExtRecord;
import com.aspose.python.pdf.internal.imaging.internal.state.ScaleWindowExtRecord;
import com.aspose.python.pdf.internal.imaging.internal.state.SetBkColorRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.SetBkModeRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.SetMapModeRecord;
import com.aspose.python.pdf.internal.imaging.internal.state.SetPolyFillModeRecord;
import com.aspose.python.pdf.internal.imaging.internal.state.SetRop2Record;
import com.aspose.python.pdf.internal.imaging.internal.state.SetStretchBltModeRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.SetTextAlignRecord;
import com.aspose.python.pdf.internal.imaging.internal.state.SetTextCharExtraRecord;
import com.aspose.python.pdf.internal.imaging.internal.state.SetTextColorRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.ViewportExtRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.ViewportOffsetRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.ViewportOriginRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.WindowExtentRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.WindowOriginRecord;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;

public final class WmfReader {

    /**
     * Set by `open`; every header and record read goes straight to this stream, so its position
     * follows the bytes consumed so far.
     */
    private InputStream input;
    /**
     * Number of records parsed without error; error messages use it, so a failure names the
     * zero-based index of the record that failed.
     */
    private int recordCount;
    /**
     * Records queued ahead of the stream; `readRecord` hands them out first, oldest first.
     */
    private ArrayList pendingRecords = new ArrayList();
    /**
     * Reused for every record header: a 4-byte size in 16-bit words followed by a 2-byte function
     * code.
     */
    private byte[] headerBuffer = new byte[6];

    byte[] buffer = null;
    /**
     * Bytes still expected in the record area, set by `readHeaders` and lowered by each record
     * header and its parameters.
     */
    long remainingLength = 0;

    /**
     * Stays null unless a placeable header with non-zero width and height was read.
     */
    PlaceableHeader placeableHeader;
    /**
     * Last extended header read; each one found replaces the one before.
     */
    ExtendedHeader extraHeader;
    /**
     * Header whose file and header sizes, in 16-bit words, set `remainingLength`.
     */
    RecordHeader standardHeader;

    /**
     * Until `open` runs, `remainingLength` stays 0, so `readRecord` returns null without touching
     * the null stream.
     */
    public WmfReader() {

        this.input = null;
    }

    /**
     * A null stream raises the unchecked `InvalidParameterException`, not a `MetafileException`;
     * otherwise the record count is reset and all headers are read before this returns.
     */
    public void open(InputStream collection) throws MetafileException {
        if (collection == null) {
            throw new InvalidParameterException("Stream cannot be null.");
        }
        input = collection;
        recordCount = 0;
        readHeaders();
    }

    /**
     * Probes the stream four bytes at a time for optional headers and consumes each one it
     * recognises, until the first two words match neither pattern. `headerData` carries bytes
     * already read but not yet consumed from one step to the next. `inputOffset` counts how many
     * of them the last header parser used.
     */
    private void readHeaders() throws MetafileException {
        try {
            // Starts empty so the first `readBytes` call takes all four probe bytes from the
            // stream.
            byte[] headerData = new byte[0];
            int inputOffset = 0;
            try
            {
                while (true)
                {
                    // read 4 bytes to determine  header type
                    final int headerGuideForReading = 4;
                    // Returns the unconsumed tail of `headerData` topped up from the stream to at
                    // least four bytes, so bytes left over by a previous header are probed again
                    // rather than lost.
                    headerData = readBytes(headerData, inputOffset, headerGuideForReading);
                    // The array `readBytes` returns starts at the first unconsumed byte, so the
                    // offset goes back to 0.
                    inputOffset = 0;

                    // The two signed 16-bit words at the start decide which header, if any, comes
                    // next.
                    short hdrType = ByteCodec.readShort(headerData, 0);
                    short hdrType2 = ByteCodec.readShort(headerData, 2);

                    // placeable header key 0x9AC6CDD7; kept only if its bounds are not empty
                    if (hdrType == -12841 && hdrType2 == -25914) {
                        // The 22 bytes include the four key bytes already held, so only 18 more
                        // come from the stream: with a 4-byte `headerData` at offset 0,
                        // `readBytes` sizes the result to 22, copies 4 and reads 18.
                        final int headerLength = 22;
                        headerData = readBytes(headerData, inputOffset, headerLength);
                        inputOffset = 0;

                        PlaceableHeader header = new PlaceableHeader();
                        // `readFrom` returns how many bytes it used; the next probe starts right
                        // after them.
                        inputOffset += header.readFrom(headerData, inputOffset);
                        // A placeable header with zero width or height is still consumed, but it
                        // is not kept.
                        if (header.bounds.getWidth() != 0 && header.bounds.getHeight() != 0) {
                            placeableHeader = header;
                        }
                    }
                    // extended header: 16 bytes when the second word is 0, else 8 bytes
                    else if (!(hdrType >= 0 && hdrType <= 2 && hdrType2 == 9) && hdrType > 0 && hdrType <= 8) {
                        ExtendedHeader extHeader;

                        if (hdrType2 == 0) {
                            final int headerLength = 16;
                            headerData = readBytes(headerData, inputOffset, headerLength);
                            extHeader = new LongExtendedHeader();
                        }
                        else {
                            final int headerLength = 8;
                            headerData = readBytes(headerData, inputOffset, headerLength);
                            extHeader = new ShortExtendedHeader();
                        }
                        inputOffset = 0;
                        inputOffset += extHeader.readFrom(headerData, inputOffset);
                        // A later extended header overwrites an earlier one.
                        extraHeader = extHeader;
                    }
                    else {
                        // Neither pattern matched, so the probed bytes stay in `headerData` as the
                        // start of the standard header.
                        break;
                    }
                }
            }
            catch (MetafileException ex) {
            }

            // A `MetafileException` from a header parser ends the probe silently, and reading goes
            // on with the standard header from the current offset. The standard header takes 18
            // bytes from the unconsumed tail of `headerData`, topped up from the stream.
            RecordHeader stdHeader = new RecordHeader();
            inputOffset += stdHeader.readFrom(readBytes(headerData, inputOffset, 18), 0);
            standardHeader = stdHeader;

            // The sizes are in 16-bit words, so the difference is doubled to get bytes: a file
            // size of 1000 words and a header size of 9 give (1000 - 9) * 2 = 1982 bytes of
            // records.
            remainingLength = standardHeader.getFileSize() - standardHeader.getHeaderSize();
            remainingLength = remainingLength * 2;
        }
        catch (IOException ex) {
            // Only stream errors reach here; they are wrapped with their cause kept.
            throw new MetafileException("IOException occured during metafile reading", ex);
        }
    }

    /**
     * Returns the bytes of `bytes` from `inputOffset` on, followed by enough stream bytes to make
     * `size` in all. If the tail already holds `size` or more bytes, the whole tail is returned
     * and the stream is not read, because `size - j` is then zero or negative and `readFully`
     * ignores that. Example: a 22-byte array at offset 20 with size 4 copies 2 bytes and reads 2.
     */
    private byte[] readBytes(byte[] bytes, int inputOffset, int size) throws IOException {
        if (bytes.length - inputOffset >= size) {
            byte[] result = new byte[bytes.length - inputOffset];
            int j = 0;
            while (inputOffset < bytes.length) {
                result[j++] = bytes[inputOffset++];
            }
            readFully(result, j, size - j);
            return result;
        }
        else {
            byte[] result = new byte[size];
            int currentOffset = bytes.length - inputOffset;
            // A negative tail means a parser reported using more bytes than the array held. The
            // excess is skipped on the stream to keep it aligned, and the copy loop below then
            // copies nothing. Example: offset 24 in a 22-byte array skips 2 bytes and reads all
            // `size` bytes fresh.
            if (currentOffset < 0)
                this.input.skip(-currentOffset);
            int j = 0;
            while (inputOffset < bytes.length) {
                result[j++] = bytes[inputOffset++];
            }

            readFully(result, j, size - j);
            return result;
        }
    }

    /**
     * Fills `buffer` from `offset` with `bytesToRead1` bytes, looping because `InputStream.read`
     * may return fewer bytes than asked. A count of zero or less reads nothing, and end of stream
     * before the buffer is filled throws `IOException`.
     */
    private void readFully(byte[] buffer, int offset, int bytesToRead1)
            throws IOException {
        // `bytesToRead` is the end index, not a count.
        int bytesToRead = bytesToRead1 + offset;
        if (bytesToRead1 > 0) {
            while (offset < bytesToRead) {
                int n = input.read(buffer, offset,
                        bytesToRead - offset);
                if (n < 0) {
                    throw new IOException("Unexpected end of file.");
                }
                offset += n;
            }
        }
    }

    /**
     * Sizes up to 8192 get one exact array. Larger sizes are read in 8192-byte chunks into a
     * growing `ByteArrayOutputStream`, so memory grows with the bytes actually present. A size
     * declared larger than the stream then fails at end of file instead of first allocating the
     * whole amount. Example: 20000 bytes arrive as 8192, 8192 and 3616.
     */
    private byte[] readParameters(int size) throws IOException {
        final int chunkSize = 8192;
        if (size <= chunkSize) {
            byte[] data = new byte[size];
            readFully(data, 0, size);
            return data;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = size;
        while (remaining > 0) {
            int n = Math.min(chunkSize, remaining);
            readFully(chunk, 0, n);
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Returns queued records first, then the next record from the stream, or null when the record
     * area or the stream ends. It is synchronized so concurrent callers cannot interleave the
     * header and parameter reads of one record.
     */
    public synchronized RecordBase readRecord() throws MetafileException {
        if (!pendingRecords.isEmpty()) {
            RecordBase result = (RecordBase) pendingRecords
                    .get(0);
            pendingRecords.remove(0);
            return result;
        }
        RecordBase result = null;

        // Reading stops once fewer than 6 bytes, one record header, remain; the check below covers
        // 4 and 5.
        if (remainingLength <= 3) {
            // EOF
            return null;
        }

        try {
            if (remainingLength < 6) {
                return null;
            }

            int count = 0;
            // Reads until the 6-byte buffer is full or the stream ends. Once the buffer is full,
            // the zero-length read returns 0, which ends the loop.
            for (; ; ) {
                int n = input.read(headerBuffer,
                        count, headerBuffer.length - count);
                if (n > 0) {
                    count += n;
                }
                else {
                    break;
                }
            }

            // The deduction is taken even when fewer than 6 bytes arrived, since those cases end
            // reading below.
            remainingLength -= 6;

            // Fewer than 4 bytes is treated as a clean end of stream. A header cut off after 4 or
            // 5 bytes is an error.
            if (count < 4) {
                return null;
            }

            if (count != 6) {
                throw new MetafileException("Unexpected end of file.");
            }
            // The size counts 16-bit words, including the 3-word header itself; a size of 0 ends
            // reading.
            int recordSize = ByteCodec.readInt(headerBuffer, 0);
            if (recordSize == 0) {
                return null;
            }
            short functionCode = ByteCodec.readShort(headerBuffer, 4);
            // The arithmetic is done in long so a huge size cannot overflow int. Example: size 5
            // gives 10 - 6 = 4 parameter bytes, size 3 gives 0, and size 1, 2 or any negative
            // value goes below zero and is rejected.
            long parameterLength = ((long) recordSize * 2) - 6;
            if (parameterLength < 0 || parameterLength > Integer.MAX_VALUE) {
                throw new MetafileException("File broken.");
            }
            int parameterSize = (int) parameterLength;

            // All parameter bytes are read before parsing, so the stream lands on the next record
            // even if the parser uses fewer of them.
            byte[] data = readParameters(parameterSize);

            remainingLength -= parameterSize;
            // Each known function code maps to one record class, and that class's `readFrom`
            // parses the parameters; the codes are compared as signed shorts.
            switch (functionCode) {
                case 0:
                    result = new NoOpRecord();
                    break;
                case 30:
                    result = new SaveStateRecord();
                    break;
                case 53:
                    result = new RealizePaletteRecord();
                    break;
                case 247:
                    result = new CreatePaletteRecord();
                    break;
                case 258:
                    result = new SetBkModeRecord();
                    break;
                case 259:
                    result = new SetMapModeRecord();
                    break;
                case 260:
                    result = new SetRop2Record();
                    break;
                case 262:
                    result = new SetPolyFillModeRecord();
                    break;
                case 263:
                    result = new SetStretchBltModeRecord();
                    break;
                case 264:
                    result = new SetTextCharExtraRecord();
                    break;
                case 295:
                    result = new RestoreDcRecord();
                    break;
                case 298:
                    result = new InvertRegionRecord();
                    break;
                case 299:
                    result = new PaintRegionRecord();
                    break;
                case 300:
                    result = new SelectClipRegionRecord();
                    break;
                case 301:
                    result = new SelectObjectRecord();
                    break;
                case 302:
                    result = new SetTextAlignRecord();
                    break;
                case 322:
                    result = new DibCreatePatternBrushRecord();
                    break;
                case 496:
                    result = new DeleteObjectRecord();
                    break;
                case 505:
                    result = new CreatePatternBrushRecord();
                    break;
                case 513:
                    result = new SetBkColorRecord();
                    break;
                case 521:
                    result = new SetTextColorRecord();
                    break;
                case 523:
                    result = new WindowOriginRecord();
                    break;
                case 524:
                    result = new WindowExtentRecord();
                    break;
                case 525:
                    result = new ViewportOriginRecord();
                    break;
                case 526:
                    result = new ViewportExtRecord();
                    break;
                case 527:
                    result = new OffsetWindowOrgRecord();
                    break;
                case 529:
                    result = new ViewportOffsetRecord();
                    break;
                case 531:
                    result = new LineToRecord();
                    break;
                case 532:
                    result = new MoveToRecord();
                    break;
                case 544:
                    result = new OffsetClipRgnRecord();
                    break;
                case 552:
                    result = new FillRegionRecord();
                    break;
                case 762:
                    result = new CreatePenIndirectRecord();
                    break;
                case 763:
                    result = new CreateFontIndirectRecord();
                    break;
                case 764:
                    result = new CreateBrushIndirectRecord();
                    break;
                case 804:
                    result = new PolygonRecord();
                    break;
                case 805:
                    result = new PolylineRecord();
                    break;
                case 1040:
                    result = new ScaleWindowExtRecord();
                    break;
                case 1042:
                    result = new ScaleViewportExtRecord();
                    break;
                case 1045:
                    result = new ExcludeClipRectRecord();
                    break;
                case 1046:
                    result = new IntersectClipRectRecord();
                    break;
                case 1048:
                    result = new EllipseRecord();
                    break;
                case 1051:
                    result = new RectangleRecord();
                    break;
                case 1065:
                    result = new FrameRegionRecord();
                    break;
                case 1313:
                    result = new TextOutRecord();
                    break;
                case 1336:
                    result = new PolyPolygonRecord();
                    break;
                case 1564:
                    result = new RoundRectRecord();
                    break;
                case 1565:
                    result = new PatBltRecord();
                    break;
                case 1574:
                    result = new EscapeRecord();
                    break;
                case 1791:
                    result = new CreateRegionRecord();
                    break;
                case 2071:
                    result = new ArcRecord();
                    break;
                case 2074:
                    result = new PieRecord();
                    break;
                case 2096:
                    result = new ChordRecord();
                    break;
                case 2338:
                    result = new BitBltRecord();
                    break;
                case 2368:
                    result = new DibBitBltRecord();
                    break;
                case 2610:
                    result = new ExtTextOutRecord();
                    break;
                case 2851:
                    result = new StretchBltRecord();
                    break;
                case 2881:
                    result = new DibStretchBltRecord();
                    break;
                case 3907:
                    result = new StretchDibRecord();
                    break;

                default:
                    // An unrecognised code still yields a record carrying the code and parameters,
                    // so reading continues past it.
                    result = new UnknownRecord(functionCode);
                    break;
            }
            result.readFrom(data, 0, data.length);
            // Counted only after `readFrom` succeeds, so a failure reports the zero-based index of
            // the failing record.
            recordCount++;
        }
        catch (IOException ex) {
            // Stream errors, parser `MetafileException`s and out-of-range indexes from a parser
            // reading past short data are all rewrapped with the record number, cause kept.
            throw new MetafileException(
                    "Error reading Wmf record number " + recordCount, ex);
        }
        catch (MetafileException ex) {

            throw new MetafileException(
                    "Error reading Wmf record number " + recordCount, ex);
        }
        catch (IndexOutOfBoundsException ex) {
            throw new MetafileException(
                    "Error reading Wmf record number " + recordCount, ex);
        }

        return result;
    }

    /**
     * Null when no placeable header was found or its bounds were empty.
     */
    public PlaceableHeader getPlaceableHeader() {
        return placeableHeader;
    }

    /**
     * Null when no extended header was found.
     */
    public ExtendedHeader getExtraHeader() {
        return extraHeader;
    }

    /**
     * Null until `open` has read the headers.
     */
    public RecordHeader getStandardHeader() {
        return standardHeader;
    }
}
