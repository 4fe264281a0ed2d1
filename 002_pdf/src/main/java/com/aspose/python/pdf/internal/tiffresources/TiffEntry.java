package com.aspose.python.pdf.internal.tiffresources;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.pathrecords.PathRecord;

/**
 * A path resource of a TIFF frame's image resources (tag 34377): its resource id, its name and
 * its path records. The reserved id that names the clipping path carries the name only.
 */
public class TiffEntry {
    private short id;
    private String name;
    private ObjectList<PathRecord> value;

    public short getId() {
        return id;
    }

    public void setId(short value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public ObjectList<PathRecord> getValue() {
        return value;
    }

    public void setValue(ObjectList<PathRecord> value) {
        this.value = value;
    }
}
