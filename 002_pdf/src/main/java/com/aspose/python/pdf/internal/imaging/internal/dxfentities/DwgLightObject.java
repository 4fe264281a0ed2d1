/*
 * Represents a light record of entity type 59 whose scalar settings sit in tags under the
 * GraphicsDataContainer marker and whose detail is a byte chunk. read turns the bytes into
 * DwgLightData entries through DwgLightReader. writeSubclassData hands the current settings and
 * bytes to a DwgLightWriter, which writes them under the AcDbLight marker.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BinaryChunk;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.rendering.DataContainer;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class DwgLightObject extends CadEntity {
    /**
     * Field initializers run before the constructor body, so these tags exist before lightData is
     * built and before setEntityType(59) is called.
     */
    private IntTag lightType = (IntTag) TagFactory.create(90, this, "GraphicsDataContainer");
    private IntTag intensity = (IntTag) TagFactory.create(91, this, "GraphicsDataContainer");
    private IntTag shadowMode2 = (IntTag) TagFactory.create(95, this, "GraphicsDataContainer");
    private ShortTag flagBits = (ShortTag) TagFactory.create(70, this, "GraphicsDataContainer");
    public BinaryChunk lightData;

    public DwgLightObject() {
        lightData = new BinaryChunk(310, 1);
        // An empty array rather than null, so getLightData and read see zero bytes until data is
        // set.
        lightData.setData(new byte[]{});
        setEntityType(59);
    }

    /**
     * Each call builds a new reader over the current bytes, so the result reflects the latest
     * setLightData and nothing is cached.
     */
    public final ObjectList<DwgLightData> read(DataContainer dataContainer) {
        DwgLightReader lightReader = new DwgLightReader(lightData.getData(), dataContainer);
        ObjectList<DwgLightData> lights = lightReader.read();
        return lights;
    }

    public final int getLightType() {
        return lightType.getValue();
    }

    public final int getIntensity() {
        return intensity.getValue();
    }

    public final void setIntensity(int value) {
        intensity.setValue(value);
    }

    public final byte[] getLightData() {
        return lightData.getData();
    }

    public final void setLightData(byte[] value) {
        lightData.setData(value);
    }

    public final short getFlagBits() {
        return flagBits.getValue();
    }

    public final void setFlagBits(short value) {
        flagBits.setValue(value);
    }

    public final int getShadowMode2() {
        return shadowMode2.getValue();
    }

    public final void setShadowMode(int value) {
        shadowMode2.setValue(value);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        // A fresh writer is made on each call. It receives the current values from the getters,
        // and the byte array itself is passed on to it.
        DwgLightWriter dataWriter = new DwgLightWriter();
        dataWriter.setEntity(this);
        dataWriter.setHandle(19);
        dataWriter.setIntensity(getIntensity());
        dataWriter.setFlagBits(getFlagBits());
        dataWriter.setShadowMode(getShadowMode2());
        dataWriter.getLightData().setData(getLightData());
        dataWriter.setSubclassMarker("AcDbLight");
        dataWriter.write(writer, stream);
    }
}
