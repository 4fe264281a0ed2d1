/*
 * Makes an EntityReference DOM node available to scripts as a type named EntityReference, with
 * Node as its parent type. defineProperties registers two read-only getters, nodeName and
 * nodeType. Each getter is an anonymous PropertyGetter that forwards to a private helper, and the
 * helper turns the node's Java value into a ScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.EntityReference;
import com.aspose.python.pdf.internal.interop.Conversions;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
* EntityReference Binding.
*
*/
public class EntityReferenceBinding
	extends ElementBinding2<EntityReference>
{
	public EntityReferenceBinding(HtmlContext context)
	{
		super(context);
	}
	@Override
	public String getName()
	{
		return "EntityReference";
	}
	@Override
	public String getParentName()
	{
		return "Node";
	}
	@Override
	protected void defineProperties(PropertyRegistry registry)
	{
		registry.add("nodeName", 1, new PropertyGetter<EntityReference,ScriptValue>(){
			@Override
			public ScriptValue get(EntityReference element){
				return getNodeName(element);
			}
		}
		, null);
		registry.add("nodeType", 1, new PropertyGetter<EntityReference,ScriptValue>(){
			@Override
			public ScriptValue get(EntityReference element){
				return getNodeType(element);
			}
		}
		, null);
	}

    private ScriptValue getNodeName(EntityReference element)
    {
        // The name string is handed to wrap typed as Object.
        return wrap((Object) element.getNodeName());
    }

    private ScriptValue getNodeType(EntityReference element)
    {
        // The int node type is boxed to Integer and then passed through Conversions.box, so it
        // reaches wrap as an object rather than a primitive.
        return wrap(Conversions.box(Integer.valueOf(element.getNodeType())));
    }
	
}
