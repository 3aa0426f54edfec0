/*
 * Carries login-configuration results as a Serializable bean: an API URL, a dynamic-ticket flag,
 * integer flags for login buttons and asset view, integer message and result codes, and a list of
 * LoginUrl entries. Every accessor only reads or assigns its field, so values arrive exactly as a
 * caller or deserializer supplies them. The list is shared by reference rather than copied.
 */
package com.zalvorix.models.validateSAML;

import com.zalvorix.models.LoginUrl;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes the loginUrl list and each LoginUrl in it, so those
 * elements must be serializable too or writing the object fails.
 */
public class ValidateSAML implements Serializable {

	private String apiUrl;
	private boolean allowDynamicTicket;
	/**
	 * The field is named Message with a capital letter while the accessors use getMessage and
	 * setMessage, so mapping by field name and mapping by property name see different names.
	 */
	private int Message;

	private int SAMLResult;
	private List<LoginUrl> loginUrl;
	/**
	 * These button and view settings are ints rather than booleans, so callers compare them
	 * against numbers instead of testing true or false.
	 */
	private int ldapLoginButton;
	private int assetView;

	private int microsoftLoginButton;
	private int oneLoginButton;

	public boolean isAllowDynamicTicket() {
		return allowDynamicTicket;
	}

	public void setAllowDynamicTicket(boolean allowDynamicTicket) {
		this.allowDynamicTicket = allowDynamicTicket;
	}

	public int getMicrosoftLoginButton() {
		return microsoftLoginButton;
	}

	public void setMicrosoftLoginButton(int microsoftLoginButton) {
		this.microsoftLoginButton = microsoftLoginButton;
	}

	public int getOneLoginButton() {
		return oneLoginButton;
	}

	public void setOneLoginButton(int oneLoginButton) {
		this.oneLoginButton = oneLoginButton;
	}

	public int getMessage() {
		return Message;
	}

	public void setMessage(int message) {
		this.Message = message;
	}

	public int getSAMLResult() {
		return SAMLResult;
	}

	public void setSAMLResult(int SAMLResult) {
		this.SAMLResult = SAMLResult;
	}

	public int getAssetView() {
		return assetView;
	}

	public void setAssetView(int assetView) {
		this.assetView = assetView;
	}

	public List<LoginUrl> getLoginUrl() {
		return loginUrl;
	}

	public void setLoginUrl(List<LoginUrl> loginUrl) {
		this.loginUrl = loginUrl;
	}

	public int getLdapLoginButton() {
		return ldapLoginButton;
	}

	public void setLdapLoginButton(int ldapLoginButton) {
		this.ldapLoginButton = ldapLoginButton;
	}

	public String getApiUrl() {
		return apiUrl;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}
}
