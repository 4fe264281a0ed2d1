package com.aspose.python.pdf.internal.imaging.internal.context;

import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;

/**
 * What the record handlers share while the records of one metafile are read: the table of the
 * objects read so far (by object id), the buffers of objects whose data spans several records,
 * and the id of the object whose parts are being read (-1 when none).
 */
public class ReadContext {
    private final DictionaryObject<Object> objectTable = new DictionaryObject<Object>();
    private final DictionaryObject<Object> partialsObjects = new DictionaryObject<Object>();
    private short pendingObjectId = -1;

    public DictionaryObject getObjectTable() {
        return objectTable;
    }

    public DictionaryObject getPartialsObjects() {
        return partialsObjects;
    }

    public DictionaryObject getDictionary() {
        return partialsObjects;
    }

    public short getPendingObjectId() {
        return pendingObjectId;
    }

    public void setPendingObjectId(short pendingObjectId) {
        this.pendingObjectId = pendingObjectId;
    }

    /**
     * The key a partly read object's buffer is kept under: the pending object id.
     */
    public int getKey() {
        return pendingObjectId;
    }
}
