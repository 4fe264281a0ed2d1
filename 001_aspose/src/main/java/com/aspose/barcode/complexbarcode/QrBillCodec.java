/*
 * Converts QrBillData to and from QR bill codetext, which is newline-separated lines at fixed
 * positions. getConstructedCodetext runs validate first, then writes the header, account, creditor
 * block, seven empty ultimate-creditor lines, amount, currency, debtor block, reference type,
 * reference, message, the "EPD" trailer and optional trailing lines. initFromString splits the
 * text with splitLines, checks the fixed header and trailer lines, and rebuilds addresses with
 * parseAddress from the seven-line blocks at indexes 4 and 20. It replaces data only once every
 * check has passed.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.Decimal;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

/**
 *  Complex barcode implementation for QRBill.
 *  Supports version 2.0.
 */
public final class QrBillCodec implements ComplexBarcode {
    /**
     * Read by getConstructedCodetext and replaced as a whole by initFromString.
     */
    private QrBillData data;

    /** Gets the QR Bill data.*/
    public QrBillData getData() {
        return data;
    }

    public QrBillCodec(QrBillData data) {
        // The given object is stored as it is, so later changes to it show up in the next
        // codetext.
        this.data = data;
    }

    public QrBillCodec() {
        this.data = new QrBillData();
    }

    @Override
    public String getConstructedCodetext() {
        validate(data);
        MutableText result = new MutableText();
        // Each later field is written by appendField as a '\n' followed by the value, so the text
        // has no trailing newline.
        result.append("SPC\n");
        result.append("0200\n");
        result.append("1"); // Coding Type
        appendField(data.getAccount(), result); // IBAN
        appendAddress(data.getCreditor(), result); // Creditor
        // Seven line breaks fill the seven-line ultimate-creditor block at indexes 11 to 17.
        // initFromString never reads those lines.
        result.append("\n\n\n\n\n\n\n"); // Empty Ultimate Creditor
        // The amount goes through Double.toString into Decimal and is formatted with two decimals
        // and no grouping, so 1234.5 becomes "1234.50". An amount outside the allowed range,
        // including the default 0, gives an empty line, which initFromString reads back as 0.
        if (isValidAmount(data.getAmount()))
            appendField(formatAmount(new Decimal(Double.toString(data.getAmount()))), result);
        else
            appendField("", result); // Amount
        appendField(data.getCurrency(), result); // Currency
        appendAddress(data.getDebtor(), result); // Debtor
        // A null or empty reference gives "NON", one starting with "RF" gives "SCOR", and any
        // other text gives "QRR".
        String refType = "NON";
        if (data.getReference() != null) {
            if (StringHelper.startsWith(data.getReference(), "RF"))
                refType = "SCOR";
            else if (data.getReference().length() > 0)
                refType = "QRR";
        }
        appendField(refType, result); // Reference Type
        appendField(data.getReference(), result); // Reference
        appendField(data.getUnstructuredMessage(), result); // Unstructured message
        appendField("EPD", result); // Trailer
        // Optional trailing lines are bill information and at most two alternative procedures.
        // Entries past the second are not written. The bill information line, empty or not,
        // stands before the procedures, which initFromString reads from line 32.
        boolean hasAdditionalData = (data.getAdditionalData() != null) && (data.getAdditionalData().size() > 0);
        if (!StringHelper.isNullOrEmpty(data.getBillInformation()) || hasAdditionalData)
            appendField(data.getBillInformation(), result);
        if (hasAdditionalData) {
            appendField(data.getAdditionalData().get(0).getValue(), result);
            if (data.getAdditionalData().size() > 1)
                appendField(data.getAdditionalData().get(1).getValue(), result);
        }

        return result.toString();
    }

    /**
     * Throws BarCodeException at the first rule that fails. The debtor is checked only when it is
     * present and its address type is not UNDETERMINED.
     */
    private static void validate(QrBillData data) {
        if (StringHelper.isNullOrEmpty(data.getAccount()) || !ReferenceCodec.isValidIban(data.getAccount()))
            throwError("Account must be a valid IBAN.");

        if (StringHelper.isNullOrEmpty(data.getCreditor().getName()))
            throwError("Creditor's name is a mandatory field and can't be empty.");

        if (data.getCreditor().getAddressType() == AddressType.STRUCTURED) {
            if (StringHelper.isNullOrEmpty(data.getCreditor().getPostCode()))
                throwError("Creditor's PostalCode is a mandatory field in structured address mode and can't be empty.");

            // A post code of 17 or more characters is rejected.
            if (data.getCreditor().getPostCode().length() > 16)
                throwError("Creditor's PostalCode is maximun lenght is 16 characters.");

            if (StringHelper.isNullOrEmpty(data.getCreditor().getCountry()))
                throwError("Creditor's Town is a mandatory field in structured address mode and can't be empty.");
        }

        // Only the length is checked: the extra field must be exactly two characters.
        if ((data.getCreditor().getExtra() == null) || (data.getCreditor().getExtra().length() != 2))
            throwError("Creditor's CountryCode is a mandatory field and must be valid two-letter ISO country code.");

        if (!data.getCurrency().equals("CHF") && !data.getCurrency().equals("EUR"))
            throwError("Currency is a mandatory field and valid values are \"CHF\" and \"EUR\"");

        if (data.getDebtor() != null && data.getDebtor().getAddressType() != AddressType.UNDETERMINED) {
            if (StringHelper.isNullOrEmpty(data.getDebtor().getName()))
                throwError("Debtor's name is a mandatory field and can't be empty.");

            if (data.getDebtor().getAddressType() == AddressType.STRUCTURED) {
                if (StringHelper.isNullOrEmpty(data.getDebtor().getPostCode()))
                    throwError("Debtor's PostalCode is a mandatory field in structured address mode and can't be empty.");

                if (data.getDebtor().getPostCode().length() > 16)
                    throwError("Debtor's PostalCode is maximun lenght is 16 characters.");

                if (StringHelper.isNullOrEmpty(data.getDebtor().getCountry()))
                    throwError("Debtor's Town is a mandatory field in structured address mode and can't be empty.");
            }

            if ((data.getDebtor().getExtra() == null) || (data.getDebtor().getExtra().length() != 2))
                throwError("Debtor's CountryCode is a mandatory field and must be valid two-letter ISO country code.");
        }
    }

    @Override
    public void initFromString(String value) {
        // The result is built in a new object, so if any check throws, the codec's current data is
        // left unchanged.
        QrBillData result = new QrBillData();

        String[] lines = splitLines(value);
        // 31 lines reach the "EPD" trailer, and up to three more can hold bill information and two
        // alternative procedures. A text ending in '\n' counts one extra empty line.
        if (lines.length < 31 || lines.length > 34)
            throwInvalid();

        if (!"SPC".equals(lines[0])) // QRType
            throwInvalid();

        if (!"0200".equals(lines[1])) // Version
            throwInvalid();

        if (!"1".equals(lines[2])) // Coding
            throwInvalid();

        result.setVersion(QrBillStandardVersion.V2_0);
        result.setAccount(lines[3]);
        result.setCreditor(parseAddress(lines, 4, false));

        // An empty amount line means no amount and is stored as 0, the value
        // getConstructedCodetext also writes as empty.
        if (lines[18].length() > 0) {
            Decimal[] decimalOut = new Decimal[1];
            if (!Decimal.tryParse(lines[18], decimalOut)) {
                throwInvalid();
            }
            result.setAmount(Decimal.toDoubleChecked(decimalOut[0]));
        }
        else {
            result.setAmount(0);
        }

        result.setCurrency(lines[19]);
        // The debtor becomes null when all seven of its lines are empty. The creditor is always
        // rebuilt as an Address.
        result.setDebtor(parseAddress(lines, 20, true));
        // The reference type at index 27 is not read, because getConstructedCodetext works it out
        // again from the reference.
        result.setReference(lines[28]);
        result.setUnstructuredMessage(lines[29]);

        if (!"EPD".equals(lines[30]))
            throwInvalid();

        if (lines.length > 31)
            result.setBillInformation(lines[31]);

        // Lines from index 32 onward become alternative procedures, so a 34-line text adds two.
        int adInd = 32;
        int adCount = lines.length - adInd;
        if (adCount > 0) {
            for (int i = 0; i < adCount; i++) {
                CodetextValue ct = new CodetextValue();
                ct.setValue(lines[adInd + i]);
                result.getAdditionalData().add(ct);
            }
        }

        data = result;
    }

    /** Gets QRBill type.*/
    @Override
    public EncodeTypeInfo getBarcodeType() {
        return EncodeTypes.QR;
    }

    private void appendAddress(Address src, MutableText text) {
        // An absent or empty address still fills its seven lines, keeping later fields at their
        // fixed indexes. parseAddress turns those lines back into null for the debtor.
        if (src == null || src.isEmpty()) {
            text.append("\n\n\n\n\n\n\n");
            return;
        }

        // "S" marks a structured address that writes city and region. "K" writes the two address
        // lines in the same slots.
        appendField(src.getAddressType() == AddressType.STRUCTURED ? "S" : "K", text);
        appendField(src.getName(), text);
        appendField(src.getAddressType() == AddressType.STRUCTURED ? src.getCity() : src.getAddressLine1(), text);
        appendField(src.getAddressType() == AddressType.STRUCTURED ? src.getRegion() : src.getAddressLine2(), text);
        appendField(src.getPostCode(), text);
        appendField(src.getCountry(), text);
        appendField(src.getExtra(), text);
    }

    private void appendField(String data, MutableText result) {
        // Null is written as an empty line, so every field still takes up its line.
        if (data == null)
            data = "";

        result.append('\n').append(data);
    }

    private static boolean isValidAmount(double value) {
        // The upper bound 9.9999999999E08 is 999,999,999.99.
        return value >= 0.01 && value <= 9.9999999999E08;
    }

    private static String formatAmount(Decimal value) {
        return value.formatWith("n", numberFormat);
    }

    /**
     * Built once and shared by every formatAmount call.
     */
    private static final NumberFormatInfo numberFormat = createNumberFormat();

    /**
     * Two decimal digits, '.' as the decimal separator and no group separator, the number format
     * the "n" pattern reads. A new invariant format is changed, so the culture's own stays as it is.
     */
    private static NumberFormatInfo createNumberFormat() {
        NumberFormatInfo result = NumberFormatInfo.createInvariant();
        result.setDecimalDigits(2);
        result.setDecimalSeparator(".");
        result.setGroupSeparator("");
        return result;
    }

    /**
     * Reads seven values starting at offs. Only "S" in the first value selects the structured
     * layout. An empty post code or country is not set at all, while extra is always set.
     */
    private static Address parseAddress(String[] vals, int offs, boolean nullable) {
        boolean empty = vals[offs].length() == 0 && vals[offs + 1].length() == 0 && vals[offs + 2].length() == 0 &&
            vals[offs + 3].length() == 0 && vals[offs + 4].length() == 0 && vals[offs + 5].length() == 0 && vals[offs + 6].length() == 0;
        if (empty && nullable)
            return null;

        Address result = new Address();
        boolean structured = "S".equals(vals[offs]);
        result.setName(vals[offs + 1]);
        if (structured) {
            result.setCity(vals[offs + 2]);
            result.setRegion(vals[offs + 3]);
        }
        else {
            result.setAddressLine1(vals[offs + 2]);
            result.setAddressLine2(vals[offs + 3]);
        }

        if (vals[offs + 4].length() > 0)
            result.setPostCode(vals[offs + 4]);

        if (vals[offs + 5].length() > 0)
            result.setCountry(vals[offs + 5]);

        result.setExtra(vals[offs + 6]);
        return result;
    }

    private static String[] splitLines(String value) {
        // Splits on '\n' and drops one '\r' just before it, so CRLF text splits the same way. The
        // part after the last '\n' is always added, so "a\nb\n" gives "a", "b" and "".
        GenericList2<String> result = new GenericList2<>(32);
        int offset = 0;
        while (true) {
            int lfPos = StringHelper.indexOfCharFrom(value, '\n', offset);
            if (lfPos < 0)
                break;

            int lineEndPos = lfPos;
            // The check against offset stops an empty line from stepping back before its own
            // start.
            if (lineEndPos > offset && value.charAt(lineEndPos - 1) == '\r')
                lineEndPos--;

            result.add3(StringHelper.substringRange(value, offset, lineEndPos - offset));
            offset = lfPos + 1;
        }

        result.add3(StringHelper.substringRange(value, offset, value.length() - offset));

        return result.toArray(new String[0]);
    }

    private static void throwError(String text) {
        throw new BarCodeException(text);
    }

    private static void throwInvalid() {
        // Malformed codetext is reported as BarCodeException with an empty message.
        throwError("");
    }
}
