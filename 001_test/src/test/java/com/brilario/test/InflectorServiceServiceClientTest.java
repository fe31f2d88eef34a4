/*
 * Starts LinguisticServer once for the class on a free port, then reaches the Inflector service
 * through InflectorServiceServiceClient in four ways: the default endpoint routed by the JVM-wide
 * HTTP proxy properties, an explicit URL, the in-JVM xfire.local endpoint, and lookup by endpoint
 * QName. Each expected string follows the server's rule that a word not ending in "e" gets "ul",
 * "e" and "ele" forms, so "test" yields "test, testul, teste, testele".
 */
package com.brilario.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.xml.namespace.QName;

import lingvistica.LinguisticServer;

import org.codehaus.xfire.client.Client;
import org.codehaus.xfire.service.Endpoint;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;

public class InflectorServiceServiceClientTest {

    /**
     * Namespace that the default Inflector endpoint reports as its URL; it is also used to build
     * an unregistered endpoint name.
     */
    private static final String NS = "http://www.inflector.example/lingvistica/services/Inflector";

    private static Server server;

    private static int port;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = LinguisticServer.start(0);
        // Port 0 lets the system pick any free port, so the port actually bound is read back from
        // the first connector.
        port = server.getConnectors()[0].getLocalPort();
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        server.stop();
    }

    @Test
    public void fixedEndpointReachesTheServerThroughTheProxySetting() {
        // The proxy properties send the default endpoint's HTTP request to the local server,
        // whatever host its URL names.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            assertEquals("test, testul, teste, testele", new InflectorServiceServiceClient().getInflector().inflectWord("test", "ro"));
        } finally {
            // Cleared in finally so the proxy does not leak into later tests run in the same JVM.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void urlFormOverridesOnlyTheNewProxy() {
        InflectorServiceServiceClient client = new InflectorServiceServiceClient();
        InflectorService inflector = client.getInflector("http://localhost:" + port + "/lingvistica/services/Inflector");
        // "carte" ends in "e", so the stem "cart" gives "cartea", "carti" and "cartile".
        assertEquals("carte, cartea, carti, cartile", inflector.inflectWord("carte", "ro"));
        // Getting a proxy for an explicit URL leaves the default endpoint's URL unchanged at the
        // namespace.
        assertEquals(NS, Client.getInstance(client.getInflector()).getUrl());
    }

    @Test
    public void localEndpointCallsTheServiceInThisJvm() {
        InflectorServiceServiceClient client = new InflectorServiceServiceClient();
        assertEquals("pom, pomul, pome, pomele", client.getInflectorServiceLocalEndpoint().inflectWord("pom", "ro"));
        assertEquals("om, omul, ome, omele", client.getInflectorServiceLocalEndpoint("xfire.local://InflectorServiceService").inflectWord("om", "ro"));
    }

    @Test
    public void endpointsAreListedAndLookedUpByName() {
        InflectorServiceServiceClient client = new InflectorServiceServiceClient();
        assertEquals(2, client.getEndpoints().size());
        for (Object endpoint : client.getEndpoints()) {
            QName name = ((Endpoint) endpoint).getName();
            InflectorService inflector = (InflectorService) client.getEndpoint(name);
            if (name.getLocalPart().equals("Inflector")) {
                // Only the endpoint named Inflector is pointed at the local HTTP server; the other
                // endpoint is called as returned.
                Client.getInstance(inflector).setUrl("http://localhost:" + port + "/lingvistica/services/Inflector");
            }
            assertEquals("lac, lacul, lace, lacele", inflector.inflectWord("lac", "ro"));
        }
        try {
            // An unregistered name must fail with IllegalStateException rather than return null.
            client.getEndpoint(new QName(NS, "Unknown"));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("No such endpoint!", e.getMessage());
        }
    }
}
