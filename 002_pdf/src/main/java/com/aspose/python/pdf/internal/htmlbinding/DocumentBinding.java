/*
 * Exposes a Document to a script engine by filling a PropertyRegistry with named properties,
 * methods and actions, each an anonymous callback that forwards to a private helper in this class.
 * Each helper unpacks its ScriptValue arguments by position, calls the matching Document member,
 * and turns the outcome back into a ScriptValue. Results that are DOM objects go through
 * TypeHelper.cast to DOMObject and are then wrapped with ObjectWrapper.wrap and the binding's
 * context from getContext(). Strings, booleans and numbers go through the inherited toScriptValue
 * instead. Property setters convert script input through ValueConverter before assigning it to the
 * Document.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.traversal.INodeFilter;
import com.aspose.python.pdf.internal.html.dom.xpath.IXPathNSResolver;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * Binding for Document, typed through ElementBinding2 so every callback registered below receives
 * the Document directly. It keeps no fields of its own, and every helper is stateless apart from
 * the context it reads through getContext() when wrapping.
 */
public class DocumentBinding extends ElementBinding2<Document> {
	/**
	 * The HtmlContext is handed straight to the base constructor; the helpers below read a context
	 * back through getContext() each time they wrap a DOM result.
	 */
	public DocumentBinding(HtmlContext htmlContext) {
		super(htmlContext);
	}

	/**
	 * Fixed literal under which this binding reports its type.
	 */
	@Override
	public String getClassName() {
		return "Document";
	}

	/**
	 * Fixed literal naming the parent as "Node"; it is a plain string and does not follow the Java
	 * superclass chain.
	 */
	@Override
	public String getParentClassName() {
		return "Node";
	}

	/**
	 * Uses three kinds of registration: define for properties (getter plus optional setter),
	 * defineMethod for calls that return a value through a BinaryCallback, and defineAction for
	 * calls that return nothing through a PropertySetter over the argument array. Each anonymous
	 * class only forwards to the private helper below, so changing a script-visible name here does
	 * not change which Document member is called.
	 */
	@Override
	protected void registerProperties(PropertyRegistry registry) {
		// Read-only entries like this one pass 1 and a null setter; only the three writable
		// entries further down pass 3 together with a setter.
		registry.define("ownerDocument", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getOwnerDocument(o);
			}
		}, null);
		registry.define("implementation", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getImplementation(o);
			}
		}, null);
		registry.define("documentURI", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getDocumentURI(o);
			}
		}, null);
		registry.define("origin", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getOrigin(o);
			}
		}, null);
		registry.define("baseURI", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getBaseURI(o);
			}
		}, null);
		registry.define("nodeName", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getNodeName(o);
			}
		}, null);
		registry.define("nodeType", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getNodeType(o);
			}
		}, null);
		registry.define("characterSet", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getCharacterSet(o);
			}
		}, null);
		registry.define("charset", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getCharset(o);
			}
		}, null);
		registry.define("inputEncoding", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getInputEncoding(o);
			}
		}, null);
		registry.define("contentType", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getContentType(o);
			}
		}, null);
		registry.define("readyState", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getReadyState(o);
			}
		}, null);
		registry.define("doctype", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getDoctype(o);
			}
		}, null);
		registry.define("documentElement", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getDocumentElement(o);
			}
		}, null);
		// First of the three writable properties: each is registered with 3 and a PropertySetter
		// whose value is converted in its private helper before the Document is updated.
		registry.define("xmlStandalone", 3, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getXmlStandalone(o);
			}
		}, new PropertySetter<Document, ScriptValue>() {
			@Override
			public void set(Document o, ScriptValue value) {
				setXmlStandalone(o, value);
			}
		});
		registry.define("xmlVersion", 3, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getXmlVersion(o);
			}
		}, new PropertySetter<Document, ScriptValue>() {
			@Override
			public void set(Document o, ScriptValue value) {
				setXmlVersion(o, value);
			}
		});
		registry.define("strictErrorChecking", 3, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getStrictErrorChecking(o);
			}
		}, new PropertySetter<Document, ScriptValue>() {
			@Override
			public void set(Document o, ScriptValue value) {
				setStrictErrorChecking(o, value);
			}
		});
		registry.define("defaultView", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getDefaultView(o);
			}
		}, null);
		registry.define("children", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getChildren(o);
			}
		}, null);
		registry.define("firstElementChild", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getFirstElementChild(o);
			}
		}, null);
		registry.define("lastElementChild", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getLastElementChild(o);
			}
		}, null);
		registry.define("previousElementSibling", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getPreviousElementSibling(o);
			}
		}, null);
		registry.define("nextElementSibling", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getNextElementSibling(o);
			}
		}, null);
		registry.define("childElementCount", 1, new PropertyGetter<Document, ScriptValue>() {
			@Override
			public ScriptValue get(Document o) {
				return getChildElementCount(o);
			}
		}, null);
		// Method callbacks hand the raw argument array p to the helper unchanged; no count or type
		// check happens here, so every check the helpers lack surfaces as a Java exception.
		registry.defineMethod("createElement", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createElement(o, p);
			}
		});
		registry.defineMethod("createElementNS", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createElementNS(o, p);
			}
		});
		registry.defineMethod("createDocumentFragment", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createDocumentFragment(o, p);
			}
		});
		registry.defineMethod("createTextNode", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createTextNode(o, p);
			}
		});
		registry.defineMethod("createComment", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createComment(o, p);
			}
		});
		registry.defineMethod("createCDATASection", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createCDATASection(o, p);
			}
		});
		registry.defineMethod("createProcessingInstruction",
				new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
					@Override
					public ScriptValue invoke(Document o, ScriptValue[] p) {
						return createProcessingInstruction(o, p);
					}
				});
		registry.defineMethod("createAttribute", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createAttribute(o, p);
			}
		});
		registry.defineMethod("createAttributeNS", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createAttributeNS(o, p);
			}
		});
		registry.defineMethod("createEntityReference", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createEntityReference(o, p);
			}
		});
		registry.defineMethod("createDocumentType", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createDocumentType(o, p);
			}
		});
		registry.defineMethod("getElementsByTagName", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return getElementsByTagName(o, p);
			}
		});
		registry.defineMethod("getElementsByTagNameNS", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return getElementsByTagNameNS(o, p);
			}
		});
		registry.defineMethod("getElementsByClassName", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return getElementsByClassName(o, p);
			}
		});
		registry.defineMethod("importNode", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return importNode(o, p);
			}
		});
		// write and writeln are registered as actions, so they give the script no result; their
		// callback type is a PropertySetter over the whole argument array.
		registry.defineAction("write", new PropertySetter<Document, ScriptValue[]>() {
			@Override
			public void set(Document o, ScriptValue[] p) {
				write(o, p);
			}
		});
		registry.defineAction("writeln", new PropertySetter<Document, ScriptValue[]>() {
			@Override
			public void set(Document o, ScriptValue[] p) {
				writeln(o, p);
			}
		});
		// createNodeIterator and createTreeWalker share one argument layout: a root Node, a
		// numeric mask converted to long, and an INodeFilter.
		registry.defineMethod("createNodeIterator", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createNodeIterator(o, p);
			}
		});
		registry.defineMethod("createTreeWalker", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createTreeWalker(o, p);
			}
		});
		registry.defineMethod("createExpression", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createExpression(o, p);
			}
		});
		registry.defineMethod("createNSResolver", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createNSResolver(o, p);
			}
		});
		// evaluate takes five positional arguments, the most of any entry here; see its helper for
		// how each one is unpacked.
		registry.defineMethod("evaluate", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return evaluate(o, p);
			}
		});
		registry.defineMethod("createEvent", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return createEvent(o, p);
			}
		});
		registry.defineMethod("querySelector", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return querySelector(o, p);
			}
		});
		registry.defineMethod("querySelectorAll", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return querySelectorAll(o, p);
			}
		});
		registry.defineMethod("getElementById", new BinaryCallback<Document, ScriptValue[], ScriptValue>() {
			@Override
			public ScriptValue invoke(Document o, ScriptValue[] p) {
				return getElementById(o, p);
			}
		});
	}

	/**
	 * Pattern shared by every object-returning helper: cast the Document result to DOMObject, and
	 * if that gives null return Java null rather than a wrapped value; otherwise wrap it with the
	 * current context and convert the wrapper to a ScriptValue.
	 */
	private ScriptValue getOwnerDocument(Document element) {
		DOMObject obj = TypeHelper.cast(element.getOwnerDocument(), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	private ScriptValue getImplementation(Document element) {
		DOMObject obj = TypeHelper.cast(element.getImplementation(), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * String-valued properties skip the DOMObject wrapping and go straight through the inherited
	 * toScriptValue.
	 */
	private ScriptValue getDocumentURI(Document element) {
		return toScriptValue(element.getDocumentURI());
	}

	private ScriptValue getOrigin(Document element) {
		return toScriptValue(element.getOrigin());
	}

	private ScriptValue getBaseURI(Document element) {
		return toScriptValue(element.getBaseURI());
	}

	private ScriptValue getNodeName(Document element) {
		return toScriptValue(element.getNodeName());
	}

	/**
	 * The primitive node type is boxed with TypeHelper.box before conversion, as are the boolean
	 * properties and the child element count below.
	 */
	private ScriptValue getNodeType(Document element) {
		return toScriptValue(TypeHelper.box(element.getNodeType()));
	}

	private ScriptValue getCharacterSet(Document element) {
		return toScriptValue(element.getCharacterSet());
	}

	private ScriptValue getCharset(Document element) {
		return toScriptValue(element.getCharset());
	}

	private ScriptValue getInputEncoding(Document element) {
		return toScriptValue(element.getInputEncoding());
	}

	private ScriptValue getContentType(Document element) {
		return toScriptValue(element.getContentType());
	}

	private ScriptValue getReadyState(Document element) {
		return toScriptValue(element.getReadyState());
	}

	/**
	 * The doctype goes through the wrap pattern, so when the cast to DOMObject gives null the
	 * script receives null.
	 */
	private ScriptValue getDoctype(Document element) {
		DOMObject obj = TypeHelper.cast(element.getDoctype(), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	private ScriptValue getDocumentElement(Document element) {
		DOMObject obj = TypeHelper.cast(element.getDocumentElement(), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * Boolean getter: the primitive is boxed, then converted; the matching setter follows.
	 */
	private ScriptValue getXmlStandalone(Document element) {
		return toScriptValue(TypeHelper.box(element.getXmlStandalone()));
	}

	/**
	 * Reads the argument with getNativeValue, whereas the method helpers use getValue.
	 * ValueConverter turns it into the boolean type and TypeHelper.convert unboxes it to the
	 * primitive that setXmlStandalone takes.
	 */
	private void setXmlStandalone(Document element, ScriptValue value) {
		element.setXmlStandalone(TypeHelper.convert(ValueConverter.convert(value.getNativeValue(), TypeHelper.typeOf(boolean.class)), boolean.class));
	}

	private ScriptValue getXmlVersion(Document element) {
		return toScriptValue(element.getXmlVersion());
	}

	/**
	 * The converted value is cast to String without further checks; the cast succeeds only when
	 * ValueConverter returns a String or null.
	 */
	private void setXmlVersion(Document element, ScriptValue value) {
		element.setXmlVersion((String) ValueConverter.convert(value.getNativeValue(), TypeHelper.typeOf(String.class)));
	}

	private ScriptValue getStrictErrorChecking(Document element) {
		return toScriptValue(TypeHelper.box(element.getStrictErrorChecking()));
	}

	/**
	 * Same two-step conversion as setXmlStandalone: ValueConverter to the boolean type, then
	 * TypeHelper.convert to a primitive boolean.
	 */
	private void setStrictErrorChecking(Document element, ScriptValue value) {
		element.setStrictErrorChecking(TypeHelper.convert(ValueConverter.convert(value.getNativeValue(), TypeHelper.typeOf(boolean.class)), boolean.class));
	}

	private ScriptValue getDefaultView(Document element) {
		DOMObject obj = TypeHelper.cast(element.getDefaultView(), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * The children collection is wrapped like a single node, so the script gets a wrapper around
	 * the collection object itself and not a copied list.
	 */
	private ScriptValue getChildren(Document element) {
		DOMObject obj = TypeHelper.cast(element.getChildren(), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	private ScriptValue getFirstElementChild(Document element) {
		DOMObject obj = TypeHelper.cast(element.getFirstElementChild(), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	private ScriptValue getLastElementChild(Document element) {
		DOMObject obj = TypeHelper.cast(element.getLastElementChild(), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	private ScriptValue getPreviousElementSibling(Document element) {
		DOMObject obj = TypeHelper.cast(element.getPreviousElementSibling(), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	private ScriptValue getNextElementSibling(Document element) {
		DOMObject obj = TypeHelper.cast(element.getNextElementSibling(), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * The count is boxed and converted, so the script receives a number rather than a wrapper.
	 */
	private ScriptValue getChildElementCount(Document element) {
		return toScriptValue(TypeHelper.box(element.getChildElementCount()));
	}

	/**
	 * Needs at least one argument whose getValue is a String or null. An empty array throws
	 * ArrayIndexOutOfBoundsException, and a non-String value throws ClassCastException, because
	 * unlike the setters nothing is converted.
	 */
	private ScriptValue createElement(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createElement((String) parameters[0].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * Both arguments are required and passed in order as Strings; a call with one argument fails
	 * at parameters[1].
	 */
	private ScriptValue createElementNS(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createElementNS((String) parameters[0].getValue(), (String) parameters[1].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * Ignores parameters entirely, so the script may pass any number of arguments, including none.
	 */
	private ScriptValue createDocumentFragment(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createDocumentFragment(), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * createTextNode, createComment and createCDATASection below all take exactly the first
	 * argument as a String; extra arguments are ignored.
	 */
	private ScriptValue createTextNode(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createTextNode((String) parameters[0].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	private ScriptValue createComment(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createComment((String) parameters[0].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	private ScriptValue createCDATASection(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createCDATASection((String) parameters[0].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	private ScriptValue createProcessingInstruction(Document element, ScriptValue[] parameters) {
		// Requires two String arguments; anything past parameters[1] is ignored.
		DOMObject obj = TypeHelper.cast(element.createProcessingInstruction((String) parameters[0].getValue(), (String) parameters[1].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	private ScriptValue createAttribute(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createAttribute((String) parameters[0].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * Same two-String layout as createElementNS; a shorter array fails at parameters[1].
	 */
	private ScriptValue createAttributeNS(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createAttributeNS((String) parameters[0].getValue(), (String) parameters[1].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * Single String argument, cast without conversion.
	 */
	private ScriptValue createEntityReference(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createEntityReference((String) parameters[0].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * All four arguments are required Strings. For example, a script call with three arguments
	 * reads parameters[3] and throws ArrayIndexOutOfBoundsException before the Document is
	 * touched.
	 */
	private ScriptValue createDocumentType(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createDocumentType((String) parameters[0].getValue(), (String) parameters[1].getValue(), (String) parameters[2].getValue(), (String) parameters[3].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * Each lookup helper from here on passes its String arguments through unconverted and returns
	 * the wrapped collection, or null when the cast gives null.
	 */
	private ScriptValue getElementsByTagName(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.getElementsByTagName((String) parameters[0].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	private ScriptValue getElementsByTagNameNS(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.getElementsByTagNameNS((String) parameters[0].getValue(), (String) parameters[1].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	private ScriptValue getElementsByClassName(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.getElementsByClassName((String) parameters[0].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * The first argument must already hold a Java Node, since it is cast directly with no
	 * conversion. The second is converted to a primitive boolean through ValueConverter and
	 * TypeHelper.convert, the same route the boolean setters use. Both are required.
	 */
	private ScriptValue importNode(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.importNode((Node) parameters[0].getValue(), TypeHelper.convert(ValueConverter.convert(parameters[1].getValue(), TypeHelper.typeOf(boolean.class)), boolean.class)), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * Copies each argument, cast to String, into an array of the same length and passes it in one
	 * call. For example, write("a", "b") becomes {"a", "b"}, and a call with no arguments passes
	 * an empty array.
	 */
	private void write(Document element, ScriptValue[] parameters) {
		String[] args = new String[parameters.length];
		for (int i = 0; i < args.length; i++) {
			args[i] = (String) parameters[i].getValue();
		}

		element.write(args);
	}

	/**
	 * Builds the array exactly as write does, but hands it to writeLn; any non-String argument
	 * throws ClassCastException before the Document is called.
	 */
	private void writeln(Document element, ScriptValue[] parameters) {
		String[] args = new String[parameters.length];
		for (int i = 0; i < args.length; i++) {
			args[i] = (String) parameters[i].getValue();
		}

		element.writeLn(args);
	}

	/**
	 * The root must be a Node and the filter an INodeFilter or null, since both are plain casts.
	 * The middle argument is converted to the long type and unboxed. All three slots must exist in
	 * the array even when the filter is null.
	 */
	private ScriptValue createNodeIterator(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createNodeIterator((Node) parameters[0].getValue(), TypeHelper.convert(ValueConverter.convert(parameters[1].getValue(), TypeHelper.typeOf(long.class)), long.class), (INodeFilter) parameters[2].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * Same three-argument unpacking as createNodeIterator, including the long conversion of the
	 * middle argument.
	 */
	private ScriptValue createTreeWalker(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createTreeWalker((Node) parameters[0].getValue(), TypeHelper.convert(ValueConverter.convert(parameters[1].getValue(), TypeHelper.typeOf(long.class)), long.class), (INodeFilter) parameters[2].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * The expression text is cast to String and the resolver to IXPathNSResolver; either can be
	 * null as far as the casts go, but both slots must be present.
	 */
	private ScriptValue createExpression(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createExpression((String) parameters[0].getValue(), (IXPathNSResolver) parameters[1].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * The single argument must hold a Java Node.
	 */
	private ScriptValue createNSResolver(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createNSResolver((Node) parameters[0].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * Unpacks five arguments: the expression as String, the context as Node, the resolver as
	 * IXPathNSResolver, parameters[3] converted to a primitive int, and parameters[4] passed
	 * through as its raw value with no cast. A call with fewer than five arguments throws at the
	 * first missing index.
	 */
	private ScriptValue evaluate(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.evaluate((String) parameters[0].getValue(), (Node) parameters[1].getValue(), (IXPathNSResolver) parameters[2].getValue(), TypeHelper.convert(ValueConverter.convert(parameters[3].getValue(), TypeHelper.typeOf(int.class)), int.class), parameters[4].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * Single String argument; the created object is returned through the usual wrap pattern.
	 */
	private ScriptValue createEvent(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.createEvent((String) parameters[0].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * When the Document returns a result the cast turns into null, the script receives null rather
	 * than a wrapper.
	 */
	private ScriptValue querySelector(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.querySelector((String) parameters[0].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * Returns the wrapped result of querySelectorAll, treated as one DOMObject like the other
	 * collections.
	 */
	private ScriptValue querySelectorAll(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.querySelectorAll((String) parameters[0].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}

	/**
	 * Only the first argument is read; a result that casts to null yields Java null to the caller.
	 */
	private ScriptValue getElementById(Document element, ScriptValue[] parameters) {
		DOMObject obj = TypeHelper.cast(element.getElementById((String) parameters[0].getValue()), DOMObject.class);
		return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
	}
}
