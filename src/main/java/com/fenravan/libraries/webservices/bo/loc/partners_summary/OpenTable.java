package com.fenravan.libraries.webservices.bo.loc.partners_summary;

/**
 * Data model for OpenTable summary content.
 */
public class OpenTable {

	private String partnerId;
	/**
	 * Both fields are returned exactly as stored, and are null when unset.
	 */
	private String reserve;

    /**
    * @return the partnerId
    */
	public String getPartnerId() {
		return partnerId;
	}

    /**
    * @return the reserve
    */
	public String getReserve() {
		return reserve;
	}
}
