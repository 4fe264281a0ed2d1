/*
 * Maps numeric codes, type names and class-name strings to factory objects that build CAD entity,
 * object and header instances. A static initializer fills five shared hashtables once, in a fixed
 * order, when the class is first used. Each lookup method checks whether its key is present, casts
 * the stored factory to HandlerSource, SerializerSource or TranslatorSource, and asks that factory
 * for an instance; it returns null when nothing is registered. Name-based lookups first turn the
 * name into a code through EntityType or DxfNamespaceCodes, then reuse the code lookups. A few
 * lookups refill a table when they find it empty.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf2;

import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfNamespaceCodes;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.EntityType;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory10;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory100;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory101;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory102;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory103;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory104;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory105;
import com.aspose.python.pdf.internal.imaging.internal.factories.TranslatorSource;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory107;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory108;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory109;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory110;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory111;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory112;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory113;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory114;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory115;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory116;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory117;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory118;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory119;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory12;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory120;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory121;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory122;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory123;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory124;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory125;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory126;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory127;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory128;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory129;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory13;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory130;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory131;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory132;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory133;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerSource;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerSource;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory136;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory137;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory138;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory139;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory14;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory140;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory141;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory142;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory143;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory144;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory145;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory146;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory147;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory148;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory149;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory15;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory150;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory151;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory152;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory153;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory154;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory155;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory156;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory157;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory158;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory16;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory17;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory18;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory19;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory20;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory21;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory22;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory23;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory24;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory25;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory26;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory27;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory28;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory29;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory30;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory31;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory32;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory33;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory35;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory36;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory37;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory38;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory39;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory40;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory41;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory42;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory43;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory44;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory45;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory46;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory47;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory49;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory5;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory50;
import com.aspose.python.pdf.internal.imaging.internal.factories.VariantFactory51;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory52;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory53;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory54;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory55;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory56;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory57;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory58;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory59;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfLayoutObject43;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfLayoutObject45;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode27;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode46;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfAngularDimensionEntity;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfAlignedDimensionEntity;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfRadialDimensionEntity;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfDiametricDimensionEntity;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfOrdinateDimensionEntity;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode10;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode56;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfFaceRecordEntity;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode47;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode48;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode49;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode50;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode11;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode12;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode51;
import com.aspose.python.pdf.internal.imaging.internal.factories.Dxf2dVertexEntity;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode71;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode37;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode38;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode84;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode81;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode57;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode82;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode40;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode83;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode19;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode75;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode41;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode53;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode52;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode45;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode76;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode79;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfPolyFaceMeshVertexEntity;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode47;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode77;
import com.aspose.python.pdf.internal.imaging.internal.factories.HandlerFactory1;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory2;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory3;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory4;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory6;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory34;
import com.aspose.python.pdf.internal.imaging.internal.factories.Factory48;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfEntityCode9;
import com.aspose.python.pdf.internal.imaging.internal.factories.SerializerFactory11;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode32;
import com.aspose.python.pdf.internal.imaging.internal.factories.DxfObjectCode33;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DictionaryEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfObjectContext;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.EntityTypes;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Holds only static state and static methods, so every caller of the class shares the same five
 * tables.
 */
public final class CadObjectRegistry {
   /**
    * Entity factories keyed by Integer entity code. registerEntityClassNames also puts one String
    * key here. Lookups cast each value to HandlerSource. The field is public and not final, so
    * other code can clear or replace it, and several methods test size() == 0 before reading it.
    */
   public static ObjectHashtable entityFactories = new ObjectHashtable();
   /**
    * Object factories keyed by Integer code, read by getObjectByCode and getObjectByTypeName.
    * Values are cast to SerializerSource.
    */
   public static ObjectHashtable objectFactories = new ObjectHashtable();
   /**
    * Entity factories keyed by class-name strings, read by getEntityByClassName and hasNamedType.
    */
   public static ObjectHashtable entityFactoriesByClass = new ObjectHashtable();
   /**
    * Object factories keyed by class-name strings, read by getObjectByClassName and hasNamedType.
    */
   public static ObjectHashtable objectFactoriesByClass = new ObjectHashtable();
   /**
    * Header factories keyed by Integer codes 1 to 3. getHeaderByCode casts each value to
    * TranslatorSource.
    */
   public static ObjectHashtable headerFactories = new ObjectHashtable();
   /**
    * Type names that getEntityByTypeName does not parse as written. A name's position in this
    * table (0, 1 or 2) selects a fixed EntityType code to use in its place. Unlike the hashtables,
    * this field is final.
    */
   public static final KeywordTable typeNameAliases = new KeywordTable(new String[]{"3DSOLID", "3DFACE", "MLEADER"});

   /**
    * Boxes code to an Integer so it matches the Integer.valueOf keys from registerEntities, then
    * asks the registered factory for a handler. For example, code 1 reaches HandlerFactory133,
    * while code 13, which registerEntities never adds, returns null.
    */
   public static CadEntity getEntityByCode(int code) {
      return entityFactories.containsKey(code) ? ((HandlerSource)entityFactories.get_Item(code)).createHandler() : null;
   }

   /**
    * Prefers the instance built by EntityTypes.createForCode and consults entityFactories only
    * when that call returns null. For a code known to both sources, the registry entry is
    * therefore never used here.
    */
   public static CadEntity getEntityOrStandardByCode(int code) {
      CadEntity entity = EntityTypes.createForCode(code);
      return entity != null ? entity : getEntityByCode(code);
   }

   /**
    * Follows the same pattern as getEntityByCode, using objectFactories and SerializerSource. Code
    * 40 gets the DxfObjectCode76 instance built with 40; code 70 is never registered and returns
    * null.
    */
   public static CadEntity2 getObjectByCode(int code) {
      return objectFactories.containsKey(code) ? ((SerializerSource)objectFactories.get_Item(code)).createSerializer() : null;
   }

   /**
    * Only codes 1, 2 and 3 are registered by registerHeaders, so any other code returns null.
    */
   public static DictionaryEntry getHeaderByCode(int code) {
      return headerFactories.containsKey(code) ? ((TranslatorSource)headerFactories.get_Item(code)).createTranslator() : null;
   }

   /**
    * Resolves a type name to an entity. Names in typeNameAliases are swapped for the EntityType
    * name of a fixed code, and any other name is used as given. The name is then parsed back to
    * its EntityType value and passed to getEntityByCode.
    */
   public static CadEntity getEntityByTypeName(String typeName) {
      try {
         String resolvedName;
         // Type names that differ from the enum names are mapped first
         switch(typeNameAliases.indexOf(typeName)) {
         // Index 0, "3DSOLID", takes the name of EntityType value 2. That name parses back to code
         // 2, which registerEntities binds to HandlerFactory136.
         case 0:
            resolvedName = EnumBase.getName(EntityType.class, 2L);
            break;
         // Index 1, "3DFACE", resolves through EntityType value 1 to code 1, which is bound to
         // HandlerFactory133.
         case 1:
            resolvedName = EnumBase.getName(EntityType.class, 1L);
            break;
         // Index 2, "MLEADER", resolves through EntityType value 25 to code 25, which is bound to
         // Factory38.
         case 2:
            resolvedName = EnumBase.getName(EntityType.class, 25L);
            break;
         // Any name outside the alias table is passed to EnumBase.parse unchanged, so it has to
         // match an EntityType member name to yield a code.
         default:
            resolvedName = typeName;
         }

         // The parsed value is narrowed to int before the lookup. A name that parses but whose
         // code has no factory still gives null from getEntityByCode.
         return getEntityByCode((int)EnumBase.parse(EntityType.class, resolvedName));
      } catch (RuntimeException e) {
         // Catches any RuntimeException raised while resolving or parsing the name, or while the
         // factory creates the handler, and returns null. Callers therefore see a failure the same
         // way as an unregistered code.
         return null;
      }
   }

   /**
    * Parses the name as a DxfNamespaceCodes member and looks the resulting code up in
    * objectFactories. There is no alias step here, unlike the entity version.
    */
   public static CadEntity2 getObjectByTypeName(String typeName) {
      try {
         return getObjectByCode((int)EnumBase.parse(DxfNamespaceCodes.class, typeName));
      } catch (RuntimeException e) {
         return null;
      }
   }

   /**
    * Joins the EntityType name for code with subclassName into one string key and looks that key
    * up among entityFactories' keys. It returns a handler from the matching factory, or null when
    * no entry has that joined key.
    */
   public static CadEntity getEntityBySubclass(int code, String subclassName) {
      // The table is empty here only if other code cleared it after the static initializer ran.
      // registerEntities refills exactly this table, so the lookup below runs against the standard
      // code entries.
      if (entityFactories.size() == 0) {
         registerEntities();
      }

      // The joined key is built twice, once for containsKey and once for get_Item. Both calls must
      // produce the same string for the lookup to return a handler.
      return entityFactories.containsKey(StringHelper.joinStrings(new String[]{EnumBase.getName(EntityType.class, code), subclassName}))?((HandlerSource)entityFactories.get_Item(StringHelper.joinStrings(new String[]{EnumBase.getName(EntityType.class, code), subclassName}))).createHandler():null;
   }

   /**
    * Returns a new DxfObjectContext only when entityFactories contains Integer key 2, and null
    * otherwise. registerEntities always registers code 2.
    */
   public static DxfObjectContext getHeaderSection() {
      // When the entity table is found empty, initialize() rebuilds all five tables, not just the
      // entity table, before the key check.
      if (entityFactories.size() == 0) {
         initialize();
      }

      return entityFactories.containsKey(2)?new DxfObjectContext():null;
   }

   /**
    * Looks the class name up in entityFactoriesByClass. For example, "AcDbWipeout" yields a
    * handler from HandlerFactory101, and an unknown name yields null.
    */
   public static CadEntity getEntityByClassName(String className) {
      if (entityFactoriesByClass.size() == 0) {
         registerEntities();
      }

      return entityFactoriesByClass.containsKey(className)?((HandlerSource)entityFactoriesByClass.get_Item(className)).createHandler():null;
   }

   /**
    * Works like getEntityByClassName but has no empty-table check. If objectFactoriesByClass has
    * been cleared, every call returns null until initialize runs again. For example, "AcDbLayout"
    * reaches Factory31.
    */
   public static CadEntity2 getObjectByClassName(String className) {
      return objectFactoriesByClass.containsKey(className)?((SerializerSource)objectFactoriesByClass.get_Item(className)).createSerializer():null;
   }

   /**
    * Reports whether a class name has a non-null factory in one of the two class-name tables.
    */
   public static boolean hasNamedType(String className) {
      boolean found = false;
      // The entity table is checked first. The object table is consulted only for a name absent
      // from it, so a name mapped to null in the entity table reports false even if the object
      // table has a factory for it.
      if (entityFactoriesByClass.containsKey(className)) {
         found = entityFactoriesByClass.get_Item(className) != null;
      } else if (objectFactoriesByClass.containsKey(className)) {
         found = objectFactoriesByClass.get_Item(className) != null;
      }

      return found;
   }

   /**
    * Runs once from the static block, and again from getHeaderSection when the entity table is
    * empty. Each register method clears its table before filling it, so a repeat run replaces
    * entries rather than adding duplicates.
    */
   private static void initialize() {
      // Must come before registerEntityClassNames. That method adds its "AcDbVertex" entry to
      // entityFactories, and registerEntities clears entityFactories, so reversing the two calls
      // would wipe that entry.
      registerEntities();
      registerEntityClassNames();
      // Object and header registration touch only their own tables, so their position relative to
      // each other does not change the result.
      registerObjects();
      registerObjectClassNames();
      registerHeaders();
   }

   /**
    * Clears and refills the code-keyed entity table with 51 distinct codes from 1 to 58; codes 13,
    * 16, 17, 23, 35, 39 and 42 are left out. No code is set twice, so no entry overrides another.
    */
   private static void registerEntities() {
      // Clearing first drops any earlier content of the table, including the "AcDbVertex" entry
      // added by registerEntityClassNames.
      entityFactories.clear();
      entityFactories.set_Item(Integer.valueOf(49), new Factory35());
      entityFactories.set_Item(Integer.valueOf(51), new Factory55());
      entityFactories.set_Item(Integer.valueOf(4), new HandlerFactory1());
      entityFactories.set_Item(Integer.valueOf(7), new Factory25());
      entityFactories.set_Item(Integer.valueOf(3), new Factory149());
      entityFactories.set_Item(Integer.valueOf(32), new HandlerFactory118());
      entityFactories.set_Item(Integer.valueOf(24), new Factory39());
      // One DxfEntityCode45 class serves codes 45, 44 and 43. Each instance is built with the code
      // it is registered under, so the three remain separate entries.
      entityFactories.set_Item(Integer.valueOf(45), new DxfEntityCode45(45));
      entityFactories.set_Item(Integer.valueOf(44), new DxfEntityCode45(44));
      entityFactories.set_Item(Integer.valueOf(43), new DxfEntityCode45(43));
      entityFactories.set_Item(Integer.valueOf(48), new HandlerFactory100());
      entityFactories.set_Item(Integer.valueOf(38), new DxfEntityCode38());
      entityFactories.set_Item(Integer.valueOf(30), new Factory4());
      // Factory5 is registered here for code 46 and, as a separate instance, under the key
      // "AcDbVertex" in registerEntityClassNames.
      entityFactories.set_Item(Integer.valueOf(46), new Factory5());
      entityFactories.set_Item(Integer.valueOf(10), new DxfEntityCode10());
      entityFactories.set_Item(Integer.valueOf(41), new DxfEntityCode41());
      entityFactories.set_Item(Integer.valueOf(26), new Factory42());
      entityFactories.set_Item(Integer.valueOf(31), new HandlerFactory117());
      entityFactories.set_Item(Integer.valueOf(33), new HandlerFactory124());
      entityFactories.set_Item(Integer.valueOf(29), new Factory52());
      entityFactories.set_Item(Integer.valueOf(28), new Factory48());
      entityFactories.set_Item(Integer.valueOf(50), new HandlerFactory104());
      entityFactories.set_Item(Integer.valueOf(34), new HandlerFactory128());
      entityFactories.set_Item(Integer.valueOf(20), new Factory37());
      entityFactories.set_Item(Integer.valueOf(19), new Factory33());
      entityFactories.set_Item(Integer.valueOf(12), new DxfEntityCode12());
      entityFactories.set_Item(Integer.valueOf(37), new DxfEntityCode37());
      // Code 2 is the key getHeaderSection tests, and the code that "3DSOLID" resolves to in
      // getEntityByTypeName.
      entityFactories.set_Item(Integer.valueOf(2), new HandlerFactory136());
      entityFactories.set_Item(Integer.valueOf(8), new Factory56());
      entityFactories.set_Item(Integer.valueOf(21), new Factory45());
      entityFactories.set_Item(Integer.valueOf(9), new DxfEntityCode9());
      entityFactories.set_Item(Integer.valueOf(11), new DxfEntityCode11());
      entityFactories.set_Item(Integer.valueOf(15), new Factory28());
      entityFactories.set_Item(Integer.valueOf(22), new Factory46());
      entityFactories.set_Item(Integer.valueOf(5), new Factory2());
      entityFactories.set_Item(Integer.valueOf(27), new Factory49());
      entityFactories.set_Item(Integer.valueOf(6), new Factory3());
      entityFactories.set_Item(Integer.valueOf(40), new DxfEntityCode40());
      entityFactories.set_Item(Integer.valueOf(47), new DxfEntityCode47());
      // Code 1 is the target of the "3DFACE" alias in getEntityByTypeName.
      entityFactories.set_Item(Integer.valueOf(1), new HandlerFactory133());
      entityFactories.set_Item(Integer.valueOf(18), new Factory32());
      // Code 25 is the target of the "MLEADER" alias in getEntityByTypeName.
      entityFactories.set_Item(Integer.valueOf(25), new Factory38());
      entityFactories.set_Item(Integer.valueOf(54), new Factory50());
      entityFactories.set_Item(Integer.valueOf(55), new HandlerFactory121());
      entityFactories.set_Item(Integer.valueOf(56), new DxfEntityCode56());
      entityFactories.set_Item(Integer.valueOf(58), new Factory36());
      entityFactories.set_Item(Integer.valueOf(57), new DxfEntityCode57());
      entityFactories.set_Item(Integer.valueOf(14), new HandlerFactory113());
      entityFactories.set_Item(Integer.valueOf(36), new HandlerFactory130());
      entityFactories.set_Item(Integer.valueOf(52), new DxfEntityCode52());
      entityFactories.set_Item(Integer.valueOf(53), new DxfEntityCode53());
   }

   /**
    * Clears and refills the class-name entity table with AcDb class names: six dimension kinds,
    * vertex and face-record kinds, polyline and mesh kinds, wipeout and raster image. It has to
    * run after registerEntities, as explained in initialize.
    */
   private static void registerEntityClassNames() {
      entityFactoriesByClass.clear();
      // The dimension entries let a dimension be built from its AcDb subclass name, using a
      // factory separate from the one stored under its numeric code.
      entityFactoriesByClass.set_Item("AcDb2LineAngularDimension", new DxfAngularDimensionEntity());
      entityFactoriesByClass.set_Item("AcDbAlignedDimension", new DxfAlignedDimensionEntity());
      entityFactoriesByClass.set_Item("AcDbRotatedDimension", new HandlerFactory122());
      entityFactoriesByClass.set_Item("AcDbRadialDimension", new DxfRadialDimensionEntity());
      entityFactoriesByClass.set_Item("AcDbDiametricDimension", new DxfDiametricDimensionEntity());
      entityFactoriesByClass.set_Item("AcDbOrdinateDimension", new DxfOrdinateDimensionEntity());
      entityFactoriesByClass.set_Item("AcDb3PointAngularDimension", new Factory158());
      entityFactories.set_Item("AcDbVertex", new Factory5());
      entityFactoriesByClass.set_Item("AcDb2dVertex", new Dxf2dVertexEntity());
      entityFactoriesByClass.set_Item("AcDb3dPolylineVertex", new HandlerFactory137());
      entityFactoriesByClass.set_Item("AcDbPolyFaceMeshVertex", new DxfPolyFaceMeshVertexEntity());
      entityFactoriesByClass.set_Item("AcDbFaceRecord", new DxfFaceRecordEntity());
      entityFactoriesByClass.set_Item("AcDbPolygonMeshVertex", new HandlerFactory108());
      entityFactoriesByClass.set_Item("AcDb2dPolyline", new HandlerFactory110());
      entityFactoriesByClass.set_Item("AcDb3dPolyline", new HandlerFactory109());
      entityFactoriesByClass.set_Item("AcDbPolyFaceMesh", new Factory53());
      entityFactoriesByClass.set_Item("AcDbPolygonMesh", new HandlerFactory107());
      entityFactoriesByClass.set_Item("AcDbWipeout", new HandlerFactory101());
      entityFactoriesByClass.set_Item("AcDbRasterImage", new HandlerFactory102());
   }

   /**
    * Clears and refills the code-keyed object table with 88 distinct codes: 1 to 69, 71 to 86, and
    * 93 to 95. Code 70 and codes 87 to 92 are not registered.
    */
   private static void registerObjects() {
      objectFactories.clear();
      // VariantFactory51 is built here with 56 and with 61. registerObjectClassNames also uses its
      // no-argument constructor for "AcDbPlotSettings".
      objectFactories.set_Item(Integer.valueOf(56), new VariantFactory51(56));
      objectFactories.set_Item(Integer.valueOf(61), new VariantFactory51(61));
      objectFactories.set_Item(Integer.valueOf(93), new Factory40());
      objectFactories.set_Item(Integer.valueOf(52), new SerializerFactory114());
      objectFactories.set_Item(Integer.valueOf(53), new SerializerFactory115());
      // Object codes form their own key space. Here 45 and 43 map to layout factories, while in
      // entityFactories the same numbers map to DxfEntityCode45 instances.
      objectFactories.set_Item(Integer.valueOf(45), new DxfLayoutObject45());
      objectFactories.set_Item(Integer.valueOf(43), new DxfLayoutObject43());
      objectFactories.set_Item(Integer.valueOf(44), new Factory154());
      objectFactories.set_Item(Integer.valueOf(73), new SerializerFactory131());
      objectFactories.set_Item(Integer.valueOf(62), new SerializerFactory116());
      objectFactories.set_Item(Integer.valueOf(85), new SerializerFactory105());
      objectFactories.set_Item(Integer.valueOf(27), new DxfObjectCode27());
      objectFactories.set_Item(Integer.valueOf(78), new Factory59());
      objectFactories.set_Item(Integer.valueOf(58), new Factory43());
      objectFactories.set_Item(Integer.valueOf(4), new Factory146());
      objectFactories.set_Item(Integer.valueOf(66), new SerializerFactory111());
      objectFactories.set_Item(Integer.valueOf(59), new Factory41());
      objectFactories.set_Item(Integer.valueOf(29), new SerializerFactory138());
      objectFactories.set_Item(Integer.valueOf(94), new SerializerFactory123());
      objectFactories.set_Item(Integer.valueOf(95), new SerializerFactory127());
      objectFactories.set_Item(Integer.valueOf(75), new DxfObjectCode75());
      objectFactories.set_Item(Integer.valueOf(77), new DxfObjectCode77());
      objectFactories.set_Item(Integer.valueOf(86), new Factory54());
      objectFactories.set_Item(Integer.valueOf(3), new Factory150());
      objectFactories.set_Item(Integer.valueOf(38), new Factory57());
      objectFactories.set_Item(Integer.valueOf(67), new SerializerFactory112());
      objectFactories.set_Item(Integer.valueOf(64), new SerializerFactory120());
      objectFactories.set_Item(Integer.valueOf(63), new SerializerFactory119());
      objectFactories.set_Item(Integer.valueOf(65), new Factory44());
      objectFactories.set_Item(Integer.valueOf(83), new DxfObjectCode83());
      objectFactories.set_Item(Integer.valueOf(82), new DxfObjectCode82());
      objectFactories.set_Item(Integer.valueOf(84), new DxfObjectCode84());
      objectFactories.set_Item(Integer.valueOf(5), new Factory155());
      objectFactories.set_Item(Integer.valueOf(72), new SerializerFactory132());
      objectFactories.set_Item(Integer.valueOf(49), new DxfObjectCode49());
      objectFactories.set_Item(Integer.valueOf(69), new SerializerFactory126());
      objectFactories.set_Item(Integer.valueOf(68), new SerializerFactory125());
      objectFactories.set_Item(Integer.valueOf(81), new DxfObjectCode81());
      objectFactories.set_Item(Integer.valueOf(79), new DxfObjectCode79());
      // One DxfObjectCode76 class serves codes 76, 40, 41 and 42, with each instance built with
      // the code it is registered under.
      objectFactories.set_Item(Integer.valueOf(76), new DxfObjectCode76(76));
      objectFactories.set_Item(Integer.valueOf(40), new DxfObjectCode76(40));
      objectFactories.set_Item(Integer.valueOf(41), new DxfObjectCode76(41));
      objectFactories.set_Item(Integer.valueOf(42), new DxfObjectCode76(42));
      objectFactories.set_Item(Integer.valueOf(80), new SerializerFactory103());
      objectFactories.set_Item(Integer.valueOf(7), new SerializerFactory139());
      objectFactories.set_Item(Integer.valueOf(1), new Factory156());
      objectFactories.set_Item(Integer.valueOf(2), new Factory157());
      objectFactories.set_Item(Integer.valueOf(74), new SerializerFactory129());
      objectFactories.set_Item(Integer.valueOf(8), new Factory145());
      objectFactories.set_Item(Integer.valueOf(9), new Factory144());
      objectFactories.set_Item(Integer.valueOf(47), new DxfObjectCode47());
      objectFactories.set_Item(Integer.valueOf(17), new Factory21());
      objectFactories.set_Item(Integer.valueOf(20), new Factory15());
      objectFactories.set_Item(Integer.valueOf(14), new SerializerFactory13());
      objectFactories.set_Item(Integer.valueOf(37), new SerializerFactory11());
      objectFactories.set_Item(Integer.valueOf(36), new SerializerFactory14());
      objectFactories.set_Item(Integer.valueOf(23), new Factory16());
      objectFactories.set_Item(Integer.valueOf(33), new DxfObjectCode33());
      objectFactories.set_Item(Integer.valueOf(34), new Factory19());
      objectFactories.set_Item(Integer.valueOf(22), new Factory18());
      objectFactories.set_Item(Integer.valueOf(19), new DxfObjectCode19());
      objectFactories.set_Item(Integer.valueOf(71), new DxfObjectCode71());
      objectFactories.set_Item(Integer.valueOf(60), new Factory47());
      objectFactories.set_Item(Integer.valueOf(57), new Factory34());
      objectFactories.set_Item(Integer.valueOf(55), new Factory29());
      objectFactories.set_Item(Integer.valueOf(50), new DxfObjectCode50());
      objectFactories.set_Item(Integer.valueOf(6), new SerializerFactory142());
      objectFactories.set_Item(Integer.valueOf(21), new SerializerFactory12());
      objectFactories.set_Item(Integer.valueOf(15), new Factory24());
      objectFactories.set_Item(Integer.valueOf(13), new SerializerFactory10());
      objectFactories.set_Item(Integer.valueOf(32), new DxfObjectCode32());
      objectFactories.set_Item(Integer.valueOf(18), new Factory20());
      objectFactories.set_Item(Integer.valueOf(35), new Factory17());
      objectFactories.set_Item(Integer.valueOf(31), new Factory23());
      objectFactories.set_Item(Integer.valueOf(12), new Factory22());
      objectFactories.set_Item(Integer.valueOf(16), new Factory6());
      objectFactories.set_Item(Integer.valueOf(46), new DxfObjectCode46());
      objectFactories.set_Item(Integer.valueOf(30), new Factory26());
      objectFactories.set_Item(Integer.valueOf(11), new Factory148());
      objectFactories.set_Item(Integer.valueOf(28), new SerializerFactory140());
      objectFactories.set_Item(Integer.valueOf(24), new Factory147());
      objectFactories.set_Item(Integer.valueOf(25), new SerializerFactory141());
      objectFactories.set_Item(Integer.valueOf(26), new Factory27());
      objectFactories.set_Item(Integer.valueOf(39), new Factory58());
      objectFactories.set_Item(Integer.valueOf(10), new SerializerFactory143());
      objectFactories.set_Item(Integer.valueOf(48), new DxfObjectCode48());
      objectFactories.set_Item(Integer.valueOf(54), new Factory30());
      objectFactories.set_Item(Integer.valueOf(51), new DxfObjectCode51());
   }

   /**
    * Clears and refills the class-name object table read by getObjectByClassName and hasNamedType.
    */
   private static void registerObjectClassNames() {
      objectFactoriesByClass.clear();
      // Uses the no-argument VariantFactory51 constructor, unlike the code-specific instances
      // created in registerObjects.
      objectFactoriesByClass.set_Item("AcDbPlotSettings", new VariantFactory51());
      objectFactoriesByClass.set_Item("AcDbLayout", new Factory31());
      // These two Integer keys reuse the layout factory classes registered under the same numbers
      // in registerObjects, as separate instances.
      objectFactoriesByClass.set_Item(Integer.valueOf(45), new DxfLayoutObject45());
      objectFactoriesByClass.set_Item(Integer.valueOf(43), new DxfLayoutObject43());
   }

   /**
    * Clears and refills the header table with three codes. getHeaderByCode returns null for any
    * code outside 1 to 3.
    */
   private static void registerHeaders() {
      headerFactories.clear();
      headerFactories.set_Item(Integer.valueOf(1), new Factory151());
      headerFactories.set_Item(Integer.valueOf(2), new Factory153());
      headerFactories.set_Item(Integer.valueOf(3), new Factory152());
   }

   /**
    * Prevents instantiation, since all behaviour is reached through the static members.
    */
   private CadObjectRegistry() {
   }

   static {
      // Runs after the static field initializers above, because Java runs static initializers in
      // textual order, so the hashtables already exist when initialize fills them. Placed above
      // the field declarations, initialize would fail on null tables. Class initialization also
      // completes before any other thread can use the class.
      initialize();
   }
}
