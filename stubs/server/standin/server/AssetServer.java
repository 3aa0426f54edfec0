// Stand-in for the asset-tracking REST server the app talks to (the organisation lookup host, the
// organisation's API host, the LDAP login host and the service's web site with its sign-up page).
// It runs in memory, seeded from seed.json, on http://127.0.0.1:<port>; for the hosts that the app
// names in full it can also listen on 127.0.0.1:443 (https, self-signed certificate made by keytool)
// and 127.0.0.1:80, reached through a hosts file and a trust store given to the app's JVM.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public final class AssetServer {
    /**
     * The fixed host names in the app's code that must reach this server: the organisation
     * lookup, the LDAP login, the fallback API host that the URLs take when no BaseUrl is
     * stored yet (the "homepro" lookup asks it), and the web site with the sign-up page.
     */
    static final String[] FIXED_HOSTS = {"api.vendor.example", "ldap-auth.example", "api.tracker-service.example",
            "www.tracker-service.example"};
    private static final String PASS = "standin";

    /** A started server. */
    public static final class Running {
        private final HttpServer http;
        private final Api api;
        private final List<HttpServer> extra = new ArrayList<>();

        private Running(HttpServer http, Api api) {
            this.http = http;
            this.api = api;
        }

        public int port() {
            return http.getAddress().getPort();
        }

        public String baseUrl() {
            return "http://127.0.0.1:" + port();
        }

        /**
         * Also serves the same handlers on port 443 (https, with the key that
         * {@link #prepareFixedHosts} made in dir) and port 80 of the loopback address that dir's
         * hosts file gives the fixed hosts, the ports of their URLs. Binding them needs the right
         * to open ports below 1024.
         */
        public void listenOnFixedHosts(Path dir) throws IOException, GeneralSecurityException {
            String address = Files.readAllLines(dir.resolve("hosts")).get(1).split(" ")[0];
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(dir.resolve("standin-key.p12"))) {
                ks.load(in, PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            serve(https, api);
            extra.add(https);
            HttpServer plain = HttpServer.create(new InetSocketAddress(address, 80), 0);
            serve(plain, api);
            extra.add(plain);
        }

        public void stop() {
            for (HttpServer s : extra) s.stop(0);
            http.stop(0);
        }
    }

    private AssetServer() {
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port), seeded from the file named by
     *  the system property standin.seed, default stubs/server/seed.json under the working directory. */
    public static Running start(int port) throws IOException {
        Path seed = Path.of(System.getProperty("standin.seed", "stubs/server/seed.json"));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Api api = new Api(new Store(seed), "http://127.0.0.1:" + http.getAddress().getPort());
        serve(http, api);
        return new Running(http, api);
    }

    private static void serve(HttpServer server, Api api) {
        server.createContext("/", ex -> handle(ex, api));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static void handle(HttpExchange ex, Api api) throws IOException {
        // With the system property standin.delay.<path> set, a test's replies to the path wait that
        // many milliseconds, as on a slow network.
        try {
            Thread.sleep(Long.getLong("standin.delay." + ex.getRequestURI().getPath(), 0));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Req.Reply reply;
        try {
            reply = api.serve(new Req(ex));
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            o.addProperty("message", String.valueOf(e));
            reply = Req.Reply.json(500, o);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /**
     * Prepares dir for the fixed hosts, to be run before the app's JVM starts: makes a fresh
     * self-signed key for them with keytool, a trust store holding the
     * JDK's own CA certificates plus that certificate, and a hosts file mapping localhost to
     * 127.0.0.1 and the fixed hosts to a loopback address of their own, picked at random so that
     * builds side by side on one machine do not share ports 443 and 80. Returns the JVM flags that
     * point the app's JVM at them.
     */
    public static List<String> prepareFixedHosts(Path dir) throws IOException, GeneralSecurityException, InterruptedException {
        Files.createDirectories(dir);
        Path key = dir.resolve("standin-key.p12");
        Files.deleteIfExists(key);
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1,dns:localhost");
        for (String h : FIXED_HOSTS) san.append(",dns:").append(h);
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + FIXED_HOSTS[0], "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", key.toString(), "-storepass", PASS, "-keypass", PASS)
                .inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore own = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(key)) {
            own.load(in, PASS.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("java.home"), "lib", "security", "cacerts"))) {
            trust.load(in, "changeit".toCharArray());
        }
        trust.setCertificateEntry("standin", own.getCertificate("standin"));
        Path trustFile = dir.resolve("standin-trust.p12");
        try (OutputStream out = Files.newOutputStream(trustFile)) {
            trust.store(out, PASS.toCharArray());
        }
        java.util.Random random = new java.util.Random();
        String address = "127." + (1 + random.nextInt(254)) + "." + random.nextInt(256) + "." + (1 + random.nextInt(254));
        StringBuilder hosts = new StringBuilder("127.0.0.1 localhost\n");
        for (String h : FIXED_HOSTS) hosts.append(address).append(' ').append(h).append('\n');
        Path hostsFile = dir.resolve("hosts");
        Files.writeString(hostsFile, hosts);
        return List.of("-Djdk.net.hosts.file=" + hostsFile.toAbsolutePath(),
                "-Djavax.net.ssl.trustStore=" + trustFile.toAbsolutePath(),
                "-Djavax.net.ssl.trustStorePassword=" + PASS,
                "-Djavax.net.ssl.trustStoreType=" + KeyStore.getDefaultType());
    }

    /**
     * Starts the server and prints its URL. Arguments: [port] [--fixed-hosts dir] — with the
     * option it also prepares dir (see prepareFixedHosts), listens on the fixed hosts' ports and
     * prints the JVM flags for the app's JVM. "--prepare dir" alone only prepares dir, prints
     * the flags and exits.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("--prepare")) {
            System.out.println(String.join(" ", prepareFixedHosts(Path.of(args[1]))));
            return;
        }
        int port = args.length > 0 && !args[0].startsWith("--") ? Integer.parseInt(args[0]) : 8080;
        Running r = start(port);
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("--fixed-hosts")) {
                Path dir = Path.of(args[i + 1]);
                List<String> flags = prepareFixedHosts(dir);
                r.listenOnFixedHosts(dir);
                System.out.println("JVM flags for the app: " + String.join(" ", flags));
            }
        }
        System.out.println("Stand-in server: " + r.baseUrl());
        Thread.currentThread().join();
    }
}
