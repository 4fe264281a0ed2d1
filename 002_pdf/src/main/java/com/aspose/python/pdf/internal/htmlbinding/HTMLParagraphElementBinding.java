/*
 * Binds a paragraph element to script as HTMLParagraphElement under the HTMLElement parent name,
 * with a single read-write property, align. The getter returns the element's align string through
 * toScriptValue. The setter converts the incoming script value to String with ValueConverter
 * before storing it.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLParagraphElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class HTMLParagraphElementBinding
	extends
	ElementBinding2<HTMLParagraphElement>
{
	public HTMLParagraphElementBinding(HtmlContext context)
	{
		super(context);
	}

	@Override
	public String getTypeName()
	{
		return "HTMLParagraphElement";
	}

	@Override
	public String getParentName()
	{
		return "HTMLElement";
	}

	@Override
	protected void registerProperties(PropertyRegistry registrar)
	{
		// align is registered with both a getter and a setter, each forwarding to the private
		// helper of the same name.
		registrar.registerProperty("align", 3, new PropertyGetter<HTMLParagraphElement, ScriptValue>()
		{
			@Override
			public ScriptValue get(HTMLParagraphElement target)
			{
				return getAlign(target);
			}
		}, new PropertySetter<HTMLParagraphElement, ScriptValue>()
		{
			@Override
			public void set(HTMLParagraphElement target, ScriptValue value)
			{
				setAlign(target, value);
			}
		});
	}

	private ScriptValue getAlign(HTMLParagraphElement target)
	{
		return toScriptValue((Object) target.getAlign());
	}

	private void setAlign(HTMLParagraphElement target, ScriptValue value)
	{
		// The converted value is cast to String and stored unchanged on the element.
		target.setAlign((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
	}
}
