package oracle.sysman.oii.oiis;

import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiix.OiixJarClassLoader;

public class OiisStagedCompRep
{
    // -- Komponenten-Daten, gebraucht zum Erzeugen der Komponente ---------------------
    private OiisCompProperties  m_Properties    = null;
    private OiisDepInfo         m_Deps          = null;
    private OiisFileMap         m_FileMap       = null;
    private String              m_jarLoc        = null;
    private OiisCompJarLoader   m_compJarLoader = null;

    // -- sonstiges zu benoetigendes ---------------------------------------------------
    protected OiisFileSizeInfo          m_fileSizeInfo  = null;
    private OiicPullSession             m_oSession;
    protected OiisPlatIndexMapping      m_oPlatIndMap   = null;
    protected OiisLangIndexMapping      m_oLangIndMap   = null;
    protected OiisDestinationIndexMapping  m_oDestIndMap = null;
    
    /** 
     * Flag indicates whether the component is a pre 2.0 component.
     */
    protected boolean  m_bPre20Comp;

    /** 
     * Flag indicates whether the component is a pre 2.2 component.
     */
    protected boolean m_bPre22Comp;
    
    /**
     * Constructor
     */
    public OiisStagedCompRep()
    {
    }
    
    public void setSession( OiicPullSession oSession )
    {
        m_oSession = oSession;
    }

    public void setPre20Comp( boolean bPre20Comp )
    {
        m_bPre20Comp = bPre20Comp;
    }
    
    public void setPre22Comp( boolean bPre22Comp )
    {
        m_bPre22Comp = bPre22Comp;
    }
    
    public boolean isPre20Comp()
    {
        return m_bPre20Comp;
    }
    
    public boolean isPre22Comp()
    {
        return m_bPre22Comp;
    }
    
    protected OiicPullSession getSession()
    {
        return m_oSession;
    }
    
    public OiisDestinationIndexMapping getDestIndexMapping()
    {
        return m_oDestIndMap;
    }
    
    public OiisPlatIndexMapping getPlatIndexMapping()
    {
        return m_oPlatIndMap;
    }
    
    public OiisLangIndexMapping getLangIndexMapping()
    {
        return m_oLangIndMap;
    }

    public void setDestIndexMapping( OiisDestinationIndexMapping oMap )
    {
        m_oDestIndMap = oMap;
    }
    
    public void setPlatIndexMapping( OiisPlatIndexMapping oMap )
    {
        m_oPlatIndMap = oMap;
    }
    
    public void setLangIndexMapping( OiisLangIndexMapping oMap )
    {
        m_oLangIndMap = oMap;
    }

    public OiisCompJarLoader getCompJarLoader()
    {
        return m_compJarLoader;
    }

    /**
     * Loaded lazily from the jar loader on first call. Any failure, including a loader that was
     * never set, is printed and swallowed, so this can return null and will retry on the next
     * call.
     */
    public OiisCompProperties getProperties()
    {
        if ( m_Properties == null )
        {
            try
            {
                setProperties( m_compJarLoader.loadCompProperties() );
                // Must follow setProperties, because setCompJarInfo writes into m_Properties.
                setCompJarInfo( m_compJarLoader.getCompJarInfo() );
            }
            catch ( Exception ex )
            {
                ex.printStackTrace();
            }
        }

        return m_Properties;
    }

    // gibt die ID der Komponente zurück
    public OiiiCompInstallID getCompInstallID()
    {
        // Stays null when the properties cannot be loaded.
        OiiiCompInstallID id = null;
        
        OiisCompProperties props = getProperties();
        if ( props != null )
        {
            id = props.getCompInstallID();
        }

        return id;
    }

    // gibt einen Vector aller als Comp enthaltenen Sprachnamen zurück
    public Vector getLanguages()
    {
        Vector vLangs = null;
        
        OiisCompProperties props = getProperties();
        if ( props != null )
        {
            vLangs = props.getLanguages();
        }

        return vLangs;
    }

    public OiisDepInfo getDepInfo()
    {
        if ( m_Deps == null )
        {
            try
            {
                setDeps( m_compJarLoader.loadCompDeps() );
                // m_Deps is assigned before the resources load. If loading the resources fails,
                // the deps stay cached without a bundle and are not reloaded.
                m_Deps.setResourceBundle( m_compJarLoader.loadCompResources() );
            }
            catch ( Exception ex )
            {
                ex.printStackTrace();
            }
        }

        return m_Deps;
    }

    public String getDepModeName()
    {
        // Stays empty when the dependency info cannot be loaded.
        String sName = "";

        OiisDepInfo deps = getDepInfo();
        if ( deps != null )
        {
            sName = deps.getDepModeName();
        }

        return sName;
    }

    public OiisFileMap getFileMap()
    {
        if ( m_FileMap == null )
        {
            try
            {
                // Depends on the properties already being loaded. Otherwise the exception is
                // caught here and the file map stays null.
                OiisCompJarInfo compJarInfo = getCompJarInfo();

                setFileMap( m_compJarLoader.loadFileMap( compJarInfo ) );
            }
            catch ( Exception ex )
            {
                ex.printStackTrace();
            }
        }
        return m_FileMap;
    }

    // dient zum Freigeben des FileMap Speichers.  Achtung .... man sollte sicher
    // sein, dieses Objekt nicht mehr zu brauchen, da ein am OiisCompJarLoader
    // gesetztes FileMap Objekt keine Vorverarbeitung mehr erfährt.
    public void releaseFileMap()
    {
        // The next getFileMap call reloads the map from the jar.
        m_FileMap = null;
    }
    
    // dient zum Freigeben des OiisCompDeps Objekt.
    public void releaseDeps()
    {
        // Keeps the m_Deps reference, so getDepInfo will not reload and returns the released
        // object.
        if ( m_Deps != null )
        {
            m_Deps.releaseDeps();
        }
    }

    public void setCompJarLoader( OiisCompJarLoader compJarLoader )
    {
        m_compJarLoader = compJarLoader;
        
        // Overwrites any locator given earlier through setJarLoc. A null loader throws here.
        m_jarLoc = m_compJarLoader.getJarLoc();
    }

    public void setProperties( OiisCompProperties props )
    {
        m_Properties = props;
    }
    
    public void setCompJarInfo( OiisCompJarInfo compJarInfo )
    {
        m_Properties.setCompJarInfo( compJarInfo );
    }
    
    /**
     * Does not trigger loading. If getProperties has not succeeded yet, this throws
     * NullPointerException.
     */
    public OiisCompJarInfo getCompJarInfo()
    {
        return m_Properties.getCompJarInfo();
    }

    public void setDeps( OiisDepInfo depInfo )
    {
        m_Deps = depInfo;
    }

    public void setFileMap( OiisFileMap fileMap )
    {
        // The index mappings are copied in now. Setting a mapping later does not reach an already
        // assigned file map.
        m_FileMap = fileMap;

        // passe die enth.Dateien der Komponente an ...

        // beachte das Index Mappping
        m_FileMap.setPlatIndexMapping( getPlatIndexMapping() );
        m_FileMap.setLangIndexMapping( getLangIndexMapping() );
        m_FileMap.setDestIndexMapping( getDestIndexMapping() );
    }

    public void setJarLoc( String sJarLoc )
    {
        m_jarLoc = sJarLoc;
    }
    
    /*
     * gibt den StubJar locator zurück.
     */
    public String getJarLoc()
    {
        return m_jarLoc;
    }

    // setzt den sogenannten fileSizeInfo Cache. dadurch wird eine effizientere
    // Berechnung der Sizes ermöglicht.
    public void setFileSizeInfo( OiisFileSizeInfo oInfo )
    {
        m_fileSizeInfo = oInfo;
    }
    
    public OiisFileSizeInfo getFileSizeInfo()
    {
        return m_fileSizeInfo;
    }
    
    // gibt die Größe der im Vektor angegebenen languages, zurück. Achtung Null
    // im Vektor gibt die Größe der language unspecific files an. Leere Vektoren
    // sind nicht zulässig.
    public long getSize( Vector vLangs )
    {
        // The size cache takes precedence. Without it, the file map is loaded, and a failed load
        // makes this throw NullPointerException.
        if ( m_fileSizeInfo != null )
        {
            return m_fileSizeInfo.getSizeEx(vLangs, null);
        }

        return getFileMap().getSize( vLangs );
    }
    
    // freigeben der noch referenzierten Objekte
    public void dispose()
    {
        // If the jar loader is still set, a later getProperties call reloads everything.
        m_Properties   = null;

        releaseDeps();
        releaseFileMap();
        
        if ( m_fileSizeInfo != null )
        {
            m_fileSizeInfo.dispose();
        }
        m_fileSizeInfo = null;
        
        // nur für includedcomps .... mit speziellen NI API Settings
        if ( isPre20Comp() && m_compJarLoader != null )
        {
            String sJarLoc = m_compJarLoader.getJarLoc();
            OiixJarClassLoader.forgetLoader( sJarLoc );
        }
    }
}
