/*
 * Serializable pair of strings, an authentication type and a URL, each with a getter and setter.
 */
package com.zalvorix.models;

import java.io.Serializable;

public class LoginUrl implements Serializable{


    /**
     * The fields are capitalized, and the setters assign their lower-case parameters to them
     * directly.
     */
    private String AuthenticationType;
    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getAuthenticationType() {
        return AuthenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        AuthenticationType = authenticationType;
    }
}
