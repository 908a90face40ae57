/*
 * Presents an HTTP request and response pair as an ISingleSignOn. The constructor reads the SSO
 * cookie, unwraps it to XML through getUserXML, and deserializes it with XStream into a core
 * SingleSignOn. The user and timestamp getters read from that object, and isAuthenticated depends
 * on its user. login redirects to the login page with a return URL, and logout expires the cookie.
 */
package sso.web;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import sso.core.Base64Converter;
import sso.core.DESCrypto;
import sso.core.DateConverter;
import sso.core.GZip;
import sso.core.Global;
import sso.core.ISingleSignOn;
import sso.core.School;
import sso.core.Schools;
import sso.core.User;

public class SingleSignOn  implements ISingleSignOn {
	/**
	 * Replaced only when the whole cookie decoding in the constructor succeeds; otherwise this
	 * default instance stays and the exception is just printed.
	 */
	private sso.core.SingleSignOn ssoCore = new sso.core.SingleSignOn();
	private String cookieValue;
	private String returnUrl;
	private HttpServletRequest request;
	private HttpServletResponse response;

	public SingleSignOn(HttpServletRequest request, HttpServletResponse response) {

		this.request = request;
		this.response = response;
		
		try {
			String xml = getUserXML();

			ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes("UTF-8"));

			XStream xs = new XStream(new DomDriver());
			// Denies every type first, then allows only nulls, primitives, arrays, String, Date,
			// collections, maps and sso.core classes, so the cookie XML can instantiate nothing
			// else.
			xs.addPermission(NoTypePermission.NONE);
			xs.addPermission(NullPermission.NULL);
			xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
			xs.addPermission(ArrayTypePermission.ARRAYS);
			xs.allowTypes(new Class[] { String.class, Date.class });
			xs.allowTypeHierarchy(Collection.class);
			xs.allowTypeHierarchy(Map.class);
			xs.allowTypesByWildcard(new String[] { "sso.core.**" });
			// Maps XML element names to classes; the implicit collection lets school elements sit
			// directly inside Schools with no wrapper element.
			xs.alias("SingleSignOn", sso.core.SingleSignOn.class);
			xs.alias("School", School.class);
			xs.addImplicitCollection(Schools.class, "school");
			xs.registerConverter(new DateConverter(null));
			ssoCore = (sso.core.SingleSignOn) xs.fromXML(bais);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Cookie value: URL-encoded Base64 of DES-encrypted Base64 of GZip-compressed XML
	private String getUserXML() throws Exception {

		Cookie[] cookies = request.getCookies();
		// If several cookies share the configured name, the last one wins; if none matches,
		// cookieValue keeps its earlier value.
		if (cookies.length != 0) {
			for (int i = 0; i < cookies.length; i++) {
				if (cookies[i].getName().equals(Global.CookieName)) {
					cookieValue = cookies[i].getValue();
				}
			}
		}
		cookieValue = URLDecoder.decode(cookieValue,"MS950");
		// The DES key comes from the sso.CryptographyKey system property, falling back to
		// Global.CryptographyKey.
		byte[] desDecode = DESCrypto.decrypt(Base64Converter.base64Decode(cookieValue), System.getProperty("sso.CryptographyKey", Global.CryptographyKey));
		byte[] decompressed = GZip.decompress(Base64Converter.base64Decode(new String(desDecode, "UTF-8")));
		// Rewrites a utf-16 encoding declaration so it matches the UTF-8 bytes the constructor
		// hands to XStream.
		return replace(new String(decompressed, "UTF-8"), "utf-16", "UTF-8");
	}
	
	/**
	 * Replaces every literal occurrence without regex, e.g. replace("a-b-c", "-", "+") gives
	 * "a+b+c"; an empty pattern returns the input unchanged.
	 */
	private String replace(String pStr, String fromPat, String toPat) {
		if (fromPat.length() == 0)
			return pStr;
		if (pStr.indexOf(fromPat) < 0)
			return pStr;
		StringBuffer rzStr = new StringBuffer();
		int strIdx = 0;
		int nextIdx = 0;
		while ((nextIdx = pStr.indexOf(fromPat, strIdx)) >= 0) {
			rzStr.append(pStr.substring(strIdx, nextIdx));
			rzStr.append(toPat);
			strIdx = nextIdx + fromPat.length();
		}
		rzStr.append(pStr.substring(strIdx));
		return rzStr.toString();
	}

	@Override
	public boolean isAuthenticated() {
		if (ssoCore.getUser() != null) {
			return true;
		}
		return false;
	}

	@Override
	public void login() {
		// Defaults the return URL only when none was set, using the request URL, which excludes
		// the query string.
		if (returnUrl == null) {
			try {
				setReturnUrl(this.request.getRequestURL().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try {
			// The return URL is UTF-8 URL-encoded so it survives as a single query parameter.
			this.response.sendRedirect(new StringBuilder("http://sso.district.example/login.aspx?ReturnUrl=").append(URLEncoder.encode(getReturnUrl(), "UTF-8")).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void logout() {
		try {
			Cookie cookie = new Cookie(Global.CookieName, "sso");
			// Path and domain must match the issued cookie, or the browser keeps the original.
			cookie.setPath(Global.CookiePath);
			cookie.setDomain(Global.CookieDomain);
			cookie.setSecure(false);
			// An empty value with max age zero tells the browser to delete the cookie at once.
			cookie.setValue("");
			cookie.setMaxAge(0);
			response.addCookie(cookie);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getCookieDomain() {
		return Global.CookieDomain;
	}

	@Override
	public String getCookieName() {
		return Global.CookieName;
	}

	@Override
	public String getCookiePath() {
		return Global.CookiePath;
	}

	@Override
	public String getCookieValue() {
		try {
			// Returns the decoded XML rather than the raw cookie, re-reading the request on each
			// call, and null on any failure.
			return getUserXML();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getLoginUrl() {
		return "http://sso.district.example/login.aspx";
	}

	@Override
	public String getLogoutUrl() {
		return "http://sso.district.example/logout.aspx";
	}

	@Override
	public String getReturnUrl() {
		return returnUrl;
	}

	@Override
	public Date getTimeStamp() {
		return ssoCore.getTimeStamp();
	}

	@Override
	public User getUser() {
		return ssoCore.getUser();
	}

	@Override
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
}
