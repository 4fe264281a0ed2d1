/*
 * Binds an SVGPathSegLinetoAbs segment with two float properties, x and y. defineProperties
 * registers, for each name, a getter that boxes the segment's float and wraps it with
 * toScriptValue. It also registers a setter that converts the incoming ScriptValue to float
 * through ValueConverter and writes it back. It follows the same pattern as the two cubic segment
 * mappers, with only x and y registered.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoAbs;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * No fields are declared; everything the accessors need comes from the segment passed to them.
 */
public class SvgLinetoAbsPathSegMapper extends ElementBinding2<SVGPathSegLinetoAbs> {
    public SvgLinetoAbsPathSegMapper(HtmlContext htmlContext) {
        super(htmlContext);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegLinetoAbs";
    }

    @Override
    public String getGroupName() {
        return "SVGPathSeg";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        registry.defineProperty("x", 0x03, new PropertyGetter<SVGPathSegLinetoAbs, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegLinetoAbs segment) {
                return getX(segment);
            }
        }, new PropertySetter<SVGPathSegLinetoAbs, ScriptValue>() {
            @Override
            public void set(SVGPathSegLinetoAbs segment, ScriptValue value) {
                setX(segment, value);
            }
        });
        registry.defineProperty("y", 0x03, new PropertyGetter<SVGPathSegLinetoAbs, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegLinetoAbs segment) {
                return getY(segment);
            }
        }, new PropertySetter<SVGPathSegLinetoAbs, ScriptValue>() {
            @Override
            public void set(SVGPathSegLinetoAbs segment, ScriptValue value) {
                setY(segment, value);
            }
        });
    }

    /**
     * A stored 4.25f is boxed to Float 4.25 and then wrapped by toScriptValue.
     */
    private ScriptValue getX(SVGPathSegLinetoAbs segment) {
        return toScriptValue(TypeHelper.box(segment.getX()));
    }

    /**
     * The ScriptValue is unwrapped, converted to the float type and unboxed. Null input throws
     * NullPointerException at toObject, and a failed conversion leaves x unchanged.
     */
    private void setX(SVGPathSegLinetoAbs segment, ScriptValue value) {
        segment.setX(TypeHelper.unbox(ValueConverter.changeType(value.toObject(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    private ScriptValue getY(SVGPathSegLinetoAbs segment) {
        return toScriptValue(TypeHelper.box(segment.getY()));
    }

    /**
     * Same chain for y; the stored result has float precision.
     */
    private void setY(SVGPathSegLinetoAbs segment, ScriptValue value) {
        segment.setY(TypeHelper.unbox(ValueConverter.changeType(value.toObject(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }
}
