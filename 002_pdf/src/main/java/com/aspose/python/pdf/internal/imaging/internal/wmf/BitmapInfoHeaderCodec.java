package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RecordLengthCalculator;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.bitmapinfo.BitmapHeaderObject;
import com.aspose.python.pdf.internal.wmfobjects.BitmapInfoObject;
import com.aspose.python.pdf.internal.wmfobjects.ColorUsageObject;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

public class BitmapInfoHeaderCodec extends ReadOnlySerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader stream, Record context) {
        BitmapInfoObject bitmapInfoHeader = TypeChecks.tryCast(element, BitmapInfoObject.class);
        if (bitmapInfoHeader == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }

        super.read(element, stream, context);
        final BitmapHeaderObject infoHeader = bitmapInfoHeader.infoHeader();
        infoHeader.field1(stream.readInt16());
        infoHeader.field2(stream.readInt16());
        infoHeader.field3(stream.readInt16());
        infoHeader.field4(stream.readInt16());
        infoHeader.field5(stream.readInt16());
        infoHeader.field6(stream.readByte());
        infoHeader.field7(stream.readByte());
        infoHeader.field8(stream.readByte());
        infoHeader.field9(stream.readByte());
        infoHeader.field10(stream.readByte());
        infoHeader.field11(stream.readByte());
        infoHeader.field12(stream.readByte());


        infoHeader.field13( new ColorUsageObject( stream.readByte()));
        final long recordLength = RecordLengthCalculator.getRecordLength(context);
        final int length = (int) (recordLength - (stream.getPosition() - stream.getOffset()));

        bitmapInfoHeader.infoHeader().text(stream.readUnicodeString(length));
        final int extraSize = (int) (recordLength - (stream.getPosition() - stream.getOffset()));

        if (extraSize > 2) {
            bitmapInfoHeader.extraData(stream.readBytes(extraSize));
        }
    }

    @Override
    public void write(Element2 element, WmfWriter stream) {
        BitmapInfoObject bitmapInfoHeader = TypeChecks.tryCast(element, BitmapInfoObject.class);
        if (bitmapInfoHeader == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        final BitmapHeaderObject infoHeader = bitmapInfoHeader.infoHeader();
        stream.writeShort((short) infoHeader.field1());
        stream.writeShort((short) infoHeader.field2());
        stream.writeShort((short) infoHeader.field3());
        stream.writeShort((short) infoHeader.field4());
        stream.writeShort((short) infoHeader.field5());
        stream.writeByte((infoHeader.field6()));
        stream.writeByte((infoHeader.field7()));
        stream.writeByte((infoHeader.field8()));
        stream.writeByte((infoHeader.field9()));
        stream.writeByte((infoHeader.field10()));
        stream.writeByte((infoHeader.field11()));
        stream.writeByte((infoHeader.field12()));
        stream.writeByte((infoHeader.field13().field3()));
        stream.writeInt32(infoHeader.field14());

        if (   bitmapInfoHeader.extraData() != null) {
            stream.writeBytes(bitmapInfoHeader.extraData());
        }
    }
}
