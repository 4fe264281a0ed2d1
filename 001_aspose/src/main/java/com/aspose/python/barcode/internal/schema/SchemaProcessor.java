/*
 * Checks a tree of XML Schema documents and links their parts. validateSchema resolves include,
 * import and redefine directives through an optional XmlResolver, caching loaded schemas in the
 * caller-supplied resolvedSchemas table. It then locks every registered schema and walks the tree
 * depth-first with processSchema, which checks each top-level component, files it in the owning
 * schema's tables and merges included components upward; queued redefines are applied last. The
 * check methods read per-schema state kept in fields (target namespace, block, final and form
 * defaults, the schema receiving ids, the namespaces a reference may use), so processSchema or
 * processRedefine must set that state before they run. Errors go through reportError, and the
 * result of a run is whether any error was recorded.
 */
package com.aspose.python.barcode.internal.schema;

public final class SchemaProcessor extends com.aspose.python.barcode.internal.schema.SchemaBase
{
	/**
	 * Interned "xmlns" string, set at the start of validateSchema and compared with attribute
	 * declaration names in checkAttributeDeclaration.
	 */
	private java.lang.String xmlnsPrefix;
	/**
	 * Interned XML Schema instance namespace string, compared with the including schema's target
	 * namespace whenever an attribute is declared.
	 */
	private java.lang.String xsiPrefix;
	/**
	 * Namespace that the check methods give to the names they qualify; processSchema sets it after
	 * its recursive walk, turning null into the empty string.
	 */
	private java.lang.String targetNamespace;
	/**
	 * Root schema of the current validateSchema call; it may be replaced by a namespace-adjusted
	 * copy, and it receives identity constraints and imported namespaces from the whole tree.
	 */
	private com.aspose.python.barcode.internal.schema.XmlSchema currentSchema;
	/**
	 * Schema whose id scope receives checkId entries and whose target namespace is used by the
	 * attribute and reference checks; set once per processed schema and once per redefine.
	 */
	private com.aspose.python.barcode.internal.schema.XmlSchema includingSchema;
	/**
	 * Defaults copied from the schema being checked by applyDefaults: form defaults of 0 are
	 * stored as 2, and block and final hold 255, 0 or a masked value.
	 */
	private int elementFormDefault;
	private int attributeFormDefault;
	private int blockDefault;
	private int finalDefault;
	/**
	 * Cache from a resolved location (ParsedUri) to its schema, supplied through
	 * setResolvedSchemas; a location found here is not loaded again.
	 */
	private com.aspose.python.barcode.internal.collections.KeyedTable resolvedSchemas;
	/**
	 * Cache of namespace-adjusted copies keyed by SchemaKey(namespace, original), supplied through
	 * setSchemaMap and used only by getOrCreateIncludedSchema.
	 */
	private com.aspose.python.barcode.internal.collections.KeyedTable schemaMap;
	/**
	 * Namespaces that a qualified name may reference in the schema being checked, rebuilt by
	 * collectNamespaces for each schema.
	 */
	private com.aspose.python.barcode.internal.collections.KeyedTable availableNamespaces;
	/**
	 * Included or redefined schemas already merged into the schema being processed; it is cleared
	 * per schema, so a schema is merged at most once into each including schema.
	 */
	private com.aspose.python.barcode.internal.collections.KeyedTable visitedIncludes;
	/**
	 * Every schema reachable from the root through attached directives, keyed by instance id;
	 * validateSchema locks them in index order.
	 */
	private com.aspose.python.barcode.internal.collections.ObjectTable schemasById;
	private com.aspose.python.barcode.internal.xmlwriter.ParseOptions parseOptions;
	/**
	 * Schema that queued redefine entries will modify; processSchema switches it to an imported
	 * schema while walking that import and restores it afterwards.
	 */
	private com.aspose.python.barcode.internal.schema.XmlSchema currentParentSchema;
	/**
	 * Redefine directives queued during the walk and applied only after processSchema returns, so
	 * the tables they replace entries in are already filled. Created on first use.
	 */
	private com.aspose.python.barcode.internal.collections.ItemList redefineList;
	/**
	 * Shared schema for the XML namespace, built lazily; the AtomicReference lets concurrent first
	 * callers agree on one instance.
	 */
	private static java.util.concurrent.atomic.AtomicReference<com.aspose.python.barcode.internal.schema.XmlSchema> defaultXmlSchema;
	private static final int ELEMENT_BLOCK_MASK;
	private static final int SIMPLE_FINAL_MASK;
	private static final int ATTRIBUTE_MASK;
	private static final int COMPLEX_MASK;
	private static final int DERIVATION_MASK;
	private static final int FINAL_MASK;
	private static final int ELEMENT_FINAL_MASK;
	/**
	 * Turns schemaLocation values into keys and loads them; while it is null, validateSchema skips
	 * import resolution entirely.
	 */
	private com.aspose.python.barcode.internal.xmlwriter.XmlResolver schemaLoader;
	
	/**
	 * Passes a new EnabledFlag to the full constructor.
	 */
	public SchemaProcessor(com.aspose.python.barcode.internal.xmlwriter.ParseContext context, 
	com.aspose.python.barcode.internal.parallel.ErrorHandler errorHandler, com.aspose.python.barcode.internal.schema.XmlOptions xmlOptions) {
		this(context, errorHandler, xmlOptions, new com.aspose.python.barcode.internal.schema.EnabledFlag());
	}
	
	/**
	 * Creates the per-run tables; resolvedSchemas and schemaMap stay null until their setters are
	 * called, and the resolver stays null until setSchemaLoader.
	 */
	public SchemaProcessor(com.aspose.python.barcode.internal.xmlwriter.ParseContext context, 
	com.aspose.python.barcode.internal.parallel.ErrorHandler errorHandler, com.aspose.python.barcode.internal.schema.XmlOptions xmlOptions, 
	com.aspose.python.barcode.internal.schema.EnabledFlag enabledFlag) {
		super(context, errorHandler, xmlOptions, enabledFlag);
		this.currentParentSchema = null;
		this.schemaLoader = null;
		this.availableNamespaces = new com.aspose.python.barcode.internal.collections.KeyedTable();
		this.visitedIncludes = new com.aspose.python.barcode.internal.collections.KeyedTable();
		this.schemasById = new com.aspose.python.barcode.internal.collections.ObjectTable();
	}
	
	/**
	 * Validates schema and everything it reaches, and returns true when no error was reported. A
	 * non-null targetNamespace must match the schema's own namespace; for a schema without one, a
	 * non-empty argument makes the run work on a copy placed in that namespace. Call
	 * setResolvedSchemas first, and setSchemaMap whenever such a copy may be needed;
	 * setSchemaLoader is needed only when importIncludes should load referenced documents.
	 */
	public final boolean validateSchema(com.aspose.python.barcode.internal.schema.XmlSchema schema, java.lang.String targetNamespace, 
	boolean importIncludes) {
		this.currentSchema = schema;
		// Both strings are interned in the shared name table before any check method compares
		// against them.
		this.xmlnsPrefix = this.getNameTable().intern("xmlns");
		this.xsiPrefix = this.getNameTable().intern("http://www.w3.org/2001/XMLSchema-instance");
		// The type cache collects the imported schemas (processSchema's schemasToImport) and the
		// element cache collects imported namespaces; both are emptied so a repeated run starts
		// fresh.
		this.currentSchema.getTypeCache().clear();
		this.currentSchema.getElementCache().clear();
		// Registering the root under its own location lets a directive pointing back at it reuse
		// this object instead of loading it again.
		if (this.currentSchema.getTypeInfo() != null && this.resolvedSchemas.get(this.currentSchema.getTypeInfo()) == null) {
			this.resolvedSchemas.put(this.currentSchema.getTypeInfo(), this.currentSchema);
		}
		// The schema's own namespace wins when the argument is null, and a differing argument is
		// only reported. Example: a schema without a target namespace and the argument "urn:a"
		// make currentSchema a copy with target "urn:a"; an empty argument changes nothing.
		if (this.currentSchema.getTargetNamespace() != null) {
			if (targetNamespace == null) {
				targetNamespace = this.currentSchema.getTargetNamespace();
			} else if (!com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(targetNamespace, this.currentSchema.getTargetNamespace())) {
				this.reportError("The targetNamespace parameter '{0}' should be the same value as the targetNamespace '{1}' of the Schema.", targetNamespace, this.currentSchema.getTargetNamespace(), this.currentSchema);
			}
		} else if (targetNamespace != null && targetNamespace.length() != 0) {
			this.currentSchema = this.getOrCreateIncludedSchema(targetNamespace, this.currentSchema);
		}
		// Loading runs before registerSchema, so the schemas loaded here are registered, locked
		// and reset along with the rest.
		if (importIncludes && this.schemaLoader != null) {
			this.resolveImports(this.currentSchema);
		}
		this.registerSchema(this.currentSchema);
		// i is declared outside the try so that the finally block knows how many locks were taken.
		int i = 0;
		try {
			// resolveImports used the resolved flag as its visit mark; clearing it on every
			// registered schema lets processSchema, which uses the same flag, visit each one.
			for (i = 0; i < this.schemasById.size(); i++) {
				com.aspose.python.barcode.internal.schema.XmlSchema member = (com.aspose.python.barcode.internal.schema.XmlSchema)this.schemasById.get(i);
				// The locks stay held through the walk and the redefines, which write into these
				// schemas' tables, and are released only in the finally block.
				com.aspose.python.barcode.internal.threading.MonitorLock.enter(member);
				member.setResolved(false);
			}
			// The root is the first redefine target; imports switch the target temporarily inside
			// processSchema.
			this.currentParentSchema = this.currentSchema;
			this.processSchema(this.currentSchema, targetNamespace, this.currentSchema.getTypeCache());
			// Redefines run after the full walk, so the target tables already hold the components
			// to be replaced.
			if (this.redefineList != null) {
				for (int k = 0; k < this.redefineList.size(); k++) {
					this.processRedefine((com.aspose.python.barcode.internal.schema.RedefineEntry)this.redefineList.get(k));
				}
			}
		}
		finally {
			// When the loop finished, i equals the count, one past the last locked index; stepping
			// back makes the release loop start at a lock that was taken.
			if (i == this.schemasById.size()) {
				--i;
			}
			// release the locks taken above, from the last acquired one down to the first
			for (; i >= 0; i--) {
				com.aspose.python.barcode.internal.schema.XmlSchema lockedSchema = (com.aspose.python.barcode.internal.schema.XmlSchema)this.schemasById.get(i);
				// The flag is cleared on the way out, so a later validateSchema call on any of
				// these schemas runs the walk again.
				lockedSchema.setResolved(false);
				// The shared XML-namespace schema is only unlocked; its checked flag, set to true
				// when it was built, is left alone.
				if (lockedSchema == getDefaultXmlSchema()) {
					com.aspose.python.barcode.internal.threading.MonitorLock.exit(lockedSchema);
				} else {
					lockedSchema.setImported(false);
					// Every other schema is marked checked only when the whole run recorded no
					// error.
					lockedSchema.setChecked(!this.hasErrors());
					com.aspose.python.barcode.internal.threading.MonitorLock.exit(lockedSchema);
				}
			}
		}
		// The root's flag and the result both reflect the errors from loading, the walk and the
		// redefines together.
		this.currentSchema.setChecked(!this.hasErrors());
		return !this.hasErrors();
	}
	
	/**
	 * Empties the component, id and constraint tables before processSchema refills them, and
	 * clears the normalized flag that processRedefine uses to spot a second redefine. The shared
	 * XML-namespace schema keeps its contents.
	 */
	private void resetSchemaState(com.aspose.python.barcode.internal.schema.XmlSchema schema) {
		if (schema == getDefaultXmlSchema()) {
			return;
		}
		schema.getComplexTypes().clear();
		schema.getSimpleTypes().clear();
		schema.getElementDecls().clear();
		schema.getAttributeGroupDecls().clear();
		schema.getGroupDefs().clear();
		schema.getNotationDefs().clear();
		schema.getScope().clear();
		schema.getAttributeDefs().clear();
		schema.setNormalized(false);
		schema.setImported(false);
	}
	
	/**
	 * Empties the directive's own tables, which processRedefine uses to spot a component redefined
	 * twice in the same directive; the directive must be a SchemaDocument.
	 */
	private void resetRedefineState(com.aspose.python.barcode.internal.schema.SchemaDirective directive) {
		com.aspose.python.barcode.internal.schema.SchemaDocument document = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(directive, com.aspose.python.barcode.internal.schema.SchemaDocument.class);
		document.getAttributeGroupDecls().clear();
		document.getGroups().clear();
		document.getAttributes().clear();
	}
	
	/**
	 * Without a resolver, validateSchema skips loading, so only directives whose schema is already
	 * attached are followed.
	 */
	public final void setSchemaLoader(com.aspose.python.barcode.internal.xmlwriter.XmlResolver resolver) {
		this.schemaLoader = resolver;
	}
	
	/**
	 * Created lazily with flags 0; resolveImports sets inline includes and the resolver on the
	 * options object held in this field before it opens streams.
	 */
	public final com.aspose.python.barcode.internal.xmlwriter.ParseOptions getParseOptions() {
		if (this.parseOptions == null) {
			this.parseOptions = new com.aspose.python.barcode.internal.xmlwriter.ParseOptions();
			this.parseOptions.setFlags(0);
		}
		return this.parseOptions;
	}
	
	public final void setParseOptions(com.aspose.python.barcode.internal.xmlwriter.ParseOptions options) {
		this.parseOptions = options;
	}
	
	/**
	 * Shared location cache; validateSchema and resolveImports read and extend it, so passing the
	 * same table to several processors lets them reuse loaded schemas.
	 */
	public final void setResolvedSchemas(com.aspose.python.barcode.internal.collections.KeyedTable table) {
		this.resolvedSchemas = table;
	}
	
	/**
	 * Cache for namespace-adjusted copies; it must be set before validateSchema whenever a schema
	 * without a target namespace is processed under a non-empty namespace.
	 */
	public final void setSchemaMap(com.aspose.python.barcode.internal.collections.KeyedTable table) {
		this.schemaMap = table;
	}
	
	public final com.aspose.python.barcode.internal.schema.XmlSchema getCurrentSchema() {
		return this.currentSchema;
	}
	
	/**
	 * Depth-first registration through directives that have a schema attached; the instance-id
	 * check both skips duplicates and ends cycles, such as two schemas that include each other.
	 */
	private void registerSchema(com.aspose.python.barcode.internal.schema.XmlSchema schema) {
		if (this.schemasById.containsKey(schema.getInstanceId())) {
			return;
		}
		this.schemasById.put(schema.getInstanceId(), schema);
		for (int i = 0; i < schema.getIncludes().size(); i++) {
			com.aspose.python.barcode.internal.schema.SchemaDirective directive = (com.aspose.python.barcode.internal.schema.SchemaDirective)schema.getIncludes().getNode(i);
			if (directive.getSchema() != null) {
				this.registerSchema(directive.getSchema());
			}
		}
	}
	
	/**
	 * Attaches a schema to each directive of schema and recurses into it. The resolved flag is set
	 * before recursing, so a cycle of directives ends at the schema already marked. Directives
	 * that already carry a schema are followed; the others are resolved through schemaLoader and
	 * loaded when their location is not yet in resolvedSchemas.
	 */
	private void resolveImports(com.aspose.python.barcode.internal.schema.XmlSchema schema) {
		if (schema.isResolved()) {
			return;
		}
		schema.setResolved(true);
		for (int i = 0; i < schema.getIncludes().size(); i++) {
			com.aspose.python.barcode.internal.schema.SchemaDirective directive = (com.aspose.python.barcode.internal.schema.SchemaDirective)schema.getIncludes().getNode(i);
			com.aspose.python.barcode.internal.schema.XmlSchema xmlSchema = directive.getSchema();
			if (xmlSchema != null) {
				// Registering an attached schema under its own location lets a later directive
				// that names the same location reuse it.
				com.aspose.python.barcode.internal.arrays.ParsedUri typeInfo = xmlSchema.getTypeInfo();
				if (typeInfo != null && this.resolvedSchemas.get(typeInfo) == null) {
					this.resolvedSchemas.put(typeInfo, xmlSchema);
				}
				this.resolveImports(xmlSchema);
			} else {
				java.lang.String schemaLocation = directive.getSchemaLocation();
				com.aspose.python.barcode.internal.arrays.ParsedUri key = null;
				java.lang.RuntimeException error = null;
				// A resolver failure is kept in error and passed as the cause of the report below,
				// instead of ending the walk.
				if (schemaLocation != null) {
					try {
						key = this.resolveSchemaLocation(schema, schemaLocation);
					}
					catch (java.lang.RuntimeException ex) {
						key = null;
						error = ex;
					}
				}
				// A kind 2 directive is cast to SchemaImport; its namespace, with null read as
				// empty, is recorded in the importing schema's element cache even when loading
				// fails later.
				if (directive.getKind() == 2) {
					com.aspose.python.barcode.internal.schema.SchemaImport schemaImport = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(directive, com.aspose.python.barcode.internal.schema.SchemaImport.class);
					java.lang.String namespace = (schemaImport.getNamespace() != null) ? schemaImport.getNamespace() : com.aspose.python.barcode.internal.arrays.StringHelper.empty;
					if (!schema.getElementCache().contains(namespace)) {
						schema.getElementCache().add(namespace);
					}
					// An import of the XML namespace with no resolvable location gets the built-in
					// schema from getDefaultXmlSchema instead of an error.
					if ("http://www.w3.org/XML/1998/namespace".equals(namespace) && key == null) {
						directive.setSchema(getDefaultXmlSchema());
						continue;
					}
				}
				// A directive with neither a schema nor a schemaLocation is skipped without a
				// report; a location that resolves to null, which includes the empty string, is
				// reported.
				if (key == null) {
					if (schemaLocation == null) {
						continue;
					}
					this.reportError(new com.aspose.python.barcode.internal.errors.SchemaLoadException("Cannot resolve the 'schemaLocation' attribute.", null, error, directive.getSourceName(), directive.getLineNumber(), directive.getColumnNumber(), directive), 1);
				} else if (this.resolvedSchemas.get(key) == null) {
					java.lang.Object input;
					try {
						input = this.loadSchemaObject(key);
					}
					catch (java.lang.RuntimeException ex) {
						error = ex;
						input = null;
					}
					// The loader may return a ready XmlSchema, a ByteStream, a CharStream or an
					// XmlReader; anything else leaves xmlReader null and is reported.
					if (input != null) {
						directive.setLocation(key);
						com.aspose.python.barcode.internal.arrays.RuntimeType runtimeType = com.aspose.python.barcode.internal.arrays.TypeHelper.typeOf(input);
						// A ready schema is cached and recursed into directly, without parsing.
						if (com.aspose.python.barcode.internal.util3.NumberUtil.runtimeType(com.aspose.python.barcode.internal.schema.XmlSchema.class).isAssignableFrom(runtimeType)) {
							directive.setSchema((com.aspose.python.barcode.internal.schema.XmlSchema)input);
							this.resolvedSchemas.put(key, directive.getSchema());
							this.resolveImports(directive.getSchema());
						} else {
							java.lang.Object xmlReader = null;
							// Streams are wrapped in a reader that uses the shared parse options,
							// with inline includes on and the same resolver, and key.toString() as
							// the reader's location.
							if (runtimeType.isSubclassOf(com.aspose.python.barcode.internal.util3.NumberUtil.runtimeType(com.aspose.python.barcode.internal.io.ByteStream.class))) {
								this.parseOptions.setInlineIncludes(true);
								this.parseOptions.setResolver(this.schemaLoader);
								xmlReader = com.aspose.python.barcode.internal.xmlwriter.XmlReader.open((com.aspose.python.barcode.internal.io.ByteStream)input, this.parseOptions, key.toString());
							} else if (runtimeType.isSubclassOf(com.aspose.python.barcode.internal.util3.NumberUtil.runtimeType(com.aspose.python.barcode.internal.xmlwriter.XmlReader.class))) {
								xmlReader = input;
							} else if (runtimeType.isSubclassOf(com.aspose.python.barcode.internal.util3.NumberUtil.runtimeType(com.aspose.python.barcode.internal.payloadrecords.CharStream.class))) {
								this.parseOptions.setInlineIncludes(true);
								this.parseOptions.setResolver(this.schemaLoader);
								xmlReader = com.aspose.python.barcode.internal.xmlwriter.XmlReader.open((com.aspose.python.barcode.internal.payloadrecords.CharStream)input, this.parseOptions, key.toString());
							}
							if (xmlReader == null) {
								this.reportError("Cannot resolve the 'schemaLocation' attribute.", directive, 1);
							} else {
								// The reader is closed in every case, including a reader that the
								// loader returned as is.
								try {
									// The builder is given the reader; the empty loop then reads
									// the remaining nodes to the end before build is called.
									com.aspose.python.barcode.internal.schema.SchemaBuilder schemaBuilder = new com.aspose.python.barcode.internal.schema.SchemaBuilder(3, this.getNameTable(), this.getErrorHandler(), this.getXmlOptions());
									schemaBuilder.loadFrom((com.aspose.python.barcode.internal.xmlwriter.XmlReader)xmlReader, null);
									while (((com.aspose.python.barcode.internal.xmlwriter.XmlReader)xmlReader).read()) {}
									com.aspose.python.barcode.internal.schema.XmlSchema loadedSchema = schemaBuilder.build();
									directive.setSchema(loadedSchema);
									// The loaded schema is cached under its location before
									// recursing, so a directive that cycles back to this location
									// takes the cached branch.
									this.resolvedSchemas.put(key, loadedSchema);
									this.resolveImports(loadedSchema);
								}
								catch (com.aspose.python.barcode.internal.errors.SchemaLoadException ex) {
									// A load error from the builder is reported with its own
									// source position; any other runtime error is wrapped with the
									// directive's position.
									this.reportError("Cannot load the Schema from the location '{0}' - {1}", schemaLocation, ex.getMessage(), ex.getSourceName(), ex.getLineNumber(), ex.getColumnNumber());
								}
								catch (java.lang.RuntimeException ex) {
									this.reportError(new com.aspose.python.barcode.internal.errors.SchemaLoadException("Cannot resolve the 'schemaLocation' attribute.", null, ex, directive.getSourceName(), directive.getLineNumber(), directive.getColumnNumber(), directive), 1);
								}
								finally {
									((com.aspose.python.barcode.internal.xmlwriter.XmlReader)xmlReader).close();
								}
							}
						}
					} else {
						this.reportError(new com.aspose.python.barcode.internal.errors.SchemaLoadException("Cannot resolve the 'schemaLocation' attribute.", null, error, directive.getSourceName(), directive.getLineNumber(), directive.getColumnNumber(), directive), 1);
					}
				} else {
					directive.setSchema((com.aspose.python.barcode.internal.schema.XmlSchema)this.resolvedSchemas.get(key));
				}
			}
		}
	}
	
	/**
	 * Builds, on first call, a schema for the XML namespace that holds the attributes lang, base
	 * and space and an attribute group specialAttrs referencing all three. Concurrent first
	 * callers may each build one, but compareAndSet stores only the first, and every caller
	 * returns the stored instance. The schema is marked checked and initialized with its own
	 * StringTable.
	 */
	public static com.aspose.python.barcode.internal.schema.XmlSchema getDefaultXmlSchema() {
		if (com.aspose.python.barcode.internal.schema.SchemaProcessor.defaultXmlSchema.get() == null) {
			com.aspose.python.barcode.internal.schema.XmlSchema schema = new com.aspose.python.barcode.internal.schema.XmlSchema();
			schema.setTargetNamespace("http://www.w3.org/XML/1998/namespace");
			schema.getMetadata().add("xml", "http://www.w3.org/XML/1998/namespace");
			// Each of the three attributes is a SimpleTypeDef whose type is given as a QName in
			// the XML Schema namespace.
			com.aspose.python.barcode.internal.schema.SimpleTypeDef langAttribute = new com.aspose.python.barcode.internal.schema.SimpleTypeDef();
			langAttribute.setName("lang");
			langAttribute.setType(new com.aspose.python.barcode.internal.xmlwriter.QNameValue("language", "http://www.w3.org/2001/XMLSchema"));
			schema.getComponents().addItem(langAttribute);
			com.aspose.python.barcode.internal.schema.SimpleTypeDef baseAttribute = new com.aspose.python.barcode.internal.schema.SimpleTypeDef();
			baseAttribute.setName("base");
			baseAttribute.setType(new com.aspose.python.barcode.internal.xmlwriter.QNameValue("anyURI", "http://www.w3.org/2001/XMLSchema"));
			schema.getComponents().addItem(baseAttribute);
			// space has an inline type that restricts NCName to the enumerated values "default"
			// and "preserve", with "preserve" as its default value.
			com.aspose.python.barcode.internal.schema.SimpleTypeDef spaceAttribute = new com.aspose.python.barcode.internal.schema.SimpleTypeDef();
			spaceAttribute.setName("space");
			com.aspose.python.barcode.internal.schema.FacetSet simpleType = new com.aspose.python.barcode.internal.schema.FacetSet();
			com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeRestriction contentModel = new com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeRestriction();
			contentModel.setBase(new com.aspose.python.barcode.internal.xmlwriter.QNameValue("NCName", "http://www.w3.org/2001/XMLSchema"));
			com.aspose.python.barcode.internal.schema.XmlSchemaEnumerationFacet xmlSchemaEnumerationFacet = new com.aspose.python.barcode.internal.schema.XmlSchemaEnumerationFacet();
			xmlSchemaEnumerationFacet.setValue("default");
			contentModel.getFacets().addItem(xmlSchemaEnumerationFacet);
			com.aspose.python.barcode.internal.schema.XmlSchemaEnumerationFacet preserveFacet = new com.aspose.python.barcode.internal.schema.XmlSchemaEnumerationFacet();
			preserveFacet.setValue("preserve");
			contentModel.getFacets().addItem(preserveFacet);
			simpleType.setContent(contentModel);
			spaceAttribute.setSimpleType(simpleType);
			spaceAttribute.setDefault("preserve");
			schema.getComponents().addItem(spaceAttribute);
			// The group's members are references (setRef) to the three attributes above, not
			// copies of them.
			com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup xmlSchemaAttributeGroup = new com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup();
			xmlSchemaAttributeGroup.setName("specialAttrs");
			com.aspose.python.barcode.internal.schema.SimpleTypeDef langRef = new com.aspose.python.barcode.internal.schema.SimpleTypeDef();
			langRef.setRef(new com.aspose.python.barcode.internal.xmlwriter.QNameValue("lang", "http://www.w3.org/XML/1998/namespace"));
			xmlSchemaAttributeGroup.getAttributes().addItem(langRef);
			com.aspose.python.barcode.internal.schema.SimpleTypeDef spaceRef = new com.aspose.python.barcode.internal.schema.SimpleTypeDef();
			spaceRef.setRef(new com.aspose.python.barcode.internal.xmlwriter.QNameValue("space", "http://www.w3.org/XML/1998/namespace"));
			xmlSchemaAttributeGroup.getAttributes().addItem(spaceRef);
			com.aspose.python.barcode.internal.schema.SimpleTypeDef baseRef = new com.aspose.python.barcode.internal.schema.SimpleTypeDef();
			baseRef.setRef(new com.aspose.python.barcode.internal.xmlwriter.QNameValue("base", "http://www.w3.org/XML/1998/namespace"));
			xmlSchemaAttributeGroup.getAttributes().addItem(baseRef);
			schema.getComponents().addItem(xmlSchemaAttributeGroup);
			schema.setChecked(true);
			schema.initialize(new com.aspose.python.barcode.internal.xmlwriter.StringTable(), null, null);
			com.aspose.python.barcode.internal.schema.SchemaProcessor.defaultXmlSchema.compareAndSet(null, schema);
		}
		return com.aspose.python.barcode.internal.schema.SchemaProcessor.defaultXmlSchema.get();
	}
	
	/**
	 * Rebuilds availableNamespaces for one schema from the XML Schema namespace, the namespace of
	 * each SchemaImport directive and the schema's target namespace, with null read as the empty
	 * string. Example: no target namespace and one import of "urn:b" leave the XML Schema
	 * namespace, "urn:b" and "" as the keys.
	 */
	private void collectNamespaces(com.aspose.python.barcode.internal.schema.XmlSchema document) {
		this.availableNamespaces.clear();
		this.availableNamespaces.put("http://www.w3.org/2001/XMLSchema", "http://www.w3.org/2001/XMLSchema");
		for (int i = 0; i < document.getIncludes().size(); i++) {
			com.aspose.python.barcode.internal.schema.SchemaDirective current = (com.aspose.python.barcode.internal.schema.SchemaDirective)document.getIncludes().getNode(i);
			if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(current, com.aspose.python.barcode.internal.schema.SchemaImport.class)) {
				java.lang.String s = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(current, com.aspose.python.barcode.internal.schema.SchemaImport.class).getNamespace();
				if (s == null) {
					s = com.aspose.python.barcode.internal.arrays.StringHelper.empty;
				}
				if (this.availableNamespaces.get(s) == null) {
					this.availableNamespaces.put(s, s);
				}
			}
		}
		java.lang.String targetNamespace = document.getTargetNamespace();
		if (targetNamespace == null) {
			targetNamespace = com.aspose.python.barcode.internal.arrays.StringHelper.empty;
		}
		if (this.availableNamespaces.get(targetNamespace) == null) {
			this.availableNamespaces.put(targetNamespace, targetNamespace);
		}
	}
	
	/**
	 * Reports descr, with the URI as its only argument, when checkUri throws
	 * InvalidFormatException; any other exception propagates.
	 */
	private void validateUri(java.lang.String uri, java.lang.String descr, com.aspose.python.barcode.internal.schema.SchemaNode node) {
		try {
			com.aspose.python.barcode.internal.xmlwriter.NumberFormatter.checkUri(uri);
		}
		catch (com.aspose.python.barcode.internal.exceptions.InvalidFormatException formatError) {
			this.reportError(descr, new java.lang.String[] { uri }, formatError, node);
		}
	}
	
	/**
	 * Checks one schema, after first walking everything it includes, imports or redefines; the
	 * resolved flag makes each schema run once per validateSchema call. schemasToImport is the
	 * root's type cache and collects the imported schemas. targetNamespace is the namespace in
	 * which this schema's components are placed.
	 */
	private void processSchema(com.aspose.python.barcode.internal.schema.XmlSchema schema, java.lang.String targetNamespace, 
	com.aspose.python.barcode.internal.collections.ItemList schemasToImport) {
		if (schema.isResolved()) {
			return;
		}
		schema.setResolved(true);
		java.lang.String schemaNamespace = schema.getTargetNamespace();
		if (schemaNamespace != null) {
			java.lang.String intern;
			// The interned value replaces the original string; an empty namespace is reported
			// instead of being checked as a URI.
			intern = this.getNameTable().intern(schemaNamespace);
			java.lang.String text = intern;
			schema.setTargetNamespace(intern);
			if (text.length() == 0) {
				this.reportError("The targetNamespace attribute cannot have empty string as its value.", schema);
			} else {
				this.validateUri(text, "The Namespace '{0}' is an invalid URI.", schema);
			}
		}
		if (schema.getVersion() != null) {
			// The version is parsed by a built-in value type's validator; on success the parsed
			// value replaces the string, and on failure the error names the attribute, the value,
			// the type and the parser message.
			com.aspose.python.barcode.internal.schema.ValidationContext schemaValidationContext = com.aspose.python.barcode.internal.schema.BaseValueType.forCode(32).getValidator();
			java.lang.Object[] arr = new java.lang.Object[1];
			java.lang.RuntimeException ex = schemaValidationContext.tryParseValue(schema.getVersion(), null, null, arr);
			java.lang.Object parsedVersion = arr[0];
			if (ex != null) {
				this.reportError("The '{0}' attribute is invalid - The value '{1}' is invalid according to its datatype '{2}' - {3}", new java.lang.String[] { "version", schema.getVersion(), schemaValidationContext.getTypeName(), ex.getMessage() }, ex, schema);
			} else {
				schema.setVersion((java.lang.String)parsedVersion);
			}
		}
		// The tables are cleared only after the resolved guard, so a schema met again in this run
		// keeps the components already filed.
		this.resetSchemaState(schema);
		// First pass: recurse into every directive before this schema's own checks, so that
		// included schemas' tables are filled when the second pass merges them.
		for (int i = 0; i < schema.getIncludes().size(); ++i) {
			com.aspose.python.barcode.internal.schema.SchemaDirective directive = (com.aspose.python.barcode.internal.schema.SchemaDirective)schema.getIncludes().getNode(i);
			com.aspose.python.barcode.internal.schema.XmlSchema includedSchema = directive.getSchema();
			// Each directive's parent becomes this schema, which getOwningSchema relies on to find
			// the schema holding a redefine.
			this.setParentNode(directive, schema);
			this.checkAnnotations(directive);
			java.lang.String schemaLocation = directive.getSchemaLocation();
			// A present location is checked as a URI; a missing one is an error only for kinds 1
			// and 3 that have no schema attached.
			if (schemaLocation != null) {
				this.validateUri(schemaLocation, "The SchemaLocation '{0}' is an invalid URI.", directive);
			} else if ((directive.getKind() == 1 || directive.getKind() == 3) && includedSchema == null) {
				this.reportError("The required attribute '{0}' is missing.", "schemaLocation", directive);
			}
			switch (directive.getKind()) {
				// Kind 1: an included schema must share this schema's namespace; one without its
				// own namespace is replaced by a copy placed in this call's targetNamespace, and
				// the directive is repointed at the copy. Example: targetNamespace "urn:a" and a
				// namespace-less included schema yield a copy with target "urn:a".
				case 1: {
					if (directive.getSchema() != null) {
						if (includedSchema.getTargetNamespace() != null) {
							if (!com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(schema.getTargetNamespace(), includedSchema.getTargetNamespace())) {
								this.reportError("The targetNamespace '{0}' of included/redefined Schema should be the same as the targetNamespace '{1}' of the including Schema.", includedSchema.getTargetNamespace(), schema.getTargetNamespace(), directive);
							}
						} else if (targetNamespace != null && targetNamespace.length() != 0) {
							includedSchema = this.getOrCreateIncludedSchema(targetNamespace, includedSchema);
							directive.setSchema(includedSchema);
						}
						// The recursion passes this schema's own namespace, not the argument, as
						// the namespace for the included components.
						this.processSchema(includedSchema, schema.getTargetNamespace(), schemasToImport);
						break;
					}
					break;
				}
				case 2: {
					// Kind 2: the import's namespace must differ from this schema's namespace and
					// equal the imported schema's namespace.
					com.aspose.python.barcode.internal.schema.SchemaImport schemaImport = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(directive, com.aspose.python.barcode.internal.schema.SchemaImport.class);
					java.lang.String namespace = schemaImport.getNamespace();
					if (com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(namespace, schema.getTargetNamespace())) {
						this.reportError("Namespace attribute of an import must not match the real value of the enclosing targetNamespace of the <Schema>.", directive);
					}
					if (includedSchema != null) {
						if (!com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(namespace, includedSchema.getTargetNamespace())) {
							this.reportError("The namespace attribute '{0}' of an import should be the same value as the targetNamespace '{1}' of the imported Schema.", namespace, includedSchema.getTargetNamespace(), schemaImport);
						}
						// The redefine target switches to the imported schema during its walk, so
						// redefines found inside it are queued against it; the previous target is
						// restored afterwards.
						com.aspose.python.barcode.internal.schema.XmlSchema currentParentSchema = this.currentParentSchema;
						this.currentParentSchema = includedSchema;
						this.processSchema(includedSchema, namespace, schemasToImport);
						this.currentParentSchema = currentParentSchema;
						break;
					}
					// An import without a schema only has its namespace checked: empty is an
					// error, and anything else must be a valid URI.
					if (namespace != null) {
						if (namespace.length() == 0) {
							this.reportError("The namespace attribute cannot have empty string as its value.", namespace, directive);
							break;
						}
						this.validateUri(namespace, "The Namespace '{0}' is an invalid URI.", directive);
						break;
					}
					break;
				}
				case 3: {
					// Kind 3 follows the kind 1 rules, but first clears the directive's own
					// redefine tables so that processRedefine starts with none.
					if (includedSchema != null) {
						this.resetRedefineState(directive);
						if (includedSchema.getTargetNamespace() != null) {
							if (!com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(schema.getTargetNamespace(), includedSchema.getTargetNamespace())) {
								this.reportError("The targetNamespace '{0}' of included/redefined Schema should be the same as the targetNamespace '{1}' of the including Schema.", includedSchema.getTargetNamespace(), schema.getTargetNamespace(), directive);
							}
						} else if (targetNamespace != null && targetNamespace.length() != 0) {
							includedSchema = this.getOrCreateIncludedSchema(targetNamespace, includedSchema);
							directive.setSchema(includedSchema);
						}
						this.processSchema(includedSchema, schema.getTargetNamespace(), schemasToImport);
						break;
					}
					break;
				}
				// Other kinds get the same namespace checks and recursion as kind 1, using the
				// attached schema.
				default: {
					if (includedSchema.getTargetNamespace() != null) {
						if (!com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(schema.getTargetNamespace(), includedSchema.getTargetNamespace())) {
							this.reportError("The targetNamespace '{0}' of included/redefined Schema should be the same as the targetNamespace '{1}' of the including Schema.", includedSchema.getTargetNamespace(), schema.getTargetNamespace(), directive);
						}
					} else if (targetNamespace != null && targetNamespace.length() != 0) {
						includedSchema = this.getOrCreateIncludedSchema(targetNamespace, includedSchema);
						directive.setSchema(includedSchema);
					}
					this.processSchema(includedSchema, schema.getTargetNamespace(), schemasToImport);
					break;
				}
			}
		}
		// The recursion overwrote the shared fields, so they are set again for this schema before
		// its own directives and components are checked.
		this.includingSchema = schema;
		this.collectNamespaces(schema);
		this.checkId(schema);
		// An absent namespace becomes the empty string, so names built from this field never carry
		// null as their namespace.
		this.targetNamespace = ((targetNamespace == null) ? com.aspose.python.barcode.internal.arrays.StringHelper.empty : targetNamespace);
		this.applyDefaults(schema);
		// Second pass: merge included and redefined components upward, and queue imports and
		// redefines.
		this.visitedIncludes.clear();
		for (int j = 0; j < schema.getIncludes().size(); ++j) {
			com.aspose.python.barcode.internal.schema.SchemaDirective schemaDirective = (com.aspose.python.barcode.internal.schema.SchemaDirective)schema.getIncludes().getNode(j);
			com.aspose.python.barcode.internal.schema.XmlSchema included = schemaDirective.getSchema();
			if (included != null) {
				switch (schemaDirective.getKind()) {
					case 1: {
						// A schema reached by two kind 1 or kind 3 directives is merged only once.
						if (this.visitedIncludes.get(included) != null) {
							continue;
						}
						this.visitedIncludes.put(included, schemaDirective);
						this.mergeComponents(included, schema);
						break;
					}
					case 2: {
						// An import that points back at the root is not queued.
						if (included == this.currentSchema) {
							break;
						}
						com.aspose.python.barcode.internal.schema.SchemaImport schemaImport2 = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(schemaDirective, com.aspose.python.barcode.internal.schema.SchemaImport.class);
						java.lang.String namespace = (schemaImport2.getNamespace() != null) ? schemaImport2.getNamespace() : com.aspose.python.barcode.internal.arrays.StringHelper.empty;
						// The imported schema is added to the root's list once, and its namespace,
						// with null read as empty, is added to the root's element cache.
						if (!schemasToImport.contains(included)) {
							schemasToImport.add(included);
						}
						if (!this.currentSchema.getElementCache().contains(namespace)) {
							this.currentSchema.getElementCache().add(namespace);
							break;
						}
						break;
					}
					case 3: {
						// Every kind 3 directive queues an entry, even when its schema was already
						// merged, with the current redefine target as entry.target.
						if (this.redefineList == null) {
							this.redefineList = new com.aspose.python.barcode.internal.collections.ItemList();
						}
						this.redefineList.add(new com.aspose.python.barcode.internal.schema.RedefineEntry(com.aspose.python.barcode.internal.util3.NumberUtil.castTo(schemaDirective, com.aspose.python.barcode.internal.schema.SchemaDocument.class), this.currentParentSchema));
						if (this.visitedIncludes.get(included) != null) {
							continue;
						}
						this.visitedIncludes.put(included, schemaDirective);
						this.mergeComponents(included, schema);
						break;
					}
					default:
						break;
				}
			} else if (schemaDirective.getKind() == 3) {
				com.aspose.python.barcode.internal.schema.SchemaDocument schemaDocument = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(schemaDirective, com.aspose.python.barcode.internal.schema.SchemaDocument.class);
				if (schemaDocument.getLocation() == null) {
					for (int k = 0; k < schemaDocument.getChildren().size(); ++k) {
						if (!com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(schemaDocument.getChildren().getNode(k), com.aspose.python.barcode.internal.diagnostics.Annotation.class)) {
							this.reportError("'SchemaLocation' must successfully resolve if <redefine> contains any child other than <annotation>.", schemaDocument);
							break;
						}
					}
				}
			}
			// Directive ids go into this schema's scope, the same scope as the ids of its
			// components.
			this.checkId(schemaDirective);
		}
		// Third pass: check each top-level component by its class and file it in this schema's
		// tables; the check runs first because it sets the QName that serves as the key.
		com.aspose.python.barcode.internal.collections2.GenericList2<com.aspose.python.barcode.internal.schema.SchemaNode> list = new com.aspose.python.barcode.internal.collections2.GenericList2<com.aspose.python.barcode.internal.schema.SchemaNode>();
		com.aspose.python.barcode.internal.schema.NodeList2 components = schema.getComponents();
		for (int l = 0; l < components.size(); ++l) {
			this.setParentNode(components.getNode(l), schema);
			// Tables by class: SimpleTypeDef into getComplexTypes, XmlSchemaAttributeGroup into
			// getSimpleTypes, ComplexTypeDecl and FacetSet both into getElementDecls,
			// ComplexTypeDef into getAttributeGroupDecls, SchemaElement into getGroupDefs and
			// SchemaNotation into getNotationDefs. Annotations are only checked.
			com.aspose.python.barcode.internal.schema.SimpleTypeDef simpleTypeDef = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(components.getNode(l), com.aspose.python.barcode.internal.schema.SimpleTypeDef.class);
			if (simpleTypeDef != null) {
				this.checkGlobalAttribute(simpleTypeDef);
				this.addToTable(schema.getComplexTypes(), simpleTypeDef.getQName(), simpleTypeDef);
			} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(components.getNode(l), com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup.class)) {
				com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup xmlSchemaAttributeGroup = (com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup)components.getNode(l);
				this.checkAttributeGroup(xmlSchemaAttributeGroup);
				this.addToTable(schema.getSimpleTypes(), xmlSchemaAttributeGroup.getQName(), xmlSchemaAttributeGroup);
			} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(components.getNode(l), com.aspose.python.barcode.internal.schema.ComplexTypeDecl.class)) {
				com.aspose.python.barcode.internal.schema.ComplexTypeDecl complexTypeDecl = (com.aspose.python.barcode.internal.schema.ComplexTypeDecl)components.getNode(l);
				this.checkComplexType(complexTypeDecl, false);
				this.addToTable(schema.getElementDecls(), complexTypeDecl.getQName(), complexTypeDecl);
			} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(components.getNode(l), com.aspose.python.barcode.internal.schema.FacetSet.class)) {
				com.aspose.python.barcode.internal.schema.FacetSet simpleType = (com.aspose.python.barcode.internal.schema.FacetSet)components.getNode(l);
				this.checkSimpleType(simpleType, false);
				this.addToTable(schema.getElementDecls(), simpleType.getQName(), simpleType);
			} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(components.getNode(l), com.aspose.python.barcode.internal.schema.ComplexTypeDef.class)) {
				com.aspose.python.barcode.internal.schema.ComplexTypeDef element = (com.aspose.python.barcode.internal.schema.ComplexTypeDef)components.getNode(l);
				this.checkGlobalElement(element);
				this.addToTable(schema.getAttributeGroupDecls(), element.getQName(), element);
			} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(components.getNode(l), com.aspose.python.barcode.internal.schema.SchemaElement.class)) {
				com.aspose.python.barcode.internal.schema.SchemaElement schemaElement = (com.aspose.python.barcode.internal.schema.SchemaElement)components.getNode(l);
				this.checkGroup(schemaElement);
				this.addToTable(schema.getGroupDefs(), schemaElement.getForm(), schemaElement);
			} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(components.getNode(l), com.aspose.python.barcode.internal.schema.SchemaNotation.class)) {
				com.aspose.python.barcode.internal.schema.SchemaNotation schemaNotation = (com.aspose.python.barcode.internal.schema.SchemaNotation)components.getNode(l);
				this.checkNotation(schemaNotation);
				this.addToTable(schema.getNotationDefs(), schemaNotation.getForm(), schemaNotation);
			} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(components.getNode(l), com.aspose.python.barcode.internal.diagnostics.Annotation.class)) {
				this.checkAnnotation(com.aspose.python.barcode.internal.util3.NumberUtil.castTo(components.getNode(l), com.aspose.python.barcode.internal.diagnostics.Annotation.class));
			} else {
				// Anything else is reported and gathered in list; removal happens after the loop
				// so that the indexed walk over components is not shifted.
				this.reportError("The Schema items collection cannot contain an object of type 'XmlSchemaInclude', 'XmlSchemaImport', or 'XmlSchemaRedefine'.", components.getNode(l));
				list.add(components.getNode(l));
			}
		}
		for (int m = 0; m < list.size(); ++m) {
			schema.getComponents().removeItem(list.get(m));
		}
	}
	
	/**
	 * Copies every entry of the six component tables of src into the matching tables of dst
	 * through addToTable, using the same keys processSchema used. An iterator that is a
	 * CloseableIterator is closed even if addToTable throws.
	 */
	private void mergeComponents(com.aspose.python.barcode.internal.schema.XmlSchema src, com.aspose.python.barcode.internal.schema.XmlSchema dst) {
		java.util.Iterator<com.aspose.python.barcode.internal.schema.ComplexTypeDef> generator = (java.util.Iterator<com.aspose.python.barcode.internal.schema.ComplexTypeDef>)src.getAttributeGroupDecls().getValues().iterator();
		try {
			java.util.Iterator<com.aspose.python.barcode.internal.schema.ComplexTypeDef> iterator = generator;
			while (iterator.hasNext()) {
				com.aspose.python.barcode.internal.schema.ComplexTypeDef complexTypeDef = (com.aspose.python.barcode.internal.schema.ComplexTypeDef)iterator.next();
				this.addToTable(dst.getAttributeGroupDecls(), complexTypeDef.getQName(), complexTypeDef);
			}
		}
		finally {
			if (com.aspose.python.barcode.internal.util3.NumberUtil.isIteratorOf(generator, com.aspose.python.barcode.internal.arrays.CloseableIterator.class)) {
				((com.aspose.python.barcode.internal.arrays.CloseableIterator)generator).close();
			}
		}
		java.util.Iterator<com.aspose.python.barcode.internal.schema.SimpleTypeDef> generator2 = (java.util.Iterator<com.aspose.python.barcode.internal.schema.SimpleTypeDef>)src.getComplexTypes().getValues().iterator();
		try {
			java.util.Iterator<com.aspose.python.barcode.internal.schema.SimpleTypeDef> iterator2 = generator2;
			while (iterator2.hasNext()) {
				com.aspose.python.barcode.internal.schema.SimpleTypeDef simpleTypeDef = (com.aspose.python.barcode.internal.schema.SimpleTypeDef)iterator2.next();
				this.addToTable(dst.getComplexTypes(), simpleTypeDef.getQName(), simpleTypeDef);
			}
		}
		finally {
			if (com.aspose.python.barcode.internal.util3.NumberUtil.isIteratorOf(generator2, com.aspose.python.barcode.internal.arrays.CloseableIterator.class)) {
				((com.aspose.python.barcode.internal.arrays.CloseableIterator)generator2).close();
			}
		}
		java.util.Iterator<com.aspose.python.barcode.internal.schema.SchemaElement> generator3 = (java.util.Iterator<com.aspose.python.barcode.internal.schema.SchemaElement>)src.getGroupDefs().getValues().iterator();
		try {
			java.util.Iterator<com.aspose.python.barcode.internal.schema.SchemaElement> iterator3 = generator3;
			while (iterator3.hasNext()) {
				com.aspose.python.barcode.internal.schema.SchemaElement element = (com.aspose.python.barcode.internal.schema.SchemaElement)iterator3.next();
				this.addToTable(dst.getGroupDefs(), element.getForm(), element);
			}
		}
		finally {
			if (com.aspose.python.barcode.internal.util3.NumberUtil.isIteratorOf(generator3, com.aspose.python.barcode.internal.arrays.CloseableIterator.class)) {
				((com.aspose.python.barcode.internal.arrays.CloseableIterator)generator3).close();
			}
		}
		java.util.Iterator<com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup> generator4 = (java.util.Iterator<com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup>)src.getSimpleTypes().getValues().iterator();
		try {
			java.util.Iterator<com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup> iterator4 = generator4;
			while (iterator4.hasNext()) {
				com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup xmlSchemaAttributeGroup = (com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup)iterator4.next();
				this.addToTable(dst.getSimpleTypes(), xmlSchemaAttributeGroup.getQName(), xmlSchemaAttributeGroup);
			}
		}
		finally {
			if (com.aspose.python.barcode.internal.util3.NumberUtil.isIteratorOf(generator4, com.aspose.python.barcode.internal.arrays.CloseableIterator.class)) {
				((com.aspose.python.barcode.internal.arrays.CloseableIterator)generator4).close();
			}
		}
		java.util.Iterator<com.aspose.python.barcode.internal.schema.ContentModel> generator5 = (java.util.Iterator<com.aspose.python.barcode.internal.schema.ContentModel>)src.getElementDecls().getValues().iterator();
		try {
			java.util.Iterator<com.aspose.python.barcode.internal.schema.ContentModel> iterator5 = generator5;
			while (iterator5.hasNext()) {
				com.aspose.python.barcode.internal.schema.ContentModel contentModel = (com.aspose.python.barcode.internal.schema.ContentModel)iterator5.next();
				this.addToTable(dst.getElementDecls(), contentModel.getQName(), contentModel);
			}
		}
		finally {
			if (com.aspose.python.barcode.internal.util3.NumberUtil.isIteratorOf(generator5, com.aspose.python.barcode.internal.arrays.CloseableIterator.class)) {
				((com.aspose.python.barcode.internal.arrays.CloseableIterator)generator5).close();
			}
		}
		java.util.Iterator<com.aspose.python.barcode.internal.schema.SchemaNotation> generator6 = (java.util.Iterator<com.aspose.python.barcode.internal.schema.SchemaNotation>)src.getNotationDefs().getValues().iterator();
		try {
			java.util.Iterator<com.aspose.python.barcode.internal.schema.SchemaNotation> iterator6 = generator6;
			while (iterator6.hasNext()) {
				com.aspose.python.barcode.internal.schema.SchemaNotation schemaNotation = (com.aspose.python.barcode.internal.schema.SchemaNotation)iterator6.next();
				this.addToTable(dst.getNotationDefs(), schemaNotation.getForm(), schemaNotation);
			}
		}
		finally {
			if (com.aspose.python.barcode.internal.util3.NumberUtil.isIteratorOf(generator6, com.aspose.python.barcode.internal.arrays.CloseableIterator.class)) {
				((com.aspose.python.barcode.internal.arrays.CloseableIterator)generator6).close();
			}
		}
	}
	
	/**
	 * Applies one queued redefine. It first points includingSchema and the defaults at the schema
	 * holding the directive, since the walk left them set for the last processed schema. The
	 * redefined schema's normalized flag, cleared by resetSchemaState, marks it as already
	 * redefined. Each group, attribute group, complex type or simple type child takes the target's
	 * namespace, is checked, and replaces the original in the target's table when the original
	 * belongs to the redefined schema or to a schema reachable from it.
	 */
	private void processRedefine(com.aspose.python.barcode.internal.schema.RedefineEntry entry) {
		com.aspose.python.barcode.internal.schema.SchemaDocument document = entry.document;
		com.aspose.python.barcode.internal.schema.XmlSchema schema = document.getSchema();
		this.includingSchema = getOwningSchema(document);
		this.applyDefaults(this.includingSchema);
		if (schema.isNormalized()) {
			this.reportError("Multiple redefines of the same Schema will be ignored.", document, 1);
			return;
		}
		schema.setNormalized(true);
		com.aspose.python.barcode.internal.schema.XmlSchema target = entry.target;
		com.aspose.python.barcode.internal.collections.ItemList list = new com.aspose.python.barcode.internal.collections.ItemList();
		// list holds the redefined schema and every schema reachable from it through kinds 1 and
		// 3; an original owned by any other schema cannot be redefined.
		collectRedefined(schema, list);
		// Redefining components take the target's namespace, or the empty string when it has none.
		java.lang.String s = (target.getTargetNamespace() == null) ? com.aspose.python.barcode.internal.arrays.StringHelper.empty : target.getTargetNamespace();
		com.aspose.python.barcode.internal.schema.NodeList2 children = document.getChildren();
		for (int i = 0; i < children.size(); i++) {
			this.setParentNode(children.getNode(i), document);
			com.aspose.python.barcode.internal.schema.SchemaElement group = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(children.getNode(i), com.aspose.python.barcode.internal.schema.SchemaElement.class);
			if (group != null) {
				this.checkGroup(group);
				group.getForm().setNamespace(s);
				// A second group with the same name in one directive is reported and skipped.
				if (document.getGroups().get(group.getForm()) != null) {
					this.reportError("Double redefine for group.", group);
				} else {
					this.addToTable(document.getGroups(), group.getForm(), group);
					com.aspose.python.barcode.internal.schema.SchemaElement schemaElement = (com.aspose.python.barcode.internal.schema.SchemaElement)target.getGroupDefs().get(group.getForm());
					com.aspose.python.barcode.internal.schema.XmlSchema owningSchema = getOwningSchema(schemaElement);
					if (schemaElement != null && (owningSchema == schema || list.contains(owningSchema))) {
						// The new group records the original, takes its slot in the target's
						// table, and is then checked for self-references.
						group.setRedefined(schemaElement);
						target.getGroupDefs().put(group.getForm(), group);
						this.checkGroupSelfReference(group);
					} else {
						this.reportError("Cannot find a {0} with name '{1}' to redefine.", "<group>", group.getForm().toString(), group);
					}
				}
			} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(children.getNode(i), com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup.class)) {
				com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup xmlSchemaAttributeGroup = (com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup)children.getNode(i);
				this.checkAttributeGroup(xmlSchemaAttributeGroup);
				xmlSchemaAttributeGroup.getQName().setNamespace(s);
				if (document.getAttributeGroupDecls().get(xmlSchemaAttributeGroup.getQName()) != null) {
					this.reportError("Double redefine for attribute group.", xmlSchemaAttributeGroup);
				} else {
					this.addToTable(document.getAttributeGroupDecls(), xmlSchemaAttributeGroup.getQName(), xmlSchemaAttributeGroup);
					// Attribute groups are looked up in the target's getSimpleTypes table, where
					// processSchema filed them.
					com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup attributeGroup = (com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup)target.getSimpleTypes().get(xmlSchemaAttributeGroup.getQName());
					com.aspose.python.barcode.internal.schema.XmlSchema owningSchema = getOwningSchema(attributeGroup);
					if (attributeGroup != null && (owningSchema == schema || list.contains(owningSchema))) {
						xmlSchemaAttributeGroup.setRedefined(attributeGroup);
						target.getSimpleTypes().put(xmlSchemaAttributeGroup.getQName(), xmlSchemaAttributeGroup);
						this.checkAttributeGroupSelfReference(xmlSchemaAttributeGroup);
					} else {
						this.reportError("Cannot find a {0} with name '{1}' to redefine.", "<attributeGroup>", xmlSchemaAttributeGroup.getQName().toString(), xmlSchemaAttributeGroup);
					}
				}
			} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(children.getNode(i), com.aspose.python.barcode.internal.schema.ComplexTypeDecl.class)) {
				com.aspose.python.barcode.internal.schema.ComplexTypeDecl complexTypeDecl = (com.aspose.python.barcode.internal.schema.ComplexTypeDecl)children.getNode(i);
				this.checkComplexType(complexTypeDecl, false);
				complexTypeDecl.getQName().setNamespace(s);
				// Complex and simple types share the directive's getAttributes table and the
				// target's getElementDecls table, so a simple and a complex type with the same
				// name in one directive count as a double redefine.
				if (document.getAttributes().get(complexTypeDecl.getQName()) != null) {
					this.reportError("Double redefine for complex type.", complexTypeDecl);
				} else {
					this.addToTable(document.getAttributes(), complexTypeDecl.getQName(), complexTypeDecl);
					com.aspose.python.barcode.internal.schema.ContentModel contentModel = (com.aspose.python.barcode.internal.schema.ContentModel)target.getElementDecls().get(complexTypeDecl.getQName());
					com.aspose.python.barcode.internal.schema.XmlSchema owningSchema = getOwningSchema(contentModel);
					if (contentModel != null && (owningSchema == schema || list.contains(owningSchema))) {
						// The original must be of the same kind; a complex type replacing a simple
						// one, or the reverse, is reported and the original stays.
						if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(contentModel, com.aspose.python.barcode.internal.schema.ComplexTypeDecl.class)) {
							complexTypeDecl.setRedefined(contentModel);
							target.getElementDecls().put(complexTypeDecl.getQName(), complexTypeDecl);
							this.checkComplexTypeRedefine(complexTypeDecl);
						} else {
							this.reportError("Cannot redefine a simple type as complex type.", complexTypeDecl);
						}
					} else {
						this.reportError("Cannot find a {0} with name '{1}' to redefine.", "<complexType>", complexTypeDecl.getQName().toString(), complexTypeDecl);
					}
				}
			} else {
				// Children that are none of the four kinds, such as annotations, are passed over.
				if (!com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(children.getNode(i), com.aspose.python.barcode.internal.schema.FacetSet.class)) {
					continue;
				}
				com.aspose.python.barcode.internal.schema.FacetSet facetSet = (com.aspose.python.barcode.internal.schema.FacetSet)children.getNode(i);
				this.checkSimpleType(facetSet, false);
				facetSet.getQName().setNamespace(s);
				if (document.getAttributes().get(facetSet.getQName()) != null) {
					this.reportError("Double redefine for simple type.", facetSet);
				} else {
					this.addToTable(document.getAttributes(), facetSet.getQName(), facetSet);
					com.aspose.python.barcode.internal.schema.ContentModel contentModel2 = (com.aspose.python.barcode.internal.schema.ContentModel)target.getElementDecls().get(facetSet.getQName());
					com.aspose.python.barcode.internal.schema.XmlSchema owningSchema = getOwningSchema(contentModel2);
					if (contentModel2 != null && (owningSchema == schema || list.contains(owningSchema))) {
						if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(contentModel2, com.aspose.python.barcode.internal.schema.FacetSet.class)) {
							facetSet.setRedefined(contentModel2);
							target.getElementDecls().put(facetSet.getQName(), facetSet);
							this.checkSimpleTypeRedefine(facetSet);
						} else {
							this.reportError("Cannot redefine a complex type as simple type.", facetSet);
						}
					} else {
						this.reportError("Cannot find a {0} with name '{1}' to redefine.", "<simpleType>", facetSet.getQName().toString(), facetSet);
					}
				}
			}
		}
	}
	
	/**
	 * Depth-first collection through kinds 1 and 3 only, so imports are not followed; the contains
	 * check skips schemas already in result and ends cycles.
	 */
	private void collectRedefined(com.aspose.python.barcode.internal.schema.XmlSchema root, com.aspose.python.barcode.internal.collections.ItemList result) {
		if (result.contains(root)) {
			return;
		}
		result.add(root);
		for (int i = 0; i < root.getIncludes().size(); ++i) {
			com.aspose.python.barcode.internal.schema.SchemaDirective directive = (com.aspose.python.barcode.internal.schema.SchemaDirective)root.getIncludes().getNode(i);
			if ((directive.getKind() == 1 || directive.getKind() == 3) && directive.getSchema() != null) {
				collectRedefined(directive.getSchema(), result);
			}
		}
	}
	
	/**
	 * Returns the nearest XmlSchema ancestor, or null when there is none or node is null.
	 */
	public static com.aspose.python.barcode.internal.schema.XmlSchema getOwningSchema(com.aspose.python.barcode.internal.schema.SchemaNode node) {
		com.aspose.python.barcode.internal.schema.XmlSchema result = null;
		// walks up from the node's parent, the node itself is not examined
		while (result == null && node != null) {
			node = node.getParent();
			result = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(node, com.aspose.python.barcode.internal.schema.XmlSchema.class);
		}
		return result;
	}
	
	/**
	 * Loads the shared defaults from schema. A value of 255 is kept, 256 becomes 0, and any other
	 * value is masked, with bits outside the mask reported. Example: blockDefault 12 gives 12 & 7
	 * = 4 and an error, since 12 & ~7 = 8. Form defaults of 0 become 2, so local declarations are
	 * placed in no namespace unless their own form is 1.
	 */
	private void applyDefaults(com.aspose.python.barcode.internal.schema.XmlSchema schema) {
		if (schema.getBlockDefault() == 255) {
			this.blockDefault = 255;
		} else if (schema.getBlockDefault() == 256) {
			this.blockDefault = 0;
		} else {
			if ((schema.getBlockDefault() & ~com.aspose.python.barcode.internal.schema.SchemaProcessor.ELEMENT_BLOCK_MASK) != 0) {
				this.reportError("The values 'list' and 'union' are invalid for the blockDefault attribute.", schema);
			}
			this.blockDefault = (schema.getBlockDefault() & com.aspose.python.barcode.internal.schema.SchemaProcessor.ELEMENT_BLOCK_MASK);
		}
		// finalDefault follows the same scheme with DERIVATION_MASK 30: a value of 7 keeps 7 & 30
		// = 6 and reports the bit 1 outside the mask.
		if (schema.getFinalDefault() == 255) {
			this.finalDefault = 255;
		} else if (schema.getFinalDefault() == 256) {
			this.finalDefault = 0;
		} else {
			if ((schema.getFinalDefault() & ~com.aspose.python.barcode.internal.schema.SchemaProcessor.DERIVATION_MASK) != 0) {
				this.reportError("The value 'substitution' is invalid for the finalDefault attribute.", schema);
			}
			this.finalDefault = (schema.getFinalDefault() & com.aspose.python.barcode.internal.schema.SchemaProcessor.DERIVATION_MASK);
		}
		this.elementFormDefault = schema.getElementFormDefault();
		if (this.elementFormDefault == 0) {
			this.elementFormDefault = 2;
		}
		this.attributeFormDefault = schema.getAttributeFormDefault();
		if (this.attributeFormDefault == 0) {
			this.attributeFormDefault = 2;
		}
	}
	
	/**
	 * Counts the ParticleRef entries in list that refer to name, descending into nested ModelGroup
	 * particles. Each match is pointed at parent, the original group, and must have minOccurs and
	 * maxOccurs of 1. Counting stops once the total passes 1, since the caller reports any count
	 * above 1.
	 */
	private int countSelfReferences(com.aspose.python.barcode.internal.schema.NodeList2 list, com.aspose.python.barcode.internal.xmlwriter.QNameValue name, com.aspose.python.barcode.internal.schema.SchemaElement parent) {
		int result = 0;
		for (int i = 0; i < list.size(); ++i) {
			com.aspose.python.barcode.internal.schema.ParticleRef particleRef = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(list.getNode(i), com.aspose.python.barcode.internal.schema.ParticleRef.class);
			if (particleRef != null) {
				if (com.aspose.python.barcode.internal.xmlwriter.QNameValue.matches(particleRef.getRef(), name)) {
					particleRef.setElement(parent);
					if (com.aspose.python.barcode.internal.arrays.Decimal.notEquals(particleRef.getMinOccursValue(), com.aspose.python.barcode.internal.arrays.Decimal.one) || com.aspose.python.barcode.internal.arrays.Decimal.notEquals(particleRef.getMaxOccursValue(), com.aspose.python.barcode.internal.arrays.Decimal.one)) {
						this.reportError("When group is redefined, the real value of both minOccurs and maxOccurs attribute must be 1 (or absent).", particleRef);
					}
					++result;
				}
			} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(list.getNode(i), com.aspose.python.barcode.internal.schema.ModelGroup.class)) {
				result += this.countSelfReferences(((com.aspose.python.barcode.internal.schema.ModelGroup)list.getNode(i)).getParticles(), name, parent);
			}
			if (result > 1) {
				break;
			}
		}
		return result;
	}
	
	/**
	 * The count is stored with setOrder; a group without a model stores 0.
	 */
	private void checkGroupSelfReference(com.aspose.python.barcode.internal.schema.SchemaElement group) {
		int order = 0;
		if (group.getModel() != null) {
			order = this.countSelfReferences(group.getModel().getParticles(), group.getForm(), group.getRedefined());
		}
		if (order > 1) {
			this.reportError("Multiple self-reference within a group is redefined.", group);
		}
		group.setOrder(order);
	}
	
	/**
	 * Counts the direct XmlSchemaAttributeGroupRef members whose ref matches the group's own name,
	 * without searching nested groups. More than one is reported, and the count is stored with
	 * setSelfRefCount.
	 */
	private void checkAttributeGroupSelfReference(com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup group) {
		int selfRefCount = 0;
		for (int i = 0; i < group.getAttributes().size(); i++) {
			com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroupRef xmlSchemaAttributeGroupRef = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(group.getAttributes().getNode(i), com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroupRef.class);
			if (xmlSchemaAttributeGroupRef != null && com.aspose.python.barcode.internal.xmlwriter.QNameValue.matches(xmlSchemaAttributeGroupRef.getRef(), group.getQName())) {
				++selfRefCount;
			}
		}
		if (selfRefCount > 1) {
			this.reportError("Multiple self-reference within an attribute group is redefined.", group);
		}
		group.setSelfRefCount(selfRefCount);
	}
	
	/**
	 * A redefined simple type must be a restriction whose base is its own name; list, union or
	 * missing content is reported.
	 */
	private void checkSimpleTypeRedefine(com.aspose.python.barcode.internal.schema.FacetSet simpleType) {
		if (simpleType.getContent() == null || !com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(simpleType.getContent(), com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeRestriction.class) || !com.aspose.python.barcode.internal.xmlwriter.QNameValue.matches(((com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeRestriction)simpleType.getContent()).getBase(), simpleType.getQName())) {
			this.reportError("If type is being redefined, the base type has to be self-referenced.", simpleType);
		}
	}
	
	/**
	 * A redefined complex type must derive from itself: the base of its restriction or extension,
	 * under either content class, must match its own name. Missing content is reported as well.
	 */
	private void checkComplexTypeRedefine(com.aspose.python.barcode.internal.schema.ComplexTypeDecl complexType) {
		if (complexType.getContent() != null) {
			com.aspose.python.barcode.internal.xmlwriter.QNameValue name;
			if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(complexType.getContent(), com.aspose.python.barcode.internal.schema.ComplexContent.class)) {
				com.aspose.python.barcode.internal.schema.ComplexContent complexContent = (com.aspose.python.barcode.internal.schema.ComplexContent)complexType.getContent();
				if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(complexContent.getDerivation(), com.aspose.python.barcode.internal.schema.ComplexContentRestriction.class)) {
					name = ((com.aspose.python.barcode.internal.schema.ComplexContentRestriction)complexContent.getDerivation()).getBase();
				} else {
					name = ((com.aspose.python.barcode.internal.schema.ComplexContentExtension)complexContent.getDerivation()).getBase();
				}
			} else {
				com.aspose.python.barcode.internal.schema.ComplexContent2 simpleContent = (com.aspose.python.barcode.internal.schema.ComplexContent2)complexType.getContent();
				if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(simpleContent.getDerivation(), com.aspose.python.barcode.internal.schema.SimpleRestriction2.class)) {
					name = ((com.aspose.python.barcode.internal.schema.SimpleRestriction2)simpleContent.getDerivation()).getBase();
				} else {
					name = ((com.aspose.python.barcode.internal.schema.ComplexExtension2)simpleContent.getDerivation()).getBase();
				}
			}
			if (com.aspose.python.barcode.internal.xmlwriter.QNameValue.matches(name, complexType.getQName())) {
				return;
			}
		}
		this.reportError("If type is being redefined, the base type has to be self-referenced.", complexType);
	}
	
	/**
	 * A global attribute is named in this.targetNamespace, and its use and form must both be 0.
	 */
	private void checkGlobalAttribute(com.aspose.python.barcode.internal.schema.SimpleTypeDef s) {
		if (s.getName() != null) {
			this.checkName(s);
			s.setQName(new com.aspose.python.barcode.internal.xmlwriter.QNameValue(s.getName(), this.targetNamespace));
		} else {
			this.reportError("The required attribute '{0}' is missing.", "name", s);
		}
		if (s.getUse() != 0) {
			this.reportError("The '{0}' attribute cannot be present.", "use", s);
		}
		if (s.getForm() != 0) {
			this.reportError("The '{0}' attribute cannot be present.", "form", s);
		}
		this.checkAttributeDeclaration(s);
		this.checkId(s);
	}
	
	/**
	 * Named local attributes are qualified only when form is 1, or form is 0 and
	 * attributeFormDefault is 1. Example: form 0 with attributeFormDefault stored as 2 gives a
	 * QName with a null namespace. Reference attributes take the ref as their QName and must carry
	 * no type, inline type or form.
	 */
	private void checkLocalAttribute(com.aspose.python.barcode.internal.schema.SimpleTypeDef s) {
		if (s.getName() != null) {
			this.checkName(s);
			this.checkAttributeDeclaration(s);
			s.setQName(new com.aspose.python.barcode.internal.xmlwriter.QNameValue(s.getName(), (s.getForm() == 1 || (s.getForm() == 0 && this.attributeFormDefault == 1)) ? this.targetNamespace : null));
		} else {
			this.checkAnnotations(s);
			if (s.getRef().isEmpty()) {
				this.reportError("For attribute '{0}', either the name or the ref attribute must be present, but not both.", "???", s);
			} else {
				this.resolveQName(s, "ref", s.getRef());
			}
			if (!s.getType().isEmpty() || s.getSimpleType() != null || s.getForm() != 0) {
				this.reportError("If ref is present, all of 'simpleType', 'form', 'type', and 'use' must be absent.", s);
			}
			s.setQName(s.getRef());
		}
		this.checkId(s);
	}
	
	/**
	 * Shared checks for named attributes: no ref, not both fixed and default, no name equal to
	 * "xmlns", and not both a type name and an inline simple type, which is checked as anonymous.
	 */
	private void checkAttributeDeclaration(com.aspose.python.barcode.internal.schema.SimpleTypeDef attribute) {
		this.checkAnnotations(attribute);
		// The including schema's target namespace is compared with the instance namespace interned
		// at the start of validateSchema.
		if (com.aspose.python.barcode.internal.xmlwriter.XmlSchemaUtil.isSameNamespace(this.includingSchema.getTargetNamespace(), this.xsiPrefix)) {
			this.reportError("The target namespace of an attribute declaration, whether local or global, must not match http://www.w3.org/2001/XMLSchema-instance.", attribute);
		}
		if (!attribute.getRef().isEmpty()) {
			this.reportError("The '{0}' attribute cannot be present.", "ref", attribute);
		}
		if (attribute.getFixed() != null && attribute.getDefault() != null) {
			this.reportError("The fixed and default attributes cannot both be present.", attribute);
		}
		// default is accepted only with use 0 or 1.
		if (attribute.getDefault() != null && attribute.getUse() != 1 && attribute.getUse() != 0) {
			this.reportError("The 'use' attribute must be optional (or absent) if the default attribute is present.", attribute);
		}
		if (com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(attribute.getName(), this.xmlnsPrefix)) {
			this.reportError("The value 'xmlns' cannot be used as the name of an attribute declaration.", attribute);
		}
		if (attribute.getSimpleType() != null) {
			this.setParentNode(attribute.getSimpleType(), attribute);
			if (!attribute.getType().isEmpty()) {
				this.reportError("The type attribute cannot be present with either simpleType or complexType.", attribute);
			}
			this.checkSimpleType(attribute.getSimpleType(), true);
		}
		if (!attribute.getType().isEmpty()) {
			this.resolveQName(attribute, "type", attribute.getType());
		}
	}
	
	/**
	 * A named attribute group is placed in this.targetNamespace; its members and wildcard are
	 * checked as local attributes and references by checkContentParticles.
	 */
	private void checkAttributeGroup(com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroup group) {
		if (group.getName() != null) {
			this.checkName(group);
			group.setQName(new com.aspose.python.barcode.internal.xmlwriter.QNameValue(group.getName(), this.targetNamespace));
		} else {
			this.reportError("The required attribute '{0}' is missing.", "name", group);
		}
		this.checkContentParticles(group.getAttributes(), group.getAnyAttribute(), group);
		this.checkAnnotations(group);
		this.checkId(group);
	}
	
	/**
	 * A global element is named in this.targetNamespace, gets the common element checks, has final
	 * normalized with ELEMENT_FINAL_MASK 6, and may not carry form, minOccurs or maxOccurs.
	 * Example: final 256 with finalDefault 30 becomes 30 & 6 = 6, while final 255 stays 255.
	 */
	private void checkGlobalElement(com.aspose.python.barcode.internal.schema.ComplexTypeDef element) {
		if (element.getName() != null) {
			this.checkName(element);
			element.setQName(new com.aspose.python.barcode.internal.xmlwriter.QNameValue(element.getName(), this.targetNamespace));
		} else {
			this.reportError("The required attribute '{0}' is missing.", "name", element);
		}
		this.checkElementCommon(element);
		if (element.getFinal() == 255) {
			element.setFinal(255);
		} else if (element.getFinal() == 256) {
			if (this.finalDefault == 255) {
				element.setFinal(255);
			} else {
				element.setFinal(this.finalDefault & com.aspose.python.barcode.internal.schema.SchemaProcessor.ELEMENT_FINAL_MASK);
			}
		} else {
			if ((element.getFinal() & ~com.aspose.python.barcode.internal.schema.SchemaProcessor.ELEMENT_FINAL_MASK) != 0) {
				this.reportError("The values 'substitution', 'list', and 'union' are invalid for the final attribute on element.", element);
			}
			element.setFinal(element.getFinal() & com.aspose.python.barcode.internal.schema.SchemaProcessor.ELEMENT_FINAL_MASK);
		}
		if (element.getForm() != 0) {
			this.reportError("The '{0}' attribute cannot be present.", "form", element);
		}
		if (element.getMinOccurs() != null) {
			this.reportError("The '{0}' attribute cannot be present.", "minOccurs", element);
		}
		if (element.getMaxOccurs() != null) {
			this.reportError("The '{0}' attribute cannot be present.", "maxOccurs", element);
		}
		// substitutionGroup is only resolved as a qualified name against the available namespaces.
		if (!element.getSubstitutionGroup().isEmpty()) {
			this.resolveQName(element, "type", element.getSubstitutionGroup());
		}
		this.checkId(element);
	}
	
	/**
	 * Named local elements get the common checks and are qualified like local attributes, using
	 * elementFormDefault. References take the ref as their QName and must carry none of the listed
	 * settings; block counts as set unless it is 256.
	 */
	private void checkLocalElement(com.aspose.python.barcode.internal.schema.ComplexTypeDef element) {
		if (element.getName() != null) {
			this.checkName(element);
			this.checkElementCommon(element);
			element.setQName(new com.aspose.python.barcode.internal.xmlwriter.QNameValue(element.getName(), (element.getForm() == 1 || (element.getForm() == 0 && this.elementFormDefault == 1)) ? this.targetNamespace : null));
		} else {
			this.checkAnnotations(element);
			if (element.getRef().isEmpty()) {
				this.reportError("For element declaration, either the name or the ref attribute must be present.", element);
			} else {
				this.resolveQName(element, "ref", element.getRef());
			}
			if (!element.getType().isEmpty() || element.isAbstract() || element.getBlock() != 256 || element.getInlineType() != null || element.hasInlineComplexType() || element.getFixed() != null || element.getForm() != 0 || element.getDefault() != null || element.isNillable()) {
				this.reportError("If ref is present, all of <complexType>, <simpleType>, <key>, <keyref>, <unique>, nillable, default, fixed, form, block, and type must be absent.", element);
			}
			if (element.getFixed() != null && element.getDefault() != null) {
				this.reportError("The fixed and default attributes cannot both be present.", element);
			}
			element.setQName(element.getRef());
		}
		// A minOccurs above maxOccurs is reported and reset to zero, while checkParticle resets it
		// to maxOccurs instead. Example: 3 and 2 give 0 here.
		if (com.aspose.python.barcode.internal.arrays.Decimal.greaterThan(element.getMinOccursValue(), element.getMaxOccursValue())) {
			element.setMinOccursValue(com.aspose.python.barcode.internal.arrays.Decimal.zero.copy());
			this.reportError("minOccurs value cannot be greater than maxOccurs value.", element);
		}
		if (element.isAbstract()) {
			this.reportError("The '{0}' attribute cannot be present.", "abstract", element);
		}
		// final 256 is the only value accepted on a local element.
		if (element.getFinal() != 256) {
			this.reportError("The '{0}' attribute cannot be present.", "final", element);
		}
		if (!element.getSubstitutionGroup().isEmpty()) {
			this.reportError("The '{0}' attribute cannot be present.", "substitutionGroup", element);
		}
		this.checkId(element);
	}
	
	/**
	 * Shared by named global and local elements: no ref, block normalized with ELEMENT_BLOCK_MASK
	 * 7 (256 takes blockDefault, so a blockDefault of 6 gives 6 & 7 = 6), an inline complex or
	 * simple type checked as anonymous, the type resolved, fixed and default exclusive, and
	 * identity constraints parented and checked.
	 */
	private void checkElementCommon(com.aspose.python.barcode.internal.schema.ComplexTypeDef element) {
		this.checkAnnotations(element);
		if (!element.getRef().isEmpty()) {
			this.reportError("The '{0}' attribute cannot be present.", "ref", element);
		}
		if (element.getBlock() == 255) {
			element.setBlock(255);
		} else if (element.getBlock() == 256) {
			if (this.blockDefault == 255) {
				element.setBlock(255);
			} else {
				element.setBlock(this.blockDefault & com.aspose.python.barcode.internal.schema.SchemaProcessor.ELEMENT_BLOCK_MASK);
			}
		} else {
			if ((element.getBlock() & ~com.aspose.python.barcode.internal.schema.SchemaProcessor.ELEMENT_BLOCK_MASK) != 0) {
				this.reportError("The values 'list' and 'union' are invalid for the block attribute on element.", element);
			}
			element.setBlock(element.getBlock() & com.aspose.python.barcode.internal.schema.SchemaProcessor.ELEMENT_BLOCK_MASK);
		}
		if (element.getInlineType() != null) {
			this.setParentNode(element.getInlineType(), element);
			if (!element.getType().isEmpty()) {
				this.reportError("The type attribute cannot be present with either simpleType or complexType.", element);
			}
			if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(element.getInlineType(), com.aspose.python.barcode.internal.schema.ComplexTypeDecl.class)) {
				this.checkComplexType((com.aspose.python.barcode.internal.schema.ComplexTypeDecl)element.getInlineType(), true);
			} else {
				this.checkSimpleType((com.aspose.python.barcode.internal.schema.FacetSet)element.getInlineType(), true);
			}
		}
		if (!element.getType().isEmpty()) {
			this.resolveQName(element, "type", element.getType());
		}
		if (element.getFixed() != null && element.getDefault() != null) {
			this.reportError("The fixed and default attributes cannot both be present.", element);
		}
		for (int i = 0; i < element.getIdentityConstraints().size(); i++) {
			com.aspose.python.barcode.internal.schema.IdentityConstraint identityConstraint = (com.aspose.python.barcode.internal.schema.IdentityConstraint)element.getIdentityConstraints().getNode(i);
			this.setParentNode(identityConstraint, element);
			this.checkIdentityConstraint(identityConstraint);
		}
	}
	
	/**
	 * valid collects every failure; only a fully valid constraint has its ids registered and its
	 * selector and fields parented.
	 */
	private void checkIdentityConstraint(com.aspose.python.barcode.internal.schema.IdentityConstraint constraint) {
		boolean valid = true;
		this.checkAnnotations(constraint);
		if (constraint.getName() != null) {
			this.checkName(constraint);
			constraint.setForm(new com.aspose.python.barcode.internal.xmlwriter.QNameValue(constraint.getName(), this.targetNamespace));
		} else {
			this.reportError("The required attribute '{0}' is missing.", "name", constraint);
			valid = false;
		}
		// Constraint names are tracked in the root schema's getAttributeDefs table, so two
		// constraints with the same qualified name anywhere in the walk collide. Example: two
		// constraints named "k" in "urn:a", found in different included schemas, give the
		// duplicate error.
		if (this.currentSchema.getAttributeDefs().get(constraint.getForm()) != null) {
			this.reportError("The identity constraint '{0}' has already been declared.", constraint.getForm().toString(), constraint);
			valid = false;
		} else {
			this.currentSchema.getAttributeDefs().add(constraint.getForm(), constraint);
		}
		if (constraint.getSelector() == null) {
			this.reportError("Selector must be present.", constraint);
			valid = false;
		}
		if (constraint.getFieldList().size() == 0) {
			this.reportError("At least one field must be present.", constraint);
			valid = false;
		}
		// A KeyReference must also name what it refers to, and that name is resolved like any
		// other reference.
		if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(constraint, com.aspose.python.barcode.internal.schema.KeyReference.class)) {
			com.aspose.python.barcode.internal.schema.KeyReference keyReference = (com.aspose.python.barcode.internal.schema.KeyReference)constraint;
			if (keyReference.getRefer().isEmpty()) {
				this.reportError("The referring attribute must be present.", constraint);
				valid = false;
			} else {
				this.resolveQName(keyReference, "refer", keyReference.getRefer());
			}
		}
		if (valid) {
			this.checkId(constraint);
			this.checkId(constraint.getSelector());
			this.setParentNode(constraint.getSelector(), constraint);
			for (int i = 0; i < constraint.getFieldList().size(); i++) {
				this.setParentNode(constraint.getFieldList().getNode(i), constraint);
				this.checkId(constraint.getFieldList().getNode(i));
			}
		}
	}
	
	/**
	 * Checks a simple type. Anonymous types must not have a name, and named ones normalize final
	 * against SIMPLE_FINAL_MASK (28).
	 */
	private void checkSimpleType(com.aspose.python.barcode.internal.schema.FacetSet type, boolean anonymous) {
		if (anonymous) {
			if (type.getName() != null) {
				this.reportError("The '{0}' attribute cannot be present.", "name", type);
			}
		} else {
			if (type.getName() != null) {
				this.checkName(type);
				type.setQName(new com.aspose.python.barcode.internal.xmlwriter.QNameValue(type.getName(), this.targetNamespace));
			} else {
				this.reportError("The required attribute '{0}' is missing.", "name", type);
			}
			if (type.getFinal() == 255) {
				type.setFinal(255);
			} else if (type.getFinal() == 256) {
				if (this.finalDefault == 255) {
					type.setFinal(255);
				} else {
					type.setFinal(this.finalDefault & com.aspose.python.barcode.internal.schema.SchemaProcessor.SIMPLE_FINAL_MASK);
				}
			} else {
				if ((type.getFinal() & ~com.aspose.python.barcode.internal.schema.SchemaProcessor.SIMPLE_FINAL_MASK) != 0) {
					this.reportError("The values 'substitution' and 'extension' are invalid for the final attribute on simpleType.", type);
				}
				type.setFinal(type.getFinal() & com.aspose.python.barcode.internal.schema.SchemaProcessor.SIMPLE_FINAL_MASK);
			}
		}
		// The content must be a restriction or a list; anything else is cast to a union.
		if (type.getContent() == null) {
			this.reportError("SimpleType content is missing.", type);
		} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(type.getContent(), com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeRestriction.class)) {
			com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeRestriction contentModel = (com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeRestriction)type.getContent();
			this.setParentNode(contentModel, type);
			for (int i = 0; i < contentModel.getFacets().size(); i++) {
				this.setParentNode(contentModel.getFacets().getNode(i), contentModel);
			}
			// A restriction's base comes from exactly one of an inline anonymous simple type and a
			// base name; both, or neither, is reported.
			if (contentModel.getSimpleType() != null) {
				if (!contentModel.getBase().isEmpty()) {
					this.reportError("SimpleType restriction should have either the base attribute or a simpleType child, but not both.", contentModel);
				}
				this.checkSimpleType(contentModel.getSimpleType(), true);
			} else if (contentModel.getBase().isEmpty()) {
				this.reportError("SimpleType restriction should have either the base attribute or a simpleType child to indicate the base type for the derivation.", contentModel);
			} else {
				this.resolveQName(contentModel, "base", contentModel.getBase());
			}
			this.checkAnnotations(contentModel);
			this.checkId(contentModel);
		} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(type.getContent(), com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeList.class)) {
			com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeList xmlSchemaSimpleTypeList = (com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeList)type.getContent();
			this.setParentNode(xmlSchemaSimpleTypeList, type);
			// A list's item type follows the same rule: an inline anonymous type or an itemType
			// name, not both and not neither.
			if (xmlSchemaSimpleTypeList.getSimpleType() != null) {
				if (!xmlSchemaSimpleTypeList.getItemType().isEmpty()) {
					this.reportError("SimpleType list should have either the itemType attribute or a simpleType child, but not both.", xmlSchemaSimpleTypeList);
				}
				this.setParentNode(xmlSchemaSimpleTypeList.getSimpleType(), xmlSchemaSimpleTypeList);
				this.checkSimpleType(xmlSchemaSimpleTypeList.getSimpleType(), true);
			} else if (xmlSchemaSimpleTypeList.getItemType().isEmpty()) {
				this.reportError("SimpleType list should have either the itemType attribute or a simpleType child to indicate the itemType of the list.", xmlSchemaSimpleTypeList);
			} else {
				this.resolveQName(xmlSchemaSimpleTypeList, "itemType", xmlSchemaSimpleTypeList.getItemType());
			}
			this.checkAnnotations(xmlSchemaSimpleTypeList);
			this.checkId(xmlSchemaSimpleTypeList);
		} else {
			com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeUnion union = (com.aspose.python.barcode.internal.schema.XmlSchemaSimpleTypeUnion)type.getContent();
			this.setParentNode(union, type);
			// num counts the inline member types plus the named memberTypes, each name being
			// resolved. Example: memberTypes null and no inline types give 0 and an error.
			int num = union.getSimpleTypes().size();
			if (union.getMemberTypes() != null) {
				num += union.getMemberTypes().length;
				com.aspose.python.barcode.internal.xmlwriter.QNameValue[] memberTypes = union.getMemberTypes();
				for (int j = 0; j < memberTypes.length; ++j) {
					this.resolveQName(union, "memberTypes", memberTypes[j]);
				}
			}
			if (num == 0) {
				this.reportError("Either the memberTypes attribute must be non-empty or there must be at least one simpleType child.", union);
			}
			for (int k = 0; k < union.getSimpleTypes().size(); ++k) {
				com.aspose.python.barcode.internal.schema.FacetSet memberType = (com.aspose.python.barcode.internal.schema.FacetSet)union.getSimpleTypes().getNode(k);
				this.setParentNode(memberType, union);
				this.checkSimpleType(memberType, true);
			}
			this.checkAnnotations(union);
			this.checkId(union);
		}
		this.checkId(type);
	}
	
	/**
	 * Named complex types normalize block and final with COMPLEX_MASK 6. A block of 256 takes
	 * blockDefault & 6 directly, so a blockDefault of 255 gives 6, while a final of 256 with
	 * finalDefault 255 stays 255. Anonymous types are only checked for having no name.
	 */
	private void checkComplexType(com.aspose.python.barcode.internal.schema.ComplexTypeDecl type, boolean anonymous) {
		if (anonymous) {
			if (type.getName() != null) {
				this.reportError("The '{0}' attribute cannot be present.", "name", type);
			}
		} else {
			if (type.getName() != null) {
				this.checkName(type);
				type.setQName(new com.aspose.python.barcode.internal.xmlwriter.QNameValue(type.getName(), this.targetNamespace));
			} else {
				this.reportError("The required attribute '{0}' is missing.", "name", type);
			}
			if (type.getBlock() == 255) {
				type.setBlock(255);
			} else if (type.getBlock() == 256) {
				type.setBlock(this.blockDefault & com.aspose.python.barcode.internal.schema.SchemaProcessor.COMPLEX_MASK);
			} else {
				if ((type.getBlock() & ~com.aspose.python.barcode.internal.schema.SchemaProcessor.COMPLEX_MASK) != 0) {
					this.reportError("The values 'substitution', 'list', and 'union' are invalid for the block attribute on complexType.", type);
				}
				type.setBlock(type.getBlock() & com.aspose.python.barcode.internal.schema.SchemaProcessor.COMPLEX_MASK);
			}
			if (type.getFinal() == 255) {
				type.setFinal(255);
			} else if (type.getFinal() == 256) {
				if (this.finalDefault == 255) {
					type.setFinal(255);
				} else {
					type.setFinal(this.finalDefault & com.aspose.python.barcode.internal.schema.SchemaProcessor.COMPLEX_MASK);
				}
			} else {
				if ((type.getFinal() & ~com.aspose.python.barcode.internal.schema.SchemaProcessor.COMPLEX_MASK) != 0) {
					this.reportError("The values 'substitution', 'list', and 'union' are invalid for the final attribute on complexType.", type);
				}
				type.setFinal(type.getFinal() & com.aspose.python.barcode.internal.schema.SchemaProcessor.COMPLEX_MASK);
			}
		}
		// With content, the derivation is checked by class: ComplexContent2 holds
		// ComplexExtension2 or SimpleRestriction2, and any other content is cast to ComplexContent
		// holding ComplexContentExtension or ComplexContentRestriction.
		if (type.getContent() != null) {
			this.setParentNode(type.getContent(), type);
			this.checkAnnotations(type.getContent());
			if (type.getParticle() == null && type.getAttributeList() != null) {}
			if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(type.getContent(), com.aspose.python.barcode.internal.schema.ComplexContent2.class)) {
				com.aspose.python.barcode.internal.schema.ComplexContent2 complexContent = (com.aspose.python.barcode.internal.schema.ComplexContent2)type.getContent();
				// A missing derivation is reported, naming the type when it has a QName.
				if (complexContent.getDerivation() == null) {
					if (type.getQName() == null || type.getQName().isEmpty()) {
						this.reportError("'restriction' or 'extension' child is required for complexType with simpleContent or complexContent child.", type);
					} else {
						this.reportError("'restriction' or 'extension' child is required for complexType '{0}' in namespace '{1}', because it has a simpleContent or complexContent child.", type.getQName().getLocalName(), type.getQName().getNamespace(), type);
					}
				} else {
					this.setParentNode(complexContent.getDerivation(), complexContent);
					this.checkAnnotations(complexContent.getDerivation());
					if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(complexContent.getDerivation(), com.aspose.python.barcode.internal.schema.ComplexExtension2.class)) {
						com.aspose.python.barcode.internal.schema.ComplexExtension2 complexExtension = (com.aspose.python.barcode.internal.schema.ComplexExtension2)complexContent.getDerivation();
						if (complexExtension.getBase().isEmpty()) {
							this.reportError("The '{0}' attribute is either invalid or missing.", "base", complexExtension);
						} else {
							this.resolveQName(complexExtension, "base", complexExtension.getBase());
						}
						this.checkContentParticles(complexExtension.getAttributes(), complexExtension.getAnyAttribute(), complexExtension);
						this.checkId(complexExtension);
					} else {
						com.aspose.python.barcode.internal.schema.SimpleRestriction2 simpleRestriction = (com.aspose.python.barcode.internal.schema.SimpleRestriction2)complexContent.getDerivation();
						if (simpleRestriction.getBase().isEmpty()) {
							this.reportError("The '{0}' attribute is either invalid or missing.", "base", simpleRestriction);
						} else {
							this.resolveQName(simpleRestriction, "base", simpleRestriction.getBase());
						}
						if (simpleRestriction.getSimpleType() != null) {
							this.setParentNode(simpleRestriction.getSimpleType(), simpleRestriction);
							this.checkSimpleType(simpleRestriction.getSimpleType(), true);
						}
						this.checkContentParticles(simpleRestriction.getAttributes(), simpleRestriction.getAnyAttribute(), simpleRestriction);
						this.checkId(simpleRestriction);
					}
				}
				this.checkId(complexContent);
			} else {
				com.aspose.python.barcode.internal.schema.ComplexContent complexContent2 = (com.aspose.python.barcode.internal.schema.ComplexContent)type.getContent();
				if (complexContent2.getDerivation() == null) {
					if (type.getQName() == null || type.getQName().isEmpty()) {
						this.reportError("'restriction' or 'extension' child is required for complexType with simpleContent or complexContent child.", type);
					} else {
						this.reportError("'restriction' or 'extension' child is required for complexType '{0}' in namespace '{1}', because it has a simpleContent or complexContent child.", type.getQName().getLocalName(), type.getQName().getNamespace(), type);
					}
				} else {
					// mixed on the type passes to the content unless the content set mixed
					// explicitly.
					if (!complexContent2.isMixedExplicit() && type.isMixed()) {
						complexContent2.setMixed(true);
					}
					this.setParentNode(complexContent2.getDerivation(), complexContent2);
					this.checkAnnotations(complexContent2.getDerivation());
					if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(complexContent2.getDerivation(), com.aspose.python.barcode.internal.schema.ComplexContentExtension.class)) {
						com.aspose.python.barcode.internal.schema.ComplexContentExtension complexContentExtension = (com.aspose.python.barcode.internal.schema.ComplexContentExtension)complexContent2.getDerivation();
						if (complexContentExtension.getBase().isEmpty()) {
							this.reportError("The '{0}' attribute is either invalid or missing.", "base", complexContentExtension);
						} else {
							this.resolveQName(complexContentExtension, "base", complexContentExtension.getBase());
						}
						if (complexContentExtension.getParticle() != null) {
							this.setParentNode(complexContentExtension.getParticle(), complexContentExtension);
							this.checkParticle(complexContentExtension.getParticle());
						}
						this.checkContentParticles(complexContentExtension.getAttributes(), complexContentExtension.getAnyAttribute(), complexContentExtension);
						this.checkId(complexContentExtension);
					} else {
						com.aspose.python.barcode.internal.schema.ComplexContentRestriction complexContentRestriction = (com.aspose.python.barcode.internal.schema.ComplexContentRestriction)complexContent2.getDerivation();
						if (complexContentRestriction.getBase().isEmpty()) {
							this.reportError("The '{0}' attribute is either invalid or missing.", "base", complexContentRestriction);
						} else {
							this.resolveQName(complexContentRestriction, "base", complexContentRestriction.getBase());
						}
						if (complexContentRestriction.getParticle() != null) {
							this.setParentNode(complexContentRestriction.getParticle(), complexContentRestriction);
							this.checkParticle(complexContentRestriction.getParticle());
						}
						this.checkContentParticles(complexContentRestriction.getAttributes(), complexContentRestriction.getAnyAttribute(), complexContentRestriction);
						this.checkId(complexContentRestriction);
					}
					this.checkId(complexContent2);
				}
			}
		} else {
			// A type without content has its own particle and attribute list checked instead.
			if (type.getParticle() != null) {
				this.setParentNode(type.getParticle(), type);
				this.checkParticle(type.getParticle());
			}
			this.checkContentParticles(type.getAttributeList(), type.getAnyAttributeHolder(), type);
		}
		this.checkId(type);
	}
	
	/**
	 * Every list item is parented to parent. SimpleTypeDef items are checked as local attributes,
	 * and any other item is cast to XmlSchemaAttributeGroupRef with its ref resolved. A present
	 * wildcard is parented and given this.targetNamespace, and an InvalidFormatException from that
	 * is reported.
	 */
	private void checkContentParticles(com.aspose.python.barcode.internal.schema.NodeList2 list, com.aspose.python.barcode.internal.schema.XmlSchemaAnyAttribute wildcard, com.aspose.python.barcode.internal.schema.SchemaNode parent) {
		for (int i = 0; i < list.size(); i++) {
			this.setParentNode(list.getNode(i), parent);
			com.aspose.python.barcode.internal.schema.SimpleTypeDef simpleTypeDef = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(list.getNode(i), com.aspose.python.barcode.internal.schema.SimpleTypeDef.class);
			if (simpleTypeDef != null) {
				this.checkLocalAttribute(simpleTypeDef);
			} else {
				com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroupRef xmlSchemaAttributeGroupRef = (com.aspose.python.barcode.internal.schema.XmlSchemaAttributeGroupRef)list.getNode(i);
				if (xmlSchemaAttributeGroupRef.getRef().isEmpty()) {
					this.reportError("The '{0}' attribute is either invalid or missing.", "ref", xmlSchemaAttributeGroupRef);
				} else {
					this.resolveQName(xmlSchemaAttributeGroupRef, "ref", xmlSchemaAttributeGroupRef.getRef());
				}
				this.checkAnnotations(list.getNode(i));
				this.checkId(list.getNode(i));
			}
		}
		if (wildcard != null) {
			try {
				this.setParentNode(wildcard, parent);
				this.checkAnnotations(wildcard);
				wildcard.setNamespace(this.targetNamespace);
			}
			catch (com.aspose.python.barcode.internal.exceptions.InvalidFormatException formatError) {
				this.reportError("The value of the namespace attribute of the element or attribute wildcard is invalid - {0}", new java.lang.String[] { formatError.getMessage() }, formatError, wildcard);
			}
			this.checkId(wildcard);
		}
	}
	
	/**
	 * A notation needs a name and at least one of a public or system id; a public id is checked
	 * with checkPublicId and a system id as a URI.
	 */
	private void checkNotation(com.aspose.python.barcode.internal.schema.SchemaNotation notation) {
		if (notation.getName() != null) {
			this.checkName(notation);
			notation.setQName(new com.aspose.python.barcode.internal.xmlwriter.QNameValue(notation.getName(), this.targetNamespace));
		} else {
			this.reportError("The required attribute '{0}' is missing.", "name", notation);
		}
		if (notation.getPublicId() == null && notation.getSystemId() == null) {
			this.reportError("NOTATION must have either the Public or System attribute present.", notation);
		} else {
			if (notation.getPublicId() != null) {
				try {
					com.aspose.python.barcode.internal.xmlwriter.NumberFormatter.checkPublicId(notation.getPublicId());
				}
				catch (com.aspose.python.barcode.internal.exceptions.XmlException xmlError) {
					this.reportError("Public attribute '{0}' is an invalid URI.", new java.lang.String[] { notation.getPublicId() }, xmlError, notation);
				}
			}
			if (notation.getSystemId() != null) {
				this.validateUri(notation.getSystemId(), "System attribute '{0}' is an invalid URI.", notation);
			}
		}
		this.checkAnnotations(notation);
		this.checkId(notation);
	}
	
	/**
	 * Checks a particle tree, parenting each child to its group. An all group must have minOccurs
	 * 0 or 1 and maxOccurs 1, and each member, cast to ComplexTypeDef, maxOccurs 0 or 1; bad
	 * values are reported and reset to 1. Other particles have minOccurs clamped to maxOccurs.
	 * Example: minOccurs 5 and maxOccurs 2 give 2.
	 */
	private void checkParticle(com.aspose.python.barcode.internal.schema.Particle particle) {
		if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(particle, com.aspose.python.barcode.internal.schema.AllGroup.class)) {
			if (com.aspose.python.barcode.internal.arrays.Decimal.notEquals(particle.getMinOccursValue(), com.aspose.python.barcode.internal.arrays.Decimal.zero) && com.aspose.python.barcode.internal.arrays.Decimal.notEquals(particle.getMinOccursValue(), com.aspose.python.barcode.internal.arrays.Decimal.one)) {
				particle.setMinOccursValue(com.aspose.python.barcode.internal.arrays.Decimal.one.copy());
				this.reportError("'all' must have 'minOccurs' value of 0 or 1.", particle);
			}
			if (com.aspose.python.barcode.internal.arrays.Decimal.notEquals(particle.getMaxOccursValue(), com.aspose.python.barcode.internal.arrays.Decimal.one)) {
				particle.setMaxOccursValue(com.aspose.python.barcode.internal.arrays.Decimal.one.copy());
				this.reportError("'all' must have {max occurs}=1.", particle);
			}
			com.aspose.python.barcode.internal.schema.NodeList2 list = ((com.aspose.python.barcode.internal.schema.AllGroup)particle).getParticles();
			for (int i = 0; i < list.size(); i++) {
				com.aspose.python.barcode.internal.schema.ComplexTypeDef complexTypeDef = (com.aspose.python.barcode.internal.schema.ComplexTypeDef)list.getNode(i);
				if (com.aspose.python.barcode.internal.arrays.Decimal.notEquals(complexTypeDef.getMaxOccursValue(), com.aspose.python.barcode.internal.arrays.Decimal.zero) && com.aspose.python.barcode.internal.arrays.Decimal.notEquals(complexTypeDef.getMaxOccursValue(), com.aspose.python.barcode.internal.arrays.Decimal.one)) {
					complexTypeDef.setMaxOccursValue(com.aspose.python.barcode.internal.arrays.Decimal.one.copy());
					this.reportError("The {max occurs} of all the particles in the {particles} of an all group must be 0 or 1.", complexTypeDef);
				}
				this.setParentNode(complexTypeDef, particle);
				this.checkLocalElement(complexTypeDef);
			}
		} else {
			if (com.aspose.python.barcode.internal.arrays.Decimal.greaterThan(particle.getMinOccursValue(), particle.getMaxOccursValue())) {
				particle.setMinOccursValue(particle.getMaxOccursValue().copy());
				this.reportError("minOccurs value cannot be greater than maxOccurs value.", particle);
			}
			// Choice and sequence members that are ComplexTypeDef are checked as local elements;
			// any other member is checked as a nested particle.
			if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(particle, com.aspose.python.barcode.internal.schema.ChoiceGroup.class)) {
				com.aspose.python.barcode.internal.schema.NodeList2 list2 = ((com.aspose.python.barcode.internal.schema.ChoiceGroup)particle).getParticles();
				for (int j = 0; j < list2.size(); j++) {
					this.setParentNode(list2.getNode(j), particle);
					com.aspose.python.barcode.internal.schema.ComplexTypeDef complexTypeDef2 = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(list2.getNode(j), com.aspose.python.barcode.internal.schema.ComplexTypeDef.class);
					if (complexTypeDef2 != null) {
						this.checkLocalElement(complexTypeDef2);
					} else {
						this.checkParticle((com.aspose.python.barcode.internal.schema.Particle)list2.getNode(j));
					}
				}
			} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(particle, com.aspose.python.barcode.internal.schema.SequenceGroup.class)) {
				com.aspose.python.barcode.internal.schema.NodeList2 list3 = ((com.aspose.python.barcode.internal.schema.SequenceGroup)particle).getParticles();
				for (int k = 0; k < list3.size(); k++) {
					this.setParentNode(list3.getNode(k), particle);
					com.aspose.python.barcode.internal.schema.ComplexTypeDef complexTypeDef3 = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(list3.getNode(k), com.aspose.python.barcode.internal.schema.ComplexTypeDef.class);
					if (complexTypeDef3 != null) {
						this.checkLocalElement(complexTypeDef3);
					} else {
						this.checkParticle((com.aspose.python.barcode.internal.schema.Particle)list3.getNode(k));
					}
				}
			} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(particle, com.aspose.python.barcode.internal.schema.ParticleRef.class)) {
				com.aspose.python.barcode.internal.schema.ParticleRef particleRef = (com.aspose.python.barcode.internal.schema.ParticleRef)particle;
				if (particleRef.getRef().isEmpty()) {
					this.reportError("The '{0}' attribute is either invalid or missing.", "ref", particleRef);
				} else {
					this.resolveQName(particleRef, "ref", particleRef.getRef());
				}
			} else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(particle, com.aspose.python.barcode.internal.schema.XmlSchemaAny.class)) {
				// Element wildcards take this.targetNamespace; a format error from that is
				// reported the same way as for attribute wildcards.
				try {
					((com.aspose.python.barcode.internal.schema.XmlSchemaAny)particle).setNamespace(this.targetNamespace);
				}
				catch (com.aspose.python.barcode.internal.exceptions.InvalidFormatException formatError) {
					this.reportError("The value of the namespace attribute of the element or attribute wildcard is invalid - {0}", new java.lang.String[] { formatError.getMessage() }, formatError, particle);
				}
			}
		}
		this.checkAnnotations(particle);
		this.checkId(particle);
	}
	
	/**
	 * A named group is placed in this.targetNamespace; its model is required and may not carry
	 * minOccurs or maxOccurs. Without a model, annotations and id are not checked.
	 */
	private void checkGroup(com.aspose.python.barcode.internal.schema.SchemaElement group) {
		if (group.getName() != null) {
			this.checkName(group);
			group.setQName(new com.aspose.python.barcode.internal.xmlwriter.QNameValue(group.getName(), this.targetNamespace));
		} else {
			this.reportError("The required attribute '{0}' is missing.", "name", group);
		}
		if (group.getModel() == null) {
			this.reportError("'sequence', 'choice', or 'all' child is required.", group);
		} else {
			if (group.getModel().getMinOccurs() != null) {
				this.reportError("The '{0}' attribute cannot be present.", "minOccurs", group.getModel());
			}
			if (group.getModel().getMaxOccurs() != null) {
				this.reportError("The '{0}' attribute cannot be present.", "maxOccurs", group.getModel());
			}
			this.checkParticle(group.getModel());
			this.checkAnnotations(group);
			this.checkId(group);
		}
	}
	
	/**
	 * Normalizes and interns the id text, then registers it in includingSchema's scope. A bad or
	 * null value is reported and not registered; a second node with the same id makes put throw
	 * ArgumentException, reported as a duplicate.
	 */
	private void checkId(com.aspose.python.barcode.internal.schema.SchemaNode attribute) {
		if (attribute.getText() != null) {
			try {
				attribute.setText(this.getNameTable().intern(com.aspose.python.barcode.internal.xmlwriter.NumberFormatter.normalizeToken(attribute.getText())));
			}
			catch (com.aspose.python.barcode.internal.exceptions.XmlException xmlError) {
				this.reportError("Invalid 'id' attribute value: {0}", new java.lang.String[] { xmlError.getMessage() }, xmlError, attribute);
				return;
			}
			catch (com.aspose.python.barcode.internal.exceptions.ArgumentNullException nullError) {
				this.reportError("Invalid 'id' attribute value: {0}", com.aspose.python.barcode.internal.xmlwriter.ExceptionMessages.localize("Value cannot be null."), attribute);
				return;
			}
			try {
				this.includingSchema.getScope().put(attribute.getText(), attribute);
			}
			catch (com.aspose.python.barcode.internal.exceptions.ArgumentException duplicateError) {
				this.reportError("Duplicate ID attribute.", attribute);
			}
		}
	}
	
	/**
	 * Normalizes the node's value and finds its first invalid character; an index equal to the
	 * length means none was found, and the interned value then replaces the original. Example: a
	 * three-character value with no invalid character returns 3.
	 */
	private void checkName(com.aspose.python.barcode.internal.schema.SchemaNode attribute) {
		java.lang.String value = attribute.getValue();
		if (value == null || value.length() == 0) {
			this.reportError("Invalid 'name' attribute value '{0}': '{1}'.", null, com.aspose.python.barcode.internal.xmlwriter.ExceptionMessages.localize("Value cannot be null."), attribute);
		}
		java.lang.String trimmed = com.aspose.python.barcode.internal.xmlwriter.StringNormalizer.normalize(value);
		int invalidIndex = com.aspose.python.barcode.internal.xmlwriter.XmlCharScanner.findInvalidIndex(trimmed, 0);
		if (invalidIndex != trimmed.length()) {
			java.lang.String[] array = com.aspose.python.barcode.internal.exceptions.XmlException.describeCharAt(trimmed, invalidIndex);
			this.reportError("Invalid 'name' attribute value '{0}': '{1}'.", trimmed, com.aspose.python.barcode.internal.xmlwriter.ExceptionMessages.localize("The '{0}' character, hexadecimal value {1}, at position {2} within the name, cannot be included in a name.", array[0], array[1], invalidIndex), attribute);
		} else {
			attribute.setValue(this.getNameTable().intern(trimmed));
		}
	}
	
	/**
	 * Checks a qualified name and binds it with the name table. In a copy made by
	 * getOrCreateIncludedSchema, which is marked dirty, a name with an empty namespace is moved to
	 * that copy's target namespace. The namespace must then be in availableNamespaces; format and
	 * XML errors are reported with attrName.
	 */
	private void resolveQName(com.aspose.python.barcode.internal.schema.SchemaNode attribute, java.lang.String attrName, com.aspose.python.barcode.internal.xmlwriter.QNameValue name) {
		try {
			name.checkQName();
			name.bind(this.getNameTable());
			if (this.includingSchema.isDirty() && name.getNamespace().length() == 0) {
				name.setNamespace(this.includingSchema.getTargetNamespace());
			}
			if (this.availableNamespaces.get(name.getNamespace()) == null) {
				this.reportError("Namespace '{0}' is not available to be referenced in this Schema.", name.getNamespace(), attribute, 1);
			}
		}
		catch (com.aspose.python.barcode.internal.exceptions.InvalidFormatException formatError) {
			this.reportError("Invalid '{0}' attribute: '{1}'.", new java.lang.String[] { attrName, formatError.getMessage() }, formatError, attribute);
		}
		catch (com.aspose.python.barcode.internal.exceptions.XmlException xmlError) {
			this.reportError("Invalid '{0}' attribute: '{1}'.", new java.lang.String[] { attrName, xmlError.getMessage() }, xmlError, attribute);
		}
	}
	
	/**
	 * An empty location gives null, which resolveImports reports; any other is passed to
	 * schemaLoader.resolve with the document's getTypeInfo as the first argument.
	 */
	private com.aspose.python.barcode.internal.arrays.ParsedUri resolveSchemaLocation(com.aspose.python.barcode.internal.schema.XmlSchema document, java.lang.String schemaLocation) {
		if (schemaLocation.length() == 0) {
			return null;
		}
		return this.schemaLoader.resolve(document.getTypeInfo(), schemaLocation);
	}
	
	/**
	 * Passes null as the second and third arguments; the class of the returned object decides how
	 * resolveImports reads it.
	 */
	private java.lang.Object loadSchemaObject(com.aspose.python.barcode.internal.arrays.ParsedUri key) {
		return this.schemaLoader.load(key, null, null);
	}
	
	/**
	 * Returns the copy of document placed in targetNamespace, creating it once per pair of
	 * namespace and document. A new copy is marked dirty, so resolveQName moves its unqualified
	 * names into the namespace, and it keeps the original's source name. The original's resolved
	 * flag is cleared, so a later processSchema call on the original is not skipped.
	 */
	private com.aspose.python.barcode.internal.schema.XmlSchema getOrCreateIncludedSchema(java.lang.String targetNamespace, com.aspose.python.barcode.internal.schema.XmlSchema document) {
		com.aspose.python.barcode.internal.schema.SchemaKey key = new com.aspose.python.barcode.internal.schema.SchemaKey(targetNamespace, document);
		com.aspose.python.barcode.internal.schema.XmlSchema xmlSchema = (com.aspose.python.barcode.internal.schema.XmlSchema)this.schemaMap.get(key);
		if (xmlSchema == null) {
			xmlSchema = document.deepCopy();
			xmlSchema.setDirty(true);
			xmlSchema.setTargetNamespace(targetNamespace);
			this.schemaMap.put(key, xmlSchema);
			xmlSchema.setSourceName(document.getSourceName());
			document.setResolved(false);
		}
		return xmlSchema;
	}
	
	private void setParentNode(com.aspose.python.barcode.internal.schema.SchemaNode node, com.aspose.python.barcode.internal.schema.SchemaNode parent) {
		node.setParent(parent);
	}
	
	/**
	 * Only SchemaComponent nodes carry annotations; a present one is checked and parented to node.
	 */
	private void checkAnnotations(com.aspose.python.barcode.internal.schema.SchemaNode node) {
		if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(node, com.aspose.python.barcode.internal.schema.SchemaComponent.class)) {
			com.aspose.python.barcode.internal.diagnostics.Annotation annotation = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(node, com.aspose.python.barcode.internal.schema.SchemaComponent.class).getAnnotation();
			if (annotation != null) {
				this.checkAnnotation(annotation);
				annotation.setParent(node);
			}
		}
	}
	
	/**
	 * The annotation's id is registered, and each of its items is parented to it.
	 */
	private void checkAnnotation(com.aspose.python.barcode.internal.diagnostics.Annotation annotation) {
		this.checkId(annotation);
		for (int i = 0; i < annotation.getItems().size(); i++) {
			annotation.getItems().getNode(i).setParent(annotation);
		}
	}
	
	static {
		// Starts empty; getDefaultXmlSchema fills it on the first call.
		defaultXmlSchema = new java.util.concurrent.atomic.AtomicReference<com.aspose.python.barcode.internal.schema.XmlSchema>();
		// ELEMENT_BLOCK_MASK 7 keeps bits 0 to 2. SIMPLE_FINAL_MASK 28 keeps bits 2 to 4 and
		// DERIVATION_MASK 30 keeps bits 1 to 4. COMPLEX_MASK and ELEMENT_FINAL_MASK 6 keep bits 1 and 2.
		ELEMENT_BLOCK_MASK = 7;
		SIMPLE_FINAL_MASK = 28;
		ATTRIBUTE_MASK = 7;
		COMPLEX_MASK = 6;
		DERIVATION_MASK = 30;
		FINAL_MASK = 6;
		ELEMENT_FINAL_MASK = 6;
	}
}
