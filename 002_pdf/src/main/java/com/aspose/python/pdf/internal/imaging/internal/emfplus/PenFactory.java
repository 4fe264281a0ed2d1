package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Pen2;
import com.aspose.python.pdf.internal.drawing3.ImageSettings;
import com.aspose.python.pdf.internal.records.Paint2;

public final class PenFactory {
    private PenFactory() {
    }

    public static Pen2 createPen(Paint2 paint) {
        Pen2 result;

        // Without a fill, the pen gets the default color and the width and settings are ignored.
        if (paint.getFill() != null) {
            // createBrush can return null, and Pen2 still receives that null.
            Brush2 brush = BrushFactory.createBrush(paint.getFill());
            result = new Pen2(brush, paint.getShape().getWidth());

            if (paint.getShape().getImageSettings() != null) {
                ImageSettings imageSettings = paint.getShape().getImageSettings();
                int endCap;

                // Qualities 0 to 4 map to the same end cap value. Any other value, including
                // negatives, gives 0.
                switch (imageSettings.getQuality()) {
                    case 0:
                    default:
                        endCap = 0;
                        break;
                    case 1:
                        endCap = 1;
                        break;
                    case 2:
                        endCap = 2;
                        break;
                    case 3:
                        endCap = 3;
                        break;
                    case 4:
                        endCap = 4;
                        break;
                }
                result.setEndCap(endCap);
                result.setFlags(imageSettings.getFlags());

                if ((imageSettings.getCoefficients() != null) && (imageSettings.getCoefficients().getComponents() != null)) {
                    // Coefficients are set only when there is more than one value, so a single
                    // value leaves the pen unchanged.
                    if (imageSettings.getCoefficients().getComponents().length > 1) {
                        result.setCoefficients(imageSettings.getCoefficients().getComponents());
                    }
                }

                if (imageSettings.getColorValues() != null) {
                    result.setColorValues(imageSettings.getColorValues().getValues());
                }

                // Once settings exist, these values are copied without any checks.
                result.setScaleY(imageSettings.getScaleY());
                result.setScaleX(imageSettings.getScaleX());
                result.setRotation(imageSettings.getRotation());
                result.setWidth(imageSettings.getWidth());
                result.setHeight(imageSettings.getHeight());
                result.setDepth(imageSettings.getDepth());
            }
        } else {
            result = new Pen2(Color2.DEFAULT);
        }

        return result;
    }

}
