/*
 * Hands out table alias names that are unique within this manager, and frees them again; names are
 * kept as keys in a Hashtable with a shared dummy value.
 */
package oracle.bali.dbUI.queryBuilder;

import java.util.Hashtable;

import oracle.bali.dbUI.db.Table;
import oracle.bali.dbUI.db.TableAlias;

class AliasManager
{
  private Hashtable _names;
  
  public AliasManager()
  {
    _names = new Hashtable();
  }
  
  public String getAliasName(Table forTable)
  {
    // choose an alias name
    char    aliasChar = 'A';
    int     aliasLen = 3;
    StringBuffer tempName = new StringBuffer(aliasLen);
    for ( ;  ; ) {
      for (int i = 0; i < aliasLen; i++) {
        tempName.append(aliasChar);
      }
    
      if (!_names.containsKey(tempName.toString())) {
        String aliasName = tempName.toString();
        _names.put(aliasName, _sDUMMY);
        return aliasName;
      } else {
        // Candidates run AAA, BBB up to ZZZ, then AAAA up to ZZZZ, and so on; the first free one
        // is reserved and returned.
        if (aliasChar == 'Z')  {
          aliasChar = 'A';
          aliasLen++;
        } else {
          aliasChar++;
        }

        tempName.setLength(0);
      }
    }
  }

  public void removeAlias(TableAlias toRemove)
  {
     _names.remove(toRemove.getName());
  }

  private static final Object _sDUMMY = new Object();
}
