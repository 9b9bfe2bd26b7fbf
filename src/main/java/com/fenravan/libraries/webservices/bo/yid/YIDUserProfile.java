/*
 * Holds a user's public profile and looks up named properties through a map built from the
 * property list on the first lookup and then reused. getDisplayName depends on that lookup and
 * falls back to the user name, and getAvatarUri upgrades Facebook graph URLs to https in place.
 */
package com.fenravan.libraries.webservices.bo.yid;

import com.fenravan.android.helper.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YIDUserProfile {

    private String userId;
    private String userName;
    private String avatarUri;
    private boolean userSocialAvatar;
    private List<YIDUserProfileProperty> userProfileProperties;
    private Map<String, String> userProfilePropertiesMap;

    public String getAvatarUri() {
        if (StringUtils.hasContent(avatarUri) && avatarUri.contains("http://graph.facebook.com")) {
            avatarUri = avatarUri.replace("http", "https");
        }
        return avatarUri;
    }

    public String getDisplayName() {
        String displayName = getUserProfileProperty("DisplayName");
        // A missing or contentless DisplayName property falls back to userName, which may itself
        // be null.
        if (!StringUtils.hasContent(displayName)) {
            displayName = userName;
        }
        return displayName;
    }

    public String getUserProfileProperty(String propertyName) {

        // The map is cached, so later changes to userProfileProperties are not seen; a null list
        // throws NullPointerException here, and for duplicate names the last value wins.
        if (userProfilePropertiesMap == null) {
            userProfilePropertiesMap = new HashMap<String, String>();
            for (YIDUserProfileProperty property : userProfileProperties) userProfilePropertiesMap.put(property.getName(), property.getValue());
        }
        return userProfilePropertiesMap.get(propertyName);
    }

    /**
     * The cached map is left out; only the raw property list is printed.
     */
    @Override
    public String toString() {
        return "YIDUserProfile{"
                + "userId='" + userId + '\''
                + ", userName='" + userName + '\''
                + ", avatarUri='" + avatarUri + '\''
                + ", userSocialAvatar=" + userSocialAvatar
                + ", userProfileProperties=" + userProfileProperties
                + '}';
    }

    public String getUserId() {
        return userId;
    }
}
