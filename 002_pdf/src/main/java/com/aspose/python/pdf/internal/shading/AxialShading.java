/*
 * Builds a PDF axial shading pattern from a gradient brush. The constructor turns the brush's
 * stops into a table of rows [offset, r, g, b] with components scaled to 0..1, and passes it to
 * FunctionFactory. When the brush has no stops, the rows come from its offsets and weights blended
 * between the start and end colors. writeDictionary emits a /Shading dictionary with axis
 * coordinates taken from the brush transform, the extend flags, the default color space and the
 * function. writeContent writes this pattern object and then the function's own content.
 */
package com.aspose.python.pdf.internal.shading;

import com.aspose.python.pdf.internal.drawing3.Pattern2;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.brushes.GradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.epub.ResourceSet;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Provides axial shading pattern implementation.
 */
public class AxialShading extends Pattern2
{
    private static final String KEY_SHADING = "/Shading";

    private static final String KEY_COORDS = "/Coords";

    private static final String KEY_COLOR_SPACE = "/ColorSpace";

    private static final String KEY_SHADING_TYPE = "/ShadingType";

    private static final String KEY_FUNCTION = "/Function";

    private static final String KEY_EXTEND = "/Extend";

    private static final int SHADING_TYPE_AXIAL = 2;

    /**
     * Fallback used when the brush has neither stops nor offsets; it is paired index by index with
     * the fallback weights, where weight 0 gives the start color and weight 1 the end color.
     */
    private static final float[] DEFAULT_STOP_OFFSETS = new float[] { 0, 1.0f };

    private static final float[] DEFAULT_STOP_WEIGHTS = new float[] { 0, 1.0f };

    private final GradientBrush shadingDefinition;

    /**
     * Built once in the constructor and reused by every write.
     */
    private final FunctionBase function;

    private boolean extendStart;

    private boolean extendEnd;

    /**
     * Initializes a new instance of the {@link AxialShading} class.
     *
     * @param resources         A resource set passed for a new instance.
     * @param shadingDefinition An instance of the {@link GradientBrush} class.
     */
    public AxialShading(ResourceSet resources, GradientBrush shadingDefinition)
    {
        super(resources);
        this.shadingDefinition = shadingDefinition;
        // Must follow the shadingDefinition assignment because buildFunction reads the brush's
        // stops, offsets, weights and colors.
        this.function = this.buildFunction();
    }

    /**
     * Maps index 0, 1, 2 to red, green, blue and scales the 0..255 value to 0..1, so 51 becomes
     * 0.2; any other index throws ArgumentOutOfRangeException3.
     */
    private static float getColorComponent(Color2 color, int componentIndex)
    {
        int component;
        switch (componentIndex) {
            case 0: {
                component = color.getRed();
                break;
            }
            case 1: {
                component = color.getGreen();
                break;
            }
            case 2: {
                component = color.getBlue();
                break;
            }
            default: {
                throw new ArgumentOutOfRangeException3();
            }
        }
        return (float) (component / 255.0);
    }

    @Override
    public void writeDictionary(PdfWriter writer)
    {
        super.writeDictionary(writer);
        writer.writeKey(KEY_SHADING);
        writer.beginDictionary();
        writer.writeEntry(KEY_SHADING_TYPE, SHADING_TYPE_AXIAL);
        // Computed before /Extend is written because computeCoords is what sets extendStart and
        // extendEnd to true; writing the flags first would emit false for both.
        PointF[] coords = this.computeCoords();
        writer.writeEntry(KEY_EXTEND, new boolean[] { this.extendStart, this.extendEnd });
        // The slash turns the color-space name into a PDF name, which is written raw.
        writer.writeRawEntry(KEY_COLOR_SPACE, StringHelper
                .concat(new String[] { "/", ColorSpace2.getDefault().getName() }));
        writer.writeEntry(KEY_COORDS, new float[] { coords[0].getX(), coords[0].getY(), coords[1].getX(), coords[1].getY() });
        writer.writeRawEntry(KEY_FUNCTION, this.function.toDictionaryValue());
        writer.endDictionary();
        this.writeCommonEntries(writer);
    }

    private PointF[] computeCoords()
    {
        // The axis runs from the transform's left edge to its right edge, and both ends share one
        // y equal to half of top minus bottom, so the axis is horizontal; left 0, right 100, top
        // 50, bottom 10 gives (0, 20) to (100, 20).
        float x1 = this.shadingDefinition.getTransform().getLeft();
        float x2 = this.shadingDefinition.getTransform().getRight();
        float y1 = (this.shadingDefinition.getTransform().getTop() - this.shadingDefinition.getTransform().getBottom())/2.0f;
        float y2 = y1;

        this.extendEnd = true;
        this.extendStart = true;

        return new PointF[] { new PointF(x1, y1), new PointF(x2, y2) };
    }

    private FunctionBase buildFunction()
    {
        // Passed unchanged to FunctionFactory.create together with the row count and the three
        // color outputs.
        int throwawayVariable = 1;
        int colorComponentCount = 3;
        float functionTable[][];

        if (this.shadingDefinition.getStops() == null)
        {
            float[] stopOffsets = this.shadingDefinition.getStopOffsets() == null
                    ? DEFAULT_STOP_OFFSETS
                    : this.shadingDefinition.getStopOffsets();

            float[] stopWeights = this.shadingDefinition.getStopWeights() == null
                    ? DEFAULT_STOP_WEIGHTS
                    : this.shadingDefinition.getStopWeights();

            // One row per offset plus a final row for the end color at offset 1. With the defaults
            // {0, 1} this gives three rows: [0, start], [1, end], [1, end].
            int stopCount = stopOffsets.length + 1;

            functionTable = new float[stopCount][];
            for (int i = 0; i < functionTable.length; i++)
            {
                functionTable[i] = new float[1 + colorComponentCount];
            }

            functionTable[stopCount - 1][0] = 1;

            for (int i = 0; i < 3; i++)
            {
                functionTable[stopCount - 1][i + 1] = getColorComponent(this.shadingDefinition.getEndColor(), i);
            }

            for (int i = 0; i < stopCount - 1; i++)
            {
                float t = stopOffsets[i];

                // An offset above 1 leaves the row's offset at its initial 0, while its colors are
                // still filled in.
                if (t <= 1.0f)
                    functionTable[i][0] = t;

                for (int j = 0; j < colorComponentCount; j++)
                {
                    // Linear blend in which weight w takes w of the end color and 1 - w of the
                    // start color; w 0.25, end red 1.0 and start red 0.2 give 0.25 + 0.15 = 0.4.
                    float c1 = stopWeights[i] * getColorComponent(this.shadingDefinition.getEndColor(), j);
                    float c2 = (1 - stopWeights[i]) * getColorComponent(this.shadingDefinition.getStartColor(), j);
                    functionTable[i][j + 1] = (c1 + c2);
                }
            }
        }
        else
        {
            // Explicit stops give one row each, with the stop's offset and color, and no extra end
            // row.
            int stopCount = this.shadingDefinition.getStops().length;

            functionTable = new float[stopCount][];
            for (int i = 0; i < functionTable.length; i++)
            {
                functionTable[i] = new float[1 + colorComponentCount];
            }

            for (int i = 0; i < stopCount; i++)
            {
                functionTable[i][0] = this.shadingDefinition.getStops()[i].getOffset();

                for (int j = 0; j < colorComponentCount; j++)
                {
                    Color2 color = this.shadingDefinition.getStops()[i].getColor();
                    functionTable[i][j + 1] = getColorComponent(color, j);
                }
            }
        }

        return FunctionFactory.create(this.resources, functionTable, functionTable.length, throwawayVariable, colorComponentCount);
    }

    /**
     * Writes the pattern's content in resources.
     *
     * @param writer A PDF content writer wrapper instance.
     */
    @Override
    public void writeContent(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        this.writeDictionary(writer);
        writer.endDictionary();
        writer.endObject();

        this.function.writeContent(writer);
    }

    @Override
    protected int getPatternType()
    {
        // In PDF, pattern type 2 is a shading pattern; here it reuses the axial shading type
        // value.
        return SHADING_TYPE_AXIAL;
    }

    @Override
    protected Matrix2 getMatrix()
    {
        return this.shadingDefinition.getMatrix();
    }

}
