/*
 * Shared reading helpers for the record handlers. readItems reads one record according to the
 * reader's mode: it calls a FrameSource's readBody once in mode 1, or readSection for each tagged
 * section in mode 2, and then calls readIndexed to store the result. The clamp helpers cap a
 * 16-bit count so that the count times a per-item size fits in the bytes left.
 */
package com.aspose.python.pdf.internal.imaging.internal.handling;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Activator;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.pixels.DataReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.StreamUtils;
import com.aspose.python.pdf.internal.pairs.ValuePair;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public abstract class AbstractPropertyHandler {

    protected final boolean matchesValue(OperatorContext context, long value) {
        return context.getReader().getPosition2() == value;
    }

    /**
     * Returns true with the stream on the first non-zero byte, or false when only zeros, or
     * nothing, were left.
     */
    protected final boolean skipUntilData(OperatorContext context) {
        ByteStream stream = context.getStream();
        DataReader reader = context.getReader();

        // Skip zero bytes, then step back onto the first non-zero one.
        byte read = 0;
        while (!StreamUtils.isEnd(stream) && (read = reader.readByte()) == 0);

        if (read != 0) {
            reader.getStream().seek((long) -1, 1);
            return true;
        }

        return false;
    }

    /**
     * values is a one-element holder so the cap can be written back. count is bytes per item; for
     * example, 7 bytes left at 2 per item caps the count at 3.
     */
    protected final void clampCount(OperatorContext context, int[] values, int count) {
        long length = StreamUtils.remaining(context.getStream()) / count;
        if ((values[0] & 0xffff) > length) {
            values[0] = (int) length;
        }
    }

    /**
     * Bytes per item is count1 in mode 1, count2 in mode 2, and 1 in any other mode.
     */
    protected final void clampByMode(OperatorContext context, int[] values, int count1, int count2) {
        int count = 1;
        if (context.getReader().getMode() == 1) {
            count = count1;
        } else if (context.getReader().getMode() == 2) {
            count = count2;
        }
        clampCount(context, values, count);
    }

    /**
     * The mode-2 size is width + 3 * flags + 1; for example, width 4 and flags 2 give 11.
     */
    protected final void clampByDimensions(OperatorContext context, int[] values, int count, int width, int flags) {
        clampByMode(context, values, count, width + 3 * flags + 1);
    }

    /**
     * Lengths below 3, the size of the tag byte plus this length, are raised to 3, so readItems
     * always moves forward instead of seeking back to the same section.
     */
    protected final int readRecordLength(OperatorContext context) {
        int value = context.getReader().readUInt16();
        if ((value & 0xffff) < 3) {
            value = 3;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    protected final <TCmxObject> TCmxObject readInstance(Class<?> genericParameter, OperatorContext context, FrameSource<TCmxObject> frameSource, int recordTypeLength) {
        return readItems(
                context,
                (TCmxObject) Activator.createInstance(TypeChecks.toType(genericParameter), new Object[0]),
                frameSource,
                recordTypeLength);
    }

    protected final <TCmxObject> TCmxObject readItems(OperatorContext context, TCmxObject collection, FrameSource<TCmxObject> frameSource, int recordTypeLength) {
        byte b;
        switch (context.getReader().getMode()) {
            // In modes other than 1 and 2 the object is returned untouched, and readIndexed is not
            // called.
            default:
                return collection;
            case 1:
                frameSource.readBody(context, collection);
                break;
            case 2:
                // Tagged sections, each a tag byte and a length; a tag of -1 ends the list.
                do {
                    long position = context.getStream().getPosition();

                    b = context.getReader().readByte();
                    if (b == -1) {
                        break;
                    }
                    int length = readRecordLength(context);
                    // A section is read only if it ends before the stream's length; for example,
                    // position 100 with length 10 needs a stream longer than 110 bytes, otherwise
                    // the loop stops.
                    if (context.getStream().getLength() <= position + (length & 0xffff)) {
                        break;
                    }
                    // The last argument is the payload size after the 3-byte header; for example,
                    // length 10 gives 7.
                    frameSource.readSection(
                            context,
                            collection,
                            b,
                            (length & 0xffff) - 3);

                    // Jumps from the section's start to its end whatever readSection consumed,
                    // which also skips tags the handler ignores.
                    context.getStream().seek(position + (length & 0xffff), 0);

                } while (b != -1);
                break;
        }

        frameSource.readIndexed(context, collection, recordTypeLength);
        return collection;
    }

    /**
     * i is bytes per pair for the cap, and a clamped count of zero yields an empty array.
     */
    protected final ValuePair[] readPairs(OperatorContext context, int i) {
        int val = context.getReader().readUInt16();
        int[] ret = new int[1];
        ret[0] = val;
        clampCount(context, ret, i);
        val = ret[0];
        ValuePair[] tools = new ValuePair[val & 0xffff];
        for (int j = 0; (j & 0xffff) < (val & 0xffff); j++) {
            tools[j & 0xffff] = new ValuePair();
            tools[j & 0xffff].setFirst(context.getReader().readInt32());
            tools[j & 0xffff].setSecond(context.getReader().readInt32());
        }

        // One flag byte per pair: bit 3, bits 6-7 and bits 4-5.
        for (int j = 0; (j & 0xffff) < (val & 0xffff); j++) {
            byte flags = context.getReader().readByte();
            ValuePair tool = tools[j & 0xffff];
            // For example, flag byte 0xD8 gives flag true, type 3 and subtype 1; every pair's
            // integers are read before the first flag byte.
            tool.setFlag((flags & 0xff & 8) > 0);
            tool.setType((flags & 0xff & 192) >> 6);
            tool.setSubtype((flags & 0xff & 48) >> 4);
        }
        return tools;
    }
}
