/*
 * Builds and parses HIBC PAS codetext from a data location and an ordered list of typed records.
 * getConstructedCodetext writes "+/", a letter for the data location, and each record as a type
 * letter plus its data, joined by '/'. It then appends a check character that HibcChecksum
 * computes over all of that. initFromString checks the prefix and the check character, decodes the
 * letters back to numbers, and replaces the record list. The encode type only picks the symbology
 * and takes no part in the codetext or in equality.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.HibcChecksum;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;

/**
 * The HIBC PAS barcode representation.
 */
public class HibcPasBarcode implements ComplexBarcode {
    private EncodeTypeInfo encodeType = EncodeTypes.HIBC_CODE_39_PAS;
    private int dataLocation;
    /**
     * Records added through addRecord are validated; records created by initFromString, or added
     * straight to the list that getRecords returns, are not.
     */
    private GenericList2<HibcDataRecord> records = new GenericList2<HibcDataRecord>();

    /**
     * Sets the barcode type.
     *
     * @param encodeType Barcode type, one of the HIBC PAS types.
     */
    public void setEncodeType(EncodeTypeInfo encodeType) {
        // Only the five HIBC PAS types listed are accepted. Any other value, null included, throws
        // and leaves the current type in place.
        if (encodeType != EncodeTypes.HIBC_CODE_39_PAS && encodeType != EncodeTypes.HIBC_CODE_128_PAS &&
                encodeType != EncodeTypes.HIBC_AZTEC_PAS && encodeType != EncodeTypes.HIBC_DATA_MATRIX_PAS &&
                encodeType != EncodeTypes.HIBCQRPAS) {
            throw new BarCodeException("Encode type is not supported.");
        }

        this.encodeType = encodeType;
    }

    public int getDataLocation() {
        return dataLocation;
    }

    public void setDataLocation(int dataLocation) {
        this.dataLocation = dataLocation;
    }

    /**
     * Gets list of the data records.
     *
     * @return Records.
     */
    public GenericList2<HibcDataRecord> getRecords() {
        return records;
    }

    /**
     * Adds a data record.
     *
     * @param type Data type.
     * @param data Data value.
     */
    public void addRecord(int type, String data) {
        addRecord(new HibcDataRecord(type, data));
    }

    /**
     * Adds a data record.
     *
     * @param record Data record.
     */
    public void addRecord(HibcDataRecord record) {
        // Checks run in this order: null or empty data, more than 15 characters, then
        // non-alphanumeric; the record's type is not checked here.
        if (StringHelper.isNullOrEmpty(record.getData())) throw new BarCodeException("Data cannot be null or empty.");

        if (record.getData().length() > 15)
            throw new BarCodeException("Length of data must be up to 15 symblos.");

        if (!BarcodeValidator.isAlphanumeric(record.getData(), true))
            throw new BarCodeException("Data must be alphanumeric string.");

        records.addItem(record);
    }

    /**
     * Clears all data records.
     */
    public void clearRecords() {
        records.clear();
    }

    @Override
    public EncodeTypeInfo getBarcodeType() {
        return encodeType;
    }

    @Override
    public String getConstructedCodetext() {
        MutableText sb = new MutableText();
        sb.append("+/");
        // Numbers become letters by adding 65 to their low eight bits, so data location 0 gives
        // 'A' and 2 gives 'C'. Example: location 0 and a record of type 1 with data "ABC" give
        // "+/ABABC" before the check character.
        sb.append((char) (((byte) getDataLocation() & 0xff) + 65));

        for (int i = 0; i < records.size(); i++) {
            sb.append((char) (((byte) records.getAt(i).getType() & 0xff) + 65));
            sb.append(records.getAt(i).getData());

            // '/' only separates records, so none follows the last record and none sits between
            // the location letter and the first record.
            if (i != records.size() - 1)
                sb.append('/');
        }

        // The check character covers everything written so far, the prefix included, and
        // initFromString recomputes it over the same span.
        sb.append(new HibcChecksum(sb.toString()).calculate());

        return sb.toString();
    }

    @Override
    public void initFromString(String constructedCodetext) {
        if (StringHelper.isNullOrEmpty(constructedCodetext))
            throw new BarCodeException("Codetext is empty.");

        if (!StringHelper.startsWith(constructedCodetext, "+/"))
            throw new BarCodeException("Codetext is not HIBC PAS codetext.");

        // The checksum is recomputed over all but the last character and compared with that last
        // character; a null result counts as a mismatch.
        HibcChecksum checksum = new HibcChecksum(StringHelper.substringRange(constructedCodetext, 0, constructedCodetext.length() - 1));
        String checkChar = checksum.calculate();

        if (checkChar != null && constructedCodetext.charAt(constructedCodetext.length() - 1) == checkChar.charAt(0)) {
            int currentIndex;

            if (constructedCodetext.length() < 3)
                throw new BarCodeException("Data location is not provided. Codetext is too short");

            // Reverses the +65 mapping, so 'C' gives 2; the number must be defined in
            // HIBCPASDataLocation.
            int dataLocation = (int)constructedCodetext.charAt(2) - 65;

            if (!EnumBase.isDefined(NumberUtil.typeOf(HIBCPASDataLocation.class), NumberUtil.boxInt(dataLocation)))
                throw new BarCodeException(StringHelper.concatObjects(new Object[]{"Incorrect data location. '", NumberUtil.boxChar(constructedCodetext.charAt(2)), "' is not valid data location."}));

            setDataLocation(dataLocation);
            currentIndex = 3;

            if (constructedCodetext.length() < 4)
                throw new BarCodeException("No data records. Codetext is too short");

            // Takes the text from index 3 up to, but not including, the check character. For
            // "+/ABABC" plus its check character this yields "BABC", which is one record of type 1
            // with data "ABC".
            String[] strRecords = StringHelper.splitChar(StringHelper.substringRange(constructedCodetext, currentIndex, constructedCodetext.length() - currentIndex - 1), '/');
            // A new list replaces the old one, so a list obtained earlier from getRecords no
            // longer reflects this barcode.
            records = new GenericList2<HibcDataRecord>(strRecords.length);

            for (int i = 0; i < strRecords.length; i++) {
                HibcDataRecord record = new HibcDataRecord();

                // Empty pieces, such as the one between "//", are skipped. A piece's first letter
                // is its type and the rest is its data, which may be empty and is not checked for
                // length or characters.
                if (!StringHelper.isNullOrEmpty(strRecords[i])) {
                    int type = strRecords[i].charAt(0) - 65;

                    if (!EnumBase.isDefined(NumberUtil.typeOf(HIBCPASDataType.class), NumberUtil.boxInt(type)))
                        throw new BarCodeException(StringHelper.concatObjects(new Object[]{"Incorrect data type. '", NumberUtil.boxChar(strRecords[i].charAt(0)), "' is not valid data type."}));

                    record.setType(type);
                    record.setData(StringHelper.substringFromIndex(strRecords[i], 1));
                    records.addItem(record);
                }
            }
        } else
            throw new BarCodeException("Incorrect check char");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (!NumberUtil.isInstanceOf(obj, HibcPasBarcode.class))
            return false;

        HibcPasBarcode value = ((HibcPasBarcode)obj);

        // Record lists must match in count and in order; encodeType is not compared.
        if ((records != null && value.records == null) || (records == null && value.records != null))
            return false;

        if (records != null && value.records != null) {
            if (records.size() != value.records.size())
                return false;

            for (int i = 0; i < records.size(); i++) {
                if (!records.getAt(i).equals(value.records.getAt(i)))
                    return false;
            }
        }

        return getDataLocation() == value.getDataLocation() ? true : false;
    }

    /**
     * Mixes in dataLocation and then each record's hash in list order, the same fields equals
     * compares.
     */
    @Override
    public int hashCode() {
        final int hprime = -1521134295;
        int result = -1900531381;
        result = hprime * result + Integer.hashCode(getDataLocation());
        for (int i = 0; i < records.size(); i++)
            result = hprime * result + records.getAt(i).hashCode();
        return result;
    }
}
