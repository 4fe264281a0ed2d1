/*
 * Merges a colour gradient with a separate alpha gradient into one gradient whose stops carry
 * both. combineAlphaFunctions first checks that both records are of kind 2. applyAlphaFunction
 * then copies each colour stop and overwrites its alpha byte, and lookupAlpha finds that alpha by
 * walking the alpha gradient's stops at the colour stop's position.
 */
package com.aspose.python.pdf.internal.imaging.internal.shading;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.ShapeRecord;
import com.aspose.python.pdf.internal.shapes.ShapeItem;
import com.aspose.python.pdf.internal.shapes.ShapeProps;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public final class SoftMaskUtils {
    /**
     * Walks the stops in list order and stops at the first one whose position is at or past the
     * one asked for. A position before the first stop takes the first stop's value. A position
     * past every stop falls through to the first stop's value too. The alpha list must not be
     * empty.
     */
    private static byte lookupAlpha(ShapeProps alphaProps, double position) {
        for (int i = 0; i < alphaProps.getStops().size(); i++) {
            ShapeItem stop = alphaProps.getStops().get_Item(i);
            if (position == stop.getPosition()) {
                return (byte) stop.getColor().getValue();
            }
            if (position < stop.getPosition()) {
                if (i > 0) {
                    // Between two stops: average of both values
                    return TypeChecks.toByte((stop.getColor().getValue() + alphaProps.getStops().get_Item(i - 1).getColor().getValue()) / 2f);
                }
                return (byte) stop.getColor().getValue();
            }
        }
        return (byte) alphaProps.getStops().get_Item(0).getColor().getValue();
    }

    private static ShapeProps applyAlphaFunction(ShapeProps colorProps, ShapeProps alphaProps) {
        ObjectList<ShapeItem> stops = new ObjectList<ShapeItem>();
        Iterator<ShapeItem> iterator = colorProps.getStops().iterator();
        try {
            while (iterator.hasNext()) {
                ShapeItem source = iterator.next();
                ShapeItem stop = new ShapeItem();
                stop.setPosition(source.getPosition());
                stop.setColor(source.getColor());
                byte alpha = lookupAlpha(alphaProps, stop.getPosition());
                // Replace the alpha byte of the ARGB value
                stop.getColor().setColor((stop.getColor().getArgb() & 16777215) | ((alpha & 0xff) << 24));
                stops.addItem(stop);
            }
        }
        finally {
            // The iterator is disposed only when it implements Disposable, and this happens even
            // if a stop throws.
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        
        ShapeProps result = new ShapeProps();
        result.setStops(stops);
        result.setAngle(colorProps.getAngle());
        // The colour gradient's other values are carried over as they are.
        result.setWidth(colorProps.getWidth());
        result.setPenStyle(colorProps.getPenStyle());
        result.setScale(colorProps.getScale());
        result.setColorIndex(colorProps.getColorIndex());
        result.setType(colorProps.getType());
        return result;
    }

    /**
     * Both records must be gradients of kind 2. Otherwise the first record is returned as it is,
     * with the alpha shading ignored. The combined record sets only its kind and properties.
     */
    public static ShapeRecord combineAlphaFunctions(ShapeRecord shading, ShapeRecord alphaShading) {
        if (shading.getKind() == 2 && alphaShading.getKind() == 2) {
            ShapeRecord combined = new ShapeRecord();
            combined.setKind(shading.getKind());
            combined.setProps(applyAlphaFunction(shading.getProps(), alphaShading.getProps()));
            return combined;
        }
        return shading;
    }

    private SoftMaskUtils() {
    }
}
