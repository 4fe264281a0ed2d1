package com.aspose.python.pdf.internal.epub;

import com.aspose.python.pdf.internal.html.rendering.pdf.encryption.ObjectKey;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;

public abstract class PdfResourceBase {
    private final int objectNumber;

    protected ResourceSet document;

    protected String resourceName;

    /**
     * Constructs a new PdfResourceBase.
     *
     * @param document The document.
     */
    protected PdfResourceBase(ResourceSet document) {
        this.document = document;
        // Every instance takes an object number from the document, including non-resources.
        this.objectNumber = document.allocateObjectNumber();

        // This calls the overridable getResourceType() before subclass fields are initialized.
        // Overrides must therefore not depend on subclass instance state.
        if (isResource()) {
            this.resourceName = generateResourceName();
        }
    }

    /**
     * Gets the document.
     */
    public ResourceSet getDocument() {
        return this.document;
    }

    /**
     * Gets the object number.
     */
    public int getObjectNumber() {
        return this.objectNumber;
    }

    /**
     * Returns a text reference of this resource object being "{objectNumber} 0 R".
     */
    public String getReference() {
        // The generation is always 0. For example, object 12 gives "12 0 R".
        return StringHelper.format("{0} 0 R", new Object[]{Integer.valueOf(this.objectNumber)});
    }


    public boolean isResource() {
        // A type of 0 means not a resource. Subclasses override getResourceType() to opt in.
        return getResourceType() != 0;

    }


    public String getResourceName() {
        return this.resourceName;
    }


    public int getResourceType() {
        return 0;
    }

    /**
     * Writes this object using the given writer.
     *
     * @param writer The writer.
     */
    public abstract void write(PdfWriter writer);

    /**
     * Generates a name under which this resource may be added to document's resources.
     */
    protected String generateResourceName() {
        if (!isResource()) {
            throw new CharacterException("Tried to generate a resource name not being a resource.");
        }

        if (this.resourceName != null) {
            return this.resourceName;
        }

        // The name is the prefix plus the current count plus one. A count of 2 yields the prefix
        // followed by "3". The counter is only read here.
        return StringHelper.format("{0}{1}", new Object[]{ResourceNamePrefixes.getPrefix(getResourceType()),
                Integer.valueOf(document.getResourceCounters().getCount(getResourceType()) + 1)});
    }

    /**
     * Returns the encryption key for this object, or null when encryption is not enabled.
     */
    protected ObjectKey getEncryptionHandler() {
        // Generation 0 matches the one used in getReference().
        return document.getOptions().isEncryptionEnabled()
                ? document.getEncryptor().createObjectKey(getObjectNumber(), 0)
                : null;
    }
}
