/*
 * Builds the per-channel transfer function for an SVG component transfer element from its type
 * code. Codes 1 to 5 are the SVG identity, table, discrete, linear and gamma codes, and each is
 * mapped to its class with the element's animated attribute values. Any other code, including the
 * unknown code 0, throws.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.html.dom.svg.SVGComponentTransferFunctionElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumberList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class TransferFunctionFactory {
    public static TransferFunction create(SVGComponentTransferFunctionElement element) {
        switch (element.getType().getAnimVal().intValue()) {
            case 1:
                return new IdentityTransfer();
            case 2:
                // Table (code 2) goes to TransferTable and discrete (code 3) to TableTransfer, the
                // step-table class; both get the same parsed tableValues.
                return new TransferTable(parseTableValues(element.getTableValues().getAnimVal()));
            case 3:
                return new TableTransfer(parseTableValues(element.getTableValues().getAnimVal()));
            case 4:
                return new LinearTransfer(element.getSlope().getAnimVal().floatValue(), element.getIntercept().getAnimVal().floatValue());
            case 5:
                return new GammaTransfer(element.getAmplitude().getAnimVal().floatValue(), element.getExponent().getAnimVal().floatValue(), element.getOffset().getAnimVal().floatValue());
            default:
                throw new ArgumentOutOfRangeException3(StringHelper.format("Unknown type '{0}' of the transfer function element is declared ", new Object[]{element.getType().getAnimVal()}));
        }
    }

    /**
     * Copies the animated number list into a float array in list order.
     */
    private static float[] parseTableValues(SVGNumberList values) {
        // An empty number list yields an empty array, which both table transfers read as identity.
        float[] floatValues = new float[(int)values.getLength()];
        for (int i = 0; i < (int)values.getLength(); i++) {
            // The loop index is converted to an unsigned value because getItem takes one.
            floatValues[i] = values.getItem(TypeHelper.castToUInt(i, 9)).getValue();
        }
        return floatValues;
    }
}
