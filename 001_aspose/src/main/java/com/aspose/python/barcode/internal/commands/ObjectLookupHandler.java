/*
 * Sets the surface clip to a path built from a stored object. The record's low byte picks the
 * object from the recorder's table and ImageDataConverter turns it into a GraphicsPath. setClip
 * then receives the path with the record's masked value.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.emfplus.ImageDataConverter;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.ByteRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.rendering2.Block;

/**
 * Fills path with object lookup.
 */
public class ObjectLookupHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        ByteRecord br = (ByteRecord) record;
        int index = br.getLowByteValue() & 0xFF;
        // The index is 0..255. The entry there must be a Block stored before this record, or the
        // cast throws ClassCastException.
        Block data = (Block) recorder.getObject(index);
        GraphicsPath path = ImageDataConverter.convertImageData(data);
        // This value is cut to its low eight bits, the same way as in the rectangle and region
        // clip handlers.
        int value = br.getValue() & 0xFF;
        recorder.getSurface().setClip(path, value);
    }
}
