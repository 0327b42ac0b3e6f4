package oracle.sysman.oii.oiif.oiifm;

/**
 This class represents information about Installable product or Components. It holds information about
 Product/Component's name, dependencymode, version, description and location.
 */
public class OiifmInfo {
    /**
     Component or Product name.
     */
    public String name;

    /**
     Product or Component dependency mode.
     */
    public String depmode;

    /**
     Product or Component description.
     */
    public String desc;

    /**
     Product or Component version.
     */
    public String ver;

    /**
     Product or Component absolute location.
     */
    public String loc;

    /**
     Default constructor: all fields are left empty.
     */
    public OiifmInfo()      {
        // All five fields start null, so getDisplayName also returns null until name or depmode is
        // set.
        this(null, null, null, null, null);
    }

    /**
     Non-default constructor.
     @param name Component or Product name.
     @param depmode Component or Product dependency mode.
     @param desc Component or Product description.
     @param ver Component or Product version.
     @param loc Component or Product absolute location.
     */
    public OiifmInfo(String name, String depmode, String desc, String ver,
                String loc) {
        // Values are stored as given, with no null or format checks.
        this.name = name;
        this.depmode = depmode;
        this.desc = desc;
        this.ver = ver;
        this.loc = loc;
    }

    /**
     Retrieves the name of the product/component that needs to be displayed in the tree/table.
     If the product/component name is not available we will display its internal name.
     @return String Name of Product/Component that needs to be displayed in the tree/table.
     */
    public String getDisplayName()	{
      // Falls back to depmode only when name is null; an empty name is returned as is.
      return name == null ? depmode : name;
    }
}
