/*
 * Loads the taapi.xml server configuration into a list of clusters, each holding its hosts, and
 * writes single attributes back into the XML file. LoadTaapiCfg gets the XML text from the root
 * view and pull-parses it. For each cluster it may replace the default host and balance flag with
 * values cached in datacache.json under TaapiSet.HostSet, keyed by cluster ID. The write methods
 * parse the file under the user path into a DOM, change the matching elements and overwrite the
 * file. Writes return -2 until a load has succeeded, so LoadTaapiCfg must run first.
 */
package com.syvitix.tdxcfg;

import android.content.Context;
import android.util.Xml;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAndroidCore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;

public class tdxTaapiCfgProcess {
    /**
     * Set only by LoadTaapiCfg. The write methods refuse with -2 while it is false, and a failed
     * reload sets it back to false.
     */
    protected boolean mbLoadSuc = false;        //读取配置标志
    protected Context mContext;
    protected App myApp;
    /**
     * Filled by LoadTaapiXml and emptied at the start of each load; GetTaapiCluster hands out this
     * same list.
     */
    protected ArrayList<tdxTaapiCluster> mTaapiClusterList;

    public tdxTaapiCfgProcess(Context context) {
        mContext = context;
        myApp = (App) mContext.getApplicationContext();
        mTaapiClusterList = new ArrayList<tdxTaapiCluster>();
    }

    /* LoadTaapiCfg
   * 功  能：读取服务器配置
   * 输  入：无
   */
    public int LoadTaapiCfg() {
        // Result is 0 on success and -1 when reading or parsing throws; the return inside finally
        // makes nRet the only outcome.
        int nRet = 0;
        // Removing the list from itself empties it. Clusters completed before a parse failure stay
        // in the list even though the load reports -1.
        mTaapiClusterList.removeAll(mTaapiClusterList);
        // Null text from here makes LoadTaapiXml throw, which turns into -1.
        String strTaapiCont = myApp.GetRootView().GetLocalFile("taapi.xml", "");

        try {
            LoadTaapiXml(strTaapiCont);
            mbLoadSuc = true;
        } catch (Exception e) {
            e.printStackTrace();
            mbLoadSuc = false;
            nRet = -1;
        } finally {
            return nRet;
        }
    }

    /**
     * Returns the live list rather than a copy, so a later load changes what earlier callers hold.
     */
    public ArrayList<tdxTaapiCluster> GetTaapiCluster() {
        return mTaapiClusterList;
    }

    /**
     * Sets the On attribute of every element named Log to "1" or "0" and passes through the codes
     * of SetTaapiAttributue.
     */
    public int SetLogStat(boolean bOpen) {
        if (bOpen) {
            return SetTaapiAttributue("Log", "On", "1");
        } else {
            return SetTaapiAttributue("Log", "On", "0");
        }
    }

    /*
* SetAttributue
* 功能：设置某一服务簇的某一主机的属性
* strCrewName：簇标识
* strID：簇内名称
* strKey: 需要设置的属性名称
* strValue：需要设置的属性值
*/
    private int SetCrewAttributue(String strCrewName, String strID,
                                  String strKey, String strValue) {
        // Return codes: -1 for any null argument or a caught exception, -2 before a successful
        // load, -3 when key and ID are the same object, and 0 otherwise.
        if (strCrewName == null || strID == null || strKey == null
                || strValue == null) {
            return -1;
        }
        if (mbLoadSuc == false) {
            return -2;
        }
        // This compares references, so equal text held in two different string objects does not
        // trigger -3.
        if (strKey == strID) {
            return -3;
        }

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
            // Edits the copy under the user path, which is read and rewritten directly rather than
            // through GetLocalFile.
            String strFileName = tdxAndroidCore.GetUserPath() + "syscfg/taapi.xml";
            File f = new File(strFileName);
            InputStream is = new FileInputStream(f);
            Document doc = db.parse(is);

            NodeList list = doc.getElementsByTagName(strCrewName);
            int nListLen = list.getLength();
            // When no element has the crew tag name, it returns 0 and leaves the file untouched.
            if (nListLen == 0) {
                return 0;
            }
            for (int nIndex = 0; nIndex < nListLen; nIndex++) {
                Element brandElement = (Element) list.item(nIndex);
                String strClusterID = brandElement.getAttribute("ID");
                String strPort = brandElement.getAttribute("Port");
                // Only elements of the crew tag whose ID attribute equals strID get the attribute.
                // For example, with three Cluster elements and strID "B", only the one with ID="B"
                // changes.
                if (strClusterID.equals(strID)) {
                    brandElement.setAttribute(strKey, strValue);
                }
            }

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource domSource = new DOMSource(doc);
            // The whole document is serialized with a GB2312 declaration and overwrites the file
            // in place.
            transformer.setOutputProperty(OutputKeys.ENCODING, "GB2312");
            StreamResult result = new StreamResult(new FileOutputStream(new File(strFileName)));
            transformer.transform(domSource, result);
            // Returns 0 even when no element's ID matched, because the file is still rewritten.
            return 0;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /*
* SetAttributue
* 功能：设置Taapi的属性
* strID：簇内名称
* strAName: 需要设置的属性名称
* strValue：需要设置的属性值
*/
    private int SetTaapiAttributue(String strID, String strAName, String strValue) {
        // Uses the same return codes as SetCrewAttributue, but here strID is a tag name and not an
        // ID value.
        if (strID == null || strAName == null || strValue == null) {
            return -1;
        }
        if (mbLoadSuc == false) {
            return -2;
        }
        if (strAName == strID) {
            return -3;
        }

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
            String strFileName = tdxAndroidCore.GetUserPath() + "syscfg/taapi.xml";
            File f = new File(strFileName);
            InputStream is = new FileInputStream(f);
            Document doc = db.parse(is);

            NodeList list = doc.getElementsByTagName(strID);
            int nListLen = list.getLength();
            if (nListLen == 0) {
                return 0;
            }
            // Every element with that tag name is changed, with no filtering by attribute.
            for (int nIndex = 0; nIndex < nListLen; nIndex++) {
                Element brandElement = (Element) list.item(nIndex);
                brandElement.setAttribute(strAName, strValue);
            }

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource domSource = new DOMSource(doc);
            transformer.setOutputProperty(OutputKeys.ENCODING, "GB2312");
            StreamResult result = new StreamResult(new FileOutputStream(new File(strFileName)));
            transformer.transform(domSource, result);
            return 0;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /*
* LoadTaapiXml
* 功能：读取并解析Taapi.xml文件
*/
    private void LoadTaapiXml(String strTaapiCont) throws Exception {
        // A null text becomes an exception so that LoadTaapiCfg reports -1.
        if (strTaapiCont == null) {
            throw new IllegalArgumentException("taapi.xml读取失败！");
        }

        //读取行情配置缓存
        String strDataCache = myApp.GetRootView().GetLocalFile("datacache.json", "");
        // If the cache text is not valid JSON, the constructor throws and the whole load fails. A
        // missing TaapiSet or HostSet only skips the overrides.
        JSONObject theTaapiSet = new JSONObject(strDataCache).optJSONObject("TaapiSet");

        JSONObject theHostSet = null;
        if (theTaapiSet != null) {
            theHostSet = theTaapiSet.optJSONObject("HostSet");
        }

        // The text is encoded as UTF-8 bytes, and the parser is told UTF-8 below so that the two
        // agree.
        InputStream XmlStream = new ByteArrayInputStream(
                strTaapiCont.getBytes("UTF-8"));
        tdxTaapiCluster theTaapiCluster = null;

        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        parser.setInput(XmlStream, "UTF-8");            //设置输入流 并指明编码方式

        int event = parser.getEventType();          //产生第一个事件
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    String strTagName = parser.getName();
                    // Tag names are matched without regard to case, so "cluster" and "Cluster"
                    // both start a cluster.
                    if (strTagName.equalsIgnoreCase("Cluster")) {
                        theTaapiCluster = new tdxTaapiCluster();
                        theTaapiCluster.mstrID = parser.getAttributeValue(null, "ID");
                        theTaapiCluster.mstrName = parser.getAttributeValue(null, "Name");
                        theTaapiCluster.mstrDefHost = parser.getAttributeValue(null, "DefHost");
                        // Each Cluster needs a Balance attribute: a missing one gives null here,
                        // and the resulting exception fails the load. Only "YES" in any case means
                        // true.
                        if (parser.getAttributeValue(null, "Balance").equalsIgnoreCase("YES"))
                            theTaapiCluster.mbBalance = true;
                        else
                            theTaapiCluster.mbBalance = false;
                        //查找是否由缓存配置
                        if (theHostSet != null) {
                            // Example: HostSet {"A":{"DefHost":"h2","Balance":0}} makes cluster ID
                            // "A" use default host h2 with balancing off, whatever the XML says.
                            JSONObject theClusterSet = theHostSet.optJSONObject(theTaapiCluster.mstrID);
                            if(theClusterSet != null) {
                                // optString never returns null, so an entry without DefHost still
                                // replaces the XML value. A missing Balance reads as 0, which
                                // means off.
                                String strDefHost = theClusterSet.optString("DefHost");
                                int nBalance = theClusterSet.optInt("Balance");
                                if(strDefHost != null) {
                                    theTaapiCluster.mstrDefHost = strDefHost;
                                    if(nBalance == 0) theTaapiCluster.mbBalance = false;
                                    else theTaapiCluster.mbBalance = true;
                                }
                            }
                        }
                    } else if (strTagName.equalsIgnoreCase("Host")) {
                        // Host tags that appear outside an open Cluster are skipped.
                        if (theTaapiCluster != null) {
                            tdxTaapiCluster.tdxTaapiHost theTaapiHost =
                                    theTaapiCluster.GetNewTaapiHost();
                            theTaapiHost.mstrID = parser.getAttributeValue(null, "ID");
                            theTaapiHost.mstrName = parser.getAttributeValue(null, "Name");
                            theTaapiHost.mstrAddr = parser.getAttributeValue(null, "Addr");
                            theTaapiHost.mstrPort = parser.getAttributeValue(null, "Port");
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // A cluster is added to the list only at its closing tag. Its hosts therefore
                    // have been attached by then, and a document cut off mid-cluster drops that
                    // cluster.
                    if (parser.getName().equalsIgnoreCase("Cluster")) {
                        mTaapiClusterList.add(theTaapiCluster);
                        theTaapiCluster = null;
                    }
                    break;
            }
            // Text and other event types fall through the switch, and the loop just advances.
            event = parser.next();
        }
    }
}
