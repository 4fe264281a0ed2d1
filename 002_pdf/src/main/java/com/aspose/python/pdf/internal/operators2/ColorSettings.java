/*
 * Sets the current brush in the graphics state from whichever colour attributes were stored: an
 * RGB triple, a gray level, a stored pattern with an optional origin, primary component values for
 * the current colour space, and an optional null brush. apply handles them in a fixed order, so
 * when several are present the later steps win. write emits them in its own fixed order before the
 * opcode, and storeParam sends each incoming attribute to one field by its tag.
 */
package com.aspose.python.pdf.internal.operators2;

import com.aspose.python.pdf.internal.attributes2.Attribute2;
import com.aspose.python.pdf.internal.attributes2.AttributeTag;
import com.aspose.python.pdf.internal.attributes2.IntAttribute;
import com.aspose.python.pdf.internal.attributes2.IntPairAttribute;
import com.aspose.python.pdf.internal.operators.PclOperator;
import com.aspose.python.pdf.internal.pcl.composer.PclCommandSink;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.document.FontResource;
import com.aspose.python.pdf.internal.pcl.document.PclObjectType;

import java.io.DataOutput;
import java.io.IOException;

public class ColorSettings extends PclOperator {
    public static final int OPCODE = 0x63;

    private Attribute2 rgbColor;

    private Attribute2 grayLevel;

    private Attribute2 patternSelectId;

    private Attribute2 patternOrigin;

    private Attribute2 newDestinationSize;

    private Attribute2 primaryArray;

    private Attribute2 primaryDepth;

    private Attribute2 nullBrush;

    @Override
    public void apply(PclComposer composer) {
        final PclCommandSink sink = (PclCommandSink) composer;

        // An RGB colour must have exactly as many components as the RGB object type, and a
        // mismatch throws before any state changes. On success the colour space switches to RGB
        // and a new brush is built from the three values.
        if (this.rgbColor != null) {
            final int[] color = getIntArray(rgbColor);
            if (color.length != PclObjectType.RGB.getComponentCount())
                throw new IllegalArgumentException("RGBColor attribute must has 3 color components, but has " + color.length);
            sink.getGraphicsState().setColorSpace(PclObjectType.RGB);
            sink.getGraphicsState().setBrush(new FontResource(color[0], color[1], color[2]));
        }
        // A gray level is expanded into three equal components, so 128 gives a brush of (128, 128,
        // 128). Because this runs after the RGB step, it replaces any RGB brush from the same
        // operator.
        if (this.grayLevel != null) {
            final int value = getIntValue(grayLevel);
            sink.getGraphicsState().setColorSpace(PclObjectType.Gray);
            sink.getGraphicsState().setBrush(new FontResource(value, value, value));
        }
        // The pattern id is looked up in the sink's pattern store, and that pattern's brush
        // replaces the current one; the cast requires an IntAttribute.
        if (this.patternSelectId != null) {
            int selectId = ((IntAttribute) patternSelectId).getValue();
            FontResource pattern = sink.getPatternStore().getPattern(selectId).createBrush();
            sink.getGraphicsState().setBrush(pattern);
            if (this.patternOrigin != null) {
                int x = ((IntPairAttribute) patternOrigin).getX();
                int y = ((IntPairAttribute) patternOrigin).getY();
                // The origin is applied only when the colour space is already Pattern. This method
                // never sets that colour space itself, so an origin sent with a pattern under an
                // RGB or Gray space is ignored.
                if (sink.getGraphicsState().getColorSpace() == PclObjectType.Pattern) {
                    sink.getGraphicsState().getBrush().getOrigin().setX(x);
                    sink.getGraphicsState().getBrush().getOrigin().setY(y);
                }
            }
        }

        if (this.primaryDepth != null) {
        }

        // Primary values must match the current colour space's component count, such as three
        // values under RGB or one under Gray; otherwise an IllegalArgumentException reports both
        // counts.
        if (this.primaryArray != null) {
            final int[] colorVal = getIntArray(this.primaryArray);
            if (colorVal.length != sink.getGraphicsState().getColorSpace().getComponentCount())
                throw new IllegalArgumentException(
                        "PrimaryArray attribute's color components number must match current ColorSpace in current GraphicsState components, but they are " + colorVal.length
                                + " : " + sink.getGraphicsState().getColorSpace().getComponentCount());
            // When no brush exists yet, an empty one is created and tagged with the current colour
            // space, so the components below have a target.
            if (sink.getGraphicsState().getBrush() == null) {
                sink.getGraphicsState().setBrush(new FontResource());
                sink.getGraphicsState().getBrush().setColorSpace(sink.getGraphicsState().getColorSpace());
            }
            // Components are set from the first onward, so a one-value array sets only the first
            // slot and leaves the second and third as they were.
            sink.getGraphicsState().getBrush().setFirstComponent(colorVal[0]);
            if (colorVal.length > 1)
                sink.getGraphicsState().getBrush().setSecondComponent(colorVal[1]);
            if (colorVal.length > 2)
                sink.getGraphicsState().getBrush().setThirdComponent(colorVal[2]);
        }
        // The null brush step runs last, so it clears any brush set earlier in this same apply
        // call.
        if (this.nullBrush != null) {
            sink.getGraphicsState().setBrush((FontResource) null);
        }
    }

    @Override
    public String getOperatorName() {
        return nameOf(OPCODE);
    }

    @Override
    public void write(DataOutput stream) throws IOException {
        // Gray level is written before RGB colour even though apply checks RGB first; the written
        // order does not follow apply's.
        writeAttribute(this.grayLevel, stream);
        writeAttribute(this.rgbColor, stream);
        writeAttribute(this.patternSelectId, stream);
        writeAttribute(this.patternOrigin, stream);
        writeAttribute(this.newDestinationSize, stream);
        writeAttribute(this.primaryArray, stream);
        writeAttribute(this.primaryDepth, stream);
        writeAttribute(this.nullBrush, stream);
        stream.writeByte(OPCODE);
    }

    @Override
    protected void storeParam(Attribute2 param) {
        if (param.getTag().equals(AttributeTag.RGBColor))
            this.rgbColor = param;
        else if (param.getTag().equals(AttributeTag.GrayLevel))
            this.grayLevel = param;
        else if (param.getTag().equals(AttributeTag.PatternSelectID))
            this.patternSelectId = param;
        else if (param.getTag().equals(AttributeTag.PatternOrigin))
            this.patternOrigin = param;
        else if (param.getTag().equals(AttributeTag.NewDestinationSize))
            this.newDestinationSize = param;
        else if (param.getTag().equals(AttributeTag.PrimaryArray))
            this.primaryArray = param;
        else if (param.getTag().equals(AttributeTag.PrimaryDepth))
            this.primaryDepth = param;
        else if (param.getTag().equals(AttributeTag.NullBrush))
            this.nullBrush = param;
    }

    public Attribute2 getRgbColor() {
        return rgbColor;
    }

    public void setRgbColor(Attribute2 rgbColor) {
        this.rgbColor = rgbColor;
    }

    public Attribute2 getGrayLevel() {
        return grayLevel;
    }

    public void setGrayLevel(Attribute2 grayLevel) {
        this.grayLevel = grayLevel;
    }

    public Attribute2 getPatternSelectId() {
        return patternSelectId;
    }

    public void setPatternSelectId(Attribute2 patternSelectId) {
        this.patternSelectId = patternSelectId;
    }

    public Attribute2 getPatternOrigin() {
        return patternOrigin;
    }

    public void setPatternOrigin(Attribute2 patternOrigin) {
        this.patternOrigin = patternOrigin;
    }

    public Attribute2 getNewDestinationSize() {
        return newDestinationSize;
    }

    public void setNewDestinationSize(Attribute2 newDestinationSize) {
        this.newDestinationSize = newDestinationSize;
    }

    public Attribute2 getPrimaryArray() {
        return primaryArray;
    }

    public void setPrimaryArray(Attribute2 primaryArray) {
        this.primaryArray = primaryArray;
    }

    public Attribute2 getPrimaryDepth() {
        return primaryDepth;
    }

    public void setPrimaryDepth(Attribute2 primaryDepth) {
        this.primaryDepth = primaryDepth;
    }

    public Attribute2 getNullBrush() {
        return nullBrush;
    }

    public void setNullBrush(Attribute2 nullBrush) {
        this.nullBrush = nullBrush;
    }
}
