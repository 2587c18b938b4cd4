/*
 * Holds login fields and a cookie string. The cookie can be set directly or built from a
 * name-to-value map by cookieToString.
 */
package com.norlavik.manhgasviewer.database.entities;

import java.util.Map;

public class UserAuthEntity {
	public String username;
	public String password;
	public String cookie;

	public UserAuthEntity() {
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public void setCookieFromMap(Map<String, String> map) {
		this.cookie = cookieToString(map);
	}

	/**
	 * The output opens with "{" and joins pairs with "; ". For a map a=1, b=2 it yields "{a=1;
	 * b=2" in keySet order, and an empty map yields "{".
	 */
	public static String cookieToString(Map<String, String> cookies) {
		StringBuilder cookieStringBuilder = new StringBuilder("{");
		for (String cookieKey : cookies.keySet()) {
			cookieStringBuilder.append(cookieKey)
					.append("=")
					.append(cookies.get(cookieKey))
					.append("; ");
		}
		// Strip the trailing "; " separator
		if (!cookies.isEmpty()) {
			cookieStringBuilder.delete(cookieStringBuilder.length() - 2, cookieStringBuilder.length());
		}
		return cookieStringBuilder.toString();
	}
}
