package com.zentatix.lib;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.support.v4.content.LocalBroadcastManager;

import com.zentatix.lib.enums.ETCRequestType;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Loads a container from saved preferences or a bundled asset, and requests a fresh configuration
 * by local broadcast.
 */
public class TCContainerFactory {

    // private vars
    private final int siteID;
    private final int containerID;
	private final Context applicationContext;
	private final TCContainerConfiguration configuration;
	private Boolean isFetchingConfiguration;

    /* init factory with the siteID and containerID and setting the default configuration endpoint */
    public TCContainerFactory (int ID, int CID, Context context_) {
	    siteID = ID;
        containerID = CID;
	    applicationContext = context_;
	    // The factory always uses the CDN endpoint.
	    this.configuration = new TCContainerConfiguration(siteID, containerID, true);
	    this.isFetchingConfiguration = false;
    }

	/** Reloads the container.
	 * <p>This requests the configuration from the TC servers.</p>
	 *
	 */
    public void reloadContainer () {
	    TCLogger.getInstance().logMessage("Downloading container", 4);
	    String containerURL = this.configuration.downloadURL();
	    Intent intent = new Intent(TCRequestReceiver.CONFIGURATION_REQUEST);
	    intent.putExtra("url", containerURL);
	    intent.putExtra("RequestType", String.valueOf(ETCRequestType.CONFIGURATION.getValue()));
	    LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(intent);
	    // This only broadcasts the request. The flag stays set until parseConfigurationData runs.
	    this.isFetchingConfiguration = true;
    }

    /* Method that checks he config freshness */
    private void downloadContainerIfNecessary (TCContainer container) {
        if (container == null) {
            this.reloadContainer();
        } else {
            String label = String.format(Locale.US, "ContainerLastDownloadTime_%d_%d", siteID, containerID);
            // Example: a frequency of 3600000 is compared as 3600 against the difference of getNow
            // values.
            double frequency = container.frequency / 1000;
            double now = TCPredefinedVariables.getInstance().getNow();
            // Reads the string stored by containerForConfigurationString as
            // String.valueOf(getNow()). A container never downloaded, as one from the bundled asset,
            // has none and counts as downloaded at 0.
            String lastDownload = TCSharedPreferences.retrieveInfoFromSharedPreferences(label, applicationContext);
            double lastDownloadTime = lastDownload.isEmpty() ? 0 : Double.parseDouble(lastDownload);
            // A reload happens only when the elapsed value strictly exceeds the frequency.
            if ((now - lastDownloadTime) > frequency) {
                this.reloadContainer();
            }
        }
    }

	/** Parses the received configuration data into a TCContainer
	 * <p>This method is called when the configuration data has been downloaded from the server.</p>
	 *
	 * @param data the received configuration data as a String
	 */
    private TCContainer parseConfigurationData (String data) {
	    // Any parse clears the pending flag, including parses of saved or bundled configuration.
	    this.isFetchingConfiguration = false;
        TCParser parser = new TCParser(data);
        return parser.parse();
    }

	/** Generates a new container from the given configuration String.
	 * <p>This method is called when the configuration data has been downloaded from the server.</p>
	 *
	 * @param confS the downloaded configuration as a string
	 */
	public void containerForConfigurationString (String confS, ZentaTix TC) {
		String label = String.format(Locale.US, "TCConf_%d_%d", siteID, containerID);
		// A download identical to the saved configuration skips parsing, the container swap and
		// the timestamp update. A null confS fails equals here and is then stopped by the next
		// check.
		if (!TCSharedPreferences.retrieveInfoFromSharedPreferences(label, applicationContext).equals(confS)) {
			if (confS != null && !confS.isEmpty()) {
				TCContainer container = this.parseConfigurationData(confS);
				// The string is saved only after a successful parse, so an unparsable download
				// keeps the last good configuration.
				if (container != null) {
					TCSharedPreferences.saveInfoToSharedPreferences(label, confS, applicationContext);
					TCLogger.getInstance().logMessage("Configuration downloaded, setting container (" + siteID + " , " + containerID + ")", 4);
					TCLogger.getInstance().logMessage(confS.replaceAll("[\t]+", "\n"), 2);
					TCLogger.getInstance().logMessage("Found " + container.tags.size() + " tags, OK", 4);
					TC.setContainer(container);
					Intent intent = new Intent("TCNotification: Container Changed");
					LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
					// The download time is recorded after the new container is set.
					// downloadContainerIfNecessary uses it to decide when to refresh.
					String now = String.valueOf(TCPredefinedVariables.getInstance().getNow());
					label = String.format(Locale.US, "ContainerLastDownloadTime_%d_%d", siteID, containerID);
					TCSharedPreferences.saveInfoToSharedPreferences(label, now, applicationContext);
				}
			}
		}
	}


    /* method that checks the default configuration and downloads a new one if necessary */
    public TCContainer defaultContainer () {
    	// The same label names the saved preference and the bundled asset file.
    	String confLabel = String.format(Locale.US, "TCConf_%d_%d", siteID, containerID);
		String savedConfigurationStr = TCSharedPreferences.retrieveInfoFromSharedPreferences(confLabel, applicationContext);

		TCContainer container = null;
		if (savedConfigurationStr != null && !savedConfigurationStr.isEmpty()) {
			TCLogger.getInstance().logMessage("Loading container from user defaults", 4);
			TCLogger.getInstance().logMessage(savedConfigurationStr.replaceAll("[\t]+", "\n"), 4);
			container = parseConfigurationData(savedConfigurationStr);
		} else {
			// try to read from default file
			AssetManager assetManager = applicationContext.getAssets();
			BufferedReader bReader = null;

			try {
				InputStream is = assetManager.open(confLabel);
				bReader = new BufferedReader(new InputStreamReader(is));

				// Lines are joined without separators, so line breaks in the asset are dropped.
				String configuration_file = "";
				String line = bReader.readLine();
				while (line != null) {
					configuration_file += line;
					line = bReader.readLine();
				}

				TCLogger.getInstance().logMessage("Loading container from default configuration", 4);
				container = parseConfigurationData(configuration_file);
			} catch (FileNotFoundException e) {
				TCLogger.getInstance().logMessage("No default configuration file: " + e.getMessage(), 7);
			} catch (IOException e2) {
				TCLogger.getInstance().logMessage("Error loading configuration from file: " + e2.getMessage(), 7);
			} finally {
				if (bReader != null) {
					try {
						bReader.close();
					} catch (IOException e) {
						TCLogger.getInstance().logMessage("Error closing file: " + e.getMessage(), 7);
					}
				}
			}
		}

		// check if config not too old; while a download is pending no container is returned
		if (siteID != 0) {
			if (this.isFetchingConfiguration) {
				container = null;
			} else {
				// A null container here always triggers a download.
				this.downloadContainerIfNecessary(container);
			}
		}

        return container;
    }
}
