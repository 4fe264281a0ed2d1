/*
 * Reads one block's group-code records from a Layout into a DxfEntityOwner. visit starts at the
 * record given to the constructor and works in two passes. First, property codes set owner fields,
 * codes 1000 to 1071 go to the owner's extension data, and each code 0 record starts a nested
 * entity that readEntity builds and addEntity files; this stops at ENDBLK. Then a second pass
 * reads the block-end properties until AcDbBlockEnd or the next code 0. Each step leaves current
 * on the next unread record, and getCurrent hands that position back to the caller.
 */
package com.aspose.python.pdf.internal.imaging.internal.dwg.objects;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dxfattributes.AttributeDefinition;
import com.aspose.python.pdf.internal.imaging.internal.containers.EntityContainer;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf2.CadObjectRegistry;
import com.aspose.python.pdf.internal.imaging.internal.dxf2.DxfReaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntityOwner;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/// <summary>
///     Represents DXF entity reader.
/// </summary>
public class BlockEntityReader extends NodeVisitor {
    /**
     * Supplies records in order: each getHeader() call yields the next one, so every call here
     * consumes input.
     */
    private Layout source;

    /**
     * The record being examined. visit and readEntity share it, and each step leaves it on the
     * first record not yet consumed.
     */
    private DwgEntity current;

    /// <summary>
    ///     Initializes a new instance of the <see cref="BlockEntityReader" /> class.
    /// </summary>
    /// <param name="source">The source.</param>
    /// <param name="header">The header.</param>
    public BlockEntityReader(Layout source, DwgEntity header) {
        this.source = source;
        // The caller has already read this record, so visit handles it first without advancing.
        current = header;
    }

    /// <summary>
    ///     Gets the current.
    /// </summary>
    /// <value>
    ///     The current.
    /// </value>
    public final DwgEntity getCurrent() {
        // After visit this is the record that stopped the second pass: either the AcDbBlockEnd
        // record or the next code 0 record. Neither is consumed, so the caller continues from it.
        return current;
    }

    /// <summary>
    ///     Visit dxf entity owner.
    /// </summary>
    /// <param name="owner">The entity owner.</param>
    /// <param name="caching">if set to <c>true</c> [caching].</param>
    @Override

    public void visit(DxfEntityOwner owner, boolean caching) {
        while (true) {
            // The end test compares getString(), not the group code, so it runs before the switch
            // and also catches a code 0 record whose string is ENDBLK.
            if ("ENDBLK".equals(current.getString())) {
                break;
            }

            switch (current.getCode()) {
                case 0:
                    // readEntity moves current past the whole entity. The continue below therefore
                    // skips the advance at the loop bottom, which would otherwise drop the record
                    // that begins the next entity.
                    CadEntity entity = readEntity(caching);
                    // With caching on, the entity is passed to EntityTypes.resolveEntity and its
                    // result is added instead. With caching off it is added exactly as read.
                    if (caching) {
                        entity = EntityTypes.resolveEntity(entity);
                    }

                    addEntity(owner, entity);
                    continue;
                case 5:
                    owner.setHandle(current.getValue());
                    break;
                case 2:
                    owner.setName(current.getValue());
                    break;
                case 8:
                    owner.setLayerName(current.getValue());
                    break;
                case 6:
                    owner.getLinetypeName().loadFrom(current);
                    break;
                case 62:
                    owner.getColorIndex().loadFrom(current);
                    break;
                case 420:
                    owner.getTrueColor().loadFrom(current);
                    break;
                case 48:
                    owner.getLinetypeScale().loadFrom(current);
                    break;
                case 370:
                    owner.getLineWeightCode().loadFrom(current);
                    // the next value is read here, so the advance at the loop bottom is skipped
                    current = source.getHeader();
                    continue;
                case 1:
                    owner.getPrimaryText().setText(current.getValue());
                    break;
                case 4:
                    owner.getSecondaryText().loadFrom(current);
                    break;
                case 10:
                    owner.getLocation().setX((current.getDouble()));
                    break;
                case 20:
                    owner.getLocation().setY((current.getDouble()));
                    break;
                case 30:
                    owner.getLocation().setZ((current.getDouble()));
                    break;
                case 70:
                    owner.setFlags(current.getShort());
                    break;
                case 330:
                    owner.getOwnerRef().loadFrom(current);
                    break;
                case 67:
                    owner.setPaperSpace(current.getBoolValue());
                    break;
                case 71:
                    owner.getExtraFlags().loadFrom(current);
                    break;
                default:
                    // Extended-data codes are handed to the owner's extension data, whose read
                    // returns the next unread record, so no advance follows. For example, code
                    // 1001 goes there, while code 1072 falls through and is skipped like any other
                    // unknown code.
                    if (current.getCode() >= 1000 && current.getCode() <= 1071) {
                        current = owner.getExtensionData().read(source, current);
                        continue;
                    }

                    break;
            }

            // Every case that breaks out of the switch consumes exactly one record here.
            current = source.getHeader();
        }

        // Steps past the ENDBLK record itself before the end-of-block properties are read.
        current = source.getHeader();

        // The && stops the loop as soon as either test fails, so a code 0 record ends the block
        // even without an AcDbBlockEnd marker.
        while (!"AcDbBlockEnd".equals(current.getString()) && current.getCode() != 0) {
            // The same codes as in the first pass map to different properties here. For example, 5
            // sets the owner handle rather than the handle, and 8 loads a layer reference rather
            // than the layer name.
            switch (current.getCode()) {
                case 5:
                    owner.setOwnerHandle(current.getValue());
                    break;
                case 6:
                    owner.getPlotStyleName().loadFrom(current);
                    break;
                case 48:
                    owner.getLineWeight().loadFrom(current);
                    break;
                case 8:
                    owner.getLayerRef().loadFrom(current);
                    break;
                case 67:
                    owner.setVisibleFlag(current.getBoolValue());
                    break;
                case 62:
                    owner.getTrueColorIndex().loadFrom(current);
                    break;
                case 420:
                    owner.getTrueColorAlt().loadFrom(current);
                    break;
                case 370:
                    owner.getLineWeightCodeAlt().loadFrom(current);
                    break;
                default:
                    break;
            }

            current = source.getHeader();
        }
    }

    /**
     * Builds one entity in up to two passes. asObject chooses readAllEntities or readSubEntity,
     * and that choice applies to both passes.
     */
    private CadEntity readEntity(boolean asObject) {
        int[] retType = {0};

        // The codec is chosen from the value of the code 0 record that starts the entity.
        CadEntity entity = DxfReaderFactory.resolveCodec(current.getValue(), asObject, retType);
        EntityReader reader;

        // The type is unknown: records are skipped until one at level 0, which is left in current
        // for the caller's loop. The null result makes addEntity drop the entity.
        if (entity == null) {
            // ignore unknown objects
            do {
                current = source.getHeader();
            } while (current.getLevel() != 0);

            return null;
        }

        // The first pass uses an empty subclass name; the second pass uses the subclass name found
        // after the first pass.
        reader = new EntityReader(source, StringHelper.EMPTY, 0);

        if (asObject) {
            entity.readAllEntities(reader);
        } else {
            entity.readSubEntity(reader);
        }

        // The reader has consumed the entity's records, so its position becomes the shared one.
        current = reader.getCurrent();

        // A second pass happens only when the stop record has level 100 and the registry knows its
        // string. For any other record, the base entity is returned as read.
        if (current.getLevel() != 100) {
            return entity;
        }

        String subclassName = current.getString();
        CadEntity modelerObject = CadObjectRegistry.getEntityByClassName(subclassName);

        if (modelerObject == null) {
            return entity;
        }

        // The subclass object takes the first pass's data through copyFrom before it reads its own
        // records, and it replaces entity as the result.
        modelerObject.copyFrom(entity);

        reader = new EntityReader(source, subclassName, 0);

        if (asObject) {
            modelerObject.readAllEntities(reader);
        } else {
            modelerObject.readSubEntity(reader);
        }

        // current is refreshed after the second pass, so the dimension checks below test the
        // record that stopped it.
        current = reader.getCurrent();

        // an aligned dimension without the rotation marker is returned as a new aligned dimension
        if ("AcDbAlignedDimension".equals(subclassName) && !"AcDbRotatedDimension".equals(current.getString())) {
            final CadEntity alignedDimension = CadObjectRegistry.getEntityByClassName("AcDbAlignedDimension");
            alignedDimension.copyFrom(modelerObject);
            return alignedDimension;
        }

        if ("AcDbAlignedDimension".equals(subclassName) && "AcDbRotatedDimension".equals(current.getString())) {
            // skip the rotation marker
            if (asObject) {
                modelerObject.readAllEntities(reader);
            } else {
                modelerObject.readSubEntity(reader);
            }

            current = reader.getCurrent();
        }

        // Returned after a second pass, with current already moved past any rotation marker.
        return modelerObject;
    }

    private void addEntity(DxfEntityOwner result, CadEntity entity) {
        if (entity == null) {
            return;
        }

        // Entities of type 46 or 34 go into the last entity when it is an EntityContainer and
        // are not added to the owner. If the list is empty or the last entity is another type,
        // they are added to the owner normally.
        if (entity.getEntityType() == 46 || entity.getEntityType() == 34) { // may belong to the preceding container
            // The size check keeps get_Item(size - 1) from being called with -1 on an empty list.
            if (result.entities.size() > 0) {
                EntityContainer container = TypeChecks.as(result.entities.get_Item(result.entities.size() - 1), EntityContainer.class);
                if (container != null) {
                    container.getItems().addItem(entity);
                    return;
                }
            }
        } else if (entity.getEntityType() == 5) {
            // Precondition: an entity of type 5 must be an AttributeDefinition, or the cast
            // throws ClassCastException.
            AttributeDefinition definition = (AttributeDefinition) entity;
            // Only the first definition with a given tag is indexed in AppData. A later one with
            // the same tag is still added to the owner below, so AppData can hold fewer
            // definitions than the entity list.
            if (!result.getAppData().containsKey(definition.getTag())) {
                result.getAppData().addItem(definition.getTag(), definition);
            }
        }

        // Reached by every non-null entity except a type 46 or 34 entity that went into a trailing
        // container.
        result.addEntity(entity);
    }
}
