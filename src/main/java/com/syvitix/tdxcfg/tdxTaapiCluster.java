/*
 * Plain data holder for one server cluster and its hosts, as parsed from taapi.xml.
 * GetNewTaapiHost creates an empty host, appends it to mHostList and returns it for the caller to
 * fill in.
 */
package com.syvitix.tdxcfg;

import java.util.ArrayList;

public class tdxTaapiCluster {

    public String mstrID = "";
    public String mstrName = "";
    public String mstrDefHost = "";
    /**
     * Stays true unless the parser or the cache sets it.
     */
    public boolean mbBalance = true;
    public ArrayList<tdxTaapiHost> mHostList = new ArrayList<tdxTaapiHost>();

    public tdxTaapiHost GetNewTaapiHost() {
        tdxTaapiHost theTaapiHost = new tdxTaapiHost();
        mHostList.add(theTaapiHost);
        return theTaapiHost;
    }

    /**
     * Inner, non-static class, so each host needs an enclosing cluster instance; GetNewTaapiHost
     * supplies one.
     */
    public class tdxTaapiHost {
        public String mstrID = "";
        public String mstrName = "";
        public String mstrAddr = "";
        public String mstrPort = "";
        public String mstrCN = "";
        public String mstrWeightFactor = "";
    }
}
