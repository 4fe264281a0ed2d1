/*
 * Stores localized font name strings in four maps, chosen by name id (1, 2, 4 and 6) and each
 * keyed by language id. setName fills them, dropping values that StringChecks rejects and ids that
 * have no map. findName and getName pick the 1033 entry or else the first value, and getAllNames
 * returns every variant. getNameRecords pairs each id 4 entry with the id 1 entry for the same
 * language.
 */
package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.collections.DictionaryEntry;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.fontio.StringChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class NameTable
{
   // map[languageId] -> value
   private final ObjectHashtable macNames;
   /**
    * Entries for name id 2, keyed by language id like the other maps.
    */
   private final ObjectHashtable unicodeNames;
   // map[languageId] -> value
   private final ObjectHashtable windowsNames;
   private final ObjectHashtable customNames;

   public NameTable()
   {
      macNames = new ObjectHashtable();
      unicodeNames = new ObjectHashtable();
      windowsNames = new ObjectHashtable();
      customNames = new ObjectHashtable();
   }

   public void setName(int nameId, int languageId, String value)
   {
      // Values failing StringChecks.hasValue are ignored, so no entry is stored for them.
      if (!StringChecks.hasValue(value))
      {
         return;
      }

      ObjectHashtable map = getNameMap(nameId);
      if (map != null)
      {
         // A later value for the same name id and language replaces the earlier one.
         map.put(languageId, value);
      }
   }

   public String getName(int nameId)
   {
      // Uses the same lookup as findName, but a missing id or empty map becomes an
      // InvalidOperationException instead of null.
      String name = findName(nameId);
      if (name == null) throw new InvalidOperationException("Requested a name string that is not present in the font.");
      return name;
   }

   public String findName(int nameId)
   {
      ObjectHashtable map = getNameMap(nameId);
      if (map == null)
      {
         return null;
      }
      if (map.size() <= 0)
      {
         return null;
      }

      // English/US
      String name = (String)map.get(1033);
      // Without a 1033 entry, the result is whichever value firstValue meets first in the map's
      // iteration.
      if (name == null)
      {
         name = (String)firstValue(map);
      }
      return name;
   }

   public String getNameForLanguage(int nameId, int languageId)
   {
      ObjectHashtable map = getNameMap(nameId);
      if (map == null)
      {
         return null;
      }
      if (map.size() <= 0)
      {
         return null;
      }
      return TypeChecks.tryCast(map.get(languageId), String.class);
   }

   /**
    * Returns null for ids with no map, but an empty array when the map exists with no entries.
    * Values appear in the map's iteration order.
    */
   public String[] getAllNames(int nameId)
   {
      ObjectHashtable map = getNameMap(nameId);
      if (map == null)
      {
         return null;
      }

      String[] nameArray = new String[map.size()];
      int index = 0;
      Iterator<String> iterator = map.values().iterator();
      while (iterator.hasNext())
      {
         nameArray[index] = iterator.next();
         index++;
      }
      return nameArray;
   }

   NameRecord[] getNameRecords()
   {
      // Builds one record per id 4 entry, pairing the id 1 string resolved for that language with
      // the id 4 string, and returns null when either map is empty. If id 4 holds languages 1033
      // and 1036 but id 1 holds only 1033, both records take the 1033 id 1 string.
      ObjectHashtable copyrightMap = getNameMap(4);
      ObjectHashtable macCopyrightMap = getNameMap(1);
      if (copyrightMap == null || (macCopyrightMap == null || copyrightMap.size() == 0 || macCopyrightMap.size() == 0))
      {
         return null;
      }

      NameRecord[] nameRecords = new NameRecord[copyrightMap.size()];
      {
         int i = 0;
         Iterator<DictionaryEntry> iterator = copyrightMap.iterator();
         try
         {
            while (iterator.hasNext())
            {
               DictionaryEntry entry = iterator.next();
               // Resolve language.
               String value = (String)macCopyrightMap.get(entry.getKey());
               if (value == null)
               {
                  // retry with English/US
                  value = (String)macCopyrightMap.get(0x0409);
               }
               if (value == null)
               {
                  // retry with first value
                  value = (String)firstValue(macCopyrightMap);
               }
               nameRecords[i++] = new NameRecord(value, (String)entry.getValue());
            }
         }
         finally
         {
            // Disposes the iterator when it implements Disposable, even if building a record
            // throws.
            if (TypeChecks.is(iterator, Disposable.class))
            {
               ((Disposable) iterator).dispose();
            }
         }
      }
      return nameRecords;
   }

   private ObjectHashtable getNameMap(int nameId)
   {
      // Only ids 1, 2, 4 and 6 have storage. Any other id returns null, which setName silently
      // ignores and the lookups treat as missing.
      switch (nameId)
      {
         case 1:
         {
            return macNames;
         }
         case 2:
         {
            return unicodeNames;
         }
         case 4:
         {
            return windowsNames;
         }
         case 6:
         {
            return customNames;
         }
         default:
         {
            return null;
         }
      }
   }

   /**
    * Returns null for an empty map.
    */
   private static Object firstValue(ObjectHashtable map)
   {
      Iterator<String> iterator = map.values().iterator();
      if (iterator.hasNext())
      {
         return iterator.next();
      }
      else
      {
         return null;
      }
   }
}
