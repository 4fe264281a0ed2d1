package com.aspose.python.pdf.internal.shading;

import com.aspose.python.pdf.internal.epub.PaletteWriter;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.epub.ResourceSet;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

/**
 * Base for function dictionaries whose Domain and Range bounds are checked at construction.
 */
public abstract class FunctionBase extends PaletteWriter {
    /**
     * Initializes a new instance of the FunctionBase class.
     *
     * @param domain A set of numbers N minimum and maximum input values
     * @param range  N times M numbers - minimum and maximum output values
     */
    public FunctionBase(ResourceSet resources, int inputCount, int outputCount, float[] domain, float[] range) {
        super(resources);
        this.inputCount = inputCount;
        this.outputCount = outputCount;
        // inputCount must be assigned first, because validation reads it through the getter.
        FunctionBase.validateBounds(domain, this.getInputCount());
        this.domain = domain;
        FunctionBase.validateBounds(range, this.getOutputCount());
        this.range = range;
    }

    /**
     * Bounds are min/max pairs, one pair per dimension: dim 2 expects {min0, max0, min1, max1}.
     * Equal min and max pass, and dim 0 accepts only an empty array.
     */
    private static void validateBounds(float[] arr, int dim) {
        if (arr.length != 2 * dim)
            throw new ArgumentException2("Incorrect array dimension.");

        float min;
        float max;
        for (int i = 0; i < dim; ++i) {
            min = arr[2 * i];
            max = arr[2 * i + 1];

            if (min > max)
                throw new ArgumentException2("Min is greater than Max.");
        }
    }

    /**
     * Writes content of the object to the specified <paramref name="writer"/>
     *
     * @param writer The <see cref="PdfWriter"/>
     */
    @Override
    public void writeTo(PdfWriter writer) {
        // Written before the base class output, so these entries precede whatever the base class
        // writes.
        writer.writeEntry("/FunctionType", this.getFunctionType());
        writer.writeEntry("/Domain", this.domain);
        writer.writeEntry("/Range", this.range);

        super.writeTo(writer);
    }

    /**
     * Gets a set of numbers N minimum and maximum input values
     */
    public float[] getDomain() {
        // Returns the stored array itself, so a caller's changes affect what writeTo emits.
        return this.domain;
    }

    /**
     * Gets N times M numbers - minimum and maximum output values
     */
    public float[] getRange() {
        return this.range;
    }

    /**
     * Gets count of input values
     */
    public int getInputCount() {
        return this.inputCount;
    }

    /**
     * Gets count of returned values
     */
    public int getOutputCount() {
        return this.outputCount;
    }

    /**
     * Gets type of the function
     */
    protected abstract int getFunctionType();

    /**
     * A set of numbers N minimum and maximum input values
     */
    private final float[] domain;

    /**
     * N times M numbers - minimum and maximum output values
     */
    private final float[] range;

    /**
     * Count of input values
     */
    private final int inputCount;

    /**
     * Count of returned values
     */
    private final int outputCount;
}
