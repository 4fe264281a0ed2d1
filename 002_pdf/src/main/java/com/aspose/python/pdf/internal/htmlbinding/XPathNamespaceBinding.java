/*
 * Binds IXPathNamespace to scripts as "XPathNamespace", registering one numeric constant and the
 * getter-only ownerElement property. The owner element is cast to DOMObject and wrapped with
 * ObjectWrapper in this binding's HtmlContext, so scripts receive a wrapped DOM object instead of
 * a plainly converted value.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.xpath.IXPathNamespace;
import com.aspose.python.pdf.internal.wrapper.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class XPathNamespaceBinding extends DomTypeBinding<IXPathNamespace> {
	public XPathNamespaceBinding(HtmlContext context) {
		super(context);
	}

	@Override
	public String getTypeName() {
		return "XPathNamespace";
	}

	@Override
	protected void registerProperties(PropertyRegistry registry) {
		// The constant is built once at registration by toNumberValue from a double; no target is
		// involved.
		registry.defineConstant("XPATH_NAMESPACE_NODE", toNumberValue(13D));
		registry.defineProperty("ownerElement", 1, new PropertyGetter<IXPathNamespace, ScriptValue>() {
			@Override
			public ScriptValue get(IXPathNamespace target) {
				return getOwnerElement(target);
			}
		}, null);
	}

	private ScriptValue getOwnerElement(IXPathNamespace target) {
		// When result is null, the getter returns a Java null instead of a wrapped ScriptValue.
		DOMObject result = TypeHelper.cast(target.getOwnerElement(), DOMObject.class);
		return result != null ? ObjectWrapper.wrap(result, getHtmlContext()).getScriptValue() : null;
	}

}
