/*
 * Maps each EMF+ record type value to the parser that reads that record's body, with a fallback
 * parser for every type that has no entry. The map is filled once in a static initializer and then
 * only read, so a single parser instance per type is shared by every stream that is read.
 * RecordStreamReader reads the 12-byte header, passes the header's record type to getHandler and
 * calls parse on whatever comes back. Supporting another record type means adding one more add
 * call with a key not already present.
 */
package com.aspose.python.barcode.internal.emf.parse;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.emf.records.BarParamsParser;
import com.aspose.python.barcode.internal.emf.records.BufferRecordParser;
import com.aspose.python.barcode.internal.emf.records.ByteFlagRecordParser;
import com.aspose.python.barcode.internal.emf.records.ByteFlagsParser;
import com.aspose.python.barcode.internal.emf.records.ByteRecordParser;
import com.aspose.python.barcode.internal.emf.records.ByteValueRecordParser;
import com.aspose.python.barcode.internal.emf.records.CheckParamsParser;
import com.aspose.python.barcode.internal.emf.records.CodeRecordParser;
import com.aspose.python.barcode.internal.emf.records.ColorTableRecordParser;
import com.aspose.python.barcode.internal.emf.records.CountParamsParser;
import com.aspose.python.barcode.internal.emf.records.DataParamsParser;
import com.aspose.python.barcode.internal.emf.records.DisplayParamsParser;
import com.aspose.python.barcode.internal.emf.records.DividerParamsParser;
import com.aspose.python.barcode.internal.emf.records.FillParamsParser;
import com.aspose.python.barcode.internal.emf.records.FrameParamsParser;
import com.aspose.python.barcode.internal.emf.records.GlyphRecordParser;
import com.aspose.python.barcode.internal.emf.records.GroupParamsParser;
import com.aspose.python.barcode.internal.emf.records.IndexedFlagsParser;
import com.aspose.python.barcode.internal.emf.records.KindRecordParser;
import com.aspose.python.barcode.internal.emf.records.LabelParamsParser;
import com.aspose.python.barcode.internal.emf.records.LayoutParamsParser;
import com.aspose.python.barcode.internal.emf.records.MarginParamsParser;
import com.aspose.python.barcode.internal.emf.records.ModeRecordParser;
import com.aspose.python.barcode.internal.emf.records.ModuleSizeParamsParser;
import com.aspose.python.barcode.internal.emf.records.OffsetFlagsParser;
import com.aspose.python.barcode.internal.emf.records.PixelBuffersParser;
import com.aspose.python.barcode.internal.emf.records.PositionParamsParser;
import com.aspose.python.barcode.internal.emf.records.RangeRecordParser;
import com.aspose.python.barcode.internal.emf.records.RotationParamsParser;
import com.aspose.python.barcode.internal.emf.records.ScaleParamsParser;
import com.aspose.python.barcode.internal.emf.records.ScaleRecordParser;
import com.aspose.python.barcode.internal.emf.records.ShapeParamsParser;
import com.aspose.python.barcode.internal.emf.records.ShiftRecordParser;
import com.aspose.python.barcode.internal.emf.records.ShortRecordParser;
import com.aspose.python.barcode.internal.emf.records.SkipRecordParser;
import com.aspose.python.barcode.internal.emf.records.SliceRecordParser;
import com.aspose.python.barcode.internal.emf.records.SpaceParamsParser;
import com.aspose.python.barcode.internal.emf.records.SpacingParamsParser;
import com.aspose.python.barcode.internal.emf.records.TextDataParamsParser;
import com.aspose.python.barcode.internal.emf.records.TypeRecordParser;
import com.aspose.python.barcode.internal.emf.records.ValueParamsParser;
import com.aspose.python.barcode.internal.emf.records.ValueRecordParser;
import com.aspose.python.barcode.internal.emf.records.ExtendedParamsRecord;
import com.aspose.python.barcode.internal.emf.records.IntValueRecord;
import com.aspose.python.barcode.internal.emf.records.IntValueSetRecord;
import com.aspose.python.barcode.internal.emf.records.ObjectGuidRecordReader;
import com.aspose.python.barcode.internal.emf.records.ObjectRecord;
import com.aspose.python.barcode.internal.emf.records.ProcessedDataRecord;
import com.aspose.python.barcode.internal.emf.records.RectangleRecord;
import com.aspose.python.barcode.internal.emf.records.ShortPairRecord;
import com.aspose.python.barcode.internal.emf.records.ShortValueRecord;
import com.aspose.python.barcode.internal.emf.records.SingleIntRecord;
import com.aspose.python.barcode.internal.emf.records.WrapAbstractRecord;
import com.aspose.python.barcode.internal.emf.records.WrapAltRecord;
import com.aspose.python.barcode.internal.emf.records.WrapAmRecord;

/**
 * Registry of EMF+ record parsers keyed by record type.
 */
class RecordParserRegistry {
    /**
     * Keys are boxed Short values, so every lookup must also use a Short, because a Short key
     * never equals an Integer holding the same number. The 54 keys added below are all distinct
     * and lie between 16385 and 16442.
     */
    private static HashDictionary<Short, RecordParser> handlerMap = new HashDictionary<>();
    /**
     * Returned for any type without an entry: within 16385 to 16442 that is 16389, 16390, 16391
     * and 16439, plus every value outside that range.
     */
    private static SkipRecordParser defaultHandler = new SkipRecordParser();

    static {
        // ShortPairRecord reads two floats, 8 body bytes, into the X and Y of a PointRecord.
        handlerMap.add(Short.valueOf((short) 16437), new ShortPairRecord());
        // WrapAltRecord reads no bytes and only rewraps the record as a ColorRecord, so any body
        // bytes of this type are skipped afterwards by RecordStreamReader using the header size.
        handlerMap.add(Short.valueOf((short) 16433), new WrapAltRecord());
        handlerMap.add(Short.valueOf((short) 16435), new ByteRecordParser());
        handlerMap.add(Short.valueOf((short) 16434), new BufferRecordParser());
        handlerMap.add(Short.valueOf((short) 16436), new ByteValueRecordParser());
        handlerMap.add(Short.valueOf((short) 16387), new DataParamsParser());
        handlerMap.add(Short.valueOf((short) 16386), new FrameParamsParser());
        // As with 16433, the parser consumes nothing and wraps the record as a ReservedRecord,
        // leaving the body to be skipped by size.
        handlerMap.add(Short.valueOf((short) 16388), new WrapAbstractRecord());
        // Reads four int32 values, 16 body bytes: the first goes into a new PackedValue font, then
        // width, height and depth of a StyleRecord.
        handlerMap.add(Short.valueOf((short) 16385), new ExtendedParamsRecord());
        handlerMap.add(Short.valueOf((short) 16393), new CountParamsParser());
        handlerMap.add(Short.valueOf((short) 16402), new ModuleSizeParamsParser());
        handlerMap.add(Short.valueOf((short) 16409), new MarginParamsParser());
        handlerMap.add(Short.valueOf((short) 16407), new ScaleParamsParser());
        handlerMap.add(Short.valueOf((short) 16408), new BarParamsParser());
        handlerMap.add(Short.valueOf((short) 16438), new DisplayParamsParser());
        handlerMap.add(Short.valueOf((short) 16399), new SpaceParamsParser());
        handlerMap.add(Short.valueOf((short) 16410), new DividerParamsParser());
        handlerMap.add(Short.valueOf((short) 16411), new PositionParamsParser());
        handlerMap.add(Short.valueOf((short) 16397), new GroupParamsParser());
        handlerMap.add(Short.valueOf((short) 16405), new CheckParamsParser());
        handlerMap.add(Short.valueOf((short) 16401), new RotationParamsParser());
        handlerMap.add(Short.valueOf((short) 16395), new LabelParamsParser());
        handlerMap.add(Short.valueOf((short) 16412), new TextDataParamsParser());
        handlerMap.add(Short.valueOf((short) 16406), new ValueParamsParser());
        handlerMap.add(Short.valueOf((short) 16398), new IndexedFlagsParser());
        handlerMap.add(Short.valueOf((short) 16404), new ByteFlagsParser());
        handlerMap.add(Short.valueOf((short) 16400), new OffsetFlagsParser());
        handlerMap.add(Short.valueOf((short) 16396), new ColorTableRecordParser());
        handlerMap.add(Short.valueOf((short) 16394), new SliceRecordParser());
        handlerMap.add(Short.valueOf((short) 16403), new ShortRecordParser());
        // RecordStreamReader reaches this instance only through parse, which reassembles continued
        // objects; parseWithPrevious is not called on this dispatch path.
        handlerMap.add(Short.valueOf((short) 16392), new ObjectRecord());
        handlerMap.add(Short.valueOf((short) 16440), new ObjectGuidRecordReader());
        handlerMap.add(Short.valueOf((short) 16414), new ByteFlagRecordParser());
        handlerMap.add(Short.valueOf((short) 16419), new TypeRecordParser());
        handlerMap.add(Short.valueOf((short) 16420), new KindRecordParser());
        handlerMap.add(Short.valueOf((short) 16417), new ModeRecordParser());
        handlerMap.add(Short.valueOf((short) 16418), new ShiftRecordParser());
        handlerMap.add(Short.valueOf((short) 16413), new RangeRecordParser());
        handlerMap.add(Short.valueOf((short) 16416), new ValueRecordParser());
        handlerMap.add(Short.valueOf((short) 16415), new CodeRecordParser());
        handlerMap.add(Short.valueOf((short) 16423), new PixelBuffersParser());
        // IntValueSetRecord, SingleIntRecord and IntValueRecord each read one int32 and differ
        // only in what they fill: a LengthRecord length, an IndexRecord index and a CountRecord
        // count respectively.
        handlerMap.add(Short.valueOf((short) 16424), new IntValueSetRecord());
        handlerMap.add(Short.valueOf((short) 16425), new ShapeParamsParser());
        handlerMap.add(Short.valueOf((short) 16422), new SingleIntRecord());
        handlerMap.add(Short.valueOf((short) 16421), new IntValueRecord());
        handlerMap.add(Short.valueOf((short) 16442), new GlyphRecordParser());
        handlerMap.add(Short.valueOf((short) 16441), new LayoutParamsParser());
        // Reads a matrix through MatrixReader and stores it as the brush of a BrushRecord.
        handlerMap.add(Short.valueOf((short) 16428), new ProcessedDataRecord());
        // Like the parsers for 16433 and 16388, reads no bytes and only wraps the record, here as
        // a PaletteRecord.
        handlerMap.add(Short.valueOf((short) 16427), new WrapAmRecord());
        // ShortValueRecord reads one float, 4 bytes, as a WidthRecord width, while RectangleRecord
        // on the next line reads two floats as the OffsetRecord X and Y.
        handlerMap.add(Short.valueOf((short) 16431), new ShortValueRecord());
        handlerMap.add(Short.valueOf((short) 16430), new RectangleRecord());
        handlerMap.add(Short.valueOf((short) 16432), new ScaleRecordParser());
        handlerMap.add(Short.valueOf((short) 16426), new FillParamsParser());
        handlerMap.add(Short.valueOf((short) 16429), new SpacingParamsParser());

    }

    /**
     * Returns the parser for the given record type.
     */
    public static RecordParser getHandler(short recordType) {
        // Checks containsKey before get so that an unknown type yields defaultHandler. Example:
        // type 16437 returns the shared ShortPairRecord instance, while 16389 returns
        // SkipRecordParser. The recordType argument is boxed because the map holds Short keys.
        return handlerMap.containsKey(Short.valueOf(recordType)) ? handlerMap.get(Short.valueOf(recordType)) : defaultHandler;
    }
}
