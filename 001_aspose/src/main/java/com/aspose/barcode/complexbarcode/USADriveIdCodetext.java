/*
 * Converts between the fields of a US or Canadian driver's licence or ID card and the codetext
 * string in its PDF417 barcode, in both directions. getConstructedCodetext takes the first subfile
 * from getSubfileData, builds a second from the jurisdiction elements when there are any, then
 * computes offsets and writes the header, designators and subfiles. initFromString reverses this:
 * it reads the fixed-width header and designators, then splits each subfile into three-letter IDs
 * and values. Both paths rewrite the shared designator list and entry count. Unset values (empty
 * strings, LocalDate.MIN, NONE, NO_INFO, zero weights) are left out of the output and stay in
 * place for absent elements when parsing.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.io.ByteBuffer2;

import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * USA driver's licence and identification card codetext in the AAMVA card design layout, encoded
 * in PDF417. The codetext is a header ("@", LF, RS, CR, "ANSI ", issuer number, AAMVA and
 * jurisdiction version numbers, number of entries), one ten-character designator per subfile
 * (type, offset, length), then the subfiles. A subfile is its two-letter type followed by data
 * elements, each a three-letter ID and its value ending with LF; the last one ends with CR.
 * The first subfile holds the mandatory and optional elements, the second one, if any, the
 * jurisdiction-specific elements.
 */
public class USADriveIdCodetext implements ComplexBarcode {
    /**
     * Nine characters long, so the header proper is these nine, then 6 + 2 + 2 + 2 digits, 21
     * characters in all. initFromString rejects any text shorter than that or not starting with
     * this prefix.
     */
    private static final String HEADER = "@\n\u001e\rANSI ";
    /**
     * Two characters of subfile type, four digits of offset and four of length, as
     * getConstructedCodetext writes them with "%04d%04d" and initFromString reads them back at
     * pos+2 and pos+6.
     */
    private static final int DESIGNATOR_LENGTH = 10;

    /**
     * Left empty, pad writes it as "000000" in the header; the AAMVA and jurisdiction version
     * fields below likewise become "00".
     */
    private String issuerIdentificationNumber = "";
    private String aamvaVersionNumber = "";
    private String jurisdictionVersionNumber = "";
    /**
     * Overwritten by getConstructedCodetext with the number of subfiles written, and by
     * initFromString with the two-digit count it reads, so a value set here does not reach the
     * codetext.
     */
    private int numberOfEntries;
    /**
     * When writing, only the types of the first two entries are consulted, the first for the main
     * subfile and the second for the jurisdiction subfile; offsets and lengths are always
     * recomputed.
     */
    private List<SubfileProperties> subfileDesignator = new ArrayList<SubfileProperties>();
    /**
     * A null holder here is treated like a fresh default one by getSubfileData, so it contributes
     * no elements; initFromString replaces all three holders before parsing.
     */
    private MandatoryFields mandatoryElements = new MandatoryFields();
    private OptionalFields optionalElements = new OptionalFields();
    /**
     * Its elements form the second subfile; it is written only when size() is above zero.
     */
    private USADriveIdJurisdSubfile jurisdictionSpecificSubfile = new USADriveIdJurisdSubfile();

    public String getIssuerIdentificationNumber() {
        return issuerIdentificationNumber;
    }

    public void setIssuerIdentificationNumber(String value) {
        issuerIdentificationNumber = value;
    }

    public String getAAMVAVersionNumber() {
        return aamvaVersionNumber;
    }

    public void setAAMVAVersionNumber(String value) {
        aamvaVersionNumber = value;
    }

    public String getJurisdictionVersionNumber() {
        return jurisdictionVersionNumber;
    }

    public void setJurisdictionVersionNumber(String value) {
        jurisdictionVersionNumber = value;
    }

    public int getNumberOfEntries() {
        return numberOfEntries;
    }

    public void setNumberOfEntries(int value) {
        numberOfEntries = value;
    }

    /**
     * Returns the live list. getConstructedCodetext rewrites it to the subfiles it writes.
     */
    public List<SubfileProperties> getSubfileDesignator() {
        return subfileDesignator;
    }

    public void setSubfileDesignator(List<SubfileProperties> value) {
        subfileDesignator = value;
    }

    public MandatoryFields getMandatoryElements() {
        return mandatoryElements;
    }

    public void setMandatoryElements(MandatoryFields value) {
        mandatoryElements = value;
    }

    public OptionalFields getOptionalElements() {
        return optionalElements;
    }

    public void setOptionalElements(OptionalFields value) {
        optionalElements = value;
    }

    public USADriveIdJurisdSubfile getJurisdictionSpecificSubfile() {
        return jurisdictionSpecificSubfile;
    }

    public void setJurisdictionSpecificSubfile(USADriveIdJurisdSubfile value) {
        jurisdictionSpecificSubfile = value;
    }

    @Override
    public EncodeTypeInfo getBarcodeType() {
        // The AAMVA layout lives inside a PDF417 symbol, so this type is fixed and independent of
        // the fields.
        return EncodeTypes.PDF_417;
    }

    /**
     * The first subfile, from its type to its closing CR, built from the current fields.
     */
    public String getSubfileData() {
        // Elements are collected as ID-plus-value strings in this fixed order; addElement drops
        // any whose value is null or empty, so only set fields appear.
        List<String> elements = new ArrayList<String>();
        MandatoryFields m = mandatoryElements == null ? new MandatoryFields() : mandatoryElements;
        OptionalFields o = optionalElements == null ? new OptionalFields() : optionalElements;
        // One flag chooses the date layout for every date element in the subfile: Canadian cards
        // use yyyyMMdd, all others MMddyyyy, per formatDate.
        boolean canada = m.getCountryIdentification() == USADriveIdCountry.CANADA;
        addElement(elements, "DCA", m.getVehicleClass());
        addElement(elements, "DCB", m.getRestrictionCodes());
        addElement(elements, "DCD", m.getEndorsementCodes());
        addElement(elements, "DBA", formatDate(m.getExpirationDate(), canada));
        addElement(elements, "DCS", m.getFamilyName());
        addElement(elements, "DAC", m.getFirstName());
        addElement(elements, "DAD", m.getMiddleName());
        addElement(elements, "DBD", formatDate(m.getIssueDate(), canada));
        addElement(elements, "DBB", formatDate(m.getDateOfBirth(), canada));
        // The sex is written as its enum number, NONE being left out; parseSex turns the number
        // back through USADriveIdSex.fromValue.
        addElement(elements, "DBC", m.getSex() == USADriveIdSex.NONE ? "" : Integer.toString(m.getSex().getValue()));
        // NO_INFO is left out; any other colour goes through DriveIdColorCodes, which setElement
        // reverses on the way in.
        addElement(elements, "DAY", m.getEyeColor() == USADriveIdEyeColor.NO_INFO ? "" : DriveIdColorCodes.eyeColorToCode(m.getEyeColor()));
        addElement(elements, "DAU", m.getHeight());
        addElement(elements, "DAG", m.getAddressStreet1());
        addElement(elements, "DAI", m.getAddressCity());
        addElement(elements, "DAJ", m.getAddressState());
        addElement(elements, "DAK", m.getAddressPostalCode());
        addElement(elements, "DAQ", m.getCustomerIDNumber());
        addElement(elements, "DCF", m.getDocumentDiscriminator());
        // US gives "USA", CANADA gives "CAN", any other country leaves DCG out; setElement maps
        // these two strings back and everything else to NONE.
        addElement(elements, "DCG", m.getCountryIdentification() == USADriveIdCountry.US ? "USA" : canada ? "CAN" : "");
        addElement(elements, "DDE", m.getFamilyNameTruncation());
        addElement(elements, "DDF", m.getFirstNameTruncation());
        addElement(elements, "DDG", m.getMiddleNameTruncation());
        addElement(elements, "DAH", o.getAddressStreet2());
        addElement(elements, "DAZ", o.getHairColor() == USADriveIdHairColor.NO_INFO ? "" : DriveIdColorCodes.hairColorToCode(o.getHairColor()));
        addElement(elements, "DCI", o.getPlaceOfBirth());
        addElement(elements, "DCJ", o.getAuditInformation());
        addElement(elements, "DCK", o.getInventoryControlNumber());
        addElement(elements, "DBN", o.getAliasAKAFamilyName());
        addElement(elements, "DBG", o.getAliasAKAGivenName());
        addElement(elements, "DBS", o.getAliasAKASuffixName());
        addElement(elements, "DCU", o.getNameSuffix());
        addElement(elements, "DCE", o.getWeightRange());
        addElement(elements, "DCL", o.getRaceEthnicity());
        addElement(elements, "DCM", o.getStandardVehClassification());
        addElement(elements, "DCN", o.getStandardEndorsementCode());
        addElement(elements, "DCO", o.getStandardRestrictionCode());
        addElement(elements, "DCP", o.getVehClassDescription());
        addElement(elements, "DCQ", o.getEndorsementCodeDescription());
        addElement(elements, "DCR", o.getRestrictionCodeDescription());
        addElement(elements, "DDA", o.getComplianceType());
        addElement(elements, "DDB", formatDate(o.getCardRevisionDate(), canada));
        addElement(elements, "DDC", formatDate(o.getHAZMATEndorsementExpDate(), canada));
        addElement(elements, "DDD", o.getLimitedDurationDocIndicator());
        // Zero stands for no weight here, so a weight of 0 is never written and a non-numeric DAW
        // or DAX read back by parseInt also becomes 0.
        addElement(elements, "DAW", o.getWeightPounds() == 0 ? "" : Integer.toString(o.getWeightPounds()));
        addElement(elements, "DAX", o.getWeightKilograms() == 0 ? "" : Integer.toString(o.getWeightKilograms()));
        addElement(elements, "DDH", formatDate(o.getUnder18Until(), canada));
        addElement(elements, "DDI", formatDate(o.getUnder19Until(), canada));
        addElement(elements, "DDJ", formatDate(o.getUnder21Until(), canada));
        addElement(elements, "DDK", o.getOrganDonorIndicator());
        addElement(elements, "DDL", o.getVeteranIndicator());
        // The subfile type is taken from the first designator if one exists, else "DL";
        // getConstructedCodetext later reads it back as the first two characters of the returned
        // text.
        String type = subfileDesignator != null && subfileDesignator.size() > 0 ? subfileDesignator.get(0).getType() : "DL";
        return buildSubfile(type, elements);
    }

    /**
     * Rewrites the subfile designators and the number of entries to match the subfiles written:
     * the first subfile, and the jurisdiction subfile when it holds elements.
     */
    @Override
    public String getConstructedCodetext() {
        List<String> subfiles = new ArrayList<String>();
        List<String> types = new ArrayList<String>();
        // getSubfileData runs first because its two-character type prefix becomes the first
        // designator's type.
        String data = getSubfileData();
        subfiles.add(data);
        types.add(data.substring(0, 2));
        // The size check counts elements, not non-empty values, so a jurisdiction subfile whose
        // values are all null or empty is still written, as just its type and CR.
        if (jurisdictionSpecificSubfile != null && jurisdictionSpecificSubfile.size() > 0) {
            List<String> elements = new ArrayList<String>();
            for (int i = 0; i < jurisdictionSpecificSubfile.size(); i++) {
                USADriveIdJurisdSubfile.DataElement element = jurisdictionSpecificSubfile.get(i);
                // A null value is turned into "" so addElement skips that element instead of
                // writing "null".
                addElement(elements, element.getElementID(), element.getValue() == null ? "" : element.getValue());
            }
            // A second existing designator keeps its type; otherwise jurisdictionType derives one
            // from the state, for example "ZV" for state "VA".
            String type = subfileDesignator != null && subfileDesignator.size() > 1 ? subfileDesignator.get(1).getType() : jurisdictionType();
            subfiles.add(buildSubfile(type, elements));
            types.add(type);
        }

        List<SubfileProperties> designators = new ArrayList<SubfileProperties>();
        StringBuilder header = new StringBuilder(HEADER);
        // Each part is left-padded with zeros and cut to width, e.g. version "9" becomes "09", and
        // the subfile count is written with two digits, e.g. "02".
        header.append(pad(issuerIdentificationNumber, 6)).append(pad(aamvaVersionNumber, 2))
                .append(pad(jurisdictionVersionNumber, 2)).append(String.format("%02d", subfiles.size()));
        // The first subfile starts right after the header and all designators. With two subfiles:
        // 21 header characters plus 2 × 10 gives offset 41, and a first subfile of 120 characters
        // puts the second at 161.
        int offset = header.length() + subfiles.size() * DESIGNATOR_LENGTH;
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < subfiles.size(); i++) {
            SubfileProperties props = new SubfileProperties(types.get(i));
            props.setOffset(offset);
            props.setLength(subfiles.get(i).length());
            designators.add(props);
            // Each designator is the type, then offset and length as four zero-padded digits, e.g.
            // "DL00410120"; offsets count characters from the start of the whole codetext.
            header.append(props.getType()).append(String.format("%04d%04d", props.getOffset(), props.getLength()));
            body.append(subfiles.get(i));
            offset += subfiles.get(i).length();
        }
        // The fresh list replaces the old one, so designators fetched earlier through
        // getSubfileDesignator no longer reflect the object after this call.
        subfileDesignator = designators;
        numberOfEntries = designators.size();
        return header.append(body).toString();
    }

    @Override
    public void initFromString(String constructedCodetext) {
        // The 12 extra characters are the issuer number, the two version numbers and the two-digit
        // entry count, all read at fixed positions below.
        if (constructedCodetext == null || !constructedCodetext.startsWith(HEADER) || constructedCodetext.length() < HEADER.length() + 12) {
            throw new BarCodeException("Incorrect USADriveId codetext: the AAMVA header is missing.");
        }
        int pos = HEADER.length();
        issuerIdentificationNumber = constructedCodetext.substring(pos, pos + 6);
        aamvaVersionNumber = constructedCodetext.substring(pos + 6, pos + 8);
        jurisdictionVersionNumber = constructedCodetext.substring(pos + 8, pos + 10);
        try {
            // A count that is not a number is turned into a BarCodeException with the parse error
            // kept as its cause.
            numberOfEntries = Integer.parseInt(constructedCodetext.substring(pos + 10, pos + 12));
        } catch (NumberFormatException e) {
            throw new BarCodeException("Incorrect USADriveId codetext: wrong number of entries.", e);
        }
        pos += 12;

        // All element holders are replaced before parsing, so any field not present in the text
        // ends at its default rather than keeping an earlier value.
        subfileDesignator = new ArrayList<SubfileProperties>();
        mandatoryElements = new MandatoryFields();
        optionalElements = new OptionalFields();
        jurisdictionSpecificSubfile = new USADriveIdJurisdSubfile();
        // Designators follow the header back to back, 10 characters each; when the loop ends, pos
        // points just past the last one, where subfileText starts searching if an offset is off.
        for (int i = 0; i < numberOfEntries; i++, pos += DESIGNATOR_LENGTH) {
            if (constructedCodetext.length() < pos + DESIGNATOR_LENGTH) {
                throw new BarCodeException("Incorrect USADriveId codetext: a subfile designator is cut short.");
            }
            SubfileProperties props = new SubfileProperties(constructedCodetext.substring(pos, pos + 2));
            try {
                props.setOffset(Integer.parseInt(constructedCodetext.substring(pos + 2, pos + 6)));
                props.setLength(Integer.parseInt(constructedCodetext.substring(pos + 6, pos + 10)));
            } catch (NumberFormatException e) {
                throw new BarCodeException("Incorrect USADriveId codetext: wrong subfile designator.", e);
            }
            subfileDesignator.add(props);
        }

        // Only the first subfile fills the mandatory and optional fields; every later subfile,
        // whatever its type, is merged into the jurisdiction subfile through addOrReplace.
        for (int i = 0; i < subfileDesignator.size(); i++) {
            String subfile = subfileText(constructedCodetext, subfileDesignator.get(i), pos);
            // Element lines follow the two-letter type and end with LF, the last with CR.
            String[] lines = subfile.substring(Math.min(2, subfile.length())).split("[\n\r]");
            for (String line : lines) {
                // Lines of under three characters, such as empties between a CR and LF pair, carry
                // no ID and are skipped; a line of exactly three gives an empty value.
                if (line.length() < 3) {
                    continue;
                }
                String id = line.substring(0, 3);
                String value = line.substring(3);
                if (i == 0) {
                    // IDs setElement does not know are dropped from the first subfile, so they are
                    // not written back by getConstructedCodetext.
                    setElement(id, value);
                } else {
                    jurisdictionSpecificSubfile.addOrReplace(id, value);
                }
            }
        }
    }

    /**
     * Writes the fields as XML, the way USADriveIdXmlWriter lays them out.
     */
    public void saveToXml(OutputStream stream) {
        ByteBuffer2 buffer = new ByteBuffer2();
        // The whole XML is built in memory and written with one call; the stream is neither
        // flushed nor closed here, which is left to the caller.
        USADriveIdXmlWriter.write(this, buffer);
        try {
            stream.write(buffer.toByteArray());
        } catch (IOException e) {
            // IOException is checked, so it is wrapped in BarCodeException with the message and
            // the cause kept.
            throw new BarCodeException("Cannot write USADriveId XML: " + e.getMessage(), e);
        }
    }

    /**
     * Designators whose offset does not point at their type are looked up by the type instead.
     */
    private static String subfileText(String codetext, SubfileProperties props, int from) {
        int start = props.getOffset();
        // The offset is trusted only when the type's two letters sit at it; a negative offset or
        // one too near the end also falls back to a search that begins after the designators.
        if (start < 0 || start + 2 > codetext.length() || !codetext.startsWith(props.getType(), start)) {
            start = codetext.indexOf(props.getType(), from);
            if (start < 0) {
                throw new BarCodeException("Incorrect USADriveId codetext: subfile " + props.getType() + " is missing.");
            }
        }
        // The subfile runs up to and including the first CR at or after its start; without a CR it
        // takes the rest of the text.
        int end = codetext.indexOf('\r', start);
        return codetext.substring(start, end < 0 ? codetext.length() : end + 1);
    }

    private void setElement(String id, String value) {
        MandatoryFields m = mandatoryElements;
        OptionalFields o = optionalElements;
        // Each ID maps to one field; dates, sex, colours, country and weights are converted from
        // text, the rest stored as read. An element repeated in the subfile overwrites its earlier
        // value.
        switch (id) {
            case "DCA": m.setVehicleClass(value); break;
            case "DCB": m.setRestrictionCodes(value); break;
            case "DCD": m.setEndorsementCodes(value); break;
            case "DBA": m.setExpirationDate(parseDate(value)); break;
            case "DCS": m.setFamilyName(value); break;
            case "DAC": m.setFirstName(value); break;
            case "DAD": m.setMiddleName(value); break;
            case "DBD": m.setIssueDate(parseDate(value)); break;
            case "DBB": m.setDateOfBirth(parseDate(value)); break;
            case "DBC": m.setSex(parseSex(value)); break;
            case "DAY": m.setEyeColor(DriveIdColorCodes.eyeColorFromCode(value)); break;
            case "DAU": m.setHeight(value); break;
            case "DAG": m.setAddressStreet1(value); break;
            case "DAI": m.setAddressCity(value); break;
            case "DAJ": m.setAddressState(value); break;
            case "DAK": m.setAddressPostalCode(value); break;
            case "DAQ": m.setCustomerIDNumber(value); break;
            case "DCF": m.setDocumentDiscriminator(value); break;
            case "DCG": m.setCountryIdentification("USA".equals(value) ? USADriveIdCountry.US : "CAN".equals(value) ? USADriveIdCountry.CANADA : USADriveIdCountry.NONE); break;
            case "DDE": m.setFamilyNameTruncation(value); break;
            case "DDF": m.setFirstNameTruncation(value); break;
            case "DDG": m.setMiddleNameTruncation(value); break;
            case "DAH": o.setAddressStreet2(value); break;
            case "DAZ": o.setHairColor(DriveIdColorCodes.hairColorFromCode(value)); break;
            case "DCI": o.setPlaceOfBirth(value); break;
            case "DCJ": o.setAuditInformation(value); break;
            case "DCK": o.setInventoryControlNumber(value); break;
            case "DBN": o.setAliasAKAFamilyName(value); break;
            case "DBG": o.setAliasAKAGivenName(value); break;
            case "DBS": o.setAliasAKASuffixName(value); break;
            case "DCU": o.setNameSuffix(value); break;
            case "DCE": o.setWeightRange(value); break;
            case "DCL": o.setRaceEthnicity(value); break;
            case "DCM": o.setStandardVehClassification(value); break;
            case "DCN": o.setStandardEndorsementCode(value); break;
            case "DCO": o.setStandardRestrictionCode(value); break;
            case "DCP": o.setVehClassDescription(value); break;
            case "DCQ": o.setEndorsementCodeDescription(value); break;
            case "DCR": o.setRestrictionCodeDescription(value); break;
            case "DDA": o.setComplianceType(value); break;
            case "DDB": o.setCardRevisionDate(parseDate(value)); break;
            case "DDC": o.setHAZMATEndorsementExpDate(parseDate(value)); break;
            case "DDD": o.setLimitedDurationDocIndicator(value); break;
            case "DAW": o.setWeightPounds(parseInt(value)); break;
            case "DAX": o.setWeightKilograms(parseInt(value)); break;
            case "DDH": o.setUnder18Until(parseDate(value)); break;
            case "DDI": o.setUnder19Until(parseDate(value)); break;
            case "DDJ": o.setUnder21Until(parseDate(value)); break;
            case "DDK": o.setOrganDonorIndicator(value); break;
            case "DDL": o.setVeteranIndicator(value); break;
            default: break;
        }
    }

    /**
     * The jurisdiction subfile type is "Z" and the first letter of the state code.
     */
    private String jurisdictionType() {
        String state = mandatoryElements == null ? null : mandatoryElements.getAddressState();
        // Only the first letter of the state is used and upper-cased, e.g. "va" gives "ZV"; a null
        // or empty state gives "ZZ".
        return "Z" + (state == null || state.isEmpty() ? "Z" : state.substring(0, 1).toUpperCase());
    }

    private static void addElement(List<String> elements, String id, String value) {
        // This check is what keeps unset fields out of the output; an ID with an empty value would
        // be indistinguishable from no element when parsed.
        if (value != null && value.length() > 0) {
            elements.add(id + value);
        }
    }

    /**
     * Elements are joined by LF and the subfile closes with CR. For type "DL" with "DCAC" and
     * "DCSSMITH" the result is "DLDCAC\nDCSSMITH\r"; with no elements it is "DL\r".
     */
    private static String buildSubfile(String type, List<String> elements) {
        StringBuilder result = new StringBuilder(type);
        for (String element : elements) {
            result.append(element).append('\n');
        }
        if (elements.size() > 0) {
            // Drops the LF after the last element so that CR, appended next, ends the last element
            // instead.
            result.setLength(result.length() - 1);
        }
        return result.append('\r').toString();
    }

    private static String pad(String value, int length) {
        String text = value == null ? "" : value;
        // Too long a value keeps its first characters, e.g. "1234567" at width 6 gives "123456";
        // too short a value gets zeros on the left, e.g. "9" at width 2 gives "09".
        StringBuilder result = new StringBuilder(text.length() > length ? text.substring(0, length) : text);
        while (result.length() < length) {
            result.insert(0, '0');
        }
        return result.toString();
    }

    /**
     * US cards write dates as MMddyyyy, Canadian ones as yyyyMMdd. LocalDate.MIN is unset.
     */
    private static String formatDate(LocalDate date, boolean canada) {
        if (date == null || date.equals(LocalDate.MIN)) {
            return "";
        }
        // For 15 March 2030 this gives "03152030" for US cards and "20300315" for Canadian ones.
        return date.format(DateTimeFormatter.ofPattern(canada ? "yyyyMMdd" : "MMddyyyy"));
    }

    /**
     * A value whose first four digits make no month and day is read as yyyyMMdd.
     */
    private static LocalDate parseDate(String value) {
        // Anything but eight characters, including an empty value, is treated as unset and returns
        // LocalDate.MIN, which formatDate in turn writes as nothing.
        if (value.length() != 8) {
            return LocalDate.MIN;
        }
        try {
            int month = Integer.parseInt(value.substring(0, 2));
            // "03152030" passes with month 03 and day 15 and is read as MMddyyyy; "20300315" fails
            // on month 20 and is read as yyyyMMdd. A day of 00 passes this check but fails to
            // parse and ends as LocalDate.MIN.
            if (month >= 1 && month <= 12 && Integer.parseInt(value.substring(2, 4)) <= 31) {
                return LocalDate.parse(value, DateTimeFormatter.ofPattern("MMddyyyy"));
            }
            return LocalDate.parse(value, DateTimeFormatter.ofPattern("yyyyMMdd"));
        } catch (RuntimeException e) {
            return LocalDate.MIN;
        }
    }

    private static USADriveIdSex parseSex(String value) {
        try {
            // Surrounding spaces are trimmed first; any RuntimeException from the number parse or
            // the enum lookup yields NONE.
            return USADriveIdSex.fromValue(Integer.parseInt(value.trim()));
        } catch (RuntimeException e) {
            return USADriveIdSex.NONE;
        }
    }

    private static int parseInt(String value) {
        try {
            // A blank or non-numeric value becomes 0, the same value getSubfileData treats as no
            // weight.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Type, offset and length of one subfile.
     */
    public static class SubfileProperties {
        /**
         * A two-letter code such as "DL" or a jurisdiction "Z" code; its length must be two for
         * the ten-character designator layout to hold.
         */
        private String type;
        /**
         * Character index of the subfile's type within the whole codetext.
         */
        private int offset;
        /**
         * Characters from the subfile's type to its closing CR, both included.
         */
        private int length;

        public SubfileProperties(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String value) {
            type = value;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int value) {
            offset = value;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int value) {
            length = value;
        }
    }

    /**
     * Elements every card carries.
     */
    public static class MandatoryFields {
        private String vehicleClass = "";
        private String restrictionCodes = "";
        private String endorsementCodes = "";
        /**
         * LocalDate.MIN marks an unset date in this class and in OptionalFields; formatDate writes
         * nothing for it and parseDate returns it for unreadable dates.
         */
        private LocalDate expirationDate = LocalDate.MIN;
        private String familyName = "";
        private String firstName = "";
        private String middleName = "";
        private LocalDate issueDate = LocalDate.MIN;
        private LocalDate dateOfBirth = LocalDate.MIN;
        /**
         * NONE and NO_INFO mean unset: getSubfileData leaves out DBC and DAY for them.
         */
        private USADriveIdSex sex = USADriveIdSex.NONE;
        private USADriveIdEyeColor eyeColor = USADriveIdEyeColor.NO_INFO;
        private String height = "";
        private String addressStreet1 = "";
        private String addressCity = "";
        private String addressState = "";
        private String addressPostalCode = "";
        private String customerIDNumber = "";
        private String documentDiscriminator = "";
        /**
         * Only US and CANADA are written; this value also chooses the date layout for every date
         * on the card.
         */
        private USADriveIdCountry countryIdentification = USADriveIdCountry.NONE;
        private String familyNameTruncation = "";
        private String firstNameTruncation = "";
        private String middleNameTruncation = "";

        public String getVehicleClass() { return vehicleClass; }
        public void setVehicleClass(String value) { vehicleClass = value; }
        public String getRestrictionCodes() { return restrictionCodes; }
        public void setRestrictionCodes(String value) { restrictionCodes = value; }
        public String getEndorsementCodes() { return endorsementCodes; }
        public void setEndorsementCodes(String value) { endorsementCodes = value; }
        public LocalDate getExpirationDate() { return expirationDate; }
        public void setExpirationDate(LocalDate value) { expirationDate = value; }
        public String getFamilyName() { return familyName; }
        public void setFamilyName(String value) { familyName = value; }
        public String getFirstName() { return firstName; }
        public void setFirstName(String value) { firstName = value; }
        public String getMiddleName() { return middleName; }
        public void setMiddleName(String value) { middleName = value; }
        public LocalDate getIssueDate() { return issueDate; }
        public void setIssueDate(LocalDate value) { issueDate = value; }
        public LocalDate getDateOfBirth() { return dateOfBirth; }
        public void setDateOfBirth(LocalDate value) { dateOfBirth = value; }
        public USADriveIdSex getSex() { return sex; }
        public void setSex(USADriveIdSex value) { sex = value; }
        public USADriveIdEyeColor getEyeColor() { return eyeColor; }
        public void setEyeColor(USADriveIdEyeColor value) { eyeColor = value; }
        public String getHeight() { return height; }
        public void setHeight(String value) { height = value; }
        public String getAddressStreet1() { return addressStreet1; }
        public void setAddressStreet1(String value) { addressStreet1 = value; }
        public String getAddressCity() { return addressCity; }
        public void setAddressCity(String value) { addressCity = value; }
        public String getAddressState() { return addressState; }
        public void setAddressState(String value) { addressState = value; }
        public String getAddressPostalCode() { return addressPostalCode; }
        public void setAddressPostalCode(String value) { addressPostalCode = value; }
        public String getCustomerIDNumber() { return customerIDNumber; }
        public void setCustomerIDNumber(String value) { customerIDNumber = value; }
        public String getDocumentDiscriminator() { return documentDiscriminator; }
        public void setDocumentDiscriminator(String value) { documentDiscriminator = value; }
        public USADriveIdCountry getCountryIdentification() { return countryIdentification; }
        public void setCountryIdentification(USADriveIdCountry value) { countryIdentification = value; }
        public String getFamilyNameTruncation() { return familyNameTruncation; }
        public void setFamilyNameTruncation(String value) { familyNameTruncation = value; }
        public String getFirstNameTruncation() { return firstNameTruncation; }
        public void setFirstNameTruncation(String value) { firstNameTruncation = value; }
        public String getMiddleNameTruncation() { return middleNameTruncation; }
        public void setMiddleNameTruncation(String value) { middleNameTruncation = value; }
    }

    /**
     * Elements a card may carry.
     */
    public static class OptionalFields {
        private String addressStreet2 = "";
        /**
         * NO_INFO means unset, so DAZ is left out of the codetext.
         */
        private USADriveIdHairColor hairColor = USADriveIdHairColor.NO_INFO;
        private String placeOfBirth = "";
        private String auditInformation = "";
        private String inventoryControlNumber = "";
        private String aliasAKAFamilyName = "";
        private String aliasAKAGivenName = "";
        private String aliasAKASuffixName = "";
        private String nameSuffix = "";
        private String weightRange = "";
        private String raceEthnicity = "";
        private String standardVehClassification = "";
        private String standardEndorsementCode = "";
        private String standardRestrictionCode = "";
        private String vehClassDescription = "";
        private String endorsementCodeDescription = "";
        private String restrictionCodeDescription = "";
        private String complianceType = "";
        private LocalDate cardRevisionDate = LocalDate.MIN;
        private LocalDate hazmatEndorsementExpDate = LocalDate.MIN;
        private String limitedDurationDocIndicator = "";
        /**
         * Zero means no weight; neither DAW nor DAX is written for it.
         */
        private int weightPounds;
        private int weightKilograms;
        private LocalDate under18Until = LocalDate.MIN;
        private LocalDate under19Until = LocalDate.MIN;
        private LocalDate under21Until = LocalDate.MIN;
        private String organDonorIndicator = "";
        private String veteranIndicator = "";

        public String getAddressStreet2() { return addressStreet2; }
        public void setAddressStreet2(String value) { addressStreet2 = value; }
        public USADriveIdHairColor getHairColor() { return hairColor; }
        public void setHairColor(USADriveIdHairColor value) { hairColor = value; }
        public String getPlaceOfBirth() { return placeOfBirth; }
        public void setPlaceOfBirth(String value) { placeOfBirth = value; }
        public String getAuditInformation() { return auditInformation; }
        public void setAuditInformation(String value) { auditInformation = value; }
        public String getInventoryControlNumber() { return inventoryControlNumber; }
        public void setInventoryControlNumber(String value) { inventoryControlNumber = value; }
        public String getAliasAKAFamilyName() { return aliasAKAFamilyName; }
        public void setAliasAKAFamilyName(String value) { aliasAKAFamilyName = value; }
        public String getAliasAKAGivenName() { return aliasAKAGivenName; }
        public void setAliasAKAGivenName(String value) { aliasAKAGivenName = value; }
        public String getAliasAKASuffixName() { return aliasAKASuffixName; }
        public void setAliasAKASuffixName(String value) { aliasAKASuffixName = value; }
        public String getNameSuffix() { return nameSuffix; }
        public void setNameSuffix(String value) { nameSuffix = value; }
        public String getWeightRange() { return weightRange; }
        public void setWeightRange(String value) { weightRange = value; }
        public String getRaceEthnicity() { return raceEthnicity; }
        public void setRaceEthnicity(String value) { raceEthnicity = value; }
        public String getStandardVehClassification() { return standardVehClassification; }
        public void setStandardVehClassification(String value) { standardVehClassification = value; }
        public String getStandardEndorsementCode() { return standardEndorsementCode; }
        public void setStandardEndorsementCode(String value) { standardEndorsementCode = value; }
        public String getStandardRestrictionCode() { return standardRestrictionCode; }
        public void setStandardRestrictionCode(String value) { standardRestrictionCode = value; }
        public String getVehClassDescription() { return vehClassDescription; }
        public void setVehClassDescription(String value) { vehClassDescription = value; }
        public String getEndorsementCodeDescription() { return endorsementCodeDescription; }
        public void setEndorsementCodeDescription(String value) { endorsementCodeDescription = value; }
        public String getRestrictionCodeDescription() { return restrictionCodeDescription; }
        public void setRestrictionCodeDescription(String value) { restrictionCodeDescription = value; }
        public String getComplianceType() { return complianceType; }
        public void setComplianceType(String value) { complianceType = value; }
        public LocalDate getCardRevisionDate() { return cardRevisionDate; }
        public void setCardRevisionDate(LocalDate value) { cardRevisionDate = value; }
        public LocalDate getHAZMATEndorsementExpDate() { return hazmatEndorsementExpDate; }
        public void setHAZMATEndorsementExpDate(LocalDate value) { hazmatEndorsementExpDate = value; }
        public String getLimitedDurationDocIndicator() { return limitedDurationDocIndicator; }
        public void setLimitedDurationDocIndicator(String value) { limitedDurationDocIndicator = value; }
        public int getWeightPounds() { return weightPounds; }
        public void setWeightPounds(int value) { weightPounds = value; }
        public int getWeightKilograms() { return weightKilograms; }
        public void setWeightKilograms(int value) { weightKilograms = value; }
        public LocalDate getUnder18Until() { return under18Until; }
        public void setUnder18Until(LocalDate value) { under18Until = value; }
        public LocalDate getUnder19Until() { return under19Until; }
        public void setUnder19Until(LocalDate value) { under19Until = value; }
        public LocalDate getUnder21Until() { return under21Until; }
        public void setUnder21Until(LocalDate value) { under21Until = value; }
        public String getOrganDonorIndicator() { return organDonorIndicator; }
        public void setOrganDonorIndicator(String value) { organDonorIndicator = value; }
        public String getVeteranIndicator() { return veteranIndicator; }
        public void setVeteranIndicator(String value) { veteranIndicator = value; }
    }
}
