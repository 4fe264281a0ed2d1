/*
 * Reads a PairSettings as a count-prefixed array of value pairs followed by a 32-bit value, and
 * stores it in the pair-settings table by index. The body and a tag-1 section share this layout
 * and differ only in the bytes-per-pair figure used to cap the count.
 */
package com.aspose.python.pdf.internal.imaging.internal.handlers;

import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.AbstractPropertyHandler;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.pairs.PairSettings;

public class PairPropertyHandler extends AbstractPropertyHandler implements FrameSource<PairSettings> {

    @Override
    public final void readBody(OperatorContext context, PairSettings settings) {
        settings.setPairs(readPairs(context, 5));
        settings.setValue(context.getReader().readInt32());
    }

    @Override
    public final void readSection(OperatorContext context, PairSettings settings, byte b, int i) {
        if (b == 1) {
            // 9 equals two Int32 values plus one flag byte per pair.
            settings.setPairs(readPairs(context, 9));
            settings.setValue(context.getReader().readInt32());
        }
    }

    @Override
    public final void readIndexed(OperatorContext context, PairSettings settings, int i) {
        context.getTables().getPairSettingsTable().put(i & 0xffff, settings);
    }

}
