package com.aspose.python.pdf.internal.content2;

import com.aspose.python.pdf.internal.colorformat.ColorFormat;
import com.aspose.python.pdf.internal.colorvalues.ColorValue;

/** The colour operators a content stream builder writes (g, G, rg, RG, k, K, sc, SC). */
public interface ColorOps {
    ColorOps asColorOps();

    ColorOps setFillColorValue(ColorFormat color);

    ColorOps setStrokeColorValue(ColorFormat color);

    ColorOps setStrokeColor(ColorValue color);

    ColorOps setFillColor(ColorValue color);

    ColorOps setStrokeRgb(double red, double green, double blue);

    ColorOps setFillRgb(double red, double green, double blue);

    ColorOps setStrokeGray(double gray);

    ColorOps setFillGray(double gray);

    ColorOps setStrokeCmyk(double c, double m, double y, double k);

    ColorOps setFillCmyk(double c, double m, double y, double k);
}
