/*
 * Collects the metadata attributes attached to a reflected element into one mutable state object
 * and renders that state as text. The AttributeProvider constructor reads each custom attribute
 * once and sorts it into a list field (items, groups, sequences) or a single slot. A value
 * attribute is first converted through readValue, and an ignore-type attribute wipes everything
 * collected. writeTo then serializes flags, lists and the slots that are present in a fixed order
 * ending in "|". getOrder picks an ordering number from items, header or sequences, in that
 * priority. Setters let callers adjust single slots afterwards, while the three lists have no
 * setters and are edited in place through their getters.
 */
package com.aspose.python.barcode.internal.state;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;

import com.aspose.python.barcode.internal.arrays.Decimal;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.reflect.AttributeProvider;

public class ElementState
{
    /**
     * Created eagerly and never reassigned, so the list getters cannot return null; the attribute
     * constructor appends to these lists and clears them when the element turns out invalid.
     */
    private ItemMetaList items = new ItemMetaList();
    private GroupMetaList groups = new GroupMetaList();
    private SequenceMetaList sequences = new SequenceMetaList();

    public final ItemMetaList getItems()
    {
        return items;
    }

    private PixelSettings footer;
    public final PixelSettings getFooter()
    {
        return footer;
    }
    public final void setFooter(PixelSettings value)
    {
        footer = value;
    }

    private ExtrasMeta extras;
    public final ExtrasMeta getExtras()
    {
        return extras;
    }
    public final void setExtras(ExtrasMeta value)
    {
        extras = value;
    }

    private OptionsMeta options;
    public final OptionsMeta getOptions()
    {
        return options;
    }
    public final void setOptions(OptionsMeta value)
    {
        options = value;
    }

    private HeaderMeta header;
    public final HeaderMeta getHeader()
    {
        return header;
    }
    public final void setHeader(HeaderMeta value)
    {
        header = value;
    }

    public final GroupMetaList getGroups()
    {
        return groups;
    }

    /**
     * Holds the boxed result of readValue; null means no value attribute was seen, and writeTo
     * encodes that case as "n".
     */
    private Object value = null;
    public final Object getValue()
    {
        return value;
    }

    public final void setValue(Object value)
    {
        this.value = value;
    }

    /**
     * Set when an ignore, deprecated or Object-typed attribute is found, in which case the
     * constructor resets every other collected field.
     */
    private boolean invalid;
    public final boolean isInvalid()
    {
        return invalid;
    }

    public final void setInvalid(boolean value)
    {
        invalid = value;
    }

    private GeometryMeta geometry;
    public final GeometryMeta getGeometry()
    {
        return geometry;
    }

    public final void setGeometry(GeometryMeta value)
    {
        geometry = value;
    }

    private LayoutMeta layout;
    public final LayoutMeta getLayout()
    {
        return layout;
    }

    public final void setLayout(LayoutMeta value)
    {
        layout = value;
    }

    public final SequenceMetaList getSequences()
    {
        return sequences;
    }

    private SpacingMeta spacing;
    public final SpacingMeta getSpacing()
    {
        return spacing;
    }

    public final void setSpacing(SpacingMeta value)
    {
        spacing = value;
    }

    private ElementMeta annotation;
    public final ElementMeta getAnnotation()
    {
        return annotation;
    }

    /**
     * Leaves every slot null, the lists empty and both flags false; callers fill it through the
     * setters and the list getters.
     */
    public ElementState()
    {
    }

    /**
     * Cached runtime type that the constructor compares against each attribute's type; it is
     * resolved lazily on first use rather than at class load.
     */
    private static volatile RuntimeType objectType;
    private static RuntimeType resolveObjectType()
    {
        if (objectType == null)
        {
            objectType = com.aspose.python.barcode.internal.util3.NumberUtil.toRuntimeType(Object.class);
            // If converting Object.class yields null, IgnoreMeta's runtime type is used instead,
            // so the comparison still has a non-null target.
            if (objectType == null)
            {
                objectType = com.aspose.python.barcode.internal.util3.NumberUtil.toRuntimeType(IgnoreMeta.class);
            }
        }
        return objectType;
    }
    public ElementState(AttributeProvider element)
    {
        Object[] attributes = element.getCustomAttributes(false);
        SequenceMeta arrayConst = null;
        // Each attribute goes to the first branch whose type test matches. Single-slot kinds such
        // as header or layout are overwritten, so the last one in the array wins, while item,
        // group and sequence attributes accumulate in array order.
        for (int index = 0; index < attributes.length; index++)
        {
            // Leaves the loop at once, so later attributes are never examined; the invalid flag
            // then triggers the reset after the loop.
            if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], IgnoreMeta.class) || com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], Deprecated.class) || com.aspose.python.barcode.internal.arrays.TypeHelper.typeOf(attributes[index]) == resolveObjectType())
            {
                invalid = true;
                break;
            }
            else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], ItemMeta.class))
            {
                items.add((ItemMeta) attributes[index]);
            }
            else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], GroupMeta.class))
            {
                groups.add((GroupMeta) attributes[index]);
            }
            else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], SequenceMeta.class))
            {
                SequenceMeta tmpArray = (SequenceMeta) attributes[index];
                // an unnamed entry with a set but empty namespace is kept aside and added last
                if ((tmpArray.name() == null || tmpArray.name().length() == 0) && tmpArray.isNamespaceSet() && tmpArray.namespace() == null)
                {
                    // Only the most recent such entry is kept, because a later match replaces this
                    // reference.
                    arrayConst = tmpArray;
                }
                else
                {
                    sequences.add((SequenceMeta) attributes[index]);
                }
            }
            else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], com.aspose.python.barcode.internal.async2.ValueAttribute.class))
            {
                // readValue throws NotImplementedException for an unsupported explicit type, which
                // aborts construction of the whole state.
                value = readValue((com.aspose.python.barcode.internal.async2.ValueAttribute) attributes[index]);
            }
            else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], PixelSettings.class))
            {
                footer = (PixelSettings) attributes[index];
            }
            else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], HeaderMeta.class))
            {
                header = (HeaderMeta) attributes[index];
            }
            else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], OptionsMeta.class))
            {
                options = (OptionsMeta) attributes[index];
            }
            else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], ExtrasMeta.class))
            {
                extras = (ExtrasMeta) attributes[index];
            }
            else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], LayoutMeta.class))
            {
                layout = (LayoutMeta) attributes[index];
            }
            else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], GeometryMeta.class))
            {
                geometry = (GeometryMeta) attributes[index];
            }
            else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], SpacingMeta.class))
            {
                spacing = (SpacingMeta) attributes[index];
            }
            else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], ElementMeta.class))
            {
                annotation = (ElementMeta) attributes[index];
            }
            else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(attributes[index], MarkMeta.class))
            {
                // MarkMeta carries no data here; only its presence is recorded.
                marked = true;
            }
        }
        // Clearing after the loop also discards attributes collected before the ignore-type one,
        // so an invalid element ends with empty lists, null slots and marked false, and only
        // invalid set to true.
        if (invalid)
        {
            items.clear();
            groups.clear();
            sequences.clear();
            value = null;
            footer = null;
            header = null;
            options = null;
            extras = null;
            layout = null;
            geometry = null;
            spacing = null;
            annotation = null;
            marked = false;
        }
        else if (arrayConst != null)
        {
            sequences.add(arrayConst);
        }
    }

    private Object readValue(com.aspose.python.barcode.internal.async2.ValueAttribute attribute)
    {
        // Returns a boxed value. For example, with no class given and only intValue set to 7,
        // every earlier test sees a default and falls through, so the int branch returns Integer
        // 7.
        Class type = attribute.classValue();
        // without an explicit type the first non-default value wins
        if (type == null || type == Object.class)
        {
            // enabled is tested first, so a true flag hides any numeric or string value on the
            // same attribute.
            if (attribute.enabled())
            {
                return attribute.enabled();
            }
            else if (attribute.byteValue() != 0)
            {
                return attribute.byteValue();
            }
            else if (attribute.charValue() != 0)
            {
                return attribute.charValue();
            }
            else if (attribute.doubleValue() != 0.0d)
            {
                return attribute.doubleValue();
            }
            else if (attribute.shortValue() != 0)
            {
                return attribute.shortValue();
            }
            else if (attribute.intValue() != 0)
            {
                return attribute.intValue();
            }
            else if (attribute.longValue() != 0)
            {
                return attribute.longValue();
            }
            else if (attribute.floatValue() != 0.0f)
            {
                return attribute.floatValue();
            }
            else if (attribute.stringValue() != null)
            {
                return attribute.stringValue();
            }
        }
        // Reached when an explicit class is given or when every untyped value is default; with
        // Object.class none of the tests below matches and NotImplementedException is thrown.
        if (type == boolean.class)
        {
            return attribute.enabled();
        }
        else if (type == byte.class)
        {
            return attribute.byteValue();
        }
        else if (type == char.class)
        {
            return attribute.charValue();
        }
        else if (type == double.class)
        {
            return attribute.doubleValue();
        }
        else if (type == short.class)
        {
            return attribute.shortValue();
        }
        else if (type == int.class)
        {
            return attribute.intValue();
        }
        else if (type == long.class)
        {
            return attribute.longValue();
        }
        else if (type == float.class)
        {
            return attribute.floatValue();
        }
        else if (type == String.class)
        {
            return attribute.stringValue();
        }
        else if (type == Decimal.class)
        {
            // Decimal and DateTimeValue are both parsed from stringValue, so that text must be in
            // a form their parse methods accept.
            return com.aspose.python.barcode.internal.arrays.Decimal.parse(attribute.stringValue());
        }
        else if (type == com.aspose.python.barcode.internal.arrays.DateTimeValue.class)
        {
            return com.aspose.python.barcode.internal.arrays.DateTimeValue.parse(attribute.stringValue());
        }
        else if (com.aspose.python.barcode.internal.arrays.EnumBase.FlagEnum.class.isAssignableFrom(type))
        {
            // Any FlagEnum subtype is built from intValue through formatValue with the requested
            // class.
            return com.aspose.python.barcode.internal.arrays.EnumBase.FlagEnum.formatValue(type, attribute.intValue());
        }
        else
        {
            throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
        }
    }

    /**
     * Looks up only the first attribute of the requested type, or returns null when the element
     * has none; no state object is built.
     */
    public static Object readFirst(AttributeProvider element, RuntimeType type)
    {
        Object[] attributes = element.getCustomAttributes(type, false);
        if (attributes.length == 0)
        {
            return null;
        }
        else
        {
            return attributes[0];
        }
    }

    /**
     * Set by a MarkMeta attribute and written as flag 2 by writeTo.
     */
    private boolean marked;
    public final boolean isMarked()
    {
        return marked;
    }

    public final void setMarked(boolean value)
    {
        marked = value;
    }

    /**
     * The append order fixes the text layout, so reordering any step changes the output for every
     * element; the trailing "|" closes the entry.
     */
    void writeTo(MutableText buffer)
    {
        buffer.append("XA ");
        KeyWriter.appendFlag(buffer, 1, invalid);
        KeyWriter.appendFlag(buffer, 2, marked);
        // Spacing contributes only a presence flag here; its contents are not written.
        KeyWriter.appendFlag(buffer, 3, spacing != null);
        sequences.writeTo(buffer);
        groups.writeTo(buffer);
        items.writeTo(buffer);
        if (header != null)
        {
            BufferFactory.write(header, buffer);
        }
        if (footer != null)
        {
            BufferFactory.write(footer, buffer);
        }
        // Three cases: null writes "n", a Marker value writes nothing at all, and any other value
        // writes "v" followed by its formatted text.
        if (value == null)
        {
            buffer.append("n");
        }
        else if (!(value instanceof com.aspose.python.barcode.internal.arrays.Marker))
        {
            // The formatter is chosen by looking up the value's own runtime type in TypeMappings,
            // not the class declared on the value attribute.
            String str = ValueFormatter.format(TypeMappings.lookup(com.aspose.python.barcode.internal.arrays.TypeHelper.typeOf(value)), value);
            buffer.append(com.aspose.python.barcode.internal.arrays.StringHelper.concatAll("v", str));
        }
        if (extras != null)
        {
            BufferFactory.write(extras, buffer);
        }
        if (layout != null)
        {
            BufferFactory.write(layout, buffer);
        }
        if (options != null)
        {
            BufferFactory.write(options, buffer);
        }
        if (geometry != null)
        {
            BufferFactory.write(geometry, buffer);
        }
        if (annotation != null)
        {
            BufferFactory.write(annotation, buffer);
        }
        buffer.append("|");
    }

    /**
     * Priority is items, then header, then sequences; only the first non-empty source is asked,
     * and whatever it returns is used, even null.
     */
    Integer getOrder()
    {
        Integer rez;
        if (getItems().size() > 0)
        {
            rez = getItems().getOrder();
        }
        else if (getHeader() != null)
        {
            rez = getHeader().getOrder();
        }
        else if (getSequences().size() > 0)
        {
            rez = getSequences().getOrder();
        }
        else
        {
            rez = null;
        }
        return rez;
    }

    /**
     * Maps a missing order to Integer.MIN_VALUE, the smallest int, so unordered elements compare
     * below any explicit order; an explicit order of MIN_VALUE cannot be told apart from none.
     */
    int getOrderValue()
    {
        return getOrder() != null ? getOrder() : Integer.MIN_VALUE;
    }
}
