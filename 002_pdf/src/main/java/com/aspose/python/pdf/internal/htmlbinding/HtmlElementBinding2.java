/*
 * Exposes HTMLHtmlElement to scripts through one read-write string property, version.
 * defineMembers registers it with a getter and a setter that forward to the private helpers. The
 * binding reports the type name HTMLHtmlElement and names HTMLElement as its parent.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLHtmlElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

// Script binding that exposes the properties of HTMLHtmlElement.
public class HtmlElementBinding2 extends ElementBinding2<HTMLHtmlElement>
{
	public HtmlElementBinding2(HtmlContext context)
	{
		super(context);
	}

	@Override
	public String getName()
	{
		return "HTMLHtmlElement";
	}

	@Override
	public String getParentName()
	{
		return "HTMLElement";
	}

	@Override
	protected void defineMembers(PropertyRegistry registry)
	{
		// The anonymous getter and setter hold no state; each call works only on the inst it is
		// given.
		registry.defineProperty("version", 3, new PropertyGetter<HTMLHtmlElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLHtmlElement inst)
			{
				return getVersion(inst);
			}
		}, new PropertySetter<HTMLHtmlElement, ScriptValue>()
		{
			@Override
			public void set(HTMLHtmlElement inst, ScriptValue value)
			{
				setVersion(inst, value);
			}
		});
	}

	private ScriptValue getVersion(HTMLHtmlElement inst)
	{
		return toScriptValue((Object) inst.getVersion());
	}

	private void setVersion(HTMLHtmlElement inst, ScriptValue value)
	{
		// The cast to String throws on a converted object of another type, which stops setVersion
		// from being called and leaves version unchanged.
		inst.setVersion((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}

}
