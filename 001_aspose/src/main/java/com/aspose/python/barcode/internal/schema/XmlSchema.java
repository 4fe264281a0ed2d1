/*
 * Holds one XML Schema document: its schema-level attributes, its include, import and redefine
 * directives, its top-level components, and the lookup maps, caches and status flags that later
 * stages fill in. The static parse methods wrap a character or byte source in a ReaderAdapter and
 * hand it to a SchemaLoader. serialize then resolves includes with an IncludeLoader and, only if
 * that succeeds, compiles the schema and records the outcome in resolved2. checkReferences records
 * its own result in imported, and isPrepared becomes true once either step has succeeded. All
 * write overloads end in one method that builds a namespace map and passes the schema to a
 * SchemaSerializer.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.model2.Annotation2;

import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections.IList;
import com.aspose.python.barcode.internal.collections.ObjectCollection;
import com.aspose.python.barcode.internal.collections.ObjectSet;
import com.aspose.python.barcode.internal.async2.ValueAttribute;
import com.aspose.python.barcode.internal.errors.SchemaException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.payloadrecords.CharStream;
import com.aspose.python.barcode.internal.payloadrecords.TextStream;
import com.aspose.python.barcode.internal.settings.ScriptSupport;
import com.aspose.python.barcode.internal.state.AnyAttributes;
import com.aspose.python.barcode.internal.state.AttributeMapping;
import com.aspose.python.barcode.internal.state.BeanAttribute;
import com.aspose.python.barcode.internal.state.ChildElement;
import com.aspose.python.barcode.internal.state.NamespaceMap;
import com.aspose.python.barcode.internal.state.NotSerialized;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.AttrNode;
import com.aspose.python.barcode.internal.xmlwriter.NamespaceScope;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.ReaderAdapter;
import com.aspose.python.barcode.internal.xmlwriter.StringTable;
import com.aspose.python.barcode.internal.xmlwriter.XmlDocument;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlResolver;
import com.aspose.python.barcode.internal.xmlwriter.XmlStreamWriter;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

@BeanAttribute(elementName = "Schema", namespace = "http://www.w3.org/2001/XMLSchema")
public class XmlSchema extends SchemaNode {

	public static final String schemaNamespace = "http://www.w3.org/2001/XMLSchema";

	public static final String schemaInstanceNamespace = "http://www.w3.org/2001/XMLSchema-instance";

	private int attributeFormDefault;

	private int elementFormDefault;

	private int blockDefault;

	private int finalDefault;

	private String targetNamespace;

	private String version;

	private SchemaNodeList includes;

	private SchemaNodeList components;

	private String id;

	/**
	 * Holds the any-attributes exposed by getElements; attachFacets also writes here.
	 */
	private AttrNode[] elements;

	/**
	 * Set from the result of serialize; together with imported it drives isPrepared.
	 */
	private boolean resolved2;

	private boolean imported;

	private boolean checked;

	private boolean normalized;

	private int depth;

	/**
	 * Only complexTypes is left null by the constructor and is created on first use in
	 * getComplexTypes; the other maps are created in the constructor.
	 */
	private SchemaComponentMap complexTypes;

	private SchemaComponentMap simpleTypes;

	private SchemaComponentMap attributeGroupDecls;

	private SchemaComponentMap elementDecls;

	private SchemaComponentMap groupDefs;

	private SchemaComponentMap notationDefs;

	private SchemaComponentMap attributeDefs;

	/**
	 * Shared by every instance; getInstanceId draws successive ids from it.
	 */
	private static volatile int idCounter;

	/**
	 * The value -1 means no id has been assigned yet.
	 */
	private volatile int instanceId;

	private ObjectSet typeCache;

	private ObjectSet elementCache;

	private ParsedUri typeInfo;

	private boolean dirty;

	private ObjectCollection scope;

	private XmlDocument annotations;

	private ParseContext namespaceContext;

	public XmlSchema() {
		attributeFormDefault = 0;
		elementFormDefault = 0;
		blockDefault = 256;
		finalDefault = 256;
		includes = new SchemaNodeList();
		components = new SchemaNodeList();
		resolved2 = false;
		imported = false;
		checked = false;
		normalized = false;
		depth = 0;
		simpleTypes = new SchemaComponentMap();
		attributeGroupDecls = new SchemaComponentMap();
		elementDecls = new SchemaComponentMap();
		groupDefs = new SchemaComponentMap();
		notationDefs = new SchemaComponentMap();
		attributeDefs = new SchemaComponentMap();
		instanceId = -1;
		scope = new ObjectCollection();
	}

	public static XmlSchema parse(CharStream reader, ValidationEventHandler handler) {
		// Character and byte sources are wrapped in a ReaderAdapter and parsed by the XmlReader
		// overload.
		ReaderAdapter xrdr = new ReaderAdapter(reader);
		return parse((XmlReader) xrdr, handler);
	}

	public static XmlSchema parse(ByteStream istor, ValidationEventHandler handler) {
		ReaderAdapter xrdr = new ReaderAdapter(istor);
		return parse((XmlReader) xrdr, handler);
	}

	public static XmlSchema parse(XmlReader reader, ValidationEventHandler handler) {
		ParseContext ctx = reader.getContext();
		// The loader shares the reader's parse context and a new NameScope built from it.
		NameScope module = new NameScope(ctx);
		SchemaLoader loader = new SchemaLoader(3, ctx, module, handler);
		try {
			loader.load(reader, null);
		} catch (SchemaException e) {
			// With a handler, the load error is reported with a null sender and null is returned;
			// without one, the exception propagates to the caller.
			if (handler != null) {
				handler.handle(null, new ValidationEventArgs(e));
				return null;
			}
			throw e;
		}
		// On success the result is whatever schema the loader built; parse itself performs no
		// compilation.
		return loader.getSchema();
	}

	@Deprecated
	public final void generate(ValidationEventHandler handler) {
		SerializeOptions options = new SerializeOptions();
		options.setFlags(3);
		// Compiles the schema on its own: no schema collection or base URI, checking disabled, and
		// the schema's own lazily created namespace context.
		serialize(null, ScriptSupport.createDefaultResolver(), options, null, handler, getNamespaceContext(), false);
	}

	@Deprecated
	public final void generate(ValidationEventHandler handler, XmlResolver resolver) {
		SerializeOptions options = new SerializeOptions();
		options.setFlags(3);
		serialize(null, resolver, options, null, handler, getNamespaceContext(), false);
	}

	public final boolean serialize(SchemaCollection schemas, XmlResolver resolver, SerializeOptions options,
			String baseUri, ValidationEventHandler handler, ParseContext ctx, boolean check) {
		// Locked on this schema so that concurrent calls cannot interleave include resolution and
		// compilation on the same instance.
		synchronized (this) {
			IncludeLoader ldr = new IncludeLoader(ctx, null, handler);
			ldr.setResolver(resolver);
			// If include resolution fails, false is returned before compiling, and resolved2 keeps
			// its previous value.
			if (!ldr.resolveIncludes(this, baseUri, true, schemas))
				return false;
			SchemaCompiler compiler = new SchemaCompiler(ctx, handler);
			// The compiler's result becomes both the return value and the resolved2 flag that
			// isPrepared reads.
			this.resolved2 = compiler.compile(this, options, check);
			setResolved2(this.resolved2);
			return this.resolved2;
		}
	}

	public final void checkReferences(ParseContext ctx, ValidationEventHandler handler, EnabledFlag compile) {
		ReferenceChecker checker = new ReferenceChecker(ctx, handler, null, compile);
		checker.checkAgainst(this, true);
		// The checker's validity is stored in imported, so a successful check alone makes
		// isPrepared true.
		imported = checker.isValid();
	}

	@ValueAttribute(defaultValue = 0, enumType = XmlSchemaForm.class)
	@AttributeMapping(name = "attributeFormDefault")
	public final int getAttributeFormDefault() {
		return attributeFormDefault;
	}

	@ValueAttribute(defaultValue = 0, enumType = XmlSchemaForm.class)
	@AttributeMapping(name = "attributeFormDefault")
	public final void setAttributeFormDefault(int value) {
		attributeFormDefault = value;
	}

	@ValueAttribute(defaultValue = 256, enumType = XmlSchemaDerivationMethod.class)
	@AttributeMapping(name = "blockDefault")
	public final int getBlockDefault() {
		return blockDefault;
	}

	@ValueAttribute(defaultValue = 256, enumType = XmlSchemaDerivationMethod.class)
	@AttributeMapping(name = "blockDefault")
	public final void setBlockDefault(int value) {
		blockDefault = value;
	}

	@ValueAttribute(defaultValue = 256, enumType = XmlSchemaDerivationMethod.class)
	@AttributeMapping(name = "finalDefault")
	public final int getFinalDefault() {
		return finalDefault;
	}

	@ValueAttribute(defaultValue = 256, enumType = XmlSchemaDerivationMethod.class)
	@AttributeMapping(name = "finalDefault")
	public final void setFinalDefault(int value) {
		finalDefault = value;
	}

	@ValueAttribute(defaultValue = 0, enumType = XmlSchemaForm.class)
	@AttributeMapping(name = "elementFormDefault")
	public final int getElementFormDefault() {
		return elementFormDefault;
	}

	@ValueAttribute(defaultValue = 0, enumType = XmlSchemaForm.class)
	@AttributeMapping(name = "elementFormDefault")
	public final void setElementFormDefault(int value) {
		elementFormDefault = value;
	}

	@AttributeMapping(name = "targetNamespace", dataType = "anyURI")
	public final String getTargetNamespace() {
		return targetNamespace;
	}

	@AttributeMapping(name = "targetNamespace", dataType = "anyURI")
	public final void setTargetNamespace(String value) {
		targetNamespace = value;
	}

	@AttributeMapping(name = "version", dataType = "token")
	public final String getVersion() {
		return version;
	}

	@AttributeMapping(name = "version", dataType = "token")
	public final void setVersion(String value) {
		version = value;
	}

	@ChildElement.Choices(items = { @ChildElement(elementName = "include", type = SchemaInclude.class),
			@ChildElement(elementName = "import", type = SchemaImport.class),
			@ChildElement(elementName = "redefine", type = SchemaDocument.class) })
	public final SchemaNodeList getIncludes() {
		return includes;
	}

	@ChildElement.Choices(items = { @ChildElement(elementName = "annotation", type = Annotation2.class),
			@ChildElement(elementName = "attribute", type = SimpleTypeDef.class),
			@ChildElement(elementName = "attributeGroup", type = XmlSchemaAttributeGroup.class),
			@ChildElement(elementName = "complexType", type = ReferenceUtil.class),
			@ChildElement(elementName = "simpleType", type = FacetSet.class),
			@ChildElement(elementName = "element", type = ComplexTypeDef.class),
			@ChildElement(elementName = "group", type = SchemaElement.class),
			@ChildElement(elementName = "notation", type = SchemaNotation.class) })
	public final SchemaNodeList getComponents() {
		return components;
	}

	@NotSerialized
	public final boolean isPrepared() {
		// True after either a successful serialize or a successful checkReferences.
		return resolved2 || imported;
	}

	@NotSerialized
	public final boolean isImported() {
		return imported;
	}

	@NotSerialized
	public final void setImported(boolean value) {
		imported = value;
	}

	@NotSerialized
	public final boolean isChecked() {
		return checked;
	}

	@NotSerialized
	public final void setChecked(boolean value) {
		checked = value;
	}

	@NotSerialized
	public final boolean isNormalized() {
		return normalized;
	}

	@NotSerialized
	public final void setNormalized(boolean value) {
		normalized = value;
	}

	@NotSerialized
	public final SchemaComponentMap getComplexTypes() {
		// Created on first use, since the constructor leaves this map null.
		if (complexTypes == null) {
			complexTypes = new SchemaComponentMap();
		}
		return complexTypes;
	}

	@NotSerialized
	public final SchemaComponentMap getSimpleTypes() {
		if (simpleTypes == null) {
			simpleTypes = new SchemaComponentMap();
		}
		return simpleTypes;
	}

	@NotSerialized
	public final SchemaComponentMap getElementDecls() {
		if (elementDecls == null) {
			elementDecls = new SchemaComponentMap();
		}
		return elementDecls;
	}

	@NotSerialized
	public final SchemaComponentMap getAttributeGroupDecls() {
		if (attributeGroupDecls == null) {
			attributeGroupDecls = new SchemaComponentMap();
		}
		return attributeGroupDecls;
	}

	@AttributeMapping(name = "id", dataType = "ID")
	public final String getId() {
		return id;
	}

	@AttributeMapping(name = "id", dataType = "ID")
	public final void setId(String value) {
		id = value;
	}

	@AnyAttributes
	public final AttrNode[] getElements() {
		return elements;
	}

	@AnyAttributes
	public final void setElements(AttrNode[] value) {
		elements = value;
	}

	@NotSerialized
	public final SchemaComponentMap getGroupDefs() {
		// Returned without a null guard; these maps are created in the constructor and have no
		// setters.
		return groupDefs;
	}

	@NotSerialized
	public final SchemaComponentMap getNotationDefs() {
		return notationDefs;
	}

	@NotSerialized
	public final SchemaComponentMap getAttributeDefs() {
		return attributeDefs;
	}

	@NotSerialized
	public final ParsedUri getTypeInfo() {
		return typeInfo;
	}

	@NotSerialized
	public final void setTypeInfo(ParsedUri value) {
		typeInfo = value;
	}

	@NotSerialized
	public final int getInstanceId() {
		// assigned lazily from a counter shared by all schemas
		if (instanceId == -1) {
			int next;
			// The increment runs under the class lock; the first schema to ask receives 0 and the
			// next receives 1, and each instance then keeps returning its own value.
			synchronized (XmlSchema.class) {
				next = ++idCounter;
			}
			instanceId = next;
			return next;
		}
		return instanceId;
	}

	@NotSerialized
	public final boolean isDirty() {
		return dirty;
	}

	@NotSerialized
	public final void setDirty(boolean value) {
		dirty = value;
	}

	@NotSerialized
	public final ObjectCollection getScope() {
		return scope;
	}

	@NotSerialized
	public final XmlDocument getAnnotations() {
		if (annotations == null) {
			annotations = new XmlDocument();
		}
		return annotations;
	}

	@NotSerialized
	public final int getDepth() {
		return depth;
	}

	@NotSerialized
	public final void setDepth(int value) {
		depth = value;
	}

	public final XmlSchema shallowCopy() {
		// The copy shares the includes and components lists with this schema, so additions to
		// either schema's lists show in both; checked, id and the any-attributes are not carried
		// over.
		XmlSchema inst = new XmlSchema();
		inst.attributeFormDefault = attributeFormDefault;
		inst.elementFormDefault = elementFormDefault;
		inst.blockDefault = blockDefault;
		inst.finalDefault = finalDefault;
		inst.targetNamespace = targetNamespace;
		inst.version = version;
		inst.includes = includes;
		inst.setMetadata(getMetadata());
		inst.components = components;
		inst.setTypeInfo(getTypeInfo());
		// The copy is normalized by SchemaCompiler before it is returned; deepCopy skips this
		// step.
		SchemaCompiler.normalize(inst);
		return inst;
	}

	public final XmlSchema deepCopy() {
		XmlSchema inst = new XmlSchema();
		inst.attributeFormDefault = attributeFormDefault;
		inst.elementFormDefault = elementFormDefault;
		inst.blockDefault = blockDefault;
		inst.finalDefault = finalDefault;
		inst.targetNamespace = targetNamespace;
		inst.version = version;
		// Unlike shallowCopy, the checked flag is carried over.
		inst.checked = checked;
		for (int i = 0; i < components.size(); i++) {
			ReferenceUtil complex;
			SchemaNode copy;
			// Each component is copied by kind: ReferenceUtil and ComplexTypeDef use copyInto with
			// this schema as the argument, SchemaElement uses copyResolved, and any other node
			// uses its generic copy.
			if ((complex = (NumberUtil.castTo((components.getNode(i)), ReferenceUtil.class))) != null)
				copy = complex.copyInto(this);
			else {
				ComplexTypeDef complexDef;
				if ((complexDef = NumberUtil.castTo((components.getNode(i)), ComplexTypeDef.class)) != null)
					copy = complexDef.copyInto(this);
				else {
					SchemaElement schemaElement;
					if ((schemaElement = NumberUtil.castTo((components.getNode(i)), SchemaElement.class)) != null)
						copy = schemaElement.copyResolved(this);
					else
						copy = components.getNode(i).copy();
				}
			}
			inst.getComponents().addItem(copy);
		}
		for (int i = 0; i < includes.size(); i++) {
			SchemaDirective node;
			// Every include must be a SchemaDirective; the cast throws ClassCastException
			// otherwise.
			node = (SchemaDirective) (includes.getNode(i)).copy();
			inst.getIncludes().addItem(node);
		}
		// Metadata and type info are set on the copy from the getters, as in shallowCopy.
		inst.setMetadata(getMetadata());
		inst.setTypeInfo(getTypeInfo());
		return inst;
	}

	@NotSerialized
	@Override
	public String getText() {
		// The node's text is mapped onto the id attribute in both directions.
		return getId();
	}

	@NotSerialized
	@Override
	public void setText(String value) {
		setId(value);
	}

	public final void setResolved2(boolean value) {
		resolved2 = value;
	}

	@Override
	public void attachFacets(AttrNode[] value) {
		// Facets go into the same field as the any-attributes returned by getElements, replacing
		// whatever was there.
		elements = value;
	}

	@Override
	public void setAnnotation(Annotation2 value) {
		// Annotations are appended to the components list rather than held in a field, so each
		// call adds another entry.
		components.addItem(value);
	}

	public final ParseContext getNamespaceContext() {
		if (namespaceContext == null) {
			// Created on first use and kept, so later calls return the same StringTable.
			namespaceContext = new StringTable();
		}
		return namespaceContext;
	}

	public final ObjectSet getTypeCache() {
		if (typeCache == null) {
			typeCache = new ObjectSet();
		}
		return typeCache;
	}

	public final ObjectSet getElementCache() {
		if (elementCache == null) {
			elementCache = new ObjectSet();
		}
		return elementCache;
	}

	public final void collectReachable(IList done, XmlSchema schema) {
		// Depth-first walk over include directives that collects every schema reachable from the
		// argument; the done list stops cycles and repeats, so a schema that includes itself is
		// added once. Only the schema parameter is walked, not this instance.
		if (done.contains(schema)) {
			return;
		}
		done.add(schema);
		for (int i = 0; i < schema.getIncludes().size(); i++) {
			SchemaDirective directive = (SchemaDirective) schema.getIncludes().getNode(i);
			// Directives whose schema has not been loaded are skipped.
			if (directive.getSchema() != null) {
				collectReachable(done, directive.getSchema());
			}
		}
	}

	public void write(ByteStream stream) {
		write(stream, (NamespaceScope) null);
	}

	public void write(TextStream writer) {
		write(writer, null);
	}

	public void write(XmlWriter2 writer) {
		write(writer, null);
	}

	public void write(ByteStream stream, NamespaceScope parent) {
		// The byte-stream writer is created without setting formatting, unlike the text-stream
		// overload below.
		write((XmlWriter2) new XmlStreamWriter(stream, null), parent);
	}

	public void write(TextStream writer, NamespaceScope parent) {
		XmlStreamWriter stream = new XmlStreamWriter(writer);
		stream.setFormatting(1);
		write((XmlWriter2) stream, parent);
	}

	public void write(XmlWriter2 writer, NamespaceScope parent) {
		NamespaceMap nspp;
		String prefix;
		nspp = (new NamespaceMap());
		int n;
		if (parent != null) {
			// Prefixes from the enclosing scope are inherited, except the reserved xml and xmlns
			// prefixes.
			for (String pfx : (Iterable<String>) parent) {
				if (!"xml".equals(pfx) && !"xmlns".equals(pfx)) {
					nspp.add(pfx, parent.lookup(pfx));
				}
			}
		}
		if (getMetadata() != null && getMetadata().getCount() > 0) {
			// The schema's own prefix mappings are added, and then a prefix for the schema
			// namespace is chosen.
			QNameValue[] metadata = getMetadata().getEntries();
			for (QNameValue mapping : metadata) {
				nspp.add(mapping.getPrefix(), mapping.getNamespace());
			}
			// pick a prefix for the schema namespace that no existing mapping uses
			prefix = StringHelper.empty;
			n = 1;
			int suffix = 1;
			// Each pass scans only the metadata mappings, not inherited ones, for the current
			// candidate; on a clash it builds the next candidate from "q" and the suffix. For
			// example, a clash on the starting prefix gives q1, a further clash on q1 gives q2,
			// and the loop stops after a pass with no clash.
			while (n != 0) {
				n = 0;
				QNameValue[] mappingArray = metadata;
				for (QNameValue mapping2 : mappingArray) {
					if (StringHelper.equalsString(mapping2.getPrefix(), prefix)) {
						prefix = StringHelper.concatObjects("q", suffix);
						n = 1;
						break;
					}
				}
				suffix++;
			}
			nspp.add(prefix, "http://www.w3.org/2001/XMLSchema");
		}
		// Defaults apply only when neither a parent scope nor metadata supplied any mapping: xs
		// for the schema namespace, and tns when the target namespace is non-empty.
		if (nspp.getCount() == 0) {
			nspp.add("xs", "http://www.w3.org/2001/XMLSchema");
			if (getTargetNamespace() != null && getTargetNamespace().length() != 0) {
				nspp.add("tns", getTargetNamespace());
			}
		}
		SchemaSerializer serializer = new SchemaSerializer();
		NamespaceMap saved = getMetadata();
		try {
			// Metadata is detached while the serializer runs and restored in finally, so the
			// schema keeps its mappings even if serialization throws.
			setMetadata(null);
			serializer.serialize(writer, this, nspp);
		} finally {
			setMetadata(saved);
		}
		// The writer is flushed but not closed; the caller keeps ownership of it.
		writer.flush();
	}

	@Override
	public SchemaNode copy() {
		// Generic copying always produces a deep copy.
		return deepCopy();
	}

	static {
		// Starts below zero so that the first pre-increment in getInstanceId yields 0.
		idCounter = -1;
	}
}
