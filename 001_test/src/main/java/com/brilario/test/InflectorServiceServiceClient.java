/*
 * Builds an XFire client model for InflectorService and hands out dynamic proxies that make calls
 * over SOAP 1.1. The constructor first calls createService, which derives the service model from
 * the interface's annotations and adds two named bindings: one for HTTP and one for XFire's local
 * transport. It then registers one endpoint per binding, keyed by QName. The getInflector and
 * getInflectorServiceLocalEndpoint accessors look an endpoint up by that QName and ask the shared
 * proxy factory for a proxy, optionally pointing it at another URL.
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
import org.codehaus.xfire.client.Client;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.jaxb2.JaxbTypeRegistry;
import org.codehaus.xfire.service.Endpoint;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.transport.TransportManager;

/**
 * Client code for service: InflectorService.
 */
public class InflectorServiceServiceClient {
    /**
     * Shared by every client instance; it only turns a binding and a URL into a proxy.
     */
    private static XFireProxyFactory proxyFactory = new XFireProxyFactory();
    /**
     * Maps endpoint QName to Endpoint and is filled only in the constructor, so a lookup for any
     * other name fails in getEndpoint(QName).
     */
    private HashMap endpoints = new HashMap();
    private Service service;
    
    public InflectorServiceServiceClient() {
        // Must run first, because addEndpoint below needs the service and refers to the binding
        // QNames that createService registers.
        createService();
                Endpoint InflectorEP = service.addEndpoint(new QName("http://www.inflector.example/lingvistica/services/Inflector", "Inflector"),
                new QName("http://www.inflector.example/lingvistica/services/Inflector", "InflectorSoapBinding"),
                "http://www.inflector.example/lingvistica/services/Inflector");
        endpoints.put(new QName("http://www.inflector.example/lingvistica/services/Inflector", "Inflector"), InflectorEP);
                Endpoint InflectorServiceLocalEndpointEP = service.addEndpoint(new QName("http://www.inflector.example/lingvistica/services/Inflector", "InflectorServiceLocalEndpoint"),
                new QName("http://www.inflector.example/lingvistica/services/Inflector", "InflectorServiceLocalBinding"),
                "xfire.local://InflectorServiceService");
        endpoints.put(new QName("http://www.inflector.example/lingvistica/services/Inflector", "InflectorServiceLocalEndpoint"), InflectorServiceLocalEndpointEP);
            }
    
    /**
     * Each call creates a new proxy, and a malformed endpoint URL is rethrown as an unchecked
     * XFireRuntimeException.
     */
    public Object getEndpoint(Endpoint endpoint) {
        try {
            return proxyFactory.create(endpoint.getBinding(), endpoint.getUrl());
        }
        catch (MalformedURLException e) {
            throw new XFireRuntimeException("Invalid URL", e);
        }
    }
    
    /**
     * An unknown name raises IllegalStateException instead of returning null.
     */
    public Object getEndpoint(QName name) {
        Endpoint endpoint = (Endpoint) endpoints.get(name);
        if (endpoint == null) {
            throw new IllegalStateException("No such endpoint!");
        }
        return getEndpoint(endpoint);
    }
    
    /**
     * Returns the map's live values view, so removing from it also removes endpoints.
     */
    public Collection getEndpoints() {
        return endpoints.values();
    }
    
    private void createService() {
                TransportManager tm = XFireFactory.newInstance().getXFire().getTransportManager();
        HashMap props = new HashMap();
        // Lets the annotation factory build the service model from an interface rather than an
        // implementation class.
        props.put("annotations.allow.interface", true);
        AnnotationServiceFactory asf = new AnnotationServiceFactory(new Jsr181WebAnnotations(), tm, new AegisBindingProvider(new JaxbTypeRegistry()));
        // Default binding creation is off, so only the two SOAP 1.1 bindings below exist, under
        // the names the constructor's endpoints refer to.
        asf.setBindingCreationEnabled(false);
        service = asf.create(InflectorService.class, props);
                asf.createSoap11Binding(service, new QName("http://www.inflector.example/lingvistica/services/Inflector", "InflectorSoapBinding"), "http://schemas.xmlsoap.org/soap/http");
        asf.createSoap11Binding(service, new QName("http://www.inflector.example/lingvistica/services/Inflector", "InflectorServiceLocalBinding"), "urn:xfire:transport:local");
        
    }
    
        
    public InflectorService getInflector() {
        return (InflectorService) getEndpoint(new QName("http://www.inflector.example/lingvistica/services/Inflector", "Inflector"));
    }
    
    /**
     * Client.getInstance reaches the XFire client behind the fresh proxy; changing its URL
     * redirects only this proxy and leaves the registered endpoint unchanged.
     */
    public InflectorService getInflector(String url) {
        InflectorService proxy = getInflector();
        org.codehaus.xfire.client.Client.getInstance(proxy).setUrl(url);
        return proxy;
    }
        
    public InflectorService getInflectorServiceLocalEndpoint() {
        return (InflectorService) getEndpoint(new QName("http://www.inflector.example/lingvistica/services/Inflector", "InflectorServiceLocalEndpoint"));
    }
    
    public InflectorService getInflectorServiceLocalEndpoint(String url) {
        InflectorService proxy = getInflectorServiceLocalEndpoint();
        org.codehaus.xfire.client.Client.getInstance(proxy).setUrl(url);
        return proxy;
    }
    
    
    
//     Test code
	public static void main(String[] args) {
		InflectorServiceServiceClient client = new InflectorServiceServiceClient();
		// Uses the HTTP endpoint at the address registered in the constructor.
		InflectorService service = client.getInflector();
		String lang = "ro";
		String word = "test";
		System.out.println(service.inflectWord(word, lang));		
		System.out.println("Done");
		// System.exit stops the JVM regardless of any threads still running.
		System.exit(0);

	}
    
}
