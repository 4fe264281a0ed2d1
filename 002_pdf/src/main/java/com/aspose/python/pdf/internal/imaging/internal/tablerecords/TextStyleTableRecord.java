/*
 * Holds a text style table record as tags created in the constructor through TagFactory under the
 * AcDbTextStyleTableRecord marker. Name, flags, heights, width factor, oblique angle, generation
 * flags and font file name are read and written as plain values, boxed into their tags or unboxed
 * from them. The big font file name alone is exposed as a tag object, which its setter replaces.
 * Only getName checks hasValue, returning an empty string when the name tag holds nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.tablerecords;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class TextStyleTableRecord extends CadObject {
    /**
     * Created with code 42, separate from textHeight with code 40, so setting one height leaves
     * the other unchanged.
     */
    private final DoubleProperty lastHeight;
    private final ShortTag flags;
    private final StringTag name;
    private final StringTag fontFileName;
    private final DoubleProperty obliqueAngle;
    private final DoubleProperty textHeight;
    private final DoubleProperty widthFactor;
    private final ShortTag generationFlags;
    /**
     * The only non-final field, because setBigFontFile replaces the whole tag.
     */
    private StringTag bigFontFileName;

    public TextStyleTableRecord() {
        String subclass = "AcDbTextStyleTableRecord";
        name = (StringTag) TagFactory.create(2, this, subclass);
        flags = (ShortTag) TagFactory.create(70, this, subclass);

        textHeight = (DoubleProperty) TagFactory.create(40, this, subclass);

        widthFactor = (DoubleProperty) TagFactory.create(41, this, subclass);

        obliqueAngle = (DoubleProperty) TagFactory.create(50, this, subclass);

        generationFlags = (ShortTag) TagFactory.create(71, this, subclass);

        lastHeight = (DoubleProperty) TagFactory.create(42, this, subclass);

        fontFileName = (StringTag) TagFactory.create(3, this, subclass);

        bigFontFileName = (StringTag) TagFactory.create(4, this, subclass);
    }

    /**
     * Returns the tag object rather than its string, so a caller can test hasValue or change it in
     * place.
     */
    public final StringTag getBigFontFile() {
        return bigFontFileName;
    }

    public final void setBigFontFile(StringTag value) {
        bigFontFileName = value;
    }

    public final double getTextHeight() {
        // Unboxes the stored Double with no hasValue check, unlike getName.
        return textHeight.getValue().doubleValue();
    }

    public final void setTextHeight(double value) {
        // Boxes the primitive with (Double) so the tag receives a Double object.
        textHeight.setValue((Double) value);
    }

    public final double getLastHeight() {
        return lastHeight.getValue().doubleValue();
    }

    public final void setLastHeight(double value) {
        lastHeight.setValue((Double) value);
    }

    public final double getObliqueAngle() {
        return obliqueAngle.getValue().doubleValue();
    }

    public final void setObliqueAngle(double value) {
        obliqueAngle.setValue((Double) value);
    }

    public final String getFontFileName() {
        return fontFileName.getValue();
    }

    public final void setFontFileName(String value) {
        fontFileName.setValue(value);
    }

    public final short getFlags() {
        return flags.getValue().shortValue();
    }

    public final void setFlags(short value) {
        flags.setValue((Short) value);
    }

    public final String getName() {
        // For a name tag with no value, the result is StringHelper.EMPTY, so callers get a string
        // to compare or concatenate instead of the tag's unset value.
        if (name.hasValue()) {
            return name.getValue();
        } else {
            return StringHelper.EMPTY;
        }
    }

    public final void setName(String value) {
        name.setValue(value);
    }

    public final short getGenerationFlags() {
        // Unboxes the stored Short; setGenerationFlags boxes its argument with (Short) before
        // storing it.
        return generationFlags.getValue().shortValue();
    }

    public final void setGenerationFlags(short value) {
        generationFlags.setValue((Short) value);
    }

    public final double getWidthFactor() {
        return widthFactor.getValue().doubleValue();
    }

    public final void setWidthFactor(double value) {
        // Boxes the factor with (Double) and replaces the tag's current value.
        widthFactor.setValue((Double) value);
    }
}
