/* Stand-in for the music site's API: a server on 127.0.0.1 that answers from stubs/site.json. */
package stubs;

import com.sun.net.httpserver.HttpServer;

import org.json.*;

import java.net.InetSocketAddress;
import java.nio.file.*;

public class Site {

	public static void start() throws Exception {
		JSONArray artists = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/site.json")), "UTF-8"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery();
			String value = query.substring(query.indexOf('=') + 1).toLowerCase();
			boolean search = path.equals("/search.json");
			JSONArray found = new JSONArray();
			for (int i = 0; i < artists.length(); i++) {
				JSONObject artist = artists.optJSONObject(i);
				if (search ? artist.optString("name").toLowerCase().contains(value) : artist.optString("id").equals(value))
					found = search ? found.put(artist) : artist.optJSONArray(path.equals("/albums.json") ? "albums" : "songs");
			}
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(found.toString().getBytes("UTF-8"));
			exchange.close();
		});
		server.start();
		// Requests for api.tunesite.example come here.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}
}
