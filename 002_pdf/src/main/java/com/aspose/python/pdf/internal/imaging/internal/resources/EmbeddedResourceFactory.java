package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.effects.LayerDataBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.Lr16Resource;
import com.aspose.python.pdf.internal.imaging.internal.effects.Lr32Resource;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;

/**
 * Factory class for creation embedded Lr32 or Lr16 resources.
 *
 */
public class EmbeddedResourceFactory {
    private final int bitDepth;

    /**
     * Creates instance of class EmbeddedResourceFactory with provided Bit Depth of resource.
     *
     * @param bitDepth Bit Depth of resource.
     */
    public EmbeddedResourceFactory(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    /**
     * Creates LR16 or LR32 layer resource from input stream
     *
     * @param dataStream Input stream of psd resource data
     * @param id the type of resource.
     * @return Created psd resource.
     */
    protected PsdBlock read(OffsetStream dataStream, int id) {
        // skipping:
        // PsdBlock type signature (4 bytes)
        // Embedded resource type (4 bytes)
        // "Length" field data size (4 bytes)
        byte[] data = Encoding.readBytes(dataStream,4 * 3);
        int length = ByteConverter.readInt(data, 8);

        PsdBlock syntheticResource;
        switch (this.bitDepth) {
            case 16:
                syntheticResource = new Lr16Resource();
                break;
            case 32:
                syntheticResource = new Lr32Resource(length);
                break;
            default:
                throw new PdfException2("Can create only Lr32 and Lr16 embedded resources");
        }

        ((LayerDataBlock) syntheticResource).setBytes(Encoding.readBytes(dataStream,length));

        return syntheticResource;
    }

}
