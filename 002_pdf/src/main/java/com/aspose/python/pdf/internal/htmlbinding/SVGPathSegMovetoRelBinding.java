/*
 * Binds a relative moveto path segment for script code, with x and y as read-write float
 * properties. Each coordinate gets an anonymous getter and setter pair in registerMembers that
 * delegates to a private method. The read methods box the float into a ScriptValue, and the write
 * methods convert the script value's primitive back to float.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoRel;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SVGPathSegMovetoRelBinding extends ElementBinding2<SVGPathSegMovetoRel> {
    public SVGPathSegMovetoRelBinding(HtmlContext htmlContext)
    {
        super(htmlContext);
    }

    @Override
    public String getInterfaceName()
    {
        return "SVGPathSegMovetoRel";
    }

    @Override
    public String getParentName()
    {
        // Parent interface name is SVGPathSeg, matching the absolute moveto and lineto bindings.
        return "SVGPathSeg";
    }

    @Override
    protected void registerMembers(PropertyRegistry registry)
    {
        // Each anonymous delegate reaches the private helpers through the enclosing instance,
        // SVGPathSegMovetoRelBinding.this.
        registry.addProperty("x", 3, new PropertyGetter<SVGPathSegMovetoRel, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegMovetoRel target) {
                return SVGPathSegMovetoRelBinding.this.readX(target);
            }
        }, new PropertySetter<SVGPathSegMovetoRel, ScriptValue>() {
            @Override
            public void set(SVGPathSegMovetoRel target, ScriptValue value) {
                SVGPathSegMovetoRelBinding.this.writeX(target, value);
            }
        });
        registry.addProperty("y", 3, new PropertyGetter<SVGPathSegMovetoRel, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegMovetoRel target) {
                return SVGPathSegMovetoRelBinding.this.readY(target);
            }
        }, new PropertySetter<SVGPathSegMovetoRel, ScriptValue>() {
            @Override
            public void set(SVGPathSegMovetoRel target, ScriptValue value) {
                SVGPathSegMovetoRelBinding.this.writeY(target, value);
            }
        });
    }

    private ScriptValue readX(SVGPathSegMovetoRel target)
    {
        // Float.valueOf boxes the coordinate so that TypeHelper.box and wrapValue can produce a
        // ScriptValue.
        return wrapValue(TypeHelper.box(Float.valueOf(target.getX())));
    }

    private void writeX(SVGPathSegMovetoRel target, ScriptValue value)
    {
        // Uses the primitive value, not the host object, and converts it to float with
        // ValueConverter before unboxing. For example, 3.75 is stored exactly, while 0.1 is
        // rounded to float precision.
        target.setX(TypeHelper.unbox(ValueConverter.changeType(value.getPrimitiveValue(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    private ScriptValue readY(SVGPathSegMovetoRel target)
    {
        return wrapValue(TypeHelper.box(Float.valueOf(target.getY())));
    }

    private void writeY(SVGPathSegMovetoRel target, ScriptValue value)
    {
        // Mirrors writeX for y, with the same conversion path and the same narrowing to float.
        target.setY(TypeHelper.unbox(ValueConverter.changeType(value.getPrimitiveValue(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }
}
