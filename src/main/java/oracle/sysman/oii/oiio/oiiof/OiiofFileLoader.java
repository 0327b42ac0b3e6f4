/*
 * Base for loaders that bring a remote file to a local path, either on demand or ahead of time
 * through a priority queue served by one background daemon thread. prefetchLocalCopyToDest records
 * a request in a table keyed by source location and queues it. The worker takes the head request,
 * calls the subclass's fetchImpl and publishes the outcome on the request. getLocalCopyToDest then
 * reuses that result, waits for a fetch in progress, or fetches directly with the worker
 * suspended. The loader's monitor guards the table and the queue, each request's monitor guards
 * its status, and temp paths from getTempLoc are tracked until they are released or swept.
 */
package oracle.sysman.oii.oiio.oiiof;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPriorityQueue;

public abstract class OiiofFileLoader
{
     private boolean m_doQueuing;

     /**
      * Priority values callers pass to prefetch; they are handed unchanged to the priority queue.
      */
     public static final int       MINPRIO        = 0;
     public static final int       NORMPRIO       = 3;
     public static final int       MAXPRIO        = 5;
     private static final boolean  s_debug        = false;
     private static final int      s_debugCategory = 32768;

     /**
      * Maps each source location to its one OiFetchRequest, so a second prefetch of the same
      * location is ignored. Entries stay after a successful fetch so later calls can reuse the
      * result, and are dropped when the worker's fetch fails or a queued prefetch is cancelled.
      */
     private Hashtable          m_requests;
     private OiixPriorityQueue  m_queue;
     /**
      * Created lazily by the first prefetch; getLocalCopy alone never starts it, and while it is
      * null the suspend and resume calls are skipped.
      */
     private Thread             m_worker;
     /**
      * Paths handed out by getTempLoc that releaseTempFile or removeRemainingTempFiles has not yet
      * cleared.
      */
     private Vector             m_tempFiles;
     private String             m_tempRoot;

     /**
      * Body of the background thread: it loops forever and sleeps on the loader's monitor while
      * the queue is empty, until the notifyAll in prefetchLocalCopyToDest wakes it.
      */
     class OiQueueWorker implements Runnable
     {

          public void run()
          {
               OiFetchRequest request;

               while (true)
               {
                    // This check outside the lock is only a hint; it is repeated under the lock
                    // before waiting, so an insert made between the two checks is not missed.
                    if (m_queue.isEmpty())
                    {
                         try
                         {
                              // Wait until there is some action.
                              synchronized(OiiofFileLoader.this)
                              {
                                   if (m_queue.isEmpty())
                                        OiiofFileLoader.this.wait();
                                   // Loops back after a wakeup or a non-empty recheck instead of
                                   // falling through, so the queue is tested again from the top.
                                   continue;
                              }
                         }
                         catch (InterruptedException e)
                         {
                              continue;
                         }
                    }

                    // We need this to synch on the item fetched from the Q.
                    synchronized(OiiofFileLoader.this)
                    {
                         // Checked again because a cancel or a direct getLocalCopy may have
                         // removed the last request since the earlier check.
                         if (m_queue.isEmpty())
                              continue;
                         // Marking the head request FETCHING while still holding the loader lock
                         // means cancelPrefetch, which only drops IN_QUEUE requests, leaves it
                         // alone from here on.
                         request = (OiFetchRequest)m_queue.getHead();
                         request.setStatus(OiFetchRequest.FETCHING);
                    }

                    // The request's monitor is held for the whole fetch, so a caller locking the
                    // same request sees it only before the fetch starts or after its final status
                    // is set.
                    synchronized(request)
                    {
                         request.setStatus(OiFetchRequest.FETCHING);
                         try
                         {
                              // Stores the path the subclass actually used, so a later
                              // getLocalCopy can reuse it instead of fetching again.
                              request.setLocalLoc(fetchImpl(request.getRemoteLoc(),
                                                       request.getLocalLoc()));
                              request.setStatus(OiFetchRequest.DONE_FETCHING);

                         }
                         catch (IOException e)
                         {
                              // Dropping the table entry on failure lets a later prefetch or
                              // getLocalCopy of the same location start again from scratch.
                              m_requests.remove(request.getRemoteLoc());

                              request.setFailure(e);

                         }
                         catch (OiifbCancelException e)
                         {
                              m_requests.remove(request.getRemoteLoc());
                              // A cancellation reaches waiters as an IOException that carries the
                              // cancel exception's message.
                              request.setFailure(new IOException(e.getMessage()));
                         }

                         // Let the world know
                         request.notifyAll();
                    }
               }

          }

     }

     /**
      * Converts the temp root to native path form once, so getTempLoc can build files under it
      * directly; no thread is started here.
      */
     protected OiiofFileLoader(boolean doQueuing, String tempRoot)
     {
          m_requests = new Hashtable();
          m_tempFiles = new Vector();
          m_queue    = new OiixPriorityQueue();
          m_tempRoot = OiixPathOps.getNativeForm(tempRoot);


          // Private thread to run the prefetch queue.
          m_worker   = null;
     }

     protected void finalize()
     {
     }

     /**
      * Stops the worker if one was started and deletes every temp file still tracked; because
      * m_worker is cleared, a later prefetch starts a new thread.
      */
     public void dispose()
     {
          // Stop the working thread
          if (m_worker != null)
          {
               if (m_worker.isAlive())
               {
                    m_worker.stop();
               }

               m_worker = null;
          }

          removeRemainingTempFiles();
     }

     public final void prefetchLocalCopy(String fromLoc, int priority)
     {
          prefetchLocalCopyToDest(fromLoc, null, priority);
     }

     /**
      * Synchronized on the loader, so the table check, the queue insert and notifyAll happen as
      * one step with respect to the worker's dequeue. Example: two calls for the same location, at
      * priorities 3 and then 5, leave only the first request, still at priority 3.
      */
     public final synchronized void prefetchLocalCopyToDest(String fromLoc, String toLoc, int priority)
     {

          // Launch the worker thread, if it does not exist.
          if (m_worker == null)
          {
               m_worker = new Thread(new OiQueueWorker());
               // Runs the worker one step below normal thread priority; as a daemon thread it does
               // not keep the JVM alive.
               m_worker.setPriority(Thread.NORM_PRIORITY - 1);
               m_worker.setDaemon(true);
               m_worker.start();
          }

          // Check if this is already on the request queue.
          if (m_requests.get(fromLoc) == null)
          {
               OiFetchRequest request = new OiFetchRequest(fromLoc, toLoc);

               // Add to queue and wake up worker.
               m_requests.put(fromLoc, request);
               m_queue.insert(request, priority);
               // Wakes the worker if it is waiting on the loader's monitor.
               notifyAll();
          }

     }

     /**
      * Withdraws a request only while it is still IN_QUEUE; a request being fetched or already
      * done stays, so its result can still be collected.
      */
     public final synchronized void cancelPrefetch(String fromLoc)
     {

          OiFetchRequest request = (OiFetchRequest)m_requests.get(fromLoc);

          if (request != null && request.getStatus() == OiFetchRequest.IN_QUEUE)
          {
               m_requests.remove(fromLoc);
               m_queue.remove(request);
          }

     }

     public final String getLocalCopy(String fromLoc) throws IOException, OiifbCancelException
     {
          return getLocalCopyToDest(fromLoc, null);
     }

     /**
      * Holds the loader lock for the whole call, so no prefetch, cancel or worker dequeue can run
      * meanwhile. The branch taken depends on the status. IN_QUEUE or FAILURE fetches directly,
      * DONE_FETCHING reuses or copies the earlier result, and FETCHING waits for the worker. With
      * no request at all, it fetches directly. Exceptions from fetchImpl and copyFile propagate to
      * the caller.
      */
     public final synchronized String getLocalCopyToDest(String fromLoc, String toLoc) throws IOException, OiifbCancelException
     {
          String             localLoc    = null;
          OiFetchRequest request     = (OiFetchRequest)m_requests.get(fromLoc);

          if (request != null)
          {
               synchronized(request)
               {
                    int    status;

                    status = request.getStatus();

                    // A queued request is taken off the queue and served here, so the worker will
                    // not fetch it; its table entry stays and ends DONE_FETCHING with this call's
                    // path.
                    if (status == OiFetchRequest.IN_QUEUE ||
                        status == OiFetchRequest.FAILURE)
                    {
                         // Remove it from the queue
                         m_queue.remove(request);

                         // Suspend the worker so that we don't have any interference.
                         if (m_worker != null)
                              m_worker.suspend();

                         // The resume in finally runs even when fetchImpl throws, so a failed
                         // direct fetch does not leave the worker suspended.
                         try
                         {
                              // Do the fetch ourself
                              localLoc = fetchImpl(fromLoc, toLoc);
                              request.setStatus(OiFetchRequest.DONE_FETCHING);
                              request.setLocalLoc(localLoc);
                         }
                         finally
                         {
                              // Resume the worker
                              if (m_worker != null)
                                   m_worker.resume();
                         }


                    }
                    else if (status == OiFetchRequest.DONE_FETCHING)
                    {
                         // We are done
                         String fetchedLoc = request.getLocalLoc();

                         // With no destination, the earlier path is returned as is; otherwise the
                         // file is copied only if it landed somewhere else. Example: a file
                         // prefetched to temp3 and then requested with toLoc /x is copied from
                         // temp3 to /x, and /x is returned.
                         if (toLoc == null)
                         {
                              localLoc = fetchedLoc;
                         }
                         else
                         {
                              // If request fetched it to another location
                              if (!fetchedLoc.equals(toLoc))
                              {
                                   // Copy it to the destination location.
                                   copyFile(fetchedLoc, toLoc);
                              }

                              localLoc = toLoc;
                         }

                    }
                    else if (status == OiFetchRequest.FETCHING)
                    {
                         // Wait till state changes, which means, the request has been serviced.
                         try
                         {
                              // The loop repeats the wait until the status changes, so a wakeup
                              // that comes before the final status is set just waits again. wait
                              // releases only the request's monitor, not the loader's.
                              while (request.getStatus() == OiFetchRequest.FETCHING)
                              {
                                   request.wait();
                              }

                         }
                         catch (InterruptedException e)
                         {
                              // An interrupt while waiting reaches the caller as an IOException
                              // with the interrupt's message.
                              throw new IOException(e.getMessage());
                         }

                         // Check if the request was successful.
                         if (request.getStatus() == OiFetchRequest.FAILURE)
                              throw request.getException();

                         // On success, this is the path that the worker's fetchImpl returned.
                         localLoc = request.getLocalLoc();

                    }
               }

          }
          else
          {

               // Suspend the worker so that we don't have any interference.
               if (m_worker != null)
                    m_worker.suspend();


               // A location that was never prefetched is fetched straight away and not recorded,
               // so a second call fetches it again.
               try
               {
                    // This is a brand new request. Service this one.
                    localLoc = fetchImpl(fromLoc, toLoc);
               }
               finally
               {
                    // Resume the worker
                    if (m_worker != null)
                         m_worker.resume();
               }
          }


          return (localLoc);
     }

     /**
      * Subclasses fetch fromLoc to toLoc, or to a place of their choosing when toLoc is null, and
      * return the local path actually used.
      */
     protected abstract String fetchImpl(String fromLoc, String toLoc) throws IOException, OiifbCancelException;

     // Make a copy a the file from source location to destination location.
     protected void copyFile(String src, String dst) throws IOException, OiifbCancelException
     {
          OiixFileOps.copyFile(src, dst, true, true);
     }

     /**
      * Counter behind temp file names; it only grows, so one loader never hands out the same name
      * twice.
      */
     private int tempCount = 0;


     /**
      * Tries temp0, temp1 and so on under the temp root, skipping names that already exist, and
      * records the path it picks. Example: with temp0 and temp1 on disk and the counter at 0, it
      * returns temp2 and leaves the counter at 3. The file itself is not created.
      */
     protected synchronized String getTempLoc()
     {
          File   file = null;
          String path = null;



          do
          {
               file = new File(m_tempRoot, "temp" + (tempCount++));
               path = file.getPath();

          } while(file.exists());

          m_tempFiles.addElement(path);

          return path;

     }

     /**
      * Stops tracking a path only when the file is gone or deleting it succeeds; a path not being
      * tracked is neither deleted nor changed.
      */
     public synchronized void releaseTempFile(String tempFile)
     {
          int index = m_tempFiles.indexOf(tempFile);
          File f = new File(tempFile);


          if (index != -1 && (!f.exists() || new File(tempFile).delete()))
          {
               m_tempFiles.removeElementAt(index);
          }

     }

     /**
      * Best-effort sweep: delete results are ignored and the list is cleared anyway, so a file
      * that could not be deleted is no longer tracked.
      */
     public void removeRemainingTempFiles()
     {
          int    count = m_tempFiles.size();
          String file;

          for (int i = 0; i < count; i++)
          {
               file = (String)m_tempFiles.elementAt(i);

               // Try to delete the same. Do not worry about the status
               new File(file).delete();

          }

          m_tempFiles.removeAllElements();

     }
}
