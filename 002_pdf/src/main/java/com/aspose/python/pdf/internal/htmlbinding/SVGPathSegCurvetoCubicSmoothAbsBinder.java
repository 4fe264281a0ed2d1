/*
 * Makes a smooth cubic curve path segment visible to scripts as the type
 * SVGPathSegCurvetoCubicSmoothAbs, a child of SVGPathSeg, with four float coordinates x, y, x2 and
 * y2 that scripts can read and write. defineProperties gives the property registry one getter and
 * one setter delegate per coordinate, and each delegate forwards to a private accessor on this
 * binder. Getters box the segment's float and pass it to wrapValue. Setters run the incoming
 * script value through ValueConverter and write a primitive float back to the segment.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothAbs;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SVGPathSegCurvetoCubicSmoothAbsBinder extends ElementBinding2<SVGPathSegCurvetoCubicSmoothAbs> {
    /**
     * Only forwards the HTML context to the base class, since this binder declares no fields of
     * its own.
     */
    public SVGPathSegCurvetoCubicSmoothAbsBinder(com.aspose.python.pdf.internal.html.HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegCurvetoCubicSmoothAbs";
    }

    @Override
    public String getBaseTypeName() {
        return "SVGPathSeg";
    }

    @Override
    protected void defineProperties(com.aspose.python.pdf.internal.registry.PropertyRegistry registry) {
        registry.addProperty("x", 3,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGPathSegCurvetoCubicSmoothAbs, ScriptValue>() {
                    @Override
                    public ScriptValue get(SVGPathSegCurvetoCubicSmoothAbs obj) {
                        return SVGPathSegCurvetoCubicSmoothAbsBinder.this.getX(obj);
                    }
                },
                new com.aspose.python.pdf.internal.delegates.PropertySetter<SVGPathSegCurvetoCubicSmoothAbs, ScriptValue>() {
                    @Override
                    public void set(SVGPathSegCurvetoCubicSmoothAbs obj, ScriptValue value) {
                        SVGPathSegCurvetoCubicSmoothAbsBinder.this.setX(obj, value);
                    }
                });
        registry.addProperty("y", 3,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGPathSegCurvetoCubicSmoothAbs, ScriptValue>() {
                    @Override
                    public ScriptValue get(SVGPathSegCurvetoCubicSmoothAbs obj) {
                        return SVGPathSegCurvetoCubicSmoothAbsBinder.this.getY(obj);
                    }
                },
                new com.aspose.python.pdf.internal.delegates.PropertySetter<SVGPathSegCurvetoCubicSmoothAbs, ScriptValue>() {
                    @Override
                    public void set(SVGPathSegCurvetoCubicSmoothAbs obj, ScriptValue value) {
                        SVGPathSegCurvetoCubicSmoothAbsBinder.this.setY(obj, value);
                    }
                });
        // x2 and y2 follow the same pattern as x and y, so a new coordinate needs one more
        // addProperty block and a private get and set pair.
        registry.addProperty("x2", 3,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGPathSegCurvetoCubicSmoothAbs, ScriptValue>() {
                    @Override
                    public ScriptValue get(SVGPathSegCurvetoCubicSmoothAbs obj) {
                        return SVGPathSegCurvetoCubicSmoothAbsBinder.this.getX2(obj);
                    }
                },
                new com.aspose.python.pdf.internal.delegates.PropertySetter<SVGPathSegCurvetoCubicSmoothAbs, ScriptValue>() {
                    @Override
                    public void set(SVGPathSegCurvetoCubicSmoothAbs obj, ScriptValue value) {
                        SVGPathSegCurvetoCubicSmoothAbsBinder.this.setX2(obj, value);
                    }
                });
        registry.addProperty("y2", 3,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGPathSegCurvetoCubicSmoothAbs, ScriptValue>() {
                    @Override
                    public ScriptValue get(SVGPathSegCurvetoCubicSmoothAbs obj) {
                        return SVGPathSegCurvetoCubicSmoothAbsBinder.this.getY2(obj);
                    }
                },
                new com.aspose.python.pdf.internal.delegates.PropertySetter<SVGPathSegCurvetoCubicSmoothAbs, ScriptValue>() {
                    @Override
                    public void set(SVGPathSegCurvetoCubicSmoothAbs obj, ScriptValue value) {
                        SVGPathSegCurvetoCubicSmoothAbsBinder.this.setY2(obj, value);
                    }
                });
    }

    /**
     * For a segment whose x is 12.5f, Float.valueOf gives a Float of 12.5 and TypeHelper.box
     * passes it on. wrapValue then turns it into the ScriptValue that the registry's getter
     * returns to the caller.
     */
    private ScriptValue getX(SVGPathSegCurvetoCubicSmoothAbs obj) {
        return wrapValue(TypeHelper.box(Float.valueOf(obj.getX())));
    }

    /**
     * Unwraps the script value with toObject, coerces it to float's type through
     * ValueConverter.changeType, then unboxes it to a Float and takes floatValue. A script number
     * of 7.25 is stored as 7.25f, but a number like 0.1 keeps only float precision. value is
     * dereferenced directly, so it must not be null.
     */
    private void setX(SVGPathSegCurvetoCubicSmoothAbs obj, ScriptValue value) {
        obj.setX(
                TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * Same boxing path as getX, reading y.
     */
    private ScriptValue getY(SVGPathSegCurvetoCubicSmoothAbs obj) {
        return wrapValue(TypeHelper.box(Float.valueOf(obj.getY())));
    }

    /**
     * Same conversion chain as setX, with the same float precision limit.
     */
    private void setY(SVGPathSegCurvetoCubicSmoothAbs obj, ScriptValue value) {
        obj.setY(
                TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * Mirrors getX for x2.
     */
    private ScriptValue getX2(SVGPathSegCurvetoCubicSmoothAbs obj) {
        return wrapValue(TypeHelper.box(Float.valueOf(obj.getX2())));
    }

    /**
     * Mirrors setX, writing the converted float through setX2.
     */
    private void setX2(SVGPathSegCurvetoCubicSmoothAbs obj, ScriptValue value) {
        obj.setX2(
                TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * Mirrors getX for y2.
     */
    private ScriptValue getY2(SVGPathSegCurvetoCubicSmoothAbs obj) {
        return wrapValue(TypeHelper.box(Float.valueOf(obj.getY2())));
    }

    /**
     * Mirrors setX for y2.
     */
    private void setY2(SVGPathSegCurvetoCubicSmoothAbs obj, ScriptValue value) {
        obj.setY2(
                TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(float.class)), float.class).floatValue());
    }
}
