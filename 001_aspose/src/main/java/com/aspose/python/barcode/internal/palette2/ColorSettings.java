package com.aspose.python.barcode.internal.palette2;

import com.aspose.python.barcode.internal.jpeg.CodeTable;
import com.aspose.python.barcode.internal.jpeg.HuffmanTable;
import com.aspose.python.barcode.internal.options2.BitmapOptions;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;

/**
 * Holds the JPEG Huffman tables (palette) and quantization tables (entries) alongside the inherited
 * pixel settings. The setters keep the caller's arrays,
 * so later changes to those arrays show through here.
 */
public class ColorSettings extends PixelSettings {
    private HuffmanTable[] palette;
    private BitmapOptions transform;
    private CodeTable[] entries;
    private int count;

    public HuffmanTable[] getPalette() {
        return this.palette;
    }

    public void setPalette(HuffmanTable[] value) {
        this.palette = value;
    }

    public CodeTable[] getEntries() {
        return this.entries;
    }

    public void setEntries(CodeTable[] value) {
        this.entries = value;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * The count is stored as given and is not checked against the length of either array.
     */
    public void setCount(int value) {
        this.count = value;
    }
}
