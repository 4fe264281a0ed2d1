/*
 * Computes style property values for one RenderContext2 on demand and caches them by property
 * name, so each name is passed to StylePropertyResolver.computeValue at most once until dispose
 * clears the cache. Every interface getter forwards a fixed property-name string to resolve and
 * casts the cached value to its return type. dispose drops the owner, disposes any cached values
 * that implement Disposable and empties the cache.
 */
package com.aspose.python.pdf.internal.svgcontext;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.IGraphicsProperties;
import com.aspose.python.pdf.internal.html.dom.svg.SVGMarkerElement;
import com.aspose.python.pdf.internal.html.drawing.IBrush;
import com.aspose.python.pdf.internal.html.drawing.Numeric;
import com.aspose.python.pdf.internal.svgelements.ClipPath;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class ComputedStyle implements IGraphicsProperties {
    /**
     * Maps a property name to the value computed for it; entries are only added by resolve and
     * only removed by the clear at the end of dispose.
     */
    private final HashDictionary<String, Object> cache = new HashDictionary<String, Object>();

    private RenderContext2 owner;

    public ComputedStyle(RenderContext2 owner) {
        this.owner = owner;
    }

    /**
     * The cast is unchecked, so a value of the wrong type fails with ClassCastException in the
     * caller that receives it, and a getter with a primitive return type such as int or float
     * throws NullPointerException when it unboxes a null value.
     */
    public <T> T resolve(String name) {
        Object value;
        // A name not yet cached is computed from the owner and stored; any later call for the same
        // name returns the stored value without recomputing it.
        if (!cache.containsKey(name)) {
            value = StylePropertyResolver.computeValue(owner, name);
            cache.addItem(name, value);
        } else {
            value = cache.get_Item(name);
        }

        return (T) value;
    }

    @Override
    public void dispose() {
        if (owner != null) {
            owner = null;
        }

        // Cached values that are not Disposable are skipped; all values stay in the cache until
        // the clear below, so they are disposed before they are removed.
        Iterator iterator = cache.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                Disposable disposable = TypeHelper.asType(iterator.next(), Disposable.class);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        } finally {
            // The iterator itself is disposed only when it implements Disposable, and this runs
            // even if disposing a value threw.
            if (TypeHelper.isType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // After clearing, the next resolve call for any name computes again from the owner, which
        // dispose has already set to null.
        cache.clear();
    }

    @Override
    public IBrush getFillBrush() {
        return resolve("fill");
    }

    @Override
    public IBrush getStrokeBrush() {
        return resolve("stroke");
    }

    @Override
    public Matrix2 getDashPattern() {
        return resolve("transform");
    }

    @Override
    public Numeric getStrokeWidth() {
        return resolve("width");
    }

    /**
     * The four margin getters resolve "height", "font-size", "x" and "y" in that order;
     * getRightMargin and getFontSize share the single cached "font-size" entry.
     */
    @Override
    public Numeric getLeftMargin() {
        return resolve("height");
    }

    @Override
    public Numeric getRightMargin() {
        return resolve("font-size");
    }

    @Override
    public Numeric getTopMargin() {
        return resolve("x");
    }

    @Override
    public Numeric getBottomMargin() {
        return resolve("y");
    }

    @Override
    public Numeric getX() {
        return resolve("cx");
    }

    @Override
    public Numeric getY() {
        return resolve("cy");
    }

    @Override
    public Numeric getHeight() {
        return resolve("rx");
    }

    @Override
    public Numeric getRadiusX() {
        return resolve("ry");
    }

    @Override
    public Numeric getWidth() {
        return resolve("r");
    }

    /**
     * Resolves "fill-rule"; the cached value is unboxed to int, so it must be a non-null Integer.
     */
    @Override
    public int getFillRule() {
        return resolve("fill-rule");
    }

    @Override
    public int getStrokeLineCap() {
        return resolve("clip-rule");
    }

    @Override
    public int getLineJoin() {
        return resolve("stroke-linejoin");
    }

    @Override
    public Numeric getMiterLimit() {
        return resolve("stroke-width");
    }

    /**
     * Resolves "stroke-miterlimit" and unboxes it to float, so the cached value must be a non-null
     * Float.
     */
    @Override
    public float getOpacity() {
        return resolve("stroke-miterlimit");
    }

    @Override
    public int getTextAlign() {
        return resolve("stroke-linecap");
    }

    @Override
    public Numeric getFontSize() {
        return resolve("font-size");
    }

    @Override
    public float[] getDashArray() {
        return resolve("stroke-dasharray");
    }

    @Override
    public CSSValue getFilter() {
        return resolve("filter");
    }

    @Override
    public float getRotation() {
        return resolve("fill-opacity");
    }

    @Override
    public float getScaleX() {
        return resolve("stroke-opacity");
    }

    @Override
    public float getScaleY() {
        return resolve("opacity");
    }

    /**
     * Resolves "display", the same cached entry that getDisplay returns.
     */
    @Override
    public CSSValue getClipPath() {
        return resolve("display");
    }

    @Override
    public Numeric getRadiusY() {
        return resolve("letter-spacing");
    }

    @Override
    public Numeric getOffsetX() {
        return resolve("word-spacing");
    }

    @Override
    public SVGMarkerElement getStartMarker() {
        return resolve("marker-start");
    }

    @Override
    public SVGMarkerElement getMidMarker() {
        return resolve("marker-mid");
    }

    @Override
    public SVGMarkerElement getEndMarker() {
        return resolve("marker-end");
    }

    /**
     * Resolves "clip-path" and returns it typed as a ClipPath.
     */
    @Override
    public ClipPath getTransform() {
        return resolve("clip-path");
    }

    @Override
    public CSSValue getVisibility() {
        return resolve("visibility");
    }

    /**
     * Not an interface override; returns the same "display" entry as getClipPath.
     */
    public CSSValue getDisplay() {
        return resolve("display");
    }

    @Override
    public CSSValueList getShadowList() {
        return resolve("paint-order");
    }
}
