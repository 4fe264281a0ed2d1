/*
 * Adapts a native USA driver's ID codetext to a wrapper API by passing each property through to
 * the wrapped object, reached via getNativeObject(), while turning enum values into int codes and
 * dates into year-month-day strings and back. The mandatory, optional and jurisdiction-specific
 * sections are held as wrapper fields: init() builds them from the native object's current
 * sections, and each section setter replaces both the field and the native section.
 * initFromString() parses into the native object and then calls init(), so the cached section
 * wrappers follow the parsed data. Output is read back either as the constructed codetext string
 * or as Base64-encoded XML. The nested classes wrap the section and subfile designator objects in
 * the same delegating way.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.USADriveIdCodetext;
import com.aspose.barcode.complexbarcode.USADriveIdCountry;
import com.aspose.barcode.complexbarcode.USADriveIdEyeColor;
import com.aspose.barcode.complexbarcode.USADriveIdHairColor;
import com.aspose.barcode.complexbarcode.USADriveIdSex;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * USA Drivers ID Codetext.
 */
public final class MwUSADriveIdCodetext extends IMwComplexCodetext<USADriveIdCodetext> {

    /**
     * Wrapper for the native mandatory section, filled by init() and replaced by
     * setMandatoryElements(). getMandatoryElements() returns this field as is, so callers share
     * one wrapper instead of getting a new one per call.
     */
    private MwMandatoryFields mandatoryElements;
    /**
     * Cached wrapper for the optional section. It is brought in line with the native object only
     * through init() and setOptionalElements(), not by re-reading the native object on each get.
     */
    private MwOptionalFields optionalElements;
    /**
     * Cached wrapper for the jurisdiction-specific subfile, following the same rules as the other
     * two section fields.
     */
    private MwUSADriveIdJurisdSubfile jurisdictionSpecificSubfile;

    /**
     * Wraps an existing native codetext that the base class keeps. Every accessor in this class
     * reaches it through getNativeObject(), so writes made here go to whatever object that call
     * returns.
     */
    public MwUSADriveIdCodetext(USADriveIdCodetext nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Plain pass-through: the string is returned exactly as the native object holds it, with no
     * validation or trimming in this layer.
     */
    @SuppressWarnings("Duplicates")
    public final String getIssuerIdentificationNumber() {
        return this.getNativeObject().getIssuerIdentificationNumber();
    }

    /**
     * This layer performs no check on the value; whatever rules apply belong to the native setter.
     */
    @SuppressWarnings("Duplicates")
    public final void setIssuerIdentificationNumber(String value) {
        this.getNativeObject().setIssuerIdentificationNumber(value);
    }

    /**
     * Version strings pass through unchanged in both directions, the same as the issuer number.
     */
    @SuppressWarnings("Duplicates")
    public final String getAAMVAVersionNumber() {
        return this.getNativeObject().getAAMVAVersionNumber();
    }

    @SuppressWarnings("Duplicates")
    public final void setAAMVAVersionNumber(String value) {
        this.getNativeObject().setAAMVAVersionNumber(value);
    }

    @SuppressWarnings("Duplicates")
    public final String getJurisdictionVersionNumber() {
        return this.getNativeObject().getJurisdictionVersionNumber();
    }

    @SuppressWarnings("Duplicates")
    public final void setJurisdictionVersionNumber(String value) {
        this.getNativeObject().setJurisdictionVersionNumber(value);
    }

    /**
     * The entry count is a plain int on the native object. This wrapper neither derives it from
     * the subfile designator list nor updates that list when the count is set.
     */
    @SuppressWarnings("Duplicates")
    public final int getNumberOfEntries() {
        return this.getNativeObject().getNumberOfEntries();
    }

    @SuppressWarnings("Duplicates")
    public final void setNumberOfEntries(int value) {
        this.getNativeObject().setNumberOfEntries(value);
    }

    /**
     * Gets the subfile designators, each wrapped in a new MwSubfileProperties.
     */
    @SuppressWarnings("Duplicates")
    public final List<MwSubfileProperties> getSubfileDesignator() {
        // A new raw list is built on every call, so adding to or removing from the returned list
        // does not change the codetext; use addSubfileDesignator() or setSubfileDesignator() for
        // that. Each call also yields new wrapper instances, so the elements of two returned lists
        // are not identical objects.
        ArrayList list = new ArrayList();
        // forEach takes a lambda that cannot throw checked exceptions, so a MwBarcodeException
        // from the wrapper constructor is rethrown inside a RuntimeException. That stops the loop
        // and discards the partly filled list.
        this.getNativeObject().getSubfileDesignator().forEach((value) -> {
            try {
                list.add(new MwSubfileProperties(value));
            } catch (MwBarcodeException e) {
                throw new RuntimeException(e);
            }
        });
        return list;
    }

    /**
     * Adds a subfile designator to the underlying codetext.
     */
    @SuppressWarnings("Duplicates")
    public void addSubfileDesignator(MwSubfileProperties value) {
        // Appends the unwrapped entry to the list the native getter returns, not to a copy like
        // the one getSubfileDesignator() builds. A null value throws NullPointerException before
        // anything is added.
        this.getNativeObject().getSubfileDesignator().add(value.getNativeObject());
    }

    /**
     * Replaces the subfile designators with the native objects of the given wrappers.
     */
    @SuppressWarnings("Duplicates")
    public final void setSubfileDesignator(List<MwSubfileProperties> value) {
        // Unwraps each element into a new list and hands that list to the native setter; this
        // class does not keep the wrappers themselves. A null list throws NullPointerException
        // from forEach, and a null element throws it from getNativeObject(). In both cases the
        // exception comes before the native setter is reached.
        ArrayList list = new ArrayList();
        value.forEach((data) -> list.add(data.getNativeObject()));
        this.getNativeObject().setSubfileDesignator(list);
    }

    /**
     * Returns the cached wrapper set by init() or setMandatoryElements(), so it is only as current
     * as the last of those calls.
     */
    @SuppressWarnings("Duplicates")
    public final MwMandatoryFields getMandatoryElements() {
        return mandatoryElements;
    }

    /**
     * Updates the cached field first and the native section second. With a null value the field
     * becomes null, then value.getNativeObject() throws NullPointerException and the native
     * section is left unchanged.
     */
    @SuppressWarnings("Duplicates")
    public final void setMandatoryElements(MwMandatoryFields value) {
        this.mandatoryElements = value;
        this.getNativeObject().setMandatoryElements(value.getNativeObject());
    }

    @SuppressWarnings("Duplicates")
    public final MwOptionalFields getOptionalElements() {
        return optionalElements;
    }

    /**
     * Same order as setMandatoryElements(), cache first and native section second, so the getter
     * afterwards returns exactly the wrapper passed in.
     */
    @SuppressWarnings("Duplicates")
    public final void setOptionalElements(MwOptionalFields value) {
        this.optionalElements = value;
        this.getNativeObject().setOptionalElements(value.getNativeObject());
    }

    @SuppressWarnings("Duplicates")
    public final MwUSADriveIdJurisdSubfile getJurisdictionSpecificSubfile() {
        return jurisdictionSpecificSubfile;
    }

    /**
     * Keeps the passed wrapper as the cached subfile and gives its native object to the codetext,
     * so getJurisdictionSpecificSubfile() afterwards returns this very wrapper.
     */
    @SuppressWarnings("Duplicates")
    public final void setJurisdictionSpecificSubfile(MwUSADriveIdJurisdSubfile value) {
        this.jurisdictionSpecificSubfile = value;
        this.getNativeObject().setJurisdictionSpecificSubfile(value.getNativeObject());
    }

    /**
     * Creates new USADriversIdCodetext instance
     */
    @SuppressWarnings("Duplicates")
    public MwUSADriveIdCodetext() throws MwBarcodeException {
        // Starts from a new default-constructed native codetext, which the base class then wraps
        // exactly as the other constructor does.
        super(new USADriveIdCodetext());
    }

    /**
     * Rebuilds the three section wrappers from whatever sections the native object holds at call
     * time. initFromString() calls this after parsing, so the cached fields do not keep pointing
     * at sections the parse may have replaced. The three assignments are independent of each
     * other. A MwBarcodeException from any wrapper constructor leaves the fields assigned before
     * it already replaced.
     */
    @Override
    @SuppressWarnings("Duplicates")
    protected void init() throws MwBarcodeException {
        jurisdictionSpecificSubfile = new MwUSADriveIdJurisdSubfile(getNativeObject().getJurisdictionSpecificSubfile());
        optionalElements = new MwOptionalFields(getNativeObject().getOptionalElements());
        mandatoryElements = new MwMandatoryFields(getNativeObject().getMandatoryElements());
    }

    /**
     * Gets string representing codetext.
     * Or constructed codetext from specific PDF417 driver's id's properties.
     */
    @Override
    @SuppressWarnings("Duplicates")
    public final String getConstructedCodetext() {
        // Construction of the string is left entirely to the native object; this wrapper caches
        // nothing for it.
        return this.getNativeObject().getConstructedCodetext();
    }

    /**
     * Using for parsing specific PDF417 driver's id's.
     */
    @Override
    @SuppressWarnings("Duplicates")
    public final void initFromString(String constructedCodetext) throws MwBarcodeException {
        // Parsing comes first and init() second; in the reverse order the section wrappers would
        // be built around the pre-parse sections. If parsing throws, init() is not reached and the
        // cached fields stay as they were.
        this.getNativeObject().initFromString(constructedCodetext);
        this.init();
    }

    /**
     * @return Type of complex barcode
     */
    @Override
    @SuppressWarnings("Duplicates")
    public final short getBarcodeType() {
        // getIndex() converts the native barcode type into the short this method returns.
        return this.getNativeObject().getBarcodeType().getIndex();
    }

    /**
     * Saves codetext as XML and returns it Base64-encoded.
     */
    @SuppressWarnings("Duplicates")
    public String saveToXml() {
        // The native writer fills an in-memory stream, and its raw bytes are Base64-encoded with
        // the basic encoder. The result is therefore one line with padding, and the XML bytes need
        // no charset conversion here. An empty stream gives an empty string.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        this.getNativeObject().saveToXml(os);
        return Base64.getEncoder().encodeToString(os.toByteArray());
    }

    /**
     * Wraps the optional section. Every property delegates to the native OptionalFields, with
     * enum-backed values exposed as int codes and dates as strings.
     */
    public static class MwOptionalFields extends MwJavaWrapper<USADriveIdCodetext.OptionalFields> {

        /**
         * Creates a new native OptionalFields and passes it to the wrapping constructor, so both
         * constructors end in the same base-class setup.
         */
        public MwOptionalFields() throws MwBarcodeException {
            this(new USADriveIdCodetext.OptionalFields());
        }

        public MwOptionalFields(USADriveIdCodetext.OptionalFields nativeObject) throws MwBarcodeException {
            super(nativeObject);
        }

        /**
         * Nothing to set up here: unlike the outer codetext, this wrapper caches no child
         * wrappers, so there is nothing to rebuild.
         */
        @Override
        protected void init() throws MwBarcodeException {
        }

        @SuppressWarnings("Duplicates")
        public final String getAddressStreet2() {
            return this.getNativeObject().getAddressStreet2();
        }

        @SuppressWarnings("Duplicates")
        public final void setAddressStreet2(String value) {
            this.getNativeObject().setAddressStreet2(value);
        }

        /**
         * Hair colour crosses the wrapper boundary as an int, taken from getValue() of the native
         * enum. The setter converts the other way.
         */
        @SuppressWarnings("Duplicates")
        public final int getHairColor() {
            return this.getNativeObject().getHairColor().getValue();
        }

        /**
         * The int is mapped back to the native enum by USADriveIdHairColor.fromValue() before it
         * is stored.
         */
        @SuppressWarnings("Duplicates")
        public final void setHairColor(int value) {
            this.getNativeObject().setHairColor(USADriveIdHairColor.fromValue(value));
        }

        @SuppressWarnings("Duplicates")
        public final String getPlaceOfBirth() {
            return this.getNativeObject().getPlaceOfBirth();
        }

        @SuppressWarnings("Duplicates")
        public final void setPlaceOfBirth(String value) {
            this.getNativeObject().setPlaceOfBirth(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getAuditInformation() {
            return this.getNativeObject().getAuditInformation();
        }

        @SuppressWarnings("Duplicates")
        public final void setAuditInformation(String value) {
            this.getNativeObject().setAuditInformation(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getInventoryControlNumber() {
            return this.getNativeObject().getInventoryControlNumber();
        }

        @SuppressWarnings("Duplicates")
        public final void setInventoryControlNumber(String value) {
            this.getNativeObject().setInventoryControlNumber(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getAliasAKAFamilyName() {
            return this.getNativeObject().getAliasAKAFamilyName();
        }

        @SuppressWarnings("Duplicates")
        public final void setAliasAKAFamilyName(String value) {
            this.getNativeObject().setAliasAKAFamilyName(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getAliasAKAGivenName() {
            return this.getNativeObject().getAliasAKAGivenName();
        }

        @SuppressWarnings("Duplicates")
        public final void setAliasAKAGivenName(String value) {
            this.getNativeObject().setAliasAKAGivenName(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getAliasAKASuffixName() {
            return this.getNativeObject().getAliasAKASuffixName();
        }

        @SuppressWarnings("Duplicates")
        public final void setAliasAKASuffixName(String value) {
            this.getNativeObject().setAliasAKASuffixName(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getNameSuffix() {
            return this.getNativeObject().getNameSuffix();
        }

        @SuppressWarnings("Duplicates")
        public final void setNameSuffix(String value) {
            this.getNativeObject().setNameSuffix(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getWeightRange() {
            return this.getNativeObject().getWeightRange();
        }

        @SuppressWarnings("Duplicates")
        public final void setWeightRange(String value) {
            this.getNativeObject().setWeightRange(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getRaceEthnicity() {
            return this.getNativeObject().getRaceEthnicity();
        }

        @SuppressWarnings("Duplicates")
        public final void setRaceEthnicity(String value) {
            this.getNativeObject().setRaceEthnicity(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getStandardVehClassification() {
            return this.getNativeObject().getStandardVehClassification();
        }

        @SuppressWarnings("Duplicates")
        public final void setStandardVehClassification(String value) {
            this.getNativeObject().setStandardVehClassification(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getStandardEndorsementCode() {
            return this.getNativeObject().getStandardEndorsementCode();
        }

        @SuppressWarnings("Duplicates")
        public final void setStandardEndorsementCode(String value) {
            this.getNativeObject().setStandardEndorsementCode(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getStandardRestrictionCode() {
            return this.getNativeObject().getStandardRestrictionCode();
        }

        @SuppressWarnings("Duplicates")
        public final void setStandardRestrictionCode(String value) {
            this.getNativeObject().setStandardRestrictionCode(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getVehClassDescription() {
            return this.getNativeObject().getVehClassDescription();
        }

        @SuppressWarnings("Duplicates")
        public final void setVehClassDescription(String value) {
            this.getNativeObject().setVehClassDescription(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getEndorsementCodeDescription() {
            return this.getNativeObject().getEndorsementCodeDescription();
        }

        @SuppressWarnings("Duplicates")
        public final void setEndorsementCodeDescription(String value) {
            this.getNativeObject().setEndorsementCodeDescription(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getRestrictionCodeDescription() {
            return this.getNativeObject().getRestrictionCodeDescription();
        }

        @SuppressWarnings("Duplicates")
        public final void setRestrictionCodeDescription(String value) {
            this.getNativeObject().setRestrictionCodeDescription(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getComplianceType() {
            return this.getNativeObject().getComplianceType();
        }

        @SuppressWarnings("Duplicates")
        public final void setComplianceType(String value) {
            this.getNativeObject().setComplianceType(value);
        }

        /**
         * Formats the native date with the pattern yyyy-MM-dd: a four-digit year, then a two-digit
         * month and a two-digit day, joined by hyphens. The date setters parse with
         * LocalDate.parse(), whose default ISO format reads the same shape, so a string from this
         * getter can be passed back to a setter. A null native date makes format() throw
         * NullPointerException.
         */
        @SuppressWarnings("Duplicates")
        public final String getCardRevisionDate() {
            return this.getNativeObject().getCardRevisionDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        }

        /**
         * LocalDate.parse() throws DateTimeParseException for text not in year-month-day form, and
         * NullPointerException for null. Either exception comes before the native setter is
         * called.
         */
        @SuppressWarnings("Duplicates")
        public final void setCardRevisionDate(String value) {
            this.getNativeObject().setCardRevisionDate(LocalDate.parse(value));
        }

        /**
         * Uses toString() on the native value instead of the yyyy-MM-dd formatter the other date
         * getters use. This wrapper only reads this date.
         */
        @SuppressWarnings("Duplicates")
        public final String getHAZMATEndorsementExpDate() {
            return this.getNativeObject().getHAZMATEndorsementExpDate().toString();
        }

        @SuppressWarnings("Duplicates")
        public final String getLimitedDurationDocIndicator() {
            return this.getNativeObject().getLimitedDurationDocIndicator();
        }

        @SuppressWarnings("Duplicates")
        public final void setLimitedDurationDocIndicator(String value) {
            this.getNativeObject().setLimitedDurationDocIndicator(value);
        }

        /**
         * Weight in pounds is passed through as an int; this wrapper does not convert between it
         * and the kilogram value below.
         */
        @SuppressWarnings("Duplicates")
        public final int getWeightPounds() {
            return this.getNativeObject().getWeightPounds();
        }

        @SuppressWarnings("Duplicates")
        public final void setWeightPounds(int value) {
            this.getNativeObject().setWeightPounds(value);
        }

        @SuppressWarnings("Duplicates")
        public final int getWeightKilograms() {
            return this.getNativeObject().getWeightKilograms();
        }

        @SuppressWarnings("Duplicates")
        public final void setWeightKilograms(int value) {
            this.getNativeObject().setWeightKilograms(value);
        }

        /**
         * Parses the same way as setCardRevisionDate(). The Under19 and Under21 pairs below follow
         * the same string-to-date and date-to-string rules.
         */
        @SuppressWarnings("Duplicates")
        public final void setUnder18Until(String value) {
            this.getNativeObject().setUnder18Until(LocalDate.parse(value));
        }

        @SuppressWarnings("Duplicates")
        public final String getUnder18Until() {
            return this.getNativeObject().getUnder18Until().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        }

        @SuppressWarnings("Duplicates")
        public final String getUnder19Until() {
            return this.getNativeObject().getUnder19Until().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        }

        @SuppressWarnings("Duplicates")
        public final void setUnder19Until(String value) {
            this.getNativeObject().setUnder19Until(LocalDate.parse(value));
        }

        @SuppressWarnings("Duplicates")
        public final String getUnder21Until() {
            return (this.getNativeObject().getUnder21Until().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        }

        @SuppressWarnings("Duplicates")
        public final void setUnder21Until(String value) {
            this.getNativeObject().setUnder21Until(LocalDate.parse(value));
        }

        /**
         * Indicator strings pass through unchanged, so the native object alone decides which
         * values it accepts.
         */
        @SuppressWarnings("Duplicates")
        public final String getOrganDonorIndicator() {
            return this.getNativeObject().getOrganDonorIndicator();
        }

        @SuppressWarnings("Duplicates")
        public final void setOrganDonorIndicator(String value) {
            this.getNativeObject().setOrganDonorIndicator(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getVeteranIndicator() {
            return this.getNativeObject().getVeteranIndicator();
        }

        @SuppressWarnings("Duplicates")
        public final void setVeteranIndicator(String value) {
            this.getNativeObject().setVeteranIndicator(value);
        }
    }

    /**
     * USADrivers ID mandatory fields.
     */
    public static class MwMandatoryFields extends MwJavaWrapper<USADriveIdCodetext.MandatoryFields> {

        /**
         * Wraps the mandatory section. This no-argument form starts from a new native
         * MandatoryFields, while the other constructor wraps an existing one, such as the section
         * that the outer codetext's init() passes in.
         */
        public MwMandatoryFields() throws MwBarcodeException {
            this(new USADriveIdCodetext.MandatoryFields());
        }

        public MwMandatoryFields(USADriveIdCodetext.MandatoryFields nativeObject) throws MwBarcodeException {
            super(nativeObject);
        }

        /**
         * Empty for the same reason as in MwOptionalFields: no child wrappers are cached.
         */
        @Override
        protected void init() throws MwBarcodeException {
        }

        @SuppressWarnings("Duplicates")
        public final String getVehicleClass() {
            return this.getNativeObject().getVehicleClass();
        }

        @SuppressWarnings("Duplicates")
        public final void setVehicleClass(String value) {
            this.getNativeObject().setVehicleClass(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getRestrictionCodes() {
            return this.getNativeObject().getRestrictionCodes();
        }

        @SuppressWarnings("Duplicates")
        public final void setRestrictionCodes(String value) {
            this.getNativeObject().setRestrictionCodes(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getEndorsementCodes() {
            return this.getNativeObject().getEndorsementCodes();
        }

        @SuppressWarnings("Duplicates")
        public final void setEndorsementCodes(String value) {
            this.getNativeObject().setEndorsementCodes(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getFamilyName() {
            return this.getNativeObject().getFamilyName();
        }

        @SuppressWarnings("Duplicates")
        public final void setFamilyName(String value) {
            this.getNativeObject().setFamilyName(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getFirstName() {
            return this.getNativeObject().getFirstName();
        }

        @SuppressWarnings("Duplicates")
        public final void setFirstName(String value) {
            this.getNativeObject().setFirstName(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getMiddleName() {
            return this.getNativeObject().getMiddleName();
        }

        @SuppressWarnings("Duplicates")
        public final void setMiddleName(String value) {
            this.getNativeObject().setMiddleName(value);
        }

        /**
         * Date of birth uses the same yyyy-MM-dd string form as the optional section's dates, with
         * the same null and parse-error behaviour.
         */
        @SuppressWarnings("Duplicates")
        public final String getDateOfBirth() {
            return this.getNativeObject().getDateOfBirth().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        }

        @SuppressWarnings("Duplicates")
        public final void setDateOfBirth(String value) {
            this.getNativeObject().setDateOfBirth(LocalDate.parse(value));
        }

        /**
         * Sex, eye colour and country identification are exposed as int codes through the native
         * enums' getValue(). The matching setters map the ints back through each enum's
         * fromValue().
         */
        @SuppressWarnings("Duplicates")
        public final int getSex() {
            return this.getNativeObject().getSex().getValue();
        }

        @SuppressWarnings("Duplicates")
        public final void setSex(int value) {
            this.getNativeObject().setSex(USADriveIdSex.fromValue(value));
        }

        @SuppressWarnings("Duplicates")
        public final int getEyeColor() {
            return this.getNativeObject().getEyeColor().getValue();
        }

        @SuppressWarnings("Duplicates")
        public final void setEyeColor(int value) {
            this.getNativeObject().setEyeColor(USADriveIdEyeColor.fromValue(value));
        }

        /**
         * Height is a free-form string in this layer; no unit or numeric conversion happens here.
         */
        @SuppressWarnings("Duplicates")
        public final String getHeight() {
            return this.getNativeObject().getHeight();
        }

        @SuppressWarnings("Duplicates")
        public final void setHeight(String value) {
            this.getNativeObject().setHeight(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getAddressStreet1() {
            return this.getNativeObject().getAddressStreet1();
        }

        @SuppressWarnings("Duplicates")
        public final void setAddressStreet1(String value) {
            this.getNativeObject().setAddressStreet1(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getAddressCity() {
            return this.getNativeObject().getAddressCity();
        }

        @SuppressWarnings("Duplicates")
        public final void setAddressCity(String value) {
            this.getNativeObject().setAddressCity(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getAddressState() {
            return this.getNativeObject().getAddressState();
        }

        @SuppressWarnings("Duplicates")
        public final void setAddressState(String value) {
            this.getNativeObject().setAddressState(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getAddressPostalCode() {
            return this.getNativeObject().getAddressPostalCode();
        }

        @SuppressWarnings("Duplicates")
        public final void setAddressPostalCode(String value) {
            this.getNativeObject().setAddressPostalCode(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getCustomerIDNumber() {
            return this.getNativeObject().getCustomerIDNumber();
        }

        @SuppressWarnings("Duplicates")
        public final void setCustomerIDNumber(String value) {
            this.getNativeObject().setCustomerIDNumber(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getDocumentDiscriminator() {
            return this.getNativeObject().getDocumentDiscriminator();
        }

        @SuppressWarnings("Duplicates")
        public final void setDocumentDiscriminator(String value) {
            this.getNativeObject().setDocumentDiscriminator(value);
        }

        @SuppressWarnings("Duplicates")
        public final int getCountryIdentification() {
            return this.getNativeObject().getCountryIdentification().getValue();
        }

        @SuppressWarnings("Duplicates")
        public final void setCountryIdentification(int value) {
            this.getNativeObject().setCountryIdentification(USADriveIdCountry.fromValue(value));
        }

        /**
         * Truncation values are plain strings, one for each name part, passed through unchanged.
         */
        @SuppressWarnings("Duplicates")
        public final String getFamilyNameTruncation() {
            return this.getNativeObject().getFamilyNameTruncation();
        }

        @SuppressWarnings("Duplicates")
        public final void setFamilyNameTruncation(String value) {
            this.getNativeObject().setFamilyNameTruncation(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getFirstNameTruncation() {
            return this.getNativeObject().getFirstNameTruncation();
        }

        @SuppressWarnings("Duplicates")
        public final void setFirstNameTruncation(String value) {
            this.getNativeObject().setFirstNameTruncation(value);
        }

        @SuppressWarnings("Duplicates")
        public final String getMiddleNameTruncation() {
            return this.getNativeObject().getMiddleNameTruncation();
        }

        @SuppressWarnings("Duplicates")
        public final void setMiddleNameTruncation(String value) {
            this.getNativeObject().setMiddleNameTruncation(value);
        }
    }

    /**
     * Subfile designator entry: the subfile type and the subfile's offset and length in the encoded string.
     */
    public static class MwSubfileProperties extends MwJavaWrapper<USADriveIdCodetext.SubfileProperties> {

        /**
         * Creates a new native entry from the subfile type alone. Offset and length keep whatever
         * the native constructor gives them until they are set.
         */
        public MwSubfileProperties(String type) throws MwBarcodeException {
            super(new USADriveIdCodetext.SubfileProperties(type));
        }

        /**
         * Used by getSubfileDesignator() to wrap each native entry it reads.
         */
        public MwSubfileProperties(USADriveIdCodetext.SubfileProperties nativeObject) throws MwBarcodeException {
            super(nativeObject);
        }

        /**
         * Holds no state beyond the native object, so there is nothing to initialise.
         */
        @Override
        protected void init() throws MwBarcodeException {
        }

        /**
         * Gets the subfile type.
         */
        @SuppressWarnings("Duplicates")
        public final String getType() {
            return this.getNativeObject().getType();
        }

        /**
         * Sets the subfile type.
         */
        @SuppressWarnings("Duplicates")
        public final void setType(String value) {
            this.getNativeObject().setType(value);
        }

        /**
         * Gets the offset of subfile in encoded string.
         */
        @SuppressWarnings("Duplicates")
        public final int getOffset() {
            return this.getNativeObject().getOffset();
        }

        /**
         * Sets the offset of subfile in encoded string.
         */
        @SuppressWarnings("Duplicates")
        public final void setOffset(int value) {
            // Offset and length are set independently, and this wrapper does not check them
            // against each other or against the encoded string.
            this.getNativeObject().setOffset(value);
        }

        /**
         * Gets the length of subfile in encoded string.
         */
        @SuppressWarnings("Duplicates")
        public final int getLength() {
            return this.getNativeObject().getLength();
        }

        /**
         * Sets the length of subfile in encoded string.
         */
        @SuppressWarnings("Duplicates")
        public final void setLength(int value) {
            this.getNativeObject().setLength(value);
        }
    }
}
