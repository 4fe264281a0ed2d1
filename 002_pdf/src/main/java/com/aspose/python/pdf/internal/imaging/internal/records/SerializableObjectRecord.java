/*
 * Carries three values for an EMF+ record built from a header: a GUID, raw bytes and a
 * PrimitiveBase. The constructor passes only the header to the base class, so each field stays
 * null until its own setter runs, and the setters work independently of one another.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.drawing3.PrimitiveBase;
import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * The EMF+ serializable-object record (0x4038): the object GUID, its data and the value read from
 * them.
 */
public class SerializableObjectRecord extends EmfPlusRecord {
    private Guid objectGuid;
    private byte[] data;
    private PrimitiveBase value;

    public SerializableObjectRecord(EmfPlusRecord header) {
        super(header);
    }

    public Guid getObjectGuid() {
        return objectGuid;
    }

    public void setObjectGuid(Guid value) {
        this.objectGuid = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        // Stores the array reference as given, so later writes to the caller's array show through
        // getData.
        this.data = value;
    }

    public PrimitiveBase getValue() {
        return value;
    }

    public void setValue(PrimitiveBase value) {
        this.value = value;
    }
}
