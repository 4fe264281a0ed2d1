package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLTableElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.interop.ObjectWrapper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * Provides JS binding for <see cref="HTMLTableElement"/> object.
*/
public class HTMLTableElementBinding extends ElementBinding2<HTMLTableElement> {

    /**
     * Initializes a new instance of the <see cref="HTMLTableElementBinding"/> class.
     * @param context The context.
    */
    public HTMLTableElementBinding(HtmlContext context) {
        // No state is kept here; the binding works only through the context handed to the base
        // class.
        super(context);
    }

    /**
     * Gets the name of the type.
     * @return The name of the type.
    */
    @Override
    public String getTypeName() {
        // Script sees this string as the type name, so its spelling and case have to stay exactly
        // as written.
        return "HTMLTableElement";
    }

    /**
     * Gets the name of the base type.
     * @return The name of the type.
    */
    @Override
    public String getBaseTypeName() {
        // The parent is named by a plain string, so it must match the parent binding's own type
        // name character for character; the compiler cannot check it.
        return "HTMLElement";
    }

    /**
     * Defines the properties associated with this type.
     * @param registry The registry to use.
    */
    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // 1 marks a read-only property, 3 a read-write one
        registry.defineProperty("caption", 1, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getCaption(host);
            }
        }, null);
        // tHead, tFoot and caption have no setter, so script cannot assign them. It can change
        // them only through the create and delete functions registered below.
        registry.defineProperty("tHead", 1, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getTHead(host);
            }
        }, null);
        registry.defineProperty("tFoot", 1, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getTFoot(host);
            }
        }, null);
        // rows and tBodies are read-only here too. Script can add or remove rows only through
        // insertRow and deleteRow.
        registry.defineProperty("rows", 1, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getRows(host);
            }
        }, null);
        registry.defineProperty("tBodies", 1, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getTBodies(host);
            }
        }, null);
        // From align onward, every property has both a getter and a setter. Each setter converts
        // the incoming script value with asString before storing it, so every one of these
        // attributes is kept as text.
        registry.defineProperty("align", 3, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getAlign(host);
            }
        }, new PropertySetter<HTMLTableElement, ScriptValue>() {
            @Override
            public void invoke(HTMLTableElement host, ScriptValue value) {
                setAlign(host, value);
            }
        });
        registry.defineProperty("bgColor", 3, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getBgColor(host);
            }
        }, new PropertySetter<HTMLTableElement, ScriptValue>() {
            @Override
            public void invoke(HTMLTableElement host, ScriptValue value) {
                setBgColor(host, value);
            }
        });
        // Even a numeric border is stored as the text produced by asString, not as a number.
        registry.defineProperty("border", 3, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getBorder(host);
            }
        }, new PropertySetter<HTMLTableElement, ScriptValue>() {
            @Override
            public void invoke(HTMLTableElement host, ScriptValue value) {
                setBorder(host, value);
            }
        });
        registry.defineProperty("cellPadding", 3, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getCellPadding(host);
            }
        }, new PropertySetter<HTMLTableElement, ScriptValue>() {
            @Override
            public void invoke(HTMLTableElement host, ScriptValue value) {
                setCellPadding(host, value);
            }
        });
        registry.defineProperty("cellSpacing", 3, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getCellSpacing(host);
            }
        }, new PropertySetter<HTMLTableElement, ScriptValue>() {
            @Override
            public void invoke(HTMLTableElement host, ScriptValue value) {
                setCellSpacing(host, value);
            }
        });
        registry.defineProperty("frame", 3, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getFrame(host);
            }
        }, new PropertySetter<HTMLTableElement, ScriptValue>() {
            @Override
            public void invoke(HTMLTableElement host, ScriptValue value) {
                setFrame(host, value);
            }
        });
        registry.defineProperty("rules", 3, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getRules(host);
            }
        }, new PropertySetter<HTMLTableElement, ScriptValue>() {
            @Override
            public void invoke(HTMLTableElement host, ScriptValue value) {
                setRules(host, value);
            }
        });
        registry.defineProperty("summary", 3, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getSummary(host);
            }
        }, new PropertySetter<HTMLTableElement, ScriptValue>() {
            @Override
            public void invoke(HTMLTableElement host, ScriptValue value) {
                setSummary(host, value);
            }
        });
        registry.defineProperty("width", 3, new PropertyGetter<HTMLTableElement, ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host) {
                return getWidth(host);
            }
        }, new PropertySetter<HTMLTableElement, ScriptValue>() {
            @Override
            public void invoke(HTMLTableElement host, ScriptValue value) {
                setWidth(host, value);
            }
        });
        // Functions hand a wrapped result back to script. Actions, registered through
        // defineAction, use a two-argument callback with no return value, so nothing is passed
        // back from the Java side.
        registry.defineFunction("createTHead", new BinaryCallback<HTMLTableElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host, ScriptValue[] arguments) {
                return createTHead(host, arguments);
            }
        });
        // The PropertySetter type is reused here only for its shape: host plus argument array,
        // returning void.
        registry.defineAction("deleteTHead", new PropertySetter<HTMLTableElement, ScriptValue[]>() {
            @Override
            public void invoke(HTMLTableElement host, ScriptValue[] arguments) {
                deleteTHead(host, arguments);
            }
        });
        registry.defineFunction("createTFoot", new BinaryCallback<HTMLTableElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host, ScriptValue[] arguments) {
                return createTFoot(host, arguments);
            }
        });
        registry.defineAction("deleteTFoot", new PropertySetter<HTMLTableElement, ScriptValue[]>() {
            @Override
            public void invoke(HTMLTableElement host, ScriptValue[] arguments) {
                deleteTFoot(host, arguments);
            }
        });
        registry.defineFunction("createCaption", new BinaryCallback<HTMLTableElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host, ScriptValue[] arguments) {
                return createCaption(host, arguments);
            }
        });
        registry.defineAction("deleteCaption", new PropertySetter<HTMLTableElement, ScriptValue[]>() {
            @Override
            public void invoke(HTMLTableElement host, ScriptValue[] arguments) {
                deleteCaption(host, arguments);
            }
        });
        // insertRow and deleteRow are the only members that read their arguments. The create and
        // delete functions for head, foot and caption ignore theirs.
        registry.defineFunction("insertRow", new BinaryCallback<HTMLTableElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableElement host, ScriptValue[] arguments) {
                return insertRow(host, arguments);
            }
        });
        registry.defineAction("deleteRow", new PropertySetter<HTMLTableElement, ScriptValue[]>() {
            @Override
            public void invoke(HTMLTableElement host, ScriptValue[] arguments) {
                deleteRow(host, arguments);
            }
        });
    }

    /**
     * Gets the value of the HTMLTableElement.Caption property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.Caption property value.
    */
    private ScriptValue getCaption(HTMLTableElement host) {
        // The caption is wrapped for the script engine only if castAs yields a non-null DOMObject.
        final DOMObject value = TypeChecks.castAs(host.getCaption(), DOMObject.class);
        // Otherwise the getter returns a null ScriptValue rather than a wrapper, so script sees no
        // caption object.
        return (value != null) ? ObjectWrapper.create(value, getEngine()).asScriptValue() : null;
    }

    /**
     * Gets the value of the HTMLTableElement.THead property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.THead property value.
    */
    private ScriptValue getTHead(HTMLTableElement host) {
        // Same null handling as getCaption: a missing or non-DOMObject head comes back as null.
        final DOMObject value = TypeChecks.castAs(host.getTHead(), DOMObject.class);
        return (value != null) ? ObjectWrapper.create(value, getEngine()).asScriptValue() : null;
    }

    /**
     * Gets the value of the HTMLTableElement.TFoot property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.TFoot property value.
    */
    private ScriptValue getTFoot(HTMLTableElement host) {
        // Same null handling as getCaption, applied to the footer.
        final DOMObject value = TypeChecks.castAs(host.getTFoot(), DOMObject.class);
        return (value != null) ? ObjectWrapper.create(value, getEngine()).asScriptValue() : null;
    }

    /**
     * Gets the value of the HTMLTableElement.Rows property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.Rows property value.
    */
    private ScriptValue getRows(HTMLTableElement host) {
        // The rows collection is wrapped only if it is a non-null DOMObject; otherwise script gets
        // null, not an empty collection.
        final DOMObject value = TypeChecks.castAs(host.getRows(), DOMObject.class);
        return (value != null) ? ObjectWrapper.create(value, getEngine()).asScriptValue() : null;
    }

    /**
     * Gets the value of the HTMLTableElement.TBodies property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.TBodies property value.
    */
    private ScriptValue getTBodies(HTMLTableElement host) {
        // Same rule as getRows: only a non-null DOMObject reaches script as a wrapper.
        final DOMObject value = TypeChecks.castAs(host.getTBodies(), DOMObject.class);
        return (value != null) ? ObjectWrapper.create(value, getEngine()).asScriptValue() : null;
    }

    /**
     * Gets the value of the HTMLTableElement.Align property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.Align property value.
    */
    private ScriptValue getAlign(HTMLTableElement host) {
        // The (Object) cast makes Java pick the Object overload of toScriptValue, so the String
        // goes through the generic conversion path.
        return toScriptValue((Object) host.getAlign());
    }

    /**
     * Sets the value of the HTMLTableElement.Align property from a ScriptValue.
     * @param host The host element.
     * @param value The value of the property to set.
    */
    private void setAlign(HTMLTableElement host, ScriptValue value) {
        // value must not be null, because asString is called on it before any conversion. The
        // (String) cast relies on changeType returning a String when the target type is
        // String.class.
        host.setAlign((String) ValueConverter.changeType(value.asString(), TypeChecks.typeOf(String.class)));
    }

    /**
     * Gets the value of the HTMLTableElement.BgColor property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.BgColor property value.
    */
    private ScriptValue getBgColor(HTMLTableElement host) {
        // The (Object) cast selects the Object overload of toScriptValue, as in getAlign.
        return toScriptValue((Object) host.getBgColor());
    }

    /**
     * Sets the value of the HTMLTableElement.BgColor property from a ScriptValue.
     * @param host The host element.
     * @param value The value of the property to set.
    */
    private void setBgColor(HTMLTableElement host, ScriptValue value) {
        // Same conversion as setAlign; a null value fails on asString before the host is touched.
        host.setBgColor((String) ValueConverter.changeType(value.asString(), TypeChecks.typeOf(String.class)));
    }

    /**
     * Gets the value of the HTMLTableElement.Border property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.Border property value.
    */
    private ScriptValue getBorder(HTMLTableElement host) {
        // The border is returned as the host's String, not as a number.
        return toScriptValue((Object) host.getBorder());
    }

    /**
     * Sets the value of the HTMLTableElement.Border property from a ScriptValue.
     * @param host The host element.
     * @param value The value of the property to set.
    */
    private void setBorder(HTMLTableElement host, ScriptValue value) {
        // Same conversion as setAlign: the script value becomes text through asString, then passes
        // through changeType.
        host.setBorder((String) ValueConverter.changeType(value.asString(), TypeChecks.typeOf(String.class)));
    }

    /**
     * Gets the value of the HTMLTableElement.CellPadding property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.CellPadding property value.
    */
    private ScriptValue getCellPadding(HTMLTableElement host) {
        return toScriptValue((Object) host.getCellPadding());
    }

    /**
     * Sets the value of the HTMLTableElement.CellPadding property from a ScriptValue.
     * @param host The host element.
     * @param value The value of the property to set.
    */
    private void setCellPadding(HTMLTableElement host, ScriptValue value) {
        // Same string conversion as setAlign; the host receives the padding as text.
        host.setCellPadding((String) ValueConverter.changeType(value.asString(), TypeChecks.typeOf(String.class)));
    }

    /**
     * Gets the value of the HTMLTableElement.CellSpacing property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.CellSpacing property value.
    */
    private ScriptValue getCellSpacing(HTMLTableElement host) {
        return toScriptValue((Object) host.getCellSpacing());
    }

    /**
     * Sets the value of the HTMLTableElement.CellSpacing property from a ScriptValue.
     * @param host The host element.
     * @param value The value of the property to set.
    */
    private void setCellSpacing(HTMLTableElement host, ScriptValue value) {
        // Same string conversion as setAlign; the host receives the spacing as text.
        host.setCellSpacing((String) ValueConverter.changeType(value.asString(), TypeChecks.typeOf(String.class)));
    }

    /**
     * Gets the value of the HTMLTableElement.Frame property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.Frame property value.
    */
    private ScriptValue getFrame(HTMLTableElement host) {
        return toScriptValue((Object) host.getFrame());
    }

    /**
     * Sets the value of the HTMLTableElement.Frame property from a ScriptValue.
     * @param host The host element.
     * @param value The value of the property to set.
    */
    private void setFrame(HTMLTableElement host, ScriptValue value) {
        // Same string conversion as setAlign. The text reaches setFrame as it is; nothing here
        // limits it to particular keywords.
        host.setFrame((String) ValueConverter.changeType(value.asString(), TypeChecks.typeOf(String.class)));
    }

    /**
     * Gets the value of the HTMLTableElement.Rules property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.Rules property value.
    */
    private ScriptValue getRules(HTMLTableElement host) {
        return toScriptValue((Object) host.getRules());
    }

    /**
     * Sets the value of the HTMLTableElement.Rules property from a ScriptValue.
     * @param host The host element.
     * @param value The value of the property to set.
    */
    private void setRules(HTMLTableElement host, ScriptValue value) {
        // Same string conversion as setAlign. The text reaches setRules as it is; nothing here
        // limits it to particular keywords.
        host.setRules((String) ValueConverter.changeType(value.asString(), TypeChecks.typeOf(String.class)));
    }

    /**
     * Gets the value of the HTMLTableElement.Summary property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.Summary property value.
    */
    private ScriptValue getSummary(HTMLTableElement host) {
        return toScriptValue((Object) host.getSummary());
    }

    /**
     * Sets the value of the HTMLTableElement.Summary property from a ScriptValue.
     * @param host The host element.
     * @param value The value of the property to set.
    */
    private void setSummary(HTMLTableElement host, ScriptValue value) {
        // Same string conversion as setAlign.
        host.setSummary((String) ValueConverter.changeType(value.asString(), TypeChecks.typeOf(String.class)));
    }

    /**
     * Gets the value of the HTMLTableElement.Width property as a ScriptValue.
     * @param host The host element.
     * @return A ScriptValue representing the HTMLTableElement.Width property value.
    */
    private ScriptValue getWidth(HTMLTableElement host) {
        return toScriptValue((Object) host.getWidth());
    }

    /**
     * Sets the value of the HTMLTableElement.Width property from a ScriptValue.
     * @param host The host element.
     * @param value The value of the property to set.
    */
    private void setWidth(HTMLTableElement host, ScriptValue value) {
        // Same string conversion as setAlign; a width such as a percentage stays text all the way
        // to the host.
        host.setWidth((String) ValueConverter.changeType(value.asString(), TypeChecks.typeOf(String.class)));
    }

    /**
     * Executes the HTMLTableElement.CreateTHead function.
     * @param host The host element.
     * @param arguments The arguments.
     * @return The result of invoking the HTMLTableElement.CreateTHead function.
    */
    private ScriptValue createTHead(HTMLTableElement host, ScriptValue[] arguments) {
        // Whatever createTHead returns is wrapped under the same null rule as the getters. The
        // arguments array is never read, so extra script arguments have no effect.
        final DOMObject value = TypeChecks.castAs(host.createTHead(), DOMObject.class);
        return (value != null) ? ObjectWrapper.create(value, getEngine()).asScriptValue() : null;
    }

    /**
     * Executes the HTMLTableElement.DeleteTHead function.
     * @param host The host element.
     * @param arguments The arguments.
    */
    private void deleteTHead(HTMLTableElement host, ScriptValue[] arguments) {
        // The arguments are ignored; deleteTHead is called with none.
        host.deleteTHead();
    }

    /**
     * Executes the HTMLTableElement.CreateTFoot function.
     * @param host The host element.
     * @param arguments The arguments.
     * @return The result of invoking the HTMLTableElement.CreateTFoot function.
    */
    private ScriptValue createTFoot(HTMLTableElement host, ScriptValue[] arguments) {
        // Same wrapping and null rule as createTHead; the arguments are ignored.
        final DOMObject value = TypeChecks.castAs(host.createTFoot(), DOMObject.class);
        return (value != null) ? ObjectWrapper.create(value, getEngine()).asScriptValue() : null;
    }

    /**
     * Executes the HTMLTableElement.DeleteTFoot function.
     * @param host The host element.
     * @param arguments The arguments.
    */
    private void deleteTFoot(HTMLTableElement host, ScriptValue[] arguments) {
        // The arguments are ignored; deleteTFoot is called with none.
        host.deleteTFoot();
    }

    /**
     * Executes the HTMLTableElement.CreateCaption function.
     * @param host The host element.
     * @param arguments The arguments.
     * @return The result of invoking the HTMLTableElement.CreateCaption function.
    */
    private ScriptValue createCaption(HTMLTableElement host, ScriptValue[] arguments) {
        // Same wrapping and null rule as createTHead; the arguments are ignored.
        final DOMObject value = TypeChecks.castAs(host.createCaption(), DOMObject.class);
        return (value != null) ? ObjectWrapper.create(value, getEngine()).asScriptValue() : null;
    }

    /**
     * Executes the HTMLTableElement.DeleteCaption function.
     * @param host The host element.
     * @param arguments The arguments.
    */
    private void deleteCaption(HTMLTableElement host, ScriptValue[] arguments) {
        // The arguments are ignored; deleteCaption is called with none.
        host.deleteCaption();
    }

    /**
     * Executes the HTMLTableElement.InsertRow function.
     * @param host The host element.
     * @param arguments The arguments.
     * @return The result of invoking the HTMLTableElement.InsertRow function.
    */
    private ScriptValue insertRow(HTMLTableElement host, ScriptValue[] arguments) {
        // The index is optional; a call with no arguments uses -1, which appends the row at the
        // end. The script number is converted to
        // int through ValueConverter.changeType rather than a plain Java cast, so that method's
        // conversion rules decide fractional and out-of-range values. The new row is wrapped under
        // the same null rule as the getters.
        final int index = (arguments.length > 0) ? TypeChecks.unbox(ValueConverter.changeType(arguments[0].asNumber(), TypeChecks.typeOf(int.class)), int.class).intValue() : -1;
        final DOMObject value = TypeChecks.castAs(host.insertRow(index), DOMObject.class);
        return (value != null) ? ObjectWrapper.create(value, getEngine()).asScriptValue() : null;
    }

    /**
     * Executes the HTMLTableElement.DeleteRow function.
     * @param host The host element.
     * @param arguments The arguments.
    */
    private void deleteRow(HTMLTableElement host, ScriptValue[] arguments) {
        // Same index conversion as insertRow, but here arguments[0] must exist, and it is
        // turned into an int through ValueConverter.changeType before deleteRow sees it.
        host.deleteRow(TypeChecks.unbox(ValueConverter.changeType(arguments[0].asNumber(), TypeChecks.typeOf(int.class)), int.class).intValue());
    }
}
