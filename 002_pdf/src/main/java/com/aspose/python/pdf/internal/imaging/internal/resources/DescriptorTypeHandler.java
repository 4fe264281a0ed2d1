package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.effects.BinaryResourceData;
import com.aspose.python.pdf.internal.imaging.internal.effects.ResourceDataReader;

public class DescriptorTypeHandler extends ResourceHandlerBase {
    /**
     * Returns psd resource ID.
     *
     * @return psd resource ID.
     */
    @Override
    public int getTypeId() {
        return 1399802949;
    }
    /**
     * Creates internal ResourceDataReader for this type of resources.
     *
     * @return Internal ResourceDataReader for this type of resources.
     */
    @Override
    public ResourceDataReader createDataReader() {
        return new BinaryResourceData();
    }
}
