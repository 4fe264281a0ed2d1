/*
 * Turns a DOM tree of assembly metadata into linked AssemblyInfo, ModuleInfo, TypeInfo, member and
 * parameter objects. It descends through Assemblies, Assembly, Modules, Module and Namespaces,
 * then into each type's Members and their Parameters, Attributes and TypeParameters. Every level
 * checks its own tag, walks only the element children through forEachChildElement, and picks a
 * branch with indexOfName. A tag not in the list throws MetadataFormatException, so one stray
 * element aborts the whole parse. Children are gathered in LinkedHashSets to keep document order,
 * copied into arrays, and given back-links to their parent as they are built.
 */
package com.aspose.python.pdf.internal.assemblyxml;

import com.aspose.python.pdf.internal.metadata.AssemblyInfo;
import com.aspose.python.pdf.internal.metadata.AssemblyNameInfo;
import com.aspose.python.pdf.internal.metadata.AttributeInfo;
import com.aspose.python.pdf.internal.metadata.ConstructorInfo;
import com.aspose.python.pdf.internal.metadata.EventInfo;
import com.aspose.python.pdf.internal.metadata.FieldInfo;
import com.aspose.python.pdf.internal.metadata.MemberInfo;
import com.aspose.python.pdf.internal.metadata.MethodBaseInfo;
import com.aspose.python.pdf.internal.metadata.MethodInfo;
import com.aspose.python.pdf.internal.metadata.ModuleInfo;
import com.aspose.python.pdf.internal.metadata.ParameterInfo;
import com.aspose.python.pdf.internal.metadata.PropertyInfo;
import com.aspose.python.pdf.internal.metadata.TypeInfo;
import com.aspose.python.pdf.internal.metadataexceptions.MetadataFormatException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Version;

import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds no fields, so each parse call builds fresh objects and its result depends only on the
 * element passed in.
 */
final class MetadataParser {

    /**
     * Callback that forEachChildElement invokes once per element child, in document order; the
     * parsers implement it as anonymous classes that switch on the child's tag.
     */
    interface ElementHandler {
        void handle(Element element);
    }

    /**
     * Entry point for the root element: every child must be an Assembly, since parseAssembly
     * rejects any other tag, and the returned set keeps the assemblies in document order.
     */
    static Set<AssemblyInfo> parseAssemblies(Element assembliesNode) {
        expectNode(assembliesNode, "Assemblies");
        // LinkedHashSet keeps insertion order; an assembly that AssemblyInfo's equals finds equal
        // to one already added is not stored twice.
        final Set<AssemblyInfo> assemblies = new LinkedHashSet<AssemblyInfo>();

        forEachChildElement(assembliesNode.getChildNodes(), new ElementHandler() {
            @Override
            public void handle(Element childElem) {
                AssemblyInfo assembly = parseAssembly(childElem);
                assemblies.add(assembly);
            }
        });

        return assemblies;
    }

    /**
     * Fills one AssemblyInfo from its children; an absent AssemblyName, Attributes or Modules
     * child leaves that field unassigned, and a repeated one overwrites the earlier result.
     */
    private static AssemblyInfo parseAssembly(Element assemblyNode) {
        expectNode(assemblyNode, "Assembly");

        final AssemblyInfo assembly = new AssemblyInfo();

        forEachChildElement(assemblyNode.getChildNodes(), new ElementHandler() {
            @Override
            public void handle(Element childElem) {
	            // indexOfName maps the tag to its position in this list, e.g. "Modules" gives 2,
	            // while any other tag gives -1, which falls to default and throws.
	            switch (indexOfName(childElem.getNodeName(), "AssemblyName", "Attributes", "Modules")) {
	            case 0:
	                assembly.assemblyName = parseAssemblyName(childElem);
	                break;
	            case 1: {
	                Set<AttributeInfo> attributes = parseAttributes(childElem);
	                assembly.customAttributes = attributes.toArray(new AttributeInfo[attributes.size()]);
	                break;
	            }
	            case 2: {
	                Set<ModuleInfo> modules = parseModules(childElem);
	                // Back-links are set before the copy; toArray copies references, so the linked
	                // objects are the ones reachable through assembly.modules.
	                for (ModuleInfo module : modules) {
	                    module.assembly = assembly;
	                }
	                assembly.modules = modules.toArray(new ModuleInfo[modules.size()]);
	                break;
	            }
	            default:
	                unexpectedNode(childElem);
	            }
            }

            // Name and PublicKeyToken are required attributes checked before the children are
            // visited, so a missing one throws even when the Version child is well formed.
            private AssemblyNameInfo parseAssemblyName(Element assemblyNameElement) {
	            expectNode(assemblyNameElement, "AssemblyName");

	            final AssemblyNameInfo assemblyName = new AssemblyNameInfo();

	            assemblyName.name = getRequiredAttribute(assemblyNameElement, "Name");
	            assemblyName.publicKeyToken = getRequiredAttribute(assemblyNameElement, "PublicKeyToken");

	            forEachChildElement(assemblyNameElement.getChildNodes(), new ElementHandler() {

	                @Override
	                public void handle(Element childElem) {
	                    switch (indexOfName(childElem.getNodeName(), "Version")) {
	                    case 0:
	                        assemblyName.version = parseVersion(childElem);
	                        break;
	                    default:
	                        unexpectedNode(childElem);
	                    }
	                }

	                // All four parts are required decimal integers. Revision is read before Build,
	                // but the arguments go as major, minor, build, revision, so Major=1 Minor=2
	                // Revision=3 Build=4 is passed as (1, 2, 4, 3).
	                private Version parseVersion(Element versionNode) {
	                    expectNode(versionNode, "Version");

	                    int major = getIntAttribute(versionNode, "Major");
	                    int minor = getIntAttribute(versionNode, "Minor");
	                    int revision = getIntAttribute(versionNode, "Revision");
	                    int build = getIntAttribute(versionNode, "Build");

	                    return new Version(major, minor, build, revision);
	                }

	            });

	            return assemblyName;
	        }

        });

        return assembly;
    }

    /**
     * Accepts only Module children. It is package-visible, and modules parsed through it directly
     * get no assembly back-link, since that link is set only in parseAssembly.
     */
    static Set<ModuleInfo> parseModules(Element modulesNode) {
        expectNode(modulesNode, "Modules");
        final Set<ModuleInfo> modules = new LinkedHashSet<ModuleInfo>();
        forEachChildElement(modulesNode.getChildNodes(), new ElementHandler() {

            @Override
            public void handle(Element childNode) {
	            switch (indexOfName(childNode.getNodeName(), "Module")) {
	            case 0: {
	                ModuleInfo module = parseModule(childNode);
	                modules.add(module);
	                break;
	            }
	            default:
	                unexpectedNode(childNode);
	            }
            }

        });
        return modules;
    }

    /**
     * Name and ScopeName are both required; the children go to a ModuleChildHandler bound to this
     * module so the handlers beneath it can reach the module.
     */
    private static ModuleInfo parseModule(Element moduleNode) {
        expectNode(moduleNode, "Module");
        final ModuleInfo module = new ModuleInfo();
        module.name = getRequiredAttribute(moduleNode, "Name");
        module.scopeName = getRequiredAttribute(moduleNode, "ScopeName");
        forEachChildElement(moduleNode.getChildNodes(), new ModuleChildHandler(module));

        return module;
    }

    // Handles the children of a Module element; NamespaceElementHandler receives it to reach the module.
    static final class ModuleChildHandler implements ElementHandler {
        /**
         * The module that every type gathered under this handler is linked to.
         */
        final ModuleInfo module;

        ModuleChildHandler(ModuleInfo module) {
            this.module = module;
        }

        @Override
        public void handle(Element childNode) {
            switch (indexOfName(childNode.getNodeName(), "Namespaces")) {
            case 0: {
                // Each type returned for this Namespaces element gets its module link before being
                // stored; a second Namespaces element would replace module.types.
                Set<TypeInfo> namespaces = parseNamespaces(childNode);
                for (TypeInfo ns : namespaces) {
                    ns.module = module;
                }
                module.types = namespaces.toArray(new TypeInfo[namespaces.size()]);
                break;
            }
            default:
                unexpectedNode(childNode);
            }
        }

        /**
         * The set is filled by a NamespaceElementHandler that receives this handler and the set;
         * only an element tagged Namespaces is accepted here.
         */
        private Set<TypeInfo> parseNamespaces(Element namespacesNode) {
            expectNode(namespacesNode, "Namespaces");
            LinkedHashSet<TypeInfo> namespaces = new LinkedHashSet<TypeInfo>();
            forEachChildElement(namespacesNode.getChildNodes(), new NamespaceElementHandler(this, namespaces));
            return namespaces;
        }
    }

    /**
     * Shared body of the five type-kind parsers. It does not check the tag, because each caller
     * has already checked its own. Name and the integer Attributes are required, and JavaName is
     * assigned only when present.
     */
    private static TypeInfo parseType(Element typeNode) {
        final TypeInfo type = new TypeInfo();
        type.name = getRequiredAttribute(typeNode, "Name");
        type.attributes = getIntAttribute(typeNode, "Attributes");
        if (typeNode.hasAttribute("JavaName")) {
            type.javaName = typeNode.getAttribute("JavaName");
        }
        forEachChildElement(typeNode.getChildNodes(), new ElementHandler() {

            @Override
            public void handle(Element childNode) {
	            // The Attributes child element, holding custom attributes, is separate from the
	            // Attributes XML attribute read above as an integer.
	            switch (indexOfName(childNode.getNodeName(), "TypeParameters", "Interfaces", "Attributes", "Members")) {
	            case 0: {
	                Set<String> typeParameters = parseTypeParameters(childNode);
	                type.typeParameters = typeParameters.toArray(new String[typeParameters.size()]);
	                break;
	            }
	            // The Interfaces element and everything inside it is accepted and dropped, so
	            // nothing under it is checked.
	            case 1:
	                // interfaces are skipped
	                break;
	            case 2: {
	                Set<AttributeInfo> attributes = parseAttributes(childNode);
	                type.customAttributes = attributes.toArray(new AttributeInfo[attributes.size()]);
	                break;
	            }
	            case 3: {
	                // The type is passed down so every member records it as its declaring type.
	                Set<MemberInfo> members = parseMembers(childNode, type);
	                type.members = members.toArray(new MemberInfo[members.size()]);
	                break;
	            }
	            default:
	                unexpectedNode(childNode);
	            }
            }

        });

        return type;
    }

    /**
     * Each kind parser checks its tag, runs the shared parseType, then sets one flag; the other
     * kind flags are not assigned here.
     */
    static TypeInfo parseDelegate(Element delegateNode) {
        expectNode(delegateNode, "Delegate");
        TypeInfo delegateType = parseType(delegateNode);
        delegateType.isDelegate = true;
        return delegateType;
    }

    static TypeInfo parseEnumeration(Element enumNode) {
        expectNode(enumNode, "Enumeration");
        TypeInfo enumType = parseType(enumNode);
        enumType.isEnum = true;
        return enumType;
    }

    static TypeInfo parseInterface(Element interfaceNode) {
        expectNode(interfaceNode, "Interface");
        TypeInfo interfaceType = parseType(interfaceNode);
        interfaceType.isInterface = true;
        return interfaceType;
    }

    static TypeInfo parseStructure(Element structNode) {
        expectNode(structNode, "Structure");
        TypeInfo structType = parseType(structNode);
        structType.isStruct = true;
        return structType;
    }

    static TypeInfo parseClass(Element classNode) {
        expectNode(classNode, "Class");
        TypeInfo classType = parseType(classNode);
        classType.isClass = true;
        return classType;
    }

    /**
     * Returns the JavaName attribute, or null when it is absent, so callers can tell a missing
     * name from a present one.
     */
    private static String getJavaName(Element node) {
        if (node.hasAttribute("JavaName")) {
            return node.getAttribute("JavaName");
        }
        return null;
    }

    /**
     * Each child becomes one member through the parser for its tag, and every member parser
     * receives the owning type.
     */
    private static Set<MemberInfo> parseMembers(Element membersElement, final TypeInfo type) {
        expectNode(membersElement, "Members");
        final Set<MemberInfo> members = new LinkedHashSet<MemberInfo>();
        forEachChildElement(membersElement.getChildNodes(), new ElementHandler() {

            @Override
            public void handle(Element childElem) {
                // Starts as null only for definite assignment: unexpectedNode always throws, so
                // the default branch never reaches add and null is never stored.
                MemberInfo member = null;
                switch (indexOfName(childElem.getNodeName(), "Ctor", "Field", "Method", "Property", "Event")) {
                case 0:
                    member = parseConstructor(childElem, type);
                    break;
                case 1:
                    member = parseField(childElem, type);
                    break;
                case 2:
                    member = parseMethod(childElem, type);
                    break;
                case 3:
                    member = parseProperty(childElem, type);
                    break;
                case 4:
                    member = parseEvent(childElem, type);
                    break;
                default:
                    unexpectedNode(childElem);
                }
                members.add(member);
            }

        });
        return members;
    }

    /**
     * Name and the integer Attributes are required and JavaName is optional; the constructor is
     * handed to parseParameters so each parameter can point back to it.
     */
    private static ConstructorInfo parseConstructor(Element ctorElem, final TypeInfo type) {
        expectNode(ctorElem, "Ctor");
        final ConstructorInfo constructor = new ConstructorInfo();
        constructor.name = getRequiredAttribute(ctorElem, "Name");
        constructor.attributes = getIntAttribute(ctorElem, "Attributes");
        constructor.javaName = getJavaName(ctorElem);
        constructor.declaringType = type;
        forEachChildElement(ctorElem.getChildNodes(), new ElementHandler() {

            @Override
            public void handle(Element childNode) {
                switch (indexOfName(childNode.getNodeName(), "Attributes", "Parameters")) {
                case 0: {
                    Set<AttributeInfo> attributes = parseAttributes(childNode);
                    constructor.customAttributes = attributes.toArray(new AttributeInfo[attributes.size()]);
                    break;
                }
                case 1: {
                    Set<ParameterInfo> parameters = parseParameters(childNode, constructor);
                    constructor.parameters = parameters.toArray(new ParameterInfo[parameters.size()]);
                    break;
                }
                default:
                    unexpectedNode(childNode);
                }
            }

        });

        return constructor;
    }

    /**
     * Reads only attributes; child elements are not visited, so nested content under a Field is
     * neither parsed nor rejected.
     */
    private static FieldInfo parseField(Element fieldElem, TypeInfo type) {
        expectNode(fieldElem, "Field");
        FieldInfo field = new FieldInfo();
        // The field type is kept as the raw attribute string, not resolved to a TypeInfo.
        field.fieldType = getRequiredAttribute(fieldElem, "FieldType");
        field.name = getRequiredAttribute(fieldElem, "Name");
        field.attributes = getIntAttribute(fieldElem, "Attributes");
        field.javaName = getJavaName(fieldElem);
        field.declaringType = type;
        return field;
    }

    /**
     * Also used for property and event accessors. Required attributes are checked in the order
     * Name, Attributes, ReturnType, so the exception names the first one missing in that order.
     */
    private static MethodInfo parseMethod(Element methodElem, final TypeInfo type) {
        expectNode(methodElem, "Method");
        final MethodInfo method = new MethodInfo();
        method.name = getRequiredAttribute(methodElem, "Name");
        method.attributes = getIntAttribute(methodElem, "Attributes");
        method.javaName = getJavaName(methodElem);
        method.returnType = getRequiredAttribute(methodElem, "ReturnType");
        method.declaringType = type;
        forEachChildElement(methodElem.getChildNodes(), new ElementHandler() {

            @Override
            public void handle(Element childNode) {
                switch (indexOfName(childNode.getNodeName(), "Attributes", "TypeParameters", "Parameters")) {
                case 0: {
                    Set<AttributeInfo> attributes = parseAttributes(childNode);
                    method.customAttributes = attributes.toArray(new AttributeInfo[attributes.size()]);
                    break;
                }
                case 1: {
                    Set<String> typeParameters = parseTypeParameters(childNode);
                    method.typeParameters = typeParameters.toArray(new String[typeParameters.size()]);
                    break;
                }
                case 2: {
                    // Passing the method as owner lets each parameter reach its method, with
                    // positions counted within this Parameters element.
                    Set<ParameterInfo> parameters = parseParameters(childNode, method);
                    method.parameters = parameters.toArray(new ParameterInfo[parameters.size()]);
                    break;
                }
                default:
                    unexpectedNode(childNode);
                }
            }

        });
        return method;
    }

    /**
     * Unlike methods, the integer Attributes is optional here. Each Method child becomes an
     * accessor parsed with the property's declaring type, so accessors point to the type, not to
     * the property.
     */
    private static PropertyInfo parseProperty(Element propertyElem, final TypeInfo declaringType) {
        expectNode(propertyElem, "Property");
        final PropertyInfo property = new PropertyInfo();
        property.name = getRequiredAttribute(propertyElem, "Name");
        if (propertyElem.hasAttribute("Attributes")) {
            property.attributes = getIntAttribute(propertyElem, "Attributes");
        }
        property.javaName = getJavaName(propertyElem);
        property.declaringType = declaringType;
        // Accessors are gathered apart and assigned once after the walk, so a property with no
        // Method child ends with an empty array.
        final Set<MethodInfo> methods = new LinkedHashSet<MethodInfo>();
        forEachChildElement(propertyElem.getChildNodes(), new ElementHandler() {

            @Override
            public void handle(Element childNode) {
                MethodInfo method = null;
	            switch (indexOfName(childNode.getNodeName(), "Attributes", "Method")) {
	            case 0: {
	                Set<AttributeInfo> attributes = parseAttributes(childNode);
	                property.customAttributes = attributes.toArray(new AttributeInfo[attributes.size()]);
	                break;
	            }
	            case 1: {
	                method = parseMethod(childNode, declaringType);
	                break;
	            }
	            default:
	                unexpectedNode(childNode);
	            }
                // method stays null in the Attributes branch; this check keeps it out of the
                // accessor set.
                if (method != null) {
                    methods.add(method);
                }
            }

        });
        property.accessors = methods.toArray(new MethodInfo[methods.size()]);
        return property;
    }

    /**
     * Same shape as parseProperty: optional integer Attributes, and every Method child becomes an
     * accessor declared on the enclosing type.
     */
    private static EventInfo parseEvent(Element eventElem, final TypeInfo declaringType) {
        expectNode(eventElem, "Event");
        final EventInfo event = new EventInfo();
        event.name = getRequiredAttribute(eventElem, "Name");
        if (eventElem.hasAttribute("Attributes")) {
            event.attributes = getIntAttribute(eventElem, "Attributes");
        }
        event.javaName = getJavaName(eventElem);
        event.declaringType = declaringType;
        final Set<MethodInfo> methods = new LinkedHashSet<MethodInfo>();
        forEachChildElement(eventElem.getChildNodes(), new ElementHandler() {

            @Override
            public void handle(Element childNode) {
                MethodInfo method = null;
                switch (indexOfName(childNode.getNodeName(), "Attributes", "Method")) {
                case 0: {
                    Set<AttributeInfo> attributes = parseAttributes(childNode);
                    event.customAttributes = attributes.toArray(new AttributeInfo[attributes.size()]);
                    break;
                }
                case 1: {
                    method = parseMethod(childNode, declaringType);
                    break;
                }
                default:
                    unexpectedNode(childNode);
                }
                if (method != null) {
                    methods.add(method);
                }
            }

        });
        // Assigned even when no Method child was seen, giving an empty array rather than leaving
        // the field unassigned.
        event.accessors = methods.toArray(new MethodInfo[methods.size()]);
        return event;
    }

    /**
     * Package-visible; every child must be an Attribute, and the set keeps them in document order.
     */
    static Set<AttributeInfo> parseAttributes(Element attributesElem) {
        expectNode(attributesElem, "Attributes");
        final Set<AttributeInfo> attributes = new LinkedHashSet<AttributeInfo>();
        forEachChildElement(attributesElem.getChildNodes(), new ElementHandler() {

            @Override
            public void handle(Element childNode) {
                AttributeInfo attribute = null;
	            switch (indexOfName(childNode.getNodeName(), "Attribute")) {
	            case 0:
	                attribute = parseAttribute(childNode);
	                break;
	            default:
	                unexpectedNode(childNode);
	            }
                // The default branch throws before this point, so only parsed attributes are
                // added.
                attributes.add(attribute);
            }

        });
        return attributes;
    }


    /**
     * Only Name is kept; other XML attributes and any child elements of an Attribute element are
     * ignored without error.
     */
    private static AttributeInfo parseAttribute(Element attributeElem) {
        expectNode(attributeElem, "Attribute");
        AttributeInfo attr = new AttributeInfo();
        attr.name = getRequiredAttribute(attributeElem, "Name");
        return attr;
    }

    /**
     * Keeps names only, in order; a repeated name is stored once, so T, U, T yields the array [T,
     * U].
     */
    private static Set<String> parseTypeParameters(Element typeParametersElem) {
        expectNode(typeParametersElem, "TypeParameters");
        final Set<String> typeParameters = new LinkedHashSet<String>();
        forEachChildElement(typeParametersElem.getChildNodes(), new ElementHandler() {

            @Override
            public void handle(Element childNode) {
                String name = null;
                switch (indexOfName(childNode.getNodeName(), "TypeParameter")) {
                case 0:
                    name = getRequiredAttribute(childNode, "Name");
                    break;
                default:
                    unexpectedNode(childNode);
                }
                typeParameters.add(name);
            }

        });
        return typeParameters;
    }

    /**
     * Positions are zero-based and count the Parameter elements in document order, e.g. three
     * Parameter children get positions 0, 1 and 2.
     */
    private static Set<ParameterInfo> parseParameters(Element parametersElem, final MethodBaseInfo owner) {
        expectNode(parametersElem, "Parameters");
        final Set<ParameterInfo> parameters = new LinkedHashSet<ParameterInfo>();
        /* Position counter that the anonymous handler can update */
        final int[] index = new int[] { 0 };
        forEachChildElement(parametersElem.getChildNodes(), new ElementHandler() {

            @Override
            public void handle(Element childNode) {
                ParameterInfo parameter = null;
	            switch (indexOfName(childNode.getNodeName(), "Parameter")) {
	            case 0:
	                parameter = parseParameter(childNode);
	                // Post-increment assigns the current count before advancing it, so the first
	                // parameter gets 0 and the next one 1.
	                parameter.position = index[0]++;
	                parameter.owner = owner;
	                break;
	            default:
	                unexpectedNode(childNode);
	            }
                parameters.add(parameter);
            }

        });
        return parameters;
    }

    /**
     * Name and Type are required strings; the integer Attributes is read only when present.
     */
    private static ParameterInfo parseParameter(Element paramElem) {
        expectNode(paramElem, "Parameter");
        ParameterInfo param = new ParameterInfo();
        param.name = getRequiredAttribute(paramElem, "Name");
        param.typeName = getRequiredAttribute(paramElem, "Type");
        if (paramElem.hasAttribute("Attributes")) {
            param.attributes = getIntAttribute(paramElem, "Attributes");
        }
        return param;
    }

    /**
     * Walks the NodeList by index and skips text, comment and other non-element nodes, so
     * whitespace between tags never reaches a handler.
     */
    private static void forEachChildElement(NodeList children, ElementHandler handler) {
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            handler.handle((Element) node);
        }
    }

    /**
     * Linear search for the first exact, case-sensitive match; it returns -1 when nothing matches
     * or the array is null, and the callers' default branches handle -1.
     */
    private static int indexOfName(String name, String... names) {
        if (names == null) {
            return -1;
        }
        final int length = names.length;
        for (int i = 0; i < length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares the tag exactly; on a mismatch the exception reports the actual tag, not the
     * expected one.
     */
    static void expectNode(Element elem, String nodeName) {
        if (nodeName.equals(elem.getNodeName()) == false) {
            unexpectedNode(elem);
        }
    }

    /**
     * Always throws, never returns; callers put it in default branches and rely on that.
     * StringHelper.format replaces {0} with the tag name.
     */
    static void unexpectedNode(Element elem) {
        throw new MetadataFormatException(StringHelper.format("Unexpected node: {0}", new Object[]{elem.getNodeName()}));
    }

    private static void throwExpectedNode(Element elem, String nodeName) {
        throw new MetadataFormatException(StringHelper.format("Unexpected node - expected: {0}, but was: {1}", new Object[]{nodeName, elem.getNodeName()}));
    }

    private static void throwExpectedAnyNode(Element elem, String... nodeNames) {
        throw new MetadataFormatException(StringHelper.format("Unexpected node - expected: {0}, but was: {1}", new Object[]{nodeNames, elem.getNodeName()}));
    }

    /**
     * Checked with hasAttribute so a missing attribute raises MetadataFormatException naming both
     * the attribute and the node; a present value is returned as is.
     */
    static String getRequiredAttribute(Element elem, String attribute) {
        if (elem.hasAttribute(attribute) == false) {
            throw new MetadataFormatException(StringHelper.format("Expected attribute \"{0}\" not found for node \"{1}\"", new Object[]{attribute, elem.getNodeName()}));
        }
        return elem.getAttribute(attribute);
    }

    /**
     * Parses a decimal int; a missing attribute throws MetadataFormatException first, while a
     * non-numeric or out-of-range value such as "4294967296" throws NumberFormatException from
     * Integer.parseInt.
     */
    private static int getIntAttribute(Element elem, String attribute) {
        return Integer.parseInt(getRequiredAttribute(elem, attribute));
    }

}
