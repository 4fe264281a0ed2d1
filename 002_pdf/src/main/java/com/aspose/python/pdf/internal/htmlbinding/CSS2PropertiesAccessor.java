/*
 * Lets scripts read and write the CSS2 style properties of an ICSS2Properties object by filling a
 * PropertyRegistry with one named getter callback and one named setter callback per property. Each
 * callback is an anonymous object that forwards to a private helper pair on this accessor. A read
 * goes from the ICSS2Properties getter through toScriptValue to a ScriptValue. A write goes the
 * other way: val.toObject(), then ValueConverter.changeType toward String, then a String cast,
 * then the matching ICSS2Properties setter. The class declares no fields of its own, and the
 * HtmlContext goes straight to the ElementBinding2 constructor.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.css.ICSS2Properties;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * The ElementBinding2 type argument fixes the target type, so every callback registered below
 * receives an ICSS2Properties and never needs a cast of its own.
 */
public class CSS2PropertiesAccessor extends ElementBinding2<ICSS2Properties> {

    /**
     * Only hands the context to the base class. No property is registered here; that happens in
     * registerProperties, when it is given a registry.
     */
    public CSS2PropertiesAccessor(HtmlContext context) {
        super(context);
    }
    @Override
    public String getName() {
        return "CSS2Properties";
    }
    // Registers a getter and a setter for each CSS2 property exposed to scripts.
    @Override
    protected void registerProperties(PropertyRegistry registry) {
        // Script name azimuth routes to getAzimuth and setAzimuth. The literal 3 is passed
        // unchanged by every registration in this method, so a property added here should pass it
        // the same way to stay consistent with its neighbours.
        registry.register("azimuth", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                // The anonymous getter captures this accessor, which is why the call is qualified
                // with CSS2PropertiesAccessor.this. The helper can be private because a class
                // nested in this one may call its private members.
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getAzimuth(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                // The setter callback is a separate anonymous object that receives both the target
                // and the raw ScriptValue. Converting the value to a String is left to the private
                // helper rather than done in the callback.
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setAzimuth(obj, val);
                }
            });
        // background is the CSS2 shorthand. Whether writing it changes what the backgroundColor or
        // backgroundImage readers return depends on the ICSS2Properties implementation, not on
        // this accessor.
        registry.register("background", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBackground(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBackground(obj, val);
                }
            });
        // The camelCase script name stands for the hyphenated CSS property background-attachment
        // and routes to getBackgroundAttachment and setBackgroundAttachment.
        registry.register("backgroundAttachment", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBackgroundAttachment(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBackgroundAttachment(obj, val);
                }
            });
        // backgroundColor routes to getBackgroundColor and setBackgroundColor. Like every other
        // entry here, its value crosses the boundary as a String on writes.
        registry.register("backgroundColor", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBackgroundColor(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBackgroundColor(obj, val);
                }
            });
        // backgroundImage routes to the getBackgroundImage and setBackgroundImage helpers, wrapped
        // in a fresh anonymous callback pair.
        registry.register("backgroundImage", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBackgroundImage(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBackgroundImage(obj, val);
                }
            });
        // backgroundPosition is registered with the same argument shape as its siblings: name, 3,
        // getter callback, setter callback.
        registry.register("backgroundPosition", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBackgroundPosition(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBackgroundPosition(obj, val);
                }
            });
        // backgroundRepeat is the last of the background group; all of them follow the same read
        // and write path through the helpers below.
        registry.register("backgroundRepeat", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBackgroundRepeat(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBackgroundRepeat(obj, val);
                }
            });
        // border is a shorthand. Writes go through setBorder only, and this accessor makes no
        // separate call for the per-side or per-aspect properties.
        registry.register("border", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorder(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorder(obj, val);
                }
            });
        // borderCollapse routes to getBorderCollapse and setBorderCollapse; the DOM name is the
        // camelCase of border-collapse.
        registry.register("borderCollapse", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderCollapse(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderCollapse(obj, val);
                }
            });
        // borderColor routes to its own helper pair. Per-side colors further down have separate
        // registrations and helpers.
        registry.register("borderColor", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderColor(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderColor(obj, val);
                }
            });
        // borderSpacing routes to getBorderSpacing and setBorderSpacing.
        registry.register("borderSpacing", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderSpacing(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderSpacing(obj, val);
                }
            });
        // borderStyle routes to getBorderStyle and setBorderStyle, independent of the per-side
        // style entries registered later.
        registry.register("borderStyle", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderStyle(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderStyle(obj, val);
                }
            });
        // The four per-side border entries are registered in top, right, bottom, left order rather
        // than alphabetically; borderTop comes first.
        registry.register("borderTop", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderTop(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderTop(obj, val);
                }
            });
        // borderRight routes to getBorderRight and setBorderRight.
        registry.register("borderRight", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderRight(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderRight(obj, val);
                }
            });
        // borderBottom routes to getBorderBottom and setBorderBottom.
        registry.register("borderBottom", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderBottom(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderBottom(obj, val);
                }
            });
        // borderLeft closes the per-side group and routes to getBorderLeft and setBorderLeft.
        registry.register("borderLeft", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderLeft(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderLeft(obj, val);
                }
            });
        // Per-side color entries also run top, right, bottom, left; borderTopColor routes to
        // getBorderTopColor and setBorderTopColor.
        registry.register("borderTopColor", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderTopColor(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderTopColor(obj, val);
                }
            });
        // borderRightColor routes to getBorderRightColor and setBorderRightColor.
        registry.register("borderRightColor", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderRightColor(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderRightColor(obj, val);
                }
            });
        // borderBottomColor routes to getBorderBottomColor and setBorderBottomColor.
        registry.register("borderBottomColor", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderBottomColor(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderBottomColor(obj, val);
                }
            });
        // borderLeftColor routes to getBorderLeftColor and setBorderLeftColor.
        registry.register("borderLeftColor", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderLeftColor(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderLeftColor(obj, val);
                }
            });
        // Per-side style entries follow the same side order; borderTopStyle routes to
        // getBorderTopStyle and setBorderTopStyle.
        registry.register("borderTopStyle", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderTopStyle(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderTopStyle(obj, val);
                }
            });
        // borderRightStyle routes to getBorderRightStyle and setBorderRightStyle.
        registry.register("borderRightStyle", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderRightStyle(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderRightStyle(obj, val);
                }
            });
        // borderBottomStyle routes to getBorderBottomStyle and setBorderBottomStyle.
        registry.register("borderBottomStyle", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderBottomStyle(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderBottomStyle(obj, val);
                }
            });
        // borderLeftStyle routes to getBorderLeftStyle and setBorderLeftStyle.
        registry.register("borderLeftStyle", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderLeftStyle(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderLeftStyle(obj, val);
                }
            });
        // Per-side width entries come next in side order; borderTopWidth routes to
        // getBorderTopWidth and setBorderTopWidth.
        registry.register("borderTopWidth", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderTopWidth(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderTopWidth(obj, val);
                }
            });
        // borderRightWidth routes to getBorderRightWidth and setBorderRightWidth.
        registry.register("borderRightWidth", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderRightWidth(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderRightWidth(obj, val);
                }
            });
        // borderBottomWidth routes to getBorderBottomWidth and setBorderBottomWidth.
        registry.register("borderBottomWidth", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderBottomWidth(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderBottomWidth(obj, val);
                }
            });
        // borderLeftWidth routes to getBorderLeftWidth and setBorderLeftWidth.
        registry.register("borderLeftWidth", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderLeftWidth(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderLeftWidth(obj, val);
                }
            });
        // borderWidth is registered after the per-side widths, although alphabetically it would
        // come earlier; it routes to getBorderWidth and setBorderWidth.
        registry.register("borderWidth", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBorderWidth(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBorderWidth(obj, val);
                }
            });
        // bottom routes to getBottom and setBottom. Its name matches the ICSS2Properties accessors
        // directly, with no prefix.
        registry.register("bottom", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getBottom(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setBottom(obj, val);
                }
            });
        // captionSide routes to getCaptionSide and setCaptionSide.
        registry.register("captionSide", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getCaptionSide(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setCaptionSide(obj, val);
                }
            });
        // clear routes to getClear and setClear.
        registry.register("clear", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getClear(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setClear(obj, val);
                }
            });
        // clip routes to getClip and setClip.
        registry.register("clip", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getClip(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setClip(obj, val);
                }
            });
        // color routes to getColor and setColor, the text color, separate from backgroundColor and
        // the border colors.
        registry.register("color", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getColor(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setColor(obj, val);
                }
            });
        // content routes to getContent and setContent.
        registry.register("content", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getContent(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setContent(obj, val);
                }
            });
        // counterIncrement routes to getCounterIncrement and setCounterIncrement.
        registry.register("counterIncrement", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getCounterIncrement(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setCounterIncrement(obj, val);
                }
            });
        // counterReset routes to getCounterReset and setCounterReset.
        registry.register("counterReset", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getCounterReset(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setCounterReset(obj, val);
                }
            });
        // cue is the shorthand name in the aural group; it routes to getCue and setCue.
        registry.register("cue", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getCue(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setCue(obj, val);
                }
            });
        // cueAfter routes to getCueAfter and setCueAfter.
        registry.register("cueAfter", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getCueAfter(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setCueAfter(obj, val);
                }
            });
        // cueBefore routes to getCueBefore and setCueBefore.
        registry.register("cueBefore", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getCueBefore(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setCueBefore(obj, val);
                }
            });
        // cursor routes to getCursor and setCursor.
        registry.register("cursor", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getCursor(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setCursor(obj, val);
                }
            });
        // direction routes to getDirection and setDirection.
        registry.register("direction", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getDirection(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setDirection(obj, val);
                }
            });
        // display routes to getDisplay and setDisplay.
        registry.register("display", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getDisplay(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setDisplay(obj, val);
                }
            });
        // elevation routes to getElevation and setElevation.
        registry.register("elevation", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getElevation(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setElevation(obj, val);
                }
            });
        // emptyCells routes to getEmptyCells and setEmptyCells.
        registry.register("emptyCells", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getEmptyCells(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setEmptyCells(obj, val);
                }
            });
        // The script name is cssFloat, as in the DOM where float is reserved, but the helpers it
        // reaches call getFloat and setFloat on ICSS2Properties. It is the only entry whose script
        // name differs from the underlying accessor name.
        registry.register("cssFloat", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getCssFloat(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setCssFloat(obj, val);
                }
            });
        // font is a shorthand like border and background; it routes to getFont and setFont only.
        registry.register("font", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getFont(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setFont(obj, val);
                }
            });
        // fontFamily routes to getFontFamily and setFontFamily.
        registry.register("fontFamily", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getFontFamily(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setFontFamily(obj, val);
                }
            });
        // fontSize routes to getFontSize and setFontSize.
        registry.register("fontSize", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getFontSize(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setFontSize(obj, val);
                }
            });
        // fontSizeAdjust routes to getFontSizeAdjust and setFontSizeAdjust.
        registry.register("fontSizeAdjust", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getFontSizeAdjust(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setFontSizeAdjust(obj, val);
                }
            });
        // fontStretch routes to getFontStretch and setFontStretch.
        registry.register("fontStretch", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getFontStretch(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setFontStretch(obj, val);
                }
            });
        // fontStyle routes to getFontStyle and setFontStyle.
        registry.register("fontStyle", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getFontStyle(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setFontStyle(obj, val);
                }
            });
        // fontVariant routes to getFontVariant and setFontVariant.
        registry.register("fontVariant", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getFontVariant(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setFontVariant(obj, val);
                }
            });
        // fontWeight routes to getFontWeight and setFontWeight. Numeric weights written by a
        // script must still come out of changeType as a String.
        registry.register("fontWeight", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getFontWeight(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setFontWeight(obj, val);
                }
            });
        // height routes to getHeight and setHeight.
        registry.register("height", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getHeight(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setHeight(obj, val);
                }
            });
        // left routes to getLeft and setLeft.
        registry.register("left", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getLeft(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setLeft(obj, val);
                }
            });
        // letterSpacing routes to getLetterSpacing and setLetterSpacing.
        registry.register("letterSpacing", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getLetterSpacing(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setLetterSpacing(obj, val);
                }
            });
        // lineHeight routes to getLineHeight and setLineHeight.
        registry.register("lineHeight", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getLineHeight(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setLineHeight(obj, val);
                }
            });
        // listStyle is the shorthand of the list group; it routes to getListStyle and
        // setListStyle.
        registry.register("listStyle", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getListStyle(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setListStyle(obj, val);
                }
            });
        // listStyleImage routes to getListStyleImage and setListStyleImage.
        registry.register("listStyleImage", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getListStyleImage(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setListStyleImage(obj, val);
                }
            });
        // listStylePosition routes to getListStylePosition and setListStylePosition.
        registry.register("listStylePosition", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getListStylePosition(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setListStylePosition(obj, val);
                }
            });
        // listStyleType routes to getListStyleType and setListStyleType.
        registry.register("listStyleType", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getListStyleType(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setListStyleType(obj, val);
                }
            });
        // margin is the shorthand; the per-side entries that follow are registered separately in
        // top, right, bottom, left order.
        registry.register("margin", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getMargin(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setMargin(obj, val);
                }
            });
        // marginTop routes to getMarginTop and setMarginTop.
        registry.register("marginTop", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getMarginTop(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setMarginTop(obj, val);
                }
            });
        // marginRight routes to getMarginRight and setMarginRight.
        registry.register("marginRight", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getMarginRight(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setMarginRight(obj, val);
                }
            });
        // marginBottom routes to getMarginBottom and setMarginBottom.
        registry.register("marginBottom", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getMarginBottom(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setMarginBottom(obj, val);
                }
            });
        // marginLeft routes to getMarginLeft and setMarginLeft.
        registry.register("marginLeft", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getMarginLeft(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setMarginLeft(obj, val);
                }
            });
        // markerOffset routes to getMarkerOffset and setMarkerOffset.
        registry.register("markerOffset", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getMarkerOffset(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setMarkerOffset(obj, val);
                }
            });
        // marks routes to getMarks and setMarks.
        registry.register("marks", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getMarks(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setMarks(obj, val);
                }
            });
        // maxHeight routes to getMaxHeight and setMaxHeight.
        registry.register("maxHeight", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getMaxHeight(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setMaxHeight(obj, val);
                }
            });
        // maxWidth routes to getMaxWidth and setMaxWidth.
        registry.register("maxWidth", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getMaxWidth(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setMaxWidth(obj, val);
                }
            });
        // minHeight routes to getMinHeight and setMinHeight.
        registry.register("minHeight", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getMinHeight(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setMinHeight(obj, val);
                }
            });
        // minWidth routes to getMinWidth and setMinWidth.
        registry.register("minWidth", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getMinWidth(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setMinWidth(obj, val);
                }
            });
        // orphans routes to getOrphans and setOrphans. Although CSS gives it an integer value,
        // writes here still go through the String cast.
        registry.register("orphans", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getOrphans(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setOrphans(obj, val);
                }
            });
        // outline is the shorthand of the outline group; it routes to getOutline and setOutline.
        registry.register("outline", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getOutline(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setOutline(obj, val);
                }
            });
        // outlineColor routes to getOutlineColor and setOutlineColor.
        registry.register("outlineColor", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getOutlineColor(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setOutlineColor(obj, val);
                }
            });
        // outlineStyle routes to getOutlineStyle and setOutlineStyle.
        registry.register("outlineStyle", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getOutlineStyle(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setOutlineStyle(obj, val);
                }
            });
        // outlineWidth routes to getOutlineWidth and setOutlineWidth.
        registry.register("outlineWidth", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getOutlineWidth(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setOutlineWidth(obj, val);
                }
            });
        // overflow routes to getOverflow and setOverflow.
        registry.register("overflow", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getOverflow(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setOverflow(obj, val);
                }
            });
        // padding is the shorthand; the per-side entries that follow use the same top, right,
        // bottom, left order as margin.
        registry.register("padding", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPadding(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPadding(obj, val);
                }
            });
        // paddingTop routes to getPaddingTop and setPaddingTop.
        registry.register("paddingTop", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPaddingTop(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPaddingTop(obj, val);
                }
            });
        // paddingRight routes to getPaddingRight and setPaddingRight.
        registry.register("paddingRight", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPaddingRight(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPaddingRight(obj, val);
                }
            });
        // paddingBottom routes to getPaddingBottom and setPaddingBottom.
        registry.register("paddingBottom", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPaddingBottom(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPaddingBottom(obj, val);
                }
            });
        // paddingLeft routes to getPaddingLeft and setPaddingLeft.
        registry.register("paddingLeft", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPaddingLeft(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPaddingLeft(obj, val);
                }
            });
        // page routes to getPage and setPage.
        registry.register("page", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPage(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPage(obj, val);
                }
            });
        // pageBreakAfter routes to getPageBreakAfter and setPageBreakAfter.
        registry.register("pageBreakAfter", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPageBreakAfter(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPageBreakAfter(obj, val);
                }
            });
        // pageBreakBefore routes to getPageBreakBefore and setPageBreakBefore.
        registry.register("pageBreakBefore", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPageBreakBefore(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPageBreakBefore(obj, val);
                }
            });
        // pageBreakInside routes to getPageBreakInside and setPageBreakInside.
        registry.register("pageBreakInside", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPageBreakInside(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPageBreakInside(obj, val);
                }
            });
        // pause is the shorthand of the pause group; it routes to getPause and setPause.
        registry.register("pause", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPause(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPause(obj, val);
                }
            });
        // pauseAfter routes to getPauseAfter and setPauseAfter.
        registry.register("pauseAfter", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPauseAfter(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPauseAfter(obj, val);
                }
            });
        // pauseBefore routes to getPauseBefore and setPauseBefore.
        registry.register("pauseBefore", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPauseBefore(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPauseBefore(obj, val);
                }
            });
        // pitch routes to getPitch and setPitch.
        registry.register("pitch", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPitch(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPitch(obj, val);
                }
            });
        // pitchRange routes to getPitchRange and setPitchRange.
        registry.register("pitchRange", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPitchRange(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPitchRange(obj, val);
                }
            });
        // playDuring routes to getPlayDuring and setPlayDuring.
        registry.register("playDuring", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPlayDuring(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPlayDuring(obj, val);
                }
            });
        // position routes to getPosition and setPosition.
        registry.register("position", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getPosition(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setPosition(obj, val);
                }
            });
        // quotes routes to getQuotes and setQuotes.
        registry.register("quotes", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getQuotes(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setQuotes(obj, val);
                }
            });
        // richness routes to getRichness and setRichness. It is registered before right, which
        // breaks strict alphabetical order.
        registry.register("richness", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getRichness(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setRichness(obj, val);
                }
            });
        // right routes to getRight and setRight.
        registry.register("right", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getRight(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setRight(obj, val);
                }
            });
        // size routes to getSize and setSize.
        registry.register("size", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getSize(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setSize(obj, val);
                }
            });
        // speak routes to getSpeak and setSpeak.
        registry.register("speak", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getSpeak(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setSpeak(obj, val);
                }
            });
        // speakHeader routes to getSpeakHeader and setSpeakHeader.
        registry.register("speakHeader", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getSpeakHeader(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setSpeakHeader(obj, val);
                }
            });
        // speakNumeral routes to getSpeakNumeral and setSpeakNumeral.
        registry.register("speakNumeral", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getSpeakNumeral(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setSpeakNumeral(obj, val);
                }
            });
        // speakPunctuation routes to getSpeakPunctuation and setSpeakPunctuation.
        registry.register("speakPunctuation", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getSpeakPunctuation(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setSpeakPunctuation(obj, val);
                }
            });
        // speechRate routes to getSpeechRate and setSpeechRate.
        registry.register("speechRate", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getSpeechRate(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setSpeechRate(obj, val);
                }
            });
        // stress routes to getStress and setStress.
        registry.register("stress", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getStress(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setStress(obj, val);
                }
            });
        // tableLayout routes to getTableLayout and setTableLayout.
        registry.register("tableLayout", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getTableLayout(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setTableLayout(obj, val);
                }
            });
        // textAlign routes to getTextAlign and setTextAlign.
        registry.register("textAlign", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getTextAlign(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setTextAlign(obj, val);
                }
            });
        // textDecoration routes to getTextDecoration and setTextDecoration.
        registry.register("textDecoration", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getTextDecoration(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setTextDecoration(obj, val);
                }
            });
        // textIndent routes to getTextIndent and setTextIndent.
        registry.register("textIndent", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getTextIndent(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setTextIndent(obj, val);
                }
            });
        // textShadow routes to getTextShadow and setTextShadow.
        registry.register("textShadow", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getTextShadow(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setTextShadow(obj, val);
                }
            });
        // textTransform routes to getTextTransform and setTextTransform.
        registry.register("textTransform", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getTextTransform(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setTextTransform(obj, val);
                }
            });
        // top routes to getTop and setTop.
        registry.register("top", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getTop(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setTop(obj, val);
                }
            });
        // unicodeBidi routes to getUnicodeBidi and setUnicodeBidi.
        registry.register("unicodeBidi", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getUnicodeBidi(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setUnicodeBidi(obj, val);
                }
            });
        // verticalAlign routes to getVerticalAlign and setVerticalAlign.
        registry.register("verticalAlign", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getVerticalAlign(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setVerticalAlign(obj, val);
                }
            });
        // visibility routes to getVisibility and setVisibility.
        registry.register("visibility", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getVisibility(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setVisibility(obj, val);
                }
            });
        // voiceFamily routes to getVoiceFamily and setVoiceFamily.
        registry.register("voiceFamily", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getVoiceFamily(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setVoiceFamily(obj, val);
                }
            });
        // volume routes to getVolume and setVolume.
        registry.register("volume", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getVolume(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setVolume(obj, val);
                }
            });
        // whiteSpace routes to getWhiteSpace and setWhiteSpace.
        registry.register("whiteSpace", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getWhiteSpace(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setWhiteSpace(obj, val);
                }
            });
        // widows routes to getWidows and setWidows. Like orphans, an integer in CSS terms, it is
        // still written through the String cast.
        registry.register("widows", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getWidows(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setWidows(obj, val);
                }
            });
        // width routes to getWidth and setWidth.
        registry.register("width", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getWidth(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setWidth(obj, val);
                }
            });
        // wordSpacing routes to getWordSpacing and setWordSpacing.
        registry.register("wordSpacing", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getWordSpacing(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setWordSpacing(obj, val);
                }
            });
        // zIndex is the final registration, so any property appended after it needs its own helper
        // pair below as well as a new register call.
        registry.register("zIndex", 3, new PropertyGetter<ICSS2Properties, ScriptValue>() {
                @Override
                public ScriptValue get(ICSS2Properties obj) {
                    return CSS2PropertiesAccessor.this.getZIndex(obj);
                }
            }, new PropertySetter<ICSS2Properties, ScriptValue>() {
                @Override
                public void set(ICSS2Properties obj, ScriptValue val) {
                    CSS2PropertiesAccessor.this.setZIndex(obj, val);
                }
            });
    }

    /**
     * Wraps whatever getAzimuth returns with toScriptValue. The upcast to Object makes the call
     * bind to a toScriptValue overload taking Object, whatever getAzimuth's declared return type
     * is.
     */
    private ScriptValue getAzimuth(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getAzimuth());
    }
    /**
     * Three steps: unwrap with val.toObject(), convert toward String with
     * ValueConverter.changeType, then cast. A failed cast throws ClassCastException before
     * setAzimuth runs, leaving the property unchanged, and a null val fails at toObject.
     */
    private void setAzimuth(ICSS2Properties obj, ScriptValue val) {
        obj.setAzimuth((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads the background shorthand through getBackground and wraps it for the script side.
     */
    private ScriptValue getBackground(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBackground());
    }
    /**
     * Example: a script assigning a string to background arrives here as val, is unwrapped,
     * converted toward String, cast, and only then passed to setBackground.
     */
    private void setBackground(ICSS2Properties obj, ScriptValue val) {
        obj.setBackground((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads backgroundAttachment via getBackgroundAttachment; the result is wrapped, never
     * converted to another type here.
     */
    private ScriptValue getBackgroundAttachment(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBackgroundAttachment());
    }
    /**
     * TypeHelper.getType(String.class) supplies the target type changeType needs; the String cast
     * that follows must agree with it, or every write fails.
     */
    private void setBackgroundAttachment(ICSS2Properties obj, ScriptValue val) {
        obj.setBackgroundAttachment((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads backgroundColor via getBackgroundColor and hands the value to toScriptValue as an
     * Object.
     */
    private ScriptValue getBackgroundColor(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBackgroundColor());
    }
    /**
     * Writes backgroundColor only after the converted value passes the String cast; nothing is
     * stored on this accessor between steps.
     */
    private void setBackgroundColor(ICSS2Properties obj, ScriptValue val) {
        obj.setBackgroundColor((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads backgroundImage via getBackgroundImage and wraps it.
     */
    private ScriptValue getBackgroundImage(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBackgroundImage());
    }
    /**
     * Same unwrap, convert and cast chain as every setter here; setBackgroundImage sees only the
     * cast String.
     */
    private void setBackgroundImage(ICSS2Properties obj, ScriptValue val) {
        obj.setBackgroundImage((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads backgroundPosition via getBackgroundPosition and wraps it.
     */
    private ScriptValue getBackgroundPosition(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBackgroundPosition());
    }
    /**
     * A script value that changeType cannot turn into a String stops at the cast, so
     * setBackgroundPosition is not reached.
     */
    private void setBackgroundPosition(ICSS2Properties obj, ScriptValue val) {
        obj.setBackgroundPosition((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads backgroundRepeat via getBackgroundRepeat and wraps it.
     */
    private ScriptValue getBackgroundRepeat(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBackgroundRepeat());
    }
    /**
     * Converts the script value to String and passes it to setBackgroundRepeat.
     */
    private void setBackgroundRepeat(ICSS2Properties obj, ScriptValue val) {
        obj.setBackgroundRepeat((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads the border shorthand via getBorder and wraps it.
     */
    private ScriptValue getBorder(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorder());
    }
    /**
     * Passes the converted String to setBorder alone; the per-side helpers are not called from
     * here.
     */
    private void setBorder(ICSS2Properties obj, ScriptValue val) {
        obj.setBorder((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderCollapse via getBorderCollapse and wraps it.
     */
    private ScriptValue getBorderCollapse(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderCollapse());
    }
    /**
     * Converts the script value to String before calling setBorderCollapse.
     */
    private void setBorderCollapse(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderCollapse((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderColor via getBorderColor and wraps it.
     */
    private ScriptValue getBorderColor(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderColor());
    }
    /**
     * Converts the script value to String before calling setBorderColor.
     */
    private void setBorderColor(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderColor((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderSpacing via getBorderSpacing and wraps it.
     */
    private ScriptValue getBorderSpacing(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderSpacing());
    }
    /**
     * Converts the script value to String before calling setBorderSpacing.
     */
    private void setBorderSpacing(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderSpacing((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderStyle via getBorderStyle and wraps it.
     */
    private ScriptValue getBorderStyle(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderStyle());
    }
    /**
     * Converts the script value to String before calling setBorderStyle.
     */
    private void setBorderStyle(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderStyle((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderTop via getBorderTop and wraps it.
     */
    private ScriptValue getBorderTop(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderTop());
    }
    /**
     * Converts the script value to String before calling setBorderTop.
     */
    private void setBorderTop(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderTop((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderRight via getBorderRight and wraps it.
     */
    private ScriptValue getBorderRight(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderRight());
    }
    /**
     * Converts the script value to String before calling setBorderRight.
     */
    private void setBorderRight(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderRight((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderBottom via getBorderBottom and wraps it.
     */
    private ScriptValue getBorderBottom(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderBottom());
    }
    /**
     * Converts the script value to String before calling setBorderBottom.
     */
    private void setBorderBottom(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderBottom((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderLeft via getBorderLeft and wraps it.
     */
    private ScriptValue getBorderLeft(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderLeft());
    }
    /**
     * Converts the script value to String before calling setBorderLeft.
     */
    private void setBorderLeft(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderLeft((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderTopColor via getBorderTopColor and wraps it.
     */
    private ScriptValue getBorderTopColor(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderTopColor());
    }
    /**
     * Converts the script value to String before calling setBorderTopColor.
     */
    private void setBorderTopColor(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderTopColor((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderRightColor via getBorderRightColor and wraps it.
     */
    private ScriptValue getBorderRightColor(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderRightColor());
    }
    /**
     * Converts the script value to String before calling setBorderRightColor.
     */
    private void setBorderRightColor(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderRightColor((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderBottomColor via getBorderBottomColor and wraps it.
     */
    private ScriptValue getBorderBottomColor(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderBottomColor());
    }
    /**
     * Converts the script value to String before calling setBorderBottomColor.
     */
    private void setBorderBottomColor(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderBottomColor((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderLeftColor via getBorderLeftColor and wraps it.
     */
    private ScriptValue getBorderLeftColor(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderLeftColor());
    }
    /**
     * Converts the script value to String before calling setBorderLeftColor.
     */
    private void setBorderLeftColor(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderLeftColor((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderTopStyle via getBorderTopStyle and wraps it.
     */
    private ScriptValue getBorderTopStyle(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderTopStyle());
    }
    /**
     * Converts the script value to String before calling setBorderTopStyle.
     */
    private void setBorderTopStyle(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderTopStyle((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderRightStyle via getBorderRightStyle and wraps it.
     */
    private ScriptValue getBorderRightStyle(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderRightStyle());
    }
    /**
     * Converts the script value to String before calling setBorderRightStyle.
     */
    private void setBorderRightStyle(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderRightStyle((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderBottomStyle via getBorderBottomStyle and wraps it.
     */
    private ScriptValue getBorderBottomStyle(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderBottomStyle());
    }
    /**
     * Converts the script value to String before calling setBorderBottomStyle.
     */
    private void setBorderBottomStyle(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderBottomStyle((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderLeftStyle via getBorderLeftStyle and wraps it.
     */
    private ScriptValue getBorderLeftStyle(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderLeftStyle());
    }
    /**
     * Converts the script value to String before calling setBorderLeftStyle.
     */
    private void setBorderLeftStyle(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderLeftStyle((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderTopWidth via getBorderTopWidth and wraps it.
     */
    private ScriptValue getBorderTopWidth(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderTopWidth());
    }
    /**
     * Example: a script writing 2 to borderTopWidth only reaches setBorderTopWidth if changeType
     * hands back a String; anything else is stopped by the cast.
     */
    private void setBorderTopWidth(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderTopWidth((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderRightWidth via getBorderRightWidth and wraps it.
     */
    private ScriptValue getBorderRightWidth(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderRightWidth());
    }
    /**
     * Converts the script value to String before calling setBorderRightWidth.
     */
    private void setBorderRightWidth(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderRightWidth((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderBottomWidth via getBorderBottomWidth and wraps it.
     */
    private ScriptValue getBorderBottomWidth(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderBottomWidth());
    }
    /**
     * Converts the script value to String before calling setBorderBottomWidth.
     */
    private void setBorderBottomWidth(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderBottomWidth((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderLeftWidth via getBorderLeftWidth and wraps it.
     */
    private ScriptValue getBorderLeftWidth(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderLeftWidth());
    }
    /**
     * Converts the script value to String before calling setBorderLeftWidth.
     */
    private void setBorderLeftWidth(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderLeftWidth((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads borderWidth via getBorderWidth and wraps it.
     */
    private ScriptValue getBorderWidth(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBorderWidth());
    }
    /**
     * Converts the script value to String before calling setBorderWidth.
     */
    private void setBorderWidth(ICSS2Properties obj, ScriptValue val) {
        obj.setBorderWidth((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads bottom via getBottom and wraps it.
     */
    private ScriptValue getBottom(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getBottom());
    }
    /**
     * Converts the script value to String before calling setBottom.
     */
    private void setBottom(ICSS2Properties obj, ScriptValue val) {
        obj.setBottom((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads captionSide via getCaptionSide and wraps it.
     */
    private ScriptValue getCaptionSide(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getCaptionSide());
    }
    /**
     * Converts the script value to String before calling setCaptionSide.
     */
    private void setCaptionSide(ICSS2Properties obj, ScriptValue val) {
        obj.setCaptionSide((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads clear via getClear and wraps it.
     */
    private ScriptValue getClear(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getClear());
    }
    /**
     * Converts the script value to String before calling setClear.
     */
    private void setClear(ICSS2Properties obj, ScriptValue val) {
        obj.setClear((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads clip via getClip and wraps it.
     */
    private ScriptValue getClip(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getClip());
    }
    /**
     * Converts the script value to String before calling setClip.
     */
    private void setClip(ICSS2Properties obj, ScriptValue val) {
        obj.setClip((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads color via getColor and wraps it.
     */
    private ScriptValue getColor(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getColor());
    }
    /**
     * Converts the script value to String before calling setColor.
     */
    private void setColor(ICSS2Properties obj, ScriptValue val) {
        obj.setColor((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads content via getContent and wraps it.
     */
    private ScriptValue getContent(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getContent());
    }
    /**
     * Converts the script value to String before calling setContent.
     */
    private void setContent(ICSS2Properties obj, ScriptValue val) {
        obj.setContent((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads counterIncrement via getCounterIncrement and wraps it.
     */
    private ScriptValue getCounterIncrement(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getCounterIncrement());
    }
    /**
     * Converts the script value to String before calling setCounterIncrement.
     */
    private void setCounterIncrement(ICSS2Properties obj, ScriptValue val) {
        obj.setCounterIncrement((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads counterReset via getCounterReset and wraps it.
     */
    private ScriptValue getCounterReset(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getCounterReset());
    }
    /**
     * Converts the script value to String before calling setCounterReset.
     */
    private void setCounterReset(ICSS2Properties obj, ScriptValue val) {
        obj.setCounterReset((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads cue via getCue and wraps it.
     */
    private ScriptValue getCue(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getCue());
    }
    /**
     * Converts the script value to String before calling setCue.
     */
    private void setCue(ICSS2Properties obj, ScriptValue val) {
        obj.setCue((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads cueAfter via getCueAfter and wraps it.
     */
    private ScriptValue getCueAfter(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getCueAfter());
    }
    /**
     * Converts the script value to String before calling setCueAfter.
     */
    private void setCueAfter(ICSS2Properties obj, ScriptValue val) {
        obj.setCueAfter((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads cueBefore via getCueBefore and wraps it.
     */
    private ScriptValue getCueBefore(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getCueBefore());
    }
    /**
     * Converts the script value to String before calling setCueBefore.
     */
    private void setCueBefore(ICSS2Properties obj, ScriptValue val) {
        obj.setCueBefore((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads cursor via getCursor and wraps it.
     */
    private ScriptValue getCursor(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getCursor());
    }
    /**
     * Converts the script value to String before calling setCursor.
     */
    private void setCursor(ICSS2Properties obj, ScriptValue val) {
        obj.setCursor((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads direction via getDirection and wraps it.
     */
    private ScriptValue getDirection(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getDirection());
    }
    /**
     * Converts the script value to String before calling setDirection.
     */
    private void setDirection(ICSS2Properties obj, ScriptValue val) {
        obj.setDirection((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads display via getDisplay and wraps it.
     */
    private ScriptValue getDisplay(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getDisplay());
    }
    /**
     * Converts the script value to String before calling setDisplay.
     */
    private void setDisplay(ICSS2Properties obj, ScriptValue val) {
        obj.setDisplay((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads elevation via getElevation and wraps it.
     */
    private ScriptValue getElevation(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getElevation());
    }
    /**
     * Converts the script value to String before calling setElevation.
     */
    private void setElevation(ICSS2Properties obj, ScriptValue val) {
        obj.setElevation((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads emptyCells via getEmptyCells and wraps it.
     */
    private ScriptValue getEmptyCells(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getEmptyCells());
    }
    /**
     * Converts the script value to String before calling setEmptyCells.
     */
    private void setEmptyCells(ICSS2Properties obj, ScriptValue val) {
        obj.setEmptyCells((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reached through the script name cssFloat but reads getFloat. Renaming either side breaks the
     * link, because the registry knows only the string cssFloat.
     */
    private ScriptValue getCssFloat(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getFloat());
    }
    /**
     * Writes through setFloat, not setCssFloat, after the usual unwrap, convert and String cast.
     */
    private void setCssFloat(ICSS2Properties obj, ScriptValue val) {
        obj.setFloat((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads the font shorthand via getFont and wraps it.
     */
    private ScriptValue getFont(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getFont());
    }
    /**
     * Converts the script value to String before calling setFont.
     */
    private void setFont(ICSS2Properties obj, ScriptValue val) {
        obj.setFont((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads fontFamily via getFontFamily and wraps it.
     */
    private ScriptValue getFontFamily(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getFontFamily());
    }
    /**
     * Converts the script value to String before calling setFontFamily.
     */
    private void setFontFamily(ICSS2Properties obj, ScriptValue val) {
        obj.setFontFamily((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads fontSize via getFontSize and wraps it.
     */
    private ScriptValue getFontSize(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getFontSize());
    }
    /**
     * Converts the script value to String before calling setFontSize.
     */
    private void setFontSize(ICSS2Properties obj, ScriptValue val) {
        obj.setFontSize((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads fontSizeAdjust via getFontSizeAdjust and wraps it.
     */
    private ScriptValue getFontSizeAdjust(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getFontSizeAdjust());
    }
    /**
     * Converts the script value to String before calling setFontSizeAdjust.
     */
    private void setFontSizeAdjust(ICSS2Properties obj, ScriptValue val) {
        obj.setFontSizeAdjust((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads fontStretch via getFontStretch and wraps it.
     */
    private ScriptValue getFontStretch(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getFontStretch());
    }
    /**
     * Converts the script value to String before calling setFontStretch.
     */
    private void setFontStretch(ICSS2Properties obj, ScriptValue val) {
        obj.setFontStretch((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads fontStyle via getFontStyle and wraps it.
     */
    private ScriptValue getFontStyle(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getFontStyle());
    }
    /**
     * Converts the script value to String before calling setFontStyle.
     */
    private void setFontStyle(ICSS2Properties obj, ScriptValue val) {
        obj.setFontStyle((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads fontVariant via getFontVariant and wraps it.
     */
    private ScriptValue getFontVariant(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getFontVariant());
    }
    /**
     * Converts the script value to String before calling setFontVariant.
     */
    private void setFontVariant(ICSS2Properties obj, ScriptValue val) {
        obj.setFontVariant((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads fontWeight via getFontWeight and wraps it.
     */
    private ScriptValue getFontWeight(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getFontWeight());
    }
    /**
     * Example: a script assigning the number 700 reaches setFontWeight only as the String that
     * changeType produces; the cast rejects any other result type.
     */
    private void setFontWeight(ICSS2Properties obj, ScriptValue val) {
        obj.setFontWeight((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads height via getHeight and wraps it.
     */
    private ScriptValue getHeight(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getHeight());
    }
    /**
     * Converts the script value to String before calling setHeight.
     */
    private void setHeight(ICSS2Properties obj, ScriptValue val) {
        obj.setHeight((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads left via getLeft and wraps it.
     */
    private ScriptValue getLeft(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getLeft());
    }
    /**
     * Converts the script value to String before calling setLeft.
     */
    private void setLeft(ICSS2Properties obj, ScriptValue val) {
        obj.setLeft((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads letterSpacing via getLetterSpacing and wraps it.
     */
    private ScriptValue getLetterSpacing(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getLetterSpacing());
    }
    /**
     * Converts the script value to String before calling setLetterSpacing.
     */
    private void setLetterSpacing(ICSS2Properties obj, ScriptValue val) {
        obj.setLetterSpacing((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads lineHeight via getLineHeight and wraps it.
     */
    private ScriptValue getLineHeight(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getLineHeight());
    }
    /**
     * Converts the script value to String before calling setLineHeight.
     */
    private void setLineHeight(ICSS2Properties obj, ScriptValue val) {
        obj.setLineHeight((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads the listStyle shorthand via getListStyle and wraps it.
     */
    private ScriptValue getListStyle(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getListStyle());
    }
    /**
     * Converts the script value to String before calling setListStyle.
     */
    private void setListStyle(ICSS2Properties obj, ScriptValue val) {
        obj.setListStyle((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads listStyleImage via getListStyleImage and wraps it.
     */
    private ScriptValue getListStyleImage(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getListStyleImage());
    }
    /**
     * Converts the script value to String before calling setListStyleImage.
     */
    private void setListStyleImage(ICSS2Properties obj, ScriptValue val) {
        obj.setListStyleImage((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads listStylePosition via getListStylePosition and wraps it.
     */
    private ScriptValue getListStylePosition(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getListStylePosition());
    }
    /**
     * Converts the script value to String before calling setListStylePosition.
     */
    private void setListStylePosition(ICSS2Properties obj, ScriptValue val) {
        obj.setListStylePosition((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads listStyleType via getListStyleType and wraps it.
     */
    private ScriptValue getListStyleType(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getListStyleType());
    }
    /**
     * Converts the script value to String before calling setListStyleType.
     */
    private void setListStyleType(ICSS2Properties obj, ScriptValue val) {
        obj.setListStyleType((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads the margin shorthand via getMargin and wraps it.
     */
    private ScriptValue getMargin(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getMargin());
    }
    /**
     * Converts the script value to String before calling setMargin; the per-side margin helpers
     * are separate.
     */
    private void setMargin(ICSS2Properties obj, ScriptValue val) {
        obj.setMargin((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads marginTop via getMarginTop and wraps it.
     */
    private ScriptValue getMarginTop(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getMarginTop());
    }
    /**
     * Example: writing "4px" to marginTop goes through toObject, changeType toward String and the
     * cast, then reaches setMarginTop.
     */
    private void setMarginTop(ICSS2Properties obj, ScriptValue val) {
        obj.setMarginTop((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads marginRight via getMarginRight and wraps it.
     */
    private ScriptValue getMarginRight(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getMarginRight());
    }
    /**
     * Converts the script value to String before calling setMarginRight.
     */
    private void setMarginRight(ICSS2Properties obj, ScriptValue val) {
        obj.setMarginRight((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads marginBottom via getMarginBottom and wraps it.
     */
    private ScriptValue getMarginBottom(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getMarginBottom());
    }
    /**
     * Converts the script value to String before calling setMarginBottom.
     */
    private void setMarginBottom(ICSS2Properties obj, ScriptValue val) {
        obj.setMarginBottom((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads marginLeft via getMarginLeft and wraps it.
     */
    private ScriptValue getMarginLeft(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getMarginLeft());
    }
    /**
     * Converts the script value to String before calling setMarginLeft.
     */
    private void setMarginLeft(ICSS2Properties obj, ScriptValue val) {
        obj.setMarginLeft((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads markerOffset via getMarkerOffset and wraps it.
     */
    private ScriptValue getMarkerOffset(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getMarkerOffset());
    }
    /**
     * Converts the script value to String before calling setMarkerOffset.
     */
    private void setMarkerOffset(ICSS2Properties obj, ScriptValue val) {
        obj.setMarkerOffset((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads marks via getMarks and wraps it.
     */
    private ScriptValue getMarks(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getMarks());
    }
    /**
     * Converts the script value to String before calling setMarks.
     */
    private void setMarks(ICSS2Properties obj, ScriptValue val) {
        obj.setMarks((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads maxHeight via getMaxHeight and wraps it.
     */
    private ScriptValue getMaxHeight(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getMaxHeight());
    }
    /**
     * Converts the script value to String before calling setMaxHeight.
     */
    private void setMaxHeight(ICSS2Properties obj, ScriptValue val) {
        obj.setMaxHeight((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads maxWidth via getMaxWidth and wraps it.
     */
    private ScriptValue getMaxWidth(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getMaxWidth());
    }
    /**
     * Converts the script value to String before calling setMaxWidth.
     */
    private void setMaxWidth(ICSS2Properties obj, ScriptValue val) {
        obj.setMaxWidth((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads minHeight via getMinHeight and wraps it.
     */
    private ScriptValue getMinHeight(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getMinHeight());
    }
    /**
     * Converts the script value to String before calling setMinHeight.
     */
    private void setMinHeight(ICSS2Properties obj, ScriptValue val) {
        obj.setMinHeight((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads minWidth via getMinWidth and wraps it.
     */
    private ScriptValue getMinWidth(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getMinWidth());
    }
    /**
     * Converts the script value to String before calling setMinWidth.
     */
    private void setMinWidth(ICSS2Properties obj, ScriptValue val) {
        obj.setMinWidth((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads orphans via getOrphans and wraps it.
     */
    private ScriptValue getOrphans(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getOrphans());
    }
    /**
     * Converts the script value to String before calling setOrphans; a numeric script value must
     * come back from changeType as a String.
     */
    private void setOrphans(ICSS2Properties obj, ScriptValue val) {
        obj.setOrphans((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads the outline shorthand via getOutline and wraps it.
     */
    private ScriptValue getOutline(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getOutline());
    }
    /**
     * Converts the script value to String before calling setOutline.
     */
    private void setOutline(ICSS2Properties obj, ScriptValue val) {
        obj.setOutline((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads outlineColor via getOutlineColor and wraps it.
     */
    private ScriptValue getOutlineColor(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getOutlineColor());
    }
    /**
     * Converts the script value to String before calling setOutlineColor.
     */
    private void setOutlineColor(ICSS2Properties obj, ScriptValue val) {
        obj.setOutlineColor((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads outlineStyle via getOutlineStyle and wraps it.
     */
    private ScriptValue getOutlineStyle(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getOutlineStyle());
    }
    /**
     * Converts the script value to String before calling setOutlineStyle.
     */
    private void setOutlineStyle(ICSS2Properties obj, ScriptValue val) {
        obj.setOutlineStyle((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads outlineWidth via getOutlineWidth and wraps it.
     */
    private ScriptValue getOutlineWidth(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getOutlineWidth());
    }
    /**
     * Converts the script value to String before calling setOutlineWidth.
     */
    private void setOutlineWidth(ICSS2Properties obj, ScriptValue val) {
        obj.setOutlineWidth((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads overflow via getOverflow and wraps it.
     */
    private ScriptValue getOverflow(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getOverflow());
    }
    /**
     * Converts the script value to String before calling setOverflow.
     */
    private void setOverflow(ICSS2Properties obj, ScriptValue val) {
        obj.setOverflow((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads the padding shorthand via getPadding and wraps it.
     */
    private ScriptValue getPadding(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPadding());
    }
    /**
     * Converts the script value to String before calling setPadding; the per-side padding helpers
     * are separate.
     */
    private void setPadding(ICSS2Properties obj, ScriptValue val) {
        obj.setPadding((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads paddingTop via getPaddingTop and wraps it.
     */
    private ScriptValue getPaddingTop(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPaddingTop());
    }
    /**
     * Converts the script value to String before calling setPaddingTop.
     */
    private void setPaddingTop(ICSS2Properties obj, ScriptValue val) {
        obj.setPaddingTop((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads paddingRight via getPaddingRight and wraps it.
     */
    private ScriptValue getPaddingRight(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPaddingRight());
    }
    /**
     * Converts the script value to String before calling setPaddingRight.
     */
    private void setPaddingRight(ICSS2Properties obj, ScriptValue val) {
        obj.setPaddingRight((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads paddingBottom via getPaddingBottom and wraps it.
     */
    private ScriptValue getPaddingBottom(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPaddingBottom());
    }
    /**
     * Converts the script value to String before calling setPaddingBottom.
     */
    private void setPaddingBottom(ICSS2Properties obj, ScriptValue val) {
        obj.setPaddingBottom((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads paddingLeft via getPaddingLeft and wraps it.
     */
    private ScriptValue getPaddingLeft(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPaddingLeft());
    }
    /**
     * Converts the script value to String before calling setPaddingLeft.
     */
    private void setPaddingLeft(ICSS2Properties obj, ScriptValue val) {
        obj.setPaddingLeft((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads page via getPage and wraps it.
     */
    private ScriptValue getPage(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPage());
    }
    /**
     * Converts the script value to String before calling setPage.
     */
    private void setPage(ICSS2Properties obj, ScriptValue val) {
        obj.setPage((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads pageBreakAfter via getPageBreakAfter and wraps it.
     */
    private ScriptValue getPageBreakAfter(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPageBreakAfter());
    }
    /**
     * Converts the script value to String before calling setPageBreakAfter.
     */
    private void setPageBreakAfter(ICSS2Properties obj, ScriptValue val) {
        obj.setPageBreakAfter((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads pageBreakBefore via getPageBreakBefore and wraps it.
     */
    private ScriptValue getPageBreakBefore(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPageBreakBefore());
    }
    /**
     * Converts the script value to String before calling setPageBreakBefore.
     */
    private void setPageBreakBefore(ICSS2Properties obj, ScriptValue val) {
        obj.setPageBreakBefore((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads pageBreakInside via getPageBreakInside and wraps it.
     */
    private ScriptValue getPageBreakInside(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPageBreakInside());
    }
    /**
     * Converts the script value to String before calling setPageBreakInside.
     */
    private void setPageBreakInside(ICSS2Properties obj, ScriptValue val) {
        obj.setPageBreakInside((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads the pause shorthand via getPause and wraps it.
     */
    private ScriptValue getPause(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPause());
    }
    /**
     * Converts the script value to String before calling setPause.
     */
    private void setPause(ICSS2Properties obj, ScriptValue val) {
        obj.setPause((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads pauseAfter via getPauseAfter and wraps it.
     */
    private ScriptValue getPauseAfter(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPauseAfter());
    }
    /**
     * Converts the script value to String before calling setPauseAfter.
     */
    private void setPauseAfter(ICSS2Properties obj, ScriptValue val) {
        obj.setPauseAfter((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads pauseBefore via getPauseBefore and wraps it.
     */
    private ScriptValue getPauseBefore(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPauseBefore());
    }
    /**
     * Converts the script value to String before calling setPauseBefore.
     */
    private void setPauseBefore(ICSS2Properties obj, ScriptValue val) {
        obj.setPauseBefore((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads pitch via getPitch and wraps it.
     */
    private ScriptValue getPitch(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPitch());
    }
    /**
     * Converts the script value to String before calling setPitch.
     */
    private void setPitch(ICSS2Properties obj, ScriptValue val) {
        obj.setPitch((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads pitchRange via getPitchRange and wraps it.
     */
    private ScriptValue getPitchRange(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPitchRange());
    }
    /**
     * Converts the script value to String before calling setPitchRange.
     */
    private void setPitchRange(ICSS2Properties obj, ScriptValue val) {
        obj.setPitchRange((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads playDuring via getPlayDuring and wraps it.
     */
    private ScriptValue getPlayDuring(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPlayDuring());
    }
    /**
     * Converts the script value to String before calling setPlayDuring.
     */
    private void setPlayDuring(ICSS2Properties obj, ScriptValue val) {
        obj.setPlayDuring((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads position via getPosition and wraps it.
     */
    private ScriptValue getPosition(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getPosition());
    }
    /**
     * Converts the script value to String before calling setPosition.
     */
    private void setPosition(ICSS2Properties obj, ScriptValue val) {
        obj.setPosition((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads quotes via getQuotes and wraps it.
     */
    private ScriptValue getQuotes(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getQuotes());
    }
    /**
     * Converts the script value to String before calling setQuotes.
     */
    private void setQuotes(ICSS2Properties obj, ScriptValue val) {
        obj.setQuotes((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads richness via getRichness and wraps it.
     */
    private ScriptValue getRichness(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getRichness());
    }
    /**
     * Converts the script value to String before calling setRichness.
     */
    private void setRichness(ICSS2Properties obj, ScriptValue val) {
        obj.setRichness((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads right via getRight and wraps it.
     */
    private ScriptValue getRight(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getRight());
    }
    /**
     * Converts the script value to String before calling setRight.
     */
    private void setRight(ICSS2Properties obj, ScriptValue val) {
        obj.setRight((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads size via getSize and wraps it.
     */
    private ScriptValue getSize(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getSize());
    }
    /**
     * Converts the script value to String before calling setSize.
     */
    private void setSize(ICSS2Properties obj, ScriptValue val) {
        obj.setSize((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads speak via getSpeak and wraps it.
     */
    private ScriptValue getSpeak(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getSpeak());
    }
    /**
     * Converts the script value to String before calling setSpeak.
     */
    private void setSpeak(ICSS2Properties obj, ScriptValue val) {
        obj.setSpeak((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads speakHeader via getSpeakHeader and wraps it.
     */
    private ScriptValue getSpeakHeader(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getSpeakHeader());
    }
    /**
     * Converts the script value to String before calling setSpeakHeader.
     */
    private void setSpeakHeader(ICSS2Properties obj, ScriptValue val) {
        obj.setSpeakHeader((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads speakNumeral via getSpeakNumeral and wraps it.
     */
    private ScriptValue getSpeakNumeral(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getSpeakNumeral());
    }
    /**
     * Converts the script value to String before calling setSpeakNumeral.
     */
    private void setSpeakNumeral(ICSS2Properties obj, ScriptValue val) {
        obj.setSpeakNumeral((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads speakPunctuation via getSpeakPunctuation and wraps it.
     */
    private ScriptValue getSpeakPunctuation(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getSpeakPunctuation());
    }
    /**
     * Converts the script value to String before calling setSpeakPunctuation.
     */
    private void setSpeakPunctuation(ICSS2Properties obj, ScriptValue val) {
        obj.setSpeakPunctuation((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads speechRate via getSpeechRate and wraps it.
     */
    private ScriptValue getSpeechRate(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getSpeechRate());
    }
    /**
     * Converts the script value to String before calling setSpeechRate.
     */
    private void setSpeechRate(ICSS2Properties obj, ScriptValue val) {
        obj.setSpeechRate((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads stress via getStress and wraps it.
     */
    private ScriptValue getStress(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getStress());
    }
    /**
     * Converts the script value to String before calling setStress.
     */
    private void setStress(ICSS2Properties obj, ScriptValue val) {
        obj.setStress((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads tableLayout via getTableLayout and wraps it.
     */
    private ScriptValue getTableLayout(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getTableLayout());
    }
    /**
     * Converts the script value to String before calling setTableLayout.
     */
    private void setTableLayout(ICSS2Properties obj, ScriptValue val) {
        obj.setTableLayout((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads textAlign via getTextAlign and wraps it.
     */
    private ScriptValue getTextAlign(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getTextAlign());
    }
    /**
     * Converts the script value to String before calling setTextAlign.
     */
    private void setTextAlign(ICSS2Properties obj, ScriptValue val) {
        obj.setTextAlign((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads textDecoration via getTextDecoration and wraps it.
     */
    private ScriptValue getTextDecoration(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getTextDecoration());
    }
    /**
     * Converts the script value to String before calling setTextDecoration.
     */
    private void setTextDecoration(ICSS2Properties obj, ScriptValue val) {
        obj.setTextDecoration((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads textIndent via getTextIndent and wraps it.
     */
    private ScriptValue getTextIndent(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getTextIndent());
    }
    /**
     * Converts the script value to String before calling setTextIndent.
     */
    private void setTextIndent(ICSS2Properties obj, ScriptValue val) {
        obj.setTextIndent((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads textShadow via getTextShadow and wraps it.
     */
    private ScriptValue getTextShadow(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getTextShadow());
    }
    /**
     * Converts the script value to String before calling setTextShadow.
     */
    private void setTextShadow(ICSS2Properties obj, ScriptValue val) {
        obj.setTextShadow((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads textTransform via getTextTransform and wraps it.
     */
    private ScriptValue getTextTransform(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getTextTransform());
    }
    /**
     * Converts the script value to String before calling setTextTransform.
     */
    private void setTextTransform(ICSS2Properties obj, ScriptValue val) {
        obj.setTextTransform((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads top via getTop and wraps it.
     */
    private ScriptValue getTop(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getTop());
    }
    /**
     * Converts the script value to String before calling setTop.
     */
    private void setTop(ICSS2Properties obj, ScriptValue val) {
        obj.setTop((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads unicodeBidi via getUnicodeBidi and wraps it.
     */
    private ScriptValue getUnicodeBidi(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getUnicodeBidi());
    }
    /**
     * Converts the script value to String before calling setUnicodeBidi.
     */
    private void setUnicodeBidi(ICSS2Properties obj, ScriptValue val) {
        obj.setUnicodeBidi((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads verticalAlign via getVerticalAlign and wraps it.
     */
    private ScriptValue getVerticalAlign(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getVerticalAlign());
    }
    /**
     * Converts the script value to String before calling setVerticalAlign.
     */
    private void setVerticalAlign(ICSS2Properties obj, ScriptValue val) {
        obj.setVerticalAlign((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads visibility via getVisibility and wraps it.
     */
    private ScriptValue getVisibility(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getVisibility());
    }
    /**
     * Converts the script value to String before calling setVisibility.
     */
    private void setVisibility(ICSS2Properties obj, ScriptValue val) {
        obj.setVisibility((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads voiceFamily via getVoiceFamily and wraps it.
     */
    private ScriptValue getVoiceFamily(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getVoiceFamily());
    }
    /**
     * Converts the script value to String before calling setVoiceFamily.
     */
    private void setVoiceFamily(ICSS2Properties obj, ScriptValue val) {
        obj.setVoiceFamily((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads volume via getVolume and wraps it.
     */
    private ScriptValue getVolume(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getVolume());
    }
    /**
     * Converts the script value to String before calling setVolume.
     */
    private void setVolume(ICSS2Properties obj, ScriptValue val) {
        obj.setVolume((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads whiteSpace via getWhiteSpace and wraps it.
     */
    private ScriptValue getWhiteSpace(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getWhiteSpace());
    }
    /**
     * Converts the script value to String before calling setWhiteSpace.
     */
    private void setWhiteSpace(ICSS2Properties obj, ScriptValue val) {
        obj.setWhiteSpace((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads widows via getWidows and wraps it.
     */
    private ScriptValue getWidows(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getWidows());
    }
    /**
     * Converts the script value to String before calling setWidows; as with orphans, a number from
     * script has to be turned into a String by changeType first.
     */
    private void setWidows(ICSS2Properties obj, ScriptValue val) {
        obj.setWidows((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads width via getWidth and wraps it.
     */
    private ScriptValue getWidth(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getWidth());
    }
    /**
     * Converts the script value to String before calling setWidth.
     */
    private void setWidth(ICSS2Properties obj, ScriptValue val) {
        obj.setWidth((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads wordSpacing via getWordSpacing and wraps it.
     */
    private ScriptValue getWordSpacing(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getWordSpacing());
    }
    /**
     * Converts the script value to String before calling setWordSpacing.
     */
    private void setWordSpacing(ICSS2Properties obj, ScriptValue val) {
        obj.setWordSpacing((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }

    /**
     * Reads zIndex via getZIndex and wraps it; like every getter here, it does no conversion of
     * its own before toScriptValue.
     */
    private ScriptValue getZIndex(ICSS2Properties obj) {
        return toScriptValue((Object) obj.getZIndex());
    }
    /**
     * Example: a script setting zIndex to 5 reaches setZIndex only with the String that changeType
     * returns; a non-String result throws at the cast and the property keeps its old value.
     */
    private void setZIndex(ICSS2Properties obj, ScriptValue val) {
        obj.setZIndex((String)ValueConverter.changeType(val.toObject(),
                TypeHelper.getType(String.class)));
    }
}
