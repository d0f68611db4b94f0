// Stand-in for the remote ads config server: serves one JSON file over HTTP on a free loopback port.
package adsconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Serves the file at its own name, read anew on each request. Point the app at it by setting the
 * system property "ads.api.url" to {@link #url()}; the shipped config is stubs/ads_config.json.
 */
public final class AdsConfigServer implements AutoCloseable {

    private final HttpServer server;
    private final String path;

    public AdsConfigServer(Path configFile) throws IOException {
        path = "/" + configFile.getFileName();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(path, exchange -> {
            byte[] body = Files.readAllBytes(configFile);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
