/*
 * Holds fixed single sign-on settings: cookie name, domain and path, a cryptography key, and login
 * and logout addresses. As compile-time constants they are inlined into callers, which must be
 * recompiled after a change.
 */
package sso.core;

/**
 * <pre>
 * 目的：統一管理參數
 * </pre>
 */
public class Global {
	public static final String CookieName = "sso";
	public static final String CookieDomain = ".district.example";
	public static final String CookiePath = "/";
	public static final String CryptographyKey = "CHANGEME";
	public static final String LoginUrl = "http://portal.district.example/login.aspx";
	public static final String LogoutUrl = "http://portal.district.example/logout.aspx";
}
