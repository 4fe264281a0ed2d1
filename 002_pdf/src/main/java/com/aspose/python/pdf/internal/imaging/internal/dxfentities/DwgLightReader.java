package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.rendering.DataContainer;

/**
 * Stand-in for the reader of the lights kept in an entity's binary graphics data (the proxy data
 * of a wipeout, the data chunk of a light object). The layout of that data is not part of these
 * sources and no served package reads it, so no light is recognised: read throws.
 */
public class DwgLightReader {
    public DwgLightReader(byte[] data, DataContainer settings) {
    }

    /** The lights in the data; not supported here. */
    public ObjectList<DwgLightData> read() {
        throw new NotSupportedException("Reading lights from an entity's graphics data is not supported.");
    }
}
