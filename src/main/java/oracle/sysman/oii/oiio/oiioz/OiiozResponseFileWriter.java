/*
 * Records an installer session as an INI-style response file. generate builds the file through
 * getResponseFileObject, which adds a header and a General section, and then calls
 * generateSessionVariables to write the session section. It then writes one section per component
 * install, named after its name and version, before write adds the next-session response entry and
 * saves the file. The in-memory file is held in m_IniFile, which every section, lookup and write
 * call dereferences, so getResponseFileObject must run first. Errors go to processError and
 * logMessage rather than being thrown.
 */
package oracle.sysman.oii.oiio.oiioz;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiio.oiiod.OiiodDepNode;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiip.oiipg.OiipgPathException;
import oracle.sysman.oii.oiis.OiisAdvisedValue;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisConfigToolDetails;
import oracle.sysman.oii.oiis.OiisDepMode;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixIniComment;
import oracle.sysman.oii.oiix.OiixIniFile;
import oracle.sysman.oii.oiix.OiixIniPair;
import oracle.sysman.oii.oiix.OiixIniParsingException;
import oracle.sysman.oii.oiix.OiixIniRawText;
import oracle.sysman.oii.oiix.OiixIniSection;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiiozResponseFileWriter
{
  /**
   * Counter for follow-on response file names; it is pre-incremented, so the first name produced
   * carries the number 2.
   */
  private int m_nResponseFiles = 1;
  /**
   * Set by getResponseFileObject; getValue, setValue, write and the section builders all
   * dereference it.
   */
  private OiixIniFile m_IniFile;

  /**
   * Prefix for every comment line written, and the marker updateNewLine inserts after each line
   * break in descriptions.
   */
  private String sCommentChar = 
    OiixResourceBundle.getString("S_COMMENT_CHAR");
  
  private static String sNewLine = System.getProperty("line.separator");
  /**
   * Only gates the stack trace in write's IOException handler.
   */
  private static boolean s_debug = false;
  /**
   * Set to true by processError once any error has been reported.
   */
  private boolean m_bError = false;
  
  /**
   * Fallback variable that receives the response file path when a component has exactly one config
   * tool.
   */
  private String s_configResponseVarName="s_responseFileName";

  /**
   * The name is kept by OiicPullSession, not in this object; getNextResponseFileName replaces it
   * through this method.
   */
  public void setRecordModeFileName(String name)
  {
    OiicPullSession.setRecordModeFileName(name);
  }
  
  public String getRecordModeFileName()
  {
    return OiicPullSession.getRecordModeFileName();
  }

  public void generate(OiicInstallSession oSession)
  {
    OiiiCompInstallID oSelTopLevelCompID = oSession.getSelTopLevelCompID();
    String sFileName = this.getRecordModeFileName();
    
    this.logMessage(OiixResourceBundle.getString(
      "S_RECORD_MODE_BEGIN", 
      new String[] {sFileName}));

    Vector oCompInstallVec = oSession.getCompInstallVector();
    // A null result means the location check failed. Record mode is switched off and nothing is
    // written.
    this.m_IniFile = this.getResponseFileObject();
    if (this.m_IniFile == null)
    {
      this.logMessage(OiixResourceBundle.getString(
        "S_ERR_RESP_FILE_CREATION",
        new String[] {sFileName}));
      OiicPullSession.setRecordMode(false);
      return; 
    }

    OiicSessionContext oSessionContext = oSession.getSessionContext();
    try
    {
      // Add the session variables in the first section
      this.generateSessionVariables(oSession);

    // Components are visited in the session vector's order, and each one maps to at most one
    // section.
    int iNumInst = oCompInstallVec.size();
    Vector test = new Vector(0);
    String[] temp = new String[iNumInst - 1];
    int idx = 0;

    for (int i = 0; i < iNumInst; i++)
    {
      OiisCompInstallation oCompInstall = 
        (OiisCompInstallation)oCompInstallVec.elementAt(i);
      OiiiCompInstallID oInstallID = oCompInstall.getCompInstallID();

      // The section key is the component name, an underscore, then its version, so a component
      // "db" gets "db_" followed by its version text.
      String sInstallIDName =
        oInstallID.getName() + "_" + oInstallID.getVersion();
      boolean bSectDataPresent = false;
      boolean bNew = false;
      // An existing section is reused. bNew marks a fresh one so that it is added to the file only
      // once, below.
      OiixIniSection sect = this.m_IniFile.getSection(sInstallIDName);
      if (sect == null)
      {
        sect = new OiixIniSection(sInstallIDName);
        bNew = true;
      }

      // Component type 4 gets no variables in its section
      if (oInstallID.getCompType() != 4)
      {

        // May be null; the dependency-list branch below writes "{}" in that case.
        OiiodDepNode oDepNode =
          oSession.getDepEngine().getDepNode(oInstallID);

        if (oCompInstall != null)
        {

          OiisCompContext oCompContext = oCompInstall.getContext();

          // Write the installation language and install type only
          // for the selected top level component.
          if (oInstallID.equals(oSelTopLevelCompID))
          {
            // The selected languages are held as a Vector of Locale and reduced to language codes,
            // so Locales en_US and fr become ["en","fr"].
            OiisVariable oVar = oSessionContext.getVariable(
              OiixResourceBundle.getString(
                "S_SEL_LANG_VAR_NAME"));

            Vector vLangVect = (Vector)oVar.getValue();
            String[] vLocaleLangVect = new String[vLangVect.size()];
            int iLangLength = vLangVect.size();
            for (int j = 0; j < iLangLength; j++)
              vLocaleLangVect[j] = 
                ((Locale)vLangVect.elementAt(j)).getLanguage();

            OiisVariable oVarAdvisedLang = new OiisVariable(oCompContext,
              new String(oVar.getName()));
            oVarAdvisedLang.setValue(vLocaleLangVect);
            // Type 4 makes getStringValue render the array as a braced list, for example
            // "{en,fr}".
            oVarAdvisedLang.setType(4);
            
            String desc = 
              OiixResourceBundle.getString("S_COMPONENT_LANGUAGES_DESC");
            oVarAdvisedLang.setDescription(desc);
             
            this.generateVariableBlock(sect, oVarAdvisedLang);
                   
            String sVar = (String)oSessionContext.getVariable(
              OiicSessionContext.INSTALL_TYPE_ID).getValue();

            // The install type written is the name of the dependency node's install mode, stored
            // as type 1 (string).
            OiisDepMode oDepMode = oDepNode.getInstallType();

            OiisVariable oVarAdvisedInstallType = new OiisVariable(
              oCompContext, OiicSessionContext.INSTALL_TYPE);            
            oVarAdvisedInstallType.setValue(oDepMode.getName());
            oVarAdvisedInstallType.setType(1);
            desc = OiixResourceBundle.getString("S_INSTALL_TYPE_DESC");
            oVarAdvisedInstallType.setDescription(desc);

            this.generateVariableBlock(sect, oVarAdvisedInstallType);

            bSectDataPresent = true;
          } // end - if (oInstallID.equals(oSelTopLevelCompID))

          // Read-only variables take one of three paths by name. Only the third path, for exported
          // variables, marks the section as having data.
          Enumeration oroEnum = oCompContext.getROVariables();
          while (oroEnum.hasMoreElements())
          {
            OiisVariable oVar = (OiisVariable)oroEnum.nextElement();
            if (oVar.getName().equals(
              OiixResourceBundle.getString(
                "S_DEP_LIST")))
            {
              String sTempStr;
              if (oDepNode != null)
              {
                Vector voCurrDeps = oDepNode.getCurrentDeps();

                // Joins each current dependency as name_version with commas, so dependencies A 1.0
                // and B 2.0 give "{A_1.0,B_2.0}", and an empty list gives "{}".
                sTempStr = "{";
                for (int j = 0; j < voCurrDeps.size(); j++)
                {
                  OiiodDepNode oCurrNode = 
                    (OiiodDepNode)voCurrDeps.elementAt(j);
                  if (j != 0)
                    sTempStr += ",";
                  sTempStr += oCurrNode.getCompInstallID().getName() + "_" +
                    oCurrNode.getCompInstallID().getVersion().getVerString();
                }
                sTempStr += "}";
              }
              else
                sTempStr = "{}";

              // The value is set on the context's own variable object before being written.
              oVar.setValue(sTempStr);
              oVar.setType(1);
              String desc = OiixResourceBundle.getString(
                "S_DEPENDEES_VARNAME_DESC");
              oVar.setDescription(desc);
                 
              this.generateVariableBlock(sect, oVar);
            }
            else if (oVar.getName().equals(
              OiixResourceBundle.getString(
                "S_OPTIONAL_CONFIG_TOOLS_VAR_NAME")))
            {
              // Optional config tools are always recorded as an empty list.
              String sTempStr = "{}";
              oVar.setValue(sTempStr);
              oVar.setType(1);
              String desc = OiixResourceBundle.getString(
                "S_OPTCONFIGTOOLS_VARNAME_DESC");
              oVar.setDescription(desc);
                 
              this.generateVariableBlock(sect, oVar);

            }
            else
            {
              if (oVar.getExported())
                if (true)
                {
                  this.generateVariableBlock(sect, oVar);
                  bSectDataPresent = true;
                }
            }
          }

          // For each config tool the expected variable name and file path are stored at the same
          // index, so that indexOf on one vector finds the matching path in the other.
          Vector vConfigTools =
            oCompInstall.getProperties().getConfigToolDetails(); 


          Vector configToolVars = new Vector(vConfigTools.size());
          Vector configToolFiles = new Vector(vConfigTools.size());

          int iLastIndex = vConfigTools.size();
          for (int j = 0; j < iLastIndex; j++)
          {
             OiisConfigToolDetails currToolDets =
                        (OiisConfigToolDetails)vConfigTools.elementAt(j);
             String currToolId = 
                        currToolDets.getConfigToolID().getInternalName();
             // A tool with internal name tool1 gives variable s_tool1_responseFileName and file
             // <location>/tool1.rsp.
             configToolVars.add("s_"+ currToolId + "_responseFileName");

             configToolFiles.add(
                OiicPullSession.getRecordModeResponseFileLocation()+"/"+ currToolId+ ".rsp");          
             
          }


          Enumeration oEnum2 = oCompContext.getAllVariables();
          boolean bConfigVar = false;
          while (oEnum2.hasMoreElements())
          {
            OiisVariable oVar = (OiisVariable)oEnum2.nextElement();
            if (oVar.getExported())
            {
              if (true)
              {
                this.generateVariableBlock(sect, oVar);
                bSectDataPresent = true;
              }
            }
           
             int index;
             // A variable matching a config tool name gets the tool's file path. An exported one
             // that was just written has its value replaced; otherwise a new pair is added.
             if ((index = configToolVars.indexOf(oVar.getName())) != -1)
              {
                bConfigVar = true;
                
                // The one-line empty comment is dropped by updateSection, so only the pair and a
                // blank line appear.
                updateSection(sect, configToolVars.elementAt(index).toString(), 
                    configToolFiles.elementAt(index).toString(), "");               

              }
          } 

          // If no config tool variable was found and there is exactly one
          // config tool, check whether the s_responseFileName variable
          // is among the component variables and use it.
          if((bConfigVar == false) && (iLastIndex == 1 )) 
          { 
            // Returns null when the component has no such variable, and then nothing is added.
            OiisVariable oVar = 
                    oCompContext.getVariable(s_configResponseVarName);  
            
            if(oVar != null)
            {
                updateSection(sect, oVar.getName(), 
                    configToolFiles.elementAt(0).toString(), "");
            }

          }

        } // if (oCompInstall != null)
      }
      

      // A section that received only the dependency list or optional config tools is not added to
      // the file. Setting sect to null drops just the local reference.
      if (bSectDataPresent && oInstallID.getCompType() != 4)
      {
        if (bNew)
          this.m_IniFile.addItem(sect);
      }
      else
        sect = null;
    }
      // Reached only if every step above succeeded. Any exception is reported as an error and the
      // file is not written.
      this.write();
    }
    catch (Exception e)
    {
      // Exceptions without a message are reported with the generic generation error text.
      String sErrorMsg = e.getMessage();
      if (sErrorMsg == null)
        sErrorMsg = OiixResourceBundle.getString(
          "S_RSP_GEN_ERROR");
      this.processError(sErrorMsg, null);
      // The trace is always printed here, unlike in write, where it depends on s_debug.
      e.printStackTrace();
    }
  }

  /**
   * Each call consumes a new follow-on file name, so calling write twice records different
   * next-session names.
   */
  public void write()
  {
    try
    {
      // The session section is created by generateSessionVariables. Without it sect is null, and
      // the resulting exception reaches the generic handler below.
      OiixIniSection sect = this.m_IniFile.getSection(OiixResourceBundle.getString(
        "S_RSP_SESSION"));
      this.updateSection(
        sect, OiicSessionContext.NEXT_SESSION_RESPONSE, 
        this.getNextResponseFileName(), 
        OiixResourceBundle.getString(
        "S_NEXT_SESSION_RSP_DESC"));

      this.m_IniFile.writeFile();

      this.logMessage(OiixResourceBundle.getString(
        "S_RECORD_MODE_END"));
    }
    catch (IOException e)
    {
      String sErrorMsg = e.getMessage();
      if (sErrorMsg == null)
        sErrorMsg = OiixResourceBundle.getString(
          "S_RSP_GEN_ERROR");
      this.processError(sErrorMsg, null);
      if (OiiozResponseFileWriter.s_debug)
        e.printStackTrace();
    }
    catch (Exception e) { e.printStackTrace(); }
  }

  /**
   * Builds the next file name by inserting the counter before the extension of the last path
   * segment. For "/tmp/a.rsp" with the counter at 1, num is 2, the segment "/a.rsp" has its dot at
   * 2, and the result is "/tmp/a2.rsp".
   */
  String getNextResponseFileName()
  {
    String sCurrFileName = getRecordModeFileName();
    int num = ++m_nResponseFiles;
    // Default when there is no slash in standard form, or no dot after the last one: the number is
    // appended, as in "/tmp/a" giving "/tmp/a2".
    String sNextFileName = getRecordModeFileName() + num;
    int idx;
    
    if ((idx = OiixPathOps.getStandardForm(
      sCurrFileName).lastIndexOf("/")) != -1)
    {
      int suffix;
      String sFileName = sCurrFileName.substring(idx);
      if ((suffix = sFileName.lastIndexOf(".")) != -1)
        sNextFileName = 
          sCurrFileName.substring(0, idx) + sFileName.substring(0, suffix) +
          num + sFileName.substring(suffix);
    }
    
    // The new name replaces the record-mode file name through OiicPullSession.
    setRecordModeFileName(sNextFileName);
    this.logMessage(OiixResourceBundle.getString(
      "S_RECORD_MODE_NEXT_SESSION_FILE", 
      new String[] {sNextFileName}));
    

    return sNextFileName;
  }

  /**
   * Adds a new session section and writes these variables in array order. A name listed twice,
   * such as NEXT_SESSION, finds its pair present on the second pass and only has its value reset.
   */
  void generateSessionVariables(OiicInstallSession oSession) throws IOException
  {

    String sVarNames[] = {
      OiicSessionContext.UNIX_GROUP_NAME, OiicSessionContext.FROM_LOCATION,
      OiicSessionContext.FROM_LOCATION_CD_LABEL, 
      OiicSessionContext.NEXT_SESSION,
      OiicSessionContext.NEXT_SESSION_RESPONSE, 
      OiicSessionContext.ORACLE_HOME_VAR_NAME, 
      OiicSessionContext.ORACLE_HOME_NAME_VAR_NAME, 
      OiicSessionContext.APPLTOP_VAR_NAME, 
      OiicSessionContext.APPLTOP_NAME_VAR_NAME,
      OiicSessionContext.TOPLEVEL_COMPONENT, 
      OiicSessionContext.DEINSTALL_LIST, 
      OiicSessionContext.SHOW_SPLASH, 
      OiicSessionContext.SHOW_WELCOME,
      OiicSessionContext.SHOW_COMP_LOC, 
      OiicSessionContext.SHOW_CUSTOM_TREE, 
      OiicSessionContext.SHOW_SUMMARY,
      OiicSessionContext.SHOW_INSTALL, 
      OiicSessionContext.SHOW_REQCONFIGTOOL, 
      OiicSessionContext.SHOW_OPTCONFIGTOOL,
      OiicSessionContext.SHOW_RELEASENOTES, 
      OiicSessionContext.SHOW_ROOTCONFIRM, 
      OiicSessionContext.SHOW_ENDSESSION,
      OiicSessionContext.SHOW_EXITCONFIRM, 
      OiicSessionContext.NEXT_SESSION, 
      OiicSessionContext.NEXT_SESSION_ON_FAIL,
      OiicSessionContext.DEINSTALL_CONFIRMATION,
      OiicSessionContext.DEINSTALL_PROGRESS };

    OiiiCompInstallID oSelTopLevelCompID = oSession.getSelTopLevelCompID();
    // Shared across iterations: TOPLEVEL_COMPONENT precedes DEINSTALL_LIST in the array, so the
    // deinstall list receives the same name and version pair.
    String sValue[] = null;

    int iNumVar = sVarNames.length;
    OiixIniSection sect = this.m_IniFile.addSection(
      OiixResourceBundle.getString("S_RSP_SESSION"));

    for (int iCount = 0; iCount < iNumVar; iCount++)
    {
      // The result is dereferenced at once, so every listed name must resolve to a session
      // variable.
      OiisVariable oVar = 
        oSession.getSessionVariable(sVarNames[iCount]);
      if (oVar.getName().equals(OiicSessionContext.TOPLEVEL_COMPONENT))
      {
        OiisVariable oNewVar = 
          new OiisVariable(oSession.getSessionContext(), 
                OiicSessionContext.TOPLEVEL_COMPONENT);
        // Holds the selected top-level component's name at index 0 and its version at index 1.
        sValue = new String[2];
        sValue[0] = oSelTopLevelCompID.getName();
        sValue[1] = oSelTopLevelCompID.getVersion().toString();
        try
        {
          oNewVar.setType(4);
          oNewVar.setValue(new OiisAdvisedValue(sValue, false));
          oNewVar.setResourceBundle(new OiixJarResourceBundle(
            OiixResourceBundle.getBundle()));
          oNewVar.setDescription(oVar.getDescription());
        }
        catch (Exception e) { }
        
        this.generateVariableBlock(sect, oNewVar);
      }
      else if (oVar.getName().equals(OiicSessionContext.DEINSTALL_LIST))
      {
        OiisVariable oNewVar = 
          new OiisVariable(oSession.getSessionContext(), 
                OiicSessionContext.DEINSTALL_LIST);
        // When no top-level value was built, the new variable has no value and is written with the
        // default placeholder.
        if (sValue != null)
          try
          {
            oNewVar.setType(4);
            oNewVar.setValue(new OiisAdvisedValue(sValue, false));
            oNewVar.setResourceBundle(new OiixJarResourceBundle(
              OiixResourceBundle.getBundle()));
            oNewVar.setDescription(oVar.getDescription());
          }
          catch (Exception e) { }

        this.generateVariableBlock(sect, oNewVar);
      }
      else
        this.generateVariableBlock(sect, oVar);
    }
  }
  
  private void generateVariableBlock(OiixIniSection sect, OiisVariable oVar)
              throws IOException
  {
    String sName = oVar.getName();
    int iType = oVar.getType();
    String sValue = null;

    // Secure or valueless variables are written with the resource placeholder, never with their
    // actual value.
    if (oVar.getValue() == null || oVar.isSecure())
    {
      sValue = OiixResourceBundle.getString(
                    "S_RSP_DEF_VAL1");
    }
    else  
      sValue = this.getStringValue(oVar);
    
    Vector vCommLines = new Vector(4);
    vCommLines.addElement(this.sCommentChar +
      OiixResourceBundle.getString("S_RSP_PARAM_STR") +
      sName);
    vCommLines.addElement(this.sCommentChar +
      OiixResourceBundle.getString("S_RSP_TYPE_STR") +
      OiisVariable.getTypeString(iType));

    String s = oVar.getDescription();
    // Multi-line descriptions are re-prefixed so that every line stays a comment.
    s = this.updateNewLine(oVar.getDescription());
    if (s != null)
      vCommLines.addElement(this.sCommentChar +
        OiixResourceBundle.getString("S_RSP_DESC_STR") +
        s);

    // This text is added exactly as returned, without the comment prefix.
    String sTmp = oVar.getAllValueList();
    if (sTmp != null)
      vCommLines.addElement(sTmp);

    String sComment[] = new String[vCommLines.size()];
    vCommLines.copyInto(sComment);
    // The name and type lines are always present, so the comment has at least two lines and
    // updateSection writes it whenever the pair is new.
    this.updateSection(sect, sName, sValue, sComment);
  }

  private OiixIniFile getResponseFileObject()
  {
    String sFileName = this.getRecordModeFileName();
    // Directories are created only after the writability check passes. A failed check logs its
    // message and returns null without touching m_IniFile.
    File f = new File(OiicPullSession.getRecordModeResponseFileLocation());
    
    try
    {
      OiipgFileSystem.checkWritablePath(
         OiicPullSession.getRecordModeResponseFileLocation());
      f.mkdirs();
    }
    catch (OiipgPathException e)
    {
      this.logMessage(e.getMessage());
      return null;
    }
    
    // Remove an existing response file of the same name
    File f2 = new File(sFileName);
    if (f2.exists())
    {
      this.logMessage(OiixResourceBundle.getString(
        "S_RSP_FILE_EXISTS",
        new String[] {sFileName}));

      // A file of the same name is removed so that the new file starts empty.
      f2.delete();
    }
    
    this.m_IniFile = new OiixIniFile(sFileName, true);
    // The header is added before the General section, so it heads the file.
    this.setHeader();
    this.setGeneralSection();
    return this.m_IniFile;

  }

  private void updateSection(OiixIniSection sect, String sName, String sValue,
    String comment)
  {
    // A null comment stays null, and any other text becomes a one-element array.
    String[] sComment = null;
    if (comment != null)
    {
      sComment = new String[1];
      sComment[0] = comment;
    }
    this.updateSection(sect, sName, sValue, sComment);
  }
  
  /**
   * Adds a pair for a new name, followed by a blank line. For an existing name it only replaces
   * the value, unless sValue is null, and leaves the comments untouched.
   */
  public void updateSection(OiixIniSection sect, String sName, String sValue,
    String[] sComment)
  {
    OiixIniPair pair = sect.getPair(sName);
    if (pair == null)
    {
      if (sComment != null && sComment.length > 0)
      {
        String sCommStart = sComment[0];
        OiixIniComment comentObj = new OiixIniComment(sCommStart);
        // A one-line comment builds the object but never adds it, so only comments of two or more
        // lines are written.
        if (sComment.length > 1)
        {
          for (int i = 1; i < sComment.length; i++)
            comentObj.addLine(sComment[i]);
          sect.addItem(comentObj);
        }
      }

      try
      {
        sect.addItem(new OiixIniPair(sName, sValue));
        // Add a blank line between successive variables.
        sect.addItem(new OiixIniRawText(OiiozResponseFileWriter.sNewLine));
      }
      catch (OiixIniParsingException e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      pair.getValue();
      if (sValue != null)
        pair.setValue(sValue);
    }
  }

  private void setGeneralSection()
  {
    String sName = 
      OiixResourceBundle.getString("S_RSP_GENERAL");
    OiixIniSection sect = this.m_IniFile.addSection(sName);
    // An empty comment array means the version pair is written without a comment.
    String sComment[] = new String[0];    
    this.updateSection(sect, 
      OiixResourceBundle.getString("S_RSP_VERSTR"),
      OiixResourceBundle.getString("S_RSP_VERSION"), 
      sComment);
  }

  private void setHeader()
  {

    String sHeading = OiixResourceBundle.getString(
      "S_RSP_HEADING" + "1");


    OiixIniComment comentObj = new OiixIniComment(sHeading);
    // Reads resource keys S_RSP_HEADING1 through S_RSP_HEADING24, 24 lines in one comment block.
    for (int i = 2; i < 25; i++)
      comentObj.addLine(OiixResourceBundle.getString(
        "S_RSP_HEADING" + i));
    
    this.m_IniFile.addItem(comentObj);
  }

  private String updateNewLine(String str)
  {
    if (str == null)
      return null;

    final String sUnixLF = "\n";
    final String sNLCChar = OiiozResponseFileWriter.sNewLine + this.sCommentChar;

    // First collapses existing separator-plus-comment sequences to "\n" so that lines already
    // prefixed are not prefixed twice. With "\n" as separator and "#" as comment character,
    // "a\n#b" becomes "a\nb".
    String sResult = OiixFunctionOps.replaceStr(str, sNLCChar, sUnixLF);
    // Then expands every line feed, so "a\nb" becomes "a\n#b".
    sResult = OiixFunctionOps.replaceStr(sResult, sUnixLF, sNLCChar);

    // Drop the last character when the text ended with a line feed
    if (str.endsWith(sUnixLF) && sResult.endsWith(sNLCChar))
      sResult = sResult.substring(0, sResult.length() - 1);

    return sResult;
  }

  /**
   * Marks the error and logs it after the resource error prefix. A null message also prints a
   * stack trace of the calling site to standard error.
   */
  public void processError(String sErrorInfo, Vector vUptoDateStatus)
  {
    this.m_bError = true;
    
    String sErrorMsg = OiixResourceBundle.getString("S_ERROR");
    this.logMessage(sErrorMsg + sErrorInfo);
    if (sErrorInfo == null)
      new Throwable().printStackTrace(System.err);
  }
  

  private void logMessage(String msg)
  {
    // In silent mode messages go to the error text; otherwise they go to the normal log text.
    if (OiicPullSession.isSilentMode())
      OiiolTextLogger.appendErrorText(msg);
    else
      OiiolTextLogger.appendText(msg);
  
  }


  /**
   * The section must exist, because getSection's result is dereferenced. A missing name returns
   * null.
   */
  public String getValue(String sSection, String sName)
  {
    OiixIniPair pair = this.m_IniFile.getSection(
      sSection).getPair(sName);
    if (pair != null)
      return pair.getValue();
    return null;
  }

  /**
   * A missing name is ignored; unlike updateSection, no pair is created.
   */
  public void setValue(String sSection, String sName, String sValue)
  {
    OiixIniPair pair = this.m_IniFile.getSection(
      sSection).getPair(sName);
    if (pair != null)
      pair.setValue(sValue);
  }

  public String getStringValue(OiisVariable oVar)
  {
    // A null variable or null value yields an empty string.
    if ((oVar != null) && (oVar.getValue() != null))
    {
      // Construct the list of members separated by comma.
      String strList = "";

      Object oVal = oVar.getValue();

      int iType = oVar.getType();


      // Each type code assumes a matching value class: 1 String, 2 Integer, 3 Boolean, 4 String
      // array. A mismatched value throws ClassCastException.
      switch (iType)
      {
        case 1:
            strList = (String) oVal;
            break;
        case 2:
            strList = ((Integer) oVal).toString();
            break;
        case 3:
            strList = ((Boolean) oVal).toString();
            break;
        case 4:
              String sList = null;
              sList = "{";

              String sArr[] = (String[])oVal;

              // Members are joined with commas inside braces, so ["en","fr"] gives "{en,fr}" and
              // an empty array gives "{}".
              int iLen = sArr.length;
              if (iLen > 0)
              {
                sList += sArr[0];
                String sMember;
                for (int i = 1; i < iLen; i++)
                {
                  sMember = sArr[i];
                  sList += "," + sMember;
                }
              }

              sList += "}";
              strList = sList;

            break;
            
          // Any other type code is written as an empty value.
          default:            
             strList = "";
             break;
      } 
      return strList;

    }

    return "";
  }



}
