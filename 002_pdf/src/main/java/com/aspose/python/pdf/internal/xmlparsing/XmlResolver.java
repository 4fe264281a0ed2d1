package com.aspose.python.pdf.internal.xmlparsing;

import java.io.InputStream;

/**
 * Supplies the content of external entities (DTDs, entity declarations) by URI. A document with
 * no resolver never reads external entities.
 */
public interface XmlResolver {
    /**
     * The entity's content, or null to leave it unresolved.
     */
    InputStream getEntity(String publicId, String systemId);
}
