/*
 * Builds an XFire client for the lemmatizer contract and hands out typed proxies for it. The
 * constructor first builds a service model from the annotated interface with automatic binding
 * creation off. It then adds two SOAP 1.1 bindings, one for local transport and one for HTTP, and
 * registers one endpoint per binding in a map keyed by qualified name. Each proxy getter looks up
 * an endpoint by name, creates a new proxy from its binding and address, and can then point that
 * proxy at another URL.
 */
package com.brilario.test;

import java.net.MalformedURLException;
import java.util.Collection;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.XFireRuntimeException;
import org.codehaus.xfire.aegis.AegisBindingProvider;
import org.codehaus.xfire.annotations.AnnotationServiceFactory;
import org.codehaus.xfire.annotations.jsr181.Jsr181WebAnnotations;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.jaxb2.JaxbTypeRegistry;
import org.codehaus.xfire.service.Endpoint;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.transport.TransportManager;

/**
 * Client for the service
 * 
 */
public class LemmatizerServiceServiceClient {

    /**
     * Shared by all instances and used only in getEndpoint(Endpoint) to turn a binding and an
     * address into a proxy.
     */
    private static XFireProxyFactory proxyFactory = new XFireProxyFactory();

    /**
     * Raw map from endpoint QName to Endpoint, filled only in the constructor.
     */
    private HashMap endpoints = new HashMap();

    /**
     * Set by createService and null before that call, so the constructor must call createService
     * before adding endpoints.
     */
    private Service service;

    public LemmatizerServiceServiceClient() {
        // Must run first: it sets service and creates the two bindings that the endpoints below
        // refer to by name.
        createService();

        // In-process endpoint that refers to the local binding created in createService.
        Endpoint LemmatizerServiceLocalEndpointEP = service.addEndpoint(new QName("http://www.lexicon-services.example/lingvistica/services/Lemmatizer", "LemmatizerServiceLocalEndpoint"),
                new QName("http://www.lexicon-services.example/lingvistica/services/Lemmatizer", "LemmatizerServiceLocalBinding"),
                "xfire.local://LemmatizerServiceService");
        endpoints.put(new QName("http://www.lexicon-services.example/lingvistica/services/Lemmatizer", "LemmatizerServiceLocalEndpoint"), LemmatizerServiceLocalEndpointEP);
        // Remote endpoint reached over HTTP through the SOAP HTTP binding.
        Endpoint LemmatizerEP = service.addEndpoint(new QName("http://www.lexicon-services.example/lingvistica/services/Lemmatizer", "Lemmatizer"),
                new QName("http://www.lexicon-services.example/lingvistica/services/Lemmatizer", "LemmatizerSoapBinding"),
                "http://www.lexicon-services.example/lingvistica/services/Lemmatizer");
        endpoints.put(new QName("http://www.lexicon-services.example/lingvistica/services/Lemmatizer", "Lemmatizer"), LemmatizerEP);
    }

    /**
     * Creates a new proxy on every call. A MalformedURLException from the endpoint address is
     * rethrown unchecked, so callers do not have to handle it.
     */
    public Object getEndpoint(Endpoint endpoint) {
        try {
            return proxyFactory.create(endpoint.getBinding(), endpoint.getUrl());
        } catch (MalformedURLException e) {
            throw new XFireRuntimeException("Invalid URL", e);
        } 
    }

    /**
     * An unknown name fails at once with IllegalStateException instead of returning null.
     */
    public Object getEndpoint(QName name) {
        Endpoint endpoint = (Endpoint) endpoints.get(name);
        if (endpoint == null) {
            throw new IllegalStateException("No such endpoint!");
        }
        return getEndpoint(endpoint);
    }

    public Collection getEndpoints() {
        // Returns the map's live values view, so changes to endpoints show through it.
        return endpoints.values();
    }

    /**
     * Binding creation is turned off so that the service's bindings come from the two
     * createSoap11Binding calls below. One call uses the local transport id and the other the SOAP
     * HTTP transport id, and each matches a binding name used by the constructor's endpoints.
     */
    private void createService() {
        TransportManager tm = (XFireFactory.newInstance().getXFire().getTransportManager());
        HashMap props = new HashMap();
        // Allows the annotation factory to build from an interface, which LemmatizerService is.
        props.put("annotations.allow.interface", true);
        AnnotationServiceFactory asf = new AnnotationServiceFactory(new Jsr181WebAnnotations(), tm, new AegisBindingProvider(new JaxbTypeRegistry()));
        asf.setBindingCreationEnabled(false);
        service = asf.create(LemmatizerService.class, props);
        asf.createSoap11Binding(service, new QName("http://www.lexicon-services.example/lingvistica/services/Lemmatizer", "LemmatizerServiceLocalBinding"), "urn:xfire:transport:local");
        asf.createSoap11Binding(service, new QName("http://www.lexicon-services.example/lingvistica/services/Lemmatizer", "LemmatizerSoapBinding"), "http://schemas.xmlsoap.org/soap/http");
    }

    /**
     * Returns a client proxy for the LemmatizerServiceLocalEndpoint endpoint.
     */
    public LemmatizerService getLemmatizerServiceLocalEndpoint() {
        return (LemmatizerService) getEndpoint(new QName("http://www.lexicon-services.example/lingvistica/services/Lemmatizer", "LemmatizerServiceLocalEndpoint"));
    }

    /**
     * Builds the local-endpoint proxy and then changes the target address on that proxy's Client.
     * Other proxies are not affected.
     */
    public LemmatizerService getLemmatizerServiceLocalEndpoint(String url) {
        LemmatizerService proxy = getLemmatizerServiceLocalEndpoint();
        org.codehaus.xfire.client.Client.getInstance(proxy).setUrl(url);
        return proxy;
    }

    /**
     * Returns a client proxy for the Lemmatizer endpoint.
     */
    public LemmatizerService getLemmatizer() {
        return (LemmatizerService) getEndpoint(new QName("http://www.lexicon-services.example/lingvistica/services/Lemmatizer", "Lemmatizer"));
    }

    /**
     * Same as the local variant, but it starts from the HTTP endpoint proxy.
     */
    public LemmatizerService getLemmatizer(String url) {
        LemmatizerService proxy = getLemmatizer();
        org.codehaus.xfire.client.Client.getInstance(proxy).setUrl(url);
        return proxy;
    }

    /**
     * Test run: calls lemmatizeWord once over HTTP with a sample word and language code, prints
     * the reply, then ends the process with System.exit.
     */
    public static void main(String[] args) {
        LemmatizerServiceServiceClient client = new LemmatizerServiceServiceClient();
        LemmatizerService service = client.getLemmatizer();

        
        String lang="ro";
        String word="cartea";
        
        System.out.println(service.lemmatizeWord(word,lang));
        System.out.println("test client completed");
        System.exit(0);
    }

}
