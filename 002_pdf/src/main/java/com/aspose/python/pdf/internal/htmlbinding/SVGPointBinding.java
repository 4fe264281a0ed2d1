/*
 * Binds an SVG point for script code, exposing read-write float x and y properties and a
 * matrixTransform method. Each registration is an anonymous delegate that forwards to a private
 * method. The properties convert between float and ScriptValue, while matrixTransform casts the
 * argument's host object to a matrix and wraps the returned object back into a script value.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPoint;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SVGPointBinding extends ElementBinding2<SVGPoint> {
    public SVGPointBinding(HtmlContext htmlContext)
    {
        super(htmlContext);
    }

    @Override
    public String getInterfaceName()
    {
        return "SVGPoint";
    }

    @Override
    protected void registerMembers(PropertyRegistry registry)
    {
        // The x and y registrations use the same getter and setter pattern as the path-segment
        // bindings.
        registry.addProperty("x", 3, new PropertyGetter<SVGPoint, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPoint target) {
                return SVGPointBinding.this.readX(target);
            }
        }, new PropertySetter<SVGPoint, ScriptValue>() {
            @Override
            public void set(SVGPoint target, ScriptValue value) {
                SVGPointBinding.this.writeX(target, value);
            }
        });
        registry.addProperty("y", 3, new PropertyGetter<SVGPoint, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPoint target) {
                return SVGPointBinding.this.readY(target);
            }
        }, new PropertySetter<SVGPoint, ScriptValue>() {
            @Override
            public void set(SVGPoint target, ScriptValue value) {
                SVGPointBinding.this.writeY(target, value);
            }
        });
        // matrixTransform is registered as a method rather than a property, so its delegate
        // receives the raw script argument array and returns a ScriptValue.
        registry.addMethod("matrixTransform", new BinaryCallback<SVGPoint, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPoint target, ScriptValue[] arguments) {
                return SVGPointBinding.this.matrixTransform(target, arguments);
            }
        });
    }

    private ScriptValue readX(SVGPoint target)
    {
        // Boxes the float x before wrapValue converts it for the script.
        return wrapValue(TypeHelper.box(Float.valueOf(target.getX())));
    }

    private void writeX(SVGPoint target, ScriptValue value)
    {
        // Converts the script value's primitive form to float through ValueConverter; an integer 4
        // becomes 4.0f before setX.
        target.setX(TypeHelper.unbox(ValueConverter.changeType(value.getPrimitiveValue(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    private ScriptValue readY(SVGPoint target)
    {
        return wrapValue(TypeHelper.box(Float.valueOf(target.getY())));
    }

    private void writeY(SVGPoint target, ScriptValue value)
    {
        // Same conversion as writeX, applied to y.
        target.setY(TypeHelper.unbox(ValueConverter.changeType(value.getPrimitiveValue(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    private ScriptValue matrixTransform(SVGPoint target, ScriptValue[] arguments)
    {
        // Only the first argument is read, and its host object is cast to SVGMatrix. A missing
        // argument throws ArrayIndexOutOfBoundsException and a non-matrix argument throws
        // ClassCastException.
        DOMObject result = TypeHelper.asType(target
                .matrixTransform((SVGMatrix) arguments[0].getHostObject()), DOMObject.class);
        // A result that is not a DOMObject, or is null, yields Java null. Otherwise it is wrapped
        // with this binding's context.
        return result != null
                ? ObjectWrapper.wrap(result, getContext()).getValue()
                : null;
    }
}
