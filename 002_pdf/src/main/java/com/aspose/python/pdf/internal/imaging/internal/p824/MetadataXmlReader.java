/*
 * Builds an in-memory reflection model (assemblies, modules, types, members, parameters and
 * attribute names) from a DOM tree of metadata XML. Each reader first checks its element's name
 * and reads its required XML attributes. It then walks the child elements with an ElementVisitor
 * that switches on the child's name, calls the matching nested reader, and throws
 * ReflectionException for any name it does not list. Children are gathered in LinkedHashSets,
 * which keep document order, and copied into arrays on the parent. Parent links are set as the
 * tree is built: module to assembly, type to module, member to declaring type, and parameter to
 * owner.
 */
package com.aspose.python.pdf.internal.imaging.internal.p824;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.VersionInfo;
import com.aspose.python.pdf.internal.imaging.internal.p822.ReflectionException;
import com.aspose.python.pdf.internal.imaging.internal.p823.AssemblyInfo;
import com.aspose.python.pdf.internal.imaging.internal.p823.AssemblyNameInfo;
import com.aspose.python.pdf.internal.imaging.internal.p823.AttributeInfo;
import com.aspose.python.pdf.internal.imaging.internal.p823.ConstructorInfo;
import com.aspose.python.pdf.internal.imaging.internal.p823.EventInfo;
import com.aspose.python.pdf.internal.imaging.internal.p823.FieldInfo;
import com.aspose.python.pdf.internal.imaging.internal.p823.MemberInfo;
import com.aspose.python.pdf.internal.imaging.internal.p823.MethodInfo;
import com.aspose.python.pdf.internal.imaging.internal.p823.ModuleInfo;
import com.aspose.python.pdf.internal.imaging.internal.p823.ParameterInfo;
import com.aspose.python.pdf.internal.imaging.internal.p823.ParameterOwner;
import com.aspose.python.pdf.internal.imaging.internal.p823.PropertyInfo;
import com.aspose.python.pdf.internal.imaging.internal.p823.TypeInfo2;

import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds no state: every method is static, and all intermediate data lives in local sets or in the
 * objects being filled.
 */
final class MetadataXmlReader {

    /**
     * Entry point. The root must be named Assemblies. Each element child is passed to
     * readAssembly, which throws if that child is not named Assembly. The set returns the
     * assemblies in document order.
     */
    static Set<AssemblyInfo> readAssemblies(Element start) {
        expectNode(start, "Assemblies");
        final Set<AssemblyInfo> assemblies = new LinkedHashSet<AssemblyInfo>();
        // The anonymous visitor can add to the set only because the local is final, as Java
        // requires for captured locals.
        forEachChild(start.getChildNodes(), new ElementVisitor() {
            @Override
            public void visit(Element child) {
                AssemblyInfo assembly = readAssembly(child);
                assemblies.add(assembly);
            }
        });
        return assemblies;
    }

    /**
     * Children may appear in any order and each is optional. A field whose child is absent keeps
     * the value the new AssemblyInfo had, and a repeated child of the same kind overwrites the
     * earlier result.
     */
    private static AssemblyInfo readAssembly(Element start) {
        expectNode(start, "Assembly");
        final AssemblyInfo assembly = new AssemblyInfo();
        forEachChild(start.getChildNodes(), new ElementVisitor() {
            @Override
            public void visit(Element child) {
                // indexOfName turns the child's name into a case number. For example, "Modules"
                // gives 2 and "Version" gives -1, which reaches the default branch and throws.
                switch (indexOfName(child.getNodeName(), "AssemblyName", "Attributes", "Modules")) {
                    case 0: {
                        assembly.assemblyName = readAssemblyName(child);
                        break;
                    }
                    case 1: {
                        Set<AttributeInfo> attributes = readAttributes(child);
                        assembly.attributes = attributes.toArray(new AttributeInfo[attributes.size()]);
                        break;
                    }
                    case 2: {
                        Set<ModuleInfo> modules = readModules(child);
                        // The assembly link is set on the same objects that are then copied into
                        // the array, so every array entry carries it.
                        for (ModuleInfo module : modules) {
                            module.assembly = assembly;
                        }
                        assembly.modules = modules.toArray(new ModuleInfo[modules.size()]);
                        break;
                    }
                    default: {
                        unexpectedNode(child);
                    }
                }
            }

            // Declared inside the anonymous visitor so it can be called from visit. Name and
            // PublicKeyToken are required and throw if missing, while the Version child is
            // optional.
            private AssemblyNameInfo readAssemblyName(Element start) {
                expectNode(start, "AssemblyName");
                final AssemblyNameInfo assemblyName = new AssemblyNameInfo();
                assemblyName.name = getRequiredAttribute(start, "Name");
                assemblyName.publicKeyToken = getRequiredAttribute(start, "PublicKeyToken");
                forEachChild(start.getChildNodes(), new ElementVisitor() {
                    @Override
                    public void visit(Element child) {
                        // Only Version children are accepted. A second Version replaces the first.
                        switch (indexOfName(child.getNodeName(), "Version")) {
                            case 0: {
                                assemblyName.version = readVersion(child);
                                break;
                            }
                            default: {
                                unexpectedNode(child);
                            }
                        }
                    }

                    // All four numbers are required integer attributes. The VersionInfo
                    // constructor receives build before revision, which is the reverse of the
                    // order they are read in, so the argument order must be kept if this line is
                    // edited.
                    private VersionInfo readVersion(Element start) {
                        expectNode(start, "Version");
                        int major;
                        int minor;
                        int revision;
                        int build;
                        major = readIntAttribute(start, "Major");
                        minor = readIntAttribute(start, "Minor");
                        revision = readIntAttribute(start, "Revision");
                        build = readIntAttribute(start, "Build");
                        return new VersionInfo(major, minor, build, revision);
                    }
                });
                return assemblyName;
            }
        });
        return assembly;
    }

    /**
     * Like readAssemblies, but the child name is checked in the switch itself, so a stray child
     * fails with "Unexpected node" naming that child.
     */
    static Set<ModuleInfo> readModules(Element start) {
        expectNode(start, "Modules");
        final Set<ModuleInfo> modules = new LinkedHashSet<ModuleInfo>();
        forEachChild(start.getChildNodes(), new ElementVisitor() {
            @Override
            public void visit(Element child) {
                switch (indexOfName(child.getNodeName(), "Module")) {
                    case 0: {
                        final ModuleInfo module = readModule(child);
                        modules.add(module);
                        break;
                    }
                    default: {
                        unexpectedNode(child);
                    }
                }
            }
        });
        return modules;
    }

    /**
     * Name and ScopeName are required. Types come only from a Namespaces child, and each one read
     * there gets this module as its module link before being stored.
     */
    private static ModuleInfo readModule(Element start) {
        expectNode(start, "Module");
        final ModuleInfo module = new ModuleInfo();
        module.name = getRequiredAttribute(start, "Name");
        module.scopeName = getRequiredAttribute(start, "ScopeName");
        forEachChild(start.getChildNodes(), new ElementVisitor() {
            @Override
            public void visit(Element child) {
                switch (indexOfName(child.getNodeName(), "Namespaces")) {
                    case 0: {
                        Set<TypeInfo2> types = readNamespaces(child);
                        for (TypeInfo2 type : types) {
                            type.module = module;
                        }
                        // A second Namespaces child would replace the whole types array rather
                        // than add to it.
                        module.types = (TypeInfo2[]) types.toArray(new TypeInfo2[types.size()]);
                        break;
                    }
                    default: {
                        unexpectedNode(child);
                    }
                }
            }

            // The set is filled through a NamespaceVisitor built from this anonymous visitor and
            // the set. Whatever it adds is returned, and the caller then sets the module link on
            // it.
            private Set<TypeInfo2> readNamespaces(Element start) {
                expectNode(start, "Namespaces");
                final Set<TypeInfo2> types = new LinkedHashSet<TypeInfo2>();
                forEachChild(start.getChildNodes(), new NamespaceVisitor(this, types));
                return types;
            }
        });
        return module;
    }

    /**
     * Does not check the element's name. Each public kind reader calls expectNode first, so this
     * one body serves Delegate, Enumeration, Interface, Structure and Class. Name and the integer
     * Attributes are required. JavaName is optional and stays unset when absent.
     */
    private static TypeInfo2 readType(Element start) {
        TypeInfo2 type = new TypeInfo2();
        type.name = getRequiredAttribute(start, "Name");
        type.flags = readIntAttribute(start, "Attributes");
        if (start.hasAttribute("JavaName")) {
            type.javaName = start.getAttribute("JavaName");
        }
        readType(start, type);
        return type;
    }

    /**
     * Fills an already created type from its child elements. Kept separate from the attribute
     * reading above.
     */
    private static void readType(Element start, final TypeInfo2 type) {
        forEachChild(start.getChildNodes(), new ElementVisitor() {
            @Override
            public void visit(Element child) {
                switch (indexOfName(child.getNodeName(), "TypeParameters", "Interfaces", "Attributes", "Members")) {
                    case 0: {
                        Set<String> typeParameters = readTypeParameters(child);
                        type.typeParameters = (String[]) typeParameters.toArray(new String[typeParameters.size()]);
                        break;
                    }
                    // An Interfaces child is accepted and its contents are not read. Without this
                    // case it would reach the default branch and throw.
                    case 1: {
                        break;
                    }
                    case 2: {
                        Set<AttributeInfo> attributes = readAttributes(child);
                        type.attributes = (AttributeInfo[]) attributes.toArray(new AttributeInfo[attributes.size()]);
                        break;
                    }
                    case 3: {
                        // The type is passed down so that every member, and through methods every
                        // parameter, links back to it.
                        Set<MemberInfo> members = readMembers(child, type);
                        type.members = (MemberInfo[]) members.toArray(new MemberInfo[members.size()]);
                        break;
                    }
                    default: {
                        unexpectedNode(child);
                    }
                }
            }
        });
    }

    /**
     * Each kind reader checks the element name, reads the shared parts through readType, and then
     * sets exactly one kind flag on the result.
     */
    static TypeInfo2 readDelegate(Element start) {
        expectNode(start, "Delegate");
        TypeInfo2 type = readType(start);
        type.isDelegate = true;
        return type;
    }

    static TypeInfo2 readEnumeration(Element start) {
        expectNode(start, "Enumeration");
        TypeInfo2 type = readType(start);
        type.isEnumeration = true;
        return type;
    }

    static TypeInfo2 readInterface(Element start) {
        expectNode(start, "Interface");
        TypeInfo2 type = readType(start);
        type.isInterface = true;
        return type;
    }

    static TypeInfo2 readStructure(Element start) {
        expectNode(start, "Structure");
        TypeInfo2 type = readType(start);
        type.isStructure = true;
        return type;
    }

    static TypeInfo2 readClass(Element start) {
        expectNode(start, "Class");
        TypeInfo2 type = readType(start);
        type.isClass = true;
        return type;
    }

    /**
     * The hasAttribute check returns null for an absent JavaName. The DOM getAttribute alone would
     * return an empty string, making absent and empty look the same.
     */
    private static String readJavaName(Element start) {
        if (start.hasAttribute("JavaName")) {
            return start.getAttribute("JavaName");
        }
        return null;
    }

    /**
     * Reads the five member kinds into one ordered set, each carrying the given declaring type.
     */
    private static Set<MemberInfo> readMembers(Element start, final TypeInfo2 declaringType) {
        expectNode(start, "Members");
        final Set<MemberInfo> infos = new LinkedHashSet<MemberInfo>();
        forEachChild(start.getChildNodes(), new ElementVisitor() {
            @Override
            public void visit(Element child) {
                MemberInfo info = null;
                switch (indexOfName(child.getNodeName(), "Ctor", "Field", "Method", "Property", "Event")) {
                    case 0: {
                        info = readConstructor(child, declaringType);
                        break;
                    }
                    case 1: {
                        info = readField(child, declaringType);
                        break;
                    }
                    case 2: {
                        info = readMethod(child, declaringType);
                        break;
                    }
                    case 3: {
                        info = readProperty(child, declaringType);
                        break;
                    }
                    case 4: {
                        info = readEvent(child, declaringType);
                        break;
                    }
                    default: {
                        unexpectedNode(child);
                    }
                }
                // The default branch always throws, so info is never null when this add is
                // reached.
                infos.add(info);
            }
        });
        return infos;
    }

    /**
     * The constructor itself is passed to readParameters as the ParameterOwner, so each parameter
     * points back to it. Name and the integer Attributes are required.
     */
    private static ConstructorInfo readConstructor(Element start, TypeInfo2 declaringType) {
        expectNode(start, "Ctor");
        final ConstructorInfo constructor = new ConstructorInfo();
        constructor.name = getRequiredAttribute(start, "Name");
        constructor.flags = readIntAttribute(start, "Attributes");
        constructor.javaName = readJavaName(start);
        constructor.declaringType = declaringType;
        forEachChild(start.getChildNodes(), new ElementVisitor() {
            @Override
            public void visit(Element child) {
                switch (indexOfName(child.getNodeName(), "Attributes", "Parameters")) {
                    case 0: {
                        Set<AttributeInfo> attributes = readAttributes(child);
                        constructor.attributes = (AttributeInfo[]) attributes.toArray(new AttributeInfo[attributes.size()]);
                        break;
                    }
                    case 1: {
                        Set<ParameterInfo> parameters = readParameters(child, constructor);
                        constructor.parameters = (ParameterInfo[]) parameters.toArray(new ParameterInfo[parameters.size()]);
                        break;
                    }
                    default: {
                        unexpectedNode(child);
                    }
                }
            }
        });
        return constructor;
    }

    /**
     * A field has no children that are read. forEachChild is not called, so any child elements are
     * neither read nor rejected. FieldType, Name and Attributes are all required.
     */
    private static FieldInfo readField(Element start, TypeInfo2 declaringType) {
        expectNode(start, "Field");
        FieldInfo field = new FieldInfo();
        field.fieldType = getRequiredAttribute(start, "FieldType");
        field.name = getRequiredAttribute(start, "Name");
        field.flags = readIntAttribute(start, "Attributes");
        field.javaName = readJavaName(start);
        field.declaringType = declaringType;
        return field;
    }

    /**
     * ReturnType is kept as the raw attribute string. TypeParameters and Parameters children fill
     * the arrays, and each parameter's owner is this method.
     */
    private static MethodInfo readMethod(Element start, TypeInfo2 declaringType) {
        expectNode(start, "Method");
        final MethodInfo method = new MethodInfo();
        method.name = getRequiredAttribute(start, "Name");
        method.flags = readIntAttribute(start, "Attributes");
        method.javaName = readJavaName(start);
        method.returnType = getRequiredAttribute(start, "ReturnType");
        method.declaringType = declaringType;
        forEachChild(start.getChildNodes(), new ElementVisitor() {
            @Override
            public void visit(Element child) {
                switch (indexOfName(child.getNodeName(), "Attributes", "TypeParameters", "Parameters")) {
                    case 0: {
                        Set<AttributeInfo> attributes = readAttributes(child);
                        method.attributes = (AttributeInfo[]) attributes.toArray(new AttributeInfo[attributes.size()]);
                        break;
                    }
                    case 1: {
                        Set<String> typeParameters = readTypeParameters(child);
                        method.typeParameters = (String[]) typeParameters.toArray(new String[typeParameters.size()]);
                        break;
                    }
                    case 2: {
                        Set<ParameterInfo> parameters = readParameters(child, method);
                        method.parameters = (ParameterInfo[]) parameters.toArray(new ParameterInfo[parameters.size()]);
                        break;
                    }
                    default: {
                        unexpectedNode(child);
                    }
                }
            }
        });
        return method;
    }

    /**
     * Unlike types, constructors, fields and methods, the Attributes integer is optional here.
     * When it is absent, flags keep the new object's value. Accessor Method children are read with
     * the property's own declaring type.
     */
    private static PropertyInfo readProperty(Element start, final TypeInfo2 declaringType) {
        expectNode(start, "Property");
        final PropertyInfo property = new PropertyInfo();
        property.name = getRequiredAttribute(start, "Name");
        if (start.hasAttribute("Attributes")) {
            property.flags = readIntAttribute(start, "Attributes");
        }
        property.javaName = readJavaName(start);
        property.declaringType = declaringType;
        final Set<MethodInfo> methods = new LinkedHashSet<MethodInfo>();
        forEachChild(start.getChildNodes(), new ElementVisitor() {
            @Override
            public void visit(Element child) {
                MethodInfo method = null;
                switch (indexOfName(child.getNodeName(), "Attributes", "Method")) {
                    case 0: {
                        Set<AttributeInfo> attributes = readAttributes(child);
                        property.attributes = (AttributeInfo[]) attributes.toArray(new AttributeInfo[attributes.size()]);
                        break;
                    }
                    case 1: {
                        method = readMethod(child, declaringType);
                        break;
                    }
                    default: {
                        unexpectedNode(child);
                    }
                }
                // Needed because the Attributes case leaves method null, and only accessor methods
                // belong in the set.
                if (method != null) {
                    methods.add(method);
                }
            }
        });
        // The accessor array is always assigned, even when empty, so a property without Method
        // children gets a zero-length array.
        property.methods = (MethodInfo[]) methods.toArray(new MethodInfo[methods.size()]);
        return property;
    }

    /**
     * Same shape as readProperty. Here, however, accessor methods are read with a null declaring
     * type, so they carry no link back to the type.
     */
    private static EventInfo readEvent(Element start, TypeInfo2 declaringType) {
        expectNode(start, "Event");
        final EventInfo event = new EventInfo();
        event.name = getRequiredAttribute(start, "Name");
        if (start.hasAttribute("Attributes")) {
            event.flags = readIntAttribute(start, "Attributes");
        }
        event.javaName = readJavaName(start);
        event.declaringType = declaringType;
        final Set<MethodInfo> methods = new LinkedHashSet<MethodInfo>();
        forEachChild(start.getChildNodes(), new ElementVisitor() {
            @Override
            public void visit(Element child) {
                MethodInfo method = null;
                switch (indexOfName(child.getNodeName(), "Attributes", "Method")) {
                    case 0: {
                        Set<AttributeInfo> attributes = readAttributes(child);
                        event.attributes = (AttributeInfo[]) attributes.toArray(new AttributeInfo[attributes.size()]);
                        break;
                    }
                    case 1: {
                        method = readMethod(child, null);
                        break;
                    }
                    default: {
                        unexpectedNode(child);
                    }
                }
                if (method != null) {
                    methods.add(method);
                }
            }
        });
        event.methods = (MethodInfo[]) methods.toArray(new MethodInfo[methods.size()]);
        return event;
    }

    /**
     * Collects Attribute children in order. Any other child name throws.
     */
    static Set<AttributeInfo> readAttributes(Element start) {
        expectNode(start, "Attributes");
        final Set<AttributeInfo> attributes = new LinkedHashSet<AttributeInfo>();
        forEachChild(start.getChildNodes(), new ElementVisitor() {
            @Override
            public void visit(Element child) {
                AttributeInfo info = null;
                switch (indexOfName(child.getNodeName(), "Attribute")) {
                    case 0: {
                        info = readAttribute(child);
                        break;
                    }
                    default: {
                        unexpectedNode(child);
                    }
                }
                // Reached only with a non-null info, because the default branch throws.
                attributes.add(info);
            }
        });
        return attributes;
    }

    /**
     * Only the Name attribute is captured. Other XML attributes and any child elements of
     * Attribute are not read.
     */
    private static AttributeInfo readAttribute(Element start) {
        expectNode(start, "Attribute");
        final AttributeInfo attribute = new AttributeInfo();
        attribute.name = getRequiredAttribute(start, "Name");
        return attribute;
    }

    /**
     * Returns type parameter names in document order. Because it is a set, a repeated name is kept
     * once: TypeParameter names T, U, T give the array [T, U].
     */
    private static Set<String> readTypeParameters(Element start) {
        expectNode(start, "TypeParameters");
        final Set<String> typeParameters = new LinkedHashSet<String>();
        forEachChild(start.getChildNodes(), new ElementVisitor() {
            @Override
            public void visit(Element child) {
                String typeParameter = null;
                switch (indexOfName(child.getNodeName(), "TypeParameter")) {
                    case 0: {
                        typeParameter = getRequiredAttribute(child, "Name");
                        break;
                    }
                    default: {
                        unexpectedNode(child);
                    }
                }
                typeParameters.add(typeParameter);
            }
        });
        return typeParameters;
    }

    /**
     * Gives each parameter its zero-based position and its owner, which is the constructor or
     * method being read.
     */
    private static Set<ParameterInfo> readParameters(Element start, final ParameterOwner owner) {
        expectNode(start, "Parameters");
        final Set<ParameterInfo> parameters = new LinkedHashSet<ParameterInfo>();
        // A one-element array serves as a counter the anonymous visitor can change, since a
        // captured int local would have to be final.
        final int[] index = { 0 };
        forEachChild(start.getChildNodes(), new ElementVisitor() {
            @Override
            public void visit(Element child) {
                ParameterInfo parameter = null;
                switch (indexOfName(child.getNodeName(), "Parameter")) {
                    case 0: {
                        parameter = readParameter(child);
                        // Only Parameter elements advance the counter, because forEachChild skips
                        // text and comment nodes. Three Parameter children therefore get positions
                        // 0, 1 and 2 regardless of the whitespace between them.
                        parameter.position = index[0]++;
                        parameter.owner = owner;
                        break;
                    }
                    default: {
                        unexpectedNode(child);
                    }
                }
                parameters.add(parameter);
            }
        });
        return parameters;
    }

    /**
     * Name and Type are required. The integer Attributes is optional, and flags keep the new
     * object's value when it is absent.
     */
    private static ParameterInfo readParameter(Element start) {
        expectNode(start, "Parameter");
        ParameterInfo parameter = new ParameterInfo();
        parameter.name = getRequiredAttribute(start, "Name");
        parameter.type = getRequiredAttribute(start, "Type");
        if (start.hasAttribute("Attributes")) {
            parameter.flags = readIntAttribute(start, "Attributes");
        }
        return parameter;
    }

    /**
     * Passes only element nodes to the visitor, in document order. Text nodes such as indentation,
     * and comment nodes, are skipped, so no reader needs to handle them.
     */
    private static void forEachChild(NodeList nodes, ElementVisitor visitor) {
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                visitor.visit((Element) node);
            }
        }
    }

    /**
     * Linear, case-sensitive search that returns the first matching index. It returns -1 when
     * there is no match or when names is null. For example, "Method" among Ctor, Field, Method,
     * Property, Event gives 2.
     */
    private static int indexOfName(String name, String... names) {
        if (null == names) {
            return -1;
        }
        for (int i = 0, n = names.length; i < n; ++i) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Case-sensitive name check. On a mismatch the thrown message names the element actually
     * found, not the expected name.
     */
    static void expectNode(Element node, String name) {
        if (!name.equals(node.getNodeName())) {
            unexpectedNode(node);
        }
    }

    /**
     * Always throws, so callers' default branches never fall through to the code after the switch.
     */
    static void unexpectedNode(Element child) {
        throw new ReflectionException(StringHelper.format("Unexpected node: {0}", child.getNodeName()));
    }

    private static void throwExpected(Element child, String expectedName) {
        throw new ReflectionException(StringHelper.format("Unexpected node - expected: {0}, but was: {1}", expectedName, child.getNodeName()));
    }

    private static void throwUnexpected(Element child, String... expectedNames) {
        throw new ReflectionException(StringHelper.format("Unexpected node - expected: {0}, but was: {1}", expectedNames, child.getNodeName()));
    }

    /**
     * The presence check makes a missing attribute throw ReflectionException naming both the
     * attribute and the element. An attribute that is present but empty returns an empty string.
     */
    static String getRequiredAttribute(Element element, String name) {
        if (!element.hasAttribute(name)) {
            throw new ReflectionException(StringHelper.format("Expected attribute \"{0}\" not found for node \"{1}\"", name, element.getNodeName()));
        }
        return element.getAttribute(name);
    }

    /**
     * A missing attribute throws ReflectionException through getRequiredAttribute. A non-decimal
     * value, such as "0x10", or one outside int range throws NumberFormatException from parseInt,
     * which is not wrapped.
     */
    private static int readIntAttribute(Element e, String name) {
        return Integer.parseInt(getRequiredAttribute(e, name));
    }

    /**
     * A single-method callback for forEachChild. The anonymous implementations also hold nested
     * helpers such as readAssemblyName and readNamespaces.
     */
    static interface ElementVisitor {

        void visit(Element child);
    }
}
