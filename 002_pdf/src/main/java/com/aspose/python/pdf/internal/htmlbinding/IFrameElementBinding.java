/*
 * Exposes HTMLIFrameElement to scripts as ten read-write string properties, covering layout values
 * such as height, width and margins as well as the frame's source and name. defineMembers
 * registers each one with an anonymous getter and setter that forward to a matching pair of
 * private helpers. Getters hand the element's string to the inherited toScriptValue; setters
 * convert the script value through ValueConverter and cast it to String. The class keeps no field,
 * so every call acts only on the element it receives.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLIFrameElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

// Script binding that exposes the properties of HTMLIFrameElement.
public class IFrameElementBinding extends ElementBinding2<HTMLIFrameElement>
{
	public IFrameElementBinding(HtmlContext context)
	{
		// Only forwards the context to ElementBinding2.
		super(context);
	}

	@Override
	public String getName()
	{
		// This is the type name the binding reports. It is distinct from the iframe's own name
		// property, which getName(inst) handles.
		return "HTMLIFrameElement";
	}

	@Override
	public String getParentName()
	{
		return "HTMLElement";
	}

	@Override
	protected void defineMembers(PropertyRegistry registry)
	{
		// Registration repeats one pattern for each property: the property name, the flag value 3,
		// then a getter and a setter, each a fresh anonymous class that delegates to a private
		// method.
		registry.defineProperty("align", 3, new PropertyGetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLIFrameElement inst)
			{
				return getAlign(inst);
			}
		}, new PropertySetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public void set(HTMLIFrameElement inst, ScriptValue value)
			{
				setAlign(inst, value);
			}
		});
		registry.defineProperty("frameBorder", 3, new PropertyGetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLIFrameElement inst)
			{
				return getFrameBorder(inst);
			}
		}, new PropertySetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public void set(HTMLIFrameElement inst, ScriptValue value)
			{
				setFrameBorder(inst, value);
			}
		});
		// height, like width and the two margin properties, is typed as String in this binding, so
		// writes pass through the String conversion rather than a numeric one.
		registry.defineProperty("height", 3, new PropertyGetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLIFrameElement inst)
			{
				return getHeight(inst);
			}
		}, new PropertySetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public void set(HTMLIFrameElement inst, ScriptValue value)
			{
				setHeight(inst, value);
			}
		});
		registry.defineProperty("longDesc", 3, new PropertyGetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLIFrameElement inst)
			{
				return getLongDesc(inst);
			}
		}, new PropertySetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public void set(HTMLIFrameElement inst, ScriptValue value)
			{
				setLongDesc(inst, value);
			}
		});
		registry.defineProperty("marginHeight", 3, new PropertyGetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLIFrameElement inst)
			{
				return getMarginHeight(inst);
			}
		}, new PropertySetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public void set(HTMLIFrameElement inst, ScriptValue value)
			{
				setMarginHeight(inst, value);
			}
		});
		registry.defineProperty("marginWidth", 3, new PropertyGetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLIFrameElement inst)
			{
				return getMarginWidth(inst);
			}
		}, new PropertySetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public void set(HTMLIFrameElement inst, ScriptValue value)
			{
				setMarginWidth(inst, value);
			}
		});
		registry.defineProperty("name", 3, new PropertyGetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLIFrameElement inst)
			{
				// The one-argument call picks the private helper getName(HTMLIFrameElement), which
				// reads the element's name, rather than the public no-argument getName that
				// returns the type name.
				return getName(inst);
			}
		}, new PropertySetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public void set(HTMLIFrameElement inst, ScriptValue value)
			{
				// Resolves to the private setName helper, which writes the element's name; nothing
				// here changes the binding's type name.
				setName(inst, value);
			}
		});
		registry.defineProperty("scrolling", 3, new PropertyGetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLIFrameElement inst)
			{
				return getScrolling(inst);
			}
		}, new PropertySetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public void set(HTMLIFrameElement inst, ScriptValue value)
			{
				setScrolling(inst, value);
			}
		});
		registry.defineProperty("src", 3, new PropertyGetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLIFrameElement inst)
			{
				return getSrc(inst);
			}
		}, new PropertySetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public void set(HTMLIFrameElement inst, ScriptValue value)
			{
				setSrc(inst, value);
			}
		});
		registry.defineProperty("width", 3, new PropertyGetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLIFrameElement inst)
			{
				return getWidth(inst);
			}
		}, new PropertySetter<HTMLIFrameElement, ScriptValue>()
		{
			@Override
			public void set(HTMLIFrameElement inst, ScriptValue value)
			{
				setWidth(inst, value);
			}
		});
	}

	private ScriptValue getAlign(HTMLIFrameElement inst)
	{
		// The cast to Object only widens the String; toScriptValue receives the same reference.
		return toScriptValue((Object) inst.getAlign());
	}

	private void setAlign(HTMLIFrameElement inst, ScriptValue value)
	{
		// value.getValue() yields the raw object held by the ScriptValue, which is then converted
		// toward String. If the result is some other type, the cast throws before setAlign runs
		// and align stays unchanged; every setter below follows the same rule.
		inst.setAlign((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getFrameBorder(HTMLIFrameElement inst)
	{
		return toScriptValue((Object) inst.getFrameBorder());
	}

	private void setFrameBorder(HTMLIFrameElement inst, ScriptValue value)
	{
		inst.setFrameBorder((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getHeight(HTMLIFrameElement inst)
	{
		return toScriptValue((Object) inst.getHeight());
	}

	private void setHeight(HTMLIFrameElement inst, ScriptValue value)
	{
		inst.setHeight((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getLongDesc(HTMLIFrameElement inst)
	{
		return toScriptValue((Object) inst.getLongDesc());
	}

	private void setLongDesc(HTMLIFrameElement inst, ScriptValue value)
	{
		inst.setLongDesc((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getMarginHeight(HTMLIFrameElement inst)
	{
		return toScriptValue((Object) inst.getMarginHeight());
	}

	private void setMarginHeight(HTMLIFrameElement inst, ScriptValue value)
	{
		inst.setMarginHeight((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getMarginWidth(HTMLIFrameElement inst)
	{
		return toScriptValue((Object) inst.getMarginWidth());
	}

	private void setMarginWidth(HTMLIFrameElement inst, ScriptValue value)
	{
		inst.setMarginWidth((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getName(HTMLIFrameElement inst)
	{
		// Returns the element's own name, unlike the public getName() above, which names the
		// binding type.
		return toScriptValue((Object) inst.getName());
	}

	private void setName(HTMLIFrameElement inst, ScriptValue value)
	{
		inst.setName((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getScrolling(HTMLIFrameElement inst)
	{
		return toScriptValue((Object) inst.getScrolling());
	}

	private void setScrolling(HTMLIFrameElement inst, ScriptValue value)
	{
		inst.setScrolling((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getSrc(HTMLIFrameElement inst)
	{
		return toScriptValue((Object) inst.getSrc());
	}

	private void setSrc(HTMLIFrameElement inst, ScriptValue value)
	{
		// src is written exactly as converted; this binding does no resolution or checking of the
		// string.
		inst.setSrc((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getWidth(HTMLIFrameElement inst)
	{
		return toScriptValue((Object) inst.getWidth());
	}

	private void setWidth(HTMLIFrameElement inst, ScriptValue value)
	{
		// Last of the ten setters. Adding a property takes a new defineProperty call plus a helper
		// pair like this one.
		inst.setWidth((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

}
