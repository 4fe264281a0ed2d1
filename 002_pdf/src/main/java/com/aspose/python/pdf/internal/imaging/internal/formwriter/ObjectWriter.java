/*
 * Serializes drawing and form objects into a nested text format of named entries over a byte
 * stream, leaving the token syntax to a TokenWriter. Composite writers open a named entry, emit
 * child values through the simpler writers, then close it, so every beginEntry or beginArray must
 * be matched by endEntry or endArray in the same nesting order. Numbers are formatted with the
 * culture held by the ElementWriter, mostly with the "r" specifier. Nested shapes, brushes and
 * binary data such as font files go back to the ElementWriter, its resource store and its current
 * writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.formwriter;

import com.aspose.python.pdf.internal.actions.BrushWriter;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.util.TokenWriter;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ActionReader;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.JumpType;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ShapeAttribute;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ShapeAttributes;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.BooleanHasher;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontStyle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.format.FormatUtil;
import com.aspose.python.pdf.internal.imaging.internal.path2.DashCap;
import com.aspose.python.pdf.internal.strokestyle.DashStyle;
import com.aspose.python.pdf.internal.imaging.internal.path2.LineCap;
import com.aspose.python.pdf.internal.imaging.internal.path2.LineJoin;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Brush2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.FontCapitals;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PenAlignment;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

class ObjectWriter {
    /**
     * All output passes through this one writer, so entries nest in exactly the order the methods
     * are called.
     */
    private final TokenWriter tokenWriter;
    /**
     * Supplies the formatting culture, the resource store, the current writer used for resource
     * ids, and the writing of nested objects.
     */
    private final ElementWriter elementWriter;
    private static final String WIDTH_KEY = "Width";
    private static final String X_KEY = "X";
    private static final String Y_KEY = "Y";

    public ObjectWriter(ElementWriter elementWriter, ByteStream stream) {
        this.tokenWriter = new TokenWriter(stream, true);
        this.elementWriter = elementWriter;
    }

    public void beginEntry(String name) {
        this.tokenWriter.beginEntry(name);
    }

    public void beginArray(String name) {
        this.tokenWriter.beginArray(name);
    }

    public void endEntry() {
        this.tokenWriter.endEntry();
    }

    public void endArray() {
        this.tokenWriter.endArray();
    }

    /**
     * Methods that open an entry write their formatted text raw inside it, whereas the name/value
     * writers further down emit a single pair through writeStringValue.
     */
    public void writeIntEntry(String name, int value) {
        this.beginEntry(name);
        this.writeRaw(IntFormatter.format(value, this.elementWriter.culture));
        this.endEntry();
    }

    public void writeMatrixEntry(String name, Matrix2 matrix) {
        this.beginEntry(name);
        // Emits the six matrix elements in the order A, B, C, D, E, F, separated by single spaces,
        // each formatted with "r" in the element writer's culture.
        this.writeRaw(StringHelper.format("{0} {1} {2} {3} {4} {5}", new Object[]{FloatChecks.format(matrix.getA(), "r", this.elementWriter.culture), FloatChecks.format(matrix.getB(), "r", this.elementWriter.culture), FloatChecks.format(matrix.getC(), "r", this.elementWriter.culture), FloatChecks.format(matrix.getD(), "r", this.elementWriter.culture), FloatChecks.format(matrix.getE(), "r", this.elementWriter.culture), FloatChecks.format(matrix.getF(), "r", this.elementWriter.culture)}));
        this.endEntry();
    }

    public void writeColorRangeEntry(String name, RenderOptions options) {
        this.beginEntry(name);
        // Both colors are written as '#'-prefixed hex values inside the named entry, high color
        // first, then low color.
        this.writeColorEntry("HighColor", options.getHighColor());
        this.writeColorEntry("LowColor", options.getLowColor());
        this.endEntry();
    }

    public void writeCropEntry(String name, ImageSource source) {
        this.beginEntry(name);
        // The four crop values go in the fixed order left, right, top, bottom, each as its own
        // nested integer entry.
        this.writeIntEntry("CropLeft", source.getCropLeft());
        this.writeIntEntry("CropRight", source.getCropRight());
        this.writeIntEntry("CropTop", source.getCropTop());
        this.writeIntEntry("CropBottom", source.getCropBottom());
        this.endEntry();
    }

    public void writeStructureEntry(String name, ContainerNode node) {
        this.beginEntry(name);
        // A fresh element from the ElementWriter writes the node, so the whole structure nests
        // inside this entry rather than being flattened into it.
        this.elementWriter.beginElement().writeObject(node);
        this.endEntry();
    }

    public void writeActionEntry(String name, Brush2 brush) {
        this.beginEntry(name);
        (new BrushWriter(this.elementWriter)).write(brush);
        this.endEntry();
    }

    public void writeEnumEntry(String name, Class enumType, int value) {
        this.beginEntry(name);
        // The integer is turned into text through EnumHelper for the given enum class, so the
        // output depends on that type's mapping.
        this.writeRaw(EnumHelper.format(enumType, value));
        this.endEntry();
    }

    public void writeFloatArrayEntry(String name, float[] values) {
        this.beginEntry(name);
        TextBuilder2 builder = new TextBuilder2();

        // Values are joined with single spaces and no trailing separator, so an empty array writes
        // an empty entry. For example, {1.5, 2} becomes "1.5 2" under a culture that uses '.' as
        // its decimal mark.
        for(int index = 0; index < values.length; ++index) {
            builder.append(FloatChecks.format(values[index], "r", this.elementWriter.culture));
            if (index != values.length - 1) {
                builder.append(" ");
            }
        }

        this.writeRaw(builder.toString());
        this.endEntry();
    }

    public void writeLinkEntry(String name, ActionReader link) {
        this.beginEntry(name);
        this.writeEnumValue("JumpType", JumpType.class, link.getJumpType());
        // A page of -1 means no page, so the Page key is left out rather than written as -1.
        if (link.getPage() != -1) {
            this.writeIntValue("Page", link.getPage());
        }

        // Target is written only when MathUtils.isNotEmpty accepts it, while ActiveRect is written
        // in every case.
        if (MathUtils.isNotEmpty(link.getTarget())) {
            this.writeStringValue("Target", link.getTarget());
        }

        this.writeRectangleEntry("ActiveRect", link.getActiveRect());
        this.endEntry();
    }

    public void writeRectangleEntry(String name, RectangleF rectangle) {
        this.beginEntry(name);
        this.writeFloatEntry("X", rectangle.getX());
        this.writeFloatEntry("Y", rectangle.getY());
        this.writeFloatEntry("Width", rectangle.getWidth());
        this.writeFloatEntry("Height", rectangle.getHeight());
        this.endEntry();
    }

    public void writePointEntry(String name, FloatPoint point) {
        this.beginEntry(name);
        this.writeFloatEntry("X", point.getX());
        this.writeFloatEntry("Y", point.getY());
        this.endEntry();
    }

    public void writeSizeEntry(String name, SizeF size) {
        this.beginEntry(name);
        this.writeFloatEntry("Width", size.getWidth());
        this.writeFloatEntry("Height", size.getHeight());
        this.endEntry();
    }

    public void writeStrokeEntry(String name, Paint2 pen) {
        this.beginEntry(name);
        this.writeEnumValue("Alignment", PenAlignment.class, pen.getAlignment());
        // Optional arrays are skipped when they are null or empty, so a reader finds no key at all
        // rather than an empty value.
        if (pen.getCompoundArray() != null && pen.getCompoundArray().length != 0) {
            this.writeFloatArrayValue("CompoundArray", pen.getCompoundArray());
        }

        this.writeEnumValue("DashCap", DashCap.class, pen.getDashCap());
        this.writeFloatEntry("DashOffset", pen.getDashOffset());
        if (pen.getDashPattern() != null && pen.getDashPattern().length != 0) {
            this.writeFloatArrayValue("DashPattern", pen.getDashPattern());
        }

        this.writeEnumValue("DashStyle", DashStyle.class, pen.getDashStyle());
        this.writeEnumValue("EndCap", LineCap.class, pen.getEndCap());
        this.writeEnumValue("LineJoin", LineJoin.class, pen.getLineJoin());
        this.writeFloatEntry("MiterLimit", pen.getMiterLimit());
        this.writeEnumValue("StartCap", LineCap.class, pen.getStartCap());
        this.writeFloatEntry("Width", pen.getWidth());
        // The brush goes last, as its own nested entry written by BrushWriter.
        this.writeActionEntry("Brush", pen.getBrush());
        this.endEntry();
    }

    public void writeFontEntry(String name, Font2 font) {
        this.beginEntry(name);
        this.writeFloatEntry("SizePoints", font.getSizePoints());
        this.writeEnumValue("Style", FontStyle2.class, font.getStyle());
        this.writeStringValue("FamilyName", font.getFamilyName());
        this.writeEnumValue("Capitals", FontCapitals.class, font.getCapitals());
        // Font bytes are embedded only when the ElementWriter's getConverters flag is set.
        // Otherwise only size, style, family and capitals are written.
        if (this.elementWriter.getConverters()) {
            // Store the font data as a resource and reference it by its id
            ByteStream stream = font.getSource().getImage().getStream();

            try {
                // Rewinds to the start so the whole font is copied, even if the stream was read
                // earlier.
                stream.seek(0L, 0);
                ImageStream imageStream = TypeChecks.cast(stream, ImageStream.class);
                byte[] data;
                // An ImageStream hands over its content through toArray, and any other stream is
                // read through MathUtils.toByteArray.
                if (imageStream != null) {
                    data = imageStream.toArray();
                } else {
                    data = MathUtils.toByteArray(stream);
                }

                int resourceId = this.elementWriter.getResourceStore().addResource(data);
                // The id is written through the ElementWriter's current writer rather than
                // this.tokenWriter.
                this.elementWriter.getWriter().writeIntValue("ResourceId", resourceId);
            } finally {
                // Runs even when reading or storing fails, so the font source stream is always
                // disposed once this method returns or throws.
                stream.dispose();
            }
        }

        this.endEntry();
    }

    public void writeResourceEntry(String name, byte[] data) {
        this.beginEntry(name);
        // The bytes themselves go to the resource store, and only the id the store returns is
        // written inside the entry.
        int resourceId = this.elementWriter.getResourceStore().addResource(data);
        this.elementWriter.getWriter().writeIntValue("ResourceId", resourceId);
        this.endEntry();
    }

    public void writeStringEntry(String name, String value) {
        this.beginEntry(name);
        this.writeRaw(value);
        this.endEntry();
    }

    public void writeStringArrayEntry(String name, String[] values) {
        this.beginEntry(name);
        String[] items = values;
        int count = values.length;

        int index;
        // Each string becomes its own raw "Item" entry, in array order. An empty array still
        // yields an empty named entry.
        for(index = 0; index < count; ++index) {
            String item = items[index];
            this.writeStringEntry("Item", item);
        }

        this.endEntry();
    }

    public void writeAttributes(ShapeAttributes attributes) {
        // For an empty collection nothing is written at all, so no empty Attributes entry appears.
        if (attributes.getCount() != 0) {
            this.beginEntry("Attributes");
            Iterator<ShapeAttribute> iterator = attributes.iterator();

            try {
                while (iterator.hasNext()) {
                    ShapeAttribute attribute = iterator.next();
                    this.beginEntry("Attribute");
                    this.writeStringValue("Name", attribute.getName());
                    this.writeStringValue("Value", attribute.getValue());
                    this.endEntry();
                }
            } finally {
                // Iterators that are Disposable are released in the finally block, even when
                // writing an attribute throws.
                if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable)iterator).dispose();
                }

            }

            this.endEntry();
        }
    }

    public void writeDoubleEntry(String name, double value) {
        // Despite the Entry suffix, this method and the scalar writers after it emit a single
        // name/value string pair, not a nested entry.
        this.writeStringValue(name, DoubleHelper.format(value, "r", this.elementWriter.culture));
    }

    public void writeFloatEntry(String name, float value) {
        this.writeStringValue(name, FloatChecks.format(value, "r", this.elementWriter.culture));
    }

    public void writeIntValue(String name, int value) {
        this.writeStringValue(name, IntFormatter.format(value, this.elementWriter.culture));
    }

    public void writeBoolEntry(String name, boolean value) {
        this.writeStringValue(name, BooleanHasher.format(value, this.elementWriter.culture));
    }

    public void writeStringValue(String name, String value) {
        this.tokenWriter.writeStringEntry(name, value);
    }

    public void writeRectValue(String name, Matrix2 matrix) {
        // Uses the same six-number A to F layout as writeMatrixEntry, but written as one
        // name/value string.
        this.writeStringValue(name, StringHelper.format("{0} {1} {2} {3} {4} {5}", new Object[]{FloatChecks.format(matrix.getA(), "r", this.elementWriter.culture), FloatChecks.format(matrix.getB(), "r", this.elementWriter.culture), FloatChecks.format(matrix.getC(), "r", this.elementWriter.culture), FloatChecks.format(matrix.getD(), "r", this.elementWriter.culture), FloatChecks.format(matrix.getE(), "r", this.elementWriter.culture), FloatChecks.format(matrix.getF(), "r", this.elementWriter.culture)}));
    }

    public void writeEnumValue(String name, Class enumType, int value) {
        this.writeStringValue(name, EnumHelper.format(enumType, value));
    }

    public void writeColorEntry(String name, Color2 color) {
        // The color is written as '#' followed by its ARGB integer as formatted by
        // formatIntHexUpper8.
        this.writeStringValue(name, StringHelper.format("#{0}", new Object[]{FormatUtil.formatIntHexUpper8(color.getArgb())}));
    }

    public void writeFloatArrayValue(String name, float[] values) {
        TextBuilder2 builder = new TextBuilder2();

        for(int index = 0; index < values.length; ++index) {
            // Unlike writeFloatArrayEntry, the elements here are formatted without the "r"
            // specifier, and the joined text is written as a name/value string.
            builder.append(FloatChecks.format(values[index], this.elementWriter.culture));
            if (index != values.length - 1) {
                builder.append(" ");
            }
        }

        this.writeStringValue(name, builder.toString());
    }

    public void writeRaw(String text) {
        this.tokenWriter.writeRaw(text);
    }
}
