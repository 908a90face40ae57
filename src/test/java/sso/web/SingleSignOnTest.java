/*
 * Tests SingleSignOn against mocked servlet requests and responses, with an sso cookie built from
 * a fixed XML document through the same GZip, Base64, DES, Base64 and URL-encoding chain. The
 * tests cover reading the user, rejecting missing or wrongly keyed cookies, the decoded cookie
 * value, the login redirect and the expiring logout cookie.
 */
package sso.web;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import sso.core.DESCrypto;
import sso.core.GZip;
import sso.core.Global;
import sso.core.ISingleSignOn;
import sso.core.School;
import sso.core.User;

class SingleSignOnTest {
    /**
     * The declaration says utf-16 although the test encodes the text as UTF-8. The timestamp
     * carries seven fractional digits and an offset, and the second School has no Role or Groups,
     * so absent elements are exercised too.
     */
    static final String XML = "<?xml version=\"1.0\" encoding=\"utf-16\"?>\n"
            + "<SingleSignOn xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n"
            + "  <TimeStamp>2026-12-17T10:30:15.1234567+08:00</TimeStamp>\n"
            + "  <User>\n"
            + "    <Identity>A123456789</Identity><Username>wang</Username><Name>王小明</Name>\n"
            + "    <Gender>true</Gender><Birthday>1980-05-06T00:00:00</Birthday>\n"
            + "    <Groups><string>Teacher</string><string>Staff</string></Groups>\n"
            + "    <Schools>\n"
            + "      <School><Identity>S1</Identity><Name>East School</Name>"
            + "<Types><string>Elementary</string></Types><Role>Teacher</Role>"
            + "<Groups><string>Math</string></Groups><Enabled>true</Enabled></School>\n"
            + "      <School><Identity>S2</Identity><Name>West School</Name>"
            + "<Types><string>Junior</string><string>Senior</string></Types><Enabled>false</Enabled></School>\n"
            + "    </Schools>\n"
            + "    <Enabled>true</Enabled>\n"
            + "  </User>\n"
            + "</SingleSignOn>";

    /**
     * Varargs cookies become getCookies' result; a cast null yields a null array. The fixed
     * request URL is what login falls back to as ReturnUrl.
     */
    static HttpServletRequest request(Cookie... cookies) {
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getCookies()).thenReturn(cookies);
        when(request.getRequestURL()).thenReturn(new StringBuffer("http://app.district.example/grades"));
        return request;
    }

    /** The portal's cookie: GZip, Base64, DES with the key, Base64, URL-encoded. */
    static Cookie sso(String key) throws Exception {
        // The compressed XML is turned into Base64 text, and the UTF-8 bytes of that text are what
        // DES encrypts.
        String zipped = Base64.getEncoder().encodeToString(GZip.compress(XML));
        byte[] encrypted = DESCrypto.encrypt(zipped.getBytes("UTF-8"), key);
        // URL encoding turns the Base64 characters '+', '/' and '=' into %2B, %2F and %3D.
        return new Cookie("sso", URLEncoder.encode(Base64.getEncoder().encodeToString(encrypted), "MS950"));
    }

    @Test
    void signedInVisitorGetsUserFromCookie() throws Exception {
        // The default key, used when the sso.CryptographyKey property is unset.
        ISingleSignOn sso = new SingleSignOn(request(sso(Global.CryptographyKey)), mock(HttpServletResponse.class));

        assertTrue(sso.isAuthenticated());
        User user = sso.getUser();
        assertEquals("A123456789", user.getIdentity());
        assertEquals("wang", user.getUsername());
        assertEquals("王小明", user.getName());
        assertTrue(user.getGender());
        assertEquals("1980-05-06", new SimpleDateFormat("yyyy-MM-dd").format(user.getBirthday()));
        assertEquals(Arrays.asList("Teacher", "Staff"), user.getGroups());
        assertTrue(user.getEnabled());
        List<School> schools = user.getSchools().getSchools();
        assertEquals(2, schools.size());
        assertEquals("East School", schools.get(0).getName());
        assertEquals(Arrays.asList("Elementary"), schools.get(0).getTypes());
        assertEquals(Arrays.asList("Math"), schools.get(0).getGroups());
        assertTrue(schools.get(0).getEnabled());
        assertEquals("S2", schools.get(1).getIdentity());
        assertEquals(Arrays.asList("Junior", "Senior"), schools.get(1).getTypes());
        assertFalse(schools.get(1).getEnabled());
        // Only seconds are compared, so the seven-digit fraction goes unchecked; SimpleDateFormat
        // formats in the JVM's default time zone.
        assertEquals("2026-12-17 10:30:15",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(sso.getTimeStamp()));

        // The system property replaces the key, and clearing it in finally keeps later tests on
        // the default key.
        System.setProperty("sso.CryptographyKey", "OTHERKEY");
        try {
            assertTrue(new SingleSignOn(request(sso("OTHERKEY")), mock(HttpServletResponse.class)).isAuthenticated());
        } finally {
            System.clearProperty("sso.CryptographyKey");
        }
    }

    @Test
    void visitorWithoutValidCookieIsNotSignedIn() throws Exception {
        // A null cookie array, an unrelated cookie, and an sso cookie encrypted with a key that is
        // not in effect must each give no authentication, a null user and a null cookie value,
        // without throwing.
        HttpServletRequest[] requests = {
                request((Cookie[]) null),
                request(new Cookie("JSESSIONID", "abc")),
                request(sso("OTHERKEY")) };
        for (HttpServletRequest request : requests) {
            ISingleSignOn sso = new SingleSignOn(request, mock(HttpServletResponse.class));
            assertFalse(sso.isAuthenticated());
            assertNull(sso.getUser());
            assertNull(sso.getCookieValue());
        }
    }

    @Test
    void cookieValueIsTheXml() throws Exception {
        ISingleSignOn sso = new SingleSignOn(request(sso(Global.CryptographyKey)), mock(HttpServletResponse.class));

        // The decoded cookie value is the XML with its declared encoding reported as UTF-8 instead
        // of utf-16.
        assertEquals(XML.replace("utf-16", "UTF-8"), sso.getCookieValue());
    }

    @Test
    void loginRedirectsToPortalWithReturnUrl() throws Exception {
        HttpServletResponse response = mock(HttpServletResponse.class);
        // Login needs no cookie.
        ISingleSignOn sso = new SingleSignOn(request(), response);
        sso.login();
        // The ReturnUrl defaults to the request URL, encoded so "://" becomes "%3A%2F%2F".
        verify(response).sendRedirect(sso.getLoginUrl() + "?ReturnUrl=http%3A%2F%2Fapp.district.example%2Fgrades");

        response = mock(HttpServletResponse.class);
        sso = new SingleSignOn(request(), response);
        // An explicit return URL replaces the request URL in the redirect.
        sso.setReturnUrl("http://app.district.example/home");
        sso.login();
        verify(response).sendRedirect(sso.getLoginUrl() + "?ReturnUrl=http%3A%2F%2Fapp.district.example%2Fhome");
    }

    @Test
    void logoutExpiresTheCookie() throws Exception {
        HttpServletResponse response = mock(HttpServletResponse.class);
        new SingleSignOn(request(sso(Global.CryptographyKey)), response).logout();

        ArgumentCaptor<Cookie> cookie = ArgumentCaptor.forClass(Cookie.class);
        // verify demands exactly one addCookie call.
        verify(response).addCookie(cookie.capture());
        assertEquals("sso", cookie.getValue().getName());
        assertEquals("", cookie.getValue().getValue());
        // A max-age of 0 tells the browser to delete the cookie, and the leading-dot domain with
        // path "/" must match the portal's cookie so that cookie is the one removed.
        assertEquals(0, cookie.getValue().getMaxAge());
        assertEquals(".district.example", cookie.getValue().getDomain());
        assertEquals("/", cookie.getValue().getPath());
    }
}
