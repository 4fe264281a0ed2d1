/*
 * Exposes an SVG root element to a script engine by registering named properties, actions and
 * functions in a PropertyRegistry. Each registration is an anonymous callback that forwards to a
 * private method of this class, and that method calls the matching SVGSVGElement member. Results
 * that are DOM objects are wrapped with ObjectWrapper using this binding's context. Numbers and
 * booleans are boxed through TypeHelper.toObject and passed to toScriptValue. Incoming script
 * values are turned into Java primitives with ValueConverter and TypeHelper.convertTo before they
 * reach the element.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * SVGSVGElement binding.
 */
public class SVGSVGElementBridge extends ElementBinding2<SVGSVGElement> {
    /**
     * Hands the context to the base binding; every private method below that wraps a DOM result
     * passes getContext() to ObjectWrapper.wrap, so wrappers are tied to this same context.
     */
    public SVGSVGElementBridge(HtmlContext context) {
        super(context);
    }

    /**
     * The script-visible type name under which the registered members are exposed.
     */
    @Override
    public String getElementName() {
        return "SVGSVGElement";
    }

    /**
     * Names "SVGGraphicsElement" as the base element name alongside getElementName.
     */
    @Override
    public String getBaseElementName() {
        return "SVGGraphicsElement";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        // The x, y, width and height entries pass null as their setter, so script can read them
        // but this binding supplies no way to assign them.
        registry.defineProperty("x", 1, new PropertyGetter<SVGSVGElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGSVGElement object) {
                return getX(object);
            }
        }, null);
        registry.defineProperty("y", 1, new PropertyGetter<SVGSVGElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGSVGElement object) {
                return getY(object);
            }
        }, null);
        registry.defineProperty("width", 1, new PropertyGetter<SVGSVGElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGSVGElement object) {
                return getWidth(object);
            }
        }, null);
        registry.defineProperty("height", 1, new PropertyGetter<SVGSVGElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGSVGElement object) {
                return getHeight(object);
            }
        }, null);
        // currentScale is one of only two properties here registered with a setter; the other is
        // zoomAndPan, and both use 3 where the read-only entries use 1.
        registry.defineProperty("currentScale", 3, new PropertyGetter<SVGSVGElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGSVGElement object) {
                return getCurrentScale(object);
            }
        }, new PropertySetter<SVGSVGElement, ScriptValue>() {
            @Override
            public void set(SVGSVGElement object, ScriptValue value) {
                setCurrentScale(object, value);
            }
        });
        // currentTranslate, viewBox and preserveAspectRatio are read-only like x and y, and are
        // returned as wrapped DOM objects rather than copied values.
        registry.defineProperty("currentTranslate", 1, new PropertyGetter<SVGSVGElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGSVGElement object) {
                return getCurrentTranslate(object);
            }
        }, null);
        registry.defineProperty("viewBox", 1, new PropertyGetter<SVGSVGElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGSVGElement object) {
                return getViewBox(object);
            }
        }, null);
        registry.defineProperty("preserveAspectRatio", 1, new PropertyGetter<SVGSVGElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGSVGElement object) {
                return getPreserveAspectRatio(object);
            }
        }, null);
        registry.defineProperty("zoomAndPan", 3, new PropertyGetter<SVGSVGElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGSVGElement object) {
                return getZoomAndPan(object);
            }
        }, new PropertySetter<SVGSVGElement, ScriptValue>() {
            @Override
            public void set(SVGSVGElement object, ScriptValue value) {
                setZoomAndPan(object, value);
            }
        });
        // Actions are registered with a PropertySetter over the argument array, so they return
        // nothing to script; functions further down use BinaryCallback and return a ScriptValue.
        registry.defineAction("pauseAnimations", new PropertySetter<SVGSVGElement, ScriptValue[]>() {
            @Override
            public void set(SVGSVGElement object, ScriptValue[] value) {
                pauseAnimations(object, value);
            }
        });
        registry.defineAction("unpauseAnimations", new PropertySetter<SVGSVGElement, ScriptValue[]>() {
            @Override
            public void set(SVGSVGElement object, ScriptValue[] value) {
                unpauseAnimations(object, value);
            }
        });
        // Registered as a function, not an action, because script needs the boolean result back.
        registry.defineFunction("animationsPaused", new BinaryCallback<SVGSVGElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGSVGElement object, ScriptValue[] arguments) {
                return animationsPaused(object, arguments);
            }
        });
        // getCurrentTime is a function that returns a value, while its partner setCurrentTime
        // below is an action that takes one.
        registry.defineFunction("getCurrentTime", new BinaryCallback<SVGSVGElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGSVGElement object, ScriptValue[] arguments) {
                return getCurrentTime(object, arguments);
            }
        });
        registry.defineAction("setCurrentTime", new PropertySetter<SVGSVGElement, ScriptValue[]>() {
            @Override
            public void set(SVGSVGElement object, ScriptValue[] value) {
                setCurrentTime(object, value);
            }
        });
        // The createSVG* functions forward the whole argument array, but their handlers ignore it
        // and call the element's no-argument factory.
        registry.defineFunction("createSVGNumber", new BinaryCallback<SVGSVGElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGSVGElement object, ScriptValue[] arguments) {
                return createSVGNumber(object, arguments);
            }
        });
        registry.defineFunction("createSVGLength", new BinaryCallback<SVGSVGElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGSVGElement object, ScriptValue[] arguments) {
                return createSVGLength(object, arguments);
            }
        });
        registry.defineFunction("createSVGAngle", new BinaryCallback<SVGSVGElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGSVGElement object, ScriptValue[] arguments) {
                return createSVGAngle(object, arguments);
            }
        });
        registry.defineFunction("createSVGPoint", new BinaryCallback<SVGSVGElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGSVGElement object, ScriptValue[] arguments) {
                return createSVGPoint(object, arguments);
            }
        });
        registry.defineFunction("createSVGMatrix", new BinaryCallback<SVGSVGElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGSVGElement object, ScriptValue[] arguments) {
                return createSVGMatrix(object, arguments);
            }
        });
        registry.defineFunction("createSVGRect", new BinaryCallback<SVGSVGElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGSVGElement object, ScriptValue[] arguments) {
                return createSVGRect(object, arguments);
            }
        });
        registry.defineFunction("createSVGTransform", new BinaryCallback<SVGSVGElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGSVGElement object, ScriptValue[] arguments) {
                return createSVGTransform(object, arguments);
            }
        });
        // Unlike the other factories, this one reads its first argument and passes it to the
        // element as a matrix.
        registry.defineFunction("createSVGTransformFromMatrix", new BinaryCallback<SVGSVGElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGSVGElement object, ScriptValue[] arguments) {
                return createSVGTransformFromMatrix(object, arguments);
            }
        });
        // getElementById and createEvent each read a single string argument from the array.
        registry.defineFunction("getElementById", new BinaryCallback<SVGSVGElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGSVGElement object, ScriptValue[] arguments) {
                return getElementById(object, arguments);
            }
        });
        registry.defineFunction("createEvent", new BinaryCallback<SVGSVGElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGSVGElement object, ScriptValue[] arguments) {
                return createEvent(object, arguments);
            }
        });
    }

    /**
     * TypeHelper.cast views the element's x value as a DOMObject; a non-null result is wrapped for
     * the current context, and a null result reaches script as null instead of a wrapper.
     */
    private ScriptValue getX(SVGSVGElement element) {
        DOMObject returnValue = TypeHelper.cast(element.getX(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    private ScriptValue getY(SVGSVGElement element) {
        DOMObject returnValue = TypeHelper.cast(element.getY(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    /**
     * Same cast-then-wrap pattern as getX, applied to the element's width.
     */
    private ScriptValue getWidth(SVGSVGElement element) {
        DOMObject returnValue = TypeHelper.cast(element.getWidth(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    private ScriptValue getHeight(SVGSVGElement element) {
        DOMObject returnValue = TypeHelper.cast(element.getHeight(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    /**
     * The float from the element is boxed, e.g. 1.5f becomes Float 1.5, then passed through
     * TypeHelper.toObject and toScriptValue so script sees a plain number.
     */
    private ScriptValue getCurrentScale(SVGSVGElement element) {
        return toScriptValue(TypeHelper.toObject(Float.valueOf(element.getCurrentScale())));
    }

    /**
     * Reads value.getRawValue(), converts it to float with ValueConverter, then
     * TypeHelper.convertTo gives a Float whose floatValue is stored. A script number 2 would
     * arrive as 2.0f if the converter accepts it; a null value throws before any conversion.
     */
    private void setCurrentScale(SVGSVGElement element, ScriptValue value) {
        element.setCurrentScale(TypeHelper.convertTo(ValueConverter.convert(value.getRawValue(),
                TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * The current translation is returned as a wrapped object, so script works on whatever object
     * the element returns rather than on a copy made here.
     */
    private ScriptValue getCurrentTranslate(SVGSVGElement element) {
        DOMObject returnValue = TypeHelper.cast(element.getCurrentTranslate(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    private ScriptValue getViewBox(SVGSVGElement element) {
        DOMObject returnValue = TypeHelper.cast(element.getViewBox(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    /**
     * Null-checked before wrapping, like the other object-valued getters.
     */
    private ScriptValue getPreserveAspectRatio(SVGSVGElement element) {
        DOMObject returnValue = TypeHelper.cast(element.getPreserveAspectRatio(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    /**
     * The int from the element is boxed to Integer so script receives a number.
     */
    private ScriptValue getZoomAndPan(SVGSVGElement element) {
        return toScriptValue(TypeHelper.toObject(Integer.valueOf(element.getZoomAndPan())));
    }

    /**
     * Same conversion chain as setCurrentScale but targeting int, with intValue extracting the
     * primitive handed to the element.
     */
    private void setZoomAndPan(SVGSVGElement element, ScriptValue value) {
        element.setZoomAndPan(TypeHelper.convertTo(ValueConverter.convert(value.getRawValue(),
                TypeHelper.typeOf(int.class)), int.class).intValue());
    }

    /**
     * The argument array is accepted to match the action callback's signature but never read, so
     * any extra script arguments have no effect.
     */
    private void pauseAnimations(SVGSVGElement element, ScriptValue[] arguments) {
        element.pauseAnimations();
    }

    private void unpauseAnimations(SVGSVGElement element, ScriptValue[] arguments) {
        element.unpauseAnimations();
    }

    /**
     * The boolean is boxed via Boolean.valueOf before conversion, so script gets a true or false
     * value.
     */
    private ScriptValue animationsPaused(SVGSVGElement element, ScriptValue[] arguments) {
        return toScriptValue(TypeHelper.toObject(Boolean.valueOf(element.animationsPaused())));
    }

    /**
     * Arguments are ignored; the element's current time comes back boxed as a Float.
     */
    private ScriptValue getCurrentTime(SVGSVGElement element, ScriptValue[] arguments) {
        return toScriptValue(TypeHelper.toObject(Float.valueOf(element.getCurrentTime())));
    }

    /**
     * Needs at least one argument: with an empty array, reading arguments[0] throws
     * ArrayIndexOutOfBoundsException. Only the first argument is used, and it is read with
     * getValue(), not the getRawValue() used by the property setters, before the same float
     * conversion.
     */
    private void setCurrentTime(SVGSVGElement element, ScriptValue[] arguments) {
        element.setCurrentTime(TypeHelper.convertTo(
                ValueConverter.convert(arguments[0].getValue(), TypeHelper.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * Creates a fresh object through the element's factory and wraps it for this context; a null
     * from the cast yields null to script.
     */
    private ScriptValue createSVGNumber(SVGSVGElement element, ScriptValue[] arguments) {
        DOMObject returnValue = TypeHelper.cast(element.createSVGNumber(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    private ScriptValue createSVGLength(SVGSVGElement element, ScriptValue[] arguments) {
        DOMObject returnValue = TypeHelper.cast(element.createSVGLength(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    /**
     * Same pattern as createSVGNumber, for an angle object.
     */
    private ScriptValue createSVGAngle(SVGSVGElement element, ScriptValue[] arguments) {
        DOMObject returnValue = TypeHelper.cast(element.createSVGAngle(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    private ScriptValue createSVGPoint(SVGSVGElement element, ScriptValue[] arguments) {
        DOMObject returnValue = TypeHelper.cast(element.createSVGPoint(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    /**
     * The new matrix is wrapped like any other DOM result. Script can later pass it back into
     * createSVGTransformFromMatrix.
     */
    private ScriptValue createSVGMatrix(SVGSVGElement element, ScriptValue[] arguments) {
        DOMObject returnValue = TypeHelper.cast(element.createSVGMatrix(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    private ScriptValue createSVGRect(SVGSVGElement element, ScriptValue[] arguments) {
        DOMObject returnValue = TypeHelper.cast(element.createSVGRect(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    /**
     * Uses the element's no-argument factory and ignores any arguments, like the other createSVG*
     * handlers.
     */
    private ScriptValue createSVGTransform(SVGSVGElement element, ScriptValue[] arguments) {
        DOMObject returnValue = TypeHelper.cast(element.createSVGTransform(), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    /**
     * arguments[0].getValue() is cast straight to SVGMatrix, so the first argument must hold one.
     * An empty array throws ArrayIndexOutOfBoundsException, and any other value type throws
     * ClassCastException before the element is called.
     */
    private ScriptValue createSVGTransformFromMatrix(SVGSVGElement element, ScriptValue[] arguments) {
        DOMObject returnValue = TypeHelper.cast(
                element.createSVGTransformFromMatrix((SVGMatrix) arguments[0].getValue()), DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    /**
     * The first argument's value is cast to String; a non-string throws ClassCastException. A null
     * lookup result is returned to script as null, and a found element is wrapped for this
     * context.
     */
    private ScriptValue getElementById(SVGSVGElement element, ScriptValue[] arguments) {
        DOMObject returnValue = TypeHelper.cast(element.getElementById((String) arguments[0].getValue()),
                DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }

    /**
     * As with getElementById, the first argument must be a String and extra arguments are ignored;
     * the created event is wrapped before it is returned.
     */
    private ScriptValue createEvent(SVGSVGElement element, ScriptValue[] arguments) {
        DOMObject returnValue = TypeHelper.cast(element.createEvent((String) arguments[0].getValue()),
                DOMObject.class);
        return returnValue != null ? ObjectWrapper.wrap(returnValue, getContext()).toScriptValue() : null;
    }
}
