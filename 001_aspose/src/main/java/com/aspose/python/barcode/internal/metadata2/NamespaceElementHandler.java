package com.aspose.python.barcode.internal.metadata2;

import com.aspose.python.barcode.internal.model2.Profile;

import java.util.LinkedHashSet;

import org.w3c.dom.Element;

// Wrapper around the callback handler for elements in the list of
// namespaces, so that we can anonymously pass around the complete
// list of types that have been collected from the XML.
class NamespaceElementHandler implements MetadataParser.ElementHandler
{
	/**
	 * Parsed types are appended to the caller's set, so the caller sees types from all namespaces
	 * in document order.
	 */
	MetadataParser.ElementHandler owner;
	LinkedHashSet types;

	NamespaceElementHandler(MetadataParser.ElementHandler owner, LinkedHashSet types)
	{
		this.owner = owner;
		this.types = types;
	}

	@Override
	public void handle(Element node)
	{
		// Only Namespace children are accepted; any other element throws CatalogLoadException.
		switch (MetadataParser.indexOfName(node.getNodeName(), new String[] { "Namespace" }))
		{
			case 0: // "Namespace"

				parseNamespace(node);

				break;

			default:

				MetadataParser.unexpectedNode(node);

				break;
		}
	}

	/**
	 * Parse namespace node. A namespace is a <strong>Namespace</strong> element
	 * enclosed within the <strong>Namespaces</strong> element in the assembly module
	 * declaration.
	 */
	private void parseNamespace(Element namespaceNode)
	{
		MetadataParser.expectNodeName(namespaceNode, "Namespace");

		// Gather the name of the namespace for later filling in the
		// .caption attribute of all the types in the namespace.
		final String name = MetadataParser.getRequiredAttribute(namespaceNode, "Name");

		// Every type in this namespace is tagged with the namespace name through its caption.
		MetadataParser.forEachChildElement(namespaceNode.getChildNodes(), new MetadataParser.ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				Profile type = null;

				switch (MetadataParser.indexOfName(node.getNodeName(), new String[] { "Class", "Structure", "Interface",
						"Enumeration", "Delegate" }))
				{
					case 0: // "Class"

						type = MetadataParser.parseClass(node);

						break;

					case 1: // "Structure"

						type = MetadataParser.parseStructure(node);

						break;

					case 2: // "Interface"

						type = MetadataParser.parseInterface(node);

						break;

					case 3: // "Enumeration"

						type = MetadataParser.parseEnumeration(node);

						break;

					case 4: // "Delegate"

						type = MetadataParser.parseDelegate(node);

						break;

					default:

						MetadataParser.unexpectedNode(node);

						break;
				}

				// The caption is assigned before insertion, so the set only ever holds fully
				// tagged types.
				if (type != null)
				{
					type.caption = name;
					types.add(type);
				}
			}
		});
	}
}
