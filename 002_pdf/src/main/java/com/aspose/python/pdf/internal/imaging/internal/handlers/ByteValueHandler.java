/*
 * Fills a ValueSettings with a code and a 32-bit number, then stores it in the value-settings
 * table by index. In the body form the code comes first, then four bytes for the number. In the
 * sectioned form tag 1 carries the code and tag 2 carries the number.
 */
package com.aspose.python.pdf.internal.imaging.internal.handlers;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.AbstractPropertyHandler;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.reading.ValueCodes;
import com.aspose.python.pdf.internal.values.ValueSettings;

public class ByteValueHandler extends AbstractPropertyHandler implements FrameSource<ValueSettings> {

    @Override
    public final void readIndexed(OperatorContext context, ValueSettings value, int i) {
        context.getTables().getValueSettingsTable().put(i & 0xffff, value);
    }

    @Override
    public final void readBody(OperatorContext context, ValueSettings value) {
        // The word is cast to byte and masked, so only its low 8 bits choose the code; for
        // example, 0x1234 gives 0x34.
        value.setCode(ValueCodes.fromCode((byte) context.getReader().readWord() & 0xff));

        readFourBytes(context, value);
    }

    @Override
    public final void readSection(OperatorContext context, ValueSettings value, byte b, int i) {
        if (b == 1) {
            value.setCode(ValueCodes.fromCode((int) context.getReader().readByte() & 0xff));
            // Moves one byte past the code.
            context.getStream().seek(1, 1);
        } else if (b == 2) {
            readFourBytes(context, value);
        }
    }

    private static void readFourBytes(OperatorContext context, ValueSettings value) {

        // The number is always read from exactly four bytes starting at offset 0.
        value.setNumber(ByteConverter.toInt32(context.getReader().readBytes(4), 0));
    }

}
