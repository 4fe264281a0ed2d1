package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.CurveObject;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

public class BitmapInfoCodec extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader stream, Record context) {
        CurveObject bitmapInfo = TypeChecks.tryCast(element, CurveObject.class );
        if (bitmapInfo == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }

        bitmapInfo.value0(stream.readInt32());
        bitmapInfo.value1(stream.readUInt16());
        bitmapInfo.shortValue0(stream.readInt16());
        bitmapInfo.shortValue1(stream.readInt16());
        bitmapInfo.value2(stream.readInt16());
        bitmapInfo.value3(stream.readInt16());
        bitmapInfo.value4(stream.readInt16());
        bitmapInfo.value5(stream.readInt16());
        bitmapInfo.value6(stream.readInt16());
        bitmapInfo.value7(stream.readInt16());

        DibHeaderIo.readDibData(bitmapInfo.dibData(), stream, 0, context.getSize());
    }

    @Override
    public void write(Element2 element, WmfWriter stream) {
        CurveObject bitmapInfo = TypeChecks.tryCast(element, CurveObject.class);
        if (bitmapInfo == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }

        stream.writeInt32(bitmapInfo.value0());
        stream.writeWord(bitmapInfo.value1());
        stream.writeWord(bitmapInfo.shortValue0());
        stream.writeWord(bitmapInfo.shortValue1());
        stream.writeWord(bitmapInfo.value2());
        stream.writeWord(bitmapInfo.value3());
        stream.writeWord(bitmapInfo.value4());
        stream.writeWord(bitmapInfo.value5());
        stream.writeWord(bitmapInfo.value6());
        stream.writeWord(bitmapInfo.value7());
        DibHeaderIo.writeDibData(bitmapInfo.dibData(), stream);
    }
}
