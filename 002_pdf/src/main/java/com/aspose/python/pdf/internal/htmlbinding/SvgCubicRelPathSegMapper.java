/*
 * Exposes the six float coordinates of an SVGPathSegCurvetoCubicRel segment (x, y, x1, y1, x2 and
 * y2) as named properties of a binding. defineProperties registers one anonymous getter and setter
 * for each name, and each of them forwards to a private helper pair. Each getter reads a float
 * from the segment, boxes it and wraps it with the inherited toScriptValue. Each setter unwraps
 * the ScriptValue, converts it to float through ValueConverter and writes it back. The class
 * declares no fields, so the segment passed to each accessor is the only thing it reads or writes.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicRel;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * The type argument fixes the segment class that every registered getter and setter receives, so
 * the helpers below can call its coordinate accessors without casts.
 */
public class SvgCubicRelPathSegMapper extends ElementBinding2<SVGPathSegCurvetoCubicRel> {
    /**
     * Only forwards the context to ElementBinding2; nothing else is set up here.
     */
    public SvgCubicRelPathSegMapper(HtmlContext htmlContext) {
        super(htmlContext);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegCurvetoCubicRel";
    }

    @Override
    public String getGroupName() {
        return "SVGPathSeg";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        registry.defineProperty("x", 0x03, new PropertyGetter<SVGPathSegCurvetoCubicRel, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegCurvetoCubicRel segment) {
                return getX(segment);
            }
        }, new PropertySetter<SVGPathSegCurvetoCubicRel, ScriptValue>() {
            @Override
            public void set(SVGPathSegCurvetoCubicRel segment, ScriptValue value) {
                setX(segment, value);
            }
        });
        registry.defineProperty("y", 0x03, new PropertyGetter<SVGPathSegCurvetoCubicRel, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegCurvetoCubicRel segment) {
                return getY(segment);
            }
        }, new PropertySetter<SVGPathSegCurvetoCubicRel, ScriptValue>() {
            @Override
            public void set(SVGPathSegCurvetoCubicRel segment, ScriptValue value) {
                setY(segment, value);
            }
        });
        // The x1 and y1 entries follow the same pattern as x and y but target getX1/setX1 and
        // getY1/setY1.
        registry.defineProperty("x1", 0x03, new PropertyGetter<SVGPathSegCurvetoCubicRel, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegCurvetoCubicRel segment) {
                return getX1(segment);
            }
        }, new PropertySetter<SVGPathSegCurvetoCubicRel, ScriptValue>() {
            @Override
            public void set(SVGPathSegCurvetoCubicRel segment, ScriptValue value) {
                setX1(segment, value);
            }
        });
        registry.defineProperty("y1", 0x03, new PropertyGetter<SVGPathSegCurvetoCubicRel, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegCurvetoCubicRel segment) {
                return getY1(segment);
            }
        }, new PropertySetter<SVGPathSegCurvetoCubicRel, ScriptValue>() {
            @Override
            public void set(SVGPathSegCurvetoCubicRel segment, ScriptValue value) {
                setY1(segment, value);
            }
        });
        // x2 and y2 complete the set; SvgCubicSmoothRelPathSegMapper registers these same two
        // names but has no x1 or y1.
        registry.defineProperty("x2", 0x03, new PropertyGetter<SVGPathSegCurvetoCubicRel, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegCurvetoCubicRel segment) {
                return getX2(segment);
            }
        }, new PropertySetter<SVGPathSegCurvetoCubicRel, ScriptValue>() {
            @Override
            public void set(SVGPathSegCurvetoCubicRel segment, ScriptValue value) {
                setX2(segment, value);
            }
        });
        registry.defineProperty("y2", 0x03, new PropertyGetter<SVGPathSegCurvetoCubicRel, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegCurvetoCubicRel segment) {
                return getY2(segment);
            }
        }, new PropertySetter<SVGPathSegCurvetoCubicRel, ScriptValue>() {
            @Override
            public void set(SVGPathSegCurvetoCubicRel segment, ScriptValue value) {
                setY2(segment, value);
            }
        });
    }

    /**
     * Boxes the float read from the segment into a wrapper object before handing it to
     * toScriptValue; for example, a stored 1.5f becomes Float 1.5 and then a ScriptValue built
     * from it.
     */
    private ScriptValue getX(SVGPathSegCurvetoCubicRel segment) {
        return toScriptValue(TypeHelper.box(segment.getX()));
    }

    /**
     * Converts in three steps: toObject takes the raw object out of the ScriptValue, changeType
     * turns it into the float type, and unbox with floatValue yields the primitive passed to setX.
     * A null value argument throws NullPointerException at toObject. Nothing here catches a
     * failure from changeType, so it reaches the caller and setX is never called. The stored value
     * always has float precision.
     */
    private void setX(SVGPathSegCurvetoCubicRel segment, ScriptValue value) {
        segment.setX(TypeHelper.unbox(ValueConverter.changeType(value.toObject(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * Same boxing path as getX, applied to the y coordinate.
     */
    private ScriptValue getY(SVGPathSegCurvetoCubicRel segment) {
        return toScriptValue(TypeHelper.box(segment.getY()));
    }

    /**
     * Same conversion chain as setX; only the target setter differs.
     */
    private void setY(SVGPathSegCurvetoCubicRel segment, ScriptValue value) {
        segment.setY(TypeHelper.unbox(ValueConverter.changeType(value.toObject(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * Boxes and wraps x1 exactly as getX does for x.
     */
    private ScriptValue getX1(SVGPathSegCurvetoCubicRel segment) {
        return toScriptValue(TypeHelper.box(segment.getX1()));
    }

    /**
     * Same conversion chain as setX; a failed conversion leaves x1 unchanged.
     */
    private void setX1(SVGPathSegCurvetoCubicRel segment, ScriptValue value) {
        segment.setX1(TypeHelper.unbox(ValueConverter.changeType(value.toObject(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    private ScriptValue getY1(SVGPathSegCurvetoCubicRel segment) {
        return toScriptValue(TypeHelper.box(segment.getY1()));
    }

    private void setY1(SVGPathSegCurvetoCubicRel segment, ScriptValue value) {
        segment.setY1(TypeHelper.unbox(ValueConverter.changeType(value.toObject(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    private ScriptValue getX2(SVGPathSegCurvetoCubicRel segment) {
        return toScriptValue(TypeHelper.box(segment.getX2()));
    }

    private void setX2(SVGPathSegCurvetoCubicRel segment, ScriptValue value) {
        segment.setX2(TypeHelper.unbox(ValueConverter.changeType(value.toObject(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    private ScriptValue getY2(SVGPathSegCurvetoCubicRel segment) {
        return toScriptValue(TypeHelper.box(segment.getY2()));
    }

    /**
     * Last of the six setters; like the others, it writes nothing if the conversion throws.
     */
    private void setY2(SVGPathSegCurvetoCubicRel segment, ScriptValue value) {
        segment.setY2(TypeHelper.unbox(ValueConverter.changeType(value.toObject(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }
}
