/*
 * Exposes an Entity DOM node to scripts under the type name "Entity", with "Node" as its parent
 * type. registerProperties wires eight getter-only properties to private helper methods. Each
 * helper reads one value from the Entity and converts it with toScriptValue. A script read
 * therefore runs from the registry to the anonymous getter, then to the helper, then to the Entity
 * accessor, and comes back as a converted ScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.Entity;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class EntityBinding extends DomTypeBinding<Entity> {
	public EntityBinding(HtmlContext context) {
		super(context);
	}

	@Override
	public String getTypeName() {
		return "Entity";
	}

	@Override
	public String getParentTypeName() {
		return "Node";
	}

	@Override
	protected void registerProperties(PropertyRegistry registry) {
		// Every definition in this method passes null as its setter, so no write path is
		// registered for any of these eight properties. Each one passes 1 as its second argument.
		registry.defineProperty("publicId", 1, new PropertyGetter<Entity, ScriptValue>() {
			@Override
			public ScriptValue get(Entity target) {
				return getPublicId(target);
			}
		}, null);
		registry.defineProperty("systemId", 1, new PropertyGetter<Entity, ScriptValue>() {
			@Override
			public ScriptValue get(Entity target) {
				return getSystemId(target);
			}
		}, null);
		registry.defineProperty("notationName", 1, new PropertyGetter<Entity, ScriptValue>() {
			@Override
			public ScriptValue get(Entity target) {
				return getNotationName(target);
			}
		}, null);
		registry.defineProperty("inputEncoding", 1, new PropertyGetter<Entity, ScriptValue>() {
			@Override
			public ScriptValue get(Entity target) {
				return getInputEncoding(target);
			}
		}, null);
		registry.defineProperty("xmlEncoding", 1, new PropertyGetter<Entity, ScriptValue>() {
			@Override
			public ScriptValue get(Entity target) {
				return getXmlEncoding(target);
			}
		}, null);
		registry.defineProperty("xmlVersion", 1, new PropertyGetter<Entity, ScriptValue>() {
			@Override
			public ScriptValue get(Entity target) {
				return getXmlVersion(target);
			}
		}, null);
		registry.defineProperty("nodeName", 1, new PropertyGetter<Entity, ScriptValue>() {
			@Override
			public ScriptValue get(Entity target) {
				return getNodeName(target);
			}
		}, null);
		registry.defineProperty("nodeType", 1, new PropertyGetter<Entity, ScriptValue>() {
			@Override
			public ScriptValue get(Entity target) {
				return getNodeType(target);
			}
		}, null);
	}

	/**
	 * The (Object) cast forces the Object overload of toScriptValue, whatever the declared return
	 * type of the Entity accessor. The other reference-typed helpers below use the same pattern.
	 */
	private ScriptValue getPublicId(Entity target) {
		return toScriptValue((Object) target.getPublicId());
	}

	private ScriptValue getSystemId(Entity target) {
		return toScriptValue((Object) target.getSystemId());
	}

	private ScriptValue getNotationName(Entity target) {
		return toScriptValue((Object) target.getNotationName());
	}

	private ScriptValue getInputEncoding(Entity target) {
		return toScriptValue((Object) target.getInputEncoding());
	}

	private ScriptValue getXmlEncoding(Entity target) {
		return toScriptValue((Object) target.getXmlEncoding());
	}

	private ScriptValue getXmlVersion(Entity target) {
		return toScriptValue((Object) target.getXmlVersion());
	}

	private ScriptValue getNodeName(Entity target) {
		return toScriptValue((Object) target.getNodeName());
	}

	/**
	 * nodeType is the only primitive here: the int is boxed with Integer.valueOf and then passed
	 * through TypeHelper.box before conversion, instead of using the (Object) cast the other
	 * helpers use.
	 */
	private ScriptValue getNodeType(Entity target) {
		return toScriptValue(TypeHelper.box(Integer.valueOf(target.getNodeType())));
	}

}
