/*
 * Exposes the width of a pre element to script as a read-write integer property.
 * registerProperties hooks an anonymous getter and setter into the registry, and each one forwards
 * to a private method below that converts between the element's int and a ScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLPreElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class PreElementBinding extends ElementBinding2<HTMLPreElement> {
	public PreElementBinding(HtmlContext context) {
		super(context);
	}
	@Override
	public String getTagName() {
		return "HTMLPreElement";
	}

	@Override
	public String getParentName() {
		return "HTMLElement";
	}
	@Override
	protected void registerProperties(PropertyRegistry registry) {
		// The anonymous delegates call back through PreElementBinding.this because getWidth and
		// setWidth are private members of the enclosing binding.
		registry.register("width", 3,
				new PropertyGetter<HTMLPreElement, ScriptValue>() {
					@Override
					public ScriptValue get(HTMLPreElement c) {
						return PreElementBinding.this.getWidth(c);
					}
				},
				new PropertySetter<HTMLPreElement, ScriptValue>() {
					@Override
					public void set(HTMLPreElement c, ScriptValue v) {
						PreElementBinding.this.setWidth(c, v);
					}
				});
	}

	// width
	private ScriptValue getWidth(HTMLPreElement element) {
		return wrap(TypeHelper.box(Integer.valueOf(element.getWidth())));
	}
	private void setWidth(HTMLPreElement element, ScriptValue value) {
		// The script value is converted to int before setWidth is called, so if the conversion
		// throws, the element keeps its old width.
		element.setWidth(TypeHelper.cast(ValueConverter.convert(value.getValue(),
				TypeHelper.typeOf(int.class)), int.class).intValue());
	}
}
