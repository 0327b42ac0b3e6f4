/*
 * Orders file map entries by comparing their path strings, with one comparator instance created
 * lazily and reused for sorted lookups and insertions.
 */
package oracle.sysman.oii.oiii;

import oracle.bali.share.sort.Comparator;

/**
 * Orders file map entries by their path.
 */
class OiiiFileMapDirComparator implements Comparator
{

   public int compare(Object o1, Object o2)
   {
      OiiiFileMapEntry fme1 = (OiiiFileMapEntry)o1;
      OiiiFileMapEntry fme2 = (OiiiFileMapEntry)o2;
      // Plain String ordering, so "a/b" sorts before "a/c".
      return fme1.getPath().compareTo(fme2.getPath());
   }


   public static OiiiFileMapDirComparator getComparator()
   {
      if (s_oComparator == null)
         s_oComparator = new OiiiFileMapDirComparator();
      return s_oComparator;
   }
   private static OiiiFileMapDirComparator s_oComparator = null;
}
