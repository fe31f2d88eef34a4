/*
 * Starts LinguisticServer on a free port for the class and checks LemmatizerServiceServiceClient
 * four ways: the default endpoint through the proxy properties, an explicit URL, the xfire.local
 * endpoint, and lookup by QName. The server tries the suffixes "ele", "ile", "ul" and "ea" in that
 * order. It applies one only when the word is longer than the suffix plus one letter, and the
 * expected lemmas follow from that.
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

public class LemmatizerServiceServiceClientTest {

    /**
     * Namespace that the default Lemmatizer endpoint reports as its URL; it is also used to build
     * an unregistered endpoint name.
     */
    private static final String NS = "http://www.lexicon-services.example/lingvistica/services/Lemmatizer";

    private static Server server;

    private static String url;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = LinguisticServer.start(0);
        // The URL is built from the port actually bound, because start(0) lets the system choose
        // it.
        url = "http://localhost:" + server.getConnectors()[0].getLocalPort() + "/lingvistica/services/Lemmatizer";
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
        System.setProperty("http.proxyPort", String.valueOf(server.getConnectors()[0].getLocalPort()));
        try {
            // "cartea" matches only the "ea" rule, which becomes "e", giving "carte".
            assertEquals("carte", new LemmatizerServiceServiceClient().getLemmatizer().lemmatizeWord("cartea", "ro"));
        } finally {
            // Cleared in finally so later tests in the same JVM are not routed through the proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void urlFormLemmatizesWordAndTextAndKeepsTheRegisteredUrl() {
        LemmatizerServiceServiceClient client = new LemmatizerServiceServiceClient();
        LemmatizerService lemmatizer = client.getLemmatizer(url);
        assertEquals("test", lemmatizer.lemmatizeWord("testul", "ro"));
        // Each run of letters is lemmatized on its own while spaces and punctuation stay.
        // "cartile" swaps "ile" for "e", "testele" drops "ele", and "pomul" drops "ul". "si" is
        // too short for any rule.
        assertEquals("carte, test si pom.", lemmatizer.lemmatizeText("cartile, testele si pomul.", "ro"));
        // The URL form leaves the default endpoint's URL unchanged at the namespace.
        assertEquals(NS, Client.getInstance(client.getLemmatizer()).getUrl());
    }

    @Test
    public void localEndpointCallsTheServiceInThisJvm() {
        LemmatizerServiceServiceClient client = new LemmatizerServiceServiceClient();
        assertEquals("lac", client.getLemmatizerServiceLocalEndpoint().lemmatizeWord("lacul", "ro"));
        assertEquals("carte noua", client.getLemmatizerServiceLocalEndpoint("xfire.local://LemmatizerServiceService").lemmatizeText("cartea noua", "ro"));
    }

    @Test
    public void endpointsAreListedAndLookedUpByName() {
        LemmatizerServiceServiceClient client = new LemmatizerServiceServiceClient();
        assertEquals(2, client.getEndpoints().size());
        for (Object endpoint : client.getEndpoints()) {
            QName name = ((Endpoint) endpoint).getName();
            LemmatizerService lemmatizer = (LemmatizerService) client.getEndpoint(name);
            if (name.getLocalPart().equals("Lemmatizer")) {
                // Only the endpoint named Lemmatizer is pointed at the local HTTP server; the
                // other endpoint is called as returned.
                Client.getInstance(lemmatizer).setUrl(url);
            }
            assertEquals("pom", lemmatizer.lemmatizeWord("pomul", "ro"));
        }
        try {
            // An unknown name is rejected with IllegalStateException rather than answered with
            // null.
            client.getEndpoint(new QName(NS, "Unknown"));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("No such endpoint!", e.getMessage());
        }
    }
}
