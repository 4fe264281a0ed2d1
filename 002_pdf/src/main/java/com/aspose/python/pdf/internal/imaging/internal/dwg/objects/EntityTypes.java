/*
 * Maps an object's type name to the subclass marker name used while reading it, creates entity
 * instances for three numeric codes, and unwraps wrapper entities; all members are static.
 */
package com.aspose.python.pdf.internal.imaging.internal.dwg.objects;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EntityWrapper;
import com.aspose.python.pdf.internal.imaging.internal.meshes.SubDMeshEntity;
import com.aspose.python.pdf.internal.imaging.internal.solids.AcisEntity;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

/**
 * Class containing the entity types names.
 */
public final class EntityTypes {
    /**
     * Positions matter: entityTypeName switches on the index of a name in this table, so
     * reordering or inserting names changes which marker each type gets.
     */
    public static final KeywordTable ENTITY_NAMES = new KeywordTable("LINE",
            "POINT",
            "CIRCLE",
            "ARC",
            "TEXT",
            "POLYLINE",
            "LWPOLYLINE",
            "VERTEX",
            "DIMENSION",
            "INSERT",
            "BLOCK",
            "ATTDEF",
            "ATTRIB",
            "VIEWPORT");
    
    /**
     * Example: "ARC" is at index 3 and shares the case with "CIRCLE", giving "AcDbCircle";
     * "ATTRIB" at index 12 gives "AcDbText". Any index without a case returns the empty string.
     */
    public static String entityTypeName(CadObject context) {
        switch (ENTITY_NAMES.indexOf(context.objectType.getName())) {
            case 0:
                return "AcDbLine";
            case 1:
                return "AcDbPoint";
            case 2:
            case 3:
                return "AcDbCircle";
            case 4:
            case 12:
                return "AcDbText";
            case 5:
                return "AcDb2dPolyline";
            case 6:
                return "AcDbPolyline";
            case 7:
                return "AcDbVertex";
            case 8:
                return "AcDbDimension";
            case 9:
                return "AcDbBlockReference";
            case 10:
                return "AcDbBlockBegin";
            case 11:
                return "AcDbAttributeDefinition";
            case 13:
                return "AcDbViewport";
        }

        return StringHelper.EMPTY;
    }
    
    /**
     * Only codes 9, 30 and 46 create an instance; every other code returns null, so callers must
     * check the result.
     */
    public static CadEntity createForCode(int code) {
        switch (code) {
            case 9:
                return new EntityWrapper();
            case 30:
                return new AcisEntity();
            case 46:
                return new SubDMeshEntity();
        }

        return null;
    }
    
    /**
     * An entity whose type is 9, the code for which createForCode builds an EntityWrapper, is cast
     * to EntityWrapper and its wrapped entity returned; any other entity comes back unchanged.
     */
    public static CadEntity resolveEntity(CadEntity entity) {
        switch (entity.getEntityType()) {
            case 9:
                return ((EntityWrapper)entity).getWrappedEntity();
        }

        return entity;
    }

    /**
     * Private so the class is never instantiated; it only offers static members.
     */
    private EntityTypes() {
    }
}
