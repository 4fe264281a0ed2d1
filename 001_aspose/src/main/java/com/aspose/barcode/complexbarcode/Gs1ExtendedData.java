/*
 * Holds the lot/batch number, serial number, production and expiration dates and unit quantity,
 * and converts them to and from one text: a leading "$"-prefixed field followed by '/'-separated
 * supplemental fields. The setters check lengths, characters and the quantity range, and the
 * constructor's values (minimum dates, quantity -1) are what toString treats as "not set".
 * toString builds the leading field through formatDateField and then adds "/S", "/14D", "/16D" and
 * "/Q". parse sends the first '/' piece to parseSecondaryData and the rest to parseAdditionalData,
 * and both read dates through detectDateFormat and parseDate. The shared dateFormat decides how
 * the production date is written, read, compared and hashed.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;
import com.aspose.python.barcode.internal.dotnetutil.DotNetDateTime;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Objects;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/** Lot/batch number, serial number, dates and quantity encoded as secondary and supplemental data.*/
public class Gs1ExtendedData {
    /**
     * Chooses the production date's layout in the leading field and whether toString adds a "/14D"
     * field. parseSecondaryData and a "14D" supplemental field both overwrite it.
     */
    private HibcLicDateFormat dateFormat;

    /** Gets the format of the production date.*/
    public HibcLicDateFormat getDateFormat() {
        return dateFormat;
    }

    /** Sets the format of the production date.*/
    public void setDateFormat(HibcLicDateFormat value) {
        dateFormat = value;
    }

    /**
     * Kept as DotNetDateTime and converted at the accessors. It starts at DotNetDateTime.MIN until
     * it is set or parsed.
     */
    private DotNetDateTime productionDate;

    /** Gets the production date.*/
    public LocalDateTime getProductionDate() {
        return productionDate.getDateTime();
    }

    /** Sets the production date.*/
    public void setProductionDate(LocalDateTime value) {
        productionDate = DotNetDateTime.fromDateTime(value);
    }

    private String lotNumber;

    /** Gets the lot/batch number.*/
    public String getLotNumber() {
        return lotNumber;
    }

    /** Sets the lot/batch number.*/
    public void setLotNumber(String value) {
        // Null or empty skips every check and clears the lot, so toString then needs a serial
        // number instead.
        if (StringHelper.isNullOrEmpty(value)) {
            lotNumber = value;
            return;
        }

        // At most 18 characters, so a 19-character value throws and the old lot is kept.
        if (value.length() > 18)
            throw  new BarCodeException("Lot/batch number must be up to 18 sybmols length.");
        
        if (!BarcodeValidator.isAlphanumeric(value, true))
            throw  new BarCodeException("Lot/batch number must be alphanumeric string.");
        
        lotNumber = value;
    }

    private String serialNumber;

    /** Gets the serial number.*/
    public String getSerialNumber() {
        return serialNumber;
    }

    /** Sets the serial number.*/
    public void setSerialNumber(String value) {
        // Same rules as setLotNumber: null or empty clears the field, and otherwise it must be up
        // to 18 characters and pass the alphanumeric check.
        if (StringHelper.isNullOrEmpty(value)) {
            serialNumber = value;
            return;
        }

        if (value.length() > 18)
            throw  new BarCodeException("Lot/batch number must be up to 18 sybmols length.");
        
        if (!BarcodeValidator.isAlphanumeric(value, true))
            throw  new BarCodeException("Lot/batch number must be alphanumeric string.");
        
        serialNumber = value;
    }

    /**
     * Starts at DotNetDateTime.MIN, and toString writes "/16D" only when a real date has been set.
     */
    private DotNetDateTime expirationDate;

    /** Gets the expiration date.*/
    public LocalDateTime getExpirationDate() {
        return expirationDate.getDateTime();
    }

    /** Sets the expiration date.*/
    public void setExpirationDate(LocalDateTime value) {
        expirationDate = DotNetDateTime.fromDateTime(value);
    }

    private int quantity;

    /** Gets the unit quantity.*/
    public int getQuantity() {
        return quantity;
    }

    /** Sets the unit quantity.*/
    public void setQuantity(int value) {
        // -1 means "no quantity", and 0 through 500 are stored. -2 or 501 throws and leaves the
        // old value in place.
        if (value < -1 || value > 500)
            throw  new BarCodeException("Quantity must be integer value from 0 to 500. Also it can be set to -1 in order not to use this field.");
        
        quantity = value;
    }

    /** Initializes new instance of Gs1ExtendedData.*/
    public Gs1ExtendedData() {
        // The YYYYMMDD default makes toString write the production date in "/14D" and only the
        // NONE digit in the leading field.
        dateFormat = HibcLicDateFormat.YYYYMMDD;
        productionDate = DotNetDateTime.MIN;
        expirationDate = DotNetDateTime.MIN;
        quantity = -1;
    }

    @Override
    public String toString() {
        // At least one identifier is required, because the leading field must carry either a lot
        // or a serial number.
        if (StringHelper.isNullOrEmpty(getLotNumber()) && StringHelper.isNullOrEmpty(getSerialNumber()))
            throw new BarCodeException("Lot/batch or serial number must be provided.");
        String result = "$$";
        if (StringHelper.isNullOrEmpty(getLotNumber())) {
            // "$$+" marks that the identifier after the date is a serial number.
            // parseSecondaryData checks the character at index 2 for this plus sign.
            result = StringHelper.concat2(result, "+");
        }
        result = StringHelper.concat2(result, formatDateField());
        // The leading identifier is the serial number only when there is no lot. With both set,
        // the lot goes here and the serial goes into "/S".
        result = StringHelper.isNullOrEmpty(getLotNumber()) ? StringHelper.concat2(result, getSerialNumber()) : StringHelper.concat2(result, getLotNumber());
        if (!StringHelper.isNullOrEmpty(getLotNumber()) && !StringHelper.isNullOrEmpty(getSerialNumber())) {
            result = StringHelper.concat2(result, StringHelper.concatAll(new String[] { "/S", getSerialNumber() }));
        }

        // Only YYYYMMDD writes the full production date as a supplemental field. The other formats
        // carry it inside the leading field.
        if (getDateFormat() == HibcLicDateFormat.YYYYMMDD) {
            result = StringHelper.concat2(result, StringHelper.concatAll(new String[] { "/14D", getProductionDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")) }));
        }

        // "/16D" is omitted when the expiration date is unset: 0001-01-01, the constructor's
        // value, or 1970-01-01T00:00, the value parseDate returns for NONE.
        if (!getExpirationDate().equals(DotNetDateTime.MIN.getDateTime())
                && !getExpirationDate().equals(Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime())) {
            result = StringHelper.concat2(result, StringHelper.concatAll(new String[] { "/16D", getExpirationDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")) }));
        }

        // A quantity of 0 is still written as "/Q0". Only -1 leaves the field out.
        if (getQuantity() >= 0) {
            result = StringHelper.concat2(result, StringHelper.concatAll(new String[] { "/Q", DigitFormat.formatInt(getQuantity()) }));
        }

        return result;
    }
    
    /**
     * Builds the date part of the leading field: usually the format's value as a decimal digit,
     * then the production date in that format. MMYY writes no digit, because detectDateFormat
     * treats a leading '0' or '1' as a month. The YYJJJ forms pad the day of the year to three
     * digits, so the 45th day gives "045".
     */
    private String formatDateField() {
        String[] format = { "yyyyMMdd", "MMyy", "MMddyy", "yyMMdd", "yyMMddHH" };
        String fmt = DigitFormat.formatInt(getDateFormat().getValue());
        switch (getDateFormat()) {
            case NONE:
                return fmt;
            case MMYY:
                return getProductionDate().format(DateTimeFormatter.ofPattern("MMyy"));
            case YYMMDD:
            case MMDDYY:
            case YYMMDDHH:
                // These formats index the pattern array by getValue, so their values must line up
                // with the positions of "MMddyy", "yyMMdd" and "yyMMddHH".
                return StringHelper.concatAll(new String[] { fmt, getProductionDate().format(DateTimeFormatter.ofPattern(format[getDateFormat().getValue()])) });
            case YYYYMMDD:
                return DigitFormat.formatInt(HibcLicDateFormat.NONE.getValue());
            case YYJJJ:
                return StringHelper.concatAll(new String[] { fmt, getProductionDate().format(DateTimeFormatter.ofPattern("yy")),
                    DigitFormat.padInt(getProductionDate().getDayOfYear(), "000") });
            case YYJJJHH:
                return StringHelper.concatAll(new String[] { fmt, getProductionDate().format(DateTimeFormatter.ofPattern("yy")),
                    DigitFormat.padInt(getProductionDate().getDayOfYear(), "000"), getProductionDate().format(DateTimeFormatter.ofPattern("HH")) });
            default:
                throw new BarCodeException("Unknown date format");
        }
    }

    /** Parses supplemental data string.*/
    public void parse(String data) {
        // Fields that the text does not mention keep their current values, because parse sets only
        // the fields it reads. An empty piece between two '/' characters makes parseAdditionalData
        // throw.
        String[] strings = StringHelper.splitChar(data, '/');
        parseSecondaryData(strings[0]);
        parseAdditionalData(strings);
    }

    /**
     * Chooses one of four layouts from the leading characters, sets the date format, and fills the
     * date and one identifier. Any bad piece throws BarCodeException.
     */
    private void parseSecondaryData(String data) {
        if (StringHelper.isNullOrEmpty(data) || data.length() < 2)
            throw  new BarCodeException("Incorrectly encoded secondary data.");
        
        // "$+" carries only a serial number with no date, so "$+XYZ" gives serial "XYZ" and the
        // NONE format.
        if (StringHelper.startsWith(data, "$+")) {
            setDateFormat(HibcLicDateFormat.NONE);
            if (data.length() < 3)
                throw  new BarCodeException("Incorrectly encoded serial number.");
            
            setSerialNumber(StringHelper.substringRange(data, 2, data.length() - 2));
            return;
        }
        // "$$" starts a date field, handled by the last branch.
        else if (StringHelper.startsWith(data, "$") && data.charAt(1) != '$' && (BarcodeValidator.isAllowedChar(data.charAt(1)) || BarcodeValidator.isAlphanumeric(data.charAt(1)))) {
            // A '$' followed by an allowed or alphanumeric character carries only a lot number, so
            // "$ABC" gives lot "ABC" and no date.
            setDateFormat(HibcLicDateFormat.NONE);
            if (data.length() < 2)
                throw  new BarCodeException("Incorrectly encoded lot/batch number.");
            
            setLotNumber(StringHelper.substringRange(data, 1, data.length() - 1));
            return;
        }
        else if (data.charAt(0) != '$') {
            // With no leading '$', the first five characters are a YYJJJ date and anything after
            // them is the lot. For "23045ABC" that is year 2023, day 45 and lot "ABC".
            setDateFormat(HibcLicDateFormat.YYJJJ);
            setProductionDate(parseDate(data, 0, getDateFormat()));

            if (data.length() > 5) {
                setLotNumber(StringHelper.substringRange(data, 5, data.length() - 5));
                return;
            }

            // set only date, without serial/lot number
            return;
        }
        else {
            if (data.length() < 4)
                throw  new BarCodeException("Incorrectly encoded secondary data.");
            // Skips the '+' of "$$+" so that detectDateFormat reads the format digit or the month.
            int start = data.charAt(2) == '+' ? 3 : 2;
            setDateFormat(detectDateFormat(data, start));
            // MMYY has no format digit; other formats skip it
            start = getDateFormat() == HibcLicDateFormat.MMYY ? start : start + 1;
            setProductionDate(parseDate(data, start, getDateFormat()));
            // Steps past the date by the length of the enum name, which matches the width of the
            // date. For example, MMYY steps 4 and YYJJJHH steps 7. With NONE there is no date, so
            // only the digit was skipped.
            start = getDateFormat() == HibcLicDateFormat.NONE ? start : start + getDateFormat().name().length();
            if (data.length() < start)
                throw  new BarCodeException("Incorrectly encoded serial or lot/batch number.");
            
            // Example: "$$" followed by four MMyy digits and "LOT1". Here start stays 2, the four
            // digits are read as the date, start moves to 6, and "LOT1" becomes the lot.
            String sn = StringHelper.substringFromIndex(data, start);
            if (data.charAt(2) == '+') {
                setSerialNumber(sn);
            }
            else {
                setLotNumber(sn);
            }
        }
    }

    /**
     * Handles each piece after the first by its prefix, in order, so a later piece overwrites an
     * earlier one. "/S" also replaces a serial taken from the leading field. Any unknown prefix
     * throws.
     */
    private void parseAdditionalData(String[] items) {
        for (int i = 1; i < items.length; i++) {
            String additionalDataStr = items[i];
            if (additionalDataStr.length() == 0)
                throw  new BarCodeException("Incorrectly encoded additional data.");
            
            if (additionalDataStr.charAt(0) == 'Q') {
                // The parsed number still goes through setQuantity, so a value outside -1 to 500
                // throws.
                setQuantity(DigitFormat.tryParseInt(StringHelper.substringFromIndex(additionalDataStr, 1)));
            }
            else if (additionalDataStr.charAt(0) == 'S') {
                setSerialNumber(StringHelper.substringFromIndex(additionalDataStr, 1));
            }
            else if (StringHelper.startsWith(additionalDataStr, "16D")) {
                setExpirationDate(parseDate(additionalDataStr, 3, HibcLicDateFormat.YYYYMMDD));
            }
            else if (StringHelper.startsWith(additionalDataStr, "14D")) {
                // Setting YYYYMMDD here lets text made by toString, with the NONE digit up front
                // and the date in "/14D", read back into the same format.
                setDateFormat(HibcLicDateFormat.YYYYMMDD);
                setProductionDate(parseDate(additionalDataStr, 3, HibcLicDateFormat.YYYYMMDD));
            }
            else {
                throw  new BarCodeException("Unknown additional supplemental data format");
            }
        }
    }

    /**
     * The character at index picks the format. '0' or '1' can only start a month, so it means
     * MMYY. Any other digit indexes HibcLicDateFormat.getAll(), and a non-digit throws.
     */
    private HibcLicDateFormat detectDateFormat(String value, int index) {
        if (value.charAt(index) == '0' || value.charAt(index) == '1') {
            return HibcLicDateFormat.MMYY;
        }
        else {
            int[] outInt = {0};
            boolean resultInt = !DigitFormat.tryParseInt(StringHelper.substringRange(value, index, 1), outInt);
            int dateFormatValue = outInt[0];
            if (resultInt) {
                throw  new BarCodeException("Incorrectly encoded date format");
            }
            else {
                return HibcLicDateFormat.getAll()[dateFormatValue];
            }
        }
    }

    private LocalDateTime parseDate(String data, int startIndex, HibcLicDateFormat dateFormat) {
        String[] dateFormatString = { "yyyyMMdd", "MMyy", "MMddyy", "yyMMdd", "yyMMddHH" };
        // NONE has no date, so it returns midnight of 1970-01-01. toString treats that value as
        // "unset" for the expiration date.
        if (dateFormat == HibcLicDateFormat.NONE) {
            return Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
        }

        // The constant's text length is the minimum number of characters needed from startIndex.
        // For example, YYYYMMDD needs 8.
        if (data.length() - startIndex < dateFormat.toString().length())
            throw new BarCodeException("Incorrectly encoded date.");
        
        if (dateFormat == HibcLicDateFormat.YYJJJ) {
            int[] outInt = {0};
            boolean resultInt = !DigitFormat.tryParseInt(StringHelper.substringRange(data, startIndex, 2), outInt);
            int yearInt = outInt[0];
            if (resultInt) {
                throw new BarCodeException("Incorrectly encoded date.");
            }

            int[] outInt2 = {0};
            boolean resultInt2 = !DigitFormat.tryParseInt(StringHelper.substringRange(data, startIndex + 2, 3), outInt2);
            int dayOfYear = outInt2[0];
            if (resultInt2) {
                throw new BarCodeException("Incorrectly encoded date.");
            }

            // The two-digit year becomes 2000+yy. The day of the year is added to January 1 minus
            // one, so "045" lands 44 days after January 1.
            return LocalDateTime.of(2000 + yearInt, 1, 1, 0, 0).plusDays(dayOfYear - 1);
        }
        else if (dateFormat == HibcLicDateFormat.YYJJJHH) {
            int[] yearOut = {0};
            boolean resultInt = !DigitFormat.tryParseInt(StringHelper.substringRange(data, startIndex, 2), yearOut);
            int yearInt = yearOut[0];
            if (resultInt) {
                throw new BarCodeException("Incorrectly encoded date.");
            }

            int[] outInt2 = {0};
            boolean resultInt2 = !DigitFormat.tryParseInt(StringHelper.substringRange(data, startIndex + 2, 3), outInt2);
            int dayOfYear = outInt2[0];
            if (resultInt2) {
                throw new BarCodeException("Incorrectly encoded date.");
            }

            int[] hrOut = {0};
            boolean resultInt3 = !DigitFormat.tryParseInt(StringHelper.substringRange(data, startIndex + 5, 2), hrOut);
            int hrInt = hrOut[0];
            if (resultInt3) {
                throw new BarCodeException("Incorrectly encoded date.");
            }

            // Like YYJJJ, with the two hour digits at startIndex+5 added as hours.
            return LocalDateTime.of(2000 + yearInt, 1, 1, 0, 0).plusDays(dayOfYear - 1).plusHours(hrInt);
        }
        else {
            LocalDateTime parsedDate = null;
            // Only the pattern-based formats reach this branch. NONE returned earlier, and the
            // YYJJJ forms are handled above.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(dateFormatString[dateFormat.getValue()]);
            try {
                String dateSubString = StringHelper.substringRange(data, startIndex, dateFormatString[dateFormat.getValue()].length());
                // Only yyMMddHH carries an hour. Date-only patterns are parsed as LocalDate and
                // set to midnight, because LocalDateTime.parse requires a time; MMyy has no day
                // and gives the month's first.
                if (dateFormatString[dateFormat.getValue()].equals(dateFormatString[4])) {
                    parsedDate = LocalDateTime.parse(dateSubString, formatter);
                } else if (dateFormat == HibcLicDateFormat.MMYY) {
                    parsedDate = YearMonth.parse(dateSubString, formatter).atDay(1).atStartOfDay();
                } else {
                    parsedDate = LocalDate.parse(dateSubString, formatter).atStartOfDay();
                }
            } catch (DateTimeParseException e) {
                throw new BarCodeException("Incorrectly encoded date.");
            }

            return parsedDate;
        }
    }

    /**
     * A production date is compared only as far as formatDateField writes it. Under MMYY only
     * month and year count, and under NONE the production date is not compared at all.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!NumberUtil.isInstance(obj, Gs1ExtendedData.class))
            return false;

        Gs1ExtendedData sd = (Gs1ExtendedData) obj;
        // The production date is compared through the formatDateField text, and under YYYYMMDD
        // (just the NONE digit) by its "/14D" day. Null and empty lot or serial count as equal, and
        // expiration dates are compared to the day.
        return getQuantity() == sd.getQuantity() &&
               (StringHelper.equalsString(formatDateField(), sd.formatDateField())) &&
               (getDateFormat() != HibcLicDateFormat.YYYYMMDD || StringHelper.equalsString(getProductionDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")), sd.getProductionDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")))) &&
               (StringHelper.equalsString(getSerialNumber(), sd.getSerialNumber()) 
               || (StringHelper.isNullOrEmpty(getSerialNumber()) && StringHelper.isNullOrEmpty(sd.getSerialNumber()))) &&
               (StringHelper.equalsString(getLotNumber(), sd.getLotNumber()) 
               || (StringHelper.isNullOrEmpty(getLotNumber()) && StringHelper.isNullOrEmpty(sd.getLotNumber()))) &&
               (StringHelper.equalsString(getExpirationDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")), sd.getExpirationDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")))) &&
               getDateFormat() == sd.getDateFormat();
    }

    @Override
    public int hashCode() {
        // Each field is added to the running value after multiplying it by the same constant, and
        // int overflow wraps. Objects.hashCode gives 0 for null, and "" also hashes to 0, so a
        // null and an empty lot or serial give the same hash, as equals requires.
        int res = -1570462163;
        res = res * -1521134295 + getDateFormat().hashCode();
        res = res * -1521134295 + formatDateField().hashCode();
        res = res * -1521134295 + Objects.hashCode(getLotNumber());
        res = res * -1521134295 + Objects.hashCode(getSerialNumber());
        // Only the day of the expiration date is hashed, matching the day-level comparison in
        // equals.
        res = res * -1521134295 + getExpirationDate().toLocalDate().hashCode();
        res = res * -1521134295 + Integer.hashCode(getQuantity());
        return res;
    }
}
