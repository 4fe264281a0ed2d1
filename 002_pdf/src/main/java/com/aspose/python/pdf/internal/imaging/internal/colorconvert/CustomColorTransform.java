/*
 * Color converter that passes each line to the converter map; initialization fails when that map
 * is null, or when the custom converter value is zero outside the licensed state.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.licensing.ContainerUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseState;

public class CustomColorTransform extends ColorConverter {
    @Override
    protected void onInitialized() {
        if (converterMap == null)
            throw new ArgumentNullException("customColorConverter");

        // Stays 0 when customConverter is null, so a missing converter falls into the zero case
        // checked next.
        int customConverterValue = 0;
        if (customConverter != null)
            customConverterValue = ContainerUtils.getValueInt(customConverter);
        if (customConverterValue == 0 && LicenseBase.getLicenseState() != LicenseState.Licensed)
            throw new ArgumentNullException("customColorConverter", "The custom converter cannot be used in non-licensed mode.");
    }

    @Override
    protected void convertLine(byte[] source, int srcIndex, int srcLength, int srcBitOffset, int width, byte[] dest, int destIndex, int height) {
        // height is not forwarded; the map receives only the formats, buffers, offsets and width.
        converterMap.convert(sourceFormat, source, srcIndex, srcLength, srcBitOffset, width, destinationFormat, dest, destIndex);
    }
}
