package oracle.sysman.oii.oiif.oiifm;

import java.awt.Component;

import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.sysman.oii.oiix.OiixBufferOutputStream;
import oracle.sysman.oii.oiix.OiixStreamListener;

/**
 * Copies what a tool writes to an OiixBufferOutputStream into a text area,
 * from a thread of its own, until stopListening is called.
 */
public class OiifmStreamTextAreaListener implements OiixStreamListener, Runnable
{
  private static final long INTERVAL = 250;

  private OiixBufferOutputStream m_stream;
  private Component m_area;
  private int m_shownLength = 0;
  private boolean m_bListening = true;
  private boolean m_bChanged = false;
  private final Object m_showLock = new Object();

  /**
   * @param stream the stream the tool writes to
   * @param area the text component showing the output, or null for none
   */
  public OiifmStreamTextAreaListener(OiixBufferOutputStream stream, Component area)
  {
    m_stream = stream;
    m_area = area;
    stream.setStreamListener(this);
    if (area != null)
    {
      Thread t = new Thread(this, "OiifmStreamTextAreaListener");
      t.setDaemon(true);
      t.start();
    }
  }

  /**
   * Characters were written: the area is brought up to date soon.
   */
  public synchronized void newChar(int pos, char c)
  {
    m_bChanged = true;
    notifyAll();
  }

  /**
   * Shows the whole output one last time and stops following the stream.
   */
  public void stopListening()
  {
    synchronized (this)
    {
      m_bListening = false;
      notifyAll();
    }
    m_stream.resetStreamListener();
    showOutput();
  }

  public void run()
  {
    while (true)
    {
      synchronized (this)
      {
        while (m_bListening && !m_bChanged)
        {
          try
          {
            wait();
          }
          catch (InterruptedException e)
          {
            return;
          }
        }
        if (!m_bListening)
          return;
        m_bChanged = false;
      }
      showOutput();
      try
      {
        Thread.sleep(INTERVAL);
      }
      catch (InterruptedException e)
      {
        return;
      }
    }
  }

  private void showOutput()
  {
    synchronized (m_showLock)
    {
      if (m_area instanceof LWTextComponent && m_stream.getLength() != m_shownLength)
      {
        m_shownLength = m_stream.getLength();
        ((LWTextComponent)m_area).setText(m_stream.getContents());
      }
    }
  }
}
