/*
 * Base for EMF+ records, which are only played, not serialized: writeBytes, getFlags and writeTo
 * all throw NotImplementedException. play switches the recorder into EMF+ mode and hands the
 * record to the handler that OpcodeTable selects for its record type.
 */
package com.aspose.python.barcode.internal.emfplus2;

import com.aspose.python.barcode.internal.dispatch.OpcodeTable;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.params.RecordBase;

import java.io.IOException;

public abstract class EmfPlusRecord implements com.aspose.python.barcode.internal.metafile.EmfRecord {
    // throw exception: not implemented
    @Override
    public void writeBytes(byte[] Buf, int BufPos, int Count) throws BarcodeRuntimeException, IOException {
        throw new NotImplementedException("Emf+ Record does not implement 'read' method");
    }

    // implemented by subclasses
    @Override
    public abstract int getType();

    @Override
    public int getFlags() {
        throw new NotImplementedException("Emf+ Record does not implement 'getInheritedSize' method");
    }

    @Override
    public int writeTo(byte[] Buf, int BufPos) {
        throw new NotImplementedException("Emf+ Record does not implement 'write' method");
    }

    /**
     * The casts require every subclass to also be a RecordBase and the device to be an
     * EmfRecorder; otherwise play throws ClassCastException.
     */
    @Override
    public final void play(GraphicsBase Device, Metafile MetaClass, int ObjectIndex) throws BarcodeRuntimeException {
        ((EmfRecorder) Device).beginEmfPlus();

        RecordBase self = (RecordBase) this;

        OpcodeTable.forOpcode(self.getRecordType()).process(self, (EmfRecorder) Device, MetaClass);
    }
}
