/*
 * Holds the owner-level properties of an entity container as tag objects, each built with its
 * group code in the constructor, alongside a mutable list of child DxfEntity objects. Some tags
 * are final and exposed only through their values (flags, handle, owner handle, paper-space and
 * visible flags, name, layer name), so callers change the value inside the same tag. The other
 * tags can be replaced as whole objects through their setters. Entities are added or removed one
 * at a time or swapped as a whole array, and acceptTree hands this owner to a NodeVisitor.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.dxf.EntityList;
import com.aspose.python.pdf.internal.imaging.internal.dxfattributes.AttributeDefinition;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.collections.Dictionary;

public class DxfEntityOwner {
    /**
     * This field is public and is reassigned by setEntities, so a reference to this list taken
     * earlier stops reflecting the owner once a new array is set.
     */
    public EntityList entities;

    /**
     * getAppData returns this dictionary as-is, so entries a caller adds or removes change this
     * owner's dictionary directly.
     */
    private final Dictionary<String, AttributeDefinition> appData = new Dictionary<String, AttributeDefinition>();
    private final ShortTag flags;
    private ShortTag extraFlags;
    private final StringTag handle;
    private final StringTag ownerHandle;
    private final BoolTag paperSpace;
    private final BoolTag visibleFlag;
    private final StringTag name;
    private AppEntryTable extensionData;
    private StringTag ownerRef;
    private StringTag primaryText;
    private StringTag secondaryText;
    private final StringTag layerName;
    private StringTag layerRef;
    private ShortTag colorIndex;
    private ShortTag trueColorIndex;
    private DoubleProperty linetypeScale;
    private DoubleProperty lineWeight;
    private StringTag linetypeName;
    private Point3D location;
    private StringTag plotStyleName;
    private ShortTag lineWeightCode;
    private ShortTag lineWeightCodeAlt;
    private IntTag trueColor;
    private IntTag trueColorAlt;

    public final IntTag getTrueColor() {
        return trueColor;
    }

    public final void setTrueColor(IntTag value) {
        trueColor = value;
    }

    public final IntTag getTrueColorAlt() {
        return trueColorAlt;
    }

    public final void setTrueColorAlt(IntTag value) {
        trueColorAlt = value;
    }

    public final ShortTag getLineWeightCodeAlt() {
        return lineWeightCodeAlt;
    }

    public final void setLineWeightCodeAlt(ShortTag value) {
        lineWeightCodeAlt = value;
    }

    public final ShortTag getLineWeightCode() {
        return lineWeightCode;
    }

    public final void setLineWeightCode(ShortTag value) {
        lineWeightCode = value;
    }

    public final StringTag getSecondaryText() {
        return secondaryText;
    }

    public final void setSecondaryText(StringTag value) {
        this.secondaryText = value;
    }

    public final DoubleProperty getLinetypeScale() {
        return linetypeScale;
    }

    public final void setLinetypeScale(DoubleProperty value) {
        this.linetypeScale = value;
    }

    public final DoubleProperty getLineWeight() {
        return lineWeight;
    }

    public final void setLineWeight(DoubleProperty value) {
        this.lineWeight = value;
    }

    public final ShortTag getColorIndex() {
        return colorIndex;
    }

    public final void setColorIndex(ShortTag value) {
        this.colorIndex = value;
    }

    public final ShortTag getTrueColorIndex() {
        return trueColorIndex;
    }

    public final void setTrueColorIndex(ShortTag value) {
        this.trueColorIndex = value;
    }

    public final Point3D getLocation() {
        return location;
    }

    public final void setLocation(Point3D value) {
        location = value;
    }

    /**
     * Builds an array from the list contents at the moment of each call.
     */
    public final DxfEntity[] getEntities() {
        return entities.toArray(new DxfEntity[0]);
    }

    /**
     * Replaces the list object itself rather than clearing it, then adds the array's elements in
     * array order.
     */
    public final void setEntities(DxfEntity[] value) {
        entities = new EntityList();
        entities.addRange(SystemArray.asList(value));
    }


    public final short getFlags() {
        return flags.getValue();
    }


    /**
     * Writes into the existing flags tag instead of replacing it, unlike setExtraFlags, which
     * swaps the whole ShortTag.
     */
    public final void setFlags(short value) {
        flags.setValue(value);
    }


    public final ShortTag getExtraFlags() {
        return extraFlags;
    }


    public final void setExtraFlags(ShortTag value) {
        extraFlags = value;
    }


    public final String getHandle() {
        return handle.getValue();
    }


    public final void setHandle(String value) {
        handle.setValue(value);
    }


    public final boolean isVisibleFlag() {
        return visibleFlag.getValue();
    }


    public final void setVisibleFlag(boolean value) {
        visibleFlag.setValue(value);
    }


    public final boolean isPaperSpace() {
        return paperSpace.getValue();
    }


    public final void setPaperSpace(boolean value) {
        paperSpace.setValue(value);
    }


    public final String getOwnerHandle() {
        return ownerHandle.getValue();
    }


    public final void setOwnerHandle(String value) {
        ownerHandle.setValue(value);
    }


    public final String getName() {
        return name.getValue();
    }


    public final void setName(String value) {
        name.setValue(value);
    }


    public final StringTag getPrimaryText() {
        return primaryText;
    }


    public final void setPrimaryText(StringTag value) {
        primaryText = value;
    }


    public final StringTag getOwnerRef() {
        return ownerRef;
    }


    public final void setOwnerRef(StringTag value) {
        ownerRef = value;
    }


    public final String getLayerName() {
        return layerName.getValue();
    }


    public final void setLayerName(String value) {
        layerName.setValue(value);
    }


    public final StringTag getLayerRef() {
        return layerRef;
    }


    public final void setLayerRef(StringTag value) {
        layerRef = value;
    }


    public final StringTag getLinetypeName() {
        return linetypeName;
    }


    public final void setLinetypeName(StringTag value) {
        linetypeName = value;
    }


    public final StringTag getPlotStyleName() {
        return plotStyleName;
    }


    public final void setPlotStyleName(StringTag value) {
        plotStyleName = value;
    }


    public final AppEntryTable getExtensionData() {
        return extensionData;
    }


    public final void setExtensionData(AppEntryTable value) {
        extensionData = value;
    }


    public final Dictionary<String, AttributeDefinition> getAppData() {
        return appData;
    }

    /**
     * Several pairs of fields are separate tags that carry the same group code: handle and
     * ownerHandle (5), paperSpace and visibleFlag (67), layerName and layerRef (8), linetypeName
     * and plotStyleName (6), colorIndex and trueColorIndex (62), linetypeScale and lineWeight
     * (48), lineWeightCode and lineWeightCodeAlt (370), and trueColor and trueColorAlt (420). Each
     * tag is its own object, so setting one never changes its partner.
     */
    public DxfEntityOwner() {
        entities = new EntityList();
        this.handle = new StringTag(5);
        this.ownerHandle = new StringTag(5);
        this.paperSpace = new BoolTag(67);
        this.visibleFlag = new BoolTag(67);
        // These casts assume the factory returns a StringTag for code 2 and a ShortTag for codes
        // 70 and 71. Any other type would throw ClassCastException during construction.
        this.name = (StringTag) TagFactory.create(2);
        this.flags = (ShortTag) TagFactory.create(70);
        this.extraFlags = (ShortTag) TagFactory.create(71);
        // The location point is built with codes 10, 20 and 30, the same triple TextEntity uses
        // for its insertion point.
        this.location = Point3D.create(10, 20, 30);
        this.ownerRef = new StringTag(330, 1);
        this.layerName = new StringTag(8);
        this.layerRef = new StringTag(8);
        this.linetypeName = new StringTag(6);
        this.plotStyleName = new StringTag(6);
        this.colorIndex = new ShortTag(62);
        this.trueColorIndex = new ShortTag(62);
        this.linetypeScale = new DoubleProperty(48);
        this.lineWeight = new DoubleProperty(48);
        this.lineWeightCode = new ShortTag(370);
        this.lineWeightCodeAlt = new ShortTag(370);
        this.trueColor = new IntTag(420);
        this.trueColorAlt = new IntTag(420);
        // extensionData starts as a new table rather than null, and primaryText and secondaryText
        // come from the factory for codes 1 and 4.
        this.extensionData = new AppEntryTable();
        this.primaryText = (StringTag) TagFactory.create(1);
        this.secondaryText = (StringTag) TagFactory.create(4);
    }

    /**
     * Adds to whatever list object is current, so after setEntities the entity goes into the
     * replacement list.
     */
    public final void addEntity(DxfEntity value) {
        entities.addItem(value);
    }

    public final void removeEntity(DxfEntity value) {
        entities.removeItem(value);
    }

    /**
     * Passes only this owner and the flag to the visitor and does not walk the entity list itself.
     * Any traversal of children, and any use of preserveOrder, is left to the visitor's visit
     * method.
     */
    public void acceptTree(NodeVisitor visitor, boolean preserveOrder) {
        visitor.visit(this, preserveOrder);
    }
}
