/*
 * Sets the surface clip from a stored object. The record's low byte selects an entry in the
 * recorder's table and RegionConverter turns it into a Region. setClip then receives that region
 * along with the record's masked value.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.emfplus.RegionConverter;
import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.graphics.Region;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ByteValueRecord;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.rendering2.Container2;

/**
 * Sets a region looked up by the index from the record's low byte value.
 * Converts the Container2 to Region using RegionConverter.
 */
public class FontLookupHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        ByteValueRecord br = (ByteValueRecord) record;
        int index = br.getLowByteValue() & 0xFF;
        // The slot index is 0..255 after masking. The slot must hold a Container2 placed there
        // earlier, or the cast throws ClassCastException.
        Container2 pathData = (Container2) recorder.getObject(index);
        Region region = RegionConverter.convertOperations(pathData);
        // The second argument is also cut to its low eight bits, so 0x104 becomes 4 before
        // reaching setClip.
        int value = br.getValue() & 0xFF;
        recorder.getSurface().setClip(region, value);
    }
}
