/*
 * Models the basic XMP schema. Typed setters wrap dates, a label, identifiers, a rating and the
 * creator tool into value objects, then store them under the xmp-prefixed names from
 * XmpProperties, using the inherited setProperty or setPartProperty. The text entry point
 * setTextProperty lowercases the key, finds it in KNOWN_KEYS and passes the raw string to a typed
 * parser inherited from XmpSchema. Keys outside that table fall through to the base
 * implementation. The string overloads of the date setters reject null or empty input before they
 * delegate. The Date overloads first convert through DateTimeValue.
 */
package com.aspose.python.barcode.internal.xmp2;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.xmp.ArrayProperty;
import com.aspose.python.barcode.internal.xmp.XmpSchema;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmptypes.ValidationException;
import com.aspose.python.barcode.internal.values.DateValue;
import com.aspose.python.barcode.internal.values.LongValue;
import com.aspose.python.barcode.internal.values.StringValue;

import java.util.Date;

public class XmpMetadata extends XmpSchema
{
    /**
     * setRating accepts values from MIN_RATING to MAX_RATING inclusive, so UNSET_RATING lies
     * outside the range it accepts.
     */
    public static final int UNSET_RATING = -1;
    public static final int MIN_RATING = 0;
    public static final int MAX_RATING = 5;

    /**
     * The position of each entry here is the case number in setTextProperty, so reordering entries
     * changes which parser a key reaches. Lookups use the lowercased key, so every entry must be
     * lowercase. MODIFY_DATE is the only one of these constants with a capital letter
     * ("xmp:modifyDate"), so it is lowercased here, which lets a key like "XMP:ModifyDate" match
     * index 2.
     */
    private static final StringIndexMap KNOWN_KEYS = new StringIndexMap(
        XmpProperties.CREATE_DATE,
        XmpProperties.METADATA_DATE,
        StringHelper.toLowerCase(XmpProperties.MODIFY_DATE),
        XmpProperties.IDENTIFIER,
        XmpProperties.RATING);

    /**
     * Uses the standard xmp prefix and its namespace URI.
     */
    public XmpMetadata()
    {
        super("xmp", "http://ns.adobe.com/xap/1.0/");
    }

    public XmpMetadata(String prefix, String namespaceUri)
    {
        super(prefix, namespaceUri);
    }

    final String getLabel()
    {
        return(String)getProperty(XmpProperties.LABEL);
    }

    @Override
    public void setTextProperty(String key, String value)
    {
        if (StringHelper.isNullOrEmpty(key))
        {
            throw new ArgumentNullException("key", "Metadata key is not provided");
        }

        // Keys not found in KNOWN_KEYS take the default branch.
        switch (KNOWN_KEYS.indexOf(StringHelper.toLowerCase(key)))
        {
            // Indices 0 to 2 are the creation, metadata and modify date keys, and all three share
            // one parser call.
            case 0:
            case 1:
            case 2:
                setBooleanProperty(key, value);
                return;
            case 3:
            {
                // The identifier is stored as a one-item array property, built with the same type
                // argument 0 that setIdentifier uses.
                ArrayProperty arrayProperty = new ArrayProperty(0);
                arrayProperty.addItem(value);
                setPartProperty(key, arrayProperty);
                return;
            }
            case 4:
                setIntegerProperty(key, value);
                return;
            default:
                super.setTextProperty(key, value);
                return;
        }
    }

    public final void setCreateDate(DateTimeValue dateTime)
    {
        setProperty(XmpProperties.CREATE_DATE, new DateValue(dateTime));
    }

    /**
     * Rejects null or empty text, then passes the raw string to the same parser that
     * setTextProperty uses for this key.
     */
    public final void setCreateDate(String createdDate)
    {
        if (StringHelper.isNullOrEmpty(createdDate))
        {
            throw new ArgumentNullException("createdDate");
        }

        setBooleanProperty(XmpProperties.CREATE_DATE, createdDate);
    }

    private void setCreatorTool(ValidationException creatorTool)
    {
        setProperty(XmpProperties.CREATOR_TOOL, creatorTool);
    }

    /**
     * Wraps the agent string in a ValidationException object and stores that object as the creator
     * tool value through the private overload.
     */
    public final void setCreatorTool(String agent)
    {
        setCreatorTool(new ValidationException(agent));
    }

    /**
     * Wraps the whole array in one ArrayProperty, using the same 0 argument that setTextProperty
     * uses for a single identifier.
     */
    public final void setIdentifier(String[] value)
    {
        ArrayProperty arrayProperty = new ArrayProperty(0, value);
        setPartProperty(XmpProperties.IDENTIFIER, arrayProperty);
    }

    public final void setLabel(String label)
    {
        setProperty(XmpProperties.LABEL, new StringValue(label));
    }

    /**
     * Converts the Date through DateTimeValue.fromDate, then stores it as a DateValue through the
     * package-private overload.
     */
    public final void setMetadataDate(Date metadataDate)
    {
        setMetadataDate(DateTimeValue.fromDate(metadataDate));
    }

    void setMetadataDate(DateTimeValue dateTime)
    {
        setProperty(XmpProperties.METADATA_DATE, new DateValue(dateTime));
    }

    public final void setMetadataDate(String metadataDate)
    {
        if (StringHelper.isNullOrEmpty(metadataDate))
        {
            throw new ArgumentNullException("metadataDate");
        }

        setBooleanProperty(XmpProperties.METADATA_DATE, metadataDate);
    }

    public final void setModifyDate(Date modifiedDate)
    {
        setModifyDate(DateTimeValue.fromDate(modifiedDate));
    }

    public void setModifyDate(DateTimeValue modifiedDate)
    {
        setProperty(XmpProperties.MODIFY_DATE, new DateValue(modifiedDate));
    }

    public final void setModifyDate(String modifiedDate)
    {
        if (StringHelper.isNullOrEmpty(modifiedDate))
        {
            throw new ArgumentNullException("modifiedDate");
        }

        setBooleanProperty(XmpProperties.MODIFY_DATE, modifiedDate);
    }

    /**
     * Accepts 0 to 5 inclusive. For example, 5 is stored as a LongValue, while 6 or UNSET_RATING
     * (-1) throws ArgumentOutOfRangeException.
     */
    public final void setRating(int rating)
    {
        if (rating < MIN_RATING || rating > MAX_RATING)
        {
            throw new ArgumentOutOfRangeException(StringHelper.format("Choise should be from {0} to {1}", MIN_RATING, MAX_RATING));
        }

        setProperty(XmpProperties.RATING, new LongValue(rating));
    }
}
