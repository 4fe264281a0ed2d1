/*
 * Defines the PAS data type identifiers as int constants on a class that cannot be instantiated,
 * rather than as enum members. A static block registers every constant's name and number with
 * EnumBase when the class is first initialized, so the name and number pairs listed there must
 * stay identical to the constants. The numbers run consecutively from 0 to 22 and then jump to 25
 * for USER_DEFINED, so 23 and 24 have no name here.
 */
package com.aspose.barcode.complexbarcode;

/**
	<para>Contains values for PAS Data Type identifier.</para>
*/
public final class HIBCPASDataType
    extends com.aspose.python.barcode.internal.arrays.EnumBase {
    /**
        <para>Labeler Identification Code</para>
    */
    public static final int LABELER_IDENTIFICATION_CODE = 0;
    
    /**
        <para>Service Identification</para>
    */
    public static final int SERVICE_IDENTIFICATION = 1;
    
    /**
        <para>Patient Identification</para>
    */
    public static final int PATIENT_IDENTIFICATION = 2;
    
    /**
        <para>Specimen Identification</para>
    */
    public static final int SPECIMEN_IDENTIFICATION = 3;
    
    /**
        <para>Personnel Identification</para>
    */
    public static final int PERSONNEL_IDENTIFICATION = 4;
    
    /**
        <para>Administrable Product Identification</para>
    */
    public static final int ADMINISTRABLE_PRODUCT_IDENTIFICATION = 5;
    
    /**
        <para>Implantable Product Information</para>
    */
    public static final int IMPLANTABLE_PRODUCT_INFORMATION = 6;
    
    /**
        <para>Hospital Item Identification</para>
    */
    public static final int HOSPITAL_ITEM_IDENTIFICATION = 7;
    
    /**
        <para>Medical Procedure Identification</para>
    */
    public static final int MEDICAL_PROCEDURE_IDENTIFICATION = 8;
    
    /**
        <para>Reimbursement Category</para>
    */
    public static final int REIMBURSEMENT_CATEGORY = 9;
    
    /**
        <para>Blood Product Identification</para>
    */
    public static final int BLOOD_PRODUCT_IDENTIFICATION = 10;
    
    /**
        <para>Demographic Data</para>
    */
    public static final int DEMOGRAPHIC_DATA = 11;
    
    /**
        <para>Date/Time</para>
    */
    public static final int DATE_TIME = 12;
    
    /**
        <para>Asset Identification</para>
    */
    public static final int ASSET_IDENTIFICATION = 13;
    
    /**
        <para>Purchase Order Number</para>
    */
    public static final int PURCHASE_ORDER_NUMBER = 14;
    
    /**
        <para>Dietary Item Identification</para>
    */
    public static final int DIETARY_ITEM_IDENTIFICATION = 15;
    
    /**
        <para>Manufacturer Serial Number</para>
    */
    public static final int MANUFACTURER_SERIAL_NUMBER = 16;
    
    /**
        <para>Library Materials Identification</para>
    */
    public static final int LIBRARY_MATERIALS_IDENTIFICATION = 17;
    
    /**
        <para>Business Control Number</para>
    */
    public static final int BUSINESS_CONTROL_NUMBER = 18;
    
    /**
        <para>Episode of Care Identification</para>
    */
    public static final int EPISODE_OF_CARE_IDENTIFICATION = 19;
    
    /**
        <para>Health Industry Number (HIN)</para>
    */
    public static final int HEALTH_INDUSTRY_NUMBER = 20;
    
    /**
        <para>Patient Visit Identification</para>
    */
    public static final int PATIENT_VISIT_ID = 21;
    
    /**
        <para>XML Document</para>
    */
    public static final int XML_DOCUMENT = 22;
    
    /**
        <para>User-Defined</para>
    */
    public static final int USER_DEFINED = 25;
    
    /**
        <para>Private constructor to prevent any instances of this object.</para>
    */
    private HIBCPASDataType() {
        
    }
    static {
        // The anonymous PlainInfo subclass uses an instance initializer, so every addValue call
        // below runs while the info object is being built, before it is handed to register. The
        // class argument ties the entries to this type, and the Integer class argument matches the
        // int constants declared above.
        com.aspose.python.barcode.internal.arrays.EnumBase.register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(HIBCPASDataType.class, Integer.class) {
                    {
                        // Each number is widened to long for addValue. It must equal the constant
                        // of the same name, or the registry and code that uses the constant
                        // directly would hold different numbers for one identifier.
                        addValue("LABELER_IDENTIFICATION_CODE", (long)0);
                        addValue("SERVICE_IDENTIFICATION", (long)1);
                        addValue("PATIENT_IDENTIFICATION", (long)2);
                        addValue("SPECIMEN_IDENTIFICATION", (long)3);
                        addValue("PERSONNEL_IDENTIFICATION", (long)4);
                        addValue("ADMINISTRABLE_PRODUCT_IDENTIFICATION", (long)5);
                        addValue("IMPLANTABLE_PRODUCT_INFORMATION", (long)6);
                        addValue("HOSPITAL_ITEM_IDENTIFICATION", (long)7);
                        addValue("MEDICAL_PROCEDURE_IDENTIFICATION", (long)8);
                        addValue("REIMBURSEMENT_CATEGORY", (long)9);
                        addValue("BLOOD_PRODUCT_IDENTIFICATION", (long)10);
                        addValue("DEMOGRAPHIC_DATA", (long)11);
                        // A new identifier needs both a constant above and a matching addValue
                        // line here, with the same name and number in each.
                        addValue("DATE_TIME", (long)12);
                        addValue("ASSET_IDENTIFICATION", (long)13);
                        addValue("PURCHASE_ORDER_NUMBER", (long)14);
                        addValue("DIETARY_ITEM_IDENTIFICATION", (long)15);
                        addValue("MANUFACTURER_SERIAL_NUMBER", (long)16);
                        addValue("LIBRARY_MATERIALS_IDENTIFICATION", (long)17);
                        addValue("BUSINESS_CONTROL_NUMBER", (long)18);
                        addValue("EPISODE_OF_CARE_IDENTIFICATION", (long)19);
                        addValue("HEALTH_INDUSTRY_NUMBER", (long)20);
                        addValue("PATIENT_VISIT_ID", (long)21);
                        // XML_DOCUMENT closes the consecutive run at 22.
                        addValue("XML_DOCUMENT", (long)22);
                        // USER_DEFINED is registered as 25, matching its constant.
                        addValue("USER_DEFINED", (long)25);
                    }
                });
    }
}
