package com.aspose.python.barcode.internal.hq;

import com.aspose.python.barcode.internal.raw.ByteBlock;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.drawrecords.AlphaBlendRecord;
import com.aspose.python.barcode.internal.payloadrecords.BitBltRecord;
import com.aspose.python.barcode.internal.drawrecords.MaskBltRecord;
import com.aspose.python.barcode.internal.drawrecords.PlgBltRecord;
import com.aspose.python.barcode.internal.drawrecords.SetDiBitsToDeviceRecord;
import com.aspose.python.barcode.internal.drawrecords.StretchBltRecord;
import com.aspose.python.barcode.internal.drawrecords.StretchDiBitsRecord;
import com.aspose.python.barcode.internal.records6.ExcludeClipRectRecord;
import com.aspose.python.barcode.internal.records6.ExtSelectClipRgnRecord;
import com.aspose.python.barcode.internal.records6.IntersectClipRectRecord;
import com.aspose.python.barcode.internal.records6.OffsetClipRgnRecord;
import com.aspose.python.barcode.internal.records6.SelectClipPathRecord;
import com.aspose.python.barcode.internal.records6.SetMetaRgnRecord;
import com.aspose.python.barcode.internal.comments.GdiCommentRecord;
import com.aspose.python.barcode.internal.headers.EofRecord;
import com.aspose.python.barcode.internal.headers.HeaderRecord;
import com.aspose.python.barcode.internal.shapes.AngleArcRecord;
import com.aspose.python.barcode.internal.shapes.ArcRecord;
import com.aspose.python.barcode.internal.shapes.ArcToRecord;
import com.aspose.python.barcode.internal.shapes.ChordRecord;
import com.aspose.python.barcode.internal.shapes.EllipseRecord;
import com.aspose.python.barcode.internal.shapes.ExtFloodFillRecord;
import com.aspose.python.barcode.internal.shapes.ExtTextOutARecord;
import com.aspose.python.barcode.internal.shapes.ExtTextOutWRecord;
import com.aspose.python.barcode.internal.shapes.FillPathRecord;
import com.aspose.python.barcode.internal.shapes.FillRgnRecord;
import com.aspose.python.barcode.internal.shapes.FrameRgnRecord;
import com.aspose.python.barcode.internal.shapes.GradientFillRecord;
import com.aspose.python.barcode.internal.shapes.LineToRecord;
import com.aspose.python.barcode.internal.shapes.PaintRgnRecord;
import com.aspose.python.barcode.internal.shapes.PieRecord;
import com.aspose.python.barcode.internal.shapes.PolyBezier16Record;
import com.aspose.python.barcode.internal.shapes.PolyBezierRecord;
import com.aspose.python.barcode.internal.shapes.PolyBezierTo16Record;
import com.aspose.python.barcode.internal.shapes.PolyBezierToRecord;
import com.aspose.python.barcode.internal.shapes.PolyDraw16Record;
import com.aspose.python.barcode.internal.shapes.PolyDrawRecord;
import com.aspose.python.barcode.internal.shapes.PolyPolygon16Record;
import com.aspose.python.barcode.internal.shapes.PolyPolygonRecord;
import com.aspose.python.barcode.internal.shapes.PolyPolyline16Record;
import com.aspose.python.barcode.internal.shapes.PolyPolylineRecord;
import com.aspose.python.barcode.internal.shapes.PolyTextOutARecord;
import com.aspose.python.barcode.internal.shapes.PolyTextOutWRecord;
import com.aspose.python.barcode.internal.shapes.Polygon16Record;
import com.aspose.python.barcode.internal.shapes.PolygonRecord;
import com.aspose.python.barcode.internal.shapes.Polyline16Record;
import com.aspose.python.barcode.internal.shapes.PolylineRecord;
import com.aspose.python.barcode.internal.shapes.PolylineTo16Record;
import com.aspose.python.barcode.internal.shapes.PolylineToRecord;
import com.aspose.python.barcode.internal.emf.records.RectangleRecord;
import com.aspose.python.barcode.internal.shapes.RoundRectRecord;
import com.aspose.python.barcode.internal.shapes.SetPixelRecord;
import com.aspose.python.barcode.internal.shapes.StrokeAndFillPathRecord;
import com.aspose.python.barcode.internal.shapes.StrokePathRecord;
import com.aspose.python.barcode.internal.ia.CreateBrushIndirectRecord;
import com.aspose.python.barcode.internal.ia.CreateDibPatternBrushRecord;
import com.aspose.python.barcode.internal.ia.CreateMonoBrushRecord;
import com.aspose.python.barcode.internal.ia.CreatePaletteRecord;
import com.aspose.python.barcode.internal.ia.CreatePenRecord;
import com.aspose.python.barcode.internal.ia.ExtCreateFontIndirectRecord;
import com.aspose.python.barcode.internal.ia.ExtCreatePenRecord;
import com.aspose.python.barcode.internal.objects.DeleteObjectRecord;
import com.aspose.python.barcode.internal.objects.ResizePaletteRecord;
import com.aspose.python.barcode.internal.objects.SelectObjectRecord;
import com.aspose.python.barcode.internal.objects.SelectPaletteRecord;
import com.aspose.python.barcode.internal.objects.SetPaletteEntriesRecord;
import com.aspose.python.barcode.internal.commands2.AbortPathRecord;
import com.aspose.python.barcode.internal.commands2.BeginPathRecord;
import com.aspose.python.barcode.internal.commands2.CloseFigureRecord;
import com.aspose.python.barcode.internal.shapes.EndPathRecord;
import com.aspose.python.barcode.internal.commands2.FlattenPathRecord;
import com.aspose.python.barcode.internal.commands2.WidenPathRecord;
import com.aspose.python.barcode.internal.state2.InvertRgnRecord;
import com.aspose.python.barcode.internal.state2.MoveToRecord;
import com.aspose.python.barcode.internal.state2.PixelFormatRecord;
import com.aspose.python.barcode.internal.state2.RealizePaletteRecord;
import com.aspose.python.barcode.internal.state2.RestoreDcRecord;
import com.aspose.python.barcode.internal.state2.SaveDcRecord;
import com.aspose.python.barcode.internal.state2.ScaleViewportExtRecord;
import com.aspose.python.barcode.internal.state2.ScaleWindowExtRecord;
import com.aspose.python.barcode.internal.state2.SetArcDirectionRecord;
import com.aspose.python.barcode.internal.state2.SetBkColorRecord;
import com.aspose.python.barcode.internal.state2.SetBkModeRecord;
import com.aspose.python.barcode.internal.state2.SetBrushOrgRecord;
import com.aspose.python.barcode.internal.state2.SetColorAdjustmentRecord;
import com.aspose.python.barcode.internal.state2.SetIcmModeRecord;
import com.aspose.python.barcode.internal.state2.SetLayoutRecord;
import com.aspose.python.barcode.internal.state2.SetMapModeRecord;
import com.aspose.python.barcode.internal.state2.SetMapperFlagsRecord;
import com.aspose.python.barcode.internal.state2.SetMiterLimitRecord;
import com.aspose.python.barcode.internal.state2.SetPolyFillModeRecord;
import com.aspose.python.barcode.internal.state2.SetRop2Record;
import com.aspose.python.barcode.internal.state2.SetStretchBltModeRecord;
import com.aspose.python.barcode.internal.state2.SetTextAlignRecord;
import com.aspose.python.barcode.internal.state2.SetTextColorRecord;
import com.aspose.python.barcode.internal.state2.SetViewportExtRecord;
import com.aspose.python.barcode.internal.state2.SetViewportOrgRecord;
import com.aspose.python.barcode.internal.state2.SetWindowExtRecord;
import com.aspose.python.barcode.internal.state2.SetWindowOrgRecord;
import com.aspose.python.barcode.internal.transforms.ModifyWorldTransformRecord;
import com.aspose.python.barcode.internal.transforms.SetWorldTransformRecord;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class EmfRecordReader {

    int maxRecordSize;
    private InputStream stream;
    private int position;
    private List<Chunk> pending; //Represents a queue of chunks to be returned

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
        if (stream == null) {
            throw new InvalidParameterException("stream cannot be null");
        } else {
            this.stream = stream;
        }
    }

    public Chunk readRecord() throws BarcodeRuntimeException {
        //Queued chunks are returned before anything new is read from the stream
        if (!pending.isEmpty()) {
            //Read from pending chunks
            Chunk chunk = pending.get(0);
            pending.remove(0);
            return chunk; //Return first available record
        }
        try {
            //Read the record type
            int type = readDword();
            //Calculate the data length as size - 8 (size of DWORD + size of type)
            int length = readDword() - 8;
            if (length < 0 || length > maxRecordSize) {
                //Limit the size of a single record
                throw new BarcodeRuntimeException("Error reading file.");
            }
            //Create a buffer an fill it with data
            byte[] buffer = new byte[length];
            readFully(buffer);

            //Creates a record of certain type
            Chunk chunk = null;
            switch (type) {
                case 1:
                    chunk = new HeaderRecord();
                    break;
                case 2:
                    chunk = new PolyBezierRecord();
                    break;
                case 3:
                    chunk = new PolygonRecord();
                    break;
                case 4:
                    chunk = new PolylineRecord();
                    break;
                case 5:
                    chunk = new PolyBezierToRecord();
                    break;
                case 6:
                    chunk = new PolylineToRecord();
                    break;
                case 7:
                    chunk = new PolyPolylineRecord();
                    break;
                case 8:
                    chunk = new PolyPolygonRecord();
                    break;
                case 9:
                    chunk = new SetWindowExtRecord();
                    break;
                case 10:
                    chunk = new SetWindowOrgRecord();
                    break;
                case 11:
                    chunk = new SetViewportExtRecord();
                    break;
                case 12:
                    chunk = new SetViewportOrgRecord();
                    break;
                case 13:
                    chunk = new SetBrushOrgRecord();
                    break;
                case 14:
                    chunk = new EofRecord();
                    break;
                case 15:
                    chunk = new SetPixelRecord();
                    break;
                case 16:
                    chunk = new SetMapperFlagsRecord();
                    break;
                case 17:
                    chunk = new SetMapModeRecord();
                    break;
                case 18:
                    chunk = new SetBkModeRecord();
                    break;
                case 19:
                    chunk = new SetPolyFillModeRecord();
                    break;
                case 20:
                    chunk = new SetRop2Record();
                    break;
                case 21:
                    chunk = new SetStretchBltModeRecord();
                    break;
                case 22:
                    chunk = new SetTextAlignRecord();
                    break;
                case 23:
                    chunk = new SetColorAdjustmentRecord();
                    break;
                case 24:
                    chunk = new SetTextColorRecord();
                    break;
                case 25:
                    chunk = new SetBkColorRecord();
                    break;
                case 26:
                    chunk = new OffsetClipRgnRecord();
                    break;
                case 27:
                    chunk = new MoveToRecord();
                    break;
                case 28:
                    chunk = new SetMetaRgnRecord();
                    break;
                case 29:
                    chunk = new ExcludeClipRectRecord();
                    break;
                case 30:
                    chunk = new IntersectClipRectRecord();
                    break;
                case 31:
                    chunk = new ScaleViewportExtRecord();
                    break;
                case 32:
                    chunk = new ScaleWindowExtRecord();
                    break;
                case 33:
                    chunk = new SaveDcRecord();
                    break;
                case 34:
                    chunk = new RestoreDcRecord();
                    break;
                case 35:
                    chunk = new SetWorldTransformRecord();
                    break;
                case 36:
                    chunk = new ModifyWorldTransformRecord();
                    break;
                case 37:
                    chunk = new SelectObjectRecord();
                    break;
                case 38:
                    chunk = new CreatePenRecord();
                    break;
                case 39:
                    chunk = new CreateBrushIndirectRecord();
                    break;
                case 40:
                    chunk = new DeleteObjectRecord();
                    break;
                case 41:
                    chunk = new AngleArcRecord();
                    break;
                case 42:
                    chunk = new EllipseRecord();
                    break;
                case 43:
                    chunk = new RectangleRecord();
                    break;
                case 44:
                    chunk = new RoundRectRecord();
                    break;
                case 45:
                    chunk = new ArcRecord();
                    break;
                case 46:
                    chunk = new ChordRecord();
                    break;
                case 47:
                    chunk = new PieRecord();
                    break;
                case 48:
                    chunk = new SelectPaletteRecord();
                    break;
                case 49:
                    chunk = new CreatePaletteRecord();
                    break;
                case 50:
                    chunk = new SetPaletteEntriesRecord();
                    break;
                case 51:
                    chunk = new ResizePaletteRecord();
                    break;
                case 52:
                    chunk = new RealizePaletteRecord();
                    break;
                case 53:
                    chunk = new ExtFloodFillRecord();
                    break;
                case 54:
                    chunk = new LineToRecord();
                    break;
                case 55:
                    chunk = new ArcToRecord();
                    break;
                case 56:
                    chunk = new PolyDrawRecord();
                    break;
                case 57:
                    chunk = new SetArcDirectionRecord();
                    break;
                case 58:
                    chunk = new SetMiterLimitRecord();
                    break;
                case 59:
                    chunk = new BeginPathRecord();
                    break;
                case 60:
                    chunk = new EndPathRecord();
                    break;
                case 61:
                    chunk = new CloseFigureRecord();
                    break;
                case 62:
                    chunk = new FillPathRecord();
                    break;
                case 63:
                    chunk = new StrokeAndFillPathRecord();
                    break;
                case 64:
                    chunk = new StrokePathRecord();
                    break;
                case 65:
                    chunk = new FlattenPathRecord();
                    break;
                case 66:
                    chunk = new WidenPathRecord();
                    break;
                case 67:
                    chunk = new SelectClipPathRecord();
                    break;
                case 68:
                    chunk = new AbortPathRecord();
                    break;
                case 70:
                    chunk = new GdiCommentRecord();
                    break;
                case 71:
                    chunk = new FillRgnRecord();
                    break;
                case 72:
                    chunk = new FrameRgnRecord();
                    break;
                case 73:
                    chunk = new InvertRgnRecord();
                    break;
                case 74:
                    chunk = new PaintRgnRecord();
                    break;
                case 75:
                    chunk = new ExtSelectClipRgnRecord();
                    break;
                case 76:
                    chunk = new BitBltRecord();
                    break;
                case 77:
                    chunk = new StretchBltRecord();
                    break;
                case 78:
                    chunk = new MaskBltRecord();
                    break;
                case 79:
                    chunk = new PlgBltRecord();
                    break;
                case 80:
                    chunk = new SetDiBitsToDeviceRecord();
                    break;
                case 81:
                    chunk = new StretchDiBitsRecord();
                    break;
                case 82:
                    chunk = new ExtCreateFontIndirectRecord();
                    break;
                case 83:
                    chunk = new ExtTextOutARecord();
                    break;
                case 84:
                    chunk = new ExtTextOutWRecord();
                    break;
                case 85:
                    chunk = new PolyBezier16Record();
                    break;
                case 86:
                    chunk = new Polygon16Record();
                    break;
                case 87:
                    chunk = new Polyline16Record();
                    break;
                case 88:
                    chunk = new PolyBezierTo16Record();
                    break;
                case 89:
                    chunk = new PolylineTo16Record();
                    break;
                case 90:
                    chunk = new PolyPolyline16Record();
                    break;
                case 91:
                    chunk = new PolyPolygon16Record();
                    break;
                case 92:
                    chunk = new PolyDraw16Record();
                    break;
                case 93:
                    chunk = new CreateMonoBrushRecord();
                    break;
                case 94:
                    chunk = new CreateDibPatternBrushRecord();
                    break;
                case 95:
                    chunk = new ExtCreatePenRecord();
                    break;
                case 96:
                    chunk = new PolyTextOutARecord();
                    break;
                case 97:
                    chunk = new PolyTextOutWRecord();
                    break;
                case 98:
                    chunk = new SetIcmModeRecord();
                    break;
                case 104:
                    chunk = new PixelFormatRecord();
                    break;
                case 114:
                    chunk = new AlphaBlendRecord();
                    break;
                case 115:
                    chunk = new SetLayoutRecord();
                    break;
                case 118:
                    chunk = new GradientFillRecord();
                    break;
                default:
                    //Records of other types keep their raw data
                    chunk = new ByteBlock(type);
                    break;
            }
            //Let the record parse its data
            chunk.writeBytes(buffer, 0, buffer.length);
            //End-of-file records pass through the pending queue
            if (chunk instanceof EofRecord) {
                pending.add(chunk);
                chunk = pending.get(0);
                pending.remove(0);
            }
            return chunk;
        } catch (Exception e) {
            throw new BarcodeRuntimeException("Error reading Emf metafile", e);
        }
    }

    private int readDword() throws IOException {
        int dword = 0;
        int octet = 0;
        for (int i = 0; i < 4; i++) {
            dword >>>= 8;
            octet = stream.read();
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

    private int readFully(byte b[], int off, int len) throws IOException {
        int read = 0, count = 1;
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

    public void setMaxRecordSize(int max) {
        maxRecordSize = max;
    }
}
