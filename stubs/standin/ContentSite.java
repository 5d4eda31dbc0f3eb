// Stand-in for the app's content site: one folder served on loopback, over HTTP (rest) and FTP (Apache FtpServer).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ContentSite {

    private final File root;
    private final String user;
    private final String password;
    private final int ftpPort;
    private HttpServer http;
    private FtpServer ftp;

    // FTP user "admin"/"admin" on port 21, the port the app connects to.
    public ContentSite(File root) {
        this(root, "admin", "admin", 21);
    }

    public ContentSite(File root, String user, String password, int ftpPort) {
        this.root = root;
        this.user = user;
        this.password = password;
        this.ftpPort = ftpPort;
    }

    public void start() throws IOException, FtpException {
        new File(root, "public_html/examready").mkdirs();

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/examready/", this::get);
        http.start();

        FtpServerFactory server = new FtpServerFactory();
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser u = new BaseUser();
        u.setName(user);
        u.setPassword(password);
        u.setHomeDirectory(root.getAbsolutePath());
        List<Authority> authorities = new ArrayList<>();
        authorities.add(new WritePermission());
        u.setAuthorities(authorities);
        users.save(u);
        server.setUserManager(users);

        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        data.setPassiveExternalAddress("127.0.0.1");
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(ftpPort);
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        server.addListener("default", listener.createListener());
        ftp = server.createServer();
        ftp.start();
    }

    public void stop() {
        if (ftp != null) {
            ftp.stop();
        }
        if (http != null) {
            http.stop(0);
        }
    }

    // The base URL the app's Remote Config "rest" names.
    public String rest() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/examready/";
    }

    // GET /examready/<path> returns <root>/public_html/examready/<path> (the URI's path is decoded).
    private void get(HttpExchange exchange) throws IOException {
        File file = new File(root, "public_html" + exchange.getRequestURI().getPath());
        if (file.isFile()) {
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }
}
