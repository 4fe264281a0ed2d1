package com.aspose.python.barcode.internal.emf.parse;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.emf.records.ArgumentTransformA;
import com.aspose.python.barcode.internal.emf.records.ArgumentTransformB;
import com.aspose.python.barcode.internal.emf.records.ArgumentTransformC;
import com.aspose.python.barcode.internal.emf.records.ArgumentTransformD;
import com.aspose.python.barcode.internal.emf.records.ArgumentTransformE;
import com.aspose.python.barcode.internal.emf.records.ArgumentTransformF;
import com.aspose.python.barcode.internal.emf.records.ArgumentTransformG;
import com.aspose.python.barcode.internal.emf.records.ArgumentTransformH;
import com.aspose.python.barcode.internal.emf.records.ArgumentTransformI;
import com.aspose.python.barcode.internal.emf.records.ArgumentTransformJ;
import com.aspose.python.barcode.internal.emfrecords.BoolValueRecord;
import com.aspose.python.barcode.internal.emfrecords.BrushPathRecord;
import com.aspose.python.barcode.internal.emfrecords.ByteValueRecord;
import com.aspose.python.barcode.internal.records.ClipRecord;
import com.aspose.python.barcode.internal.emfrecords.CurveRecord;
import com.aspose.python.barcode.internal.emfrecords.DefaultRecordReader;
import com.aspose.python.barcode.internal.emfrecords.DoubleValueRecord;
import com.aspose.python.barcode.internal.emfrecords.DrawPathRecord;
import com.aspose.python.barcode.internal.emfrecords.EndRecord;
import com.aspose.python.barcode.internal.emf.records.ExpressionTransformA;
import com.aspose.python.barcode.internal.emf.records.ExtendedParamsRecord;
import com.aspose.python.barcode.internal.emfrecords.FillPathRecord;
import com.aspose.python.barcode.internal.records.FloatValueRecord;
import com.aspose.python.barcode.internal.emfrecords.FontRecord;
import com.aspose.python.barcode.internal.emfrecords.ImageDrawRecord;
import com.aspose.python.barcode.internal.records.IndexedRecord;
import com.aspose.python.barcode.internal.objects.IntPairRecord;
import com.aspose.python.barcode.internal.emf.records.IntValueRecord;
import com.aspose.python.barcode.internal.emf.records.IntValueSetRecord;
import com.aspose.python.barcode.internal.emfrecords.ListValueRecord;
import com.aspose.python.barcode.internal.emf.records.ObjectGuidRecordReader;
import com.aspose.python.barcode.internal.emf.records.ObjectRecord;
import com.aspose.python.barcode.internal.emfrecords.PaletteReadRecord;
import com.aspose.python.barcode.internal.emfrecords.PolygonRecord;
import com.aspose.python.barcode.internal.emf.records.PrefixTransformA;
import com.aspose.python.barcode.internal.emf.records.PrefixTransformB;
import com.aspose.python.barcode.internal.emf.records.PrefixTransformC;
import com.aspose.python.barcode.internal.emf.records.PrefixTransformD;
import com.aspose.python.barcode.internal.emf.records.ProcessedDataRecord;
import com.aspose.python.barcode.internal.emf.records.RectangleRecord;
import com.aspose.python.barcode.internal.emfrecords.RegionRecord;
import com.aspose.python.barcode.internal.emfrecords.SetRecord;
import com.aspose.python.barcode.internal.emfrecords.ShortArrayRecord;
import com.aspose.python.barcode.internal.emf.records.ShortPairRecord;
import com.aspose.python.barcode.internal.emf.records.ShortValueRecord;
import com.aspose.python.barcode.internal.emf.records.SingleIntRecord;
import com.aspose.python.barcode.internal.emfrecords.StringValueRecord;
import com.aspose.python.barcode.internal.emfrecords.StrokeRecord;
import com.aspose.python.barcode.internal.emfrecords.TextRecord;
import com.aspose.python.barcode.internal.transforms.TransformRecord;
import com.aspose.python.barcode.internal.emfrecords.ValueArrayRecord;
import com.aspose.python.barcode.internal.emf.records.WrapAbstractRecord;
import com.aspose.python.barcode.internal.emf.records.WrapAltRecord;
import com.aspose.python.barcode.internal.emf.records.WrapAmRecord;
import com.aspose.python.barcode.internal.emf.records.WrapTransformA;

/**
 * Registry of EMF+ record parsers keyed by record type.
 */
class RecordParserRegistry {
    /**
     * Keyed by the raw 16-bit type read in RecordParser.readRecord. One parser instance per type
     * is shared by every record of that type and by every reader, because the map is static.
     * Parsers therefore must not keep per-record state between parse calls.
     */
    private static HashDictionary<Short, RecordParser> handlerMap = new HashDictionary<>();
    /**
     * Returned for every type that has no entry below, so getHandler never hands back null.
     */
    private static DefaultRecordReader defaultHandler = new DefaultRecordReader();

    static {
        handlerMap.add(Short.valueOf((short) 16437), new ShortPairRecord());
        handlerMap.add(Short.valueOf((short) 16433), new WrapAltRecord());
        handlerMap.add(Short.valueOf((short) 16435), new IndexedRecord());
        handlerMap.add(Short.valueOf((short) 16434), new FontRecord());
        handlerMap.add(Short.valueOf((short) 16436), new TransformRecord());
        handlerMap.add(Short.valueOf((short) 16387), new ValueArrayRecord());
        handlerMap.add(Short.valueOf((short) 16386), new WrapTransformA());
        // WrapAbstractRecord, WrapAltRecord and WrapAmRecord read no payload. RecordStreamReader
        // skips whatever bytes the record size still covers after them.
        handlerMap.add(Short.valueOf((short) 16388), new WrapAbstractRecord());
        handlerMap.add(Short.valueOf((short) 16385), new ExtendedParamsRecord());
        handlerMap.add(Short.valueOf((short) 16393), new ShortArrayRecord());
        handlerMap.add(Short.valueOf((short) 16402), new FloatValueRecord());
        handlerMap.add(Short.valueOf((short) 16409), new ByteValueRecord());
        handlerMap.add(Short.valueOf((short) 16407), new DoubleValueRecord());
        handlerMap.add(Short.valueOf((short) 16408), new ListValueRecord());
        handlerMap.add(Short.valueOf((short) 16438), new BoolValueRecord());
        handlerMap.add(Short.valueOf((short) 16399), new StringValueRecord());
        handlerMap.add(Short.valueOf((short) 16410), new ArgumentTransformB());
        handlerMap.add(Short.valueOf((short) 16411), new ArgumentTransformA());
        handlerMap.add(Short.valueOf((short) 16397), new ArgumentTransformC());
        handlerMap.add(Short.valueOf((short) 16405), new PrefixTransformA());
        handlerMap.add(Short.valueOf((short) 16401), new ArgumentTransformD());
        handlerMap.add(Short.valueOf((short) 16395), new ArgumentTransformE());
        handlerMap.add(Short.valueOf((short) 16412), new ExpressionTransformA());
        handlerMap.add(Short.valueOf((short) 16406), new ArgumentTransformF());
        handlerMap.add(Short.valueOf((short) 16398), new ArgumentTransformG());
        handlerMap.add(Short.valueOf((short) 16404), new PrefixTransformC());
        handlerMap.add(Short.valueOf((short) 16400), new ArgumentTransformH());
        handlerMap.add(Short.valueOf((short) 16396), new ArgumentTransformI());
        handlerMap.add(Short.valueOf((short) 16394), new ArgumentTransformJ());
        handlerMap.add(Short.valueOf((short) 16403), new PrefixTransformD());
        // ObjectRecord keeps its partial-object buffers on the record's owner rather than in the
        // parser. That is what lets this one instance serve every stream.
        handlerMap.add(Short.valueOf((short) 16392), new ObjectRecord());
        handlerMap.add(Short.valueOf((short) 16440), new ObjectGuidRecordReader());
        handlerMap.add(Short.valueOf((short) 16414), new PaletteReadRecord());
        handlerMap.add(Short.valueOf((short) 16419), new ClipRecord());
        handlerMap.add(Short.valueOf((short) 16420), new BrushPathRecord());
        handlerMap.add(Short.valueOf((short) 16417), new FillPathRecord());
        handlerMap.add(Short.valueOf((short) 16418), new DrawPathRecord());
        handlerMap.add(Short.valueOf((short) 16413), new RegionRecord());
        handlerMap.add(Short.valueOf((short) 16416), new ImageDrawRecord());
        handlerMap.add(Short.valueOf((short) 16415), new TextRecord());
        handlerMap.add(Short.valueOf((short) 16423), new IntPairRecord());
        handlerMap.add(Short.valueOf((short) 16424), new IntValueSetRecord());
        handlerMap.add(Short.valueOf((short) 16425), new PrefixTransformB());
        handlerMap.add(Short.valueOf((short) 16422), new SingleIntRecord());
        handlerMap.add(Short.valueOf((short) 16421), new IntValueRecord());
        handlerMap.add(Short.valueOf((short) 16442), new CurveRecord());
        handlerMap.add(Short.valueOf((short) 16441), new PolygonRecord());
        handlerMap.add(Short.valueOf((short) 16428), new ProcessedDataRecord());
        handlerMap.add(Short.valueOf((short) 16427), new WrapAmRecord());
        handlerMap.add(Short.valueOf((short) 16431), new ShortValueRecord());
        handlerMap.add(Short.valueOf((short) 16430), new RectangleRecord());
        handlerMap.add(Short.valueOf((short) 16432), new StrokeRecord());
        handlerMap.add(Short.valueOf((short) 16426), new EndRecord());
        handlerMap.add(Short.valueOf((short) 16429), new SetRecord());

    }

    /**
     * Returns the parser for the given record type.
     */
    public static RecordParser getHandler(short recordType) {
        // Falls back to the shared default handler for any unregistered type, including the same
        // fallback for every reader.
        return handlerMap.containsKey(Short.valueOf(recordType)) ? handlerMap.get(Short.valueOf(recordType)) : defaultHandler;
    }
}
