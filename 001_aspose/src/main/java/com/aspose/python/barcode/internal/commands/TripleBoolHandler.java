/*
 * Translates the surface by the record's X and Y spacing, passing its isCompact flag as a third,
 * int argument.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.SpacingParams;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Sets spacing with boolean flag.
 */
public class TripleBoolHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        SpacingParams sp = (SpacingParams) record;
        boolean flag = sp.isCompact();
        float spacingX = sp.getSpacingX();
        float spacingY = sp.getSpacingY();
        // True becomes 1 and false becomes 0, the same encoding the rotate and scale handlers use
        // for their flag argument.
        recorder.getSurface().translate(spacingX, spacingY, flag ? 1 : 0);
    }
}
