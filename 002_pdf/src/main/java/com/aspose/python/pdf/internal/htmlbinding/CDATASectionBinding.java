/*
 * Exposes CDATASection nodes to scripts as "CDATASection", with "Text" declared as the parent
 * binding name, and registers read-only nodeName and nodeType properties. Each getter reads the
 * value from the node and converts it with toScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.CDATASection;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class CDATASectionBinding extends ElementBinding2<CDATASection>
{

	public CDATASectionBinding(HtmlContext context)
	{
		super(context);
	}
	
	@Override
	public String getName()
	{
		return "CDATASection";
	}

	@Override
	public String getParentName()
    {
        return "Text";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry)
    {
        // Both properties are registered with a null setter, so scripts can read them but cannot
        // assign them through this binding.
        registry.defineProperty("nodeName", 1, new PropertyGetter<CDATASection, ScriptValue>()
        {
            @Override
            public ScriptValue get(CDATASection obj)
            {
                return getNodeName(obj);
            }
        }, null);
        registry.defineProperty("nodeType", 1, new PropertyGetter<CDATASection, ScriptValue>()
        {
            @Override
            public ScriptValue get(CDATASection obj)
            {
                return getNodeType(obj);
            }
        }, null);
    }
    
	private ScriptValue getNodeName(CDATASection obj)
	{
		return toScriptValue((Object) obj.getNodeName());
	}

	private ScriptValue getNodeType(CDATASection obj)
	{
		// The int node type is boxed as an Integer before conversion.
		return toScriptValue(TypeHelper.boxValue(Integer.valueOf(obj.getNodeType())));
	}
}
