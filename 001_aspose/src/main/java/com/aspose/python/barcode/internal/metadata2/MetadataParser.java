/*
 * Builds an in-memory model from the DOM tree of a metadata XML file by recursive descent:
 * assemblies, then modules, then namespaces (through NamespaceElementHandler), then types, members
 * and parameters. Each parse method checks its element's name, creates a model object, fills
 * fields from XML attributes, and walks the child elements with forEachChildElement and an
 * anonymous ElementHandler that dispatches on indexOfName. Any child name not listed for a parent
 * throws CatalogLoadException and aborts the whole parse. Children set back-links on the way down
 * (module to assembly, type to module, member to type, parameter to its method or constructor).
 * Results are gathered in LinkedHashSets so document order is kept, then copied into arrays; if a
 * child such as Attributes appears twice, the later one overwrites the field.
 */
package com.aspose.python.barcode.internal.metadata2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.Version;
import com.aspose.python.barcode.internal.catalog.CatalogLoadException;
import com.aspose.python.barcode.internal.model2.Annotation2;
import com.aspose.python.barcode.internal.model2.Branch;
import com.aspose.python.barcode.internal.model2.Container2;
import com.aspose.python.barcode.internal.model2.Document2;
import com.aspose.python.barcode.internal.model2.Element2;
import com.aspose.python.barcode.internal.model2.Group;
import com.aspose.python.barcode.internal.model2.Info;
import com.aspose.python.barcode.internal.model2.Item;
import com.aspose.python.barcode.internal.model2.Label;
import com.aspose.python.barcode.internal.model2.Leaf;
import com.aspose.python.barcode.internal.model2.Profile;
import com.aspose.python.barcode.internal.model2.Section;
import com.aspose.python.barcode.internal.model2.Segment;

import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parsers for the nodes of the metadata XML files, from the assemblies down
 * to the members and their parameters. Called from MetadataLoader objects.
 */
final class MetadataParser
{
	/** Callback interface for iterating over child elements. */
	interface ElementHandler
	{
		/**
		 * Called once per element child, in document order; a handler that meets a name it does
		 * not accept throws, so one bad node stops the entire load.
		 */
		void handle(Element node);
	}

	/**
	 * Entry point for the document root, which must be named Assemblies; every element child is
	 * handed to parseAssembly, whose own name check rejects anything that is not an Assembly.
	 */
	static Set<Document2> parseAssemblies(Element assembliesNode)
	{
		expectNodeName(assembliesNode, "Assemblies");

		final LinkedHashSet<Document2> assemblies = new LinkedHashSet<Document2>();
		forEachChildElement(assembliesNode.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				Document2 assembly = parseAssembly(node);
				assemblies.add(assembly);
			}
		});

		return assemblies;
	}

	private static Document2 parseAssembly(Element assemblyNode)
	{
		expectNodeName(assemblyNode, "Assembly");

		final Document2 assembly = new Document2();

		// Child elements may appear in any order; a child that is absent simply leaves the
		// matching field of the assembly unassigned here.
		forEachChildElement(assemblyNode.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				// The position of each name in this array is the case label below, so reordering
				// the array changes which branch runs.
				switch (indexOfName(node.getNodeName(), new String[] { "AssemblyName", "Attributes", "Modules" }))
				{
				case 0: // "AssemblyName"
				{
					Info assemblyInfo = parseAssemblyName(node);
					assembly.info = assemblyInfo;
					break;
				}

				case 1: // "Attributes"
				{
					Set<Label> labels = parseAttributes(node);
					assembly.labels = labels.toArray(new Label[labels.size()]);
					break;
				}

				case 2: // "Modules"
				{
					Set<Section> modules = parseModules(node);
					// Each module is linked back to its owning assembly before the set is copied
					// into the array.
					for (Section m : modules)
						m.document = assembly;
					assembly.sections = modules.toArray(new Section[modules.size()]);
					break;
				}

				default:

					unexpectedNode(node);

					break;
				}
			}

			// Name and PublicKeyToken become info.name and info.description, and the Version child
			// becomes info.kind; these are the three fields MetadataLoader compares when merging
			// duplicate assemblies.
			private Info parseAssemblyName(final Element assemblyNameNode)
			{
				expectNodeName(assemblyNameNode, "AssemblyName");

				final Info info = new Info();

				// Name:
				info.name = getRequiredAttribute(assemblyNameNode, "Name");

				// Public key token:
				info.description = getRequiredAttribute(assemblyNameNode, "PublicKeyToken");

				forEachChildElement(assemblyNameNode.getChildNodes(), new ElementHandler()
				{
					@Override
					public void handle(Element node)
					{
						switch (indexOfName(node.getNodeName(), new String[] { "Version" }))
						{
						case 0: // "Version"

							// Version from the <Version> node
							info.kind = parseVersion(node);

							break;

						default:

							unexpectedNode(node);

							break;
						}
					}

					private Version parseVersion(Element versionNode)
					{
						expectNodeName(versionNode, "Version");

						// The attributes on the version node directly map to the
						// constructor parameters in the Version class.
						int major = getIntAttribute(versionNode, "Major");
						// All four version parts are required; a missing one throws
						// CatalogLoadException and a non-numeric one throws NumberFormatException.
						int minor = getIntAttribute(versionNode, "Minor");
						int revision = getIntAttribute(versionNode, "Revision");
						int build = getIntAttribute(versionNode, "Build");

						// The constructor receives build third and revision fourth, so the
						// argument order here differs from the order the attributes are read in.
						return new Version(major, minor, build, revision);
					}
				});

				return info;
			}
		});

		return assembly;
	}

	/**
	 * Accepts only Module children; each parsed Section is added in document order.
	 */
	static Set<Section> parseModules(Element modulesNode)
	{
		expectNodeName(modulesNode, "Modules");

		final LinkedHashSet<Section> modules = new LinkedHashSet<Section>();
		forEachChildElement(modulesNode.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				switch (indexOfName(node.getNodeName(), new String[] { "Module" }))
				{
				case 0: // "Module"
				{
					Section module = parseModule(node);
					modules.add(module);
					break;
				}

				default:

					unexpectedNode(node);

					break;
				}
			}
		});
		return modules;
	}

	private static Section parseModule(Element moduleNode)
	{
		expectNodeName(moduleNode, "Module");

		final Section module = new Section();

		// Both attributes are required: Name fills the title and ScopeName fills the summary.
		module.title = getRequiredAttribute(moduleNode, "Name");
		module.summary = getRequiredAttribute(moduleNode, "ScopeName");

		forEachChildElement(moduleNode.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				switch (indexOfName(node.getNodeName(), new String[] { "Namespaces" }))
				{
				case 0: // "Namespaces"

					Set<Profile> namespaces = parseNamespaces(node);
					// Every type collected from all namespaces of this module is linked back to
					// the module.
					for (Profile n : namespaces)
						n.section = module;
					module.profiles = namespaces.toArray(new Profile[namespaces.size()]);

					break;

				default:

					unexpectedNode(node);

					break;
				}
			}

			private Set<Profile> parseNamespaces(Element namespacesNode)
			{
				expectNodeName(namespacesNode, "Namespaces");

				final LinkedHashSet<Profile> types = new LinkedHashSet<Profile>();

				// The separate handler receives the shared set and adds each parsed type to it
				// after setting the type's caption to its namespace name; this anonymous handler
				// is passed as the owner.
				forEachChildElement(namespacesNode.getChildNodes(), new NamespaceElementHandler(this, types));

				return types;
			}
		});

		return module;
	}

	/**
	 * Process type (class, interface, enumeration, delegate) node. Shared functionality
	 * for each type of node. Parses the <strong>"Name"</strong> and <strong>"Attributes"</strong>
	 * attributes, type parameters, interfaces, custom attribute declarations, and
	 * data members present in the type node.
	 */
	private static Profile parseType(Element typeNode)
	{
		// Callers check the element name before calling, so this method accepts any of the five
		// type kinds. The XML attribute Attributes is read as an integer for the modifiers, unlike
		// the Attributes child element, which holds labels.
		final Profile t = new Profile();

		// Parse the required name attribute:
		t.name = getRequiredAttribute(typeNode, "Name");

		// Set the modifiers from the required attribute:
		t.modifiers = getIntAttribute(typeNode, "Attributes");

		// If there is a JavaName attribute, get it and set the type name:
		if (typeNode.hasAttribute("JavaName"))
		{
			// JavaName is optional; when it is absent, javaName keeps its default value.
			t.javaName = typeNode.getAttribute("JavaName");
		}

		// Process sub-nodes of the type
		forEachChildElement(typeNode.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				// An Interfaces child is accepted so it does not fail the parse, but its contents
				// are not read.
				switch (indexOfName(node.getNodeName(), new String[] { "TypeParameters", "Interfaces", "Attributes",
						"Members" }))
				{
				case 0: // "TypeParameters"
				{
					Set<String> keywords = parseTypeParameters(node);
					t.keywords = keywords.toArray(new String[keywords.size()]);
					break;
				}

				case 1: // "Interfaces"

					// Interfaces are skipped.

					break;

				case 2: // "Attributes"
				{
					Set<Label> references = parseAttributes(node);
					t.references = references.toArray(new Label[references.size()]);
					break;
				}

				case 3: // "Members"
				{
					// Passing t lets every member record this profile as its declaring type.
					Set<Element2> elements = parseMembers(node, t);
					t.elements = elements.toArray(new Element2[elements.size()]);
					break;
				}

				default:

					unexpectedNode(node);

					break;
				}
			}
		});

		return t;
	}

	/**
	 * Each of the five kind-specific parsers runs the shared parseType and then sets one flag of
	 * its own; a Delegate node, for example, yields a Profile with humanReadable true.
	 */
	static Profile parseDelegate(Element delegateNode)
	{
		expectNodeName(delegateNode, "Delegate");

		Profile d = parseType(delegateNode);
		d.humanReadable = true;
		return d;
	}

	static Profile parseEnumeration(Element enumerationNode)
	{
		expectNodeName(enumerationNode, "Enumeration");

		Profile e = parseType(enumerationNode);
		e.checksumEnabled = true;
		return e;
	}

	static Profile parseInterface(Element interfaceNode)
	{
		expectNodeName(interfaceNode, "Interface");

		Profile i = parseType(interfaceNode);
		i.rotated = true;
		return i;
	}

	static Profile parseStructure(Element structureNode)
	{
		expectNodeName(structureNode, "Structure");

		Profile s = parseType(structureNode);
		s.scalable = true;
		return s;
	}

	static Profile parseClass(Element classNode)
	{
		expectNodeName(classNode, "Class");

		Profile c = parseType(classNode);
		c.printable = true;
		return c;
	}

	/**
	 * If there is a <strong>JavaName</strong> attribute present on
	 * the node, retrieve it and return its value.
	 */
	private static String getJavaName(Element node)
	{
		// Returns null rather than the empty string DOM would give for a missing attribute, so
		// callers can tell absent from empty.
		if (node.hasAttribute("JavaName"))
			return node.getAttribute("JavaName");
		return null;
	}

	private static Set<Element2> parseMembers(final Element membersNode, final Profile t)
	{
		expectNodeName(membersNode, "Members");

		final LinkedHashSet<Element2> members = new LinkedHashSet<Element2>();
		forEachChildElement(membersNode.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				Element2 m = null;
				// The case labels follow this array: Ctor 0, Field 1, Method 2, Property 3, Event
				// 4.
				switch (indexOfName(node.getNodeName(), new String[] { "Ctor", "Field", "Method", "Property", "Event" }))
				{
				case 0: // "Ctor"
					m = parseConstructor(node, t);
					break;

				case 1: // "Field"
					m = parseField(node, t);
					break;

				case 2: // "Method"
					m = parseMethod(node, t);
					break;

				case 3: // "Property"
					m = parseProperty(node, t);
					break;

				case 4: // "Event"
					m = parseEvent(node, t);
					break;

				default:

					unexpectedNode(node);

					break;
				}
				// The default branch throws, so only a parsed, non-null member reaches this add.
				members.add(m);
			}
		});
		return members;
	}

	private static Leaf parseConstructor(Element ctorNode, final Profile t)
	{
		expectNodeName(ctorNode, "Ctor");

		// The constructor requires Name and a numeric Attributes value; JavaName may be null.
		final Leaf c = new Leaf();

		// Name:
		c.name = getRequiredAttribute(ctorNode, "Name");
		// Modifiers:
		c.modifiers = getIntAttribute(ctorNode, "Attributes");
		// Java Name (possibly null):
		c.javaName = getJavaName(ctorNode);
		// Attached declaring type:
		c.declaringType = t;

		forEachChildElement(ctorNode.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				switch (indexOfName(node.getNodeName(), new String[] { "Attributes", "Parameters" }))
				{
				case 0: // "Attributes"

					Set<Label> attributes = parseAttributes(node);
					c.attributes = attributes.toArray(new Label[attributes.size()]);

					break;

				case 1: // "Parameters"

					// Passing the constructor as the parent links each parameter back to it and
					// numbers them by position.
					Set<Segment> parameters = parseParameters(node, c);
					c.parameters = parameters.toArray(new Segment[parameters.size()]);

					break;

				default:

					unexpectedNode(node);

					break;
				}
			}
		});

		return c;
	}

	/**
	 * Unlike the other member parsers, this one does not walk child elements, so any children of a
	 * Field node are neither checked nor read.
	 */
	private static Annotation2 parseField(Element fieldNode, Profile t)
	{
		expectNodeName(fieldNode, "Field");

		Annotation2 f = new Annotation2();

		// Type:
		f.note = getRequiredAttribute(fieldNode, "FieldType");
		// Name:
		f.name = getRequiredAttribute(fieldNode, "Name");
		// Modifiers:
		f.modifiers = getIntAttribute(fieldNode, "Attributes");
		// Java Name (possibly null):
		f.javaName = getJavaName(fieldNode);
		// Attached declaring type:
		f.declaringType = t;
		return f;
	}

	private static Item parseMethod(Element methodNode, final Profile t)
	{
		expectNodeName(methodNode, "Method");

		final Item m = new Item();

		// Name:
		m.name = getRequiredAttribute(methodNode, "Name");
		// Modifiers:
		m.modifiers = getIntAttribute(methodNode, "Attributes");
		// Java Name (possibly null):
		m.javaName = getJavaName(methodNode);
		// Return type:
		m.code = getRequiredAttribute(methodNode, "ReturnType");
		// Attached declaring type:
		m.declaringType = t;

		forEachChildElement(methodNode.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				switch (indexOfName(node.getNodeName(), new String[] { "Attributes", "TypeParameters", "Parameters" }))
				{
				case 0: // "Attributes"
				{
					Set<Label> attributes = parseAttributes(node);
					m.attributes = attributes.toArray(new Label[attributes.size()]);
					break;
				}

				case 1: // "TypeParameters"
				{
					Set<String> aliases = parseTypeParameters(node);
					m.aliases = aliases.toArray(new String[aliases.size()]);
					break;
				}

				case 2: // "Parameters"
				{
					// Parameters are linked to this method as their parent.
					Set<Segment> parameters = parseParameters(node, m);
					m.parameters = parameters.toArray(new Segment[parameters.size()]);
					break;
				}

				default:

					unexpectedNode(node);

					break;
				}
			}
		});

		return m;
	}

	private static Branch parseProperty(Element propertyNode, final Profile t)
	{
		expectNodeName(propertyNode, "Property");

		final Branch p = new Branch();

		// Name:
		p.name = getRequiredAttribute(propertyNode, "Name");
		// Modifiers:
		if (propertyNode.hasAttribute("Attributes"))
			p.modifiers = getIntAttribute(propertyNode, "Attributes");
		// Java Name (possibly null):
		p.javaName = getJavaName(propertyNode);
		// Attached declaring type:
		p.declaringType = t;

		// Attached methods (get/set/etc):
		final LinkedHashSet<Item> methods = new LinkedHashSet<Item>();

		forEachChildElement(propertyNode.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				Item method = null;
				switch (indexOfName(node.getNodeName(), new String[] { "Attributes", "Method" }))
				{
				case 0: // "Attributes"
				{
					Set<Label> tags = parseAttributes(node);
					p.attributes = tags.toArray(new Label[tags.size()]);
					break;
				}

				case 1: // "Method"

					// Accessor methods of a property record the same declaring type as the
					// property itself.
					method = parseMethod(node, t);

					break;

				default:

					unexpectedNode(node);

					break;
				}
				methods.add(method);
			}
		});

		p.items = methods.toArray(new Item[methods.size()]);

		return p;
	}

	private static Group parseEvent(Element eventNode, final Profile t)
	{
		expectNodeName(eventNode, "Event");

		final Group v = new Group();

		// Name:
		v.name = getRequiredAttribute(eventNode, "Name");
		// Modifiers:
		if (eventNode.hasAttribute("Attributes"))
			v.modifiers = getIntAttribute(eventNode, "Attributes");
		// Java Name (possibly null):
		v.javaName = getJavaName(eventNode);
		// Attached declaring type:
		v.declaringType = t;

		// Attached methods (add/remove/etc):
		final LinkedHashSet<Item> methods = new LinkedHashSet<Item>();

		forEachChildElement(eventNode.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				Item method = null;
				switch (indexOfName(node.getNodeName(), new String[] { "Attributes", "Method" }))
				{
				case 0: // "Attributes"
				{
					Set<Label> labels = parseAttributes(node);
					v.attributes = labels.toArray(new Label[labels.size()]);
					break;
				}

				case 1: // "Method"

					method = parseMethod(node, null);
					break;

				default:

					unexpectedNode(node);

					break;
				}
				methods.add(method);
			}
		});

		v.items = methods.toArray(new Item[methods.size()]);

		return v;
	}

	/**
	 * Each Attribute child becomes one Label that holds only its Name; the default branch throws,
	 * so null is never added here.
	 */
	static Set<Label> parseAttributes(Element attributesNode)
	{
		expectNodeName(attributesNode, "Attributes");

		final LinkedHashSet<Label> attributes = new LinkedHashSet<Label>();
		forEachChildElement(attributesNode.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				Label attribute = null;
				switch (indexOfName(node.getNodeName(), new String[] { "Attribute" }))
				{
				case 0: // "Attribute"

					// Each node represents one attribute, each of which can mostly
					// be parsed independently.
					attribute = parseAttribute(node);

					break;

				default:

					unexpectedNode(node);

					break;
				}
				attributes.add(attribute);
			}
		});
		return attributes;
	}

	private static Label parseAttribute(Element attributeNode)
	{
		expectNodeName(attributeNode, "Attribute");

		Label a = new Label();
		// Only the Name attribute is read; other XML attributes of the node are ignored.
		a.text = getRequiredAttribute(attributeNode, "Name");
		return a;
	}

	/**
	 * Names are collected as strings in a set, so repeated names collapse: two TypeParameter nodes
	 * named T yield a single entry T.
	 */
	private static Set<String> parseTypeParameters(Element typeParametersNode)
	{
		expectNodeName(typeParametersNode, "TypeParameters");

		final LinkedHashSet<String> aliases = new LinkedHashSet<String>();
		forEachChildElement(typeParametersNode.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				String alias = null;
				switch (indexOfName(node.getNodeName(), new String[] { "TypeParameter" }))
				{
				case 0: // "TypeParameter"

					alias = getRequiredAttribute(node, "Name");

					break;

				default:

					unexpectedNode(node);

					break;
				}
				aliases.add(alias);
			}
		});
		return aliases;
	}

	private static Set<Segment> parseParameters(Element parametersNode, final Container2 parent)
	{
		expectNodeName(parametersNode, "Parameters");

		final LinkedHashSet<Segment> parameters = new LinkedHashSet<Segment>();
		// The counter is held in a one-element array because the anonymous handler cannot assign a
		// captured local variable. With three Parameter children, start is set to 0, 1 and 2 in
		// document order.
		final int[] index = new int[] { 0 };

		forEachChildElement(parametersNode.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element node)
			{
				Segment parameter = null;
				switch (indexOfName(node.getNodeName(), new String[] { "Parameter" }))
				{
				case 0: // "Parameter"

					parameter = parseParameter(node);
					parameter.start = index[0];
					++index[0];
					parameter.parent = parent;

					break;

				default:

					unexpectedNode(node);

					break;
				}
				parameters.add(parameter);
			}
		});
		return parameters;
	}

	private static Segment parseParameter(Element parameterNode)
	{
		expectNodeName(parameterNode, "Parameter");

		Segment p = new Segment();

		// Name is stored in value and Type in name; the optional integer Attributes goes into end.
		p.value = getRequiredAttribute(parameterNode, "Name");
		p.name = getRequiredAttribute(parameterNode, "Type");

		if (parameterNode.hasAttribute("Attributes"))
			p.end = getIntAttribute(parameterNode, "Attributes");

		return p;
	}

	//=========================================================================
	// Common Helpers
	//=========================================================================

	/**
	 * Common functionality to process each child element of a parent element. Callers
	 * should handle the actual processing of the nodes.
	 */
	static void forEachChildElement(NodeList childNodes, ElementHandler processor)
	{
		// Text, comment and other non-element nodes are skipped; node type 1 is the DOM constant
		// for an element node.
		for (int i = 0; i < childNodes.getLength(); ++i)
		{
			Node n = childNodes.item(i);
			if (n.getNodeType() == 1) // Node.ELEMENT_NODE
				processor.handle((Element)n);
		}
	}

	/**
	 * Retrieve the zero-based index of the desired name within the array; or
	 * negative one to indicate that the matching item was not found.
	 */
	static int indexOfName(String name, String... candidates)
	{
		// A null candidate array or a name with no match gives -1, which lands in each caller's
		// default branch and throws.
		if (candidates == null)
			return -1;
		for (int i = 0, n = candidates.length; i < n; ++i)
		{
			if (name.equals(candidates[i]))
				return i;
		}
		return -1;
	}

	/**
	 * Returns normally only on an exact, case-sensitive match; otherwise unexpectedNode throws, so
	 * callers can rely on the node name once this returns.
	 */
	static void expectNodeName(Element actualNode, String expectedName)
	{
		if (expectedName.equals(actualNode.getNodeName()))
			return;
		unexpectedNode(actualNode);
	}

	/**
	 * This method always throws, so statements after a call to it in a default branch never run.
	 */
	static void unexpectedNode(Element actualNode)
	{
		throw new CatalogLoadException(StringHelper.format("Unexpected node: {0}", actualNode.getNodeName()));
	}

	@SuppressWarnings("unused")
	private static void unexpectedNodeExpected(Element actualNode, String expectedName)
	{
		throw new CatalogLoadException(StringHelper.format("Unexpected node - expected: {0}, but was: {1}", expectedName,
				actualNode.getNodeName()));
	}

	@SuppressWarnings("unused")
	private static void unexpectedNodeExpectedAny(Element actualNode, String... expectedNames)
	{
		throw new CatalogLoadException(StringHelper.format("Unexpected node - expected: {0}, but was: {1}", expectedNames,
				actualNode.getNodeName()));
	}

	static String getRequiredAttribute(Element node, String attributeName)
	{
		// hasAttribute is checked first because DOM getAttribute returns an empty string for a
		// missing attribute. An attribute that is present but empty passes.
		if (!node.hasAttribute(attributeName))
			throw new CatalogLoadException(StringHelper.format(
					"Expected attribute \"{0}\" not found for node \"{1}\"", attributeName, node.getNodeName()));
		return node.getAttribute(attributeName);
	}

	private static int getIntAttribute(Element node, String attributeName)
	{
		// For example, Attributes="7" gives 7. A missing attribute throws CatalogLoadException,
		// while non-numeric text throws NumberFormatException instead.
		return Integer.parseInt(getRequiredAttribute(node, attributeName));
	}
}
