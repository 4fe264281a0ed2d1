/*
 * Gives an SVGPathSegCurvetoCubicSmoothRel segment a binding with four float properties, x, y, x2
 * and y2, registered in that order. Each registered getter boxes the segment's float and wraps it
 * with toScriptValue. Each setter converts the incoming ScriptValue to float through
 * ValueConverter before writing it. The structure matches SvgCubicRelPathSegMapper, except that no
 * x1 or y1 entries are registered, so this binding defines four accessor pairs instead of six.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothRel;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * The type argument decides which segment class the helpers receive and whose accessors they call.
 */
public class SvgCubicSmoothRelPathSegMapper extends ElementBinding2<SVGPathSegCurvetoCubicSmoothRel> {
    public SvgCubicSmoothRelPathSegMapper(HtmlContext htmlContext) {
        super(htmlContext);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegCurvetoCubicSmoothRel";
    }

    @Override
    public String getGroupName() {
        return "SVGPathSeg";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        registry.defineProperty("x", 0x03, new PropertyGetter<SVGPathSegCurvetoCubicSmoothRel, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegCurvetoCubicSmoothRel segment) {
                return getX(segment);
            }
        }, new PropertySetter<SVGPathSegCurvetoCubicSmoothRel, ScriptValue>() {
            @Override
            public void set(SVGPathSegCurvetoCubicSmoothRel segment, ScriptValue value) {
                setX(segment, value);
            }
        });
        registry.defineProperty("y", 0x03, new PropertyGetter<SVGPathSegCurvetoCubicSmoothRel, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegCurvetoCubicSmoothRel segment) {
                return getY(segment);
            }
        }, new PropertySetter<SVGPathSegCurvetoCubicSmoothRel, ScriptValue>() {
            @Override
            public void set(SVGPathSegCurvetoCubicSmoothRel segment, ScriptValue value) {
                setY(segment, value);
            }
        });
        // x2 and y2 use the same names as the matching entries in SvgCubicRelPathSegMapper.
        registry.defineProperty("x2", 0x03, new PropertyGetter<SVGPathSegCurvetoCubicSmoothRel, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegCurvetoCubicSmoothRel segment) {
                return getX2(segment);
            }
        }, new PropertySetter<SVGPathSegCurvetoCubicSmoothRel, ScriptValue>() {
            @Override
            public void set(SVGPathSegCurvetoCubicSmoothRel segment, ScriptValue value) {
                setX2(segment, value);
            }
        });
        registry.defineProperty("y2", 0x03, new PropertyGetter<SVGPathSegCurvetoCubicSmoothRel, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegCurvetoCubicSmoothRel segment) {
                return getY2(segment);
            }
        }, new PropertySetter<SVGPathSegCurvetoCubicSmoothRel, ScriptValue>() {
            @Override
            public void set(SVGPathSegCurvetoCubicSmoothRel segment, ScriptValue value) {
                setY2(segment, value);
            }
        });
    }

    /**
     * Boxes the float before toScriptValue; a stored -3.0f is passed on as Float -3.0.
     */
    private ScriptValue getX(SVGPathSegCurvetoCubicSmoothRel segment) {
        return toScriptValue(TypeHelper.box(segment.getX()));
    }

    /**
     * toObject, changeType to float and unbox run in that order. A null value throws
     * NullPointerException before the segment is touched, and a failed conversion propagates
     * without calling setX.
     */
    private void setX(SVGPathSegCurvetoCubicSmoothRel segment, ScriptValue value) {
        segment.setX(TypeHelper.unbox(ValueConverter.changeType(value.toObject(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    private ScriptValue getY(SVGPathSegCurvetoCubicSmoothRel segment) {
        return toScriptValue(TypeHelper.box(segment.getY()));
    }

    private void setY(SVGPathSegCurvetoCubicSmoothRel segment, ScriptValue value) {
        segment.setY(TypeHelper.unbox(ValueConverter.changeType(value.toObject(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * Reads x2 through the same box-and-wrap path as getX.
     */
    private ScriptValue getX2(SVGPathSegCurvetoCubicSmoothRel segment) {
        return toScriptValue(TypeHelper.box(segment.getX2()));
    }

    /**
     * Same conversion chain as setX, targeting setX2; the result is stored at float precision.
     */
    private void setX2(SVGPathSegCurvetoCubicSmoothRel segment, ScriptValue value) {
        segment.setX2(TypeHelper.unbox(ValueConverter.changeType(value.toObject(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    private ScriptValue getY2(SVGPathSegCurvetoCubicSmoothRel segment) {
        return toScriptValue(TypeHelper.box(segment.getY2()));
    }

    /**
     * Same chain for y2; an exception in any step leaves y2 as it was.
     */
    private void setY2(SVGPathSegCurvetoCubicSmoothRel segment, ScriptValue value) {
        segment.setY2(TypeHelper.unbox(ValueConverter.changeType(value.toObject(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }
}
