package oracle.help.engine;

import java.io.IOException;
import java.net.URL;

import oracle.help.common.KeywordTopicTreeNode;
import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;

/**
 * Parses HTML Help Index files and creates topic trees of keyword nodes.
 */
public class HHKEngine extends HHCEngine
{

    /**
     * Creates the keyword topic tree from the index file
     */
    public Object createDataObject(View view, String name, URL url) throws IOException
    {
        // Parsing runs in the HHCEngine loop; only readObject differs, and the override is reached
        // through that loop.
        return super.createDataObject(view, name, url);
    }

    /**
     * Parses an "object" from the input stream and create the topic tree node
     * @param node the node of which these objects are children
     * @throws java.io.IOException if there is an error reading from the file
     */
    protected void readObject(TopicTreeNode node) throws IOException
    {
        String token = null;
        SimpleTopic      st = null;
        SimpleTopic      mainSt = null;
        KeywordTopicTreeNode    ktn = null;

        // Same attribute scan as HHCEngine: non-sitemap objects are skipped, and "type=" must
        // match case exactly.
        while ((token = readToken()) != null && token.equals(HHC_TOKEN_END) == false)
        {
            if ( token.equals(HHC_TOKEN_OBJTYPE))
            {
                token = readToken();

                // Only sitemap objects are parsed.
                if (!HHC_TOKEN_SITEMAP.equalsIgnoreCase(token))
                {
                    return;
                }
            }
        }

        while ((token = readToken()) != null)
        {
            if (token.equals(HHC_TOKEN_START))
            {
                token = readToken();

                // End of node.
                if ( HHC_TOKEN_ENDOBJECT.equalsIgnoreCase(token) )
                {
                    // Add to the tree if there is a current node, otherwise
                    // skip.
                    if (ktn != null)
                        node.addChild(ktn);
                    // At most one keyword node per object is added, at "/object". An object with
                    // no Name param adds nothing.
                    return;
                }

                // A parameter of the object.
                else if ( HHC_TOKEN_PARAM.equalsIgnoreCase(token) )
                {
                    String paramName = null;
                    String value = null;
                    String paramToken = readToken();
                    while (paramToken != null && paramToken.equals(HHC_TOKEN_END) == false)
                    {
                        if (paramToken.equalsIgnoreCase(HHC_TOKEN_PARAMNAME))
                            paramName = readToken();

                        else if (paramToken.equalsIgnoreCase(HHC_TOKEN_PARAMVALUE))
                            value = readToken();

                        paramToken = readToken();
                    }

                    // If we have name/value here, create the index node.
                    if ((paramName != null) && (value != null))
                    {
                        // Treat the general string as the first topic title to the index entry.
                        if (paramName.equalsIgnoreCase(HHC_PARAM_NAME))
                        {
                            // Create the first entry object (ALWAYS THE SAME NAME AS THE NODE).
                            if (mainSt == null)
                            {
                                // The first Name creates the node and its main topic with the same
                                // text. Later Names add further entries.
                                mainSt = new SimpleTopic(value, _book);
                                ktn = new KeywordTopicTreeNode(mainSt);
                            }

                            // But subsequent occurances are just entries for the topics listed.
                            else
                            {
                                st = new SimpleTopic(value, _book);
                                ktn.addEntry(st);
                            }
                        }

                        // A local entry sets the target of the latest topic.
                        else if (paramName.equalsIgnoreCase(HHC_PARAM_LOCAL))
                        {
                            // Local targets the most recent entry if there is one, otherwise the
                            // main topic. Before any Name, it is dropped.
                            SimpleURLTarget target = new SimpleURLTarget(_view, value);
                            if (st != null)
                                st.setTarget(target);
                            else if (mainSt != null)
                                mainSt.setTarget(target);
                        }

                        // This is just another entry term.
                        else if (paramName.equalsIgnoreCase(HHC_PARAM_KEYWORD) && ktn != null)
                        {
                            // Create the next entry object.
                            st = new SimpleTopic(value, _book);
                            // A keyword param adds an entry, which also becomes the target for a
                            // following Local.
                            ktn.addEntry(st);
                        }

                        // This is just another entry term.
                        else if (paramName.equalsIgnoreCase(HHC_PARAM_SECTION) && ktn != null)
                        {
                            // Create the next entry object.
                            st = new SimpleTopic(value, _book);
                            // Handled exactly like a keyword param.
                            ktn.addEntry(st);
                        }
                    }
                }
            }
        }
    }
}
