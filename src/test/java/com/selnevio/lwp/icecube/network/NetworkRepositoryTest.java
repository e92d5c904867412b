/*
 * Serves a fixed JSON list of two wallpapers from a MockWebServer, then checks both what the
 * repository parses from it and the path it requests for the language it is given.
 */
package com.selnevio.lwp.icecube.network;

import static org.junit.Assert.assertEquals;

import com.selnevio.lwp.icecube.network.response.MoreLWPModel;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.List;

/** More wallpapers (job 3), fetched from a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRepositoryTest {

    @Test
    public void fetchesAndParsesTheListForALanguage() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("[{\"name\":\"Snow\",\"description\":\"Falling snow\",\"image\":\"http://x/snow.png\",\"url\":\"http://x/snow\"},"
                    + "{\"name\":\"Rain\",\"description\":\"Rain drops\",\"image\":\"http://x/rain.png\",\"url\":\"http://x/rain\"}]"));
            // Port 0 lets the system pick a free port, and server.url then carries that port into
            // the repository's base URL.
            server.start(InetAddress.getByName("127.0.0.1"), 0);

            // blockingFirst waits for the first list the stream emits.
            List<MoreLWPModel> list = NetworkRepository.Companion.create(server.url("/").toString()).getMoreLWP("it").blockingFirst();

            // The model's arguments run description, image, name, url, unlike the key order in the
            // JSON.
            assertEquals(List.of(new MoreLWPModel("Falling snow", "http://x/snow.png", "Snow", "http://x/snow"),
                    new MoreLWPModel("Rain drops", "http://x/rain.png", "Rain", "http://x/rain")), list);
            assertEquals("/api/morelwp/cooldrinklwp/it", server.takeRequest().getPath());
        }
    }
}
