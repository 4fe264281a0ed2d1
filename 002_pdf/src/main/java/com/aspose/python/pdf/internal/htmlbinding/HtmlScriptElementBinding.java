/*
 * Makes an HTML script element's text, event, charset, defer, src and type readable and writable
 * from script code. registerProperties gives the registry one getter/setter pair for each of those
 * six names. Each pair calls back into a private method of this binding. Getters read the element
 * and wrap the result with toScriptValue. Setters take the raw value out of the incoming
 * ScriptValue, convert it with ValueConverter to the Java type the element expects, and store it.
 * The only state is the HtmlContext handed to ElementBinding2.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLScriptElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class HtmlScriptElementBinding extends ElementBinding2<HTMLScriptElement> {
    /**
     * The context is only forwarded to the ElementBinding2 constructor; this class declares no
     * fields of its own.
     */
    public HtmlScriptElementBinding(HtmlContext htmlContext) {
        super(htmlContext);
    }

    @Override
    public String getTypeName() {
        // The string returned here must be exactly "HTMLScriptElement"; getParentTypeName below
        // returns "HTMLElement".
        return "HTMLScriptElement";
    }

    @Override
    public String getParentTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(PropertyRegistry propertyRegistry) {
        // Each defineProperty call pairs a property name with an anonymous getter and setter. The
        // inner classes call through HtmlScriptElementBinding.this because the accessors are
        // private instance methods of the enclosing binding. All six properties in this file pass
        // the same flag value 3 and a non-null setter.
        propertyRegistry.defineProperty("text", 3, new PropertyGetter<HTMLScriptElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLScriptElement element) {
                return HtmlScriptElementBinding.this.getText(element);
            }
        }, new PropertySetter<HTMLScriptElement, ScriptValue>() {
            @Override
            public void set(HTMLScriptElement element, ScriptValue scriptValue) {
                HtmlScriptElementBinding.this.setText(element, scriptValue);
            }
        });
        propertyRegistry.defineProperty("event", 3, new PropertyGetter<HTMLScriptElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLScriptElement element) {
                return HtmlScriptElementBinding.this.getEvent(element);
            }
        }, new PropertySetter<HTMLScriptElement, ScriptValue>() {
            @Override
            public void set(HTMLScriptElement element, ScriptValue scriptValue) {
                HtmlScriptElementBinding.this.setEvent(element, scriptValue);
            }
        });
        propertyRegistry.defineProperty("charset", 3, new PropertyGetter<HTMLScriptElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLScriptElement element) {
                return HtmlScriptElementBinding.this.getCharset(element);
            }
        }, new PropertySetter<HTMLScriptElement, ScriptValue>() {
            @Override
            public void set(HTMLScriptElement element, ScriptValue scriptValue) {
                HtmlScriptElementBinding.this.setCharset(element, scriptValue);
            }
        });
        // defer is the one non-string property here, so its accessors convert through the
        // primitive boolean type instead of String.
        propertyRegistry.defineProperty("defer", 3, new PropertyGetter<HTMLScriptElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLScriptElement element) {
                return HtmlScriptElementBinding.this.getDefer(element);
            }
        }, new PropertySetter<HTMLScriptElement, ScriptValue>() {
            @Override
            public void set(HTMLScriptElement element, ScriptValue scriptValue) {
                HtmlScriptElementBinding.this.setDefer(element, scriptValue);
            }
        });
        propertyRegistry.defineProperty("src", 3, new PropertyGetter<HTMLScriptElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLScriptElement element) {
                return HtmlScriptElementBinding.this.getSrc(element);
            }
        }, new PropertySetter<HTMLScriptElement, ScriptValue>() {
            @Override
            public void set(HTMLScriptElement element, ScriptValue scriptValue) {
                HtmlScriptElementBinding.this.setSrc(element, scriptValue);
            }
        });
        propertyRegistry.defineProperty("type", 3, new PropertyGetter<HTMLScriptElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLScriptElement element) {
                return HtmlScriptElementBinding.this.getType(element);
            }
        }, new PropertySetter<HTMLScriptElement, ScriptValue>() {
            @Override
            public void set(HTMLScriptElement element, ScriptValue scriptValue) {
                HtmlScriptElementBinding.this.setType(element, scriptValue);
            }
        });
    }

    private ScriptValue getText(HTMLScriptElement element) {
        // The String from the element is passed to toScriptValue typed as Object, and a null text
        // is passed on unchanged.
        return toScriptValue((Object) element.getText());
    }

    private void setText(HTMLScriptElement element, ScriptValue scriptValue) {
        // Any script value is first converted to String by ValueConverter, and the cast is valid
        // only because String is the requested target type. A null scriptValue would throw
        // NullPointerException at getValue() before any conversion.
        element.setText((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getEvent(HTMLScriptElement element) {
        // Same path as getText: the element's string is passed to toScriptValue as an Object.
        return toScriptValue((Object) element.getEvent());
    }

    private void setEvent(HTMLScriptElement element, ScriptValue scriptValue) {
        // Same conversion as setText: the raw value is converted to String, cast, and stored as
        // the event string.
        element.setEvent((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getCharset(HTMLScriptElement element) {
        // Same path as getText, applied to the charset string.
        return toScriptValue((Object) element.getCharset());
    }

    private void setCharset(HTMLScriptElement element, ScriptValue scriptValue) {
        // The charset is stored only after ValueConverter has produced a String from the raw
        // script value.
        element.setCharset((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getDefer(HTMLScriptElement element) {
        // The primitive boolean is boxed with Boolean.valueOf and then passed through
        // TypeHelper.box before wrapping, so the script side gets a boolean object rather than
        // text.
        return toScriptValue(TypeHelper.box(Boolean.valueOf(element.getDefer())));
    }

    private void setDefer(HTMLScriptElement element, ScriptValue scriptValue) {
        // The steps run in a fixed order: convert to the primitive boolean type, unbox with
        // TypeHelper.unbox, then call booleanValue(). Only a primitive reaches setDefer.
        element.setDefer(TypeHelper.unbox(ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private ScriptValue getSrc(HTMLScriptElement element) {
        // Same path as getText, applied to the src string.
        return toScriptValue((Object) element.getSrc());
    }

    private void setSrc(HTMLScriptElement element, ScriptValue scriptValue) {
        // The converted String is passed straight to setSrc, with no resolution or check done in
        // this binding.
        element.setSrc((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getType(HTMLScriptElement element) {
        // Same path as getText, applied to the type string.
        return toScriptValue((Object) element.getType());
    }

    private void setType(HTMLScriptElement element, ScriptValue scriptValue) {
        // Same String conversion as the other string setters, ending in setType.
        element.setType((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }
}
