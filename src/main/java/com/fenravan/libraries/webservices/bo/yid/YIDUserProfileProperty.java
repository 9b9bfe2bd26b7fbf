/*
 * Holds one named profile value; toString renders it as the name, then the value in quotes, inside
 * braces, e.g. YIDUserProfileProperty{DisplayName='x'}.
 */
package com.fenravan.libraries.webservices.bo.yid;

public class YIDUserProfileProperty {

    private String value;
    private String name;

    @Override
    public String toString() {
        return "YIDUserProfileProperty{"
                + name + "='" + value + '\''
                + '}';
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
