/*
 * Builds the URL from which a container's configuration is downloaded, chosen from the site and
 * container IDs and the global test mode.
 */
package com.zentatix.lib;

import java.util.Locale;

public class TCContainerConfiguration {

    private final int siteID;
    private final int containerID;
    private final Boolean useCDN;

    public TCContainerConfiguration(int siteID_, int containerID_, Boolean useCDN_) {
        siteID = siteID_; containerID = containerID_; useCDN = useCDN_;
    }
    public String downloadURL() {
    	String configurationURL;
	    // Test mode takes precedence over useCDN; the other two URLs carry a random r value, so
	    // each call gives a different URL. Locale.US keeps the digits ASCII.
	    if (TCState.getInstance().testMode) {
		    configurationURL = "http://preprod.example/SDK/tc_recette_xml.xml";
	    } else if (useCDN) {
	        configurationURL = String.format(Locale.US, "https://cdn.zentatix.com/mobile/%d/%d.xml?r=%d", siteID, containerID,
	                                         TCState.getInstance().getRandomUnsignedInt());
        } else {
		    configurationURL = String.format(Locale.US, "https://redirect%d.zentatix.com/utils/getAppXMLConf.php?c=%d&r=%d",
		                              siteID, containerID, TCState.getInstance().getRandomUnsignedInt());
        }
	    TCLogger.getInstance().logMessage("Configuration xml: " + configurationURL, 6);
	    return configurationURL;
    }
}
