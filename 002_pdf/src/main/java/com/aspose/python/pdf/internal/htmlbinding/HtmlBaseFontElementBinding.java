/*
 * Exposes three properties of an HTMLBaseFontElement to script code: color, face and size.
 * registerProperties records each name in the PropertyRegistry with anonymous callbacks that
 * forward to private helpers. Getters wrap the element's value with the inherited toScriptValue.
 * Setters unwrap the ScriptValue, convert it with ValueConverter.changeType to String or int, and
 * write the result back. The type name and base type name are fixed literals.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLBaseFontElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * The type argument lets the registered callbacks receive an HTMLBaseFontElement without casting.
 * The class holds no state of its own.
 */
public class HtmlBaseFontElementBinding extends ElementBinding2<HTMLBaseFontElement>
{
    public HtmlBaseFontElementBinding(HtmlContext htmlContext)
    {
        super(htmlContext);
    }

    @Override
    public String getTypeName()
    {
        return "HTMLBaseFontElement";
    }

    @Override
    public String getBaseTypeName()
    {
        return "HTMLElement";
    }

    /**
     * Registers exactly three properties, each with the same flag value 3, and no methods. Adding
     * one means another defineProperty call plus a getter and setter helper.
     */
    @Override
    protected void registerProperties(PropertyRegistry propertyRegistry)
    {
        propertyRegistry.defineProperty("color", 3, new PropertyGetter<HTMLBaseFontElement, ScriptValue>()
                                        {
                                            @Override
                                            public ScriptValue get(HTMLBaseFontElement htmlBaseFontElement)
                                            {
                                                return getColor(htmlBaseFontElement);
                                            }
                                        },
                                        new PropertySetter<HTMLBaseFontElement, ScriptValue>()
                                        {
                                            @Override
                                            public void set(HTMLBaseFontElement htmlBaseFontElement, ScriptValue value)
                                            {
                                                setColor(htmlBaseFontElement, value);
                                            }
                                        });
        propertyRegistry.defineProperty("face", 3, new PropertyGetter<HTMLBaseFontElement, ScriptValue>()
                                       {
                                           @Override
                                           public ScriptValue get(HTMLBaseFontElement htmlBaseFontElement)
                                           {
                                               return getFace(htmlBaseFontElement);
                                           }
                                       },
                                       new PropertySetter<HTMLBaseFontElement, ScriptValue>()
                                       {
                                           @Override
                                           public void set(HTMLBaseFontElement htmlBaseFontElement, ScriptValue value)
                                           {
                                               setFace(htmlBaseFontElement, value);
                                           }
                                       });
        propertyRegistry.defineProperty("size", 3, new PropertyGetter<HTMLBaseFontElement, ScriptValue>()
                                       {
                                           @Override
                                           public ScriptValue get(HTMLBaseFontElement htmlBaseFontElement)
                                           {
                                               return getSize(htmlBaseFontElement);
                                           }
                                       },
                                       new PropertySetter<HTMLBaseFontElement, ScriptValue>()
                                       {
                                           @Override
                                           public void set(HTMLBaseFontElement htmlBaseFontElement, ScriptValue value)
                                           {
                                               setSize(htmlBaseFontElement, value);
                                           }
                                       });
    }

    private ScriptValue getColor(HTMLBaseFontElement htmlBaseFontElement)
    {
        return toScriptValue((Object) htmlBaseFontElement.getColor());
    }

    /**
     * color is handled as plain text. The string from changeType is stored without parsing, so no
     * color syntax is checked here.
     */
    private void setColor(HTMLBaseFontElement htmlBaseFontElement, ScriptValue value)
    {
        htmlBaseFontElement.setColor((String)ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getFace(HTMLBaseFontElement htmlBaseFontElement)
    {
        return toScriptValue((Object) htmlBaseFontElement.getFace());
    }

    private void setFace(HTMLBaseFontElement htmlBaseFontElement, ScriptValue value)
    {
        htmlBaseFontElement.setFace((String)ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    /**
     * size is the only int property here. For example, a size of 3 is wrapped by Integer.valueOf
     * and passed through TypeHelper.box, reaching the script layer as a boxed Integer holding 3.
     */
    private ScriptValue getSize(HTMLBaseFontElement htmlBaseFontElement)
    {
        return toScriptValue(TypeHelper.box(Integer.valueOf(
                htmlBaseFontElement.getSize())));
    }

    /**
     * changeType must produce an int-typed object before TypeHelper.unbox runs. If conversion
     * throws, setSize is never called and the element keeps its old size.
     */
    private void setSize(HTMLBaseFontElement htmlBaseFontElement, ScriptValue value)
    {
        htmlBaseFontElement.setSize(TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(int.class)), int.class).intValue());
    }
}
