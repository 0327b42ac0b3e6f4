package oracle.sysman.oii.oiiv;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.BitSet;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixDebug;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Holds a class name plus ordered name/value pairs. getVerDepVersion rebuilds a live object from
 * them through a public constructor of that class that takes an OiivVerIndObjectRep.
 */
public class OiivVerIndObjectRep implements Serializable
{
  static final long serialVersionUID = 4479850894202773884L;

  // ====================================================================
  // Constants
  // ====================================================================
    private static final boolean s_debug = false;
    private static final int s_debugCategory = OiixDebug.OIIV_DEBUG;

  // ====================================================================
  // Instance fields
  // ====================================================================

  private String m_className;
  private Vector m_nameValuePairs;

  // Cached class object for OiivVerIndObjectRep
  static Class objectRepClass;


  // ====================================================================
  // Methods
  // ====================================================================

  public OiivVerIndObjectRep()
  {
    m_nameValuePairs = new Vector();
  }



  public void setClassName( String className )
  {
    m_className = className;
  }

  public String getClassName()
  {
    return m_className;
  }


  /**
   * A duplicate name is ignored, so the first value stored for a name wins.
   */
  public void addNVPair( String name, Object obj )
  {
    if( OiixVectorOps.vectIndexOf( m_nameValuePairs, name ) == -1 )
    {
      m_nameValuePairs.addElement( new OiivVerIndNameValuePair( name, obj ) );
    }
  }


  /**
   * Replaces any earlier value; the replaced pair moves to the end of the list.
   */
  public void setNVPair( String name, Object obj )
  {
    int index = -1;
    if( (index = OiixVectorOps.vectIndexOf( m_nameValuePairs, name )) != -1 )
    {
      m_nameValuePairs.removeElementAt( index );
    }
    m_nameValuePairs.addElement( new OiivVerIndNameValuePair( name, obj ) );
  }



  /**
   * Returns null both when the name is absent and when the stored value is null.
   */
  public Object getObjectForName( String name )
  {
    Object obj = null;
    int index = -1;
    if( (index = OiixVectorOps.vectIndexOf( m_nameValuePairs, name )) != -1 )
    {
      OiivVerIndNameValuePair nvPair =
        (OiivVerIndNameValuePair) m_nameValuePairs.elementAt(index);

      obj = nvPair.getObject();	// return this one in the end

    }
    return obj;
  }



  /**
   * obj must not be null. A nested rep is converted to its live form before comparing; if
   * conversion fails, the rep itself is compared.
   */
  public boolean isNamedValueEqualTo( String name, Object obj )
  {
    Object temp = getObjectForName( name );
    Object vd_temp = temp;
    if( temp instanceof OiivVerIndObjectRep )
    {
       try
       {
         vd_temp = ((OiivVerIndObjectRep)temp).getVerDepVersion();
       }
       catch( Exception ex )
       {
         ex.printStackTrace();
         // Report the exception and compare against the unconverted value
       }
    }

    return obj.equals( vd_temp );
  }



  /**
    * Create a version dependent object using 'this' representation
    * <p>
    */

  public Object getVerDepVersion() throws OiivVerIndConversionException
  {
    Object vdObj = null;
    try
    {
      // The target class must have a public constructor taking exactly one OiivVerIndObjectRep.
      Class targetClass = Class.forName( getClassName() );

       // Invoke the constructor. We are handing off a version of ourself
       // to a special constructor within the target class.

      Class consArgCls[] = new Class[]
      {
        objectRepClass == null
          ? (objectRepClass = classForName("oracle.sysman.oii.oiiv.OiivVerIndObjectRep"))
          : objectRepClass
      };

      // The class object is cached on first use. classForName throws NoClassDefFoundError, an
      // Error, so it passes through the ClassNotFoundException handler below.
      Constructor consObj = targetClass.getConstructor(consArgCls);

      // Now handoff a version of ourself to the version-dependent constructor of the target class

      Object consArgs[] =
      {
        this	// Pass in self
      };

      vdObj = consObj.newInstance( consArgs );
    }
    catch( ClassNotFoundException ex )
    {
      ex.printStackTrace();
      throw new OiivVerIndConversionException(ex.getMessage());
    }
    catch( InstantiationException ex )
    {
      ex.printStackTrace();
      throw new OiivVerIndConversionException(ex.getMessage());
    }
    catch( IllegalAccessException ex )
    {
      ex.printStackTrace();
      throw new OiivVerIndConversionException(ex.getMessage());
    }
    catch( IllegalArgumentException ex )
    {
      ex.printStackTrace();
      throw new OiivVerIndConversionException(ex.getMessage());
    }
    catch( InvocationTargetException ex )
    {
      // The wrapper only reports the call; the cause thrown by the target constructor is printed
      // separately.
      ex.printStackTrace();
      ex.getTargetException().printStackTrace();
      throw new OiivVerIndConversionException(ex.getMessage());
    }
    catch( NoSuchMethodException ex )
    {
      ex.printStackTrace();
      throw new OiivVerIndConversionException(ex.getMessage());
    }
    catch( SecurityException ex )
    {
      ex.printStackTrace();
      throw new OiivVerIndConversionException(ex.getMessage());
    }

    // All exceptions are returned by throwing OiivVerIndConversionException

    return vdObj;
  }



  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append( "\n[Storing " ).append( m_className ).append( " as " )
      .append( m_nameValuePairs ).append( "]" );
    return sb.toString();
  }


  // ====================================================================
  //
  // Utility methods
  //
  // ====================================================================



  public static Vector getVerIndepFormOfVect( Vector v )
  {
    Vector vecCopy = new Vector();
    int numElements = v.size();

    for( int i = 0; i < numElements; i++ )
    {
      Object obj = null;
      Object objFromVect = v.elementAt(i);
      if( objFromVect instanceof OiivVerIndCapable )
      {
         obj = ((OiivVerIndCapable)objFromVect).getVerIndRep();
      }
      else
      {
         obj = objFromVect;
      }

       vecCopy.addElement( obj );
    }
    return vecCopy;
  }


  /**
   * Elements that fail to convert stay as reps, so the result can mix live objects and reps.
   */
  public static Vector getVerDepFormOfVect( Vector v )
  {
    Vector vecCopy = new Vector();
    int numElements = v.size();


    for( int i = 0; i < numElements; i++ )	// For each element...
    {
      Object obj = null;
      Object objFromVect = v.elementAt(i);
      if( objFromVect instanceof OiivVerIndObjectRep )
      {
         try
         {
           obj = ((OiivVerIndObjectRep)objFromVect).getVerDepVersion();
         }
         catch( Exception ex )
         {
            // Reporting exception to standard error and continuing
            // Exceptions mean we can't convert the entity, so just put
            // it in the new vector as an OII_V_IND_OBJECT_REP
            ex.printStackTrace();
            obj = objFromVect;
         }
      }
      else
      {
         obj = objFromVect;
      }

      // Store the object or its OIIV_V_IND_OBJECT_REP representation

      vecCopy.addElement( obj );
    }
    return vecCopy;
  }


  public static void mergeVDVectIntoVIVect( Vector liveObjVect, Vector repVect, String keyName )
  {
    mergeVDVectIntoVIVect( liveObjVect, repVect, new String[]{keyName} );
  }



  /**
   * Changes repVect in place. Every repVect entry must be an OiivVerIndObjectRep, or the casts
   * throw ClassCastException. Only p_keyNames[0] is used to locate live objects; the other keys
   * are checked with compareKeyValue.
   */
  public static void mergeVDVectIntoVIVect( Vector liveObjVect, 
                                            Vector repVect, 
                                            String[] p_keyNames )
  {
    // 1. For each entry in <repVect>, find a matching version-dependent object in liveObjVect
    //    (first key by lookup, remaining keys via compareKeyValue)
    // 2. If found and the live object was created in a previous session, the entry is
    //    replaced by the live object's (merged) rep
    // 3. Otherwise the entry is removed
    // 4. Live objects not used for a replacement are added as reps
    // 5. Entries are moved to the positions of their live objects

    BitSet toRemove = new BitSet( repVect.size() );
    BitSet butReplace = new BitSet( repVect.size() );

    // Keep track of which live objects were used for a replacement;
    // The rep versions of the others are added at the end of the merging process

      int numLiveNodes = liveObjVect.size();
      BitSet matchedLiveObjects = new BitSet(numLiveNodes);
      String className = null;


   if( repVect.size() > 0 )
   {
      OiivVerIndObjectRep rep = (OiivVerIndObjectRep) repVect.firstElement();
      className = rep.getClassName();
   }

    for( int i = 0, numEntries = repVect.size(); i < numEntries; i++ )
    {
      // Look for match key of live obj in repVect

         boolean matchedAll = false;
         boolean replaced = false;
         int liveObjIndex = 0;
         boolean matchedOne = false;
         OiivVerIndObjectRep rep = (OiivVerIndObjectRep) repVect.elementAt(i);
         int keyLength = p_keyNames.length;
         Object key[] = null;
         key = new Object[keyLength];

         for( int j = 0; j < keyLength; j++ )
         {
           key[j] = rep.getObjectForName(p_keyNames[j]);
         }

         liveObjIndex=-1;

         // Each pass resumes after the last hit, so every live object with an equal first key is
         // tried until one matches all keys.
         while( !matchedAll && ((liveObjIndex = OiixVectorOps.vectIndexOf( liveObjVect, 
                                                                           key[0], 
                                                                           liveObjIndex+1 )) != -1) )
         {
               // If we got here, we at least have a key/value that can potentially match

               Object live = liveObjVect.elementAt(liveObjIndex);
               
               if( live instanceof OiivVerIndCapable )
               {
                  OiivVerIndCapable vdLive = (OiivVerIndCapable)live;

                  matchedOne = true;
                  for( int j = 1; matchedOne && j < keyLength; j++ )
                  {
                    String property = p_keyNames[j];
                    Object obj2b = key[j];

                    if( !vdLive.compareKeyValue( property, obj2b ) )
                    {
                      matchedOne = false;
                    }
                  }

                  if( !matchedOne )   // some key property differs; try the next live object
                  {
                    continue;
                  }

                  matchedAll = true;

                  // If the live object was not created in this session, then try to update it.
                  // Otherwise, just remove the vector element from the version independent
                  // representation.

                  replaced = !vdLive.wasCreatedInThisSession();
                  // A live object created in this session is not marked as matched, so the entry
                  // is dropped here and a fresh rep is appended below.
                  if( replaced )
                  {
                    OiivVerIndObjectRep temp;
                    if( live instanceof OiivVerIndMergeCapable )
                       {
                          temp = ((OiivVerIndMergeCapable)live).mergeVerIndRep( rep );
                       }
                    else
                       {
                          temp = vdLive.getVerIndRep();
                       }

                    // Replace the current element in repVect with the updated rep

                    repVect.setElementAt( temp, i );

                    // This live object is represented now and is not added again

                    matchedLiveObjects.set(liveObjIndex);
                  }
                }  // end if v instanceof

                // A full match on a live object created in this session marks the entry for
                // removal.
                if( matchedAll && !replaced )
                {
                  toRemove.set(i);
                }
         }

          if( !matchedAll )    // no live object matched all keys
          {
            toRemove.set(i);
          }

    }   // end of valid live node looker upper



      // Clean up
      // Remove elements from the rep vector which were marked for removal

      int numRemoved = 0;

      // Each removal shifts later entries left by one. With entries 1 and 3 of 5 marked, index 1
      // is removed and then index 3 - 1 = 2.
      for( int i = 0, numEntries = repVect.size(); i < numEntries; i++ )
      {
         if( toRemove.get(i) )
         {
            repVect.removeElementAt( i - numRemoved );
            numRemoved++;
         }
      }


      // Now loop thru all nodes in live, find unmatched nodes in live obj
      // vect, then convert them to their repVect reps and add them to the
      // rep Vect

      for( int i = 0; i < numLiveNodes; i++ )
      {

           // Unmatched live objects include those created in this session and those matched by no
           // entry.
           if( !matchedLiveObjects.get(i) )  // live object not matched
           {
             Object obj = liveObjVect.elementAt(i);
             Object objRep = null;
             if( obj instanceof OiivVerIndCapable )
             {
              // Get the current state of the live object and put it in repVect

                objRep = ((OiivVerIndCapable)obj).getVerIndRep();
             }
             else
             {
              objRep = obj;   // presuming live object to be version-independent
             }

             repVect.addElement( objRep );
          }
      }

      
      // Move nodes that match live objects to the index of their live object,
      // so that repVect follows the order of liveObjVect
      
      int numMergedNodes = repVect.size();
      Vector deferredCopies = new Vector(numMergedNodes);


      // Only entries whose first key occurs in liveObjVect get a target index.
      for( int i = 0; i < numMergedNodes; i++ ) 
      {
         if( !(repVect.elementAt(i) instanceof OiivVerIndObjectRep) )
         {
            continue;
         }
         OiivVerIndObjectRep rep = (OiivVerIndObjectRep) repVect.elementAt(i);
         String repName = rep.getClassName();      
         int liveIndex = OiixVectorOps.vectIndexOf( liveObjVect, rep.getObjectForName(p_keyNames[0]) );
         
         if( liveIndex != -1 )
         {
            OiivKeeper keeper = new OiivKeeper( rep, liveIndex );
            deferredCopies.addElement( keeper );
         }
      }
         
    
      // Now traverse keepers and return object nodes to aligned positions in repVect
      
      // Reminder: index properties specify the index where objRep should go
      
      for( int i = 0, numNodes = deferredCopies.size(); i < numNodes; i++ )
      {
         OiivKeeper keeper = (OiivKeeper) deferredCopies.elementAt(i);
         OiivVerIndObjectRep objRep = keeper.getObject();  // the node that should be moved
         
         int newIndex  = keeper.getIndex();  // where objRep should go
         
         Object objAtIndex = repVect.elementAt(newIndex);
         
         // indexOf relies on equals, which this class does not override, so it finds this exact
         // instance.
         int index = repVect.indexOf(objRep);   // current location of objRep
         
         if (index != -1)  
         {       
            // Swapping instead of inserting keeps repVect the same size while entries move.
            repVect.setElementAt( objAtIndex, index );
            repVect.setElementAt( objRep, newIndex );
         }
      }      

  } // end of mergeVDVectIntoVIVect





      // This method returns the class for the String argument.
      // It throws a NoClassDefFoundError if a ClassNotFoundException
      // is thrown by Class.forName()

      static Class classForName( String s )
      {
        Class cn = null;

        try
        {
          cn = Class.forName( s );
        }
        catch( ClassNotFoundException e )
        {
          throw new NoClassDefFoundError( e.getMessage() );
        }

        return cn;
    } // End of classForName(String)

}
