/*
 * Exposes a CanvasRenderingContext2D to script code by registering named properties, methods and
 * functions in a PropertyRegistry, each backed by a private helper in this class. A property
 * getter reads a value from the context and wraps it with wrapValue; a property setter converts
 * the incoming ScriptValue with ValueConverter and hands the plain Java value to the context.
 * Method and function callbacks receive the raw ScriptValue array, convert each argument by
 * position, and often choose an overload from the array length, throwing NotSupportedException3
 * for counts they do not handle. Returned DOM objects are wrapped with ObjectWrapper against
 * getContext(). The class holds no fields, so every call works directly on the context object the
 * registry passes in.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.HTMLCanvasElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.HTMLImageElement;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.canvas.CanvasFillRule;
import com.aspose.python.pdf.internal.html.dom.canvas.CanvasRenderingContext2D;
import com.aspose.python.pdf.internal.html.dom.canvas.IImageData;
import com.aspose.python.pdf.internal.html.dom.canvas.Path2D;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptArray;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

import java.util.Iterator;

/**
 * Binding for the 2D drawing context. Every member below takes the context as its first parameter
 * instead of reading a field, so one binding instance can serve any number of contexts.
 */
public class CanvasContext2DBinding extends ElementBinding2<CanvasRenderingContext2D> {
    /**
     * Only hands the HtmlContext to ElementBinding2. All script-visible names are wired up later
     * in defineProperties, so nothing is usable from script until the base class calls that
     * method.
     */
    public CanvasContext2DBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getContextName() {
        return "CanvasRenderingContext2D";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // canvas is the only property registered with 1 and a null setter. All the others use 3
        // and pass a setter. A script assignment to canvas therefore has no setter callback to
        // reach.
        registry.register("canvas", 1, new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
            @Override
            public ScriptValue get(CanvasRenderingContext2D ctx) {
                return getCanvas(ctx);
            }
        }, null);
        // From here to imageSmoothingEnabled every property follows the same shape: the getter
        // forwards to getX and the setter forwards to setX. Numeric, string and boolean
        // conversions differ only inside those helpers.
        registry.register("globalAlpha", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getGlobalAlpha(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setGlobalAlpha(ctx, value);
                    }
                });
        registry.register("globalCompositeOperation", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getGlobalCompositeOperation(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setGlobalCompositeOperation(ctx, value);
                    }
                });
        // strokeStyle and fillStyle are the two properties whose setters skip ValueConverter.
        // Their helpers pass the native value straight through rather than forcing it to a string.
        registry.register("strokeStyle", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getStrokeStyle(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setStrokeStyle(ctx, value);
                    }
                });
        registry.register("fillStyle", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getFillStyle(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setFillStyle(ctx, value);
                    }
                });
        registry.register("shadowOffsetX", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getShadowOffsetX(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setShadowOffsetX(ctx, value);
                    }
                });
        registry.register("shadowOffsetY", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getShadowOffsetY(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setShadowOffsetY(ctx, value);
                    }
                });
        registry.register("shadowBlur", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getShadowBlur(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setShadowBlur(ctx, value);
                    }
                });
        registry.register("shadowColor", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getShadowColor(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setShadowColor(ctx, value);
                    }
                });
        registry.register("lineWidth", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getLineWidth(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setLineWidth(ctx, value);
                    }
                });
        registry.register("lineCap", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getLineCap(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setLineCap(ctx, value);
                    }
                });
        registry.register("lineJoin", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getLineJoin(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setLineJoin(ctx, value);
                    }
                });
        registry.register("miterLimit", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getMiterLimit(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setMiterLimit(ctx, value);
                    }
                });
        registry.register("lineDashOffset", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getLineDashOffset(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setLineDashOffset(ctx, value);
                    }
                });
        // font, textAlign and textBaseline all go through the same String conversion in their
        // setters. Whatever text the script assigns reaches the context unchanged after
        // conversion.
        registry.register("font", 3, new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
            @Override
            public ScriptValue get(CanvasRenderingContext2D ctx) {
                return getFont(ctx);
            }
        }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                setFont(ctx, value);
            }
        });
        registry.register("textAlign", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getTextAlign(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setTextAlign(ctx, value);
                    }
                });
        registry.register("textBaseline", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getTextBaseline(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setTextBaseline(ctx, value);
                    }
                });
        // This is the one boolean property. Its setter converts through boolean.class rather than
        // double.class or String.class.
        registry.register("imageSmoothingEnabled", 3,
                new PropertyGetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public ScriptValue get(CanvasRenderingContext2D ctx) {
                        return getImageSmoothingEnabled(ctx);
                    }
                }, new PropertySetter<CanvasRenderingContext2D, ScriptValue>() {
                    @Override
                    public void set(CanvasRenderingContext2D ctx, ScriptValue value) {
                        setImageSmoothingEnabled(ctx, value);
                    }
                });

        // save and restore take no arguments. Their helpers never read the args array, so any
        // extra script arguments are silently dropped.
        registry.registerMethod("save", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                save(ctx, args);
            }
        });
        registry.registerMethod("restore", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                restore(ctx, args);
            }
        });
        // The transform group below (scale through resetTransform) converts every positional
        // argument to double before calling the context. Too few arguments fail inside the helper
        // when the array is indexed.
        registry.registerMethod("scale", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                scale(ctx, args);
            }
        });
        registry.registerMethod("rotate", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                rotate(ctx, args);
            }
        });
        registry.registerMethod("translate", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                translate(ctx, args);
            }
        });
        registry.registerMethod("transform", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                transform(ctx, args);
            }
        });
        registry.registerMethod("setTransform", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                setTransform(ctx, args);
            }
        });
        registry.registerMethod("resetTransform", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                resetTransform(ctx, args);
            }
        });
        // registerFunction is used where the script needs a return value: gradients, patterns, hit
        // tests, text metrics, image data and the dash list. The BinaryCallback result becomes the
        // value of the script call expression.
        registry.registerFunction("createLinearGradient",
                new BinaryCallback<CanvasRenderingContext2D, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                        return createLinearGradient(ctx, args);
                    }
                });
        registry.registerFunction("createRadialGradient",
                new BinaryCallback<CanvasRenderingContext2D, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                        return createRadialGradient(ctx, args);
                    }
                });
        registry.registerFunction("createPattern",
                new BinaryCallback<CanvasRenderingContext2D, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                        return createPattern(ctx, args);
                    }
                });
        // The rectangle calls take exactly four positional numbers and draw at once. They are
        // separate from rect, which is registered further down and only adds to the current path.
        registry.registerMethod("clearRect", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                clearRect(ctx, args);
            }
        });
        registry.registerMethod("fillRect", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                fillRect(ctx, args);
            }
        });
        registry.registerMethod("strokeRect", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                strokeRect(ctx, args);
            }
        });
        registry.registerMethod("beginPath", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                beginPath(ctx, args);
            }
        });
        // fill, stroke, clip and isPointInPath accept optional Path2D and fill-rule arguments.
        // Their helpers choose the overload by counting arguments rather than by inspecting names.
        registry.registerMethod("fill", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                fill(ctx, args);
            }
        });
        registry.registerMethod("stroke", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                stroke(ctx, args);
            }
        });
        registry.registerMethod("drawFocusIfNeeded", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                drawFocusIfNeeded(ctx, args);
            }
        });
        registry.registerMethod("clip", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                clip(ctx, args);
            }
        });
        registry.registerFunction("isPointInPath",
                new BinaryCallback<CanvasRenderingContext2D, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                        return isPointInPath(ctx, args);
                    }
                });
        registry.registerFunction("isPointInStroke",
                new BinaryCallback<CanvasRenderingContext2D, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                        return isPointInStroke(ctx, args);
                    }
                });
        registry.registerMethod("fillText", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                fillText(ctx, args);
            }
        });
        registry.registerMethod("strokeText", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                strokeText(ctx, args);
            }
        });
        registry.registerFunction("measureText",
                new BinaryCallback<CanvasRenderingContext2D, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                        return measureText(ctx, args);
                    }
                });
        // drawImage accepts 3, 5 or 9 arguments, and its helper dispatches on both the count and
        // the type of the first argument.
        registry.registerMethod("drawImage", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                drawImage(ctx, args);
            }
        });
        registry.registerMethod("removeHitRegion", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                removeHitRegion(ctx, args);
            }
        });
        registry.registerMethod("clearHitRegions", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                clearHitRegions(ctx, args);
            }
        });
        registry.registerFunction("createImageData",
                new BinaryCallback<CanvasRenderingContext2D, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                        return createImageData(ctx, args);
                    }
                });
        registry.registerFunction("getImageData",
                new BinaryCallback<CanvasRenderingContext2D, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                        return getImageData(ctx, args);
                    }
                });
        registry.registerMethod("putImageData", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                putImageData(ctx, args);
            }
        });
        // setLineDash and getLineDash are split between registerMethod and registerFunction,
        // because only the getter returns a value to the script.
        registry.registerMethod("setLineDash", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                setLineDash(ctx, args);
            }
        });
        registry.registerFunction("getLineDash",
                new BinaryCallback<CanvasRenderingContext2D, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                        return getLineDash(ctx, args);
                    }
                });
        registry.registerMethod("closePath", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                closePath(ctx, args);
            }
        });
        // The path-building calls below all append to the context's current path. beginPath,
        // registered above, is what the script uses to start a fresh one.
        registry.registerMethod("moveTo", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                moveTo(ctx, args);
            }
        });
        registry.registerMethod("lineTo", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                lineTo(ctx, args);
            }
        });
        registry.registerMethod("quadraticCurveTo", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                quadraticCurveTo(ctx, args);
            }
        });
        registry.registerMethod("bezierCurveTo", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                bezierCurveTo(ctx, args);
            }
        });
        registry.registerMethod("arcTo", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                arcTo(ctx, args);
            }
        });
        registry.registerMethod("rect", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                rect(ctx, args);
            }
        });
        registry.registerMethod("arc", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                arc(ctx, args);
            }
        });
        registry.registerMethod("ellipse", new PropertySetter<CanvasRenderingContext2D, ScriptValue[]>() {
            @Override
            public void set(CanvasRenderingContext2D ctx, ScriptValue[] args) {
                ellipse(ctx, args);
            }
        });
    }

    /**
     * tryCast yields null when the context's canvas is not a DOMObject. In that case the script
     * receives Java null rather than a wrapped object, so callers must cope with a missing canvas.
     */
    private ScriptValue getCanvas(CanvasRenderingContext2D ctx) {
        DOMObject item = TypeHelper.tryCast(ctx.getCanvas(), DOMObject.class);
        return item != null ? ObjectWrapper.wrap(item, getContext()).toScriptValue() : null;
    }

    /**
     * The primitive double is boxed before wrapValue so it travels as an Object. The same boxing
     * pattern is used by every numeric getter below.
     */
    private ScriptValue getGlobalAlpha(CanvasRenderingContext2D ctx) {
        return wrapValue(TypeHelper.box(Double.valueOf(ctx.getGlobalAlpha())));
    }

    /**
     * Scalar property setters read value.getValue(), whereas method helpers read toNative() on
     * each argument. New setters should follow the getValue() form used here. The converted Object
     * is cast to a boxed Double and unboxed before reaching the context.
     */
    private void setGlobalAlpha(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setGlobalAlpha(TypeHelper.cast(ValueConverter.convert(value.getValue(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue());
    }

    /**
     * The string is handed to wrapValue as an Object, with no conversion on the way out.
     */
    private ScriptValue getGlobalCompositeOperation(CanvasRenderingContext2D ctx) {
        return wrapValue((Object) ctx.getGlobalCompositeOperation());
    }

    /**
     * Whatever the script assigns is converted to String by ValueConverter, and the result is cast
     * to String before being stored. For example, a numeric assignment still reaches the context
     * as text produced by that conversion.
     */
    private void setGlobalCompositeOperation(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setGlobalCompositeOperation((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(
                String.class)));
    }

    private ScriptValue getStrokeStyle(CanvasRenderingContext2D ctx) {
        return wrapValue(ctx.getStrokeStyle());
    }

    /**
     * Unlike the string and numeric setters, this one calls toNative() without ValueConverter. A
     * colour string and a native object from a gradient or pattern call therefore both reach the
     * context in their own types.
     */
    private void setStrokeStyle(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setStrokeStyle(value.toNative());
    }

    /**
     * Returns the fill style exactly as the context stores it, which may be a string or an object
     * depending on what was last assigned.
     */
    private ScriptValue getFillStyle(CanvasRenderingContext2D ctx) {
        return wrapValue(ctx.getFillStyle());
    }

    /**
     * Mirrors setStrokeStyle: the native value is passed through unconverted.
     */
    private void setFillStyle(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setFillStyle(value.toNative());
    }

    /**
     * The shadow offsets and blur share the double round trip used by globalAlpha: they are boxed
     * on read and converted and unboxed on write.
     */
    private ScriptValue getShadowOffsetX(CanvasRenderingContext2D ctx) {
        return wrapValue(TypeHelper.box(Double.valueOf(ctx.getShadowOffsetX())));
    }

    /**
     * Converts the assigned value to double. For example, a script assignment of 4 reaches the
     * context as 4.0.
     */
    private void setShadowOffsetX(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setShadowOffsetX(TypeHelper.cast(ValueConverter.convert(value.getValue(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * Vertical counterpart of getShadowOffsetX, with identical boxing.
     */
    private ScriptValue getShadowOffsetY(CanvasRenderingContext2D ctx) {
        return wrapValue(TypeHelper.box(Double.valueOf(ctx.getShadowOffsetY())));
    }

    /**
     * Same conversion path as setShadowOffsetX, writing the vertical offset instead.
     */
    private void setShadowOffsetY(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setShadowOffsetY(TypeHelper.cast(ValueConverter.convert(value.getValue(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * Boxed double read of the blur amount.
     */
    private ScriptValue getShadowBlur(CanvasRenderingContext2D ctx) {
        return wrapValue(TypeHelper.box(Double.valueOf(ctx.getShadowBlur())));
    }

    /**
     * Any range rules for the blur value are left to the context. This setter only converts to
     * double.
     */
    private void setShadowBlur(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setShadowBlur(TypeHelper.cast(ValueConverter.convert(value.getValue(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * The shadow colour is held as a string, unlike strokeStyle and fillStyle, which may hold
     * objects.
     */
    private ScriptValue getShadowColor(CanvasRenderingContext2D ctx) {
        return wrapValue((Object) ctx.getShadowColor());
    }

    /**
     * Colour assignments are forced to String through ValueConverter, so object values cannot
     * reach the shadow colour the way they can reach fillStyle.
     */
    private void setShadowColor(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setShadowColor((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    /**
     * Boxed double read of the stroke width.
     */
    private ScriptValue getLineWidth(CanvasRenderingContext2D ctx) {
        return wrapValue(TypeHelper.box(Double.valueOf(ctx.getLineWidth())));
    }

    /**
     * Converts to double without range checks here. Values such as zero or negatives reach the
     * context unchanged, and the context decides what to do with them.
     */
    private void setLineWidth(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setLineWidth(TypeHelper.cast(ValueConverter.convert(value.getValue(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * lineCap, lineJoin, textAlign and textBaseline are all string-valued. They are returned as
     * stored.
     */
    private ScriptValue getLineCap(CanvasRenderingContext2D ctx) {
        return wrapValue((Object) ctx.getLineCap());
    }

    /**
     * The string is passed on without validation against a list of cap names. Checking, if any,
     * happens in the context.
     */
    private void setLineCap(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setLineCap((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getLineJoin(CanvasRenderingContext2D ctx) {
        return wrapValue((Object) ctx.getLineJoin());
    }

    /**
     * Same unvalidated String conversion as setLineCap.
     */
    private void setLineJoin(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setLineJoin((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getMiterLimit(CanvasRenderingContext2D ctx) {
        return wrapValue(TypeHelper.box(Double.valueOf(ctx.getMiterLimit())));
    }

    /**
     * Converted to double and passed on. Limits on the value are the context's concern.
     */
    private void setMiterLimit(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setMiterLimit(TypeHelper.cast(ValueConverter.convert(value.getValue(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    private ScriptValue getLineDashOffset(CanvasRenderingContext2D ctx) {
        return wrapValue(TypeHelper.box(Double.valueOf(ctx.getLineDashOffset())));
    }

    /**
     * The dash offset is separate from the dash list set by setLineDash. Changing one does not
     * touch the other here.
     */
    private void setLineDashOffset(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setLineDashOffset(TypeHelper.cast(ValueConverter.convert(value.getValue(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    private ScriptValue getFont(CanvasRenderingContext2D ctx) {
        return wrapValue((Object) ctx.getFont());
    }

    /**
     * The font string is passed whole. Any parsing of size or family happens in the context, not
     * in this binding.
     */
    private void setFont(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setFont((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getTextAlign(CanvasRenderingContext2D ctx) {
        return wrapValue((Object) ctx.getTextAlign());
    }

    /**
     * Unvalidated String conversion, same pattern as setLineCap.
     */
    private void setTextAlign(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setTextAlign((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getTextBaseline(CanvasRenderingContext2D ctx) {
        return wrapValue((Object) ctx.getTextBaseline());
    }

    /**
     * Unvalidated String conversion, same pattern as setLineCap.
     */
    private void setTextBaseline(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setTextBaseline((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    /**
     * Booleans are boxed through Boolean.valueOf before wrapValue, matching the numeric getters.
     */
    private ScriptValue getImageSmoothingEnabled(CanvasRenderingContext2D ctx) {
        return wrapValue(TypeHelper.box(Boolean.valueOf(ctx.getImageSmoothingEnabled())));
    }

    /**
     * The only setter converting through boolean.class. The converted Object is cast to Boolean
     * and unboxed.
     */
    private void setImageSmoothingEnabled(CanvasRenderingContext2D ctx, ScriptValue value) {
        ctx.setImageSmoothingEnabled(TypeHelper.cast(ValueConverter.convert(value.getValue(),
                TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    /**
     * save ignores args entirely. Pairing with restore is managed by the context, not by this
     * binding.
     */
    private void save(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.save();
    }

    /**
     * restore also ignores args. No check is made here that a matching save happened first.
     */
    private void restore(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.restore();
    }

    /**
     * Reads args[0] and args[1] as the two scale factors. Fewer than two arguments throws
     * ArrayIndexOutOfBoundsException from the array access, and extra arguments are ignored. For
     * example, scale(2, 0.5) passes 2.0 and 0.5.
     */
    private void scale(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.scale(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * Uses only args[0] as the rotation amount, converted to double and passed unchanged with no
     * unit conversion in this method.
     */
    private void rotate(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.rotate(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue());
    }

    /**
     * Reads args[0] and args[1] as the x and y shift. The same two-argument conversion pattern is
     * used by scale, moveTo and lineTo.
     */
    private void translate(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.translate(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * Converts args[0] through args[5] in order and passes them as six doubles. For example,
     * transform(1, 0, 0, 1, 10, 20) arrives as 1.0, 0.0, 0.0, 1.0, 10.0, 20.0. Reordering any
     * argument here would change the matrix the context receives.
     */
    private void transform(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.transform(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(
                ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(
                ValueConverter.convert(args[4].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[5].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * Identical six-argument conversion to transform. The only difference in this method is which
     * context call receives the values.
     */
    private void setTransform(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.setTransform(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(
                ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(
                ValueConverter.convert(args[4].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[5].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * resetTransform ignores args and takes no values from the script.
     */
    private void resetTransform(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.resetTransform();
    }

    /**
     * Converts four positional numbers, args[0] through args[3], and asks the context for a
     * gradient. A result that is not a DOMObject comes back to the script as null. Otherwise it is
     * wrapped so the script can call methods on it.
     */
    private ScriptValue createLinearGradient(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        DOMObject item = TypeHelper.tryCast(ctx.createLinearGradient(TypeHelper.cast(ValueConverter.convert(
                args[0].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper
                .cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)),
                        double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[2].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(
                ValueConverter.convert(args[3].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue()), DOMObject.class);
        return item != null ? ObjectWrapper.wrap(item, getContext()).toScriptValue() : null;
    }

    /**
     * Same wrap-or-null handling as createLinearGradient, but with six positional numbers (args[0]
     * to args[5]) converted in order.
     */
    private ScriptValue createRadialGradient(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        DOMObject item = TypeHelper.tryCast(ctx.createRadialGradient(TypeHelper.cast(ValueConverter.convert(
                args[0].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper
                .cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)),
                        double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[2].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(
                ValueConverter.convert(args[3].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[4].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(
                ValueConverter.convert(args[5].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue()), DOMObject.class);
        return item != null ? ObjectWrapper.wrap(item, getContext()).toScriptValue() : null;
    }

    /**
     * Only the two-argument form is handled. The first argument chooses the overload by runtime
     * type: an image element is checked first, then a canvas element. The second argument is cast
     * straight to String with no ValueConverter step, so a non-string value throws
     * ClassCastException, while null passes through as null.
     */
    private ScriptValue createPattern(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        switch (args.length) {
            case 2:
                {
                    if (TypeHelper.isInstance(args[0].toNative(), HTMLImageElement.class)) {
                        DOMObject item = TypeHelper.tryCast(ctx.createPattern((HTMLImageElement) args[0].toNative(), (String) args[1].toNative()), DOMObject.class);
                        return item == null ? null : ObjectWrapper.wrap(item, getContext()).toScriptValue();
                    } else if (TypeHelper.isInstance(args[0].toNative(), HTMLCanvasElement.class)) {
                        DOMObject item = TypeHelper.tryCast(ctx.createPattern((HTMLCanvasElement) args[0].toNative(), (String) args[1].toNative()), DOMObject.class);
                        return item == null ? null : ObjectWrapper.wrap(item, getContext()).toScriptValue();
                    } else {
                        // Reached when two arguments were given but the source is neither an image
                        // nor a canvas element.
                        throw new NotSupportedException3("Method CreatePattern is not implemented for such type of the first parameter");
                    }
                }
            default:
                // Any count other than two lands here. For example, createPattern(img) yields a
                // message naming 1 parameter.
                throw new NotSupportedException3(StringHelper.format("Method CreatePattern with {0} parameters is not implemented", new Object[]{TypeHelper.box(Integer.valueOf(args.length))}));
        }
    }

    /**
     * Four positional numbers converted in order. clearRect, fillRect, strokeRect and rect share
     * this exact conversion, so a change to one usually belongs in all four.
     */
    private void clearRect(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.clearRect(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(
                ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * Same four-number conversion as clearRect. It draws at once with the current fill style.
     */
    private void fillRect(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.fillRect(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(
                ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * Same four-number conversion as clearRect. It draws at once with the current stroke style.
     */
    private void strokeRect(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.strokeRect(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(
                ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * Ignores args. It is the script's way to drop the current path before building a new one with
     * moveTo and lineTo.
     */
    private void beginPath(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.beginPath();
    }

    /**
     * Chooses the overload from the argument count: none fills the current path, one is either a
     * fill rule or a Path2D, and two is a Path2D plus a rule. More than two throws
     * NotSupportedException3 with the count in the message.
     */
    private void fill(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        switch (args.length) {
            case 0:
                ctx.fill();
                break;
            case 1:
                {
                    // A string or a number is treated as a fill rule, and a Path2D as the path to
                    // fill. Any other single argument matches neither branch, so the call returns
                    // without filling.
                    if (TypeHelper.isInstance(args[0].toNative(), String.class)
                            || TypeHelper.isInstance(args[0].toNative(), Integer.class)
                            || TypeHelper.isInstance(args[0].toNative(), Double.class)) {
                        // The rule text comes from toString, so an Integer 1 becomes "1" before
                        // parsing. Parse is called with true as its third argument, whereas clip
                        // and isPointInPath omit that argument and upper-case the first letter
                        // instead.
                        String fillRule = args[0].toNative().toString();
                        ctx.fill((int) EnumBase.parse(TypeHelper.typeOf(CanvasFillRule.class), fillRule, true));
                    } else if (TypeHelper.isInstance(args[0].toNative(), Path2D.class)) {
                        ctx.fill((Path2D) args[0].toNative());
                    }
                }
                break;
            case 2:
                {
                    // The two-argument form assumes the first argument is a Path2D. Any other type
                    // throws ClassCastException from the cast before the rule is read.
                    Path2D path2D = (Path2D) args[0].toNative();
                    String str = args[1].toNative().toString();
                    ctx.fill(path2D, (int) EnumBase.parse(TypeHelper.typeOf(CanvasFillRule.class),
                            str, true));
                }
                break;
            default:
                throw new NotSupportedException3(StringHelper.format("Method Fill with {0} parameters is not implemented", new Object[]{TypeHelper.box(Integer.valueOf(args.length))}));
        }
    }

    /**
     * Zero arguments strokes the current path. One argument must be a Path2D and is cast without a
     * type check. Two or more arguments throw NotSupportedException3, so there is no fill-rule
     * variant here.
     */
    private void stroke(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        switch (args.length) {
            case 0:
                ctx.stroke();
                break;
            case 1:
                ctx.stroke((Path2D) args[0].toNative());
                break;
            default:
                throw new NotSupportedException3(StringHelper.format("Method Stroke with {0} parameters is not implemented", new Object[]{TypeHelper.box(Integer.valueOf(args.length))}));
        }
    }

    /**
     * Reads only args[0] and casts it to Element. A non-element value throws ClassCastException,
     * and a missing argument throws ArrayIndexOutOfBoundsException.
     */
    private void drawFocusIfNeeded(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.drawFocusIfNeeded((Element) args[0].toNative());
    }

    /**
     * Same count-based dispatch as fill. Here the rule string is rewritten rather than parsed with
     * the extra flag, and an unmatched count throws NotSupportedException3.
     */
    private void clip(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        switch (args.length) {
            case 0:
                ctx.clip();
                break;
            case 1:
                {
                    // The rule must be a non-empty string, because charAt(0) on an empty string
                    // throws StringIndexOutOfBoundsException. For example, "evenodd" becomes
                    // "Evenodd" before parsing, while the rest of the text keeps its case.
                    String str = args[0].toNative().toString();
                    // Upper-case the first letter so the rule matches the enum member name
                    str = StringHelper.concat(new String[]{StringHelper.valueOf(CharHelper.toUpperCase(str.charAt(0))), StringHelper.substring(str, 1)});
                    ctx.clip((int) EnumBase.parse(TypeHelper.typeOf(CanvasFillRule.class), str));
                }
                break;
            case 2:
                {
                    // Path first, rule second. The same first-letter rewrite as the one-argument
                    // branch is applied to args[1].
                    Path2D path2D = (Path2D) args[0].toNative();
                    String str = args[1].toNative().toString();
                    str = StringHelper.concat(new String[]{StringHelper.valueOf(CharHelper.toUpperCase(str.charAt(0))), StringHelper.substring(str, 1)});
                    ctx.clip(path2D, (int) EnumBase.parse(TypeHelper.typeOf(CanvasFillRule.class), str));
                }
                break;
            default:
                throw new NotSupportedException3(StringHelper.format("Method Clip with {0} parameters is not implemented", new Object[]{TypeHelper.box(Integer.valueOf(args.length))}));
        }
    }

    /**
     * Both accepted forms require an explicit fill rule: three arguments mean x, y and rule, and
     * four mean path, x, y and rule. A plain isPointInPath(x, y) therefore throws
     * NotSupportedException3. For example, isPointInPath(10, 20, "nonzero") tests 10.0, 20.0 with
     * the rule "Nonzero".
     */
    private ScriptValue isPointInPath(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        switch (args.length) {
            case 3:
                {
                    double x = TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue();
                    double y = TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue();
                    String str = args[2].toNative().toString();
                    // Same first-letter upper-casing as clip, so a lower-case rule name can be
                    // parsed. An empty rule string would throw at charAt(0).
                    str = StringHelper.concat(new String[]{StringHelper.valueOf(CharHelper.toUpperCase(str.charAt(0))), StringHelper.substring(str, 1)});
                    return wrapValue(TypeHelper.box(Boolean.valueOf(ctx.isPointInPath(x, y, (int) EnumBase.parse(TypeHelper.typeOf(CanvasFillRule.class), str)))));
                }
            case 4:
                {
                    // In the four-argument form every later index shifts by one. The Path2D cast
                    // on args[0] throws ClassCastException if a number is passed there.
                    Path2D path = (Path2D) args[0].toNative();
                    double x = TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue();
                    double y = TypeHelper.cast(ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue();
                    String str = args[3].toNative().toString();
                    str = StringHelper.concat(new String[]{StringHelper.valueOf(CharHelper.toUpperCase(str.charAt(0))), StringHelper.substring(str, 1)});
                    return this.wrapValue(TypeHelper.box(Boolean.valueOf(ctx.isPointInPath(path, x, y, (int) EnumBase.parse(TypeHelper.typeOf(CanvasFillRule.class), str)))));
                }
            default:
                throw new NotSupportedException3(StringHelper.format("Method IsPointInPath with {0} parameters is not implemented", new Object[]{TypeHelper.box(Integer.valueOf(args.length))}));
        }
    }

    /**
     * Only the two-coordinate form is routed here: args[0] and args[1] are converted to doubles,
     * and any further arguments are ignored. The boolean result is boxed and wrapped like the
     * other hit test.
     */
    private ScriptValue isPointInStroke(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        return wrapValue(TypeHelper.box(Boolean.valueOf(ctx.isPointInStroke(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue()))));
    }

    /**
     * Text, x and y are required, and maxWidth stays null unless a fourth argument exists. For
     * example, fillText("Hi", 5, 10) passes a null maxWidth, while fillText("Hi", 5, 10, 100)
     * passes 100.0. The text is cast to String without conversion, so a numeric text argument
     * throws ClassCastException.
     */
    private void fillText(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        String text = (String) args[0].toNative();
        double x = TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue();
        double y = TypeHelper.cast(ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue();
        Double maxWidth = null;

        if (args.length > 3) {
            // The converted value is cast to Double directly rather than through TypeHelper.cast.
            // This keeps it boxed so null remains possible in the three-argument case.
            maxWidth = (Double) ValueConverter.convert(args[3].toNative(), TypeHelper.typeOf(double.class));
        }

        ctx.fillText(text, x, y, maxWidth);
    }

    /**
     * Same argument layout and optional maxWidth handling as fillText, so the two methods should
     * change together.
     */
    private void strokeText(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        String text = (String) args[0].toNative();
        double x = TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue();
        double y = TypeHelper.cast(ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue();
        Double maxWidth = null;

        if (args.length > 3) {
            maxWidth = (Double) ValueConverter.convert(args[3].toNative(), TypeHelper.typeOf(double.class));
        }

        ctx.strokeText(text, x, y, maxWidth);
    }

    /**
     * The text is cast straight to String. The metrics object is wrapped like the gradients, or
     * returned as null if it is not a DOMObject.
     */
    private ScriptValue measureText(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        DOMObject item = TypeHelper.tryCast(ctx.measureText((String) args[0].toNative()), DOMObject.class);
        return item != null ? ObjectWrapper.wrap(item, getContext()).toScriptValue() : null;
    }

    /**
     * Accepts 3, 5 or 9 arguments, and in each case the first one must be an image or a canvas
     * element. For 3 arguments the numbers are the destination x and y, for 5 they add a width and
     * height, and for 9 every remaining value is converted in order. Any other count throws
     * NotSupportedException3.
     */
    private void drawImage(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        switch (args.length) {
            case 3:
                {
                    // The image check comes before the canvas check. A first argument of neither
                    // type skips both branches and the call returns without drawing.
                    if (TypeHelper.isInstance(args[0].toNative(), HTMLImageElement.class)) {
                        ctx.drawImage((HTMLImageElement) args[0].toNative(), TypeHelper.cast(
                                ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[2].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue());
                    } else if (TypeHelper.isInstance(args[0].toNative(), HTMLCanvasElement.class)) {
                        ctx.drawImage((HTMLCanvasElement) args[0].toNative(), TypeHelper.cast(
                                ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[2].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue());
                    }
                }
                break;
            case 5:
                {
                    // Four numbers follow the source here, args[1] through args[4], converted in
                    // order.
                    if (TypeHelper.isInstance(args[0].toNative(), HTMLImageElement.class)) {
                        ctx.drawImage((HTMLImageElement) args[0].toNative(), TypeHelper.cast(
                                ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[2].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[3].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[4].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue());
                    } else if (TypeHelper.isInstance(args[0].toNative(), HTMLCanvasElement.class)) {
                        ctx.drawImage((HTMLCanvasElement) args[0].toNative(), TypeHelper.cast(
                                ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[2].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[3].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[4].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue());
                    }
                }
                break;
            case 9:
                {
                    // In the nine-argument form all eight numbers after the source are passed in
                    // their script order, with no reordering between source and destination values
                    // in this binding.
                    if (TypeHelper.isInstance(args[0].toNative(), HTMLImageElement.class)) {
                        ctx.drawImage((HTMLImageElement) args[0].toNative(), TypeHelper.cast(
                                ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[2].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[3].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[4].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[5].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[6].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[7].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[8].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue());
                    } else if (TypeHelper.isInstance(args[0].toNative(), HTMLCanvasElement.class)) {
                        ctx.drawImage((HTMLCanvasElement) args[0].toNative(), TypeHelper.cast(
                                ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[2].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[3].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[4].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[5].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[6].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[7].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(
                                args[8].toNative(), TypeHelper.typeOf(double.class)),
                                double.class).doubleValue());
                    }
                }
                break;
            default:
                throw new NotSupportedException3(StringHelper.format("Method DrawImage with {0} parameters is not implemented", new Object[]{TypeHelper.box(Integer.valueOf(args.length))}));
        }
    }

    /**
     * Reads args[0] as a String by direct cast. A missing argument throws
     * ArrayIndexOutOfBoundsException.
     */
    private void removeHitRegion(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.removeHitRegion((String) args[0].toNative());
    }

    /**
     * Ignores args and takes no values from the script.
     */
    private void clearHitRegions(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.clearHitRegions();
    }

    /**
     * One argument is treated as an existing IImageData to copy dimensions from, and two arguments
     * as a width and height. Both results are wrapped or returned as null, and other counts throw
     * NotSupportedException3.
     */
    private ScriptValue createImageData(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        switch (args.length) {
            case 1:
                {
                    // The cast to IImageData throws ClassCastException if the script passes a
                    // plain number alone, so createImageData(100) does not reach the context.
                    DOMObject item = TypeHelper.tryCast(ctx.createImageData((IImageData) args[0].toNative()), DOMObject.class);
                    return item != null ? ObjectWrapper.wrap(item, getContext()).toScriptValue() : null;
                }
            case 2:
                {
                    // Width and height are converted to double here, even if the script passes
                    // integers. For example, 100 and 50 arrive as 100.0 and 50.0.
                    DOMObject item = TypeHelper.tryCast(ctx.createImageData(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue()), DOMObject.class);
                    return item != null ? ObjectWrapper.wrap(item, getContext()).toScriptValue() : null;
                }
            default:
                throw new NotSupportedException3(StringHelper.format("Method CreateImageData with {0} parameters is not implemented", new Object[]{TypeHelper.box(Integer.valueOf(args.length))}));
        }
    }

    /**
     * Always reads four positional numbers: the x and y of the region and its size. Fewer than
     * four throws ArrayIndexOutOfBoundsException, and the result is wrapped or returned as null.
     */
    private ScriptValue getImageData(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        DOMObject item = TypeHelper.tryCast(ctx.getImageData(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue()), DOMObject.class);
        return item != null ? ObjectWrapper.wrap(item, getContext()).toScriptValue() : null;
    }

    /**
     * Three arguments place the whole image data at x and y. Seven arguments add four more
     * numbers, args[3] through args[6], all converted to double. args[0] is cast to IImageData
     * without a type check in both forms.
     */
    private void putImageData(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        switch (args.length) {
            case 3:
                ctx.putImageData((IImageData) args[0].toNative(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue());
                break;
            case 7:
                ctx.putImageData((IImageData) args[0].toNative(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[4].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[5].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[6].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue());
                break;
            default:
                throw new NotSupportedException3(StringHelper.format("Method PutImageData with {0} parameters is not implemented", new Object[]{TypeHelper.box(Integer.valueOf(args.length))}));
        }
    }

    /**
     * args[0] is cast to ScriptArray on the ScriptValue itself, not on its native value. Passing a
     * non-array value throws ClassCastException before any dash is read.
     */
    private void setLineDash(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ScriptArray dash = (ScriptArray) args[0];

        // An empty array hands an empty dash list to the context and returns here, which restores
        // solid lines.
        if (dash.getLength() == 0) {
            ctx.setLineDash(new double[0]);
            return;
        }

        // The array is sized from getLength and filled in iteration order by the running index i.
        // For example, a script array [5, 10, 2] becomes {5.0, 10.0, 2.0}.
        double[] dashArray = new double[dash.getLength()];
        int i = 0;

        Iterator iterator = dash.getItems().iterator();
        // The finally block disposes the iterator if it is Disposable. This still runs when
        // converting an element throws part way through the loop.
        try {
            while (iterator.hasNext()) {
                ScriptValue item = (ScriptValue) iterator.next();
                dashArray[i++] = TypeHelper.cast(ValueConverter.convert(item.toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue();
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        ctx.setLineDash(dashArray);
    }

    /**
     * args are ignored. Whatever the context returns is wrapped as is, without copying it into a
     * script array in this method.
     */
    private ScriptValue getLineDash(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        return this.wrapValue(ctx.getLineDash());
    }

    /**
     * Ignores args. It finishes the current subpath in the context.
     */
    private void closePath(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.closePath();
    }

    /**
     * Two positional numbers start a new subpath. Extra arguments are ignored and fewer throw
     * ArrayIndexOutOfBoundsException.
     */
    private void moveTo(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.moveTo(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * Two positional numbers add a straight segment from the current point. The conversion is the
     * same as moveTo.
     */
    private void lineTo(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.lineTo(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * Four positional numbers are passed in order: the control point, then the end point.
     */
    private void quadraticCurveTo(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.quadraticCurveTo(TypeHelper.cast(ValueConverter.convert(args[0].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(
                ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[2].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(
                ValueConverter.convert(args[3].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue());
    }

    /**
     * Six positional numbers are passed in order: two control points, then the end point. Nothing
     * is reordered or validated here.
     */
    private void bezierCurveTo(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.bezierCurveTo(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[4].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[5].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * Five positional numbers: two points followed by a radius. Any check on the radius is left to
     * the context.
     */
    private void arcTo(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.arcTo(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[4].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * Same four-number conversion as fillRect, but it only adds a rectangle to the current path
     * and draws nothing until fill or stroke is called.
     */
    private void rect(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        ctx.rect(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(
                ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)),
                double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(),
                TypeHelper.typeOf(double.class)), double.class).doubleValue());
    }

    /**
     * Five arguments give centre x, centre y, radius and the two angles. A sixth argument is
     * converted through boolean.class rather than double.class and passed as the direction flag.
     * Any other count throws NotSupportedException3.
     */
    private void arc(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        switch (args.length) {
            case 5:
                ctx.arc(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[4].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue());
                break;
            case 6:
                ctx.arc(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[4].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[5].toNative(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue());
                break;
            default:
                throw new NotSupportedException3(StringHelper.format("Method Arc with {0} parameters is not implemented", new Object[]{TypeHelper.box(Integer.valueOf(args.length))}));
        }
    }

    /**
     * Seven numeric arguments, or eight where the last is converted to boolean, mirroring the arc
     * dispatch. For example, ellipse(0, 0, 10, 5, 0, 0, 6.28, true) passes seven doubles and true.
     * Other counts throw NotSupportedException3.
     */
    private void ellipse(CanvasRenderingContext2D ctx, ScriptValue[] args) {
        switch (args.length) {
            case 7:
                ctx.ellipse(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[4].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[5].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[6].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue());
                break;
            case 8:
                ctx.ellipse(TypeHelper.cast(ValueConverter.convert(args[0].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[1].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[2].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[3].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[4].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[5].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[6].toNative(), TypeHelper.typeOf(double.class)), double.class).doubleValue(), TypeHelper.cast(ValueConverter.convert(args[7].toNative(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue());
                break;
            default:
                throw new NotSupportedException3(StringHelper.format("Method Ellipse with {0} parameters is not implemented", new Object[]{TypeHelper.box(Integer.valueOf(args.length))}));
        }
    }
}
