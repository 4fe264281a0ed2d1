/*
 * Exposes HTMLHeadElement to scripts through a single read-write property, profile. Reads pass the
 * element's string to the inherited toScriptValue, and writes convert the script value to String
 * before calling setProfile. getName and getParentName report the type as HTMLHeadElement with
 * HTMLElement as its parent, and the property exists only once defineMembers has registered it.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLHeadElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

// Script binding that exposes the properties of HTMLHeadElement.
public class HeadElementBinding extends ElementBinding2<HTMLHeadElement>
{
	public HeadElementBinding(HtmlContext context)
	{
		// Hands the context to ElementBinding2; this binding keeps no fields of its own.
		super(context);
	}

	@Override
	public String getName()
	{
		return "HTMLHeadElement";
	}

	@Override
	public String getParentName()
	{
		return "HTMLElement";
	}

	@Override
	protected void defineMembers(PropertyRegistry registry)
	{
		// Both callbacks receive the target element as inst and forward to the private helpers
		// below.
		registry.defineProperty("profile", 3, new PropertyGetter<HTMLHeadElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLHeadElement inst)
			{
				return getProfile(inst);
			}
		}, new PropertySetter<HTMLHeadElement, ScriptValue>()
		{
			@Override
			public void set(HTMLHeadElement inst, ScriptValue value)
			{
				setProfile(inst, value);
			}
		});
	}

	private ScriptValue getProfile(HTMLHeadElement inst)
	{
		return toScriptValue((Object) inst.getProfile());
	}

	private void setProfile(HTMLHeadElement inst, ScriptValue value)
	{
		// If the converted object is not a String, the cast throws before setProfile runs, so
		// profile keeps its old value.
		inst.setProfile((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

}
