/*
 * Makes an HTMLAnchorElement's properties and two methods reachable from script code.
 * registerProperties records each script-visible name in the PropertyRegistry with anonymous
 * callbacks. Each callback only forwards to a private helper in this class. Getter helpers read
 * the element's Java property and wrap it with the inherited toScriptValue. Setter helpers unwrap
 * the incoming ScriptValue with toObject, convert it with ValueConverter.changeType to String or
 * int, and write the result back to the element. getTypeName and getBaseTypeName supply fixed
 * names for the script type and its parent type.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLAnchorElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * Binding for the anchor element type. The type argument makes every registered callback receive
 * an HTMLAnchorElement directly, so the helpers below need no casts on the element itself.
 */
public class HtmlAnchorElementBinding extends ElementBinding2<HTMLAnchorElement>
{
    /**
     * Passes the context to the base class and keeps no state of its own, so one instance can
     * serve any number of anchor elements.
     */
    public HtmlAnchorElementBinding(HtmlContext htmlContext)
    {
        super(htmlContext);
    }

    /**
     * Fixed literal giving the script-side type name this binding describes. It is independent of
     * the Java class name.
     */
    @Override
    public String getTypeName()
    {
        return "HTMLAnchorElement";
    }

    /**
     * Names "HTMLElement" as the parent type, so this binding only declares the members specific
     * to anchors.
     */
    @Override
    public String getBaseTypeName()
    {
        return "HTMLElement";
    }

    /**
     * Defines twelve properties, from accessKey to type, and two methods, blur and focus. Every
     * property passes the same flag value 3. The order of the calls does not affect how any single
     * callback behaves.
     */
    @Override
    protected void registerProperties(PropertyRegistry propertyRegistry)
    {
        // Each defineProperty call pairs a name with a stateless getter and setter that only
        // delegate to a private helper. Adding a property means one more call like this plus a
        // matching helper pair.
        propertyRegistry.defineProperty("accessKey", 3, new PropertyGetter<HTMLAnchorElement, ScriptValue>()
                                            {
                                                @Override
                                                public ScriptValue get(HTMLAnchorElement htmlAnchorElement)
                                                {
                                                    return getAccessKey(htmlAnchorElement);
                                                }
                                            },
                                            new PropertySetter<HTMLAnchorElement, ScriptValue>()
                                            {
                                                @Override
                                                public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
                                                {
                                                    setAccessKey(htmlAnchorElement, value);
                                                }
                                            });
        propertyRegistry.defineProperty("charset", 3, new PropertyGetter<HTMLAnchorElement, ScriptValue>()
                                          {
                                              @Override
                                              public ScriptValue get(HTMLAnchorElement htmlAnchorElement)
                                              {
                                                  return getCharset(htmlAnchorElement);
                                              }
                                          },
                                          new PropertySetter<HTMLAnchorElement, ScriptValue>()
                                          {
                                              @Override
                                              public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
                                              {
                                                  setCharset(htmlAnchorElement, value);
                                              }
                                          });
        propertyRegistry.defineProperty("coords", 3, new PropertyGetter<HTMLAnchorElement, ScriptValue>()
                                         {
                                             @Override
                                             public ScriptValue get(HTMLAnchorElement htmlAnchorElement)
                                             {
                                                 return getCoords(htmlAnchorElement);
                                             }
                                         },
                                         new PropertySetter<HTMLAnchorElement, ScriptValue>()
                                         {
                                             @Override
                                             public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
                                             {
                                                 setCoords(htmlAnchorElement, value);
                                             }
                                         });
        // For href, the value passes through unchanged in both directions. Any handling of
        // relative or malformed addresses is left to the element's own getHref and setHref.
        propertyRegistry.defineProperty("href", 3, new PropertyGetter<HTMLAnchorElement, ScriptValue>()
                                       {
                                           @Override
                                           public ScriptValue get(HTMLAnchorElement htmlAnchorElement)
                                           {
                                               return getHref(htmlAnchorElement);
                                           }
                                       },
                                       new PropertySetter<HTMLAnchorElement, ScriptValue>()
                                       {
                                           @Override
                                           public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
                                           {
                                               setHref(htmlAnchorElement, value);
                                           }
                                       });
        propertyRegistry.defineProperty("hreflang", 3, new PropertyGetter<HTMLAnchorElement, ScriptValue>()
                                           {
                                               @Override
                                               public ScriptValue get(HTMLAnchorElement htmlAnchorElement)
                                               {
                                                   return getHreflang(htmlAnchorElement);
                                               }
                                           },
                                           new PropertySetter<HTMLAnchorElement, ScriptValue>()
                                           {
                                               @Override
                                               public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
                                               {
                                                   setHreflang(htmlAnchorElement, value);
                                               }
                                           });
        propertyRegistry.defineProperty("name", 3, new PropertyGetter<HTMLAnchorElement, ScriptValue>()
                                       {
                                           @Override
                                           public ScriptValue get(HTMLAnchorElement htmlAnchorElement)
                                           {
                                               return getName(htmlAnchorElement);
                                           }
                                       },
                                       new PropertySetter<HTMLAnchorElement, ScriptValue>()
                                       {
                                           @Override
                                           public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
                                           {
                                               setName(htmlAnchorElement, value);
                                           }
                                       });
        propertyRegistry.defineProperty("rel", 3, new PropertyGetter<HTMLAnchorElement, ScriptValue>()
                                      {
                                          @Override
                                          public ScriptValue get(HTMLAnchorElement htmlAnchorElement)
                                          {
                                              return getRel(htmlAnchorElement);
                                          }
                                      },
                                      new PropertySetter<HTMLAnchorElement, ScriptValue>()
                                      {
                                          @Override
                                          public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
                                          {
                                              setRel(htmlAnchorElement, value);
                                          }
                                      });
        propertyRegistry.defineProperty("rev", 3, new PropertyGetter<HTMLAnchorElement, ScriptValue>()
                                      {
                                          @Override
                                          public ScriptValue get(HTMLAnchorElement htmlAnchorElement)
                                          {
                                              return getRev(htmlAnchorElement);
                                          }
                                      },
                                      new PropertySetter<HTMLAnchorElement, ScriptValue>()
                                      {
                                          @Override
                                          public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
                                          {
                                              setRev(htmlAnchorElement, value);
                                          }
                                      });
        propertyRegistry.defineProperty("shape", 3, new PropertyGetter<HTMLAnchorElement, ScriptValue>()
                                        {
                                            @Override
                                            public ScriptValue get(HTMLAnchorElement htmlAnchorElement)
                                            {
                                                return getShape(htmlAnchorElement);
                                            }
                                        },
                                        new PropertySetter<HTMLAnchorElement, ScriptValue>()
                                        {
                                            @Override
                                            public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
                                            {
                                                setShape(htmlAnchorElement, value);
                                            }
                                        });
        // tabIndex is the only int-typed property here. Its helpers box and unbox the value,
        // whereas every other property is handled as a String.
        propertyRegistry.defineProperty("tabIndex", 3, new PropertyGetter<HTMLAnchorElement, ScriptValue>()
                                           {
                                               @Override
                                               public ScriptValue get(HTMLAnchorElement htmlAnchorElement)
                                               {
                                                   return getTabIndex(htmlAnchorElement);
                                               }
                                           },
                                           new PropertySetter<HTMLAnchorElement, ScriptValue>()
                                           {
                                               @Override
                                               public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
                                               {
                                                   setTabIndex(htmlAnchorElement, value);
                                               }
                                           });
        propertyRegistry.defineProperty("target", 3, new PropertyGetter<HTMLAnchorElement, ScriptValue>()
                                         {
                                             @Override
                                             public ScriptValue get(HTMLAnchorElement htmlAnchorElement)
                                             {
                                                 return getTarget(htmlAnchorElement);
                                             }
                                         },
                                         new PropertySetter<HTMLAnchorElement, ScriptValue>()
                                         {
                                             @Override
                                             public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
                                             {
                                                 setTarget(htmlAnchorElement, value);
                                             }
                                         });
        propertyRegistry.defineProperty("type", 3, new PropertyGetter<HTMLAnchorElement, ScriptValue>()
                                       {
                                           @Override
                                           public ScriptValue get(HTMLAnchorElement htmlAnchorElement)
                                           {
                                               return getType(htmlAnchorElement);
                                           }
                                       },
                                       new PropertySetter<HTMLAnchorElement, ScriptValue>()
                                       {
                                           @Override
                                           public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
                                           {
                                               setType(htmlAnchorElement, value);
                                           }
                                       });
        // Methods are registered through a PropertySetter typed on ScriptValue[], so the callback
        // receives the script call's argument array. Because set returns void, this callback hands
        // nothing back to the script.
        propertyRegistry.defineMethod("blur", new PropertySetter<HTMLAnchorElement, ScriptValue[]>()
                                    {
                                        @Override
                                        public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue[] value)
                                        {
                                            blur(htmlAnchorElement, value);
                                        }
                                    });
        propertyRegistry.defineMethod("focus", new PropertySetter<HTMLAnchorElement, ScriptValue[]>()
                                     {
                                         @Override
                                         public void set(HTMLAnchorElement htmlAnchorElement, ScriptValue[] value)
                                         {
                                             focus(htmlAnchorElement, value);
                                         }
                                     });
    }

    /**
     * The cast to Object makes the compiler bind to the toScriptValue overload that takes Object,
     * whatever other overloads exist. The element's String is wrapped as is, including when it is
     * null.
     */
    private ScriptValue getAccessKey(HTMLAnchorElement htmlAnchorElement)
    {
        return toScriptValue((Object) htmlAnchorElement.getAccessKey());
    }

    /**
     * Conversion runs in three steps. toObject unwraps the script value, changeType converts it
     * toward String, and the cast narrows the Object result so setAccessKey can accept it.
     */
    private void setAccessKey(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
    {
        htmlAnchorElement.setAccessKey((String)ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getCharset(HTMLAnchorElement htmlAnchorElement)
    {
        return toScriptValue((Object) htmlAnchorElement.getCharset());
    }

    /**
     * If changeType or the String cast throws, the exception leaves this method before setCharset
     * runs. The element keeps its previous value in that case.
     */
    private void setCharset(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
    {
        htmlAnchorElement.setCharset((String)ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getCoords(HTMLAnchorElement htmlAnchorElement)
    {
        return toScriptValue((Object) htmlAnchorElement.getCoords());
    }

    /**
     * Follows the same path as the other String setters. This binding does not parse or validate
     * the coordinate text; it is stored exactly as converted.
     */
    private void setCoords(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
    {
        htmlAnchorElement.setCoords((String)ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getHref(HTMLAnchorElement htmlAnchorElement)
    {
        return toScriptValue((Object) htmlAnchorElement.getHref());
    }

    private void setHref(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
    {
        htmlAnchorElement.setHref((String)ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getHreflang(HTMLAnchorElement htmlAnchorElement)
    {
        return toScriptValue((Object) htmlAnchorElement.getHreflang());
    }

    /**
     * The language tag is stored as converted text. Checking its format, if it happens at all, is
     * up to the element.
     */
    private void setHreflang(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
    {
        htmlAnchorElement.setHreflang((String)ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getName(HTMLAnchorElement htmlAnchorElement)
    {
        return toScriptValue((Object) htmlAnchorElement.getName());
    }

    /**
     * Writes the converted string to the element's name. Neither the binding nor this registry
     * call checks for duplicates among elements.
     */
    private void setName(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
    {
        htmlAnchorElement.setName((String)ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getRel(HTMLAnchorElement htmlAnchorElement)
    {
        return toScriptValue((Object) htmlAnchorElement.getRel());
    }

    /**
     * rel and rev use identical conversion code. A change to one is usually needed in the other to
     * keep them consistent.
     */
    private void setRel(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
    {
        htmlAnchorElement.setRel((String)ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getRev(HTMLAnchorElement htmlAnchorElement)
    {
        return toScriptValue((Object) htmlAnchorElement.getRev());
    }

    private void setRev(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
    {
        htmlAnchorElement.setRev((String)ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getShape(HTMLAnchorElement htmlAnchorElement)
    {
        return toScriptValue((Object) htmlAnchorElement.getShape());
    }

    /**
     * The shape value is not checked against any set of allowed keywords at this layer.
     */
    private void setShape(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
    {
        htmlAnchorElement.setShape((String)ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    /**
     * The primitive int is wrapped by Integer.valueOf and then passed through TypeHelper.box
     * before reaching toScriptValue. For example, a tab index of 2 leaves as a boxed Integer
     * holding 2.
     */
    private ScriptValue getTabIndex(HTMLAnchorElement htmlAnchorElement)
    {
        return toScriptValue(TypeHelper.box(Integer.valueOf(
                htmlAnchorElement.getTabIndex())));
    }

    /**
     * The order of steps matters. changeType must first yield an int-typed object, then
     * TypeHelper.unbox with int.class produces an Integer, and intValue gives the primitive that
     * setTabIndex takes. A null result from unbox would make intValue throw before the element is
     * touched.
     */
    private void setTabIndex(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
    {
        htmlAnchorElement.setTabIndex(TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(int.class)), int.class).intValue());
    }

    private ScriptValue getTarget(HTMLAnchorElement htmlAnchorElement)
    {
        return toScriptValue((Object) htmlAnchorElement.getTarget());
    }

    /**
     * Like the other String setters, the converted value reaches the element unchanged.
     */
    private void setTarget(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
    {
        htmlAnchorElement.setTarget((String)ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getType(HTMLAnchorElement htmlAnchorElement)
    {
        return toScriptValue((Object) htmlAnchorElement.getType());
    }

    /**
     * Writes the converted string to the element's type property. Nothing at this layer interprets
     * it as a media type.
     */
    private void setType(HTMLAnchorElement htmlAnchorElement, ScriptValue value)
    {
        htmlAnchorElement.setType((String)ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    /**
     * The argument array exists only to match the callback signature and is never read. Any
     * arguments a script passes to blur have no effect.
     */
    private void blur(HTMLAnchorElement htmlAnchorElement, ScriptValue[] value)
    {
        htmlAnchorElement.blur();
    }

    /**
     * Like blur, this ignores its arguments. It calls focus on the element and returns nothing to
     * the script.
     */
    private void focus(HTMLAnchorElement htmlAnchorElement, ScriptValue[] value)
    {
        htmlAnchorElement.focus();
    }
}
