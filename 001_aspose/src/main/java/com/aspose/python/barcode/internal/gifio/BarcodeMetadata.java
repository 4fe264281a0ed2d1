/*
 * Read-only Image I/O metadata that carries one decoded GIF frame from the reader to the writer.
 * It holds the parsed image, the header descriptor, the transparent index and the complete input
 * bytes. It has no tree form: getAsTree returns null, and mergeTree and reset do nothing. The
 * writer copies rawData verbatim unless multiFrame is set; otherwise it reads the image,
 * descriptor and frame to re-encode.
 */
package com.aspose.python.barcode.internal.gifio;

import com.aspose.python.barcode.internal.gif.GifHeader;
import com.aspose.python.barcode.internal.gif.GifImage;
import com.aspose.python.barcode.internal.gif2.GifFrame;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class BarcodeMetadata extends IIOMetadata {

    private final GifImage header;
    private final GifHeader descriptor;
    private final GifFrame frame;
    private final int transparentIndex;
    private final byte[] rawData;
    private final boolean multiFrame;


    public BarcodeMetadata() {
        // No image objects, empty raw data, no transparent index and not multi-frame.
        this(null, null, null, null, new byte[0], false);
    }

    public BarcodeMetadata(GifImage header, GifHeader descriptor, GifFrame frame, Integer transparentIndex, byte[] rawData, boolean multiFrame) {
        this.header = header;
        this.descriptor = descriptor;
        this.frame = frame;
        // A null index, which the reader passes for frames without transparency, is stored as -1.
        this.transparentIndex = transparentIndex != null ? transparentIndex : -1;
        this.rawData = rawData;
        this.multiFrame = multiFrame;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public Node getAsTree(String formatName) {
        return null;
    }

    @Override
    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException {}

    @Override
    public void reset() {}


    public GifImage getHeader() {
        return header;
    }

    public GifHeader getDescriptor() {
        return descriptor;
    }

    public GifFrame getFrame() {
        return frame;
    }

    public int getTransparentIndex() {
        return transparentIndex;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public boolean isMultiFrame() {
        return multiFrame;
    }

}
