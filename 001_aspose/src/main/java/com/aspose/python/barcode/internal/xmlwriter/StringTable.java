/*
 * Interns strings so equal content maps to one shared instance, using a chained hash table of
 * power-of-two size. The string and char-range versions compute the same hash, so a name interned
 * from a char buffer is found again by a string lookup and the reverse. intern adds missing
 * entries, while lookup only searches and returns null on a miss. The empty string is never
 * stored; every call returns StringHelper.empty for it.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NullReferenceException;

public class StringTable extends ParseContext {
   /**
    * Bucket array; each slot holds a singly linked chain of entries.
    */
   private StringTable.Entry[] entries;
   private int count;
   /**
    * Bucket count minus one, always of the form 2 to the n minus 1, so hash and mask selects a
    * bucket.
    */
   private int mask = 31;
   /**
    * Per-table start value mixed into every hash.
    */
   private int seed;

   public StringTable() {
      this.entries = new StringTable.Entry[this.mask + 1];
      this.seed = com.aspose.python.barcode.internal.arrays.EnvironmentHelper.getDefaultId();
   }

   @Override
   public String intern(String key) {
      if (key == null) {
         throw new ArgumentNullException("key");
      } else {
         int length = key.length();
         if (length == 0) {
            return StringHelper.empty;
         } else {
            // The hash starts at length plus seed and folds in each char; int overflow simply
            // wraps.
            int hash = length + this.seed;

            for(int index = 0; index < key.length(); ++index) {
               hash += hash << 7 ^ key.charAt(index);
            }

            // These shifts spread the high bits into the low bits that the mask keeps.
            hash -= hash >> 17;
            hash -= hash >> 11;
            hash -= hash >> 5;
            // And with the mask keeps the index in range even for a negative hash, e.g. hash 100
            // with mask 31 gives bucket 4.
            StringTable.Entry entry = this.entries[hash & this.mask];

            while(entry != null) {
               if (entry.hash == hash && StringHelper.equalsString(entry.value, key)) {
                  return entry.value;
               }

               entry = entry.next;
            }

            // On a miss the given string itself becomes the shared instance.
            return this.addEntry(key, hash);
         }
      }
   }

   @Override
   public String intern(char[] key, int start, int length) {
      // Checks run in this order: zero length returns empty before the null and range checks are
      // reached.
      if (length == 0) {
         return StringHelper.empty;
      } else if (length < 0) {
         throw new ArgumentOutOfRangeException("The Len is negative");
      } else if (key == null) {
         throw new NullReferenceException("The key is null");
      } else if (0 <= start && start < key.length && start + length <= key.length) {
         if (length == 0) {
            return StringHelper.empty;
         } else {
            int hash = length + this.seed;
            // The first char is folded in before the loop, giving the same hash as the string
            // version.
            hash += hash << 7 ^ key[start];

            for(int index = start + 1; index < start + length; ++index) {
               hash += hash << 7 ^ key[index];
            }

            hash -= hash >> 17;
            hash -= hash >> 11;
            hash -= hash >> 5;
            StringTable.Entry entry = this.entries[hash & this.mask];

            while(entry != null) {
               if (entry.hash == hash && matches(entry.value, key, start, length)) {
                  return entry.value;
               }

               entry = entry.next;
            }

            // A string is built from the chars only on a miss, so repeated names cost no
            // allocation.
            String value = StringHelper.fromCharRange(key, start, length);
            return this.addEntry(value, hash);
         }
      } else {
         throw new IndexOutOfRangeException("The Index is out of range.");
      }
   }

   /**
    * Finds a stored instance without adding one; returns null when absent.
    */
   @Override
   public String lookup(String value) {
      if (value == null) {
         throw new ArgumentNullException("value");
      } else if (value.length() == 0) {
         return StringHelper.empty;
      } else {
         int hash = value.length() + this.seed;

         for(int index = 0; index < value.length(); ++index) {
            hash += hash << 7 ^ value.charAt(index);
         }

         hash -= hash >> 17;
         hash -= hash >> 11;
         hash -= hash >> 5;
         StringTable.Entry entry = this.entries[hash & this.mask];

         while(entry != null) {
            if (entry.hash == hash && StringHelper.equalsString(entry.value, value)) {
               return entry.value;
            }

            entry = entry.next;
         }

         return null;
      }
   }

   /**
    * Uses the same hashing and matching as intern for a char range.
    */
   @Override
   public String lookup(char[] key, int start, int length) {
      if (length == 0) {
         return StringHelper.empty;
      } else {
         int hash = length + this.seed;
         hash += hash << 7 ^ key[start];

         for(int index = start + 1; index < start + length; ++index) {
            hash += hash << 7 ^ key[index];
         }

         hash -= hash >> 17;
         hash -= hash >> 11;
         hash -= hash >> 5;
         StringTable.Entry entry = this.entries[hash & this.mask];

         while(entry != null) {
            if (entry.hash == hash && matches(entry.value, key, start, length)) {
               return entry.value;
            }

            entry = entry.next;
         }

         return null;
      }
   }

   private String addEntry(String value, int hash) {
      int slot = hash & this.mask;
      // The new entry is put at the head of its chain.
      StringTable.Entry entry = new StringTable.Entry(value, hash, this.entries[slot]);
      this.entries[slot] = entry;
      // The size grows once count reaches the bucket count: the 32nd entry with mask 31 makes it
      // 64 buckets and mask 63.
      if (this.count++ == this.mask) {
         this.resize();
      }

      return entry.value;
   }

   // Doubles the bucket count and redistributes the existing entries
   private void resize() {
      // The new mask keeps one more low bit, e.g. 31 becomes 63.
      int newMask = this.mask * 2 + 1;
      StringTable.Entry[] oldEntries = this.entries;
      StringTable.Entry[] newEntries = new StringTable.Entry[newMask + 1];

      for(int index = 0; index < oldEntries.length; ++index) {
         StringTable.Entry next;
         for(StringTable.Entry entry = oldEntries[index]; entry != null; entry = next) {
            // Stored hashes are reused, so nothing is rehashed; a hash of 100 moves from bucket 4
            // to 36.
            int slot = entry.hash & newMask;
            next = entry.next;
            entry.next = newEntries[slot];
            newEntries[slot] = entry;
         }
      }

      this.entries = newEntries;
      this.mask = newMask;
   }

   /**
    * Compares length first, then each char against the range starting at start.
    */
   private static boolean matches(String value, char[] key, int start, int length) {
      if (value.length() != length) {
         return false;
      } else {
         for(int index = 0; index < value.length(); ++index) {
            if (value.charAt(index) != key[start + index]) {
               return false;
            }
         }

         return true;
      }
   }

   private static class Entry {
      public String value;
      public int hash;
      public StringTable.Entry next;

      public Entry(String value, int hash, StringTable.Entry next) {
         this.value = value;
         this.hash = hash;
         this.next = next;
      }
   }
}
