/*
 * Binds an absolute moveto path segment for script code, exposing x and y as read-write float
 * properties. registerMembers registers one anonymous getter and setter pair per coordinate. Each
 * pair forwards to a private read or write method that converts between the segment's float and a
 * ScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoAbs;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SVGPathSegMovetoAbsBinding extends ElementBinding2<SVGPathSegMovetoAbs> {
    public SVGPathSegMovetoAbsBinding(HtmlContext htmlContext)
    {
        super(htmlContext);
    }

    @Override
    public String getInterfaceName()
    {
        return "SVGPathSegMovetoAbs";
    }

    @Override
    public String getParentName()
    {
        // Returns SVGPathSeg as the parent interface name, as the other segment bindings here do.
        return "SVGPathSeg";
    }

    @Override
    protected void registerMembers(PropertyRegistry registry)
    {
        // x and y are registered separately with identical conversion, so changing how one
        // coordinate is handled does not affect the other.
        registry.addProperty("x", 3, new PropertyGetter<SVGPathSegMovetoAbs, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegMovetoAbs target) {
                return SVGPathSegMovetoAbsBinding.this.readX(target);
            }
        }, new PropertySetter<SVGPathSegMovetoAbs, ScriptValue>() {
            @Override
            public void set(SVGPathSegMovetoAbs target, ScriptValue value) {
                SVGPathSegMovetoAbsBinding.this.writeX(target, value);
            }
        });
        registry.addProperty("y", 3, new PropertyGetter<SVGPathSegMovetoAbs, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegMovetoAbs target) {
                return SVGPathSegMovetoAbsBinding.this.readY(target);
            }
        }, new PropertySetter<SVGPathSegMovetoAbs, ScriptValue>() {
            @Override
            public void set(SVGPathSegMovetoAbs target, ScriptValue value) {
                SVGPathSegMovetoAbsBinding.this.writeY(target, value);
            }
        });
    }

    private ScriptValue readX(SVGPathSegMovetoAbs target)
    {
        // Boxes the float coordinate before wrapValue builds the script value.
        return wrapValue(TypeHelper.box(Float.valueOf(target.getX())));
    }

    private void writeX(SVGPathSegMovetoAbs target, ScriptValue value)
    {
        // Converts the script value's primitive form to float via ValueConverter and unboxes it. A
        // value like 10 becomes 10.0f, and a double loses any precision beyond float.
        target.setX(TypeHelper.unbox(ValueConverter.changeType(value.getPrimitiveValue(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    private ScriptValue readY(SVGPathSegMovetoAbs target)
    {
        return wrapValue(TypeHelper.box(Float.valueOf(target.getY())));
    }

    private void writeY(SVGPathSegMovetoAbs target, ScriptValue value)
    {
        // Same float conversion as writeX, applied to the y coordinate.
        target.setY(TypeHelper.unbox(ValueConverter.changeType(value.getPrimitiveValue(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }
}
