/*
 * Binds a menu element to script as HTMLMenuElement under the HTMLElement parent name, with one
 * property, compact, that scripts read and write as a boolean. The getter boxes the element's flag
 * before handing it to toScriptValue, and the setter converts the script value back to a primitive
 * boolean.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLMenuElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class HTMLMenuElementBinding
	extends
	ElementBinding2<HTMLMenuElement>
{
	public HTMLMenuElementBinding(HtmlContext context)
	{
		super(context);
	}

	@Override
	public String getTypeName()
	{
		return "HTMLMenuElement";
	}

	@Override
	public String getParentName()
	{
		return "HTMLElement";
	}

	@Override
	protected void registerProperties(PropertyRegistry registrar)
	{
		// Both a getter and a setter are registered, so scripts can assign compact as well as read
		// it.
		registrar.registerProperty("compact", 3, new PropertyGetter<HTMLMenuElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLMenuElement target)
			{
				return getCompact(target);
			}
		}, new PropertySetter<HTMLMenuElement, ScriptValue>()
		{
			@Override
			public void set(HTMLMenuElement target, ScriptValue value)
			{
				setCompact(target, value);
			}
		});
	}

	private ScriptValue getCompact(HTMLMenuElement target)
	{
		return toScriptValue(TypeHelper.box(Boolean.valueOf(target.getCompact())));
	}

	private void setCompact(HTMLMenuElement target, ScriptValue value)
	{
		// The script's value goes through ValueConverter to boolean and is unboxed as a Boolean,
		// and booleanValue then yields the primitive that the element's setter takes.
		target.setCompact(TypeHelper.<Boolean> unbox(ValueConverter.convert(value.getValue(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue());
	}
}
