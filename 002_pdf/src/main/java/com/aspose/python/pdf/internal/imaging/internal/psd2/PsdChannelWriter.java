package com.aspose.python.pdf.internal.imaging.internal.psd2;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import java.util.Arrays;

/**
 * The image resources section of a PSD file: its length, then the resource blocks.
 */
public class PsdChannelWriter {

    private LayoutRecord[] resources = new LayoutRecord[0];

    public LayoutRecord[] getResources() {
        return this.resources;
    }

    public void setResources(LayoutRecord[] value) {
        this.resources = value == null ? new LayoutRecord[0] : value;
    }

    public void add(LayoutRecord resource) {
        LayoutRecord[] result = Arrays.copyOf(this.resources, this.resources.length + 1);
        result[this.resources.length] = resource;
        this.resources = result;
    }

    /**
     * Puts the first resource of the given type into found[0]; false, and found[0] left as it
     * is, when there is none.
     */
    public <T extends LayoutRecord> boolean findResource(Class<T> type, T[] found) {
        for (LayoutRecord resource : this.resources) {
            if (type.isInstance(resource)) {
                found[0] = type.cast(resource);
                return true;
            }
        }

        return false;
    }

    /**
     * Writes the length of the section, then each resource block.
     */
    public void write(OffsetStream stream, int version) {
        long lengthPosition = stream.getPosition();
        stream.write(new byte[4]);
        for (LayoutRecord resource : this.resources) {
            resource.write(stream);
        }

        long end = stream.getPosition();
        stream.setPosition(lengthPosition);
        stream.write(ByteConverter.toBytes((int) (end - lengthPosition - 4)));
        stream.setPosition(end);
    }
}
