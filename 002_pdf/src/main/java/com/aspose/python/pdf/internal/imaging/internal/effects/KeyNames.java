package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;

/**
 * Stand-in: the key paths of the PSD text engine data ('Txt2') and the engine's template entries.
 * The text engine is not in these sources, and the paths it derives from the data have no source in
 * the tree, so no instance is made (PdfStream.createKeyNames refuses) and every member refuses in the
 * same way. Only the members StyleSerializer, TextLayerFactory and TextFieldAppearance call stand here.
 */
public final class KeyNames {
    static final String ENGINE_MISSING = "The PSD text engine is not in these sources.";

    private KeyNames() {
    }

    private static NotSupportedException engineMissing() {
        return new NotSupportedException(ENGINE_MISSING);
    }

    public String shapeKey(int index) {
        throw engineMissing();
    }

    public String paragraphKey(int index) {
        throw engineMissing();
    }

    public String rowsKey() {
        throw engineMissing();
    }

    public String linesKey() {
        throw engineMissing();
    }

    public String rectsKey() {
        throw engineMissing();
    }

    public String bytesKey() {
        throw engineMissing();
    }

    public String countKey() {
        throw engineMissing();
    }

    public String lineIndexKey() {
        throw engineMissing();
    }

    public String lineParamsKey() {
        throw engineMissing();
    }

    public String shapeIndexKey() {
        throw engineMissing();
    }

    public String shapeStyleKey() {
        throw engineMissing();
    }

    public String pathKey() {
        throw engineMissing();
    }

    public String valuesKey() {
        throw engineMissing();
    }

    public String frameKey() {
        throw engineMissing();
    }

    public String cellKey() {
        throw engineMissing();
    }

    public String contentKey() {
        throw engineMissing();
    }

    public String propertiesKey() {
        throw engineMissing();
    }

    public String primaryStyleKey() {
        throw engineMissing();
    }

    public String fallbackStyleKey() {
        throw engineMissing();
    }

    public String getContainerPath() {
        throw engineMissing();
    }

    public String getItemPath() {
        throw engineMissing();
    }

    public byte[] defaultColorBytes() {
        throw engineMissing();
    }

    public byte[] defaultLineBytes() {
        throw engineMissing();
    }

    public byte[] defaultShapeBytes() {
        throw engineMissing();
    }
}
