/*
 * Exposes a quadratic curve path segment to scripts as the type SVGPathSegCurvetoQuadraticAbs
 * under the parent SVGPathSeg, with the end point x, y and the control point x1, y1 as read-write
 * float properties. defineProperties registers a getter and setter delegate pair per coordinate,
 * and each delegate calls a private method on this binder. Reading boxes the segment's float and
 * wraps it as a ScriptValue. Writing converts the script value to float before calling the
 * segment's setter, so the segment receives a primitive float from this binder.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticAbs;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SVGPathSegCurvetoQuadraticAbsBinder extends ElementBinding2<SVGPathSegCurvetoQuadraticAbs> {
    /**
     * Hands the context to the base binding, which supplies getContext and wrapValue to the rest
     * of the class.
     */
    public SVGPathSegCurvetoQuadraticAbsBinder(com.aspose.python.pdf.internal.html.HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegCurvetoQuadraticAbs";
    }

    @Override
    public String getBaseTypeName() {
        return "SVGPathSeg";
    }

    @Override
    protected void defineProperties(com.aspose.python.pdf.internal.registry.PropertyRegistry registry) {
        registry.addProperty("x", 3,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGPathSegCurvetoQuadraticAbs, ScriptValue>() {
                    @Override
                    public ScriptValue get(SVGPathSegCurvetoQuadraticAbs obj) {
                        return SVGPathSegCurvetoQuadraticAbsBinder.this.getX(obj);
                    }
                },
                new com.aspose.python.pdf.internal.delegates.PropertySetter<SVGPathSegCurvetoQuadraticAbs, ScriptValue>() {
                    @Override
                    public void set(SVGPathSegCurvetoQuadraticAbs obj, ScriptValue value) {
                        SVGPathSegCurvetoQuadraticAbsBinder.this.setX(obj, value);
                    }
                });
        registry.addProperty("y", 3,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGPathSegCurvetoQuadraticAbs, ScriptValue>() {
                    @Override
                    public ScriptValue get(SVGPathSegCurvetoQuadraticAbs obj) {
                        return SVGPathSegCurvetoQuadraticAbsBinder.this.getY(obj);
                    }
                },
                new com.aspose.python.pdf.internal.delegates.PropertySetter<SVGPathSegCurvetoQuadraticAbs, ScriptValue>() {
                    @Override
                    public void set(SVGPathSegCurvetoQuadraticAbs obj, ScriptValue value) {
                        SVGPathSegCurvetoQuadraticAbsBinder.this.setY(obj, value);
                    }
                });
        // x1 and y1 use the names of the segment's own getX1 and setX1 accessors, not the x2 names
        // used by the cubic segment binder.
        registry.addProperty("x1", 3,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGPathSegCurvetoQuadraticAbs, ScriptValue>() {
                    @Override
                    public ScriptValue get(SVGPathSegCurvetoQuadraticAbs obj) {
                        return SVGPathSegCurvetoQuadraticAbsBinder.this.getX1(obj);
                    }
                },
                new com.aspose.python.pdf.internal.delegates.PropertySetter<SVGPathSegCurvetoQuadraticAbs, ScriptValue>() {
                    @Override
                    public void set(SVGPathSegCurvetoQuadraticAbs obj, ScriptValue value) {
                        SVGPathSegCurvetoQuadraticAbsBinder.this.setX1(obj, value);
                    }
                });
        registry.addProperty("y1", 3,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGPathSegCurvetoQuadraticAbs, ScriptValue>() {
                    @Override
                    public ScriptValue get(SVGPathSegCurvetoQuadraticAbs obj) {
                        return SVGPathSegCurvetoQuadraticAbsBinder.this.getY1(obj);
                    }
                },
                new com.aspose.python.pdf.internal.delegates.PropertySetter<SVGPathSegCurvetoQuadraticAbs, ScriptValue>() {
                    @Override
                    public void set(SVGPathSegCurvetoQuadraticAbs obj, ScriptValue value) {
                        SVGPathSegCurvetoQuadraticAbsBinder.this.setY1(obj, value);
                    }
                });
    }

    /**
     * A segment with x of 40.0f is returned as the boxed Float 40.0, wrapped through wrapValue
     * into a ScriptValue.
     */
    private ScriptValue getX(SVGPathSegCurvetoQuadraticAbs obj) {
        return wrapValue(TypeHelper.box(Float.valueOf(obj.getX())));
    }

    /**
     * value.toObject() yields the raw script object, and ValueConverter.changeType coerces it
     * toward float. TypeHelper.unbox then produces a Float whose floatValue is stored, so a script
     * value of 3.75 becomes 3.75f. A null value fails at the toObject call.
     */
    private void setX(SVGPathSegCurvetoQuadraticAbs obj, ScriptValue value) {
        obj.setX(
                TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * Reads y through the same boxing path as getX.
     */
    private ScriptValue getY(SVGPathSegCurvetoQuadraticAbs obj) {
        return wrapValue(TypeHelper.box(Float.valueOf(obj.getY())));
    }

    /**
     * Writes y through the same conversion as setX.
     */
    private void setY(SVGPathSegCurvetoQuadraticAbs obj, ScriptValue value) {
        obj.setY(
                TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * Reads the x1 coordinate the same way.
     */
    private ScriptValue getX1(SVGPathSegCurvetoQuadraticAbs obj) {
        return wrapValue(TypeHelper.box(Float.valueOf(obj.getX1())));
    }

    /**
     * Converts and writes x1 exactly as setX does.
     */
    private void setX1(SVGPathSegCurvetoQuadraticAbs obj, ScriptValue value) {
        obj.setX1(
                TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * Reads the y1 coordinate the same way.
     */
    private ScriptValue getY1(SVGPathSegCurvetoQuadraticAbs obj) {
        return wrapValue(TypeHelper.box(Float.valueOf(obj.getY1())));
    }

    /**
     * Converts and writes y1 exactly as setX does.
     */
    private void setY1(SVGPathSegCurvetoQuadraticAbs obj, ScriptValue value) {
        obj.setY1(
                TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(float.class)), float.class).floatValue());
    }
}
