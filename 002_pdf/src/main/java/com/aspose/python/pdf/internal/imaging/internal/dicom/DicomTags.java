package com.aspose.python.pdf.internal.imaging.internal.dicom;

import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;

/**
 * Known DICOM tag definitions, registered by tag number.
 */
public final class DicomTags {
    /**
     * 
     * Tag for group: 0002; element: 0000
    */
    public static final TagDefinition fileMetaInformationGroupLength = createTag(2, 0, VrCodes.UL, "File Meta Information Group Length");

    /**
     * 
     * Tag for group: 0002; element: 0001
    */
    public static final TagDefinition fileMetaInformationVersion = createTag(2, 1, VrCodes.OB, "File Meta Information Version");

    /**
     * 
     * Tag for group: 0002; element: 0002
    */
    public static final TagDefinition mediaStorageSopClassUid = createTag(2, 2, VrCodes.UI, "Media Storage Sop Class Uid");

    /**
     * 
     * Tag for group: 0002; element: 0003
    */
    public static final TagDefinition mediaStorageSopInstanceUid = createTag(2, 3, VrCodes.UI, "Media Storage Sop Instance Uid");

    /**
     * 
     * Tag for group: 0002; element: 0010
    */
    public static final TagDefinition transferSyntaxUid = createTag(2, 16, VrCodes.UI, "Transfer Syntax UID");

    /**
     * 
     * Tag for group: 0002; element: 0012
    */
    public static final TagDefinition implementationClassUid = createTag(2, 18, VrCodes.UI, "Implementation Class UID");

    /**
     * 
     * Tag for group: 0002; element: 0013
    */
    public static final TagDefinition implementationVersionName = createTag(2, 19, VrCodes.SH, "Implementation Version Name");

    /**
     * 
     * Tag for group: 0002; element: 0016
    */
    public static final TagDefinition sourceApplicationEntityTitle = createTag(2, 22, VrCodes.AE, "Source Application Entity Title");

    /**
     * 
     * Tag for group: 0008; element: 0016
    */
    public static final TagDefinition sopClassUid = createTag(8, 22, VrCodes.UI, "SOP Class UID.");

    /**
     * 
     * Tag for group: 0008; element: 0005
    */
    public static final TagDefinition specificCharacterSet = createTag(8, 5, VrCodes.CS, "Specific Character Set");

    /**
     * 
     * Tag for group: 0008; element: 0008
    */
    public static final TagDefinition imageType = createTag(8, 8, VrCodes.CS, "Image Type");

    /**
     * 
     * Tag for group: 0008; element: 0010
    */
    public static final TagDefinition recognitionCode = createTag(8, 16, VrCodes.CS, "Recognition Code");

    /**
     * 
     * Tag for group: 0008; element: 0012
    */
    public static final TagDefinition instanceCreationDate = createTag(8, 18, VrCodes.DA, "Instance Creation Date");

    /**
     * 
     * Tag for group: 0008; element: 0013
    */
    public static final TagDefinition instanceCreationTime = createTag(8, 19, VrCodes.TM, "Instance Creation Time");

    /**
     * 
     * Tag for group: 0008; element: 0014
    */
    public static final TagDefinition instanceCreatorUid = createTag(8, 20, VrCodes.UI, "Instance Creator Uid");

    /**
     * 
     * Tag for group: 0008; element: 0018
    */
    public static final TagDefinition sopInstanceUid = createTag(8, 24, VrCodes.UI, "Sop Instance Uid");

    /**
     * 
     * Tag for group: 0008; element: 0020
    */
    public static final TagDefinition studyDate = createTag(8, 32, VrCodes.DA, "Study Date");

    /**
     * 
     * Tag for group: 0008; element: 0021
    */
    public static final TagDefinition seriesDate = createTag(8, 33, VrCodes.DA, "Series Date");

    /**
     * 
     * Tag for group: 0008; element: 0022
    */
    public static final TagDefinition acquisitionDate = createTag(8, 34, VrCodes.DA, "Acquisition Date");

    /**
     * 
     * Tag for group: 0008; element: 0023
    */
    public static final TagDefinition contentDate = createTag(8, 35, VrCodes.DA, "Content Date");

    /**
     * 
     * Tag for group: 0008; element: 0024
    */
    public static final TagDefinition overlayDate = createTag(8, 36, VrCodes.DA, "Overlay Date");

    /**
     * 
     * Tag for group: 0008; element: 0025
    */
    public static final TagDefinition curveDate = createTag(8, 37, VrCodes.DA, "Curve Date");

    /**
     * 
     * Tag for group: 0008; element: 0030
    */
    public static final TagDefinition studyTime = createTag(8, 48, VrCodes.TM, "Study Time");

    /**
     * 
     * Tag for group: 0008; element: 0031
    */
    public static final TagDefinition seriesTime = createTag(8, 49, VrCodes.TM, "Series Time");

    /**
     * 
     * Tag for group: 0008; element: 0032
    */
    public static final TagDefinition acquisitionTime = createTag(8, 50, VrCodes.TM, "Acquisition Time");

    /**
     * 
     * Tag for group: 0008; element: 0033
    */
    public static final TagDefinition contentTime = createTag(8, 51, VrCodes.TM, "Content Time");

    /**
     * 
     * Tag for group: 0008; element: 0034
    */
    public static final TagDefinition overlayTime = createTag(8, 52, VrCodes.TM, "Overlay Time");

    /**
     * 
     * Tag for group: 0008; element: 0035
    */
    public static final TagDefinition curveTime = createTag(8, 53, VrCodes.TM, "Curve Time");

    /**
     * 
     * Tag for group: 0008; element: 0040
    */
    public static final TagDefinition dataSetType = createTag(8, 64, VrCodes.US, "Data Set Type");

    /**
     * 
     * Tag for group: 0008; element: 0041
    */
    public static final TagDefinition dataSetSubtype = createTag(8, 65, VrCodes.LO, "Data Set Subtype");

    /**
     * 
     * Tag for group: 0008; element: 0042
    */
    public static final TagDefinition nuclearMedicineSeriesType = createTag(8, 66, VrCodes.CS, "Nuclear Medicine Series Type");

    /**
     * 
     * Tag for group: 0008; element: 0050
    */
    public static final TagDefinition accessionNumber = createTag(8, 80, VrCodes.SH, "Accession Number");

    /**
     * 
     * Tag for group: 0008; element: 0052
    */
    public static final TagDefinition queryRetrieveLevel = createTag(8, 82, VrCodes.CS, "Query/Retrieve Level");

    /**
     * 
     * Tag for group: 0008; element: 0054
    */
    public static final TagDefinition retrieveAeTitle = createTag(8, 84, VrCodes.AE, "Retrieve Ae Title");

    /**
     * 
     * Tag for group: 0008; element: 0058
    */
    public static final TagDefinition failedSopInstanceUidList = createTag(8, 88, VrCodes.UI, "Failed Sop Instance Uid List");

    /**
     * 
     * Tag for group: 0008; element: 0060
    */
    public static final TagDefinition modality = createTag(8, 96, VrCodes.CS, "Modality");

    /**
     * 
     * Tag for group: 0008; element: 0064
    */
    public static final TagDefinition conversionType = createTag(8, 100, VrCodes.CS, "Conversion Type");

    /**
     * 
     * Tag for group: 0008; element: 0068
    */
    public static final TagDefinition presentationIntentType = createTag(8, 104, VrCodes.CS, "Presentation Intent Type");

    /**
     * 
     * Tag for group: 0008; element: 0070
    */
    public static final TagDefinition manufacturer = createTag(8, 112, VrCodes.LO, "Manufacturer");

    /**
     * 
     * Tag for group: 0008; element: 0080
    */
    public static final TagDefinition institutionName = createTag(8, 128, VrCodes.LO, "Institution Name");

    /**
     * 
     * Tag for group: 0008; element: 0081
    */
    public static final TagDefinition institutionAddress = createTag(8, 129, VrCodes.ST, "Institution Address");

    /**
     * 
     * Tag for group: 0008; element: 0082
    */
    public static final TagDefinition institutionCodeSequence = createTag(8, 130, VrCodes.SQ, "Institution Code Sequence");

    /**
     * 
     * Tag for group: 0008; element: 0090
    */
    public static final TagDefinition referringPhysiciansName = createTag(8, 144, VrCodes.PN, "Referring Physician's Name");

    /**
     * 
     * Tag for group: 0008; element: 0092
    */
    public static final TagDefinition referringPhysiciansAddress = createTag(8, 146, VrCodes.ST, "Referring Physician's Address");

    /**
     * 
     * Tag for group: 0008; element: 0094
    */
    public static final TagDefinition referringPhysiciansTelephoneNumbers = createTag(8, 148, VrCodes.SH, "Referring Physician's Telephone Numbers");

    /**
     * 
     * Tag for group: 0008; element: 0096
    */
    public static final TagDefinition referringPhysicianIdentificationSequence = createTag(8, 150, VrCodes.SQ, "Referring Physician Identification Sequence");

    /**
     * 
     * Tag for group: 0008; element: 0100
    */
    public static final TagDefinition codeValue = createTag(8, 256, VrCodes.SH, "Code Value");

    /**
     * 
     * Tag for group: 0008; element: 0102
    */
    public static final TagDefinition codingSchemeDesignator = createTag(8, 258, VrCodes.SH, "Coding Scheme Designator");

    /**
     * 
     * Tag for group: 0008; element: 0103
    */
    public static final TagDefinition codingSchemeVersion = createTag(8, 259, VrCodes.SH, "Coding Scheme Version");

    /**
     * 
     * Tag for group: 0008; element: 0104
    */
    public static final TagDefinition codeMeaning = createTag(8, 260, VrCodes.LO, "Code Meaning");

    /**
     * 
     * Tag for group: 0008; element: 0201
    */
    public static final TagDefinition timezoneOffsetFromUtc = createTag(8, 513, VrCodes.SH, "Timezone Offset From Utc");

    /**
     * 
     * Tag for group: 0008; element: 1010
    */
    public static final TagDefinition stationName = createTag(8, 4112, VrCodes.SH, "Station Name");

    /**
     * 
     * Tag for group: 0008; element: 1030
    */
    public static final TagDefinition studyDescription = createTag(8, 4144, VrCodes.LO, "Study Description");

    /**
     * 
     * Tag for group: 0008; element: 1032
    */
    public static final TagDefinition procedureCodeSequence = createTag(8, 4146, VrCodes.SQ, "Procedure Code Sequence");

    /**
     * 
     * Tag for group: 0008; element: 103E
    */
    public static final TagDefinition seriesDescription = createTag(8, 4158, VrCodes.LO, "Series Description");

    /**
     * 
     * Tag for group: 0008; element: 1040
    */
    public static final TagDefinition institutionalDepartmentName = createTag(8, 4160, VrCodes.LO, "Institutional Department Name");

    /**
     * 
     * Tag for group: 0008; element: 1048
    */
    public static final TagDefinition physiciansOfRecord = createTag(8, 4168, VrCodes.PN, "Physician(s) of Record");

    /**
     * 
     * Tag for group: 0008; element: 1050
    */
    public static final TagDefinition performingPhysiciansName = createTag(8, 4176, VrCodes.PN, "Performing Physician's Name");

    /**
     * 
     * Tag for group: 0008; element: 1060
    */
    public static final TagDefinition nameOfPhysiciansReadingStudy = createTag(8, 4192, VrCodes.PN, "Name of Physician(s) Reading Study");

    /**
     * 
     * Tag for group: 0008; element: 1070
    */
    public static final TagDefinition operatorsName = createTag(8, 4208, VrCodes.PN, "Operator's Name");

    /**
     * 
     * Tag for group: 0008; element: 1080
    */
    public static final TagDefinition admittingDiagnosesDescription = createTag(8, 4224, VrCodes.LO, "Admitting Diagnoses Description");

    /**
     * 
     * Tag for group: 0008; element: 1084
    */
    public static final TagDefinition admittingDiagnosesCodeSequence = createTag(8, 4228, VrCodes.SQ, "Admitting Diagnoses Code Sequence");

    /**
     * 
     * Tag for group: 0008; element: 1090
    */
    public static final TagDefinition manufacturersModelName = createTag(8, 4240, VrCodes.LO, "Manufacturer's Model Name");

    /**
     * 
     * Tag for group: 0008; element: 1100
    */
    public static final TagDefinition referencedResultsSequence = createTag(8, 4352, VrCodes.SQ, "Referenced Results Sequence");

    /**
     * 
     * Tag for group: 0008; element: 1110
    */
    public static final TagDefinition referencedStudySequence = createTag(8, 4368, VrCodes.SQ, "Referenced Study Sequence");

    /**
     * 
     * Tag for group: 0008; element: 1111
    */
    public static final TagDefinition referencedPerformedProcedureStepSequence = createTag(8, 4369, VrCodes.SQ, "Referenced Performed Procedure Step Sequence");

    /**
     * 
     * Tag for group: 0008; element: 1115
    */
    public static final TagDefinition referencedSeriesSequence = createTag(8, 4373, VrCodes.SQ, "Referenced Series Sequence");

    /**
     * 
     * Tag for group: 0008; element: 1120
    */
    public static final TagDefinition referencedPatientSequence = createTag(8, 4384, VrCodes.SQ, "Referenced Patient Sequence");

    /**
     * 
     * Tag for group: 0008; element: 1125
    */
    public static final TagDefinition referencedVisitSequence = createTag(8, 4389, VrCodes.SQ, "Referenced Visit Sequence");

    /**
     * 
     * Tag for group: 0008; element: 1130
    */
    public static final TagDefinition referencedOverlaySequence = createTag(8, 4400, VrCodes.SQ, "Referenced Overlay Sequence");

    /**
     * 
     * Tag for group: 0008; element: 1140
    */
    public static final TagDefinition referencedImageSequence = createTag(8, 4416, VrCodes.SQ, "Referenced Image Sequence");

    /**
     * 
     * Tag for group: 0008; element: 1145
    */
    public static final TagDefinition referencedCurveSequence = createTag(8, 4421, VrCodes.SQ, "Referenced Curve Sequence");

    /**
     * 
     * Tag for group: 0008; element: 1150
    */
    public static final TagDefinition referencedSopClassUid = createTag(8, 4432, VrCodes.UI, "Referenced Sop Class Uid");

    /**
     * 
     * Tag for group: 0008; element: 1155
    */
    public static final TagDefinition referencedSopInstanceUid = createTag(8, 4437, VrCodes.UI, "Referenced Sop Instance Uid");

    /**
     * 
     * Tag for group: 0008; element: 2111
    */
    public static final TagDefinition derivationDescription = createTag(8, 8465, VrCodes.ST, "Derivation Description");

    /**
     * 
     * Tag for group: 0008; element: 2112
    */
    public static final TagDefinition sourceImageSequence = createTag(8, 8466, VrCodes.SQ, "Source Image Sequence");

    /**
     * 
     * Tag for group: 0008; element: 2120
    */
    public static final TagDefinition stageName = createTag(8, 8480, VrCodes.SH, "Stage Name");

    /**
     * 
     * Tag for group: 0008; element: 2122
    */
    public static final TagDefinition stageNumber = createTag(8, 8482, VrCodes.IS, "Stage Number");

    /**
     * 
     * Tag for group: 0008; element: 2124
    */
    public static final TagDefinition numberOfStages = createTag(8, 8484, VrCodes.IS, "Number of Stages");

    /**
     * 
     * Tag for group: 0008; element: 2129
    */
    public static final TagDefinition numberOfEventTimers = createTag(8, 8489, VrCodes.IS, "Number of Event Timers");

    /**
     * 
     * Tag for group: 0008; element: 2128
    */
    public static final TagDefinition viewNumber = createTag(8, 8488, VrCodes.IS, "View Number");

    /**
     * 
     * Tag for group: 0008; element: 212A
    */
    public static final TagDefinition numberOfViewsInStage = createTag(8, 8490, VrCodes.IS, "Number of Views in Stage");

    /**
     * 
     * Tag for group: 0008; element: 2130
    */
    public static final TagDefinition eventElapsedTimes = createTag(8, 8496, VrCodes.DS, "Event Elapsed Time(s)");

    /**
     * 
     * Tag for group: 0008; element: 2132
    */
    public static final TagDefinition eventTimerNames = createTag(8, 8498, VrCodes.LO, "Event Timer Name(s)");

    /**
     * 
     * Tag for group: 0008; element: 2142
    */
    public static final TagDefinition startTrim = createTag(8, 8514, VrCodes.IS, "Start Trim");

    /**
     * 
     * Tag for group: 0008; element: 2143
    */
    public static final TagDefinition stopTrim = createTag(8, 8515, VrCodes.IS, "Stop Trim");

    /**
     * 
     * Tag for group: 0008; element: 2144
    */
    public static final TagDefinition recommendedDisplayFrameRate = createTag(8, 8516, VrCodes.IS, "Recommended Display Frame Rate");

    /**
     * 
     * Tag for group: 0008; element: 2200
    */
    public static final TagDefinition transducerPosition = createTag(8, 8704, VrCodes.CS, "Transducer Position");

    /**
     * 
     * Tag for group: 0008; element: 2204
    */
    public static final TagDefinition transducerOrientation = createTag(8, 8708, VrCodes.CS, "Transducer Orientation");

    /**
     * 
     * Tag for group: 0008; element: 2208
    */
    public static final TagDefinition anatomicStructure = createTag(8, 8712, VrCodes.CS, "Anatomic Structure");

    /**
     * 
     * Tag for group: 0010; element: 0010
    */
    public static final TagDefinition patientsName = createTag(16, 16, VrCodes.PN, "Patient's Name");

    /**
     * 
     * Tag for group: 0010; element: 0020
    */
    public static final TagDefinition patientId = createTag(16, 32, VrCodes.LO, "Patient Id");

    /**
     * 
     * Tag for group: 0010; element: 0021
    */
    public static final TagDefinition issuerOfPatientId = createTag(16, 33, VrCodes.LO, "Issuer of Patient Id");

    /**
     * 
     * Tag for group: 0010; element: 0022
    */
    public static final TagDefinition typeOfPatientId = createTag(16, 34, VrCodes.CS, "Type of Patient Id");

    /**
     * 
     * Tag for group: 0010; element: 0030
    */
    public static final TagDefinition patientsBirthDate = createTag(16, 48, VrCodes.DA, "Patient's Birth Date");

    /**
     * 
     * Tag for group: 0010; element: 0032
    */
    public static final TagDefinition patientsBirthTime = createTag(16, 50, VrCodes.TM, "Patient's Birth Time");

    /**
     * 
     * Tag for group: 0010; element: 0040
    */
    public static final TagDefinition patientsSex = createTag(16, 64, VrCodes.CS, "Patient's Sex");

    /**
     * 
     * Tag for group: 0010; element: 0050
    */
    public static final TagDefinition patientsInsurancePlanCodeSequence = createTag(16, 80, VrCodes.SQ, "Patient's Insurance Plan Code Sequence");

    /**
     * 
     * Tag for group: 0010; element: 0101
    */
    public static final TagDefinition patientsPrimaryLanguageCodeSequence = createTag(16, 257, VrCodes.SQ, "Patient's Primary Language Code Sequence");

    /**
     * 
     * Tag for group: 0010; element: 0102
    */
    public static final TagDefinition patientsPrimaryLanguageModifierCodeSequence = createTag(16, 258, VrCodes.SQ, "Patient's Primary Language Modifier Code Sequence");

    /**
     * 
     * Tag for group: 0010; element: 1000
    */
    public static final TagDefinition otherPatientIds = createTag(16, 4096, VrCodes.LO, "Other Patient Ids");

    /**
     * 
     * Tag for group: 0010; element: 1001
    */
    public static final TagDefinition otherPatientNames = createTag(16, 4097, VrCodes.PN, "Other Patient Names");

    /**
     * 
     * Tag for group: 0010; element: 1005
    */
    public static final TagDefinition patientsBirthName = createTag(16, 4101, VrCodes.PN, "Patient's Birth Name");

    /**
     * 
     * Tag for group: 0010; element: 1010
    */
    public static final TagDefinition patientsAge = createTag(16, 4112, VrCodes.AS, "Patient's Age");

    /**
     * 
     * Tag for group: 0010; element: 1020
    */
    public static final TagDefinition patientsSize = createTag(16, 4128, VrCodes.DS, "Patient's Size");

    /**
     * 
     * Tag for group: 0010; element: 1030
    */
    public static final TagDefinition patientsWeight = createTag(16, 4144, VrCodes.DS, "Patient's Weight");

    /**
     * 
     * Tag for group: 0010; element: 1040
    */
    public static final TagDefinition patientsAddress = createTag(16, 4160, VrCodes.LO, "Patient's Address");

    /**
     * 
     * Tag for group: 0010; element: 1050
    */
    public static final TagDefinition insurancePlanIdentification = createTag(16, 4176, VrCodes.LO, "Insurance Plan Identification");

    /**
     * 
     * Tag for group: 0010; element: 2000
    */
    public static final TagDefinition medicalAlerts = createTag(16, 8192, VrCodes.LO, "Medical Alerts");

    /**
     * 
     * Tag for group: 0010; element: 2110
    */
    public static final TagDefinition allergies = createTag(16, 8464, VrCodes.LO, "Allergies");

    /**
     * 
     * Tag for group: 0010; element: 2150
    */
    public static final TagDefinition countryOfResidence = createTag(16, 8528, VrCodes.LO, "Country of Residence");

    /**
     * 
     * Tag for group: 0010; element: 2152
    */
    public static final TagDefinition regionOfResidence = createTag(16, 8530, VrCodes.LO, "Region of Residence");

    /**
     * 
     * Tag for group: 0010; element: 2154
    */
    public static final TagDefinition patientsTelephoneNumbers = createTag(16, 8532, VrCodes.SH, "Patient's Telephone Numbers");

    /**
     * 
     * Tag for group: 0010; element: 2160
    */
    public static final TagDefinition ethnicGroup = createTag(16, 8544, VrCodes.SH, "Ethnic Group");

    /**
     * 
     * Tag for group: 0010; element: 2180
    */
    public static final TagDefinition occupation = createTag(16, 8576, VrCodes.SH, "Occupation");

    /**
     * 
     * Tag for group: 0010; element: 21A0
    */
    public static final TagDefinition smokingStatus = createTag(16, 8608, VrCodes.CS, "Smoking Status");

    /**
     * 
     * Tag for group: 0010; element: 21B0
    */
    public static final TagDefinition additionalPatientHistory = createTag(16, 8624, VrCodes.LT, "Additional Patient History");

    /**
     * 
     * Tag for group: 0010; element: 2201
    */
    public static final TagDefinition patientSpeciesDescription = createTag(16, 8705, VrCodes.LO, "Patient Species Description");

    /**
     * 
     * Tag for group: 0010; element: 2203
    */
    public static final TagDefinition patientSexNeutered = createTag(16, 8707, VrCodes.CS, "Patient Sex Neutered");

    /**
     * 
     * Tag for group: 0010; element: 2292
    */
    public static final TagDefinition patientBreedDescription = createTag(16, 8850, VrCodes.LO, "Patient Breed Description");

    /**
     * 
     * Tag for group: 0010; element: 2297
    */
    public static final TagDefinition responsiblePerson = createTag(16, 8855, VrCodes.PN, "Responsible Person");

    /**
     * 
     * Tag for group: 0010; element: 2298
    */
    public static final TagDefinition responsiblePersonRole = createTag(16, 8856, VrCodes.CS, "Responsible Person Role");

    /**
     * 
     * Tag for group: 0010; element: 2299
    */
    public static final TagDefinition responsibleOrganization = createTag(16, 8857, VrCodes.CS, "Responsible Organization");

    /**
     * 
     * Tag for group: 0010; element: 4000
    */
    public static final TagDefinition patientComments = createTag(16, 16384, VrCodes.LT, "Patient Comments");

    /**
     * 
     * Tag for group: 0018; element: 0010
    */
    public static final TagDefinition contrastBolusAgent = createTag(24, 16, VrCodes.LO, "Contrast/Bolus Agent");

    /**
     * 
     * Tag for group: 0018; element: 0015
    */
    public static final TagDefinition bodyPartExamined = createTag(24, 21, VrCodes.CS, "Body Part Examined");

    /**
     * 
     * Tag for group: 0018; element: 0020
    */
    public static final TagDefinition scanningSequence = createTag(24, 32, VrCodes.CS, "Scanning Sequence");

    /**
     * 
     * Tag for group: 0018; element: 0021
    */
    public static final TagDefinition sequenceVariant = createTag(24, 33, VrCodes.CS, "Sequence Variant");

    /**
     * 
     * Tag for group: 0018; element: 0022
    */
    public static final TagDefinition scanOptions = createTag(24, 34, VrCodes.CS, "Scan Options");

    /**
     * 
     * Tag for group: 0018; element: 0023
    */
    public static final TagDefinition mrAcquisitionType = createTag(24, 35, VrCodes.CS, "MR Acquisition Type");

    /**
     * 
     * Tag for group: 0018; element: 0024
    */
    public static final TagDefinition sequenceName = createTag(24, 36, VrCodes.SH, "Sequence Name");

    /**
     * 
     * Tag for group: 0018; element: 0025
    */
    public static final TagDefinition angioFlag = createTag(24, 37, VrCodes.CS, "Angio Flag");

    /**
     * 
     * Tag for group: 0018; element: 0030
    */
    public static final TagDefinition radionuclide = createTag(24, 48, VrCodes.LO, "Radionuclide");

    /**
     * 
     * Tag for group: 0018; element: 0031
    */
    public static final TagDefinition radiopharmaceutical = createTag(24, 49, VrCodes.LO, "Radiopharmaceutical");

    /**
     * 
     * Tag for group: 0018; element: 0032
    */
    public static final TagDefinition energyWindowCenterline = createTag(24, 50, VrCodes.DS, "Energy Window Centerline");

    /**
     * 
     * Tag for group: 0018; element: 0033
    */
    public static final TagDefinition energyWindowTotalWidth = createTag(24, 51, VrCodes.DS, "Energy Window Total Width");

    /**
     * 
     * Tag for group: 0018; element: 0034
    */
    public static final TagDefinition interventionDrugName = createTag(24, 52, VrCodes.LO, "Intervention Drug Name");

    /**
     * 
     * Tag for group: 0018; element: 0035
    */
    public static final TagDefinition interventionDrugStartTime = createTag(24, 53, VrCodes.TM, "Intervention Drug Start Time");

    /**
     * 
     * Tag for group: 0018; element: 0040
    */
    public static final TagDefinition cineRate = createTag(24, 64, VrCodes.IS, "Cine Rate");

    /**
     * 
     * Tag for group: 0018; element: 0050
    */
    public static final TagDefinition sliceThickness = createTag(24, 80, VrCodes.DS, "Slice Thickness");

    /**
     * 
     * Tag for group: 0018; element: 0060
    */
    public static final TagDefinition kvp = createTag(24, 96, VrCodes.DS, "KVP");

    /**
     * 
     * Tag for group: 0018; element: 0070
    */
    public static final TagDefinition countsAccumulated = createTag(24, 112, VrCodes.IS, "Counts Accumulated");

    /**
     * 
     * Tag for group: 0018; element: 0071
    */
    public static final TagDefinition acquisitionTerminationCondition = createTag(24, 113, VrCodes.CS, "Acquisition Termination Condition");

    /**
     * 
     * Tag for group: 0018; element: 0072
    */
    public static final TagDefinition effectiveDuration = createTag(24, 114, VrCodes.DS, "Effective Duration");

    /**
     * 
     * Tag for group: 0018; element: 0073
    */
    public static final TagDefinition acquisitionStartCondition = createTag(24, 115, VrCodes.CS, "Acquisition Start Condition");

    /**
     * 
     * Tag for group: 0018; element: 0074
    */
    public static final TagDefinition acquisitionStartConditionData = createTag(24, 116, VrCodes.IS, "Acquisition Start Condition Data");

    /**
     * 
     * Tag for group: 0018; element: 0075
    */
    public static final TagDefinition acquisitionTerminationConditionData = createTag(24, 117, VrCodes.IS, "Acquisition Termination Condition Data");

    /**
     * 
     * Tag for group: 0018; element: 0080
    */
    public static final TagDefinition repetitionTime = createTag(24, 128, VrCodes.DS, "Repetition Time");

    /**
     * 
     * Tag for group: 0018; element: 0081
    */
    public static final TagDefinition echoTime = createTag(24, 129, VrCodes.DS, "Echo Time");

    /**
     * 
     * Tag for group: 0018; element: 0082
    */
    public static final TagDefinition inversionTime = createTag(24, 130, VrCodes.DS, "Inversion Time");

    /**
     * 
     * Tag for group: 0018; element: 0083
    */
    public static final TagDefinition numberOfAverages = createTag(24, 131, VrCodes.DS, "Number of Averages");

    /**
     * 
     * Tag for group: 0018; element: 0084
    */
    public static final TagDefinition imagingFrequency = createTag(24, 132, VrCodes.DS, "Imaging Frequency");

    /**
     * 
     * Tag for group: 0018; element: 0085
    */
    public static final TagDefinition imagedNucleus = createTag(24, 133, VrCodes.SH, "Imaged Nucleus");

    /**
     * 
     * Tag for group: 0018; element: 0086
    */
    public static final TagDefinition echoNumbers = createTag(24, 134, VrCodes.IS, "Echo Numbers(s)");

    /**
     * 
     * Tag for group: 0018; element: 0087
    */
    public static final TagDefinition magneticFieldStrength = createTag(24, 135, VrCodes.DS, "Magnetic Field Strength");

    /**
     * 
     * Tag for group: 0018; element: 0088
    */
    public static final TagDefinition spacingBetweenSlices = createTag(24, 136, VrCodes.DS, "Spacing Between Slices");

    /**
     * 
     * Tag for group: 0018; element: 0089
    */
    public static final TagDefinition numberOfPhaseEncodingSteps = createTag(24, 137, VrCodes.IS, "Number of Phase Encoding Steps");

    /**
     * 
     * Tag for group: 0018; element: 0090
    */
    public static final TagDefinition dataCollectionDiameter = createTag(24, 144, VrCodes.DS, "Data Collection Diameter");

    /**
     * 
     * Tag for group: 0018; element: 0091
    */
    public static final TagDefinition echoTrainLength = createTag(24, 145, VrCodes.IS, "Echo Train Length");

    /**
     * 
     * Tag for group: 0018; element: 0093
    */
    public static final TagDefinition percentSampling = createTag(24, 147, VrCodes.DS, "Percent Sampling");

    /**
     * 
     * Tag for group: 0018; element: 0094
    */
    public static final TagDefinition percentPhaseFieldOfView = createTag(24, 148, VrCodes.DS, "Percent Phase Field of View");

    /**
     * 
     * Tag for group: 0018; element: 0095
    */
    public static final TagDefinition pixelBandwidth = createTag(24, 149, VrCodes.DS, "Pixel Bandwidth");

    /**
     * 
     * Tag for group: 0018; element: 1000
    */
    public static final TagDefinition deviceSerialNumber = createTag(24, 4096, VrCodes.LO, "Device Serial Number");

    /**
     * 
     * Tag for group: 0018; element: 1004
    */
    public static final TagDefinition plateId = createTag(24, 4100, VrCodes.LO, "Plate Id");

    /**
     * 
     * Tag for group: 0018; element: 1010
    */
    public static final TagDefinition secondaryCaptureDeviceId = createTag(24, 4112, VrCodes.LO, "Secondary Capture Device Id");

    /**
     * 
     * Tag for group: 0018; element: 1012
    */
    public static final TagDefinition dateOfSecondaryCapture = createTag(24, 4114, VrCodes.DA, "Date of Secondary Capture");

    /**
     * 
     * Tag for group: 0018; element: 1014
    */
    public static final TagDefinition timeOfSecondaryCapture = createTag(24, 4116, VrCodes.TM, "Time of Secondary Capture");

    /**
     * 
     * Tag for group: 0018; element: 1016
    */
    public static final TagDefinition secondaryCaptureDeviceManufacturer = createTag(24, 4118, VrCodes.LO, "Secondary Capture Device Manufacturer");

    /**
     * 
     * Tag for group: 0018; element: 1018
    */
    public static final TagDefinition secondaryCaptureDeviceManufacturersModelName = createTag(24, 4120, VrCodes.LO, "Secondary Capture Device Manufacturer's Model Name");

    /**
     * 
     * Tag for group: 0018; element: 1019
    */
    public static final TagDefinition secondaryCaptureDeviceSoftwareVersions = createTag(24, 4121, VrCodes.LO, "Secondary Capture Device Software Versions");

    /**
     * 
     * Tag for group: 0018; element: 1020
    */
    public static final TagDefinition softwareVersions = createTag(24, 4128, VrCodes.LO, "Software Versions(s)");

    /**
     * 
     * Tag for group: 0018; element: 1022
    */
    public static final TagDefinition videoImageFormatAcquired = createTag(24, 4130, VrCodes.SH, "Video Image Format Acquired");

    /**
     * 
     * Tag for group: 0018; element: 1023
    */
    public static final TagDefinition digitalImageFormatAcquired = createTag(24, 4131, VrCodes.LO, "Digital Image Format Acquired");

    /**
     * 
     * Tag for group: 0018; element: 1030
    */
    public static final TagDefinition protocolName = createTag(24, 4144, VrCodes.LO, "Protocol Name");

    /**
     * 
     * Tag for group: 0018; element: 1040
    */
    public static final TagDefinition contrastBolusRoute = createTag(24, 4160, VrCodes.LO, "Contrast/Bolus Route");

    /**
     * 
     * Tag for group: 0018; element: 1041
    */
    public static final TagDefinition contrastBolusVolume = createTag(24, 4161, VrCodes.DS, "Contrast/Bolus Volume");

    /**
     * 
     * Tag for group: 0018; element: 1042
    */
    public static final TagDefinition contrastBolusStartTime = createTag(24, 4162, VrCodes.TM, "Contrast/Bolus Start Time");

    /**
     * 
     * Tag for group: 0018; element: 1043
    */
    public static final TagDefinition contrastBolusStopTime = createTag(24, 4163, VrCodes.TM, "Contrast/Bolus Stop Time");

    /**
     * 
     * Tag for group: 0018; element: 1044
    */
    public static final TagDefinition contrastBolusTotalDose = createTag(24, 4164, VrCodes.DS, "Contrast/Bolus Total Dose");

    /**
     * 
     * Tag for group: 0018; element: 1045
    */
    public static final TagDefinition syringeCounts = createTag(24, 4165, VrCodes.IS, "Syringe Counts");

    /**
     * 
     * Tag for group: 0018; element: 1050
    */
    public static final TagDefinition spatialResolution = createTag(24, 4176, VrCodes.DS, "Spatial Resolution");

    /**
     * 
     * Tag for group: 0018; element: 1060
    */
    public static final TagDefinition triggerTime = createTag(24, 4192, VrCodes.DS, "trigger Time");

    /**
     * 
     * Tag for group: 0018; element: 1061
    */
    public static final TagDefinition triggerSourceOrType = createTag(24, 4193, VrCodes.LO, "Trigger Source or Type");

    /**
     * 
     * Tag for group: 0018; element: 1062
    */
    public static final TagDefinition nominalInterval = createTag(24, 4194, VrCodes.IS, "Nominal Interval");

    /**
     * 
     * Tag for group: 0018; element: 1063
    */
    public static final TagDefinition frameTime = createTag(24, 4195, VrCodes.DS, "Frame Time");

    /**
     * 
     * Tag for group: 0018; element: 1064
    */
    public static final TagDefinition cardiacFramingType = createTag(24, 4196, VrCodes.LO, "Cardiac Framing Type");

    /**
     * 
     * Tag for group: 0018; element: 1065
    */
    public static final TagDefinition frameTimeVector = createTag(24, 4197, VrCodes.DS, "Frame Time Vector");

    /**
     * 
     * Tag for group: 0018; element: 1066
    */
    public static final TagDefinition frameDelay = createTag(24, 4198, VrCodes.DS, "Frame Delay");

    /**
     * 
     * Tag for group: 0018; element: 1070
    */
    public static final TagDefinition radiopharmaceuticalRoute = createTag(24, 4208, VrCodes.LO, "Radiopharmaceutical Route");

    /**
     * 
     * Tag for group: 0018; element: 1071
    */
    public static final TagDefinition radiopharmaceuticalVolume = createTag(24, 4209, VrCodes.DS, "Radiopharmaceutical Volume");

    /**
     * 
     * Tag for group: 0018; element: 1072
    */
    public static final TagDefinition radiopharmaceuticalStartTime = createTag(24, 4210, VrCodes.TM, "Radiopharmaceutical Start Time");

    /**
     * 
     * Tag for group: 0018; element: 1073
    */
    public static final TagDefinition radiopharmaceuticalStopTime = createTag(24, 4211, VrCodes.TM, "Radiopharmaceutical Stop Time");

    /**
     * 
     * Tag for group: 0018; element: 1074
    */
    public static final TagDefinition radionuclideTotalDose = createTag(24, 4212, VrCodes.DS, "Radionuclide Total Dose");

    /**
     * 
     * Tag for group: 0018; element: 1075
    */
    public static final TagDefinition radionuclideHalfLife = createTag(24, 4213, VrCodes.DS, "Radionuclide Half Life");

    /**
     * 
     * Tag for group: 0018; element: 1076
    */
    public static final TagDefinition radionuclidePositronFraction = createTag(24, 4214, VrCodes.DS, "Radionuclide Positron Fraction");

    /**
     * 
     * Tag for group: 0018; element: 1080
    */
    public static final TagDefinition beatRejectionFlag = createTag(24, 4224, VrCodes.CS, "Beat Rejection Flag");

    /**
     * 
     * Tag for group: 0018; element: 1081
    */
    public static final TagDefinition lowRRValue = createTag(24, 4225, VrCodes.IS, "Low R-R Value");

    /**
     * 
     * Tag for group: 0018; element: 1082
    */
    public static final TagDefinition highRRValue = createTag(24, 4226, VrCodes.IS, "high R-R Value");

    /**
     * 
     * Tag for group: 0018; element: 1083
    */
    public static final TagDefinition intervalsAcquired = createTag(24, 4227, VrCodes.IS, "Intervals Acquired");

    /**
     * 
     * Tag for group: 0018; element: 1084
    */
    public static final TagDefinition intervalsRejected = createTag(24, 4228, VrCodes.IS, "Intervals Rejected");

    /**
     * 
     * Tag for group: 0018; element: 1085
    */
    public static final TagDefinition pvcRejection = createTag(24, 4229, VrCodes.LO, "PVC Rejection");

    /**
     * 
     * Tag for group: 0018; element: 1086
    */
    public static final TagDefinition skipBeats = createTag(24, 4230, VrCodes.IS, "Skip Beats");

    /**
     * 
     * Tag for group: 0018; element: 1088
    */
    public static final TagDefinition heartRate = createTag(24, 4232, VrCodes.IS, "heart Rate");

    /**
     * 
     * Tag for group: 0018; element: 1090
    */
    public static final TagDefinition cardiacNumberOfImages = createTag(24, 4240, VrCodes.IS, "Cardiac Number of Images");

    /**
     * 
     * Tag for group: 0018; element: 1094
    */
    public static final TagDefinition triggerWindow = createTag(24, 4244, VrCodes.IS, "trigger Window");

    /**
     * 
     * Tag for group: 0018; element: 1100
    */
    public static final TagDefinition reconstructionDiameter = createTag(24, 4352, VrCodes.DS, "Reconstruction Diameter");

    /**
     * 
     * Tag for group: 0018; element: 1110
    */
    public static final TagDefinition distanceSourceToDetector = createTag(24, 4368, VrCodes.DS, "Distance Source to Detector");

    /**
     * 
     * Tag for group: 0018; element: 1111
    */
    public static final TagDefinition distanceSourceToPatient = createTag(24, 4369, VrCodes.DS, "Distance Source to Patient");

    /**
     * 
     * Tag for group: 0018; element: 1120
    */
    public static final TagDefinition gantryDetectorTilt = createTag(24, 4384, VrCodes.DS, "Gantry/Detector Tilt");

    /**
     * 
     * Tag for group: 0018; element: 1130
    */
    public static final TagDefinition tableHeight = createTag(24, 4400, VrCodes.DS, "table Height");

    /**
     * 
     * Tag for group: 0018; element: 1131
    */
    public static final TagDefinition tableTraverse = createTag(24, 4401, VrCodes.DS, "table Traverse");

    /**
     * 
     * Tag for group: 0018; element: 1140
    */
    public static final TagDefinition rotationDirection = createTag(24, 4416, VrCodes.CS, "Rotation Direction");

    /**
     * 
     * Tag for group: 0018; element: 1141
    */
    public static final TagDefinition angularPosition = createTag(24, 4417, VrCodes.DS, "Angular Position");

    /**
     * 
     * Tag for group: 0018; element: 1142
    */
    public static final TagDefinition radialPosition = createTag(24, 4418, VrCodes.DS, "Radial Position");

    /**
     * 
     * Tag for group: 0018; element: 1143
    */
    public static final TagDefinition scanArc = createTag(24, 4419, VrCodes.DS, "Scan Arc");

    /**
     * 
     * Tag for group: 0018; element: 1144
    */
    public static final TagDefinition angularStep = createTag(24, 4420, VrCodes.DS, "Angular Step");

    /**
     * 
     * Tag for group: 0018; element: 1145
    */
    public static final TagDefinition centerOfRotationOffset = createTag(24, 4421, VrCodes.DS, "Center of Rotation Offset");

    /**
     * 
     * Tag for group: 0018; element: 1146
    */
    public static final TagDefinition rotationOffset = createTag(24, 4422, VrCodes.DS, "Rotation Offset");

    /**
     * 
     * Tag for group: 0018; element: 1147
    */
    public static final TagDefinition fieldOfViewShape = createTag(24, 4423, VrCodes.CS, "Field of View Shape");

    /**
     * 
     * Tag for group: 0018; element: 1149
    */
    public static final TagDefinition fieldOfViewDimensions = createTag(24, 4425, VrCodes.IS, "Field of View Dimensions(s)");

    /**
     * 
     * Tag for group: 0018; element: 1150
    */
    public static final TagDefinition exposureTime = createTag(24, 4432, VrCodes.IS, "Exposure Time");

    /**
     * 
     * Tag for group: 0018; element: 1151
    */
    public static final TagDefinition xrayTubeCurrent = createTag(24, 4433, VrCodes.IS, "X-ray Tube Current");

    /**
     * 
     * Tag for group: 0018; element: 1152
    */
    public static final TagDefinition exposure = createTag(24, 4434, VrCodes.IS, "Exposure");

    /**
     * 
     * Tag for group: 0018; element: 1153
    */
    public static final TagDefinition exposureInUas = createTag(24, 4435, VrCodes.IS, "Exposure in uAs");

    /**
     * 
     * Tag for group: 0018; element: 1154
    */
    public static final TagDefinition averagePulseWidth = createTag(24, 4436, VrCodes.DS, "Average Pulse Width");

    /**
     * 
     * Tag for group: 0018; element: 1155
    */
    public static final TagDefinition radiationSetting = createTag(24, 4437, VrCodes.CS, "Radiation Setting");

    /**
     * 
     * Tag for group: 0018; element: 1156
    */
    public static final TagDefinition rectificationType = createTag(24, 4438, VrCodes.CS, "Rectification Type");

    /**
     * 
     * Tag for group: 0018; element: 115A
    */
    public static final TagDefinition radiationMode = createTag(24, 4442, VrCodes.CS, "Radiation Mode");

    /**
     * 
     * Tag for group: 0018; element: 115E
    */
    public static final TagDefinition imageAndFluoroscopyAreaDoseProduct = createTag(24, 4446, VrCodes.DS, "Image and Fluoroscopy Area Dose Product");

    /**
     * 
     * Tag for group: 0018; element: 1160
    */
    public static final TagDefinition filterType = createTag(24, 4448, VrCodes.SH, "Filter Type");

    /**
     * 
     * Tag for group: 0018; element: 1161
    */
    public static final TagDefinition typeOfFilters = createTag(24, 4449, VrCodes.LO, "Type of Filters");

    /**
     * 
     * Tag for group: 0018; element: 1162
    */
    public static final TagDefinition intensifierSize = createTag(24, 4450, VrCodes.DS, "Intensifier Size");

    /**
     * 
     * Tag for group: 0018; element: 1164
    */
    public static final TagDefinition imagerPixelSpacing = createTag(24, 4452, VrCodes.DS, "Imager Pixel Spacing");

    /**
     * 
     * Tag for group: 0018; element: 1166
    */
    public static final TagDefinition grid = createTag(24, 4454, VrCodes.CS, "Grid");

    /**
     * 
     * Tag for group: 0018; element: 1170
    */
    public static final TagDefinition generatorPower = createTag(24, 4464, VrCodes.IS, "Generator Power");

    /**
     * 
     * Tag for group: 0018; element: 1180
    */
    public static final TagDefinition collimatorGridName = createTag(24, 4480, VrCodes.SH, "Collimator/grid Name");

    /**
     * 
     * Tag for group: 0018; element: 1181
    */
    public static final TagDefinition collimatorType = createTag(24, 4481, VrCodes.CS, "Collimator Type");

    /**
     * 
     * Tag for group: 0018; element: 1182
    */
    public static final TagDefinition focalDistance = createTag(24, 4482, VrCodes.IS, "Focal Distance");

    /**
     * 
     * Tag for group: 0018; element: 1183
    */
    public static final TagDefinition xFocusCenter = createTag(24, 4483, VrCodes.DS, "X Focus Center");

    /**
     * 
     * Tag for group: 0018; element: 1184
    */
    public static final TagDefinition yFocusCenter = createTag(24, 4484, VrCodes.DS, "Y Focus Center");

    /**
     * 
     * Tag for group: 0018; element: 1190
    */
    public static final TagDefinition focalSpots = createTag(24, 4496, VrCodes.DS, "Focal Spot(s)");

    /**
     * 
     * Tag for group: 0018; element: 1191
    */
    public static final TagDefinition anodeTargetMaterial = createTag(24, 4497, VrCodes.CS, "Anode Target Material");

    /**
     * 
     * Tag for group: 0018; element: 11A0
    */
    public static final TagDefinition bodyPartThickness = createTag(24, 4512, VrCodes.DS, "Body Part Thickness");

    /**
     * 
     * Tag for group: 0018; element: 11A2
    */
    public static final TagDefinition compressionForce = createTag(24, 4514, VrCodes.DS, "Compression Force");

    /**
     * 
     * Tag for group: 0018; element: 1200
    */
    public static final TagDefinition dateOfLastCalibration = createTag(24, 4608, VrCodes.DA, "Date of Last Calibration");

    /**
     * 
     * Tag for group: 0018; element: 1201
    */
    public static final TagDefinition timeOfLastCalibration = createTag(24, 4609, VrCodes.TM, "Time of Last Calibration");

    /**
     * 
     * Tag for group: 0018; element: 1210
    */
    public static final TagDefinition convolutionKernel = createTag(24, 4624, VrCodes.SH, "Convolution Kernel");

    /**
     * 
     * Tag for group: 0018; element: 1242
    */
    public static final TagDefinition actualFrameDuration = createTag(24, 4674, VrCodes.IS, "Actual Frame Duration");

    /**
     * 
     * Tag for group: 0018; element: 1243
    */
    public static final TagDefinition countRate = createTag(24, 4675, VrCodes.IS, "Count Rate");

    /**
     * 
     * Tag for group: 0018; element: 1250
    */
    public static final TagDefinition receiveCoilName = createTag(24, 4688, VrCodes.SH, "Receive Coil Name");

    /**
     * 
     * Tag for group: 0018; element: 1251
    */
    public static final TagDefinition transmitCoilName = createTag(24, 4689, VrCodes.SH, "Transmit Coil Name");

    /**
     * 
     * Tag for group: 0018; element: 1260
    */
    public static final TagDefinition plateType = createTag(24, 4704, VrCodes.SH, "Plate Type");

    /**
     * 
     * Tag for group: 0018; element: 1261
    */
    public static final TagDefinition phosphorType = createTag(24, 4705, VrCodes.LO, "Phosphor Type");

    /**
     * 
     * Tag for group: 0018; element: 1300
    */
    public static final TagDefinition scanVelocity = createTag(24, 4864, VrCodes.IS, "Scan Velocity");

    /**
     * 
     * Tag for group: 0018; element: 1301
    */
    public static final TagDefinition wholeBodyTechnique = createTag(24, 4865, VrCodes.CS, "Whole Body Technique");

    /**
     * 
     * Tag for group: 0018; element: 1302
    */
    public static final TagDefinition scanLength = createTag(24, 4866, VrCodes.IS, "Scan Length");

    /**
     * 
     * Tag for group: 0018; element: 1310
    */
    public static final TagDefinition acquisitionMatrix = createTag(24, 4880, VrCodes.US, "Acquisition Matrix");

    /**
     * 
     * Tag for group: 0018; element: 1312
    */
    public static final TagDefinition inPlanePhaseEncodingDirection = createTag(24, 4882, VrCodes.CS, "In-plane Phase Encoding Direction");

    /**
     * 
     * Tag for group: 0018; element: 1314
    */
    public static final TagDefinition flipAngle = createTag(24, 4884, VrCodes.DS, "Flip Angle");

    /**
     * 
     * Tag for group: 0018; element: 1315
    */
    public static final TagDefinition variableFlipAngleFlag = createTag(24, 4885, VrCodes.CS, "Variable Flip Angle Flag");

    /**
     * 
     * Tag for group: 0018; element: 1316
    */
    public static final TagDefinition sar = createTag(24, 4886, VrCodes.DS, "SAR");

    /**
     * 
     * Tag for group: 0018; element: 1318
    */
    public static final TagDefinition dbDt = createTag(24, 4888, VrCodes.DS, "dB/dt");

    /**
     * 
     * Tag for group: 0018; element: 1400
    */
    public static final TagDefinition acquisitionDeviceProcessingDescription = createTag(24, 5120, VrCodes.LO, "Acquisition Device Processing Description");

    /**
     * 
     * Tag for group: 0018; element: 1401
    */
    public static final TagDefinition acquisitionDeviceProcessingCode = createTag(24, 5121, VrCodes.LO, "Acquisition Device Processing Code");

    /**
     * 
     * Tag for group: 0018; element: 1402
    */
    public static final TagDefinition cassetteOrientation = createTag(24, 5122, VrCodes.CS, "Cassette Orientation");

    /**
     * 
     * Tag for group: 0018; element: 1403
    */
    public static final TagDefinition cassetteSize = createTag(24, 5123, VrCodes.CS, "Cassette Size");

    /**
     * 
     * Tag for group: 0018; element: 1404
    */
    public static final TagDefinition exposuresOnPlate = createTag(24, 5124, VrCodes.US, "Exposures on Plate");

    /**
     * 
     * Tag for group: 0018; element: 1405
    */
    public static final TagDefinition relativeXrayExposure = createTag(24, 5125, VrCodes.IS, "Relative X-Ray Exposure");

    /**
     * 
     * Tag for group: 0018; element: 1450
    */
    public static final TagDefinition columnAngulation = createTag(24, 5200, VrCodes.CS, "Column Angulation");

    /**
     * 
     * Tag for group: 0018; element: 1500
    */
    public static final TagDefinition positionerMotion = createTag(24, 5376, VrCodes.CS, "Positioner Motion");

    /**
     * 
     * Tag for group: 0018; element: 1508
    */
    public static final TagDefinition positionerType = createTag(24, 5384, VrCodes.CS, "Positioner Type");

    /**
     * 
     * Tag for group: 0018; element: 1510
    */
    public static final TagDefinition positionerPrimaryAngle = createTag(24, 5392, VrCodes.DS, "Positioner Primary Angle");

    /**
     * 
     * Tag for group: 0018; element: 1511
    */
    public static final TagDefinition positionerSecondaryAngle = createTag(24, 5393, VrCodes.DS, "Positioner Secondary Angle");

    /**
     * 
     * Tag for group: 0018; element: 1520
    */
    public static final TagDefinition positionerPrimaryAngleIncrement = createTag(24, 5408, VrCodes.DS, "Positioner Primary Angle Increment");

    /**
     * 
     * Tag for group: 0018; element: 1521
    */
    public static final TagDefinition positionerSecondaryAngleIncrement = createTag(24, 5409, VrCodes.DS, "Positioner Secondary Angle Increment");

    /**
     * 
     * Tag for group: 0018; element: 1530
    */
    public static final TagDefinition detectorPrimaryAngle = createTag(24, 5424, VrCodes.DS, "Detector Primary Angle");

    /**
     * 
     * Tag for group: 0018; element: 1531
    */
    public static final TagDefinition detectorSecondaryAngle = createTag(24, 5425, VrCodes.DS, "Detector Secondary Angle");

    /**
     * 
     * Tag for group: 0018; element: 1600
    */
    public static final TagDefinition shutterShape = createTag(24, 5632, VrCodes.CS, "Shutter Shape");

    /**
     * 
     * Tag for group: 0018; element: 1602
    */
    public static final TagDefinition shutterLeftVerticalEdge = createTag(24, 5634, VrCodes.IS, "Shutter Left Vertical Edge");

    /**
     * 
     * Tag for group: 0018; element: 1604
    */
    public static final TagDefinition shutterRightVerticalEdge = createTag(24, 5636, VrCodes.IS, "Shutter Right Vertical Edge");

    /**
     * 
     * Tag for group: 0018; element: 1606
    */
    public static final TagDefinition shutterUpperHorizontalEdge = createTag(24, 5638, VrCodes.IS, "Shutter Upper Horizontal Edge");

    /**
     * 
     * Tag for group: 0018; element: 1608
    */
    public static final TagDefinition shutterLowerHorizontalEdge = createTag(24, 5640, VrCodes.IS, "Shutter Lower Horizontal Edge");

    /**
     * 
     * Tag for group: 0018; element: 1610
    */
    public static final TagDefinition centerOfCircularShutter = createTag(24, 5648, VrCodes.IS, "Center of Circular Shutter");

    /**
     * 
     * Tag for group: 0018; element: 1612
    */
    public static final TagDefinition radiusOfCircularShutter = createTag(24, 5650, VrCodes.IS, "Radius of Circular Shutter");

    /**
     * 
     * Tag for group: 0018; element: 1620
    */
    public static final TagDefinition verticesOfThePolygonalShutter = createTag(24, 5664, VrCodes.IS, "Vertices of the Polygonal Shutter");

    /**
     * 
     * Tag for group: 0018; element: 1700
    */
    public static final TagDefinition collimatorShape = createTag(24, 5888, VrCodes.IS, "Collimator Shape");

    /**
     * 
     * Tag for group: 0018; element: 1702
    */
    public static final TagDefinition collimatorLeftVerticalEdge = createTag(24, 5890, VrCodes.IS, "Collimator Left Vertical Edge");

    /**
     * 
     * Tag for group: 0018; element: 1704
    */
    public static final TagDefinition collimatorRightVerticalEdge = createTag(24, 5892, VrCodes.IS, "Collimator Right Vertical Edge");

    /**
     * 
     * Tag for group: 0018; element: 1706
    */
    public static final TagDefinition collimatorUpperHorizontalEdge = createTag(24, 5894, VrCodes.IS, "Collimator Upper Horizontal Edge");

    /**
     * 
     * Tag for group: 0018; element: 1708
    */
    public static final TagDefinition collimatorLowerHorizontalEdge = createTag(24, 5896, VrCodes.IS, "Collimator Lower Horizontal Edge");

    /**
     * 
     * Tag for group: 0018; element: 1710
    */
    public static final TagDefinition centerOfCircularCollimator = createTag(24, 5904, VrCodes.IS, "Center of Circular Collimator");

    /**
     * 
     * Tag for group: 0018; element: 1712
    */
    public static final TagDefinition radiusOfCircularCollimator = createTag(24, 5906, VrCodes.IS, "Radius of Circular Collimator");

    /**
     * 
     * Tag for group: 0018; element: 1720
    */
    public static final TagDefinition verticesOfThePolygonalCollimator = createTag(24, 5920, VrCodes.IS, "Vertices of the Polygonal Collimator");

    /**
     * 
     * Tag for group: 0018; element: 5000
    */
    public static final TagDefinition outputPower = createTag(24, 20480, VrCodes.SH, "Output Power");

    /**
     * 
     * Tag for group: 0018; element: 5010
    */
    public static final TagDefinition transducerData = createTag(24, 20496, VrCodes.LO, "Transducer Data");

    /**
     * 
     * Tag for group: 0018; element: 5012
    */
    public static final TagDefinition focusDepth = createTag(24, 20498, VrCodes.DS, "Focus Depth");

    /**
     * 
     * Tag for group: 0018; element: 5020
    */
    public static final TagDefinition processingFunction = createTag(24, 20512, VrCodes.LO, "Processing Function");

    /**
     * 
     * Tag for group: 0018; element: 5021
    */
    public static final TagDefinition postprocessingFunction = createTag(24, 20513, VrCodes.LO, "Postprocessing Function");

    /**
     * 
     * Tag for group: 0018; element: 5022
    */
    public static final TagDefinition mechanicalIndex = createTag(24, 20514, VrCodes.DS, "Mechanical Index");

    /**
     * 
     * Tag for group: 0018; element: 5024
    */
    public static final TagDefinition boneThermalIndex = createTag(24, 20516, VrCodes.DS, "Bone Thermal Index");

    /**
     * 
     * Tag for group: 0018; element: 5026
    */
    public static final TagDefinition cranialThermalIndex = createTag(24, 20518, VrCodes.DS, "Cranial Thermal Index");

    /**
     * 
     * Tag for group: 0018; element: 5027
    */
    public static final TagDefinition softTissueThermalIndex = createTag(24, 20519, VrCodes.DS, "Soft Tissue Thermal Index");

    /**
     * 
     * Tag for group: 0018; element: 5028
    */
    public static final TagDefinition softTissueFocusThermalIndex = createTag(24, 20520, VrCodes.DS, "Soft Tissue-focus Thermal Index");

    /**
     * 
     * Tag for group: 0018; element: 5029
    */
    public static final TagDefinition softTissueSurfaceThermalIndex = createTag(24, 20521, VrCodes.DS, "Soft Tissue-surface Thermal Index");

    /**
     * 
     * Tag for group: 0018; element: 5050
    */
    public static final TagDefinition depthOfScanField = createTag(24, 20560, VrCodes.IS, "Depth of Scan Field");

    /**
     * 
     * Tag for group: 0018; element: 5100
    */
    public static final TagDefinition patientPosition = createTag(24, 20736, VrCodes.CS, "Patient Position");

    /**
     * 
     * Tag for group: 0018; element: 5101
    */
    public static final TagDefinition viewPosition = createTag(24, 20737, VrCodes.CS, "View Position");

    /**
     * 
     * Tag for group: 0018; element: 5104
    */
    public static final TagDefinition projectionEponymousNameCodeSequence = createTag(24, 20740, VrCodes.SQ, "Projection Eponymous Name Code Sequence");

    /**
     * 
     * Tag for group: 0018; element: 5210
    */
    public static final TagDefinition imageTransformationMatrix = createTag(24, 21008, VrCodes.DS, "Image Transformation Matrix");

    /**
     * 
     * Tag for group: 0018; element: 5212
    */
    public static final TagDefinition imageTranslationVector = createTag(24, 21010, VrCodes.DS, "Image Translation Vector");

    /**
     * 
     * Tag for group: 0018; element: 6000
    */
    public static final TagDefinition sensitivity = createTag(24, 24576, VrCodes.DS, "Sensitivity");

    /**
     * 
     * Tag for group: 0018; element: 6011
    */
    public static final TagDefinition sequenceOfUltrasoundRegions = createTag(24, 24593, VrCodes.SQ, "Sequence of Ultrasound Regions");

    /**
     * 
     * Tag for group: 0018; element: 6012
    */
    public static final TagDefinition regionSpatialFormat = createTag(24, 24594, VrCodes.US, "Region Spatial Format");

    /**
     * 
     * Tag for group: 0018; element: 6014
    */
    public static final TagDefinition regionDataType = createTag(24, 24596, VrCodes.US, "Region Data Type");

    /**
     * 
     * Tag for group: 0018; element: 6016
    */
    public static final TagDefinition regionFlags = createTag(24, 24598, VrCodes.UL, "Region Flags");

    /**
     * 
     * Tag for group: 0018; element: 6018
    */
    public static final TagDefinition regionLocationMinX0 = createTag(24, 24600, VrCodes.UL, "Region Location Min X0");

    /**
     * 
     * Tag for group: 0018; element: 601A
    */
    public static final TagDefinition regionLocationMinY0 = createTag(24, 24602, VrCodes.UL, "Region Location Min Y0");

    /**
     * 
     * Tag for group: 0018; element: 601C
    */
    public static final TagDefinition regionLocationMaxX1 = createTag(24, 24604, VrCodes.UL, "Region Location Max X1");

    /**
     * 
     * Tag for group: 0018; element: 601E
    */
    public static final TagDefinition regionLocationMaxY1 = createTag(24, 24606, VrCodes.UL, "Region Location Max Y1");

    /**
     * 
     * Tag for group: 0018; element: 6020
    */
    public static final TagDefinition referencePixelX0 = createTag(24, 24608, VrCodes.SL, "Reference Pixel X0");

    /**
     * 
     * Tag for group: 0018; element: 6022
    */
    public static final TagDefinition referencePixelY0 = createTag(24, 24610, VrCodes.SL, "Reference Pixel Y0");

    /**
     * 
     * Tag for group: 0018; element: 6024
    */
    public static final TagDefinition physicalUnitsXDirection = createTag(24, 24612, VrCodes.US, "Physical Units X Direction");

    /**
     * 
     * Tag for group: 0018; element: 6026
    */
    public static final TagDefinition physicalUnitsYDirection = createTag(24, 24614, VrCodes.US, "Physical Units Y Direction");

    /**
     * 
     * Tag for group: 0018; element: 6028
    */
    public static final TagDefinition referencePixelPhysicalValueX = createTag(24, 24616, VrCodes.FD, "Reference Pixel Physical Value X");

    /**
     * 
     * Tag for group: 0018; element: 602A
    */
    public static final TagDefinition referencePixelPhysicalValueY = createTag(24, 24618, VrCodes.FD, "Reference Pixel Physical Value Y");

    /**
     * 
     * Tag for group: 0018; element: 602C
    */
    public static final TagDefinition physicalDeltaX = createTag(24, 24620, VrCodes.FD, "Physical Delta X");

    /**
     * 
     * Tag for group: 0018; element: 602E
    */
    public static final TagDefinition physicalDeltaY = createTag(24, 24622, VrCodes.FD, "Physical Delta Y");

    /**
     * 
     * Tag for group: 0018; element: 6030
    */
    public static final TagDefinition transducerFrequency = createTag(24, 24624, VrCodes.UL, "transducer Frequency");

    /**
     * 
     * Tag for group: 0018; element: 6031
    */
    public static final TagDefinition transducerType = createTag(24, 24625, VrCodes.CS, "Transducer Type");

    /**
     * 
     * Tag for group: 0018; element: 6032
    */
    public static final TagDefinition pulseRepetitionFrequency = createTag(24, 24626, VrCodes.UL, "Pulse Repetition Frequency");

    /**
     * 
     * Tag for group: 0018; element: 6034
    */
    public static final TagDefinition dopplerCorrectionAngle = createTag(24, 24628, VrCodes.FD, "Doppler Correction Angle");

    /**
     * 
     * Tag for group: 0018; element: 6036
    */
    public static final TagDefinition steeringAngle = createTag(24, 24630, VrCodes.FD, "steering Angle");

    /**
     * 
     * Tag for group: 0018; element: 6038
    */
    public static final TagDefinition dopplerSampleVolumeXPositionRetired = createTag(24, 24632, VrCodes.UL, "Doppler Sample Volume X Position (Retired)");

    /**
     * 
     * Tag for group: 0018; element: 6039
    */
    public static final TagDefinition dopplerSampleVolumeXPosition = createTag(24, 24633, VrCodes.SL, "Doppler Sample Volume X Position");

    /**
     * 
     * Tag for group: 0018; element: 603A
    */
    public static final TagDefinition dopplerSampleVolumeYPositionRetired = createTag(24, 24634, VrCodes.UL, "Doppler Sample Volume Y Position (Retired)");

    /**
     * 
     * Tag for group: 0018; element: 603B
    */
    public static final TagDefinition dopplerSampleVolumeYPosition = createTag(24, 24635, VrCodes.SL, "Doppler Sample Volume Y Position");

    /**
     * 
     * Tag for group: 0018; element: 603C
    */
    public static final TagDefinition tmLinePositionX0Retired = createTag(24, 24636, VrCodes.UL, "tm-Line Position X0 (Retired)");

    /**
     * 
     * Tag for group: 0018; element: 603D
    */
    public static final TagDefinition tmLinePositionX0 = createTag(24, 24637, VrCodes.SL, "tm-Line Position X0");

    /**
     * 
     * Tag for group: 0018; element: 603E
    */
    public static final TagDefinition tmLinePositionY0Retired = createTag(24, 24638, VrCodes.UL, "tm-Line Position Y0 (Retired)");

    /**
     * 
     * Tag for group: 0018; element: 603F
    */
    public static final TagDefinition tmLinePositionY0 = createTag(24, 24639, VrCodes.SL, "tm-Line Position Y0");

    /**
     * 
     * Tag for group: 0018; element: 6040
    */
    public static final TagDefinition tmLinePositionX1Retired = createTag(24, 24640, VrCodes.UL, "tm-Line Position X1 (Retired)");

    /**
     * 
     * Tag for group: 0018; element: 6041
    */
    public static final TagDefinition tmLinePositionX1 = createTag(24, 24641, VrCodes.SL, "tm-Line Position X1");

    /**
     * 
     * Tag for group: 0018; element: 6042
    */
    public static final TagDefinition tmLinePositionY1Retired = createTag(24, 24642, VrCodes.UL, "tm-Line Position Y1 (Retired)");

    /**
     * 
     * Tag for group: 0018; element: 6043
    */
    public static final TagDefinition tmLinePositionY1 = createTag(24, 24643, VrCodes.SL, "tm-Line Position Y1");

    /**
     * 
     * Tag for group: 0018; element: 6044
    */
    public static final TagDefinition pixelComponentOrganization = createTag(24, 24644, VrCodes.US, "Pixel Component Organization");

    /**
     * 
     * Tag for group: 0018; element: 6046
    */
    public static final TagDefinition pixelComponentMask = createTag(24, 24646, VrCodes.UL, "Pixel Component Mask");

    /**
     * 
     * Tag for group: 0018; element: 6048
    */
    public static final TagDefinition pixelComponentRangeStart = createTag(24, 24648, VrCodes.UL, "Pixel Component Range Start");

    /**
     * 
     * Tag for group: 0018; element: 604A
    */
    public static final TagDefinition pixelComponentRangeStop = createTag(24, 24650, VrCodes.UL, "Pixel Component Range Stop");

    /**
     * 
     * Tag for group: 0018; element: 604C
    */
    public static final TagDefinition pixelComponentPhysicalUnits = createTag(24, 24652, VrCodes.US, "Pixel Component Physical Units");

    /**
     * 
     * Tag for group: 0018; element: 604E
    */
    public static final TagDefinition pixelComponentDataType = createTag(24, 24654, VrCodes.US, "Pixel Component Data Type");

    /**
     * 
     * Tag for group: 0018; element: 6050
    */
    public static final TagDefinition numberOfTableBreakPoints = createTag(24, 24656, VrCodes.UL, "Number of Table Break Points");

    /**
     * 
     * Tag for group: 0018; element: 6052
    */
    public static final TagDefinition tableOfXBreakPoints = createTag(24, 24658, VrCodes.UL, "table of X Break Points");

    /**
     * 
     * Tag for group: 0018; element: 6054
    */
    public static final TagDefinition tableOfYBreakPoints = createTag(24, 24660, VrCodes.FD, "Table of Y Break Points");

    /**
     * 
     * Tag for group: 0018; element: 6056
    */
    public static final TagDefinition numberOfTableEntries = createTag(24, 24662, VrCodes.UL, "Number of Table Entries");

    /**
     * 
     * Tag for group: 0018; element: 6058
    */
    public static final TagDefinition tableOfPixelValues = createTag(24, 24664, VrCodes.UL, "table of Pixel Values");

    /**
     * 
     * Tag for group: 0018; element: 605A
    */
    public static final TagDefinition tableOfParameterValues = createTag(24, 24666, VrCodes.UL, "table of Parameter Values");

    /**
     * 
     * Tag for group: 0018; element: 7000
    */
    public static final TagDefinition detectorConditionsNominalFlag = createTag(24, 28672, VrCodes.CS, "Detector Conditions Nominal Flag");

    /**
     * 
     * Tag for group: 0018; element: 7001
    */
    public static final TagDefinition detectorTemperature = createTag(24, 28673, VrCodes.DS, "Detector Temperature");

    /**
     * 
     * Tag for group: 0018; element: 7004
    */
    public static final TagDefinition detectorType = createTag(24, 28676, VrCodes.CS, "Detector Type");

    /**
     * 
     * Tag for group: 0018; element: 7005
    */
    public static final TagDefinition detectorConfiguration = createTag(24, 28677, VrCodes.CS, "Detector Configuration");

    /**
     * 
     * Tag for group: 0018; element: 7006
    */
    public static final TagDefinition detectorDescription = createTag(24, 28678, VrCodes.LT, "Detector Description");

    /**
     * 
     * Tag for group: 0018; element: 7008
    */
    public static final TagDefinition detectorMode = createTag(24, 28680, VrCodes.LT, "Detector Mode");

    /**
     * 
     * Tag for group: 0018; element: 700A
    */
    public static final TagDefinition detectorId = createTag(24, 28682, VrCodes.SH, "Detector Id");

    /**
     * 
     * Tag for group: 0018; element: 700C
    */
    public static final TagDefinition dateOfLastDetectorCalibration = createTag(24, 28684, VrCodes.DA, "Date of Last Detector Calibration");

    /**
     * 
     * Tag for group: 0018; element: 700E
    */
    public static final TagDefinition timeOfLastDetectorCalibration = createTag(24, 28686, VrCodes.TM, "Time of Last Detector Calibration");

    /**
     * 
     * Tag for group: 0018; element: 7010
    */
    public static final TagDefinition exposuresOnDetectorSinceLastCalibration = createTag(24, 28688, VrCodes.IS, "Exposures on Detector Since Last Calibration");

    /**
     * 
     * Tag for group: 0018; element: 7011
    */
    public static final TagDefinition exposuresOnDetectorSinceManufactured = createTag(24, 28689, VrCodes.IS, "Exposures on Detector Since Manufactured");

    /**
     * 
     * Tag for group: 0018; element: 7012
    */
    public static final TagDefinition detectorTimeSinceLastExposure = createTag(24, 28690, VrCodes.DS, "Detector Time Since Last Exposure");

    /**
     * 
     * Tag for group: 0018; element: 7014
    */
    public static final TagDefinition detectorActiveTime = createTag(24, 28692, VrCodes.DS, "Detector Active Time");

    /**
     * 
     * Tag for group: 0018; element: 7016
    */
    public static final TagDefinition detectorActivationOffsetFromExposure = createTag(24, 28694, VrCodes.DS, "Detector Activation Offset From Exposure");

    /**
     * 
     * Tag for group: 0018; element: 701A
    */
    public static final TagDefinition detectorBinning = createTag(24, 28698, VrCodes.DS, "Detector Binning");

    /**
     * 
     * Tag for group: 0018; element: 7020
    */
    public static final TagDefinition detectorElementPhysicalSize = createTag(24, 28704, VrCodes.DS, "Detector Element Physical Size");

    /**
     * 
     * Tag for group: 0018; element: 7022
    */
    public static final TagDefinition detectorElementSpacing = createTag(24, 28706, VrCodes.DS, "Detector Element Spacing");

    /**
     * 
     * Tag for group: 0018; element: 7024
    */
    public static final TagDefinition detectorActiveShape = createTag(24, 28708, VrCodes.CS, "Detector Active Shape");

    /**
     * 
     * Tag for group: 0018; element: 7026
    */
    public static final TagDefinition detectorActiveDimensions = createTag(24, 28710, VrCodes.DS, "Detector Active Dimension(s)");

    /**
     * 
     * Tag for group: 0018; element: 7028
    */
    public static final TagDefinition detectorActiveOrigin = createTag(24, 28712, VrCodes.DS, "Detector Active Origin");

    /**
     * 
     * Tag for group: 0018; element: 7030
    */
    public static final TagDefinition fieldOfViewOrigin = createTag(24, 28720, VrCodes.DS, "Field of View Origin");

    /**
     * 
     * Tag for group: 0018; element: 7032
    */
    public static final TagDefinition fieldOfViewRotation = createTag(24, 28722, VrCodes.DS, "Field of View Rotation");

    /**
     * 
     * Tag for group: 0018; element: 7034
    */
    public static final TagDefinition fieldOfViewHorizontalFlip = createTag(24, 28724, VrCodes.CS, "Field of View Horizontal Flip");

    /**
     * 
     * Tag for group: 0018; element: 7040
    */
    public static final TagDefinition gridAbsorbingMaterial = createTag(24, 28736, VrCodes.LT, "Grid Absorbing Material");

    /**
     * 
     * Tag for group: 0018; element: 7041
    */
    public static final TagDefinition gridSpacingMaterial = createTag(24, 28737, VrCodes.LT, "Grid Spacing Material");

    /**
     * 
     * Tag for group: 0018; element: 7042
    */
    public static final TagDefinition gridThickness = createTag(24, 28738, VrCodes.DS, "Grid Thickness");

    /**
     * 
     * Tag for group: 0018; element: 7044
    */
    public static final TagDefinition gridPitch = createTag(24, 28740, VrCodes.DS, "Grid Pitch");

    /**
     * 
     * Tag for group: 0018; element: 7046
    */
    public static final TagDefinition gridAspectRatio = createTag(24, 28742, VrCodes.IS, "Grid Aspect Ratio");

    /**
     * 
     * Tag for group: 0018; element: 7048
    */
    public static final TagDefinition gridPeriod = createTag(24, 28744, VrCodes.DS, "Grid Period");

    /**
     * 
     * Tag for group: 0018; element: 704C
    */
    public static final TagDefinition gridFocalDistance = createTag(24, 28748, VrCodes.DS, "Grid Focal Distance");

    /**
     * 
     * Tag for group: 0018; element: 7050
    */
    public static final TagDefinition filterMaterial = createTag(24, 28752, VrCodes.LT, "Filter Material");

    /**
     * 
     * Tag for group: 0018; element: 7052
    */
    public static final TagDefinition filterThicknessMinimum = createTag(24, 28754, VrCodes.DS, "Filter Thickness Minimum");

    /**
     * 
     * Tag for group: 0018; element: 7054
    */
    public static final TagDefinition filterThicknessMaximum = createTag(24, 28756, VrCodes.DS, "Filter Thickness Maximum");

    /**
     * 
     * Tag for group: 0018; element: 7060
    */
    public static final TagDefinition exposureControlMode = createTag(24, 28768, VrCodes.CS, "Exposure Control Mode");

    /**
     * 
     * Tag for group: 0018; element: 7062
    */
    public static final TagDefinition exposureControlModeDescription = createTag(24, 28770, VrCodes.LT, "Exposure Control Mode Description");

    /**
     * 
     * Tag for group: 0018; element: 7064
    */
    public static final TagDefinition exposureStatus = createTag(24, 28772, VrCodes.CS, "Exposure Status");

    /**
     * 
     * Tag for group: 0018; element: 7065
    */
    public static final TagDefinition phototimerSetting = createTag(24, 28773, VrCodes.DS, "Phototimer Setting");

    /**
     * 
     * Tag for group: 0020; element: 000D
    */
    public static final TagDefinition studyInstanceUid = createTag(32, 13, VrCodes.UI, "Study Instance Uid");

    /**
     * 
     * Tag for group: 0020; element: 000E
    */
    public static final TagDefinition seriesInstanceUid = createTag(32, 14, VrCodes.UI, "Series Instance Uid");

    /**
     * 
     * Tag for group: 0020; element: 0010
    */
    public static final TagDefinition studyId = createTag(32, 16, VrCodes.SH, "Study Id");

    /**
     * 
     * Tag for group: 0020; element: 0011
    */
    public static final TagDefinition seriesNumber = createTag(32, 17, VrCodes.IS, "Series Number");

    /**
     * 
     * Tag for group: 0020; element: 0012
    */
    public static final TagDefinition acquisitionNumber = createTag(32, 18, VrCodes.IS, "Acquisition Number");

    /**
     * 
     * Tag for group: 0020; element: 0013
    */
    public static final TagDefinition instanceNumber = createTag(32, 19, VrCodes.IS, "Instance Number");

    /**
     * 
     * Tag for group: 0020; element: 0014
    */
    public static final TagDefinition isotopeNumber = createTag(32, 20, VrCodes.IS, "Isotope Number");

    /**
     * 
     * Tag for group: 0020; element: 0015
    */
    public static final TagDefinition phaseNumber = createTag(32, 21, VrCodes.IS, "Phase Number");

    /**
     * 
     * Tag for group: 0020; element: 0016
    */
    public static final TagDefinition intervalNumber = createTag(32, 22, VrCodes.IS, "Interval Number");

    /**
     * 
     * Tag for group: 0020; element: 0017
    */
    public static final TagDefinition timeSlotNumber = createTag(32, 23, VrCodes.IS, "time Slot Number");

    /**
     * 
     * Tag for group: 0020; element: 0018
    */
    public static final TagDefinition angleNumber = createTag(32, 24, VrCodes.IS, "Angle Number");

    /**
     * 
     * Tag for group: 0020; element: 0020
    */
    public static final TagDefinition patientOrientation = createTag(32, 32, VrCodes.CS, "Patient Orientation");

    /**
     * 
     * Tag for group: 0020; element: 0022
    */
    public static final TagDefinition overlayNumber = createTag(32, 34, VrCodes.US, "Overlay Number");

    /**
     * 
     * Tag for group: 0020; element: 0024
    */
    public static final TagDefinition curveNumber = createTag(32, 36, VrCodes.US, "Curve Number");

    /**
     * 
     * Tag for group: 0020; element: 0030
    */
    public static final TagDefinition imagePosition = createTag(32, 48, VrCodes.DS, "Image Position");

    /**
     * 
     * Tag for group: 0020; element: 0032
    */
    public static final TagDefinition imagePositionPatient = createTag(32, 50, VrCodes.DS, "Image Position (Patient)");

    /**
     * 
     * Tag for group: 0020; element: 0037
    */
    public static final TagDefinition imageOrientationPatient = createTag(32, 55, VrCodes.DS, "Image Orientation (Patient)");

    /**
     * 
     * Tag for group: 0020; element: 0050
    */
    public static final TagDefinition location = createTag(32, 80, VrCodes.DS, "Location");

    /**
     * 
     * Tag for group: 0020; element: 0052
    */
    public static final TagDefinition frameOfReferenceUid = createTag(32, 82, VrCodes.UI, "Frame of Reference Uid");

    /**
     * 
     * Tag for group: 0020; element: 0060
    */
    public static final TagDefinition laterality = createTag(32, 96, VrCodes.CS, "Laterality");

    /**
     * 
     * Tag for group: 0020; element: 0070
    */
    public static final TagDefinition imageGeometryType = createTag(32, 112, VrCodes.LO, "Image Geometry Type");

    /**
     * 
     * Tag for group: 0020; element: 0080
    */
    public static final TagDefinition maskingImage = createTag(32, 128, VrCodes.UI, "Masking Image");

    /**
     * 
     * Tag for group: 0020; element: 0100
    */
    public static final TagDefinition temporalPositionIdentifier = createTag(32, 256, VrCodes.IS, "temporal Position Identifier");

    /**
     * 
     * Tag for group: 0020; element: 0105
    */
    public static final TagDefinition numberOfTemporalPositions = createTag(32, 261, VrCodes.IS, "Number of Temporal Positions");

    /**
     * 
     * Tag for group: 0020; element: 0110
    */
    public static final TagDefinition temporalResolution = createTag(32, 272, VrCodes.DS, "temporal Resolution");

    /**
     * 
     * Tag for group: 0020; element: 1000
    */
    public static final TagDefinition seriesInStudy = createTag(32, 4096, VrCodes.IS, "Series in Study");

    /**
     * 
     * Tag for group: 0020; element: 1002
    */
    public static final TagDefinition imagesInAcquisition = createTag(32, 4098, VrCodes.IS, "Images in Acquisition");

    /**
     * 
     * Tag for group: 0020; element: 1004
    */
    public static final TagDefinition acquisitionsInStudy = createTag(32, 4100, VrCodes.IS, "Acquisitions in Study");

    /**
     * 
     * Tag for group: 0020; element: 1040
    */
    public static final TagDefinition positionReferenceIndicator = createTag(32, 4160, VrCodes.LO, "Position Reference Indicator");

    /**
     * 
     * Tag for group: 0020; element: 1041
    */
    public static final TagDefinition sliceLocation = createTag(32, 4161, VrCodes.DS, "Slice Location");

    /**
     * 
     * Tag for group: 0020; element: 1070
    */
    public static final TagDefinition otherStudyNumbers = createTag(32, 4208, VrCodes.IS, "Other Study Numbers");

    /**
     * 
     * Tag for group: 0020; element: 1200
    */
    public static final TagDefinition numberOfPatientRelatedStudies = createTag(32, 4608, VrCodes.IS, "Number of Patient Related Studies");

    /**
     * 
     * Tag for group: 0020; element: 1202
    */
    public static final TagDefinition numberOfPatientRelatedSeries = createTag(32, 4610, VrCodes.IS, "Number of Patient Related Series");

    /**
     * 
     * Tag for group: 0020; element: 1204
    */
    public static final TagDefinition numberOfPatientRelatedInstances = createTag(32, 4612, VrCodes.IS, "Number of Patient Related Instances");

    /**
     * 
     * Tag for group: 0020; element: 1206
    */
    public static final TagDefinition numberOfStudyRelatedSeries = createTag(32, 4614, VrCodes.IS, "Number of Study Related Series");

    /**
     * 
     * Tag for group: 0020; element: 1208
    */
    public static final TagDefinition numberOfStudyRelatedInstances = createTag(32, 4616, VrCodes.IS, "Number of Study Related Instances");

    /**
     * 
     * Tag for group: 0020; element: 4000
    */
    public static final TagDefinition imageComments = createTag(32, 16384, VrCodes.LT, "Image Comments");

    /**
     * 
     * Tag for group: 0028; element: 0002
    */
    public static final TagDefinition samplesPerPixel = createTag(40, 2, VrCodes.US, "Samples per Pixel.");

    /**
     * 
     * Tag for group: 0028; element: 0004
    */
    public static final TagDefinition photometricInterpretation = createTag(40, 4, VrCodes.CS, "Photometric Interpretation.");

    /**
     * 
     * Tag for group: 0028; element: 0006
    */
    public static final TagDefinition planarConfiguration = createTag(40, 6, VrCodes.US, "Planar Configuration.");

    /**
     * 
     * Tag for group: 0028; element: 0008
    */
    public static final TagDefinition numberOfFrames = createTag(40, 8, VrCodes.IS, "Number of Frames.");

    /**
     * 
     * Tag for group: 0028; element: 0009
    */
    public static final TagDefinition frameIncrementPointer = createTag(40, 9, VrCodes.AT, "Frame Increment Pointer");

    /**
     * 
     * Tag for group: 0028; element: 0010
    */
    public static final TagDefinition numberOfRowsInTheImage = createTag(40, 16, VrCodes.US, "Number of rows in the image.");

    /**
     * 
     * Tag for group: 0028; element: 0011
    */
    public static final TagDefinition numberOfColumnsInTheImage = createTag(40, 17, VrCodes.US, "Number of columns in the image.");

    /**
     * 
     * Tag for group: 0028; element: 0030
    */
    public static final TagDefinition pixelSpacing = createTag(40, 48, VrCodes.DS, "Pixel Spacing");

    /**
     * 
     * Tag for group: 0028; element: 0031
    */
    public static final TagDefinition zoomFactor = createTag(40, 49, VrCodes.DS, "Zoom Factor");

    /**
     * 
     * Tag for group: 0028; element: 0032
    */
    public static final TagDefinition zoomCenter = createTag(40, 50, VrCodes.DS, "Zoom Center");

    /**
     * 
     * Tag for group: 0028; element: 0034
    */
    public static final TagDefinition pixelAspectRatio = createTag(40, 52, VrCodes.IS, "Pixel Aspect Ratio");

    /**
     * 
     * Tag for group: 0028; element: 0051
    */
    public static final TagDefinition correctedImage = createTag(40, 81, VrCodes.CS, "Corrected Image");

    /**
     * 
     * Tag for group: 0028; element: 0100
    */
    public static final TagDefinition bitsAllocated = createTag(40, 256, VrCodes.US, "Bits Allocated.");

    /**
     * 
     * Tag for group: 0028; element: 0101
    */
    public static final TagDefinition bitsStored = createTag(40, 257, VrCodes.US, "Bits Stored.");

    /**
     * 
     * Tag for group: 0028; element: 0102
    */
    public static final TagDefinition highBit = createTag(40, 258, VrCodes.US, "High Bit.");

    /**
     * 
     * Tag for group: 0028; element: 0103
    */
    public static final TagDefinition pixelRepresentation = createTag(40, 259, VrCodes.US, "Pixel Representation.");

    /**
     * 
     * Tag for group: 0028; element: 0106
    */
    public static final TagDefinition smallestImagePixelValue = createTag(40, 262, VrCodes.US, "Smallest Image Pixel Value");

    /**
     * 
     * Tag for group: 0028; element: 0107
    */
    public static final TagDefinition largestImagePixelValue = createTag(40, 263, VrCodes.US, "Largest Image Pixel Value");

    /**
     * 
     * Tag for group: 0028; element: 0108
    */
    public static final TagDefinition smallestPixelValueInSeries = createTag(40, 264, VrCodes.US, "Smallest Pixel Value in Series");

    /**
     * 
     * Tag for group: 0028; element: 0109
    */
    public static final TagDefinition largestPixelValueInSeries = createTag(40, 265, VrCodes.US, "Largest Pixel Value in Series");

    /**
     * 
     * Tag for group: 0028; element: 0120
    */
    public static final TagDefinition pixelPaddingValue = createTag(40, 288, VrCodes.US, "Pixel Padding Value");

    /**
     * 
     * Tag for group: 0028; element: 0300
    */
    public static final TagDefinition qualityControlImage = createTag(40, 768, VrCodes.CS, "Quality Control Image");

    /**
     * 
     * Tag for group: 0028; element: 0301
    */
    public static final TagDefinition burnedInAnnotation = createTag(40, 769, VrCodes.CS, "Burned In Annotation");

    /**
     * 
     * Tag for group: 0028; element: 1040
    */
    public static final TagDefinition pixelIntensityRelationship = createTag(40, 4160, VrCodes.CS, "Pixel Intensity Relationship");

    /**
     * 
     * Tag for group: 0028; element: 1041
    */
    public static final TagDefinition pixelIntensityRelationshipSign = createTag(40, 4161, VrCodes.SS, "Pixel Intensity Relationship Sign");

    /**
     * 
     * Tag for group: 0028; element: 1050
    */
    public static final TagDefinition windowCenter = createTag(40, 4176, VrCodes.DS, "Window Center");

    /**
     * 
     * Tag for group: 0028; element: 1051
    */
    public static final TagDefinition windowWidth = createTag(40, 4177, VrCodes.DS, "Window Width");

    /**
     * 
     * Tag for group: 0028; element: 1052
    */
    public static final TagDefinition rescaleIntercept = createTag(40, 4178, VrCodes.DS, "Rescale Intercept");

    /**
     * 
     * Tag for group: 0028; element: 1053
    */
    public static final TagDefinition rescaleSlope = createTag(40, 4179, VrCodes.DS, "Rescale Slope");

    /**
     * 
     * Tag for group: 0028; element: 1054
    */
    public static final TagDefinition rescaleType = createTag(40, 4180, VrCodes.LO, "Rescale Type");

    /**
     * 
     * Tag for group: 0028; element: 1055
    */
    public static final TagDefinition windowCenterAndWidthExplanation = createTag(40, 4181, VrCodes.LO, "Window Center & Width Explanation");

    /**
     * 
     * Tag for group: 0028; element: 1101
    */
    public static final TagDefinition redPaletteColorLookupTableDescriptor = createTag(40, 4353, VrCodes.US, "Red Palette Color Lookup Table Descriptor");

    /**
     * 
     * Tag for group: 0028; element: 1102
    */
    public static final TagDefinition greenPaletteColorLookupTableDescriptor = createTag(40, 4354, VrCodes.US, "Green Palette Color Lookup Table Descriptor");

    /**
     * 
     * Tag for group: 0028; element: 1103
    */
    public static final TagDefinition bluePaletteColorLookupTableDescriptor = createTag(40, 4355, VrCodes.US, "Blue Palette Color Lookup Table Descriptor");

    /**
     * 
     * Tag for group: 0028; element: 1104
    */
    public static final TagDefinition alphaPaletteColorLookupTableDescriptor = createTag(40, 4356, VrCodes.US, "Alpha Palette Color Lookup Table Descriptor");

    /**
     * 
     * Tag for group: 0028; element: 1201
    */
    public static final TagDefinition redPaletteColorLookupTableData = createTag(40, 4609, VrCodes.OW, "Red Palette Color Lookup Table Data");

    /**
     * 
     * Tag for group: 0028; element: 1202
    */
    public static final TagDefinition greenPaletteColorLookupTableData = createTag(40, 4610, VrCodes.OW, "Green Palette Color Lookup Table Data");

    /**
     * 
     * Tag for group: 0028; element: 1203
    */
    public static final TagDefinition bluePaletteColorLookupTableData = createTag(40, 4611, VrCodes.OW, "Blue Palette Color Lookup Table Data");

    /**
     * 
     * Tag for group: 0028; element: 1204
    */
    public static final TagDefinition alphaPaletteColorLookupTableData = createTag(40, 4612, VrCodes.OW, "Alpha Palette Color Lookup Table Data");

    /**
     * 
     * Tag for group: 0028; element: 2110
    */
    public static final TagDefinition lossyImageCompression = createTag(40, 8464, VrCodes.CS, "Lossy Image Compression");

    /**
     * 
     * Tag for group: 0028; element: 3000
    */
    public static final TagDefinition modalityLutSequence = createTag(40, 12288, VrCodes.SQ, "Modality Lut Sequence");

    /**
     * 
     * Tag for group: 0028; element: 3002
    */
    public static final TagDefinition lutDescriptor = createTag(40, 12290, VrCodes.US, "Lut Descriptor");

    /**
     * 
     * Tag for group: 0028; element: 3003
    */
    public static final TagDefinition lutExplanation = createTag(40, 12291, VrCodes.LO, "Lut Explanation");

    /**
     * 
     * Tag for group: 0028; element: 3004
    */
    public static final TagDefinition modalityLutType = createTag(40, 12292, VrCodes.LO, "Modality Lut Type");

    /**
     * 
     * Tag for group: 0028; element: 3006
    */
    public static final TagDefinition lutData = createTag(40, 12294, VrCodes.US, "Lut Data");

    /**
     * 
     * Tag for group: 0028; element: 3010
    */
    public static final TagDefinition voiLutSequence = createTag(40, 12304, VrCodes.SQ, "VOI Lut Sequence");

    /**
     * 
     * Tag for group: 0032; element: 000A
    */
    public static final TagDefinition studyStatusId = createTag(50, 10, VrCodes.CS, "Study Status Id");

    /**
     * 
     * Tag for group: 0032; element: 000C
    */
    public static final TagDefinition studyPriorityId = createTag(50, 12, VrCodes.CS, "Study Priority Id");

    /**
     * 
     * Tag for group: 0032; element: 0012
    */
    public static final TagDefinition studyIdIssuer = createTag(50, 18, VrCodes.LO, "Study Id Issuer");

    /**
     * 
     * Tag for group: 0032; element: 0032
    */
    public static final TagDefinition studyVerifiedDate = createTag(50, 50, VrCodes.DA, "Study Verified Date");

    /**
     * 
     * Tag for group: 0032; element: 0033
    */
    public static final TagDefinition studyVerifiedTime = createTag(50, 51, VrCodes.TM, "Study Verified Time");

    /**
     * 
     * Tag for group: 0032; element: 0034
    */
    public static final TagDefinition studyReadDate = createTag(50, 52, VrCodes.DA, "Study Read Date");

    /**
     * 
     * Tag for group: 0032; element: 0035
    */
    public static final TagDefinition studyReadTime = createTag(50, 53, VrCodes.TM, "Study Read Time");

    /**
     * 
     * Tag for group: 0032; element: 1000
    */
    public static final TagDefinition scheduledStudyStartDate = createTag(50, 4096, VrCodes.DA, "Scheduled Study Start Date");

    /**
     * 
     * Tag for group: 0032; element: 1001
    */
    public static final TagDefinition scheduledStudyStartTime = createTag(50, 4097, VrCodes.TM, "Scheduled Study Start Time");

    /**
     * 
     * Tag for group: 0032; element: 1010
    */
    public static final TagDefinition scheduledStudyStopDate = createTag(50, 4112, VrCodes.DA, "Scheduled Study Stop Date");

    /**
     * 
     * Tag for group: 0032; element: 1011
    */
    public static final TagDefinition scheduledStudyStopTime = createTag(50, 4113, VrCodes.TM, "Scheduled Study Stop Time");

    /**
     * 
     * Tag for group: 0032; element: 1020
    */
    public static final TagDefinition scheduledStudyLocation = createTag(50, 4128, VrCodes.LO, "Scheduled Study Location");

    /**
     * 
     * Tag for group: 0032; element: 1021
    */
    public static final TagDefinition scheduledStudyLocationAeTitle = createTag(50, 4129, VrCodes.AE, "Scheduled Study Location Ae Title");

    /**
     * 
     * Tag for group: 0032; element: 1030
    */
    public static final TagDefinition reasonForStudy = createTag(50, 4144, VrCodes.LO, "Reason for Study");

    /**
     * 
     * Tag for group: 0032; element: 1032
    */
    public static final TagDefinition requestingPhysician = createTag(50, 4146, VrCodes.PN, "Requesting Physician");

    /**
     * 
     * Tag for group: 0032; element: 1033
    */
    public static final TagDefinition requestingService = createTag(50, 4147, VrCodes.LO, "Requesting Service");

    /**
     * 
     * Tag for group: 0032; element: 1040
    */
    public static final TagDefinition studyArrivalDate = createTag(50, 4160, VrCodes.DA, "Study Arrival Date");

    /**
     * 
     * Tag for group: 0032; element: 1041
    */
    public static final TagDefinition studyArrivalTime = createTag(50, 4161, VrCodes.TM, "Study Arrival Time");

    /**
     * 
     * Tag for group: 0032; element: 1050
    */
    public static final TagDefinition studyCompletionDate = createTag(50, 4176, VrCodes.DA, "Study Completion Date");

    /**
     * 
     * Tag for group: 0032; element: 1051
    */
    public static final TagDefinition studyCompletionTime = createTag(50, 4177, VrCodes.TM, "Study Completion Time");

    /**
     * 
     * Tag for group: 0032; element: 1055
    */
    public static final TagDefinition studyComponentStatusId = createTag(50, 4181, VrCodes.CS, "Study Component Status Id");

    /**
     * 
     * Tag for group: 0032; element: 1060
    */
    public static final TagDefinition requestedProcedureDescription = createTag(50, 4192, VrCodes.LO, "Requested Procedure Description");

    /**
     * 
     * Tag for group: 0032; element: 1064
    */
    public static final TagDefinition requestedProcedureCodeSequence = createTag(50, 4196, VrCodes.SQ, "Requested Procedure Code Sequence");

    /**
     * 
     * Tag for group: 0032; element: 1070
    */
    public static final TagDefinition requestedContrastAgent = createTag(50, 4208, VrCodes.LO, "Requested Contrast Agent");

    /**
     * 
     * Tag for group: 0032; element: 4000
    */
    public static final TagDefinition studyComments = createTag(50, 16384, VrCodes.LT, "Study Comments");

    /**
     * 
     * Tag for group: 0040; element: 0001
    */
    public static final TagDefinition scheduledStationAeTitle = createTag(64, 1, VrCodes.AE, "Scheduled Station Ae Title");

    /**
     * 
     * Tag for group: 0040; element: 0002
    */
    public static final TagDefinition scheduledProcedureStepStartDate = createTag(64, 2, VrCodes.DA, "Scheduled Procedure Step Start Date");

    /**
     * 
     * Tag for group: 0040; element: 0003
    */
    public static final TagDefinition scheduledProcedureStepStartTime = createTag(64, 3, VrCodes.TM, "Scheduled Procedure Step Start Time");

    /**
     * 
     * Tag for group: 0040; element: 0004
    */
    public static final TagDefinition scheduledProcedureStepEndDate = createTag(64, 4, VrCodes.DA, "Scheduled Procedure Step End Date");

    /**
     * 
     * Tag for group: 0040; element: 0005
    */
    public static final TagDefinition scheduledProcedureStepEndTime = createTag(64, 5, VrCodes.TM, "Scheduled Procedure Step End Time");

    /**
     * 
     * Tag for group: 0040; element: 0006
    */
    public static final TagDefinition scheduledPerformingPhysiciansName = createTag(64, 6, VrCodes.PN, "Scheduled Performing Physician's Name");

    /**
     * 
     * Tag for group: 0040; element: 0007
    */
    public static final TagDefinition scheduledProcedureStepDescription = createTag(64, 7, VrCodes.LO, "Scheduled Procedure Step Description");

    /**
     * 
     * Tag for group: 0040; element: 0008
    */
    public static final TagDefinition scheduledProtocolCodeSequence = createTag(64, 8, VrCodes.SQ, "Scheduled Protocol Code Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0009
    */
    public static final TagDefinition scheduledProcedureStepId = createTag(64, 9, VrCodes.SH, "Scheduled Procedure Step Id");

    /**
     * 
     * Tag for group: 0040; element: 0010
    */
    public static final TagDefinition scheduledStationName = createTag(64, 16, VrCodes.SH, "Scheduled Station Name");

    /**
     * 
     * Tag for group: 0040; element: 0011
    */
    public static final TagDefinition scheduledProcedureStepLocation = createTag(64, 17, VrCodes.SH, "Scheduled Procedure Step Location");

    /**
     * 
     * Tag for group: 0040; element: 0012
    */
    public static final TagDefinition preMedication = createTag(64, 18, VrCodes.LO, "Pre-Medication");

    /**
     * 
     * Tag for group: 0040; element: 0020
    */
    public static final TagDefinition scheduledProcedureStepStatus = createTag(64, 32, VrCodes.CS, "Scheduled Procedure Step Status");

    /**
     * 
     * Tag for group: 0040; element: 0100
    */
    public static final TagDefinition scheduledProcedureStepSequence = createTag(64, 256, VrCodes.SQ, "Scheduled Procedure Step Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0220
    */
    public static final TagDefinition referencedNonImageCompositeSopInstanceSequence = createTag(64, 544, VrCodes.SQ, "Referenced Non-Image Composite Sop Instance Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0241
    */
    public static final TagDefinition performedStationAeTitle = createTag(64, 577, VrCodes.AE, "Performed Station Ae Title");

    /**
     * 
     * Tag for group: 0040; element: 0242
    */
    public static final TagDefinition performedStationName = createTag(64, 578, VrCodes.SH, "Performed Station Name");

    /**
     * 
     * Tag for group: 0040; element: 0243
    */
    public static final TagDefinition performedLocation = createTag(64, 579, VrCodes.SH, "Performed Location");

    /**
     * 
     * Tag for group: 0040; element: 0244
    */
    public static final TagDefinition performedProcedureStepStartDate = createTag(64, 580, VrCodes.DA, "Performed Procedure Step Start Date");

    /**
     * 
     * Tag for group: 0040; element: 0245
    */
    public static final TagDefinition performedProcedureStepStartTime = createTag(64, 581, VrCodes.TM, "Performed Procedure Step Start Time");

    /**
     * 
     * Tag for group: 0040; element: 0250
    */
    public static final TagDefinition performedProcedureStepEndDate = createTag(64, 592, VrCodes.DA, "Performed Procedure Step End Date");

    /**
     * 
     * Tag for group: 0040; element: 0251
    */
    public static final TagDefinition performedProcedureStepEndTime = createTag(64, 593, VrCodes.TM, "Performed Procedure Step End Time");

    /**
     * 
     * Tag for group: 0040; element: 0252
    */
    public static final TagDefinition performedProcedureStepStatus = createTag(64, 594, VrCodes.CS, "Performed Procedure Step Status");

    /**
     * 
     * Tag for group: 0040; element: 0253
    */
    public static final TagDefinition performedProcedureStepId = createTag(64, 595, VrCodes.SH, "Performed Procedure Step Id");

    /**
     * 
     * Tag for group: 0040; element: 0254
    */
    public static final TagDefinition performedProcedureStepDescription = createTag(64, 596, VrCodes.LO, "Performed Procedure Step Description");

    /**
     * 
     * Tag for group: 0040; element: 0255
    */
    public static final TagDefinition performedProcedureTypeDescription = createTag(64, 597, VrCodes.LO, "Performed Procedure Type Description");

    /**
     * 
     * Tag for group: 0040; element: 0260
    */
    public static final TagDefinition performedProtocolCodeSequence = createTag(64, 608, VrCodes.SQ, "Performed Protocol Code Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0270
    */
    public static final TagDefinition scheduledStepAttributesSequence = createTag(64, 624, VrCodes.SQ, "Scheduled Step Attributes Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0275
    */
    public static final TagDefinition requestAttributesSequence = createTag(64, 629, VrCodes.SQ, "Request Attributes Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0280
    */
    public static final TagDefinition commentsOnThePerformedProcedureStep = createTag(64, 640, VrCodes.ST, "Comments on the Performed Procedure Step");

    /**
     * 
     * Tag for group: 0040; element: 0293
    */
    public static final TagDefinition quantitySequence = createTag(64, 659, VrCodes.SQ, "Quantity Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0294
    */
    public static final TagDefinition quantity = createTag(64, 660, VrCodes.DS, "quantity");

    /**
     * 
     * Tag for group: 0040; element: 0295
    */
    public static final TagDefinition measuringUnitsSequence = createTag(64, 661, VrCodes.SQ, "Measuring Units Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0296
    */
    public static final TagDefinition billingItemSequence = createTag(64, 662, VrCodes.SQ, "Billing Item Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0300
    */
    public static final TagDefinition totalTimeOfFluoroscopy = createTag(64, 768, VrCodes.US, "Total Time of Fluoroscopy");

    /**
     * 
     * Tag for group: 0040; element: 0301
    */
    public static final TagDefinition totalNumberOfExposures = createTag(64, 769, VrCodes.US, "Total Number of Exposures");

    /**
     * 
     * Tag for group: 0040; element: 0302
    */
    public static final TagDefinition entranceDose = createTag(64, 770, VrCodes.US, "Entrance Dose");

    /**
     * 
     * Tag for group: 0040; element: 0303
    */
    public static final TagDefinition exposedArea = createTag(64, 771, VrCodes.US, "Exposed Area");

    /**
     * 
     * Tag for group: 0040; element: 0306
    */
    public static final TagDefinition distanceSourceToEntrance = createTag(64, 774, VrCodes.DS, "Distance Source to Entrance");

    /**
     * 
     * Tag for group: 0040; element: 0307
    */
    public static final TagDefinition distanceSourceToSupport = createTag(64, 775, VrCodes.DS, "Distance Source to Support");

    /**
     * 
     * Tag for group: 0040; element: 0310
    */
    public static final TagDefinition commentsOnRadiationDose = createTag(64, 784, VrCodes.ST, "Comments on Radiation Dose");

    /**
     * 
     * Tag for group: 0040; element: 0312
    */
    public static final TagDefinition xrayOutput = createTag(64, 786, VrCodes.DS, "X-Ray Output");

    /**
     * 
     * Tag for group: 0040; element: 0314
    */
    public static final TagDefinition halfValueLayer = createTag(64, 788, VrCodes.DS, "half Value Layer");

    /**
     * 
     * Tag for group: 0040; element: 0316
    */
    public static final TagDefinition organDose = createTag(64, 790, VrCodes.DS, "Organ Dose");

    /**
     * 
     * Tag for group: 0040; element: 0318
    */
    public static final TagDefinition organExposed = createTag(64, 792, VrCodes.CS, "Organ Exposed");

    /**
     * 
     * Tag for group: 0040; element: 0320
    */
    public static final TagDefinition billingProcedureStepSequence = createTag(64, 800, VrCodes.SQ, "Billing Procedure Step Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0321
    */
    public static final TagDefinition filmConsumptionSequence = createTag(64, 801, VrCodes.SQ, "Film Consumption Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0324
    */
    public static final TagDefinition billingSuppliesAndDevicesSequence = createTag(64, 804, VrCodes.SQ, "Billing Supplies and Devices Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0330
    */
    public static final TagDefinition referencedProcedureStepSequence = createTag(64, 816, VrCodes.SQ, "Referenced Procedure Step Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0340
    */
    public static final TagDefinition performedSeriesSequence = createTag(64, 832, VrCodes.SQ, "Performed Series Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0400
    */
    public static final TagDefinition commentsOnTheScheduledProcedureStep = createTag(64, 1024, VrCodes.LT, "Comments on the Scheduled Procedure Step");

    /**
     * 
     * Tag for group: 0040; element: 050A
    */
    public static final TagDefinition specimenAccessionNumber = createTag(64, 1290, VrCodes.LO, "Specimen Accession Number");

    /**
     * 
     * Tag for group: 0040; element: 0550
    */
    public static final TagDefinition specimenSequence = createTag(64, 1360, VrCodes.SQ, "Specimen Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0551
    */
    public static final TagDefinition specimenIdentifier = createTag(64, 1361, VrCodes.LO, "Specimen Identifier");

    /**
     * 
     * Tag for group: 0040; element: 0555
    */
    public static final TagDefinition acquisitionContextSequence = createTag(64, 1365, VrCodes.SQ, "Acquisition Context Sequence");

    /**
     * 
     * Tag for group: 0040; element: 0556
    */
    public static final TagDefinition acquisitionContextDescription = createTag(64, 1366, VrCodes.ST, "Acquisition Context Description");

    /**
     * 
     * Tag for group: 0040; element: 059A
    */
    public static final TagDefinition specimenTypeCodeSequence = createTag(64, 1434, VrCodes.SQ, "Specimen Type Code Sequence");

    /**
     * 
     * Tag for group: 0040; element: 06FA
    */
    public static final TagDefinition slideIdentifier = createTag(64, 1786, VrCodes.LO, "Slide Identifier");

    /**
     * 
     * Tag for group: 0040; element: 071A
    */
    public static final TagDefinition imageCenterPointCoordinatesSequence = createTag(64, 1818, VrCodes.SQ, "Image Center Point Coordinates Sequence");

    /**
     * 
     * Tag for group: 0040; element: 072A
    */
    public static final TagDefinition xOffsetInSlideCoordinateSystem = createTag(64, 1834, VrCodes.DS, "X Offset in Slide Coordinate System");

    /**
     * 
     * Tag for group: 0040; element: 073A
    */
    public static final TagDefinition yOffsetInSlideCoordinateSystem = createTag(64, 1850, VrCodes.DS, "Y Offset in Slide Coordinate System");

    /**
     * 
     * Tag for group: 0040; element: 074A
    */
    public static final TagDefinition zOffsetInSlideCoordinateSystem = createTag(64, 1866, VrCodes.DS, "Z Offset in Slide Coordinate System");

    /**
     * 
     * Tag for group: 0040; element: 08D8
    */
    public static final TagDefinition pixelSpacingSequence = createTag(64, 2264, VrCodes.SQ, "Pixel Spacing Sequence");

    /**
     * 
     * Tag for group: 0040; element: 08DA
    */
    public static final TagDefinition coordinateSystemAxisCodeSequence = createTag(64, 2266, VrCodes.SQ, "Coordinate System Axis Code Sequence");

    /**
     * 
     * Tag for group: 0040; element: 08EA
    */
    public static final TagDefinition measurementUnitsCodeSequence = createTag(64, 2282, VrCodes.SQ, "Measurement Units Code Sequence");

    /**
     * 
     * Tag for group: 0040; element: 1001
    */
    public static final TagDefinition requestedProcedureId = createTag(64, 4097, VrCodes.SH, "Requested Procedure Id");

    /**
     * 
     * Tag for group: 0040; element: 1002
    */
    public static final TagDefinition reasonForTheRequestedProcedure = createTag(64, 4098, VrCodes.LO, "Reason for the Requested Procedure");

    /**
     * 
     * Tag for group: 0040; element: 1003
    */
    public static final TagDefinition requestedProcedurePriority = createTag(64, 4099, VrCodes.SH, "Requested Procedure Priority");

    /**
     * 
     * Tag for group: 0040; element: 1004
    */
    public static final TagDefinition patientTransportArrangements = createTag(64, 4100, VrCodes.LO, "Patient Transport Arrangements");

    /**
     * 
     * Tag for group: 0040; element: 1005
    */
    public static final TagDefinition requestedProcedureLocation = createTag(64, 4101, VrCodes.LO, "Requested Procedure Location");

    /**
     * 
     * Tag for group: 0040; element: 1006
    */
    public static final TagDefinition placerOrderNumberProcedure = createTag(64, 4102, VrCodes.SH, "Placer Order Number / Procedure");

    /**
     * 
     * Tag for group: 0040; element: 1007
    */
    public static final TagDefinition fillerOrderNumberProcedure = createTag(64, 4103, VrCodes.SH, "Filler Order Number / Procedure");

    /**
     * 
     * Tag for group: 0040; element: 1008
    */
    public static final TagDefinition confidentialityCode = createTag(64, 4104, VrCodes.LO, "Confidentiality Code");

    /**
     * 
     * Tag for group: 0040; element: 1009
    */
    public static final TagDefinition reportingPriority = createTag(64, 4105, VrCodes.SH, "Reporting Priority");

    /**
     * 
     * Tag for group: 0040; element: 1010
    */
    public static final TagDefinition namesOfIntendedRecipientsOfResults = createTag(64, 4112, VrCodes.PN, "Names of Intended Recipients of Results");

    /**
     * 
     * Tag for group: 0040; element: 1400
    */
    public static final TagDefinition requestedProcedureComments = createTag(64, 5120, VrCodes.LT, "Requested Procedure Comments");

    /**
     * 
     * Tag for group: 0040; element: 2001
    */
    public static final TagDefinition reasonForTheImagingServiceRequest = createTag(64, 8193, VrCodes.LO, "Reason for the Imaging Service Request");

    /**
     * 
     * Tag for group: 0040; element: 2004
    */
    public static final TagDefinition issueDateOfImagingServiceRequest = createTag(64, 8196, VrCodes.DA, "Issue Date of Imaging Service Request");

    /**
     * 
     * Tag for group: 0040; element: 2005
    */
    public static final TagDefinition issueTimeOfImagingServiceRequest = createTag(64, 8197, VrCodes.TM, "Issue Time of Imaging Service Request");

    /**
     * 
     * Tag for group: 0040; element: 2006
    */
    public static final TagDefinition placerOrderNumberImagingServiceRequestRetired = createTag(64, 8198, VrCodes.SH, "Placer Order Number / Imaging Service Request (Retired)");

    /**
     * 
     * Tag for group: 0040; element: 2007
    */
    public static final TagDefinition fillerOrderNumberImagingServiceRequestRetired = createTag(64, 8199, VrCodes.SH, "Filler Order Number / Imaging Service Request (Retired)");

    /**
     * 
     * Tag for group: 0040; element: 2008
    */
    public static final TagDefinition orderEnteredBy = createTag(64, 8200, VrCodes.PN, "Order Entered By");

    /**
     * 
     * Tag for group: 0040; element: 2009
    */
    public static final TagDefinition orderEnterersLocation = createTag(64, 8201, VrCodes.SH, "Order Enterer's Location");

    /**
     * 
     * Tag for group: 0040; element: 2010
    */
    public static final TagDefinition orderCallbackPhoneNumber = createTag(64, 8208, VrCodes.SH, "Order Callback Phone Number");

    /**
     * 
     * Tag for group: 0040; element: 2016
    */
    public static final TagDefinition placerOrderNumberImagingServiceRequest = createTag(64, 8214, VrCodes.LO, "Placer Order Number / Imaging Service Request");

    /**
     * 
     * Tag for group: 0040; element: 2017
    */
    public static final TagDefinition fillerOrderNumberImagingServiceRequest = createTag(64, 8215, VrCodes.LO, "Filler Order Number / Imaging Service Request");

    /**
     * 
     * Tag for group: 0040; element: 2400
    */
    public static final TagDefinition imagingServiceRequestComments = createTag(64, 9216, VrCodes.LT, "Imaging Service Request Comments");

    /**
     * 
     * Tag for group: 0040; element: 3001
    */
    public static final TagDefinition confidentialityConstraintOnPatientDataDescription = createTag(64, 12289, VrCodes.LO, "Confidentiality Constraint on Patient Data Description");

    /**
     * 
     * Tag for group: 0040; element: 8302
    */
    public static final TagDefinition entranceDoseInMGy = createTag(64, 33538, VrCodes.DS, "Entrance Dose in mGy");

    /**
     * 
     * Tag for group: 0040; element: A010
    */
    public static final TagDefinition relationshipType = createTag(64, 40976, VrCodes.CS, "Relationship Type");

    /**
     * 
     * Tag for group: 0040; element: A027
    */
    public static final TagDefinition verifyingOrganization = createTag(64, 40999, VrCodes.LO, "Verifying Organization");

    /**
     * 
     * Tag for group: 0040; element: A030
    */
    public static final TagDefinition verificationDateTime = createTag(64, 41008, VrCodes.DT, "Verification Date Time");

    /**
     * 
     * Tag for group: 0040; element: A032
    */
    public static final TagDefinition observationDateTime = createTag(64, 41010, VrCodes.DT, "Observation Date Time");

    /**
     * 
     * Tag for group: 0040; element: A040
    */
    public static final TagDefinition valueType = createTag(64, 41024, VrCodes.CS, "Value Type");

    /**
     * 
     * Tag for group: 0040; element: A043
    */
    public static final TagDefinition conceptNameCodeSequence = createTag(64, 41027, VrCodes.SQ, "Concept Name Code Sequence");

    /**
     * 
     * Tag for group: 0040; element: A050
    */
    public static final TagDefinition continuityOfContent = createTag(64, 41040, VrCodes.CS, "Continuity Of Content");

    /**
     * 
     * Tag for group: 0040; element: A073
    */
    public static final TagDefinition verifyingObserverSequence = createTag(64, 41075, VrCodes.SQ, "Verifying Observer Sequence");

    /**
     * 
     * Tag for group: 0040; element: A075
    */
    public static final TagDefinition verifyingObserverName = createTag(64, 41077, VrCodes.PN, "Verifying Observer Name");

    /**
     * 
     * Tag for group: 0040; element: A088
    */
    public static final TagDefinition verifyingObserverIdentificationCodeSequence = createTag(64, 41096, VrCodes.SQ, "Verifying Observer Identification Code Sequence");

    /**
     * 
     * Tag for group: 0040; element: A0B0
    */
    public static final TagDefinition referencedWaveformChannels = createTag(64, 41136, VrCodes.US, "Referenced Waveform Channels");

    /**
     * 
     * Tag for group: 0040; element: A120
    */
    public static final TagDefinition dateTime = createTag(64, 41248, VrCodes.DT, "DateTime");

    /**
     * 
     * Tag for group: 0040; element: A121
    */
    public static final TagDefinition date = createTag(64, 41249, VrCodes.DA, "Date");

    /**
     * 
     * Tag for group: 0040; element: A122
    */
    public static final TagDefinition time = createTag(64, 41250, VrCodes.TM, "Time");

    /**
     * 
     * Tag for group: 0040; element: A123
    */
    public static final TagDefinition personName = createTag(64, 41251, VrCodes.PN, "Person Name");

    /**
     * 
     * Tag for group: 0040; element: A124
    */
    public static final TagDefinition uid = createTag(64, 41252, VrCodes.UI, "Uid");

    /**
     * 
     * Tag for group: 0040; element: A130
    */
    public static final TagDefinition temporalRangeType = createTag(64, 41264, VrCodes.CS, "Temporal Range Type");

    /**
     * 
     * Tag for group: 0040; element: A132
    */
    public static final TagDefinition referencedSamplePositions = createTag(64, 41266, VrCodes.UL, "Referenced Sample Positions");

    /**
     * 
     * Tag for group: 0040; element: A136
    */
    public static final TagDefinition referencedFrameNumbers = createTag(64, 41270, VrCodes.US, "Referenced Frame Numbers");

    /**
     * 
     * Tag for group: 0040; element: A138
    */
    public static final TagDefinition referencedTimeOffsets = createTag(64, 41272, VrCodes.DS, "Referenced Time Offsets");

    /**
     * 
     * Tag for group: 0040; element: A13A
    */
    public static final TagDefinition referencedDateTime = createTag(64, 41274, VrCodes.DT, "Referenced DateTime");

    /**
     * 
     * Tag for group: 0040; element: A160
    */
    public static final TagDefinition textValue = createTag(64, 41312, VrCodes.UT, "Text Value");

    /**
     * 
     * Tag for group: 0040; element: A168
    */
    public static final TagDefinition conceptCodeSequence = createTag(64, 41320, VrCodes.SQ, "Concept Code Sequence");

    /**
     * 
     * Tag for group: 0040; element: A180
    */
    public static final TagDefinition annotationGroupNumber = createTag(64, 41344, VrCodes.US, "Annotation Group Number");

    /**
     * 
     * Tag for group: 0040; element: A195
    */
    public static final TagDefinition modifierCodeSequence = createTag(64, 41365, VrCodes.SQ, "Modifier Code Sequence");

    /**
     * 
     * Tag for group: 0040; element: A300
    */
    public static final TagDefinition measuredValueSequence = createTag(64, 41728, VrCodes.SQ, "Measured Value Sequence");

    /**
     * 
     * Tag for group: 0040; element: A30A
    */
    public static final TagDefinition numericValue = createTag(64, 41738, VrCodes.DS, "Numeric Value");

    /**
     * 
     * Tag for group: 0040; element: A360
    */
    public static final TagDefinition predecessorDocumentsSequence = createTag(64, 41824, VrCodes.SQ, "Predecessor Documents Sequence");

    /**
     * 
     * Tag for group: 0040; element: A370
    */
    public static final TagDefinition referencedRequestSequence = createTag(64, 41840, VrCodes.SQ, "Referenced Request Sequence");

    /**
     * 
     * Tag for group: 0040; element: A372
    */
    public static final TagDefinition performedProcedureCodeSequence = createTag(64, 41842, VrCodes.SQ, "Performed Procedure Code Sequence");

    /**
     * 
     * Tag for group: 0040; element: A375
    */
    public static final TagDefinition currentRequestedProcedureEvidenceSequence = createTag(64, 41845, VrCodes.SQ, "Current Requested Procedure Evidence Sequence");

    /**
     * 
     * Tag for group: 0040; element: A385
    */
    public static final TagDefinition pertinentOtherEvidenceSequence = createTag(64, 41861, VrCodes.SQ, "Pertinent Other Evidence Sequence");

    /**
     * 
     * Tag for group: 0040; element: A491
    */
    public static final TagDefinition completionFlag = createTag(64, 42129, VrCodes.CS, "Completion Flag");

    /**
     * 
     * Tag for group: 0040; element: A492
    */
    public static final TagDefinition completionFlagDescription = createTag(64, 42130, VrCodes.LO, "Completion Flag Description");

    /**
     * 
     * Tag for group: 0040; element: A493
    */
    public static final TagDefinition verificationFlag = createTag(64, 42131, VrCodes.CS, "Verification Flag");

    /**
     * 
     * Tag for group: 0040; element: A504
    */
    public static final TagDefinition contentTemplateSequence = createTag(64, 42244, VrCodes.SQ, "Content Template Sequence");

    /**
     * 
     * Tag for group: 0040; element: A525
    */
    public static final TagDefinition identicalDocumentsSequence = createTag(64, 42277, VrCodes.SQ, "Identical Documents Sequence");

    /**
     * 
     * Tag for group: 0040; element: A730
    */
    public static final TagDefinition contentSequence = createTag(64, 42800, VrCodes.SQ, "Content Sequence");

    /**
     * 
     * Tag for group: 0040; element: B020
    */
    public static final TagDefinition waveformAnnotationSequence = createTag(64, 45088, VrCodes.SQ, "Waveform Annotation Sequence");

    /**
     * 
     * Tag for group: 0040; element: DB00
    */
    public static final TagDefinition templateIdentifier = createTag(64, 56064, VrCodes.CS, "Template Identifier");

    /**
     * 
     * Tag for group: 0040; element: DB06
    */
    public static final TagDefinition templateVersion = createTag(64, 56070, VrCodes.DT, "Template Version");

    /**
     * 
     * Tag for group: 0040; element: DB07
    */
    public static final TagDefinition templateLocalVersion = createTag(64, 56071, VrCodes.DT, "Template Local Version");

    /**
     * 
     * Tag for group: 0040; element: DB0B
    */
    public static final TagDefinition templateExtensionFlag = createTag(64, 56075, VrCodes.CS, "Template Extension Flag");

    /**
     * 
     * Tag for group: 0040; element: DB0C
    */
    public static final TagDefinition templateExtensionOrganizationUid = createTag(64, 56076, VrCodes.UI, "Template Extension Organization Uid");

    /**
     * 
     * Tag for group: 0040; element: DB0D
    */
    public static final TagDefinition templateExtensionCreatorUid = createTag(64, 56077, VrCodes.UI, "Template Extension Creator Uid");

    /**
     * 
     * Tag for group: 0040; element: DB73
    */
    public static final TagDefinition referencedContentItemIdentifier = createTag(64, 56179, VrCodes.UL, "Referenced Content Item Identifier");

    /**
     * 
     * Tag for group: 0054; element: 0011
    */
    public static final TagDefinition numberOfEnergyWindows = createTag(84, 17, VrCodes.US, "Number of Energy Windows");

    /**
     * 
     * Tag for group: 0054; element: 0012
    */
    public static final TagDefinition energyWindowInformationSequence = createTag(84, 18, VrCodes.SQ, "Energy Window Information Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0013
    */
    public static final TagDefinition energyWindowRangeSequence = createTag(84, 19, VrCodes.SQ, "Energy Window Range Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0014
    */
    public static final TagDefinition energyWindowLowerLimit = createTag(84, 20, VrCodes.DS, "Energy Window Lower Limit");

    /**
     * 
     * Tag for group: 0054; element: 0015
    */
    public static final TagDefinition energyWindowUpperLimit = createTag(84, 21, VrCodes.DS, "Energy Window Upper Limit");

    /**
     * 
     * Tag for group: 0054; element: 0016
    */
    public static final TagDefinition radiopharmaceuticalInformationSequence = createTag(84, 22, VrCodes.SQ, "Radiopharmaceutical Information Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0017
    */
    public static final TagDefinition residualSyringeCounts = createTag(84, 23, VrCodes.IS, "Residual Syringe Counts");

    /**
     * 
     * Tag for group: 0054; element: 0018
    */
    public static final TagDefinition energyWindowName = createTag(84, 24, VrCodes.SH, "Energy Window Name");

    /**
     * 
     * Tag for group: 0054; element: 0020
    */
    public static final TagDefinition detectorVector = createTag(84, 32, VrCodes.US, "Detector Vector");

    /**
     * 
     * Tag for group: 0054; element: 0021
    */
    public static final TagDefinition numberOfDetectors = createTag(84, 33, VrCodes.US, "Number of Detectors");

    /**
     * 
     * Tag for group: 0054; element: 0022
    */
    public static final TagDefinition detectorInformationSequence = createTag(84, 34, VrCodes.SQ, "Detector Information Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0030
    */
    public static final TagDefinition phaseVector = createTag(84, 48, VrCodes.US, "Phase Vector");

    /**
     * 
     * Tag for group: 0054; element: 0031
    */
    public static final TagDefinition numberOfPhases = createTag(84, 49, VrCodes.US, "Number of Phases");

    /**
     * 
     * Tag for group: 0054; element: 0032
    */
    public static final TagDefinition phaseInformationSequence = createTag(84, 50, VrCodes.SQ, "Phase Information Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0033
    */
    public static final TagDefinition numberOfFramesInPhase = createTag(84, 51, VrCodes.US, "Number of Frames in Phase");

    /**
     * 
     * Tag for group: 0054; element: 0036
    */
    public static final TagDefinition phaseDelay = createTag(84, 54, VrCodes.IS, "Phase Delay");

    /**
     * 
     * Tag for group: 0054; element: 0038
    */
    public static final TagDefinition pauseBetweenFrames = createTag(84, 56, VrCodes.IS, "Pause Between Frames");

    /**
     * 
     * Tag for group: 0054; element: 0039
    */
    public static final TagDefinition phaseDescription = createTag(84, 57, VrCodes.CS, "Phase Description");

    /**
     * 
     * Tag for group: 0054; element: 0050
    */
    public static final TagDefinition rotationVector = createTag(84, 80, VrCodes.US, "Rotation Vector");

    /**
     * 
     * Tag for group: 0054; element: 0051
    */
    public static final TagDefinition numberOfRotations = createTag(84, 81, VrCodes.US, "Number of Rotations");

    /**
     * 
     * Tag for group: 0054; element: 0052
    */
    public static final TagDefinition rotationInformationSequence = createTag(84, 82, VrCodes.SQ, "Rotation Information Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0053
    */
    public static final TagDefinition numberOfFramesInRotation = createTag(84, 83, VrCodes.US, "Number of Frames in Rotation");

    /**
     * 
     * Tag for group: 0054; element: 0060
    */
    public static final TagDefinition rRIntervalVector = createTag(84, 96, VrCodes.US, "R-R Interval Vector");

    /**
     * 
     * Tag for group: 0054; element: 0061
    */
    public static final TagDefinition numberOfRRIntervals = createTag(84, 97, VrCodes.US, "Number of R-R Intervals");

    /**
     * 
     * Tag for group: 0054; element: 0062
    */
    public static final TagDefinition gatedInformationSequence = createTag(84, 98, VrCodes.SQ, "Gated Information Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0063
    */
    public static final TagDefinition dataInformationSequence = createTag(84, 99, VrCodes.SQ, "Data Information Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0070
    */
    public static final TagDefinition timeSlotVector = createTag(84, 112, VrCodes.US, "Time Slot Vector");

    /**
     * 
     * Tag for group: 0054; element: 0071
    */
    public static final TagDefinition numberOfTimeSlots = createTag(84, 113, VrCodes.US, "Number of Time Slots");

    /**
     * 
     * Tag for group: 0054; element: 0072
    */
    public static final TagDefinition timeSlotInformationSequence = createTag(84, 114, VrCodes.SQ, "Time Slot Information Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0073
    */
    public static final TagDefinition timeSlotTime = createTag(84, 115, VrCodes.DS, "time Slot Time");

    /**
     * 
     * Tag for group: 0054; element: 0080
    */
    public static final TagDefinition sliceVector = createTag(84, 128, VrCodes.US, "Slice Vector");

    /**
     * 
     * Tag for group: 0054; element: 0081
    */
    public static final TagDefinition numberOfSlices = createTag(84, 129, VrCodes.US, "Number of Slices");

    /**
     * 
     * Tag for group: 0054; element: 0090
    */
    public static final TagDefinition angularViewVector = createTag(84, 144, VrCodes.US, "Angular View Vector");

    /**
     * 
     * Tag for group: 0054; element: 0100
    */
    public static final TagDefinition timeSliceVector = createTag(84, 256, VrCodes.US, "Time Slice Vector");

    /**
     * 
     * Tag for group: 0054; element: 0101
    */
    public static final TagDefinition numberOfTimeSlices = createTag(84, 257, VrCodes.US, "Number of Time Slices");

    /**
     * 
     * Tag for group: 0054; element: 0200
    */
    public static final TagDefinition startAngle = createTag(84, 512, VrCodes.DS, "Start Angle");

    /**
     * 
     * Tag for group: 0054; element: 0202
    */
    public static final TagDefinition typeOfDetectorMotion = createTag(84, 514, VrCodes.CS, "Type of Detector Motion");

    /**
     * 
     * Tag for group: 0054; element: 0210
    */
    public static final TagDefinition triggerVector = createTag(84, 528, VrCodes.IS, "trigger Vector");

    /**
     * 
     * Tag for group: 0054; element: 0211
    */
    public static final TagDefinition numberOfTriggersInPhase = createTag(84, 529, VrCodes.US, "Number of Triggers in Phase");

    /**
     * 
     * Tag for group: 0054; element: 0220
    */
    public static final TagDefinition viewCodeSequence = createTag(84, 544, VrCodes.SQ, "View Code Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0222
    */
    public static final TagDefinition viewModifierCodeSequence = createTag(84, 546, VrCodes.SQ, "View Modifier Code Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0300
    */
    public static final TagDefinition radionuclideCodeSequence = createTag(84, 768, VrCodes.SQ, "Radionuclide Code Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0302
    */
    public static final TagDefinition administrationRouteCodeSequence = createTag(84, 770, VrCodes.SQ, "Administration Route Code Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0304
    */
    public static final TagDefinition radiopharmaceuticalCodeSequence = createTag(84, 772, VrCodes.SQ, "Radiopharmaceutical Code Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0306
    */
    public static final TagDefinition calibrationDataSequence = createTag(84, 774, VrCodes.SQ, "Calibration Data Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0308
    */
    public static final TagDefinition energyWindowNumber = createTag(84, 776, VrCodes.US, "Energy Window Number");

    /**
     * 
     * Tag for group: 0054; element: 0400
    */
    public static final TagDefinition imageId = createTag(84, 1024, VrCodes.SH, "Image Id");

    /**
     * 
     * Tag for group: 0054; element: 0410
    */
    public static final TagDefinition patientOrientationCodeSequence = createTag(84, 1040, VrCodes.SQ, "Patient Orientation Code Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0412
    */
    public static final TagDefinition patientOrientationModifierCodeSequence = createTag(84, 1042, VrCodes.SQ, "Patient Orientation Modifier Code Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0414
    */
    public static final TagDefinition patientGantryRelationshipCodeSequence = createTag(84, 1044, VrCodes.SQ, "Patient Gantry Relationship Code Sequence");

    /**
     * 
     * Tag for group: 0054; element: 0500
    */
    public static final TagDefinition sliceProgressionDirection = createTag(84, 1280, VrCodes.CS, "Slice Progression Direction");

    /**
     * 
     * Tag for group: 0054; element: 1000
    */
    public static final TagDefinition seriesType = createTag(84, 4096, VrCodes.CS, "Series Type");

    /**
     * 
     * Tag for group: 0054; element: 1001
    */
    public static final TagDefinition units = createTag(84, 4097, VrCodes.CS, "Units");

    /**
     * 
     * Tag for group: 0054; element: 1002
    */
    public static final TagDefinition countsSource = createTag(84, 4098, VrCodes.CS, "Counts Source");

    /**
     * 
     * Tag for group: 0054; element: 1004
    */
    public static final TagDefinition reprojectionMethod = createTag(84, 4100, VrCodes.CS, "Reprojection Method");

    /**
     * 
     * Tag for group: 0054; element: 1100
    */
    public static final TagDefinition randomsCorrectionMethod = createTag(84, 4352, VrCodes.CS, "Randoms Correction Method");

    /**
     * 
     * Tag for group: 0054; element: 1101
    */
    public static final TagDefinition attenuationCorrectionMethod = createTag(84, 4353, VrCodes.LO, "Attenuation Correction Method");

    /**
     * 
     * Tag for group: 0054; element: 1102
    */
    public static final TagDefinition decayCorrection = createTag(84, 4354, VrCodes.CS, "Decay Correction");

    /**
     * 
     * Tag for group: 0054; element: 1103
    */
    public static final TagDefinition reconstructionMethod = createTag(84, 4355, VrCodes.LO, "Reconstruction Method");

    /**
     * 
     * Tag for group: 0054; element: 1104
    */
    public static final TagDefinition detectorLinesOfResponseUsed = createTag(84, 4356, VrCodes.LO, "Detector Lines of Response Used");

    /**
     * 
     * Tag for group: 0054; element: 1105
    */
    public static final TagDefinition scatterCorrectionMethod = createTag(84, 4357, VrCodes.LO, "Scatter Correction Method");

    /**
     * 
     * Tag for group: 0054; element: 1200
    */
    public static final TagDefinition axialAcceptance = createTag(84, 4608, VrCodes.DS, "Axial Acceptance");

    /**
     * 
     * Tag for group: 0054; element: 1201
    */
    public static final TagDefinition axialMash = createTag(84, 4609, VrCodes.IS, "Axial Mash");

    /**
     * 
     * Tag for group: 0054; element: 1202
    */
    public static final TagDefinition transverseMash = createTag(84, 4610, VrCodes.IS, "transverse Mash");

    /**
     * 
     * Tag for group: 0054; element: 1203
    */
    public static final TagDefinition detectorElementSize = createTag(84, 4611, VrCodes.DS, "Detector Element Size");

    /**
     * 
     * Tag for group: 0054; element: 1210
    */
    public static final TagDefinition coincidenceWindowWidth = createTag(84, 4624, VrCodes.DS, "Coincidence Window Width");

    /**
     * 
     * Tag for group: 0054; element: 1220
    */
    public static final TagDefinition secondaryCountsType = createTag(84, 4640, VrCodes.CS, "Secondary Counts Type");

    /**
     * 
     * Tag for group: 0054; element: 1300
    */
    public static final TagDefinition frameReferenceTime = createTag(84, 4864, VrCodes.DS, "Frame Reference Time");

    /**
     * 
     * Tag for group: 0054; element: 1310
    */
    public static final TagDefinition primaryPromptsCountsAccumulated = createTag(84, 4880, VrCodes.IS, "Primary (Prompts) Counts Accumulated");

    /**
     * 
     * Tag for group: 0054; element: 1311
    */
    public static final TagDefinition secondaryCountsAccumulated = createTag(84, 4881, VrCodes.IS, "Secondary Counts Accumulated");

    /**
     * 
     * Tag for group: 0054; element: 1320
    */
    public static final TagDefinition sliceSensitivityFactor = createTag(84, 4896, VrCodes.DS, "Slice Sensitivity Factor");

    /**
     * 
     * Tag for group: 0054; element: 1321
    */
    public static final TagDefinition decayFactor = createTag(84, 4897, VrCodes.DS, "Decay Factor");

    /**
     * 
     * Tag for group: 0054; element: 1322
    */
    public static final TagDefinition doseCalibrationFactor = createTag(84, 4898, VrCodes.DS, "Dose Calibration Factor");

    /**
     * 
     * Tag for group: 0054; element: 1323
    */
    public static final TagDefinition scatterFractionFactor = createTag(84, 4899, VrCodes.DS, "Scatter Fraction Factor");

    /**
     * 
     * Tag for group: 0054; element: 1324
    */
    public static final TagDefinition deadTimeFactor = createTag(84, 4900, VrCodes.DS, "Dead Time Factor");

    /**
     * 
     * Tag for group: 0054; element: 1330
    */
    public static final TagDefinition imageIndex = createTag(84, 4912, VrCodes.US, "Image Index");

    /**
     * 
     * Tag for group: 0054; element: 1400
    */
    public static final TagDefinition countsIncluded = createTag(84, 5120, VrCodes.CS, "Counts Included");

    /**
     * 
     * Tag for group: 0054; element: 1401
    */
    public static final TagDefinition deadTimeCorrectionFlag = createTag(84, 5121, VrCodes.CS, "Dead Time Correction Flag");

    /**
     * 
     * Tag for group: 2030; element: 0010
    */
    public static final TagDefinition annotationPosition = createTag(8240, 16, VrCodes.US, "Annotation Position");

    /**
     * 
     * Tag for group: 2030; element: 0020
    */
    public static final TagDefinition textString = createTag(8240, 32, VrCodes.LO, "Text String");

    /**
     * 
     * Tag for group: 2050; element: 0010
    */
    public static final TagDefinition presentationLutSequence = createTag(8272, 16, VrCodes.SQ, "Presentation Lut Sequence");

    /**
     * 
     * Tag for group: 2050; element: 0020
    */
    public static final TagDefinition presentationLutShape = createTag(8272, 32, VrCodes.CS, "Presentation Lut Shape");

    /**
     * 
     * Tag for group: 2050; element: 0500
    */
    public static final TagDefinition referencedPresentationLutSequence = createTag(8272, 1280, VrCodes.SQ, "Referenced Presentation Lut Sequence");

    /**
     * 
     * Tag for group: 3002; element: 0002
    */
    public static final TagDefinition rtImageLabel = createTag(12290, 2, VrCodes.SH, "Rt Image Label");

    /**
     * 
     * Tag for group: 3002; element: 0003
    */
    public static final TagDefinition rtImageName = createTag(12290, 3, VrCodes.LO, "Rt Image Name");

    /**
     * 
     * Tag for group: 3002; element: 0004
    */
    public static final TagDefinition rtImageDescription = createTag(12290, 4, VrCodes.ST, "Rt Image Description");

    /**
     * 
     * Tag for group: 3002; element: 000A
    */
    public static final TagDefinition reportedValuesOrigin = createTag(12290, 10, VrCodes.CS, "Reported Values Origin");

    /**
     * 
     * Tag for group: 3002; element: 000C
    */
    public static final TagDefinition rtImagePlane = createTag(12290, 12, VrCodes.CS, "Rt Image Plane");

    /**
     * 
     * Tag for group: 3002; element: 000D
    */
    public static final TagDefinition xrayImageReceptorTranslation = createTag(12290, 13, VrCodes.DS, "X-Ray Image Receptor Translation");

    /**
     * 
     * Tag for group: 3002; element: 000E
    */
    public static final TagDefinition xrayImageReceptorAngle = createTag(12290, 14, VrCodes.DS, "X-Ray Image Receptor Angle");

    /**
     * 
     * Tag for group: 3002; element: 0010
    */
    public static final TagDefinition rtImageOrientation = createTag(12290, 16, VrCodes.DS, "Rt Image Orientation");

    /**
     * 
     * Tag for group: 3002; element: 0011
    */
    public static final TagDefinition imagePlanePixelSpacing = createTag(12290, 17, VrCodes.DS, "Image Plane Pixel Spacing");

    /**
     * 
     * Tag for group: 3002; element: 0012
    */
    public static final TagDefinition rtImagePosition = createTag(12290, 18, VrCodes.DS, "Rt Image Position");

    /**
     * 
     * Tag for group: 3002; element: 0020
    */
    public static final TagDefinition radiationMachineName = createTag(12290, 32, VrCodes.SH, "Radiation Machine Name");

    /**
     * 
     * Tag for group: 3002; element: 0022
    */
    public static final TagDefinition radiationMachineSad = createTag(12290, 34, VrCodes.DS, "Radiation Machine Sad");

    /**
     * 
     * Tag for group: 3002; element: 0024
    */
    public static final TagDefinition radiationMachineSsd = createTag(12290, 36, VrCodes.DS, "Radiation Machine Ssd");

    /**
     * 
     * Tag for group: 3002; element: 0026
    */
    public static final TagDefinition rtImageSid = createTag(12290, 38, VrCodes.DS, "Rt Image SId");

    /**
     * 
     * Tag for group: 3002; element: 0028
    */
    public static final TagDefinition sourceToReferenceObjectDistance = createTag(12290, 40, VrCodes.DS, "Source to Reference Object Distance");

    /**
     * 
     * Tag for group: 3002; element: 0029
    */
    public static final TagDefinition fractionNumber = createTag(12290, 41, VrCodes.IS, "Fraction Number");

    /**
     * 
     * Tag for group: 3002; element: 0030
    */
    public static final TagDefinition exposureSequence = createTag(12290, 48, VrCodes.SQ, "Exposure Sequence");

    /**
     * 
     * Tag for group: 3002; element: 0032
    */
    public static final TagDefinition metersetExposure = createTag(12290, 50, VrCodes.DS, "Meterset Exposure");

    /**
     * 
     * Tag for group: 3002; element: 0034
    */
    public static final TagDefinition diaphragmPosition = createTag(12290, 52, VrCodes.DS, "Diaphragm Position");

    /**
     * 
     * Tag for group: 3002; element: 0040
    */
    public static final TagDefinition fluenceMapSequence = createTag(12290, 64, VrCodes.SQ, "Fluence Map Sequence");

    /**
     * 
     * Tag for group: 3002; element: 0041
    */
    public static final TagDefinition fluenceDataSource = createTag(12290, 65, VrCodes.CS, "Fluence Data Source");

    /**
     * 
     * Tag for group: 3002; element: 0042
    */
    public static final TagDefinition fluenceDataScale = createTag(12290, 66, VrCodes.DS, "Fluence Data Scale");

    /**
     * 
     * Tag for group: 3004; element: 0001
    */
    public static final TagDefinition dvhType = createTag(12292, 1, VrCodes.CS, "Dvh Type");

    /**
     * 
     * Tag for group: 3004; element: 0002
    */
    public static final TagDefinition doseUnits = createTag(12292, 2, VrCodes.CS, "Dose Units");

    /**
     * 
     * Tag for group: 3004; element: 0004
    */
    public static final TagDefinition doseType = createTag(12292, 4, VrCodes.CS, "Dose Type");

    /**
     * 
     * Tag for group: 3004; element: 0006
    */
    public static final TagDefinition doseComment = createTag(12292, 6, VrCodes.LO, "Dose Comment");

    /**
     * 
     * Tag for group: 3004; element: 0008
    */
    public static final TagDefinition normalizationPoint = createTag(12292, 8, VrCodes.DS, "Normalization Point");

    /**
     * 
     * Tag for group: 3004; element: 000A
    */
    public static final TagDefinition doseSummationType = createTag(12292, 10, VrCodes.CS, "Dose Summation Type");

    /**
     * 
     * Tag for group: 3004; element: 000C
    */
    public static final TagDefinition gridFrameOffsetVector = createTag(12292, 12, VrCodes.DS, "Grid Frame Offset Vector");

    /**
     * 
     * Tag for group: 3004; element: 000E
    */
    public static final TagDefinition doseGridScaling = createTag(12292, 14, VrCodes.DS, "Dose Grid Scaling");

    /**
     * 
     * Tag for group: 3004; element: 0010
    */
    public static final TagDefinition rtDoseRoiSequence = createTag(12292, 16, VrCodes.SQ, "Rt Dose ROI Sequence");

    /**
     * 
     * Tag for group: 3004; element: 0012
    */
    public static final TagDefinition doseValue = createTag(12292, 18, VrCodes.DS, "Dose Value");

    /**
     * 
     * Tag for group: 3004; element: 0014
    */
    public static final TagDefinition tissueHeterogeneityCorrection = createTag(12292, 20, VrCodes.CS, "Tissue Heterogeneity Correction");

    /**
     * 
     * Tag for group: 3004; element: 0040
    */
    public static final TagDefinition dvhNormalizationPoint = createTag(12292, 64, VrCodes.DS, "Dvh Normalization Point");

    /**
     * 
     * Tag for group: 3004; element: 0042
    */
    public static final TagDefinition dvhNormalizationDoseValue = createTag(12292, 66, VrCodes.DS, "Dvh Normalization Dose Value");

    /**
     * 
     * Tag for group: 3004; element: 0050
    */
    public static final TagDefinition dvhSequence = createTag(12292, 80, VrCodes.SQ, "Dvh Sequence");

    /**
     * 
     * Tag for group: 3004; element: 0052
    */
    public static final TagDefinition dvhDoseScaling = createTag(12292, 82, VrCodes.DS, "Dvh Dose Scaling");

    /**
     * 
     * Tag for group: 3004; element: 0054
    */
    public static final TagDefinition dvhVolumeUnits = createTag(12292, 84, VrCodes.CS, "Dvh Volume Units");

    /**
     * 
     * Tag for group: 3004; element: 0056
    */
    public static final TagDefinition dvhNumberOfBins = createTag(12292, 86, VrCodes.IS, "Dvh Number of Bins");

    /**
     * 
     * Tag for group: 3004; element: 0058
    */
    public static final TagDefinition dvhData = createTag(12292, 88, VrCodes.DS, "Dvh Data");

    /**
     * 
     * Tag for group: 3004; element: 0060
    */
    public static final TagDefinition dvhReferencedRoiSequence = createTag(12292, 96, VrCodes.SQ, "Dvh Referenced ROI Sequence");

    /**
     * 
     * Tag for group: 3004; element: 0062
    */
    public static final TagDefinition dvhRoiContributionType = createTag(12292, 98, VrCodes.CS, "Dvh ROI Contribution Type");

    /**
     * 
     * Tag for group: 3004; element: 0070
    */
    public static final TagDefinition dvhMinimumDose = createTag(12292, 112, VrCodes.DS, "Dvh Minimum Dose");

    /**
     * 
     * Tag for group: 3004; element: 0072
    */
    public static final TagDefinition dvhMaximumDose = createTag(12292, 114, VrCodes.DS, "Dvh Maximum Dose");

    /**
     * 
     * Tag for group: 3004; element: 0074
    */
    public static final TagDefinition dvhMeanDose = createTag(12292, 116, VrCodes.DS, "Dvh Mean Dose");

    /**
     * 
     * Tag for group: 300A; element: 00B3
    */
    public static final TagDefinition primaryDosimeterUnit = createTag(12298, 179, VrCodes.CS, "Primary Dosimeter Unit");

    /**
     * 
     * Tag for group: 300A; element: 00F0
    */
    public static final TagDefinition numberOfBlocks = createTag(12298, 240, VrCodes.IS, "Number of Blocks");

    /**
     * 
     * Tag for group: 300A; element: 011E
    */
    public static final TagDefinition gantryAngle = createTag(12298, 286, VrCodes.DS, "Gantry Angle");

    /**
     * 
     * Tag for group: 300A; element: 0120
    */
    public static final TagDefinition beamLimitingDeviceAngle = createTag(12298, 288, VrCodes.DS, "Beam Limiting Device Angle");

    /**
     * 
     * Tag for group: 300A; element: 0122
    */
    public static final TagDefinition patientSupportAngle = createTag(12298, 290, VrCodes.DS, "Patient Support Angle");

    /**
     * 
     * Tag for group: 300A; element: 0128
    */
    public static final TagDefinition tableTopVerticalPosition = createTag(12298, 296, VrCodes.DS, "table Top Vertical Position");

    /**
     * 
     * Tag for group: 300A; element: 0129
    */
    public static final TagDefinition tableTopLongitudinalPosition = createTag(12298, 297, VrCodes.DS, "table Top Longitudinal Position");

    /**
     * 
     * Tag for group: 300A; element: 012A
    */
    public static final TagDefinition tableTopLateralPosition = createTag(12298, 298, VrCodes.DS, "table Top Lateral Position");

    /**
     * 
     * Tag for group: 300C; element: 0006
    */
    public static final TagDefinition referencedBeamNumber = createTag(12300, 6, VrCodes.IS, "Referenced Beam Number");

    /**
     * 
     * Tag for group: 300C; element: 0008
    */
    public static final TagDefinition startCumulativeMetersetWeight = createTag(12300, 8, VrCodes.DS, "Start Cumulative Meterset Weight");

    /**
     * 
     * Tag for group: 300C; element: 0022
    */
    public static final TagDefinition referencedFractionGroupNumber = createTag(12300, 34, VrCodes.IS, "Referenced Fraction Group Number");

    /**
     * 
     * Tag for group: 7FE0; element: 0010
    */
    public static final TagDefinition pixelData = createTag(32736, 16, VrCodes.OW, "Pixel Data");

    /**
     * 
     * Tag for group: FFFE; element: E000
    */
    public static final TagDefinition item = createTag(65534, 57344, null, "Item");

    /**
     * 
     * Tag for group: FFFE; element: E00D
    */
    public static final TagDefinition itemDelimitationItem = createTag(65534, 57357, null, "Item Delimitation Item");

    /**
     * 
     * Tag for group: FFFE; element: E0DD
    */
    public static final TagDefinition sequenceDelimitationItem = createTag(65534, 57565, null, "Sequence Delimitation Item");

    /**
     * Finds the tag definition by specified tag.
     * 
     * @param tag The tag number.
     * @return The <see cref="TagDefinition"/> item if it is found, and <see langword="null"/> otherwise.
    */
    public static TagDefinition findTag(int tag) {
        // The one-element array serves as an out slot for tryGetValue. Only its first cell is
        // read, and only after tryGetValue has reported a hit.
        TagDefinition[] tags = { null };
        // Calling this static method forces DicomTags's static initialization first, so
        // every field initializer above has run and registered its tag before the lookup. The key
        // must be the same int that TagDefinition.getTag() yields for the wanted entry, not the
        // group or element alone. An unregistered tag gives null rather than an exception, so
        // callers must check the result. On a hit, the returned object is the same instance held
        // by the matching public constant, so comparing with == against a constant such as
        // pixelData works.
        return (TagRegistry.registry.tryGetValue(tag, tags) ? tags[0] : null);
    }

    /**
     * Called only from the static field initializers of this class. Group and element are plain
     * ints, so the hex numbers in each field's doc comment arrive here in decimal. For example,
     * group 0028 element 0010 is passed as (40, 16), and group 7FE0 element 0010 is passed as
     * (32736, 16). The vr argument may be null, as it is for item, itemDelimitationItem and
     * sequenceDelimitationItem; it is handed to the TagDefinition unchanged. Field initializers
     * run in textual order. A lookup made on the initializing thread while they are still running
     * sees only the tags declared above that point.
     */
    private static TagDefinition createTag(int group, int element, VrCode vr, String name) {
        // The definition is built before it is stored because the registry key is read back from
        // it through getTag(), not computed here.
        TagDefinition tagDefinition = new TagDefinition(group, element, vr, name);
        // This is the only write to the registry. Because TagRegistry is private to this class,
        // the map is filled only during DicomTags's static initialization, and afterwards
        // only findTag reads it. The outcome for two definitions that produce the same tag depends
        // on how DictionaryObject.put treats an existing key. Each new entry should therefore use
        // a group/element pair not already declared above.
        TagRegistry.registry.put(tagDefinition.getTag(), tagDefinition);
        // The same instance goes into the public field and into the registry, which is what keeps
        // findTag results identical to the constants.
        return tagDefinition;
    }

    /**
     * The registry lives in its own nested class so that it exists before the first createTag
     * call. Static fields of DicomTags are initialized in the order they are written. A
     * registry field declared here, after the tag constants, would still be null while their
     * initializers call createTag, and the first put would throw a NullPointerException. The first
     * access to TagRegistry.registry from createTag triggers TagRegistry's own initialization, so
     * the map is created at that moment regardless of where the tag fields sit. Moving the map
     * into DicomTags would only be safe if it were declared above every createTag call.
     */
    private static final class TagRegistry {
        /**
         * Stores tags
        */
        public static final DictionaryObject<TagDefinition> registry = new DictionaryObject<TagDefinition>();
    }
}
