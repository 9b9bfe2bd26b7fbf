package com.fenravan.libraries.webservices.bo.loc.partners_summary;

/**
 * Data model for Locu menu content provider.
 */
public class LocuMenu {
	private String partnerId;
	private String scriptId;
	private String scriptUrl;
	private String widgetHTML;

    /**
    * @return the widgetHTML
    */
	public String getWidgetHTML() {
		// Only widgetHTML is exposed. The script id and URL are not read here.
		return widgetHTML;
	}
}
