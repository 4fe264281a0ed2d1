/*
 * Exposes the fields x, y, r1, r2, angle, largeArcFlag and sweepFlag of an absolute arc path
 * segment as script properties. Each of the seven properties is registered with both a getter and
 * a setter, and each forwards to a private helper pair. Getters box the primitive field and
 * convert it with toValue. Setters take the raw script value, convert it to the Float or Boolean
 * wrapper with ValueConverter, and unbox it before storing it on the segment.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcAbs;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SVGPathSegArcAbsBinding extends DomBinding<SVGPathSegArcAbs> {
    public SVGPathSegArcAbsBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getElementName() {
        return "SVGPathSegArcAbs";
    }

    @Override
    public String getSuperName() {
        // Parent type name, placing arc segments under the SVGPathSeg entry.
        return "SVGPathSeg";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // All seven properties pass the flag 3, where the getter-only properties in the other
        // bindings pass 1. Each also supplies a setter as its fourth argument.
        registry.defineProperty("x", 3, new PropertyGetter<SVGPathSegArcAbs, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegArcAbs obj) {
                return SVGPathSegArcAbsBinding.this.getX(obj);
            }
        }, new PropertySetter<SVGPathSegArcAbs, ScriptValue>() {
            // The setter callback names the target _this and forwards the script value unchanged;
            // conversion happens in the helper.
            @Override
            public void set(SVGPathSegArcAbs _this, ScriptValue value) {
                SVGPathSegArcAbsBinding.this.setX(_this, value);
            }
        });
        registry.defineProperty("y", 3, new PropertyGetter<SVGPathSegArcAbs, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegArcAbs obj) {
                return SVGPathSegArcAbsBinding.this.getY(obj);
            }
        }, new PropertySetter<SVGPathSegArcAbs, ScriptValue>() {
            @Override
            public void set(SVGPathSegArcAbs _this, ScriptValue value) {
                SVGPathSegArcAbsBinding.this.setY(_this, value);
            }
        });
        registry.defineProperty("r1", 3, new PropertyGetter<SVGPathSegArcAbs, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegArcAbs obj) {
                return SVGPathSegArcAbsBinding.this.getR1(obj);
            }
        }, new PropertySetter<SVGPathSegArcAbs, ScriptValue>() {
            @Override
            public void set(SVGPathSegArcAbs _this, ScriptValue value) {
                SVGPathSegArcAbsBinding.this.setR1(_this, value);
            }
        });
        registry.defineProperty("r2", 3, new PropertyGetter<SVGPathSegArcAbs, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegArcAbs obj) {
                return SVGPathSegArcAbsBinding.this.getR2(obj);
            }
        }, new PropertySetter<SVGPathSegArcAbs, ScriptValue>() {
            @Override
            public void set(SVGPathSegArcAbs _this, ScriptValue value) {
                SVGPathSegArcAbsBinding.this.setR2(_this, value);
            }
        });
        registry.defineProperty("angle", 3, new PropertyGetter<SVGPathSegArcAbs, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegArcAbs obj) {
                return SVGPathSegArcAbsBinding.this.getAngle(obj);
            }
        }, new PropertySetter<SVGPathSegArcAbs, ScriptValue>() {
            @Override
            public void set(SVGPathSegArcAbs _this, ScriptValue value) {
                SVGPathSegArcAbsBinding.this.setAngle(_this, value);
            }
        });
        registry.defineProperty("largeArcFlag", 3, new PropertyGetter<SVGPathSegArcAbs, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegArcAbs obj) {
                return SVGPathSegArcAbsBinding.this.getLargeArcFlag(obj);
            }
        }, new PropertySetter<SVGPathSegArcAbs, ScriptValue>() {
            @Override
            public void set(SVGPathSegArcAbs _this, ScriptValue value) {
                SVGPathSegArcAbsBinding.this.setLargeArcFlag(_this, value);
            }
        });
        registry.defineProperty("sweepFlag", 3, new PropertyGetter<SVGPathSegArcAbs, ScriptValue>() {
            @Override
            public ScriptValue get(SVGPathSegArcAbs obj) {
                return SVGPathSegArcAbsBinding.this.getSweepFlag(obj);
            }
        }, new PropertySetter<SVGPathSegArcAbs, ScriptValue>() {
            @Override
            public void set(SVGPathSegArcAbs _this, ScriptValue value) {
                SVGPathSegArcAbsBinding.this.setSweepFlag(_this, value);
            }
        });
    }

    private ScriptValue getX(SVGPathSegArcAbs obj) {
        // Boxes the float field so toValue receives an object; the other float getters follow the
        // same pattern.
        return toValue(TypeHelper.box(obj.getX()));
    }

    private void setX(SVGPathSegArcAbs obj, ScriptValue value) {
        // Reads getRawValue, not getValue as the list methods do, converts it to the Float wrapper
        // and unboxes it to float. The segment changes only after the conversion has returned.
        obj.setX(TypeHelper.unbox(ValueConverter.convert(value.getRawValue(), TypeHelper.wrapperClass(float.class)), float.class));
    }

    private ScriptValue getY(SVGPathSegArcAbs obj) {
        return toValue(TypeHelper.box(obj.getY()));
    }

    private void setY(SVGPathSegArcAbs obj, ScriptValue value) {
        // Same raw-value-to-float path as setX, applied to y.
        obj.setY(TypeHelper.unbox(ValueConverter.convert(value.getRawValue(), TypeHelper.wrapperClass(float.class)), float.class));
    }

    private ScriptValue getR1(SVGPathSegArcAbs obj) {
        return toValue(TypeHelper.box(obj.getR1()));
    }

    private void setR1(SVGPathSegArcAbs obj, ScriptValue value) {
        // Same raw-value-to-float path as setX, applied to r1.
        obj.setR1(TypeHelper.unbox(ValueConverter.convert(value.getRawValue(), TypeHelper.wrapperClass(float.class)), float.class));
    }

    private ScriptValue getR2(SVGPathSegArcAbs obj) {
        return toValue(TypeHelper.box(obj.getR2()));
    }

    private void setR2(SVGPathSegArcAbs obj, ScriptValue value) {
        // Same raw-value-to-float path as setX, applied to r2.
        obj.setR2(TypeHelper.unbox(ValueConverter.convert(value.getRawValue(), TypeHelper.wrapperClass(float.class)), float.class));
    }

    private ScriptValue getAngle(SVGPathSegArcAbs obj) {
        // angle is exposed as a float like the coordinates and radii.
        return toValue(TypeHelper.box(obj.getAngle()));
    }

    private void setAngle(SVGPathSegArcAbs obj, ScriptValue value) {
        // Same raw-value-to-float path as setX, applied to angle.
        obj.setAngle(TypeHelper.unbox(ValueConverter.convert(value.getRawValue(), TypeHelper.wrapperClass(float.class)), float.class));
    }

    private ScriptValue getLargeArcFlag(SVGPathSegArcAbs obj) {
        // The boolean flag is boxed the same way as the float fields before toValue.
        return toValue(TypeHelper.box(obj.getLargeArcFlag()));
    }

    private void setLargeArcFlag(SVGPathSegArcAbs obj, ScriptValue value) {
        // Boolean flags use the same convert-then-unbox path as the float setters but with the
        // Boolean wrapper, so the stored value is a primitive boolean.
        obj.setLargeArcFlag(TypeHelper
                .unbox(ValueConverter.convert(value.getRawValue(), TypeHelper.wrapperClass(boolean.class)), boolean.class));
    }

    private ScriptValue getSweepFlag(SVGPathSegArcAbs obj) {
        return toValue(TypeHelper.box(obj.getSweepFlag()));
    }

    private void setSweepFlag(SVGPathSegArcAbs obj, ScriptValue value) {
        // Mirrors setLargeArcFlag: the value is converted to Boolean and unboxed before
        // setSweepFlag is called.
        obj.setSweepFlag(TypeHelper
                .unbox(ValueConverter.convert(value.getRawValue(), TypeHelper.wrapperClass(boolean.class)), boolean.class));
    }
}
