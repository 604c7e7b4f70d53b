/*
 * Stand-in for Sina's weather service (http://php.weather.sina.com.cn/xml.php): a small HTTP server
 * on this machine that answers GET /xml.php?city=<GB2312 url-encoded>&password=..&day=0 with Sina's
 * XML for that city, from a data file of UTF-8 lines city<TAB>status<TAB>high<TAB>low ('#' starts a
 * comment). An unknown city gets <Profiles></Profiles>. The app's request reaches it as a proxy
 * request (absolute URI) when http.proxyHost / http.proxyPort point at it. servePictures also makes it
 * the backend's picture host: GET /pic/<name> answers the file of that name in a folder.
 * Run: java weather.WeatherServer <port> <data file>
 */
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class WeatherServer {

    private final HttpServer server;
    private final Map<String, String[]> weathers;

    private WeatherServer(HttpServer server, Map<String, String[]> weathers) {
        this.server = server;
        this.weathers = weathers;
    }

    /**
     * Starts a server on the loopback address; port 0 takes any free port.
     */
    public static WeatherServer start(int port, File cities) throws IOException {
        Map<String, String[]> weathers = new HashMap<>();
        for (String line : Files.readAllLines(cities.toPath(), StandardCharsets.UTF_8)) {
            int comment = line.indexOf('#');
            if (comment >= 0) {
                line = line.substring(0, comment);
            }
            String[] fields = line.trim().split("\t");
            if (fields.length == 4) {
                weathers.put(fields[0], fields);
            }
        }
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final WeatherServer weatherServer = new WeatherServer(httpServer, weathers);
        httpServer.createContext("/xml.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                weatherServer.answer(exchange);
            }
        });
        httpServer.start();
        return weatherServer;
    }

    /** Answers GET /pic/<name> with the file of that name in the folder (404 when there is none). */
    public void servePictures(final File folder) {
        server.createContext("/pic/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File picture = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
                if (!picture.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(200, picture.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(picture.toPath(), out);
                }
            }
        });
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String city = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String param : query.split("&")) {
                if (param.startsWith("city=")) {
                    city = URLDecoder.decode(param.substring("city=".length()), "GB2312");
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Profiles>");
        String[] weather = city == null ? null : weathers.get(city);
        if (weather != null) {
            xml.append("\n<Weather>\n<city>").append(weather[0]).append("</city>\n<status1>").append(weather[1])
                    .append("</status1>\n<temperature1>").append(weather[2]).append("</temperature1>\n<temperature2>")
                    .append(weather[3]).append("</temperature2>\n</Weather>\n");
        }
        xml.append("</Profiles>\n");
        byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        WeatherServer weatherServer = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Weather server listening on 127.0.0.1:" + weatherServer.getPort());
    }
}
