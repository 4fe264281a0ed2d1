package com.aspose.python.pdf.internal.imaging.internal.opc;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.common.CommonUtils;
import com.aspose.python.pdf.internal.imaging.internal.common.UriUtils;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * Provides properties and methods for creating, accessing and managing parts.
 *
 */
public class PackagePart {
    private final String partName;
    private String contentType;
    private ByteStream stream;
    private final PackageRelationshipCollection relationships;

    /**
     * Init the package part with the specified part name and content type.
     */
    public PackagePart(String partName, String contentType) {
        CommonUtils.checkNotNull(partName, "partName");

        this.partName = partName;
        this.contentType = contentType;
        this.stream = new ImageStream();
        // The part name is the base that createRelationship makes internal targets relative to.
        this.relationships = new PackageRelationshipCollection(partName);
    }

    /**
     * Sets the content stream of the part.
     * @param path file path.
     */
    public void setContent(String path) {
        FileStream fs = StreamFactory.openRead(path);

        try {
            // Rewinds before the copy and again after it, so the next reader starts at offset 0.
            stream = new ImageStream();
            stream.setPosition(0L);
            CommonUtils.copyStream(stream, fs);
            stream.setPosition(0L);
        } finally { fs.close(); }
    }

    /**
     * Resolves the {@code relationshipId} relationship target Uri to an absolute Uri.
     * @param relationshipId The relationship ID to resolve.
     * @return The resolved Uri to the relationship target.
     */
    public String resolveRelationshipTarget(String relationshipId) {
        // A null or empty ID, or an unknown one, yields "" rather than an exception.
        if (!CommonUtils.isNotEmpty(relationshipId)) {
            return "";
        }

        PackageRelationship relationship = relationships.getRelationshipById(relationshipId);
        if (relationship == null) {
            return "";
        }

        if (relationship.isExternal()) {
            String externalTarget = relationship.getTarget();
            if (StringHelper.startsWith(externalTarget, "file:///")) {
                externalTarget = UriUtils.unescape(StringHelper.replace(externalTarget, "file:///", ""));
            }

            return externalTarget;
        }

        // If this is an absolute path, OPC ignores sources.
        if (UriUtils.isAbsoluteUri(relationship.getTarget())) {
            return relationship.getTarget();
        }

        return resolveTarget(relationship);
    }

    /**
     * Resolves the {@code relationship} target Uri to an absolute Uri.
     */
    public String resolveTarget(PackageRelationship relationship) {
        if (relationship.isExternal()) {
            // External targets are not package part names and cannot be resolved against partName.
            throw new InvalidOperationException("An internal target is expected here.");
        }

        // Resolves against the directory of this part, e.g. "media/a.png" from
        // "/word/document.xml" gives "/word/media/a.png".
        return OpcPackage.resolveUri(partName, relationship.getTarget());
    }

    /**
     * Part name.
     */
    public String getName() {
        return partName;
    }

    public String getFileName() {
        return StringHelper.trim(Path2.getExtension(partName), new char[]{'.'});
    }

    /**
     * MIME content type of the part.
     */
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String value) {
        contentType = value;
    }

    /**
     * Part stream.
     */
    public ByteStream getStream() {
        return stream;
    }

    /**
     * Replaces the stream outright; relationships and content type are untouched.
     */
    public void setStream(ByteStream value) {
        stream = value;
    }

    /**
     * Part stream converted to an in-memory stream.
     */
    public ImageStream getContentStream() {
        return CommonUtils.toImageStream(stream);
    }

    /**
     *  Get part content data.
     */
    public byte[] getContent() {
        return getContentStream().toArray();
    }

    /**
     *  Collection {@link PackageRelationship} for this part.
     */
    public PackageRelationshipCollection getRelationships() {
        return relationships;
    }
}
