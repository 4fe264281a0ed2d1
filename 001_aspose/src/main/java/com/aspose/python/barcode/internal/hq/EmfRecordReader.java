/*
 * Turns a stream of binary records into Chunk objects, one per readRecord call. Each record starts
 * with a type and a total size, both read as four bytes least significant first by readDword; the
 * size minus 8 is the payload length, which is checked against maxRecordSize and then filled by
 * readFully. The type number picks a freshly created record class, unlisted numbers become a
 * ByteBlock, and writeBytes hands the payload to that object for parsing. setStream must be called
 * before the first read, and any Exception raised while reading or parsing leaves readRecord as a
 * BarcodeRuntimeException that carries it as the cause.
 */
package com.aspose.python.barcode.internal.hq;

import com.aspose.python.barcode.internal.commands2.ClearCommand;
import com.aspose.python.barcode.internal.commands2.EndCommand;
import com.aspose.python.barcode.internal.commands2.FillCommand;
import com.aspose.python.barcode.internal.commands2.NopCommand;
import com.aspose.python.barcode.internal.commands2.RestoreCommand;
import com.aspose.python.barcode.internal.commands2.SaveCommand;
import com.aspose.python.barcode.internal.comments.CommentRecord;
import com.aspose.python.barcode.internal.drawrecords.BitmapBltRecord;
import com.aspose.python.barcode.internal.drawrecords.BitmapStretchRecord;
import com.aspose.python.barcode.internal.drawrecords.CornerImageRecord;
import com.aspose.python.barcode.internal.drawrecords.DualImageRecord;
import com.aspose.python.barcode.internal.drawrecords.FillRecord;
import com.aspose.python.barcode.internal.drawrecords.TransformBitmapRecord;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.headers.HeaderRecord;
import com.aspose.python.barcode.internal.headers.PaletteRecord;
import com.aspose.python.barcode.internal.ia.BitmapRecord;
import com.aspose.python.barcode.internal.ia.DataRecord;
import com.aspose.python.barcode.internal.ia.ReferenceRecord;
import com.aspose.python.barcode.internal.objects.ColorListRecord;
import com.aspose.python.barcode.internal.objects.IntIndexRecord;
import com.aspose.python.barcode.internal.objects.IntPairRecord;
import com.aspose.python.barcode.internal.objects.IntValueRecord;
import com.aspose.python.barcode.internal.raw.ByteBlock;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.records6.ClearRecord;
import com.aspose.python.barcode.internal.records6.StateModeRecord;
import com.aspose.python.barcode.internal.records6.WindowOriginRecord;
import com.aspose.python.barcode.internal.shapes.ArcChordShape;
import com.aspose.python.barcode.internal.shapes.ArcFillShape;
import com.aspose.python.barcode.internal.shapes.ArcOpenShape;
import com.aspose.python.barcode.internal.shapes.ArcPieShape;
import com.aspose.python.barcode.internal.shapes.ClosePathRecord;
import com.aspose.python.barcode.internal.shapes.ColorPointRecord;
import com.aspose.python.barcode.internal.shapes.ColorRecord;
import com.aspose.python.barcode.internal.shapes.CompactPathRecord;
import com.aspose.python.barcode.internal.shapes.EllipseShape;
import com.aspose.python.barcode.internal.shapes.EndPathRecord;
import com.aspose.python.barcode.internal.shapes.FillRectRecord;
import com.aspose.python.barcode.internal.shapes.FilledPolygonRecord;
import com.aspose.python.barcode.internal.shapes.ImageBitmapRecord;
import com.aspose.python.barcode.internal.shapes.ImageMaskRecord;
import com.aspose.python.barcode.internal.shapes.PolyBezierFillRecord;
import com.aspose.python.barcode.internal.shapes.PolyBezierRecord;
import com.aspose.python.barcode.internal.shapes.PolyBezierSegmentRecord;
import com.aspose.python.barcode.internal.shapes.PolyPolygonRecord;
import com.aspose.python.barcode.internal.shapes.PolyPolylineRecord;
import com.aspose.python.barcode.internal.shapes.PolygonMeshRecord;
import com.aspose.python.barcode.internal.shapes.PolygonOutlineRecord;
import com.aspose.python.barcode.internal.shapes.PolygonRecord;
import com.aspose.python.barcode.internal.shapes.PolygonRecord2;
import com.aspose.python.barcode.internal.shapes.PolygonSegmentRecord;
import com.aspose.python.barcode.internal.shapes.PolylineRecord;
import com.aspose.python.barcode.internal.shapes.PolylineRecord2;
import com.aspose.python.barcode.internal.shapes.PolylineSegmentRecord;
import com.aspose.python.barcode.internal.shapes.PolylineToRecord;
import com.aspose.python.barcode.internal.shapes.RectRecord;
import com.aspose.python.barcode.internal.shapes.RegionFrameRecord;
import com.aspose.python.barcode.internal.shapes.RegionRecord2;
import com.aspose.python.barcode.internal.shapes.RoundRectRecord;
import com.aspose.python.barcode.internal.shapes.StrokedAreaRecord;
import com.aspose.python.barcode.internal.state2.AnchorRecord;
import com.aspose.python.barcode.internal.state2.ColorFillRecord;
import com.aspose.python.barcode.internal.state2.ColorOption;
import com.aspose.python.barcode.internal.state2.DimensionOption;
import com.aspose.python.barcode.internal.state2.FlagRecord;
import com.aspose.python.barcode.internal.state2.FontRecord;
import com.aspose.python.barcode.internal.state2.FrameRecord;
import com.aspose.python.barcode.internal.state2.MarkerRecord;
import com.aspose.python.barcode.internal.state2.MetricsRecord;
import com.aspose.python.barcode.internal.state2.ModeRecord;
import com.aspose.python.barcode.internal.state2.OffsetRecord;
import com.aspose.python.barcode.internal.state2.OpacityRecord;
import com.aspose.python.barcode.internal.state2.PositionRecord;
import com.aspose.python.barcode.internal.state2.RotationRecord;
import com.aspose.python.barcode.internal.state2.ScaleRecord;
import com.aspose.python.barcode.internal.state2.SettingsRecord;
import com.aspose.python.barcode.internal.state2.SizeRecord;
import com.aspose.python.barcode.internal.state2.SpacingRecord;
import com.aspose.python.barcode.internal.state2.ToggleRecord;
import com.aspose.python.barcode.internal.state2.ValueRecord;
import com.aspose.python.barcode.internal.state2.WidthRecord;
import com.aspose.python.barcode.internal.transforms.TransformOption;
import com.aspose.python.barcode.internal.transforms.TransformRecord;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class EmfRecordReader {

    /**
     * Upper limit in bytes on a record's payload, meaning its size field minus 8; it defaults to
     * 65536 and can be changed through setMaxRecordSize.
     */
    int maxRecordSize;
    private InputStream stream;
    private int position;
    private List<Chunk> pending; //Represents a queue of chunks to be returned

    /**
     * Starts without a stream, so a readRecord before setStream fails on the null stream inside
     * the try and comes out wrapped.
     */
    public EmfRecordReader() {
        pending = new ArrayList<Chunk>();
        stream = null;
        position = 0;
        maxRecordSize = 65536;
    }

    /**
     * Set the stream to read the metafile records from.
     *
     * @param stream the {@link java.io.InputStream} to read from
     */
    public void setStream(InputStream stream) throws BarcodeRuntimeException {
        // Null is rejected with java.security's unchecked InvalidParameterException; replacing the
        // stream later keeps any chunks still queued.
        if (stream == null) {
            throw new InvalidParameterException("stream cannot be null");
        } else {
            this.stream = stream;
        }
    }

    /**
     * Returns one parsed record per call, and a queued chunk is served before the stream is
     * touched; I/O errors, a short payload and parsing failures all leave through the catch at the
     * end.
     */
    public Chunk readRecord() throws BarcodeRuntimeException {
        //Queued chunks are returned before anything new is read from the stream
        if (!pending.isEmpty()) {
            //Read from pending chunks
            Chunk chunk = pending.get(0);
            // Taking index 0 each time keeps first-in, first-out order.
            pending.remove(0);
            return chunk; //Return first available record
        }
        try {
            //Read the record type
            int type = readDword();
            //Calculate the data length as size - 8 (size of DWORD + size of type)
            int length = readDword() - 8;
            // Example: a size field of 8 gives an empty payload, a size below 8 makes the length
            // negative and is rejected, and with the default limit 65544 is the largest size
            // accepted.
            if (length < 0 || length > maxRecordSize) {
                //Limit the size of a single record
                throw new BarcodeRuntimeException("Error reading file.");
            }
            //Create a buffer an fill it with data
            byte[] buffer = new byte[length];
            // A short read means the stream ended inside the payload; the record is abandoned
            // instead of being parsed from a partly filled buffer.
            if (readFully(buffer) < length) {
                // This IOException is caught below and rethrown wrapped in a
                // BarcodeRuntimeException.
                throw new IOException("Unexpected end of stream");
            }

            //Creates a record of certain type
            Chunk chunk = null;
            // Every call creates a new record object for its type number; numbers without a case,
            // such as 69, 99 to 103, 116 or anything above 118, and negative numbers from a top
            // byte of 0x80 or more, reach the default branch.
            switch (type) {
                case 1:
                    chunk = new HeaderRecord();
                    break;
                case 2:
                    chunk = new PolygonRecord2();
                    break;
                case 3:
                    chunk = new PolygonRecord();
                    break;
                case 4:
                    chunk = new PolygonSegmentRecord();
                    break;
                case 5:
                    chunk = new PolygonOutlineRecord();
                    break;
                case 6:
                    chunk = new PolyBezierSegmentRecord();
                    break;
                case 7:
                    chunk = new PolylineRecord();
                    break;
                case 8:
                    chunk = new PolyBezierRecord();
                    break;
                case 9:
                    chunk = new SizeRecord();
                    break;
                case 10:
                    chunk = new OffsetRecord();
                    break;
                case 11:
                    chunk = new DimensionOption();
                    break;
                case 12:
                    // Fully qualified because the shapes package has its own PointRecord, used for
                    // type 54; the two are distinct classes.
                    chunk = new com.aspose.python.barcode.internal.state2.PointRecord();
                    break;
                case 13:
                    chunk = new AnchorRecord();
                    break;
                case 14:
                    // Type 14 is the one type that is routed through the pending queue after it
                    // parses.
                    chunk = new PaletteRecord();
                    break;
                case 15:
                    chunk = new ColorRecord();
                    break;
                case 16:
                    chunk = new OpacityRecord();
                    break;
                case 17:
                    chunk = new WidthRecord();
                    break;
                case 18:
                    // Fully qualified because the records6 IndexRecord, used for type 67, shares
                    // this simple name.
                    chunk = new com.aspose.python.barcode.internal.state2.IndexRecord();
                    break;
                case 19:
                    chunk = new RotationRecord();
                    break;
                case 20:
                    chunk = new SpacingRecord();
                    break;
                case 21:
                    chunk = new ToggleRecord();
                    break;
                case 22:
                    chunk = new ModeRecord();
                    break;
                case 23:
                    chunk = new MetricsRecord();
                    break;
                case 24:
                    chunk = new ColorOption();
                    break;
                case 25:
                    chunk = new ColorFillRecord();
                    break;
                case 26:
                    chunk = new WindowOriginRecord();
                    break;
                case 27:
                    chunk = new PositionRecord();
                    break;
                case 28:
                    chunk = new ClearRecord();
                    break;
                case 29:
                    chunk = new StateModeRecord();
                    break;
                case 30:
                    // Types 30 and 31 use two different BoundsRecord classes, from records6 and
                    // state2, so both are written with their packages.
                    chunk = new com.aspose.python.barcode.internal.records6.BoundsRecord();
                    break;
                case 31:
                    chunk = new com.aspose.python.barcode.internal.state2.BoundsRecord();
                    break;
                case 32:
                    // The state2 RegionRecord; type 97 uses the shapes RegionRecord of the same
                    // simple name.
                    chunk = new com.aspose.python.barcode.internal.state2.RegionRecord();
                    break;
                case 33:
                    // The state2 ArcRecord; type 41 uses the shapes ArcRecord of the same simple
                    // name.
                    chunk = new com.aspose.python.barcode.internal.state2.ArcRecord();
                    break;
                case 34:
                    chunk = new ValueRecord();
                    break;
                case 35:
                    chunk = new TransformOption();
                    break;
                case 36:
                    chunk = new TransformRecord();
                    break;
                case 37:
                    chunk = new IntIndexRecord();
                    break;
                case 38:
                    // The ia PenRecord; type 75 uses the records6 PenRecord of the same simple
                    // name.
                    chunk = new com.aspose.python.barcode.internal.ia.PenRecord();
                    break;
                case 39:
                    chunk = new ReferenceRecord();
                    break;
                case 40:
                    // The objects IntRecord; type 74 uses the shapes IntRecord of the same simple
                    // name.
                    chunk = new com.aspose.python.barcode.internal.objects.IntRecord();
                    break;
                case 41:
                    // The shapes ArcRecord, distinct from the state2 ArcRecord used for type 33.
                    chunk = new com.aspose.python.barcode.internal.shapes.ArcRecord();
                    break;
                case 42:
                    chunk = new EllipseShape();
                    break;
                case 43:
                    chunk = new FillRectRecord();
                    break;
                case 44:
                    chunk = new RoundRectRecord();
                    break;
                case 45:
                    chunk = new ArcFillShape();
                    break;
                case 46:
                    chunk = new ArcPieShape();
                    break;
                case 47:
                    chunk = new ArcOpenShape();
                    break;
                case 48:
                    chunk = new IntValueRecord();
                    break;
                case 49:
                    // The ia TextRecord; type 98 uses the state2 TextRecord of the same simple
                    // name.
                    chunk = new com.aspose.python.barcode.internal.ia.TextRecord();
                    break;
                case 50:
                    chunk = new ColorListRecord();
                    break;
                case 51:
                    chunk = new IntPairRecord();
                    break;
                case 52:
                    chunk = new MarkerRecord();
                    break;
                case 53:
                    chunk = new ColorPointRecord();
                    break;
                case 54:
                    // The shapes PointRecord, distinct from the state2 PointRecord used for type
                    // 12.
                    chunk = new com.aspose.python.barcode.internal.shapes.PointRecord();
                    break;
                case 55:
                    chunk = new ArcChordShape();
                    break;
                case 56:
                    // The shapes PathRecord; type 93 uses the ia PathRecord of the same simple
                    // name.
                    chunk = new com.aspose.python.barcode.internal.shapes.PathRecord();
                    break;
                case 57:
                    chunk = new FlagRecord();
                    break;
                case 58:
                    chunk = new ScaleRecord();
                    break;
                case 59:
                    chunk = new ClearCommand();
                    break;
                case 60:
                    chunk = new RestoreCommand();
                    break;
                case 61:
                    chunk = new SaveCommand();
                    break;
                case 62:
                    chunk = new RectRecord();
                    break;
                case 63:
                    chunk = new EndPathRecord();
                    break;
                case 64:
                    chunk = new ClosePathRecord();
                    break;
                case 65:
                    chunk = new FillCommand();
                    break;
                case 66:
                    chunk = new NopCommand();
                    break;
                case 67:
                    // The records6 IndexRecord, distinct from the state2 IndexRecord used for type
                    // 18.
                    chunk = new com.aspose.python.barcode.internal.records6.IndexRecord();
                    break;
                case 68:
                    chunk = new EndCommand();
                    break;
                // There is no case for 69, so that type falls to the default ByteBlock.
                case 70:
                    chunk = new CommentRecord();
                    break;
                case 71:
                    chunk = new RegionRecord2();
                    break;
                case 72:
                    chunk = new StrokedAreaRecord();
                    break;
                case 73:
                    chunk = new FrameRecord();
                    break;
                case 74:
                    // The shapes IntRecord, distinct from the objects IntRecord used for type 40.
                    chunk = new com.aspose.python.barcode.internal.shapes.IntRecord();
                    break;
                case 75:
                    // The records6 PenRecord, distinct from the ia PenRecord used for type 38.
                    chunk = new com.aspose.python.barcode.internal.records6.PenRecord();
                    break;
                case 76:
                    chunk = new FillRecord();
                    break;
                case 77:
                    chunk = new BitmapBltRecord();
                    break;
                case 78:
                    chunk = new DualImageRecord();
                    break;
                case 79:
                    chunk = new CornerImageRecord();
                    break;
                case 80:
                    chunk = new TransformBitmapRecord();
                    break;
                case 81:
                    chunk = new BitmapStretchRecord();
                    break;
                case 82:
                    chunk = new DataRecord();
                    break;
                case 83:
                    chunk = new ImageMaskRecord();
                    break;
                case 84:
                    chunk = new ImageBitmapRecord();
                    break;
                case 85:
                    chunk = new PolylineRecord2();
                    break;
                case 86:
                    chunk = new PolylineToRecord();
                    break;
                case 87:
                    chunk = new PolylineSegmentRecord();
                    break;
                case 88:
                    chunk = new FilledPolygonRecord();
                    break;
                case 89:
                    chunk = new PolyBezierFillRecord();
                    break;
                case 90:
                    chunk = new PolyPolylineRecord();
                    break;
                case 91:
                    chunk = new PolyPolygonRecord();
                    break;
                case 92:
                    chunk = new CompactPathRecord();
                    break;
                case 93:
                    // The ia PathRecord, distinct from the shapes PathRecord used for type 56.
                    chunk = new com.aspose.python.barcode.internal.ia.PathRecord();
                    break;
                case 94:
                    // The ia ImageRecord; type 114 uses the drawrecords ImageRecord of the same
                    // simple name.
                    chunk = new com.aspose.python.barcode.internal.ia.ImageRecord();
                    break;
                case 95:
                    chunk = new BitmapRecord();
                    break;
                case 96:
                    chunk = new RegionFrameRecord();
                    break;
                case 97:
                    // The shapes RegionRecord, distinct from the state2 RegionRecord used for type
                    // 32.
                    chunk = new com.aspose.python.barcode.internal.shapes.RegionRecord();
                    break;
                case 98:
                    // The state2 TextRecord, distinct from the ia TextRecord used for type 49.
                    chunk = new com.aspose.python.barcode.internal.state2.TextRecord();
                    break;
                case 104:
                    chunk = new SettingsRecord();
                    break;
                case 114:
                    // The drawrecords ImageRecord, distinct from the ia ImageRecord used for type
                    // 94.
                    chunk = new com.aspose.python.barcode.internal.drawrecords.ImageRecord();
                    break;
                case 115:
                    chunk = new FontRecord();
                    break;
                case 118:
                    chunk = new PolygonMeshRecord();
                    break;
                // Only this branch passes the type number into the constructor; every named class
                // is created without arguments.
                default:
                    //Records of other types keep their raw data
                    chunk = new ByteBlock(type);
                    break;
            }
            //Let the record parse its data
            chunk.writeBytes(buffer, 0, buffer.length);
            //End-of-file records pass through the pending queue
            if (chunk instanceof PaletteRecord) {
                // This point is reached only with an empty queue, because a queued chunk returns
                // early, so the palette record added here is the same one taken back out and
                // returned.
                pending.add(chunk);
                chunk = pending.get(0);
                pending.remove(0);
            }
            return chunk;
        } catch (Exception e) {
            // The original exception is kept as the cause, including a NullPointerException from a
            // stream that was never set.
            throw new BarcodeRuntimeException("Error reading Emf metafile", e);
        }
    }

    /**
     * Assembles four bytes least significant first: each byte enters at bit 24 and earlier ones
     * move down 8, so bytes 01 02 03 04 give 0x04030201; the unsigned shift keeps a byte of 0x80
     * or more from spreading sign bits.
     */
    private int readDword() throws IOException {
        int dword = 0;
        int octet = 0;
        for (int i = 0; i < 4; i++) {
            dword >>>= 8;
            octet = stream.read();
            // The end of the stream partway through the four bytes is an error, and the partial
            // value is discarded.
            if (octet < 0) {
                throw new IOException("Error reading DWORD");
            } else {
                dword |= octet << 24;
            }
        }
        return dword;
    }

    private int readFully(byte b[]) throws IOException {
        return readFully(b, 0, b.length);
    }

    /**
     * Loops because one read may return fewer bytes than asked; count starts at 1 so the loop
     * runs, a result of 0 or -1 ends it with -1 counted as 0, and the returned total may be short.
     */
    private int readFully(byte b[], int off, int len) throws IOException {
        int read = 0, count = 1;
        // An empty buffer skips the loop and returns 0 without touching the stream.
        while (len > 0 && count > 0) {
            count = stream.read(b, off, len);
            if (count < 0) {
                count = 0;
            }
            read += count;
            off += count;
            len -= count;
        }
        return read;
    }

    /**
     * There is no check here: a negative max rejects every record, since even an empty payload of
     * length 0 exceeds it; the new limit applies from the next readRecord.
     */
    public void setMaxRecordSize(int max) {
        maxRecordSize = max;
    }
}
