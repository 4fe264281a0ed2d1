package com.aspose.python.barcode.internal.values;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;

import java.util.Date;

/** 
 Represents XMP date value.
*/
public final class DateValue extends XmpValueBase
{
    /** 
     The date separator.
    */
    private static final char dateSeparator = 'T';
    /** 
     The dash separator.
    */
    private static final char dashSeparator = '-';
    /** 
     The format.
    */
    private String format;
    /** 
     The date value.
    */
    private DateTimeValue dateValue;
    
    /** 
     Initializes a new instance of the {@link DateValue} class.
     
     @param dateTime The date time.
    */
    public DateValue(DateTimeValue dateTime)
    {
        dateValue = new DateTimeValue();
        setDateValue(dateTime.copy());
        format = datePattern;
    }
    
    /** 
     Initializes a new instance of the <see cref="DateValue" /> class.
     
     @param dateString The date string.
    */
    public DateValue(String dateString)
    {
        dateValue = new DateTimeValue();
        if (StringHelper.isNullOrEmpty(dateString))
            throw new ArgumentNullException("dateString");
        boolean parsed = false;
        DateTimeValue newDateValue = new DateTimeValue();
        String[] usedPattern = new String[]{ format };
        
        parsed = tryParse(dateString, new DateTimeValue[]{ newDateValue }, usedPattern);
        format = usedPattern[0];
        if (parsed)
        {
            setDateValue(newDateValue.copy());
        }
        else
        {
            // Fall back to parsing the date part and the time part separately
            if (StringHelper.containsString(dateString, StringHelper.repeatChar(dateSeparator, 1)))
            {
                String[] dataParts = StringHelper.splitChars(dateString, new char[]{});
                if (dataParts.length == 2)
                {
                    DateTimeValue datePart = new DateTimeValue();
                    String usedDateFormat = null;
                    if (tryParse(dataParts[0], new DateTimeValue[]{ datePart }, new String[]{ usedDateFormat }))
                    {
                        if (!StringHelper.containsString(dataParts[1], StringHelper.repeatChar(dashSeparator, 1)))
                        {
                            // Time zone is not present
                            setDateValue(datePart.add(TimeSpan.parse(dataParts[1]).copy().copy()).copy());
                            parsed = true;
                        }
                        else
                        {
                            format = empty;
                            String[] zoneParts = StringHelper.splitChars(dataParts[1], new char[]{});
                            if (zoneParts.length == 2)
                            {
                                // Time zone is present
                                TimeSpan tSpan = new TimeSpan();
                                try
                                {
                                    TimeSpan.parse(zoneParts[1]).copyTo(tSpan);
                                }
                                catch (RuntimeException exception)
                                {
                                    parsed = false;
                                }
                            }
                        }
                    }
                }
            }
        }
        
        if (!parsed)
            throw new ArgumentException(StringHelper.format("Invalid date format: {0}", dateString), "dateString");
    }
    
    /** 
     Gets the date time.
     
     @return The date time value.
    */
    public final DateTimeValue getDateValue()
    {
        return dateValue.copy();
    }
    
    /** 
     Sets the date.
     
     @param value The date.
    */
    public final void setDate(Date value)
    {
        setDateValue(DateTimeValue.fromDate(value));
    }
    
    /** 
     Sets the date time.
     
     @param value The date time.
    */
    void setDateValue(DateTimeValue value)
    {
        dateValue = value.copy();
    }
    
    /** 
     Gets the pattern used for conversion to string.
     
     @return The pattern value.
    */
    public final String getPattern()
    {
        return format;
    }
    
    /** 
     Converts value instance to string representation as the XMP format.
     
     @return The serialized value.
    */
    @Override
    public String toXmpString()
    {
        return format == null ? getDateValue().toString() : getDateValue().formatPattern(format);
    }
    
    /** 
     Date format excluding time.
    */
    private static final String datePattern = "yyyy-MM-dd";
    
    /** 
     Defined combinations of date formats
    */
    private final String[] patterns = new String[] { "yyyy", "yyyy-MM", datePattern, "yyyy-MM-dd HH:mm",
        "yyyy-MM-dd HH:mm:ss", "", "", "", empty };
    /** 
     Empty value
    */
    public static final String empty = "";
    
    /** 
     Try to convert string representation to date instance using the defined
     combinations of date formats.
     
     @param value String with date representation
     @param result Parsed date
     @param usedPattern Pattern which is used for parsing
     @return Flag indicating if date is parsed.
    */
    private boolean tryParse(String value, DateTimeValue[] result, String[] usedPattern)
    {
        DateTimeValue.defaultValue.copyTo(result[0]);
        usedPattern[0] = null;
        DateTimeValue parsedDate = DateTimeValue.defaultValue.copy();
        for (String dateFormat : patterns)
        {
            DateTimeValue[] parsed = new DateTimeValue[]{ parsedDate };
            boolean valid = DateTimeValue.tryParse(value, dateFormat, Culture.getInvariant(), 0, parsed);
            if (valid)
            {
                usedPattern[0] = dateFormat;
                parsed[0].copyTo(result[0]);
                return true;
            }
        }
        try
        {
            DateTimeValue.parse(value, Culture.getInvariant(), 128).copyTo(parsedDate);
        }
        catch (RuntimeException exception)
        {
            return false;
        }
        
        usedPattern[0] = empty;
        parsedDate.copyTo(result[0]);
        return true;
    }
}
