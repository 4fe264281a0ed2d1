/*
 * Exposes an IXPathNSResolver to scripts as "XPathNSResolver", with one method that forwards a
 * string argument to the resolver and converts the answer with toScriptValue. The class does not
 * override getParentTypeName, so DomTypeBinding's version applies.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.xpath.IXPathNSResolver;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class XPathNSResolverBinding extends DomTypeBinding<IXPathNSResolver> {
	public XPathNSResolverBinding(HtmlContext context) {
		super(context);
	}

	@Override
	public String getTypeName() {
		return "XPathNSResolver";
	}

	@Override
	protected void registerProperties(PropertyRegistry registry) {
		registry.defineMethod("lookupNamespaceURI", new BinaryCallback<IXPathNSResolver, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(IXPathNSResolver target, ScriptValue[] arguments) {
				return lookupNamespaceURI(target, arguments);
			}
		});
	}

	/**
	 * Requires at least one argument, whose value must be a String or null for the cast to
	 * succeed. Any further arguments are ignored.
	 */
	private ScriptValue lookupNamespaceURI(IXPathNSResolver target, ScriptValue[] arguments) {
		return toScriptValue((Object) target.lookupNamespaceURI((String) arguments[0].getValue()));
	}

}
