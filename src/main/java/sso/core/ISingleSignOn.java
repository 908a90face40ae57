/*
 * Declares the single sign-on contract: cookie name, domain, path and value, login and logout
 * URLs, a settable return URL, a time stamp, authentication state, the current User, and login and
 * logout actions.
 */
package sso.core;

import java.util.Date;

/**
 * <pre>
 * 目的：定義Single Sign On的介面
 * </pre>
 */
public interface ISingleSignOn {
    public String getCookieName();

    public String getCookieDomain();

    public String getCookiePath();

    public String getCookieValue();

    public String getLoginUrl();

    public String getLogoutUrl();

    public String getReturnUrl();

    public void setReturnUrl(String returnUrl);

    public Date getTimeStamp();

    public boolean isAuthenticated();

    public User getUser();

    public void login();

    public void logout();
}
