/*
 * Holds drawing resources keyed by integer id. Lookups go through getObject, which rejects unknown
 * ids; the typed getters cast its result, so asking for the wrong kind of object throws
 * ClassCastException.
 */
package com.aspose.python.pdf.internal.imaging.internal.contentbuilder;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.drawing3.ResourceBase;
import com.aspose.python.pdf.internal.drawing3.ShapeHolder;
import com.aspose.python.pdf.internal.drawing3.TextItem;
import com.aspose.python.pdf.internal.drawing3.TripleInfo;
import com.aspose.python.pdf.internal.drawing3.Paint2;

public class ObjectTable {
    /**
     * Shared by all getters; setObject and removeObject are the only writers.
     */
    private final DictionaryObject<ResourceBase> objects = new DictionaryObject<>();

    public void setObject(int id, ResourceBase obj) {
        this.objects.put(id, obj);
    }

    public void removeObject(int id) {
        this.objects.remove(id);
    }

    /**
     * An id never set, or already removed, raises ArgumentException with the id in the message
     * rather than returning null.
     */
    public ResourceBase getObject(int id) {
        if (this.objects.containsKey(id)) {
            return this.objects.get(id);
        }
        throw new ArgumentException(StringHelper.concat(new String[]{"Invalid ObjectId: ", IntFormatter.format(id)}));
    }

    public Paint2 getPageObject(int id) {
        return (Paint2) getObject(id);
    }

    public ShapeHolder getOperatorObject(int id) {
        return (ShapeHolder) getObject(id);
    }

    public TextItem getDrawingObject(int id) {
        return (TextItem) getObject(id);
    }

    /**
     * The id -1 stands for no object and yields a fresh empty TripleInfo without consulting the
     * table.
     */
    public TripleInfo getOrEmptyObject(int id) {
        if (id == -1) {
            return new TripleInfo();
        }
        return (TripleInfo) getObject(id);
    }
}
