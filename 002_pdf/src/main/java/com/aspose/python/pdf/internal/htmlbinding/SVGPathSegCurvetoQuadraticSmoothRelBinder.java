/*
 * Binds a relative smooth quadratic curve path segment for scripts as
 * SVGPathSegCurvetoQuadraticSmoothRel, a child of SVGPathSeg. Only two float properties, x and y,
 * are registered, both readable and writable. The getter and setter delegates forward to private
 * methods that box floats on the way out and coerce script values to float on the way in.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothRel;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SVGPathSegCurvetoQuadraticSmoothRelBinder extends ElementBinding2<SVGPathSegCurvetoQuadraticSmoothRel> {
    /**
     * The context goes straight to the base binding, and no other state is kept here.
     */
    public SVGPathSegCurvetoQuadraticSmoothRelBinder(com.aspose.python.pdf.internal.html.HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegCurvetoQuadraticSmoothRel";
    }

    @Override
    public String getBaseTypeName() {
        return "SVGPathSeg";
    }

    @Override
    protected void defineProperties(com.aspose.python.pdf.internal.registry.PropertyRegistry registry) {
        registry.addProperty("x", 3,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGPathSegCurvetoQuadraticSmoothRel, ScriptValue>() {
                    @Override
                    public ScriptValue get(SVGPathSegCurvetoQuadraticSmoothRel obj) {
                        return SVGPathSegCurvetoQuadraticSmoothRelBinder.this.getX(obj);
                    }
                },
                new com.aspose.python.pdf.internal.delegates.PropertySetter<SVGPathSegCurvetoQuadraticSmoothRel, ScriptValue>() {
                    @Override
                    public void set(SVGPathSegCurvetoQuadraticSmoothRel obj, ScriptValue value) {
                        SVGPathSegCurvetoQuadraticSmoothRelBinder.this.setX(obj, value);
                    }
                });
        registry.addProperty("y", 3,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGPathSegCurvetoQuadraticSmoothRel, ScriptValue>() {
                    @Override
                    public ScriptValue get(SVGPathSegCurvetoQuadraticSmoothRel obj) {
                        return SVGPathSegCurvetoQuadraticSmoothRelBinder.this.getY(obj);
                    }
                },
                new com.aspose.python.pdf.internal.delegates.PropertySetter<SVGPathSegCurvetoQuadraticSmoothRel, ScriptValue>() {
                    @Override
                    public void set(SVGPathSegCurvetoQuadraticSmoothRel obj, ScriptValue value) {
                        SVGPathSegCurvetoQuadraticSmoothRelBinder.this.setY(obj, value);
                    }
                });
    }

    /**
     * A segment whose x is -5.0f is returned as the boxed Float -5.0 wrapped by wrapValue, and the
     * sign is carried through unchanged.
     */
    private ScriptValue getX(SVGPathSegCurvetoQuadraticSmoothRel obj) {
        return wrapValue(TypeHelper.box(Float.valueOf(obj.getX())));
    }

    /**
     * The script value is unwrapped, coerced by ValueConverter.changeType, unboxed and narrowed
     * with floatValue before setX. A double of 0.1 is therefore stored with float precision, and a
     * null value fails at toObject.
     */
    private void setX(SVGPathSegCurvetoQuadraticSmoothRel obj, ScriptValue value) {
        obj.setX(
                TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * Reads y by the same path as getX.
     */
    private ScriptValue getY(SVGPathSegCurvetoQuadraticSmoothRel obj) {
        return wrapValue(TypeHelper.box(Float.valueOf(obj.getY())));
    }

    /**
     * Writes y by the same conversion as setX.
     */
    private void setY(SVGPathSegCurvetoQuadraticSmoothRel obj, ScriptValue value) {
        obj.setY(
                TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(float.class)), float.class).floatValue());
    }
}
