/*
 * Turns the bytes of one resource into an AlphaChannelNamesRecord that holds a single decoded
 * names string.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.records2.AlphaChannelNamesRecord;

/// <summary>
/// Represents the "Alpha channel names" PSD resource loader.
/// </summary>
public class AlphaChannelNamesLoader implements ResourceLoader {

    @Override
    public int getResourceId() {
        return 0x0415;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        AlphaChannelNamesRecord record = new AlphaChannelNamesRecord();
        // Zero-length data short-circuits to StringHelper.Empty without calling the decoder. Any
        // other length is decoded as a whole into one string. A null array fails here on the
        // length access.
        if (dataBytes.length == 0) {
            record.setNames(StringHelper.Empty);
        } else {
            record.setNames(Encoding.decodeString(dataBytes));
        }

        return record;
    }
}
