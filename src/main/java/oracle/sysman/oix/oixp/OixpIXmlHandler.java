package oracle.sysman.oix.oixp;

/**
 * Receives the elements an OixpIXmlParser reads. Each element is handed over once it is
 * complete, so children come before their parent and the document element comes last.
 */
public interface OixpIXmlHandler
{
  public void elementRead(OixpIElement v_elem);
}
