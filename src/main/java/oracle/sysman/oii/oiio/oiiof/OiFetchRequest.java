/*
 * Holds one fetch request: the remote location, the local path its result landed at, the exception
 * behind a failure, and a status. The status starts at IN_QUEUE, becomes FETCHING when the worker
 * takes the request, and ends at DONE_FETCHING or FAILURE. Callers that need the result
 * synchronize on the request and wait on it until the status leaves FETCHING.
 */
package oracle.sysman.oii.oiio.oiiof;

import java.io.IOException;

class OiFetchRequest
{
     public static final int   FAILURE        = 0;
     public static final int   IN_QUEUE       = 1;
     public static final int   FETCHING       = 2;
     public static final int   DONE_FETCHING  = 3;

     /**
      * Starts at IN_QUEUE, so a new request counts as waiting until the worker takes it.
      */
     int         mi_status     = IN_QUEUE;
     String      mi_remoteLoc;
     String      mi_localLoc;
     IOException mi_ioe;

     OiFetchRequest(String remoteLoc, String localLoc)
     {
          mi_remoteLoc = remoteLoc;
          mi_localLoc  = localLoc;
          mi_ioe       = null;

     }

     protected OiFetchRequest(String remoteLoc)
     {
          this(remoteLoc, null);
     }

     public final void setStatus(int status)
     {
          mi_status = status;
     }

     /**
      * Sets FAILURE and keeps its cause together, so a waiting caller can rethrow that same
      * exception.
      */
     public final void setFailure(IOException ioe)
     {
          mi_status  = FAILURE;
          mi_ioe     = ioe;
     }

     public final IOException getException()
     {
          return mi_ioe;
     }

     public final int getStatus()
     {
          return mi_status;
     }

     public final String getRemoteLoc()
     {
          return mi_remoteLoc;
     }

     public final void setLocalLoc(String loc)
     {
          mi_localLoc  = loc;
     }

     public final String getLocalLoc()
     {
          return mi_localLoc;
     }

}
