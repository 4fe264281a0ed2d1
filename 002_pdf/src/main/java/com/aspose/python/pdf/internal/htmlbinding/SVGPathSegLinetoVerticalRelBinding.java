/*
 * Exposes the y field of a relative vertical lineto path segment to script code as a single
 * read-write property, converting between the segment's float and the script value type on each
 * access.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalRel;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SVGPathSegLinetoVerticalRelBinding
        extends ElementBinding2<SVGPathSegLinetoVerticalRel> {
    public SVGPathSegLinetoVerticalRelBinding(HtmlContext htmlContext)
    {
        super(htmlContext);
    }

    @Override
    public String getInterfaceName()
    {
        return "SVGPathSegLinetoVerticalRel";
    }

    @Override
    public String getParentName()
    {
        // Reports SVGPathSeg as the parent interface name; the other path-segment bindings in this
        // package return the same name.
        return "SVGPathSeg";
    }

    @Override
    protected void registerMembers(PropertyRegistry registry)
    {
        // The getter and setter are anonymous delegates that forward to the private readY and
        // writeY below, so the conversion logic lives in ordinary methods of this binding.
        registry.addProperty("y", 3, new PropertyGetter<SVGPathSegLinetoVerticalRel, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegLinetoVerticalRel target) {
                return SVGPathSegLinetoVerticalRelBinding.this.readY(target);
            }
        }, new PropertySetter<SVGPathSegLinetoVerticalRel, ScriptValue>() {
            @Override
            public void set(SVGPathSegLinetoVerticalRel target, ScriptValue value) {
                SVGPathSegLinetoVerticalRelBinding.this.writeY(target, value);
            }
        });
    }

    private ScriptValue readY(SVGPathSegLinetoVerticalRel target)
    {
        // Boxes the float before wrapValue turns it into a ScriptValue for the script side.
        return wrapValue(TypeHelper.box(Float.valueOf(target.getY())));
    }

    private void writeY(SVGPathSegLinetoVerticalRel target, ScriptValue value)
    {
        // Takes the script value's primitive form, converts it to float through ValueConverter,
        // then unboxes it. A double such as 0.1 is narrowed to float precision before it is
        // stored.
        target.setY(TypeHelper.unbox(ValueConverter.changeType(value.getPrimitiveValue(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }
}
