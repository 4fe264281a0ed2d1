/*
 * Serializes a USADriveIdCodetext as indented UTF-8 XML under a USADriverLicense root with three
 * children in a fixed order. User holds the decoded mandatory and optional fields, Header holds
 * three identification strings, and Subfile elements hold the raw element records. In the user
 * fields, empty values are left out: null or empty strings, integers equal to 0 and dates equal to
 * LocalDate.MIN produce no element. Header fields, however, are written unconditionally. The
 * writer is closed in a finally block whether or not writing succeeds.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.System.Text.UTF8Encoding;
import com.aspose.python.barcode.internal.xmlwriter.WriterSettings;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

final class USADriveIdXmlWriter {
    private USADriveIdXmlWriter() {
    }

    /**
     * Settings give two-space indentation and an XML declaration. The finally block closes the
     * writer even when a write throws, and the exception still propagates to the caller.
     */
    static void write(USADriveIdCodetext codetext, ByteStream stream) {
        WriterSettings ws = new WriterSettings();
        ws.setIndent(true);
        ws.setIndentChars("  ");
        ws.setEncoding(new UTF8Encoding(false));
        ws.setOmitXmlDeclaration(false);

        XmlWriter2 writer = XmlWriter2.create(stream, ws);
        try {
            writer.writeStartDocument();

            // The calls below fix the child order as User, Header, then Subfile elements.
            writer.writeStartElement("USADriverLicense");

            writeUserSection(writer, codetext);
            writeHeader(writer, codetext);
            writeSubfiles(writer, codetext);

            writer.writeEndElement();
            writer.writeEndDocument();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    /**
     * The User element is written even when both groups are null, in which case it has no
     * children.
     */
    private static void writeUserSection(XmlWriter2 writer, USADriveIdCodetext codetext) {
        writer.writeStartElement("User");

        if (codetext.getMandatoryElements() != null) {
            writer.writeStartElement("MandatoryElements");
            writeMandatoryFields(writer, codetext.getMandatoryElements());
            writer.writeEndElement();
        }

        if (codetext.getOptionalElements() != null) {
            writer.writeStartElement("OptionalElements");
            writeOptionalFields(writer, codetext.getOptionalElements());
            writer.writeEndElement();
        }

        writer.writeEndElement();
    }

    /**
     * Fields are written in a fixed order. Enum fields (Sex, EyeColor and CountryIdentification)
     * are written by their constant name, and dates use the compact yyyyMMdd form.
     */
    private static void writeMandatoryFields(XmlWriter2 writer, USADriveIdCodetext.MandatoryFields mandatory) {
        writeStringField(writer, "VehicleClass", mandatory.getVehicleClass());
        writeStringField(writer, "RestrictionCodes", mandatory.getRestrictionCodes());
        writeStringField(writer, "EndorsementCodes", mandatory.getEndorsementCodes());
        writeDateField(writer, "ExpirationDate", mandatory.getExpirationDate());
        writeStringField(writer, "FamilyName", mandatory.getFamilyName());
        writeStringField(writer, "FirstName", mandatory.getFirstName());
        writeStringField(writer, "MiddleName", mandatory.getMiddleName());
        writeDateField(writer, "IssueDate", mandatory.getIssueDate());
        writeDateField(writer, "DateOfBirth", mandatory.getDateOfBirth());
        writeStringField(writer, "Sex", mandatory.getSex().name());
        writeStringField(writer, "EyeColor", mandatory.getEyeColor().name());
        writeStringField(writer, "Height", mandatory.getHeight());
        writeStringField(writer, "AddressStreet1", mandatory.getAddressStreet1());
        writeStringField(writer, "AddressCity", mandatory.getAddressCity());
        writeStringField(writer, "AddressState", mandatory.getAddressState());
        writeStringField(writer, "AddressPostalCode", mandatory.getAddressPostalCode());
        writeStringField(writer, "CustomerIDNumber", mandatory.getCustomerIDNumber());
        writeStringField(writer, "DocumentDiscriminator", mandatory.getDocumentDiscriminator());
        writeStringField(writer, "CountryIdentification", mandatory.getCountryIdentification().name());
        writeStringField(writer, "FamilyNameTruncation", mandatory.getFamilyNameTruncation());
        writeStringField(writer, "FirstNameTruncation", mandatory.getFirstNameTruncation());
        writeStringField(writer, "MiddleNameTruncation", mandatory.getMiddleNameTruncation());
    }

    private static void writeOptionalFields(XmlWriter2 writer, USADriveIdCodetext.OptionalFields optional) {
        writeStringField(writer, "AddressStreet2", optional.getAddressStreet2());
        // HairColor is written as the enum's integer value from getValue, unlike the mandatory
        // enum fields, which are written by name.
        writeStringField(writer, "HairColor", Integer.toString(optional.getHairColor().getValue()));
        writeStringField(writer, "PlaceOfBirth", optional.getPlaceOfBirth());
        writeStringField(writer, "AuditInformation", optional.getAuditInformation());
        writeStringField(writer, "InventoryControlNumber", optional.getInventoryControlNumber());
        writeStringField(writer, "AliasAKAFamilyName", optional.getAliasAKAFamilyName());
        writeStringField(writer, "AliasAKAGivenName", optional.getAliasAKAGivenName());
        writeStringField(writer, "AliasAKASuffixName", optional.getAliasAKASuffixName());
        writeStringField(writer, "NameSuffix", optional.getNameSuffix());
        writeStringField(writer, "WeightRange", optional.getWeightRange());
        writeStringField(writer, "RaceEthnicity", optional.getRaceEthnicity());
        writeStringField(writer, "StandardVehClassification", optional.getStandardVehClassification());
        writeStringField(writer, "StandardEndorsementCode", optional.getStandardEndorsementCode());
        writeStringField(writer, "StandardRestrictionCode", optional.getStandardRestrictionCode());
        writeStringField(writer, "VehClassDescription", optional.getVehClassDescription());
        writeStringField(writer, "EndorsementCodeDescription", optional.getEndorsementCodeDescription());
        writeStringField(writer, "RestrictionCodeDescription", optional.getRestrictionCodeDescription());
        writeStringField(writer, "ComplianceType", optional.getComplianceType());
        writeDateField(writer, "CardRevisionDate", optional.getCardRevisionDate());
        writeDateField(writer, "HAZMATEndorsementExpDate", optional.getHAZMATEndorsementExpDate());
        writeStringField(writer, "LimitedDurationDocIndicator", optional.getLimitedDurationDocIndicator());
        // A weight of 0 is skipped by writeIntField, so a stored zero looks the same as an absent
        // weight.
        writeIntField(writer, "WeightPounds", optional.getWeightPounds());
        writeIntField(writer, "WeightKilograms", optional.getWeightKilograms());
        writeDateField(writer, "Under18Until", optional.getUnder18Until());
        writeDateField(writer, "Under19Until", optional.getUnder19Until());
        writeDateField(writer, "Under21Until", optional.getUnder21Until());
        writeStringField(writer, "OrganDonorIndicator", optional.getOrganDonorIndicator());
        writeStringField(writer, "VeteranIndicator", optional.getVeteranIndicator());
    }

    /**
     * Null and empty strings are both treated as absent, so no empty element is written.
     */
    private static void writeStringField(XmlWriter2 writer, String tag, String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return;
        }
        writer.writeElementString(tag, value);
    }

    /**
     * Any non-zero value, including a negative one, is written as a decimal string.
     */
    private static void writeIntField(XmlWriter2 writer, String tag, int value) {
        if (value == 0) {
            return;
        }
        writer.writeElementString(tag, DigitFormat.intToString(value));
    }

    /**
     * LocalDate.MIN marks an absent date. Otherwise the date is formatted as yyyyMMdd, so for
     * example 2030-03-15 becomes "20300315".
     */
    private static void writeDateField(XmlWriter2 writer, String tag, LocalDate date) {
        if (date.equals(LocalDate.MIN)) {
            return;
        }
        writer.writeElementString(tag, date.format(DateTimeFormatter.ofPattern("yyyyMMdd")));
    }

    /**
     * Unlike the user fields, these go straight to writeElementString with no emptiness check, so
     * an empty value still produces an element.
     */
    private static void writeHeader(XmlWriter2 writer, USADriveIdCodetext codetext) {
        writer.writeStartElement("Header");
        writer.writeElementString("IssuerIdentificationNumber", codetext.getIssuerIdentificationNumber());
        writer.writeElementString("AAMVAVersionNumber", codetext.getAAMVAVersionNumber());
        writer.writeElementString("JurisdictionVersionNumber", codetext.getJurisdictionVersionNumber());
        writer.writeEndElement();
    }

    /**
     * The first designator describes the main subfile and the second describes the
     * jurisdiction-specific one. The main subfile is skipped when its data is null or empty, even
     * if designators exist. The jurisdiction subfile needs both a non-null subfile object and at
     * least two designators.
     */
    private static void writeSubfiles(XmlWriter2 writer, USADriveIdCodetext codetext) {
        if (codetext.getSubfileDesignator() == null || codetext.getSubfileDesignator().size() == 0) {
            return;
        }

        USADriveIdCodetext.SubfileProperties dlSubfileProps = codetext.getSubfileDesignator().get(0);
        String dlData = codetext.getSubfileData();
        if (!StringHelper.isNullOrEmpty(dlData)) {
            writeSubfile(writer, dlSubfileProps, dlData);
        }

        if (codetext.getJurisdictionSpecificSubfile() != null && codetext.getSubfileDesignator().size() > 1) {
            USADriveIdCodetext.SubfileProperties jurSubfileProps =
                    codetext.getSubfileDesignator().get(1);
            writeJurisdictionSubfile(writer, jurSubfileProps, codetext.getJurisdictionSpecificSubfile());
        }
    }

    /**
     * Type, Offset and Length are copied from the designator, with offset and length written as
     * decimal strings. Line endings are normalized by replacing "\r\n" first and then any lone
     * "\r". Doing it the other way round would turn each "\r\n" into two newlines.
     */
    private static void writeSubfile(XmlWriter2 writer,
                                     USADriveIdCodetext.SubfileProperties props, String data) {
        writer.writeStartElement("Subfile");
        writer.writeAttributeString("Type", props.getType());
        writer.writeAttributeString("Offset", DigitFormat.intToString(props.getOffset()));
        writer.writeAttributeString("Length", DigitFormat.intToString(props.getLength()));

        String[] lines = StringHelper.splitCharsByOption(
                StringHelper.replaceString(StringHelper.replaceString(data, "\r\n", "\n"), "\r", "\n"), new char[]{'\n'}, (short) 1);

        if (lines.length > 0) {
            String firstLine = lines[0];
            // The first line has two leading characters before its element
            if (firstLine.length() >= 5) {
                // The line must be at least 5 characters long, which covers the 2-character prefix
                // plus a 3-character element ID. For example, "XYABC123" becomes "ABC123", giving
                // ID "ABC" and value "123". Shorter first lines are dropped.
                String firstElementData = StringHelper.substringFromIndex(firstLine, 2);
                writeElement(writer, firstElementData);
            }
        }

        // Every later line holds one element with no prefix; empty or short lines are filtered out
        // inside writeElement.
        for (int i = 1; i < lines.length; i++) {
            writeElement(writer, lines[i]);
        }

        writer.writeEndElement();
    }

    /**
     * The first three characters form the element ID and the rest form the value. For example,
     * "ABC123" gives ID "ABC" and value "123". A line of exactly three characters gives an empty
     * Value, and lines shorter than three characters are skipped.
     */
    private static void writeElement(XmlWriter2 writer, String elementStr) {
        if (StringHelper.isNullOrEmpty(elementStr)) {
            return;
        }

        if (elementStr.length() < 3) {
            return;
        }

        String elementId = StringHelper.substringRange(elementStr, 0, 3);
        String elementData = StringHelper.empty;
        if (elementStr.length() > 3) {
            elementData = StringHelper.substringFromIndex(elementStr, 3);
        }

        writer.writeStartElement("Element");
        writer.writeAttributeString("ElementID", elementId);
        writer.writeAttributeString("Value", elementData);
        writer.writeEndElement();
    }

    /**
     * Elements come from the parsed subfile object rather than raw text, so no splitting is
     * needed. They are written in index order, and every element is written, including those with
     * empty values.
     */
    private static void writeJurisdictionSubfile(XmlWriter2 writer,
                                                 USADriveIdCodetext.SubfileProperties props,
                                                 USADriveIdJurisdSubfile subfile) {
        writer.writeStartElement("Subfile");
        writer.writeAttributeString("Type", props.getType());
        writer.writeAttributeString("Offset", DigitFormat.intToString(props.getOffset()));
        writer.writeAttributeString("Length", DigitFormat.intToString(props.getLength()));

        // A null element value is written as an empty Value attribute.
        for (int i = 0; i < subfile.size(); i++) {
            USADriveIdJurisdSubfile.DataElement elem = subfile.get(i);
            writer.writeStartElement("Element");
            writer.writeAttributeString("ElementID", elem.getElementID());
            String val = elem.getValue();
            writer.writeAttributeString("Value", val != null ? val : StringHelper.empty);
            writer.writeEndElement();
        }

        writer.writeEndElement();
    }
}
