// Stand-in for the app's groups server, which can't be had here: it keeps the groups shared to it
// and answers the app's three requests from them, in the app's reply format.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupsServer {
    /** Each group as {name, link, category}, in the order they were shared. */
    private final List<String[]> groups = new ArrayList<>();
    private final HttpServer server;

    public GroupsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Apps/Whatsapp_Groups/", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String path = exchange.getRequestURI().getPath();
        String page = path.substring(path.lastIndexOf('/') + 1);
        StringBuilder body = new StringBuilder();
        if (page.equals("Share_Group.php")) {
            String[] group = {query.get("GROUP_NAME"), query.get("GROUP_LINK"), query.get("CATEGORY")};
            boolean known = group[0] == null || group[1] == null || group[2] == null;
            for (String[] g : groups) {
                known |= g[1].equals(group[1]);
            }
            if (!known) {
                groups.add(group);
            }
            body.append(known ? "FALSE" : "TRUE");
        } else if (page.equals("getGroup_Name.php") || page.equals("getGroup_Category.php")) {
            String key = query.getOrDefault("KEY", "").toLowerCase();
            for (String[] g : groups) {
                boolean match = page.equals("getGroup_Name.php")
                        ? g[0].toLowerCase().contains(key) : g[2].equals(query.get("CATEGORY"));
                if (match) {
                    body.append(body.length() == 0 ? "" : "<**>").append(g[0]).append("<*>").append(g[1]);
                }
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
