/*
 * Exposes an SVGMatrix to the script engine by registering six component properties and seven
 * matrix operations, each routed through a private helper of this binding. Property reads box the
 * matrix's float component and hand it to toScriptValue. Writes turn the incoming script value
 * into a float before calling the matching setter. Operation helpers unpack float or matrix
 * arguments from the script argument array and call the matching SVGMatrix method. Any non-null
 * result is wrapped with this binding's context, so the script receives a fresh wrapped object
 * rather than the raw matrix.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

/**
 * Binding specialised to SVGMatrix; the context handed to the constructor is later read back
 * through getContext whenever an operation result has to be wrapped.
 */
public class SvgMatrixBinding extends ElementBinding2<SVGMatrix> {
    public SvgMatrixBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // The returned name matches the SVG DOM interface name for matrices.
        return "SVGMatrix";
    }

    @Override
    protected void register(PropertyRegistry registry) {
        // Each component a through f is defined with the same value 3 and a getter/setter pair;
        // keep that value identical across all six so the components are registered alike.
        registry.define("a", 3, new PropertyGetter<SVGMatrix, ScriptValue>() {
            @Override
            public ScriptValue get(SVGMatrix obj) {
                // The anonymous classes call through SvgMatrixBinding.this so the enclosing
                // binding's private helpers do the conversion work.
                return SvgMatrixBinding.this.readA(obj);
            }
        }, new PropertySetter<SVGMatrix, ScriptValue>() {
            @Override
            public void set(SVGMatrix obj, ScriptValue value) {
                SvgMatrixBinding.this.writeA(obj, value);
            }
        });
        registry.define("b", 3, new PropertyGetter<SVGMatrix, ScriptValue>() {
            @Override
            public ScriptValue get(SVGMatrix obj) {
                return SvgMatrixBinding.this.readB(obj);
            }
        }, new PropertySetter<SVGMatrix, ScriptValue>() {
            @Override
            public void set(SVGMatrix obj, ScriptValue value) {
                SvgMatrixBinding.this.writeB(obj, value);
            }
        });
        registry.define("c", 3, new PropertyGetter<SVGMatrix, ScriptValue>() {
            @Override
            public ScriptValue get(SVGMatrix obj) {
                return SvgMatrixBinding.this.readC(obj);
            }
        }, new PropertySetter<SVGMatrix, ScriptValue>() {
            @Override
            public void set(SVGMatrix obj, ScriptValue value) {
                SvgMatrixBinding.this.writeC(obj, value);
            }
        });
        registry.define("d", 3, new PropertyGetter<SVGMatrix, ScriptValue>() {
            @Override
            public ScriptValue get(SVGMatrix obj) {
                return SvgMatrixBinding.this.readD(obj);
            }
        }, new PropertySetter<SVGMatrix, ScriptValue>() {
            @Override
            public void set(SVGMatrix obj, ScriptValue value) {
                SvgMatrixBinding.this.writeD(obj, value);
            }
        });
        registry.define("e", 3, new PropertyGetter<SVGMatrix, ScriptValue>() {
            @Override
            public ScriptValue get(SVGMatrix obj) {
                return SvgMatrixBinding.this.readE(obj);
            }
        }, new PropertySetter<SVGMatrix, ScriptValue>() {
            @Override
            public void set(SVGMatrix obj, ScriptValue value) {
                SvgMatrixBinding.this.writeE(obj, value);
            }
        });
        registry.define("f", 3, new PropertyGetter<SVGMatrix, ScriptValue>() {
            @Override
            public ScriptValue get(SVGMatrix obj) {
                return SvgMatrixBinding.this.readF(obj);
            }
        }, new PropertySetter<SVGMatrix, ScriptValue>() {
            @Override
            public void set(SVGMatrix obj, ScriptValue value) {
                SvgMatrixBinding.this.writeF(obj, value);
            }
        });
        // Operations are defined without the numeric value used for properties and receive the raw
        // script argument array. Argument counts are not checked here, so a call with fewer
        // arguments than a helper reads throws ArrayIndexOutOfBoundsException.
        registry.define("multiply", new BinaryCallback<SVGMatrix, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGMatrix obj, ScriptValue[] args) {
                return SvgMatrixBinding.this.multiply(obj, args);
            }
        });
        registry.define("translate", new BinaryCallback<SVGMatrix, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGMatrix obj, ScriptValue[] args) {
                return SvgMatrixBinding.this.translate(obj, args);
            }
        });
        registry.define("scale", new BinaryCallback<SVGMatrix, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGMatrix obj, ScriptValue[] args) {
                return SvgMatrixBinding.this.scale(obj, args);
            }
        });
        registry.define("scaleNonUniform", new BinaryCallback<SVGMatrix, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGMatrix obj, ScriptValue[] args) {
                return SvgMatrixBinding.this.scaleNonUniform(obj, args);
            }
        });
        registry.define("rotate", new BinaryCallback<SVGMatrix, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGMatrix obj, ScriptValue[] args) {
                return SvgMatrixBinding.this.rotate(obj, args);
            }
        });
        registry.define("skewX", new BinaryCallback<SVGMatrix, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGMatrix obj, ScriptValue[] args) {
                return SvgMatrixBinding.this.skewX(obj, args);
            }
        });
        registry.define("skewY", new BinaryCallback<SVGMatrix, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(SVGMatrix obj, ScriptValue[] args) {
                return SvgMatrixBinding.this.skewY(obj, args);
            }
        });
    }

    /**
     * Boxes the float so toScriptValue receives an object; a matrix whose a is 2 yields a script
     * value holding 2.0f.
     */
    private ScriptValue readA(SVGMatrix obj) {
        return toScriptValue(TypeHelper.box(Float.valueOf(obj.getA())));
    }

    private void writeA(SVGMatrix obj, ScriptValue value) {
        // The script value's getValue result is converted to float, cast to Float and unboxed
        // before the setter runs; a script number 1.5 becomes 1.5f, while a double such as 0.1 is
        // narrowed to the nearest float.
        obj.setA(TypeHelper.castTo(ValueConverter.convert(value.getValue(), TypeHelper.classOf(float.class)), float.class).floatValue());
    }

    /**
     * Same read path as readA, applied to component b.
     */
    private ScriptValue readB(SVGMatrix obj) {
        return toScriptValue(TypeHelper.box(Float.valueOf(obj.getB())));
    }

    /**
     * Same float conversion as writeA; only component b of the matrix changes.
     */
    private void writeB(SVGMatrix obj, ScriptValue value) {
        obj.setB(TypeHelper.castTo(ValueConverter.convert(value.getValue(), TypeHelper.classOf(float.class)), float.class).floatValue());
    }

    private ScriptValue readC(SVGMatrix obj) {
        return toScriptValue(TypeHelper.box(Float.valueOf(obj.getC())));
    }

    private void writeC(SVGMatrix obj, ScriptValue value) {
        obj.setC(TypeHelper.castTo(ValueConverter.convert(value.getValue(), TypeHelper.classOf(float.class)), float.class).floatValue());
    }

    /**
     * Same read path as readA, applied to component d.
     */
    private ScriptValue readD(SVGMatrix obj) {
        return toScriptValue(TypeHelper.box(Float.valueOf(obj.getD())));
    }

    private void writeD(SVGMatrix obj, ScriptValue value) {
        obj.setD(TypeHelper.castTo(ValueConverter.convert(value.getValue(), TypeHelper.classOf(float.class)), float.class).floatValue());
    }

    /**
     * Components e and f follow the identical boxing path used for a through d.
     */
    private ScriptValue readE(SVGMatrix obj) {
        return toScriptValue(TypeHelper.box(Float.valueOf(obj.getE())));
    }

    /**
     * Same float conversion as writeA, so a whole-number script value such as 5 is stored as 5.0f
     * in e.
     */
    private void writeE(SVGMatrix obj, ScriptValue value) {
        obj.setE(TypeHelper.castTo(ValueConverter.convert(value.getValue(), TypeHelper.classOf(float.class)), float.class).floatValue());
    }

    private ScriptValue readF(SVGMatrix obj) {
        return toScriptValue(TypeHelper.box(Float.valueOf(obj.getF())));
    }

    private void writeF(SVGMatrix obj, ScriptValue value) {
        obj.setF(TypeHelper.castTo(ValueConverter.convert(value.getValue(), TypeHelper.classOf(float.class)), float.class).floatValue());
    }

    private ScriptValue multiply(SVGMatrix obj, ScriptValue[] args) {
        // The first argument is unwrapped with getObject and cast straight to SVGMatrix, so a
        // non-matrix object throws ClassCastException. A null argument reaches obj.multiply
        // unchanged. Any further arguments are ignored.
        DOMObject result = TypeHelper.cast(obj.multiply((SVGMatrix) args[0].getObject()), DOMObject.class);
        // A null result gives the script a null value instead of a wrapper; otherwise the result
        // is wrapped in this binding's context.
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }

    private ScriptValue translate(SVGMatrix obj, ScriptValue[] args) {
        // Arguments are read with getObject, unlike the property setters, which use getValue. Both
        // are converted to float in positional order, so translate(10, 20) passes 10f then 20f to
        // the matrix.
        DOMObject result = TypeHelper.cast(obj.translate(TypeHelper.castTo(ValueConverter.convert(args[0].getObject(), TypeHelper.classOf(float.class)), float.class).floatValue(), TypeHelper
                .castTo(ValueConverter.convert(args[1].getObject(), TypeHelper.classOf(float.class)), float.class).floatValue()), DOMObject.class);
        // Same null-or-wrap rule as multiply.
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }

    private ScriptValue scale(SVGMatrix obj, ScriptValue[] args) {
        // Only args[0] is read; extra arguments are ignored and a missing one throws.
        DOMObject result = TypeHelper.cast(obj.scale(TypeHelper.castTo(ValueConverter.convert(args[0].getObject(), TypeHelper.classOf(float.class)), float.class).floatValue()), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }

    private ScriptValue scaleNonUniform(SVGMatrix obj, ScriptValue[] args) {
        // The two factors are taken positionally, so scaleNonUniform(2, 3) passes 2f as the first
        // factor and 3f as the second.
        DOMObject result = TypeHelper.cast(obj.scaleNonUniform(TypeHelper.castTo(ValueConverter.convert(args[0].getObject(), TypeHelper.classOf(float.class)), float.class).floatValue(), TypeHelper
                .castTo(ValueConverter.convert(args[1].getObject(), TypeHelper.classOf(float.class)), float.class).floatValue()), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }

    private ScriptValue rotate(SVGMatrix obj, ScriptValue[] args) {
        // The single angle argument goes through the same float conversion; any unit
        // interpretation is left to SVGMatrix.rotate.
        DOMObject result = TypeHelper.cast(obj.rotate(TypeHelper.castTo(ValueConverter.convert(args[0].getObject(), TypeHelper.classOf(float.class)), float.class).floatValue()), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }

    private ScriptValue skewX(SVGMatrix obj, ScriptValue[] args) {
        // Single-argument path like rotate, delegating to skewX.
        DOMObject result = TypeHelper.cast(obj.skewX(TypeHelper.castTo(ValueConverter.convert(args[0].getObject(), TypeHelper.classOf(float.class)), float.class).floatValue()), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }

    private ScriptValue skewY(SVGMatrix obj, ScriptValue[] args) {
        // Mirror of skewX that delegates to skewY; the null-or-wrap handling of the result is the
        // same as for every other operation.
        DOMObject result = TypeHelper.cast(obj.skewY(TypeHelper.castTo(ValueConverter.convert(args[0].getObject(), TypeHelper.classOf(float.class)), float.class).floatValue()), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }
}
