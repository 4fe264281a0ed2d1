/*
 * Base for objects written into a PDF. Each one keeps its owning context and an object number. If
 * a subclass reports a non-zero resource type, it also gets a resource name derived from the
 * per-type resource count. Subclasses supply write and may override getResourceType.
 * getEncryptionInfo gives them the per-object encryption to hand to the writer.
 */
package com.aspose.python.pdf.internal.writer;

import com.aspose.python.pdf.internal.epub.PdfWriter;

import com.aspose.python.pdf.internal.encryption.EncryptionDictionary;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public abstract class PdfObject {
	protected ObjectContext document;

	private final int objectNumber;

	protected String resourceName;

	protected PdfObject(ObjectContext document) {
		this(document, 0);
	}

	protected PdfObject(ObjectContext document, int objectNumber) {
		this.document = document;
		// Passing 0 asks the context for a fresh id through nextId(). Any other value is used as
		// given.
		this.objectNumber = objectNumber == 0 ? document.nextId() : objectNumber;
		if (this.isResource()) {
			this.resourceName = this.generateResourceName();
		}
	}

	public ObjectContext getDocument() {
		return this.document;
	}

	public int getObjectNumber() {
		return objectNumber;
	}

	public String getReference() {
		// The generation number is always 0. For example, object 12 gives "12 0 R".
		return StringHelper.format("{0} 0 R", new Object[] { objectNumber });
	}

	public boolean isResource() {
		return this.getResourceType() != 0;
	}

	public String getResourceName() {
		return resourceName;
	}

	public abstract void write(PdfWriter writer);

	public int getResourceType() {
		return 0;
	}

	protected String generateResourceName() {
		if (!this.isResource()) {
			throw new CharacterException("Tried to generate a resource name not being a resource." );
		}

		// Returns a name that is already set, so a repeat call does not produce a second,
		// different name.
		if (this.resourceName != null) {
			return this.resourceName;
		}

		// The name is the type's prefix followed by the count of that type's resources plus one.
		// For example, if two resources of the type are counted, this yields the prefix followed
		// by "3".
		return StringHelper.format("{0}{1}", new Object[] { ResourceTypes.getNamePrefix(this.getResourceType()), this.document.getDocument().countResources(this.getResourceType()) + 1 });
	}

	protected EncryptionDictionary getEncryptionInfo() {
		if (document.getSettings().isEncryptionEnabled()) {
			// The key is requested for this object's number with generation 0, which matches the
			// generation used in getReference.
			return document.getGraphics().getEncryptionFor(getObjectNumber(), 0);
		}

		return null;
	}
}
