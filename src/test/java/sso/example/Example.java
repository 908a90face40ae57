/*
 * Runs an embedded Jetty server whose single servlet, mapped to every path, uses SingleSignOn:
 * /logout clears the sign-on, a visitor who is not authenticated is sent to login, and a signed-in
 * visitor gets a plain-text listing of user fields, schools and the cookie's timestamp.
 */
package sso.example;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import sso.core.ISingleSignOn;
import sso.core.School;
import sso.core.User;
import sso.web.SingleSignOn;

/**
 * <pre>
 * 目的：範例，嵌入式Jetty扮演Servlet容器，一個Servlet使用Single Sign On
 * </pre>
 */
public class Example extends HttpServlet {
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Set before getWriter so the writer encodes non-ASCII names as UTF-8.
        response.setContentType("text/plain; charset=UTF-8");
        if ("/logout".equals(request.getPathInfo())) {
            new SingleSignOn(request, response).logout();
            response.getWriter().println("Signed out.");
            return;
        }
        ISingleSignOn sso = new SingleSignOn(request, response);
        if (!sso.isAuthenticated()) {
            // login writes a redirect, so nothing else may be written to the response.
            sso.login();
            return;
        }
        User user = sso.getUser();
        PrintWriter out = response.getWriter();
        out.println("Name: " + user.getName());
        out.println("Username: " + user.getUsername());
        out.println("Groups: " + user.getGroups());
        for (School school : user.getSchools().getSchools()) {
            out.println("School: " + school.getName());
        }
        out.println("TimeStamp: " + sso.getTimeStamp());
    }

    public static void main(String[] args) throws Exception {
        // The first argument picks the port; without one the server listens on 8080.
        Server server = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new Example()), "/*");
        server.setHandler(context);
        server.start();
        // Blocks main until the server stops.
        server.join();
    }
}
