/*
 * Exposes the path-segment factory methods of an SVG path element to a script engine.
 * registerMethods ties each script-visible method name to an anonymous callback. Each callback
 * passes the target element and the raw ScriptValue argument array to a private helper. The helper
 * converts positional arguments to float or boolean, calls the matching factory on the element,
 * and casts the result to DOMObject. It then wraps the result with ObjectWrapper using
 * getContext() and returns the ScriptValue, or null when there is nothing to wrap. The helpers
 * hold no fields of their own.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPathElement;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * The generic argument fixes the target type, so every callback registered below receives an
 * SVGPathElement with no cast of its own.
 */
public class SVGPathElementBinding extends ElementBinding2<SVGPathElement> {
    /**
     * The context handed to the base class is what getContext() supplies later, when each helper
     * wraps a created segment for the script side.
     */
    public SVGPathElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        // This string is the type name the binding reports. It is used together with the parent
        // name returned by getParentTypeName.
        return "SVGPathElement";
    }

    @Override
    public String getParentTypeName() {
        // The parent is given by name as a plain string rather than as a class reference. Nothing
        // in this class checks that the name matches another binding.
        return "SVGGeometryElement";
    }

    /**
     * Регистрирует методы.
     *
     * @param registry Реестр свойств.
     */
    @Override
    protected void registerMethods(PropertyRegistry registry) {
        // Every registration pairs a name string with a callback that passes the argument array on
        // unchanged. No arity check happens here. A helper that indexes past the end of a short
        // array throws ArrayIndexOutOfBoundsException, and extra trailing arguments are silently
        // ignored.
        registry.register("createSVGPathSegClosePath", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                // The close-path helper reads no arguments, so a call with zero or any number of
                // arguments reaches the factory the same way.
                return createClosePath(target, args);
            }
        });
        // The moveto, lineto and smooth quadratic registrations all lead to helpers that read
        // exactly args[0] and args[1].
        registry.register("createSVGPathSegMovetoAbs", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createMovetoAbs(target, args);
            }
        });
        registry.register("createSVGPathSegMovetoRel", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createMovetoRel(target, args);
            }
        });
        registry.register("createSVGPathSegLinetoAbs", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createLinetoAbs(target, args);
            }
        });
        registry.register("createSVGPathSegLinetoRel", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createLinetoRel(target, args);
            }
        });
        // The cubic curve helpers read six arguments, indices 0 through 5. The quadratic and
        // smooth cubic helpers read four.
        registry.register("createSVGPathSegCurvetoCubicAbs", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createCurvetoCubicAbs(target, args);
            }
        });
        registry.register("createSVGPathSegCurvetoCubicRel", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createCurvetoCubicRel(target, args);
            }
        });
        registry.register("createSVGPathSegCurvetoQuadraticAbs", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createCurvetoQuadraticAbs(target, args);
            }
        });
        registry.register("createSVGPathSegCurvetoQuadraticRel", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createCurvetoQuadraticRel(target, args);
            }
        });
        // The arc helpers are the only ones that convert some arguments to boolean. They need
        // seven arguments in total.
        registry.register("createSVGPathSegArcAbs", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createArcAbs(target, args);
            }
        });
        registry.register("createSVGPathSegArcRel", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createArcRel(target, args);
            }
        });
        // The horizontal and vertical lineto helpers read only args[0], so any later argument is
        // dropped.
        registry.register("createSVGPathSegLinetoHorizontalAbs", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createLinetoHorizontalAbs(target, args);
            }
        });
        registry.register("createSVGPathSegLinetoHorizontalRel", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createLinetoHorizontalRel(target, args);
            }
        });
        registry.register("createSVGPathSegLinetoVerticalAbs", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createLinetoVerticalAbs(target, args);
            }
        });
        registry.register("createSVGPathSegLinetoVerticalRel", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createLinetoVerticalRel(target, args);
            }
        });
        // The smooth variants reuse the same conversion pattern with four or two float arguments
        // instead of six or four.
        registry.register("createSVGPathSegCurvetoCubicSmoothAbs", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createCurvetoCubicSmoothAbs(target, args);
            }
        });
        registry.register("createSVGPathSegCurvetoCubicSmoothRel", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createCurvetoCubicSmoothRel(target, args);
            }
        });
        registry.register("createSVGPathSegCurvetoQuadraticSmoothAbs", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createCurvetoQuadraticSmoothAbs(target, args);
            }
        });
        registry.register("createSVGPathSegCurvetoQuadraticSmoothRel", new BinaryCallback<SVGPathElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGPathElement target, ScriptValue[] args) {
                return createCurvetoQuadraticSmoothRel(target, args);
            }
        });
    }

    /**
     * There is no argument conversion here, only the factory call and the null-guarded wrap. Java
     * null is returned, instead of a wrapped value, when the cast result is null.
     */
    private ScriptValue createClosePath(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegClosePath(), DOMObject.class);
        // Wrapping with getContext() ties the created segment to this binding's HtmlContext before
        // toScriptValue turns it into a value the script can hold.
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Each argument goes through two steps. ValueConverter.convert first coerces the raw script
     * value toward the type from TypeHelper.typeOf(float.class). TypeHelper.convertValue then
     * yields an object whose floatValue() supplies the primitive. If convertValue returns null,
     * the floatValue() call throws NullPointerException.
     */
    private ScriptValue createMovetoAbs(SVGPathElement target, ScriptValue[] args) {
        // Java evaluates arguments left to right, so args[0] is converted before args[1]. If the
        // first conversion throws, the second is never attempted and the factory is not called.
        DOMObject result = TypeHelper.cast(target.createSVGPathSegMovetoAbs(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * This matches createMovetoAbs step for step, except that it calls the Rel factory. Both
     * arguments are converted the same way, at indices 0 and 1.
     */
    private ScriptValue createMovetoRel(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegMovetoRel(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Same two-float layout as the moveto helpers. Only the factory method called on the target
     * differs.
     */
    private ScriptValue createLinetoAbs(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegLinetoAbs(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Relative lineto: args[0] and args[1] are converted in order and passed positionally to
     * createSVGPathSegLinetoRel.
     */
    private ScriptValue createLinetoRel(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegLinetoRel(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Six floats are taken from args[0] through args[5] in order. Because the factory parameters
     * are positional, a script call with values 10, 20, 30, 40, 50, 60 reaches the factory as
     * exactly that sequence, with no reordering.
     */
    private ScriptValue createCurvetoCubicAbs(SVGPathElement target, ScriptValue[] args) {
        // Each of the six conversions runs independently. A value that cannot be coerced at any
        // index aborts the whole call before createSVGPathSegCurvetoCubicAbs runs.
        DOMObject result = TypeHelper.cast(target.createSVGPathSegCurvetoCubicAbs(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[2].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[3].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[4].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[5].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Relative cubic: the same six-argument, left-to-right conversion as the absolute helper, sent
     * to the Rel factory.
     */
    private ScriptValue createCurvetoCubicRel(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegCurvetoCubicRel(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[2].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[3].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[4].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[5].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Four floats, args[0] through args[3], are converted and passed in order. A call with only
     * three arguments fails on args[3] after the first three conversions have already run.
     */
    private ScriptValue createCurvetoQuadraticAbs(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegCurvetoQuadraticAbs(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[2].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[3].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Relative quadratic: same four-float layout as createCurvetoQuadraticAbs, with the Rel
     * factory as the target.
     */
    private ScriptValue createCurvetoQuadraticRel(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegCurvetoQuadraticRel(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[2].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[3].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * The first five arguments become floats. args[5] and args[6] go through the same two-step
     * path but with boolean.class, ending in booleanValue(). For example, a call with values 5, 5,
     * 0, 1, 0, 100, 100 sends the trailing 100 and 100 through the boolean conversion rather than
     * the float one. So the position of each value decides how it is coerced.
     */
    private ScriptValue createArcAbs(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegArcAbs(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[2].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[3].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[4].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[5].getValue(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[6].getValue(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Relative arc: same seven-argument layout as createArcAbs, with five floats followed by two
     * booleans, passed to the Rel factory.
     */
    private ScriptValue createArcRel(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegArcRel(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[2].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[3].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[4].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[5].getValue(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[6].getValue(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Only args[0] is read and converted to float. An empty argument array throws
     * ArrayIndexOutOfBoundsException before the factory call.
     */
    private ScriptValue createLinetoHorizontalAbs(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegLinetoHorizontalAbs(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Relative horizontal lineto: same single-float conversion of args[0] as the absolute form.
     */
    private ScriptValue createLinetoHorizontalRel(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegLinetoHorizontalRel(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Vertical lineto takes one float from args[0]. Anything after the first argument is ignored.
     */
    private ScriptValue createLinetoVerticalAbs(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegLinetoVerticalAbs(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Relative vertical lineto: the single-argument pattern again, calling
     * createSVGPathSegLinetoVerticalRel.
     */
    private ScriptValue createLinetoVerticalRel(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegLinetoVerticalRel(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Four floats from args[0] through args[3], passed positionally. This is the same count as the
     * quadratic helpers, but the result comes from the smooth cubic factory.
     */
    private ScriptValue createCurvetoCubicSmoothAbs(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegCurvetoCubicSmoothAbs(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[2].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[3].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Relative smooth cubic: four floats converted left to right and sent to the Rel factory.
     */
    private ScriptValue createCurvetoCubicSmoothRel(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegCurvetoCubicSmoothRel(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[2].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[3].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Two floats, args[0] and args[1]. The argument count matches the moveto and lineto helpers
     * even though the factory differs.
     */
    private ScriptValue createCurvetoQuadraticSmoothAbs(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegCurvetoQuadraticSmoothAbs(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Relative smooth quadratic: the two-float pattern ending in
     * createSVGPathSegCurvetoQuadraticSmoothRel, with the same null-guarded wrap as every other
     * helper.
     */
    private ScriptValue createCurvetoQuadraticSmoothRel(SVGPathElement target, ScriptValue[] args) {
        DOMObject result = TypeHelper.cast(target.createSVGPathSegCurvetoQuadraticSmoothRel(
                TypeHelper.convertValue(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue(),
                TypeHelper.convertValue(ValueConverter.convert(args[1].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue()
        ), DOMObject.class);
        // A null from the cast reaches the script engine as Java null rather than as a wrapped
        // empty value. Callers of the registered callback must accept either.
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }
}
