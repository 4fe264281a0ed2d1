/*
 * Builds typed tag items from a numeric group code. getTagCategory buckets the code by range,
 * getTypeForCategory maps the bucket to a parameter type, and createByType constructs the matching
 * item. The create overloads then fill it from a reader or an object value, or set its status,
 * name or owning object. A code outside every range maps to category 0 and type 0, which
 * createByType rejects with ArgumentOutOfRangeException.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfparams;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;

public final class TagFactory {
    public static EntityItem create(int tag, DwgEntity stream, String name) {
        EntityItem tmp = create(tag, stream);
        tmp.setName(name);
        return tmp;
    }

    public static EntityItem create(int tag) {
        return createForTag(tag);
    }

    public static EntityItem create(int tag, Object value, String name) {
        EntityItem tmp = create(tag, value);
        tmp.setName(name);
        return tmp;
    }

    public static EntityItem create(int tag, int status, String name) {
        // The status goes through TypedParameter.setStatus, which accepts only 0 or 1 and throws
        // NotImplementedException for any other value.
        EntityItem tmp = createDefault(tag);
        tmp.setStatus(status);
        tmp.setName(name);
        return tmp;
    }

    public static EntityItem create(int tag, int status) {
        EntityItem tmp = null;
        tmp = createForTag(tag);
        tmp.setStatus(status);
        return tmp;
    }

    public static EntityItem create(int tag, CadObject clone, String tagValue) {
        EntityItem tmp = null;
        tmp = createForTag(tag);
        // The item is registered on the object under tagValue and returned without being loaded,
        // so it still holds the starting value its constructor gave it.
        clone.addTag(tagValue, tmp);
        return tmp;
    }

    /**
     * The item built for the tag with defaultValue as its default: it reads as that value until a
     * value is set, and, being neither set nor overridden, is not written before then.
     */
    @SuppressWarnings("unchecked")
    public static EntityItem createWithDefault(int tag, int defaultValue) {
        // The cast holds because every item createByType returns extends TypedParameter.
        TypedParameter<Object> item = (TypedParameter<Object>) createForTag(tag);
        // assignValue converts to the item's own value type, and a string item (type 5) is given
        // the number's text; that value becomes the default.
        item.assignValue(getTypeForTag(tag) == 5
                ? (Object) String.valueOf(defaultValue) : Integer.valueOf(defaultValue));
        // assignValue went through setValue, which marked the item overridden; clearing that flag
        // next makes getValue return this default. Example: tag 70 with default 1 gives a ShortTag
        // whose default is (short) 1, while tag 1 gives a StringTag whose default is "1".
        item.setDefaultValue(item.getRawValue());
        item.setOverridden(false);
        return item;
    }

    public static EntityItem createForTag(int tag) {
        return createByType(tag, TagFactory.getTypeForTag(tag));
    }

    public static EntityItem createDefault(int tag) {
        return createForTag(tag);
    }

    public static EntityItem create(int tag, DwgEntity stream) {
        EntityItem tmp = null;
        tmp = createForTag(tag);
        // createForTag has already set the tag; assignFrom sets it again and reads the value
        // through the item's loadFrom, whose setValue marks it overridden.
        tmp.assignFrom(tag, stream);
        return tmp;
    }

    public static EntityItem create(int tag, Object value) {
        EntityItem tmp = null;
        tmp = createForTag(tag);
        tmp.assignFrom(tag, value);
        return tmp;
    }

    /**
     * Types 1 to 7 map to bool, double, int, short, string, long and binary items; 0, from an
     * unknown code, falls to the default branch.
     */
    public static EntityItem createByType(int tag, int parameterType) {
        switch (parameterType) {
            case 1:
                return new BoolTag(tag);
            case 2:
                return new DoubleProperty(tag);
            case 3:
                return new IntTag(tag);
            case 4:
                return new ShortTag(tag);
            case 5:
                return new StringTag(tag);
            case 6:
                return new LongValue(tag);
            case 7:
                return new BinaryChunk(tag);
            default:
                throw new ArgumentOutOfRangeException("parameterType", "Unknown parameter type.");
        }
    }

    // Maps a group code to its tag category by code range.
    public static int getTagCategory(int entityTag) {
        // The ranges do not overlap, so the order of the tests does not change the result; for
        // example 40 gives 10, 360 gives 8, 1071 gives 13, and 500 matches nothing and gives 0.
        if ((0 <= entityTag && entityTag <= 9) || (1000 <= entityTag && entityTag <= 1009)) return 1;
        if ((10 <= entityTag && entityTag <= 39)) return 9;
        if ((40 <= entityTag && entityTag <= 59)
                || (110 <= entityTag && entityTag <= 139)
                || (210 <= entityTag && entityTag <= 239)
                || (460 <= entityTag && entityTag <= 469)
                || (1010 <= entityTag && entityTag <= 1059)) return 10;
        if ((60 <= entityTag && entityTag <= 79)
                || (170 <= entityTag && entityTag <= 179)
                || (270 <= entityTag && entityTag <= 289)
                || (370 <= entityTag && entityTag <= 389)
                || (400 <= entityTag && entityTag <= 409)
                || (1060 <= entityTag && entityTag <= 1070)) return 12;
        if ((90 <= entityTag && entityTag <= 99)
                || (420 <= entityTag && entityTag <= 429)
                || (440 <= entityTag && entityTag <= 449)
                || (entityTag == 1071)) return 13;
        if (entityTag == 100 || entityTag == 102) return 2;
        if (entityTag == 105 || (320 <= entityTag && entityTag <= 329)
                || (390 <= entityTag && entityTag <= 399)
                || (480 <= entityTag && entityTag <= 481)) return 3;
        if ((140 <= entityTag && entityTag <= 149)) return 11;
        if ((160 <= entityTag && entityTag <= 169)) return 14;
        if ((290 <= entityTag && entityTag <= 299)) return 16;
        if ((300 <= entityTag && entityTag <= 309)) return 4;
        if ((310 <= entityTag && entityTag <= 319)) return 5;
        if ((330 <= entityTag && entityTag <= 369)) return 8;
        if ((410 <= entityTag && entityTag <= 419)
                || (430 <= entityTag && entityTag <= 439)
                || (470 <= entityTag && entityTag <= 479)) return 6;
        if ((450 <= entityTag && entityTag <= 459)) return 15;
        if ((entityTag == 999)) return 7;
        return 0;
    }

    // Maps a tag category to the parameter type used by createByType.
    public static int getTypeForCategory(int tagCategory) {
        // Several categories share a type: 9, 10 and 11 all give doubles (2), 13 and 15 ints (3),
        // and 1 to 4 and 6 to 8 strings (5), while 5 alone gives binary (7).
        switch (tagCategory) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
                return 5;
            case 5:
                return 7;
            case 9:
            case 10:
            case 11:
                return 2;
            case 12:
                return 4;
            case 13:
            case 15:
                return 3;
            case 14:
                return 6;
            case 16:
                return 1;
            default:
                return 0;
        }
    }

    public static int getTypeForTag(int entityTag) {
        // Example: 290 gives category 16 and type 1 (BoolTag), 160 gives 14 and 6 (LongValue), and
        // 310 gives 5 and 7 (BinaryChunk).
        int category = getTagCategory(entityTag);
        return getTypeForCategory(category);
    }

    private TagFactory() {

    }
}
