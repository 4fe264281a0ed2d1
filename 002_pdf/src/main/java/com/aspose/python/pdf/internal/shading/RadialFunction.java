package com.aspose.python.pdf.internal.shading;

import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.epub.ResourceSet;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Provides radial function data.
 */
public class RadialFunction extends FunctionBase
{
    private String functionCode;

    /**
     * Initializes a new instance of the {@link RadialFunction} class.
     *
     * @param resources A resource set associated with this instance.
     * @param inCount The incount.
     * @param outCount The outcount.
     * @param domain A radial function's domain.
     * @param encode A radial function's encode.
     */
    public RadialFunction(ResourceSet resources, int inCount, int outCount, float[] domain, float[] encode)
    {
        super(resources, inCount, outCount, domain, encode);
        // Takes x y and leaves 2 * max(|x|, |y|) 0 0. Example: 0.3 -0.4 gives 0.8 0 0.
        this.functionCode =
                " abs exch abs 2 copy lt { exch } if pop 2 mul 0 0 ";
    }

    /**
     * Gets the associated function PostScript code.
     *
     * @return Function PostScript code.
     */
    public String getFunctionCode()
    {
        return this.functionCode;
    }

    /**
     * Sets the associated function PostScript code.
     *
     * @param value Function PostScript code.
     */
    public void setFunctionCode(String value)
    {
        // This takes effect only if set before writeContent.
        this.functionCode = value;
    }

    @Override
    public void writeContent(PdfWriter writer)
    {
        // A type 4 function body must be one brace-enclosed PostScript procedure. It is appended
        // before the base writeContent runs.
        this.appendPostScript(StringHelper.concat(new String[] { "{ ", this.functionCode, " }" }));
        super.writeContent(writer);
    }

    /**
     * Gets type of the function presented by the given instance (the {@link FunctionBase} class).
     *
     * @return The int value representing function type,
     * for the {@link RadialFunction} class it is 4.
     */
    @Override
    protected int getFunctionType()
    {
        // In PDF, type 4 is the PostScript calculator function.
        return 4;
    }
}
