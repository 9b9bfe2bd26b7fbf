/*
 * Keeps the SDK's permission settings as one static bit mask. groupPermissions ORs the bit for a
 * named setting into a value the caller passes in, setPermissions stores the combined mask, and
 * the query methods test its bits. Until setPermissions succeeds the mask is 0, so only
 * ipTrackingAllowed returns true.
 */
package com.jalrolio.sdk;

class JalrolioPermissions {
    private final static int MAX_PERMISSION_SETTING = 255;
	
	private static int permissions = 0;
	
	
	/**
	 * Values above 255, the highest mask eight bits can form, are refused. The stored mask then
	 * stays as it was and the method returns false.
	 */
	protected static boolean setPermissions(int user_permissions) {
		boolean valid;
		
		valid = user_permissions <= MAX_PERMISSION_SETTING;
		
		if(valid) {
			permissions = user_permissions;
		}
		
		return valid;
	}
	
	protected static boolean adIdAllowed() {
		// NO_AD_ID (4, also set by child-safe mode) and NO_IDFA (0x40) override ALLOW_IDFA.
		return (permissions & 0x20) == 0x20 && (permissions & 0x44) == 0;
	}
	protected static boolean geoTrackingAllowed() {
		// NO_GEO_LOOKUP (bit 1, also set by child-safe mode) overrides USE_GEO_LOOKUP, so 9 and
		// 15 give false and 8 gives true.
		return ((permissions & 1) != 1) &&
			    ((permissions & 8) == 8);
	}
	/**
	 * IP tracking is on by default, and only bit 2 turns it off.
	 */
	protected static boolean ipTrackingAllowed() {
		return (permissions & 2) != 2;		
	}
	/**
	 * True only when bits 1, 2 and 4 are all set, whether by CHILD_SAFE or by the three separate
	 * settings. For example 7 or 15 counts, 5 does not.
	 */
	protected static boolean isChildSafe() {
		return (permissions & 7) == 7;		
	}
	protected static boolean popupsInAppAllowed() {
		return (permissions & 0x10) == 0x10;		
	}
	protected static boolean allowUrlLogging() {
		return (permissions & 0x80) == 0x80;
	}
	
	/**
	 * Unknown names return the value unchanged. Callers fold a list of names by passing each
	 * result back in: NO_IP_LOOKUP then USE_GEO_LOOKUP gives 0|2|8 = 10.
	 */
	protected static int groupPermissions(String permission_setting,int permissions) {
		if(permission_setting.equals("NO_GEO_LOOKUP")) {
			permissions |= 1;
		} else if(permission_setting.equals("NO_IP_LOOKUP")) {
			permissions |= 2;
		} else if(permission_setting.equals("NO_AD_ID")) {
			permissions |= 4;
		} else if(permission_setting.equals("NO_UDID")) {
			permissions |= 4;
		} else if(permission_setting.equals("USE_GEO_LOOKUP")) {
			permissions |= 8;
		} else if(permission_setting.equals("ALLOW_POPUP_IN_APP")) {
			permissions |= 0x10;
		} else if(permission_setting.equals("ALLOW_IDFA")) {
			permissions |= 0x20;
		} else if(permission_setting.equals("NO_IDFA")) {
			permissions |= 0x40;
		} else if(permission_setting.equals("CHILD_SAFE")) {
			// child safe sets the geo, ip and ad id restrictions together
			permissions |= 7;
		} else if(permission_setting.equals("ALLOW_URL_LOGGING")) {
			permissions |= 0x80;
		}
		
		return(permissions);
	}
	
}
