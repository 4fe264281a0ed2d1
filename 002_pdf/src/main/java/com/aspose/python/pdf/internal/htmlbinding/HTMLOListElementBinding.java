/*
 * Binds an ordered list element to script as HTMLOListElement under the HTMLElement parent name.
 * It registers three read-write properties of different kinds: compact as a boolean, start as an
 * int and type as a string. Getters box primitive values before calling toScriptValue. Setters
 * pass the script value through ValueConverter to the matching Java type and unbox primitives
 * before calling the element.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLOListElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class HTMLOListElementBinding
	extends
	ElementBinding2<HTMLOListElement>
{
	public HTMLOListElementBinding(HtmlContext context)
	{
		super(context);
	}

	@Override
	public String getTypeName()
	{
		return "HTMLOListElement";
	}

	@Override
	public String getParentName()
	{
		return "HTMLElement";
	}

	@Override
	protected void registerProperties(PropertyRegistry registrar)
	{
		// All three properties get both a getter and a setter, each forwarding to a private helper
		// below.
		registrar.registerProperty("compact", 3, new PropertyGetter<HTMLOListElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLOListElement target)
			{
				return getCompact(target);
			}
		}, new PropertySetter<HTMLOListElement, ScriptValue>()
		{
			@Override
			public void set(HTMLOListElement target, ScriptValue value)
			{
				setCompact(target, value);
			}
		});
		registrar.registerProperty("start", 3, new PropertyGetter<HTMLOListElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLOListElement target)
			{
				return getStart(target);
			}
		}, new PropertySetter<HTMLOListElement, ScriptValue>()
		{
			@Override
			public void set(HTMLOListElement target, ScriptValue value)
			{
				setStart(target, value);
			}
		});
		registrar.registerProperty("type", 3, new PropertyGetter<HTMLOListElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLOListElement target)
			{
				return getType(target);
			}
		}, new PropertySetter<HTMLOListElement, ScriptValue>()
		{
			@Override
			public void set(HTMLOListElement target, ScriptValue value)
			{
				setType(target, value);
			}
		});
	}

	private ScriptValue getCompact(HTMLOListElement target)
	{
		return toScriptValue(TypeHelper.box(Boolean.valueOf(target.getCompact())));
	}

	private void setCompact(HTMLOListElement target, ScriptValue value)
	{
		target.setCompact(TypeHelper.<Boolean> unbox(ValueConverter.convert(value.getValue(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue());
	}

	private ScriptValue getStart(HTMLOListElement target)
	{
		// start comes back as an int and is boxed via Integer.valueOf and TypeHelper.box, so it
		// can be handed to toScriptValue as an object.
		return toScriptValue(TypeHelper.box(Integer.valueOf(target.getStart())));
	}

	private void setStart(HTMLOListElement target, ScriptValue value)
	{
		// The script value is converted to int, unboxed through TypeHelper as an Integer, and
		// intValue then gives the primitive that setStart takes.
		target.setStart(TypeHelper.<Integer> unbox(ValueConverter.convert(value.getValue(), TypeHelper.typeOf(int.class)), int.class).intValue());
	}

	private ScriptValue getType(HTMLOListElement target)
	{
		return toScriptValue((Object) target.getType());
	}

	private void setType(HTMLOListElement target, ScriptValue value)
	{
		// type stays a string: it is converted to String and stored as it is.
		target.setType((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}
}
