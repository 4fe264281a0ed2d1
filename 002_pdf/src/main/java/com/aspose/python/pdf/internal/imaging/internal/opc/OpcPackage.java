/*
 * Holds a package's parts, keyed by name, and its package-level relationships, and turns .rels
 * parts into relationship objects. loadRelationships walks every part whose extension is rels,
 * derives the source part name from the .rels path, and passes the part to parseRelationships,
 * which fills either the package collection or the source part's own collection. Parts must
 * already be in the collection before loadRelationships runs, because a .rels file for a part that
 * is not present makes getRequiredPart throw. makeRelativeUri and resolveUri convert between
 * absolute part names and targets relative to a base part, with getDirectory trimming a path to
 * its parent folder.
 */
package com.aspose.python.pdf.internal.imaging.internal.opc;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.common.CommonUtils;
import com.aspose.python.pdf.internal.imaging.internal.common.SimpleXmlReader;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.meta.KeywordTable;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Defines the properties, relationships and parts of the package.
 */
public abstract class OpcPackage {
    /**
     * Relationships of the package itself, read from "/_rels/.rels"; "/" is their base URI.
     */
    private final PackageRelationshipCollection relationships = new PackageRelationshipCollection("/");
    private final PackagePartCollection parts = new PackagePartCollection();

    private static final String separator = "/";
    private static final String parentPrefix = "../";

    /**
     * Index order matters: parseRelationships treats index 0 as the element name and indexes 1 to
     * 4 as the Id, Type, Target and TargetMode attributes.
     */
    private static final KeywordTable relationshipAttributeNames = new KeywordTable(
        "Relationship",
        "Id",
        "Type",
        "Target",
        "TargetMode");

    /**
     * Loads relationships from all .rels files in the package.
     */
    public void loadRelationships() {
        for (PackagePart part : (Iterable<PackagePart>) parts) {
            // getFileName yields the extension without its dot, so this matches any part whose
            // name ends in .rels.
            if ("rels".equals(part.getFileName())) {
                // Strips the _rels folder and the .rels suffix to get the source part:
                // "/_rels/.rels" gives "/", and "/word/_rels/document.xml.rels" gives
                // "/word/document.xml".
                String sourceDirectory = StringHelper.replace(StringHelper.replace(part.getName(), "/_rels", ""), ".rels", "");
                if ("/".equals(sourceDirectory)) {
                    parseRelationships(part, relationships);
                }
                else {
                    // Throws InvalidOperationException when the source part is not in the package.
                    parseRelationships(part, getRequiredPart(sourceDirectory).getRelationships());
                }
            }
        }
    }

    private static void parseRelationships(PackagePart part, PackageRelationshipCollection relationships) {
        SimpleXmlReader reader = new SimpleXmlReader(part.getStream());
        while (reader.readNextChild("Relationships")) {
            // Children other than Relationship elements are skipped together with their content.
            if (relationshipAttributeNames.indexOf(reader.getLocalName()) != 0) {
                reader.skip();
                continue;
            }

            String id = null;
            String type = null;
            String target = null;
            boolean external = false;
            // Attributes that are absent leave their variable null; unknown attribute names fall
            // through the switch and are ignored.
            while (reader.moveToNextAttribute()) {
                switch (relationshipAttributeNames.indexOf(reader.getLocalName())) {
                    case 1:
                        id = reader.getValue();
                        break;
                    case 2:
                        type = reader.getValue();
                        break;
                    case 3:
                        target = reader.getValue();
                        break;
                    case 4:
                        // Only the exact value "External" marks the target as external; any other
                        // value, or no TargetMode at all, leaves it internal.
                        external = "External".equals(reader.getValue());
                        break;
                }
            }

            relationships.addRelationship(id, type, target, external);
        }
    }

    /**
     * Parts of the package.
     */
    public PackagePartCollection getParts() {
        return parts;
    }

    /**
     * Relationships of the package.
     */
    public PackageRelationshipCollection getRelationships() {
        return relationships;
    }

    /**
     * Returns the part by {@code partName}.
     */
    public PackagePart getPart(String partName) {
        return parts.getPart(partName);
    }

    /**
     * Returns the part by {@code partName}; throws if there is no such part.
     */
    public PackagePart getRequiredPart(String partName) {
        PackagePart part = getPart(partName);
        if (part == null) {
            throw new InvalidOperationException(
                StringHelper.format("Cannot find part '{0}'.", new Object[]{partName}));
        }

        return part;
    }

    public void onLoad(ByteStream stream) {
    }

    /**
     * Converts {@code absoluteSource} to a URI relative to {@code basePath}.
     */
    public static String makeRelativeUri(String basePath, String absoluteSource) {
        if (!StringHelper.startsWith(absoluteSource, separator)) {
            return absoluteSource;
        }

        int lastSeparatorPosition = 0;
        // Scans the common prefix, remembering the last '/' of basePath seen up to and including
        // the first differing character.
        int length = MathUtils.min(basePath.length(), absoluteSource.length());
        for (int i = 0; i < length; i++) {
            if (basePath.charAt(i) == '/') {
                lastSeparatorPosition = i;
            }

            if (basePath.charAt(i) != absoluteSource.charAt(i)) {
                break;
            }
        }

        int startIndex = lastSeparatorPosition + 1;

        TextBuilder2 prefixBuilder = new TextBuilder2();
        // Every '/' left in basePath past the shared folder means one more level to climb.
        for (int i = startIndex; i < basePath.length(); i++) {
            if (basePath.charAt(i) == '/') {
                prefixBuilder.append(parentPrefix);
            }
        }

        // Example: base "/word/document.xml" and source "/docProps/core.xml" share only "/", so
        // startIndex is 1, one '/' remains in "word/document.xml", and the result is
        // "../docProps/core.xml".
        prefixBuilder.appendRange(absoluteSource, startIndex, absoluteSource.length() - startIndex);
        return prefixBuilder.toString();
    }

    /**
     * Converts relative URI to an absolute URI.
     * @param basePath Absolute path to resolve URI relatively to. Absolute path starting with "/" character.
     * @param relativeUri Relative URI (see {@link #makeRelativeUri(String, String)}).
     * @return Absolute path.
     */
    public static String resolveUri(String basePath, String relativeUri) {
        // Check if the path is actually an absolute Uri
        if (StringHelper.startsWith(relativeUri, separator)){
            return relativeUri;
        }

        // Check if someone wrote NULL as a path.
        if (CommonUtils.equalsIgnoreCase(relativeUri, "NULL")) {
            return "";
        }

        // Starts from the folder that holds the base part, for example "/word/" for
        // "/word/document.xml".
        String directory = getDirectory(basePath);

        int index = 0;
        while (true) {
            int nextIndicatorIndex = StringHelper.indexOf(relativeUri, parentPrefix,index);
            // When no "../" is found at or after index, the rest of relativeUri is appended to the
            // folder built so far.
            if (nextIndicatorIndex < index) {
                return StringHelper.concat(directory, StringHelper.substring(relativeUri, index, relativeUri.length() - index));
            }
            else if (nextIndicatorIndex > index) {
                // A segment before the "../" is appended first, so the next step climbs back out
                // of it.
                directory = StringHelper.concat(directory, StringHelper.substring(relativeUri, index, nextIndicatorIndex - index));
            }

            // Example: "../media/a.png" against "/word/document.xml" climbs from "/word/" to "/",
            // and the final pass yields "/media/a.png".
            directory = getDirectory(directory);
            index = nextIndicatorIndex + parentPrefix.length();
        }
    }

    private static String getDirectory(String path) {
        // Null or empty paths and the root "/" come back unchanged.
        if (!CommonUtils.isNotEmpty(path)) {
            return path;
        }

        if (separator.equals(path)) {
            return path;
        }

        int i = path.length() - 1;
        for (; i >= 0; i--) {
            // A '/' in the last position is skipped, so a folder path such as "/word/" yields its
            // parent "/"; a path with no other '/' yields an empty string.
            if (path.charAt(i) == '/' && i < path.length() - 1) {
                return StringHelper.substring(path, 0,i + 1);
            }
        }

        return "";
    }
}
