package com.aspose.python.pdf.internal.imaging.internal.opc;

import com.aspose.python.pdf.internal.imaging.internal.collections.CopyableCollection;
import com.aspose.python.pdf.internal.imaging.internal.collections.ElementIterator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.imaging.internal.common.UriUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.meta.Nullable;

public class PackageRelationshipCollection implements CopyableCollection {
    /**
     * "/" for package-level relationships, otherwise the owning part's name.
     */
    private final String baseUri;
    private final HashDictionary relationshipsById;
    private final HashDictionary relationshipsByTarget;
    /**
     * Only createRelationship advances this counter; addRelationship leaves it as it is.
     */
    private int nextIdNumber = 1;

    /**
     * Initializes a new instance of PackageRelationshipCollection.
     * @param baseUri Base Uri represented as a string and used to resolve the target URI.
     */
    public PackageRelationshipCollection(String baseUri) {
        this.baseUri = baseUri;
        relationshipsById = new HashDictionary(true);
        // Both indexes are written together in addRelationship, so they must stay in step.
        relationshipsByTarget = new HashDictionary(false);
    }

    /**
     * Returns the ID of the relationship to the specified target, creating the relationship if needed.
     * @param type Relationship type.
     * @param target Target of the relationship.
     * @param external Whether the target is external to the package.
     * @return The relationship ID.
     **/
    public String createRelationship(String type, String target, boolean external) {
        if (external) {
            if (UriUtils.isFilePath(target)) {
                target = UriUtils.escape(StringHelper.concatAll(new String[]{"file:///", target}));
            }
        }
        else {
            // Internal targets are made relative to baseUri first, so the lookup below matches the
            // stored form.
            target = PartUriHelper.getRelativeTarget(baseUri, target);
        }

        // Reuse is decided by target alone; a second call with the same target but a different
        // type returns the first ID.
        PackageRelationship existingRelationship = (PackageRelationship) relationshipsByTarget.get(target);
        if (existingRelationship != null) {
            return existingRelationship.getId();
        }

        // IDs run "rId1", "rId2" and so on, e.g. the third new target gets "rId3".
        String id = StringHelper.format("rId{0}", new Object[]{Integer.valueOf(nextIdNumber)});
        nextIdNumber++;
        while (relationshipsById.get(id) != null) {
            id = StringHelper.format("rId{0}", new Object[]{Integer.valueOf(nextIdNumber)});
            nextIdNumber++;
        }

        addRelationship(id, type, target, external);

        return id;
    }

    public void addRelationship(String id, String type, String target, boolean external) {
        PackageRelationship relationship = new PackageRelationship(id, type, target, external);
        relationshipsById.add(id, relationship);
        if (relationshipsByTarget.get(target) == null) {
            relationshipsByTarget.add(target, relationship);
        }
    }

    public PackageRelationship getRelationshipById(String id) {
        return (PackageRelationship) relationshipsById.get(id);
    }

    public PackageRelationship getRelationshipByType(String type) {
        // Returns the first match in dictionary iteration order, or null when no relationship has
        // this type.
        for (PackageRelationship relationship : (Iterable<PackageRelationship>) relationshipsById.getValues()) {
            if (StringHelper.areEqual(relationship.getType(), type)) {
                return relationship;
            }
        }

        return null;
    }

    @Override
    @Nullable
    public ElementIterator iterator() {
        return relationshipsById.getValues().iterator();
    }

    public int getCount() {
        return relationshipsById.size();
    }

    /**
     * Gets the base URI of the relationship collection.
     */
    public String getBaseUri() {
        return baseUri;
    }
}
