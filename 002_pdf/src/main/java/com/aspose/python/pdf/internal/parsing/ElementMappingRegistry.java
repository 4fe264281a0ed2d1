/*
 * Resolves an element's namespace URI and local name to a DeclarationBase.NodeTransform. It looks
 * them up in two maps keyed by each registered declaration's label. register fills both maps
 * together, so a namespace with a definition also has its name table. getElementMapping falls back
 * first to the namespace's DEFAULT_NAME entry. After that it either throws, when the namespace is
 * defined but nothing matched, or returns a FallbackMapping.Default for namespaces nobody
 * registered.
 */
package com.aspose.python.pdf.internal.parsing;

import com.aspose.python.pdf.internal.htmlcontext.DocumentContext;
import com.aspose.python.pdf.internal.document.ElementMappingException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.html.window.Location;

public class ElementMappingRegistry
{
    /**
     * Outer key is a declaration label, which lookups treat as a namespace URI; the inner map goes
     * from local name to transform.
     */
    protected HashDictionary<String, HashDictionary<String, DeclarationBase.NodeTransform>> elementMappings = new HashDictionary<>();

    protected HashDictionary<String, DeclarationBase> definitions = new HashDictionary<>();

    public ElementMappingRegistry(DocumentContext context) { init(); }

    private static void init() { }

    /**
     * Builds the declaration by reflection from its type name, using the no-argument constructor,
     * then registers it like any other.
     */
    public void loadDefinition(String definition) { register((DeclarationBase)SystemType.getTypeByName(definition).getConstructor(SystemType.emptyTypeArray).invoke((Object[])null)); }

    public void register(DeclarationBase declaration) {
        elementMappings.addItem(declaration.getLabel(), declaration.getNames());
        definitions.addItem(declaration.getLabel(), declaration);
    }

    /**
     * Example: if namespace N has no entry for "foo", the mapping under DEFAULT_NAME is used
     * instead. If N is registered but yields nothing, an error with the "Error(line/column): "
     * prefix is thrown. An unregistered namespace always gets a fallback mapping rather than an
     * exception.
     */
    public DeclarationBase.NodeTransform getElementMapping(String namespaceUri, String localName, Location location) {
        HashDictionary<String, DeclarationBase.NodeTransform> mappings = null;
        if (elementMappings.containsKey(namespaceUri))
            mappings = elementMappings.get_Item(namespaceUri);
        DeclarationBase.NodeTransform mapping = null;
        if (mappings != null) {
            if (mappings.containsKey(localName))
                mapping = mappings.get_Item(localName);
            if (mapping == null)
                mapping = (DeclarationBase.NodeTransform)mappings.get_Item(DeclarationBase.DEFAULT_NAME);
        }
        if (mapping == null) {
            if (definitions.containsKey(namespaceUri))
                throw new ElementMappingException(StringHelper.concat(new String[] {FoNode.formatErrorLocation(location),
                        "No element mapping definition found for ", FoNode.formatQName(namespaceUri, localName)
                }), location);
            mapping = new FallbackMapping.Default(namespaceUri);
        }
        return mapping;
    }

    public DeclarationBase getDefinition(String namespaceUri) { return definitions.get_Item(namespaceUri); }

    public boolean hasDefinition(String namespaceUri) { return definitions.containsKey(namespaceUri); }
}
