package oracle.sysman.oii.oiio.oiiod;

import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiAreaInventory;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallOneoffInvEntry;
import oracle.sysman.oii.oiii.OiiiOneoffIdOhPair;

/**
 * Dependency rules of a deinstall: the components that depend on a component
 * must go with it, and the components only it needed may go too.
 */
public class OiiodDepEngineHelper
{

  /**
   * @return the installed entry of a pair, or null
   */
  private static OiiiCompInvEntry entryOf(OiiiAreaInventory inv, OiiiCompIdOhPair pair)
  {
    OiiiCompInvEntry entry = inv.getCompInvEntry(pair.getCompID(), pair.getOHIndex());
    if (entry == null)
      entry = inv.getCompatCompEntry(pair.getCompID(), pair.getOHIndex());
    return entry;
  }

  /**
   * @return the pair of an installed entry in a home
   */
  private static OiiiCompIdOhPair pairOf(OiiiCompInvEntry entry, int ohIndex)
  {
    return new OiiiCompIdOhPair(entry.getCompInstallID(), ohIndex);
  }

  /**
   * Collects the components that cannot stay when a component is
   * deinstalled: those referencing it through a dependency that is not
   * optional. The oneoffs applied to the component are added to
   * <code>oneoffs</code> (OiiiOneoffIdOhPair).
   *
   * @param inv the install inventory
   * @param comp the component to deinstall
   * @param selected the components already chosen for deinstall
   * @param oneoffs receives the oneoffs to deinstall
   * @return the referencing components (OiiiCompIdOhPair) not chosen yet
   */
  public static Vector getRefsToDeinstall(OiiiAreaInventory inv, OiiiCompIdOhPair comp,
                                          Vector selected, Vector oneoffs)
  {
    Vector refs = new Vector();
    OiiiCompInvEntry entry = entryOf(inv, comp);
    if (entry == null)
      return refs;
    addOneoffs(entry, oneoffs);

    Vector referencers = entry.getReferencers();
    for (int i = 0; i < referencers.size(); i++)
    {
      OiiiCompIdOhPair ref = (OiiiCompIdOhPair)referencers.elementAt(i);
      if (ref.getDepType() == OiiiCompInvEntry.DEP_OPTIONAL)
        continue;
      OiiiCompInvEntry refEntry = entryOf(inv, ref);
      if ((refEntry == null) || (refEntry == entry))
        continue;
      OiiiCompIdOhPair refPair = pairOf(refEntry, ref.getOHIndex());
      if (!selected.contains(refPair) && !refs.contains(refPair))
        refs.addElement(refPair);
    }
    return refs;
  }

  private static void addOneoffs(OiiiCompInvEntry entry, Vector oneoffs)
  {
    if (!(entry instanceof OiiiInstallCompInvEntry))
      return;
    Vector applied = ((OiiiInstallCompInvEntry)entry).getOneoffsVect();
    for (int i = 0; i < applied.size(); i++)
    {
      OiiiOneoffIdOhPair pair = ((OiiiInstallOneoffInvEntry)applied.elementAt(i)).getOneoffIdOhPair();
      if (!oneoffs.contains(pair))
        oneoffs.addElement(pair);
    }
  }

  /**
   * Completes a deinstall: adds to the chosen components the components they
   * depend on that are not top level products and that nothing staying
   * depends on, and orders the whole list so that every component comes
   * before the components it depends on.
   *
   * @param inv the install inventory
   * @param comps the components chosen for deinstall (OiiiCompIdOhPair)
   * @param oneoffs receives the oneoffs of all these components
   * @param entries receives the installed entry of every pair returned
   * @return the components to deinstall (OiiiCompIdOhPair), in order
   */
  public static Vector getDependeesToDeinstall(OiiiAreaInventory inv, Vector comps, Vector oneoffs,
                                               Hashtable entries)
  {
    Vector result = new Vector();
    for (int i = 0; i < comps.size(); i++)
    {
      OiiiCompIdOhPair pair = (OiiiCompIdOhPair)comps.elementAt(i);
      OiiiCompInvEntry entry = entryOf(inv, pair);
      OiiiCompIdOhPair resolved = (entry == null) ? pair : pairOf(entry, pair.getOHIndex());
      if (!result.contains(resolved))
      {
        result.addElement(resolved);
        if (entry != null)
          entries.put(resolved, entry);
      }
    }

    boolean added = true;
    while (added)
    {
      added = false;
      for (int i = 0; i < result.size(); i++)
      {
        OiiiCompInvEntry entry = (OiiiCompInvEntry)entries.get(result.elementAt(i));
        if (entry == null)
          continue;
        Vector dependees = entry.getDependees();
        for (int d = 0; d < dependees.size(); d++)
        {
          OiiiCompIdOhPair dep = (OiiiCompIdOhPair)dependees.elementAt(d);
          OiiiCompInvEntry depEntry = entryOf(inv, dep);
          if ((depEntry == null) || depEntry.isTopLevel())
            continue;
          OiiiCompIdOhPair depPair = pairOf(depEntry, dep.getOHIndex());
          if (result.contains(depPair) || !onlyNeededBy(inv, depEntry, depPair, result))
            continue;
          result.addElement(depPair);
          entries.put(depPair, depEntry);
          added = true;
        }
      }
    }

    for (int i = 0; i < result.size(); i++)
    {
      OiiiCompInvEntry entry = (OiiiCompInvEntry)entries.get(result.elementAt(i));
      if (entry != null)
        addOneoffs(entry, oneoffs);
    }
    return order(result, entries, inv);
  }

  /**
   * @return whether every component referencing an entry is in the list
   */
  private static boolean onlyNeededBy(OiiiAreaInventory inv, OiiiCompInvEntry entry,
                                      OiiiCompIdOhPair pair, Vector list)
  {
    Vector referencers = entry.getReferencers();
    for (int i = 0; i < referencers.size(); i++)
    {
      OiiiCompIdOhPair ref = (OiiiCompIdOhPair)referencers.elementAt(i);
      OiiiCompInvEntry refEntry = entryOf(inv, ref);
      if ((refEntry == null) || (refEntry == entry))
        continue;
      if (!list.contains(pairOf(refEntry, ref.getOHIndex())))
        return false;
    }
    return true;
  }

  /**
   * @return the pairs ordered so that each comes before the ones it depends on
   */
  private static Vector order(Vector pairs, Hashtable entries, OiiiAreaInventory inv)
  {
    Vector ordered = new Vector(pairs.size());
    Vector visiting = new Vector();
    for (int i = 0; i < pairs.size(); i++)
      placeAfterReferencers((OiiiCompIdOhPair)pairs.elementAt(i), pairs, entries, inv, ordered,
                            visiting);
    return ordered;
  }

  private static void placeAfterReferencers(OiiiCompIdOhPair pair, Vector pairs, Hashtable entries,
                                            OiiiAreaInventory inv, Vector ordered, Vector visiting)
  {
    if (ordered.contains(pair) || visiting.contains(pair))
      return;
    visiting.addElement(pair);
    OiiiCompInvEntry entry = (OiiiCompInvEntry)entries.get(pair);
    if (entry != null)
    {
      Vector referencers = entry.getReferencers();
      for (int i = 0; i < referencers.size(); i++)
      {
        OiiiCompIdOhPair ref = (OiiiCompIdOhPair)referencers.elementAt(i);
        OiiiCompInvEntry refEntry = entryOf(inv, ref);
        if ((refEntry == null) || (refEntry == entry))
          continue;
        OiiiCompIdOhPair refPair = pairOf(refEntry, ref.getOHIndex());
        if (pairs.contains(refPair))
          placeAfterReferencers(refPair, pairs, entries, inv, ordered, visiting);
      }
    }
    visiting.removeElement(pair);
    ordered.addElement(pair);
  }
}
