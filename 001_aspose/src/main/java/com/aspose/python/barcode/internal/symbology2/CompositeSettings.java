/*
 * Mutable holder for a composite symbol's settings: the linear type, the requested 2D component
 * type, a separator flag, two option objects and validation options. CompositeEncoder keeps a
 * reference and reads these getters during each encode, so values changed between encodes take
 * effect.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.python.barcode.internal.options.MatrixOptions;
import com.aspose.python.barcode.internal.options.Pdf417Options;

public class CompositeSettings {
    /**
     * Gets or sets the type of 1d.
     */
    private com.aspose.barcode.generation.EncodeTypeInfo linearType;

    public com.aspose.barcode.generation.EncodeTypeInfo getLinearType() {
        return linearType;
    }

    public void setLinearType(com.aspose.barcode.generation.EncodeTypeInfo value) {
        linearType = value;
    }

    /**
     * Gets or sets the type of component.
     */
    private TwoDComponentType componentType;

    /**
     * AUTO lets CompositeEncoder move from CC_A to CC_B to CC_C until the data fits. Any other
     * value must be matched exactly, or encoding throws.
     */
    public TwoDComponentType getComponentType() {
        return componentType;
    }

    public void setComponentType(TwoDComponentType value) {
        componentType = value;
    }

    /**
     * Passed to RssExpandedEncoder.encode together with the 2D codetext.
     */
    private boolean separatorEnabled;

    public boolean isSeparatorEnabled() {
        return separatorEnabled;
    }

    public void setSeparatorEnabled(boolean value) {
        separatorEnabled = value;
    }

    private Pdf417Options dataMode;

    public Pdf417Options getDataMode() {
        return dataMode;
    }

    public void setDataMode(Pdf417Options value) {
        dataMode = value;
    }

    /**
     * Gets or sets the encode data.
     */
    private MatrixOptions encodeData;

    /**
     * Given to every linear encoder; its barcode, guard, checksum and text flags are also copied
     * into the GS1-128 options.
     */
    public MatrixOptions getEncodeData() {
        return encodeData;
    }

    public void setEncodeData(MatrixOptions value) {
        encodeData = value;
    }

    /**
     * Gets or sets the options.
     */
    private com.aspose.barcode.generation.ValidationOptions options;

    /**
     * Its level is passed to RssExpandedEncoder.encode, and the object itself goes to the linear
     * encoders that take it.
     */
    public final com.aspose.barcode.generation.ValidationOptions getOptions() {
        return options;
    }

    public final void setOptions(com.aspose.barcode.generation.ValidationOptions value) {
        options = value;
    }
}
