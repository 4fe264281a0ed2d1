package com.aspose.python.pdf.internal.imaging.internal.cff;

/**
 * A family name with the full name that goes with it in the same language.
 */
class NameRecord
{
   private final String familyName;
   private final String fullName;

   NameRecord(String familyName, String fullName)
   {
      this.familyName = familyName;
      this.fullName = fullName;
   }

   String getFamilyName()
   {
      return familyName;
   }

   String getFullName()
   {
      return fullName;
   }
}
