package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd2.ImageResourceSet;

/**
 * The group ids of the layers (resource 1026): two bytes a layer, in layer order. With a layer
 * source the ids are taken from its layers when the record is written.
 */
public final class LayerGroupInfoRecord extends LayoutRecord {
    private short[] groupIds = new short[0];
    private ImageResourceSet layerSource;

    public LayerGroupInfoRecord() {
        setFlags((short) 1026);
    }

    public short[] getGroupIds() {
        return this.groupIds;
    }

    public void setGroupIds(short[] value) {
        this.groupIds = value;
    }

    /**
     * The layers whose group ids the record writes.
     */
    public void setLayerSource(ImageResourceSet value) {
        this.layerSource = value;
    }

    /**
     * Takes the group ids from the layer source now.
     */
    public void finish() {
        prepareWrite();
    }

    @Override
    public void prepareWrite() {
        if (this.layerSource != null) {
            PsdLayer[] layers = this.layerSource.getLayers();
            short[] ids = new short[layers.length];
            for (int i = 0; i < layers.length; i++) {
                ids[i] = this.layerSource.getLayerInfo().getGroupId(layers[i]);
            }

            this.groupIds = ids;
        }
    }

    @Override
    public int getPayloadSize() {
        return 2 * this.groupIds.length;
    }

    /**
     * The format version that introduced the resource.
     */
    @Override
    public int getDataLength() {
        return 4;
    }

    @Override
    protected void writeBody(OffsetStream stream) {
        for (short id : this.groupIds) {
            stream.write(ByteConverter.toBytes(id));
        }
    }
}
