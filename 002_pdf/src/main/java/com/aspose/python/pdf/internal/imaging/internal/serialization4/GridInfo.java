package com.aspose.python.pdf.internal.imaging.internal.serialization4;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.text.ByteArraySource;
import com.aspose.python.pdf.internal.imaging.internal.text.DescriptorTreeReader;

/**
 * The grid settings of a text document, kept as the entries of the dictionary parsed from their
 * engine data text.
 */
public final class GridInfo extends SettingsObject {
    @SuppressWarnings("unchecked")
    public GridInfo(String engineData) {
        super((Dictionary<String, Object>) new DescriptorTreeReader(new ByteArraySource(
                CodePageEncoding.getEncodingByName("Windows-1251").getBytes(engineData))).read());
    }
}
