/*
 * Stand-in for the linguistic SOAP server that both clients call; it is not that server. It
 * answers the three operations of InflectorService and LemmatizerService with a few Romanian
 * suffix rules computed from the input, in this JVM for the xfire.local endpoints and, from
 * main(port), over HTTP on localhost at /lingvistica/services/Inflector and .../Lemmatizer.
 */
package lingvistica;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.xfire.XFire;
import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.aegis.AegisBindingProvider;
import org.codehaus.xfire.annotations.AnnotationServiceFactory;
import org.codehaus.xfire.annotations.jsr181.Jsr181WebAnnotations;
import org.codehaus.xfire.jaxb2.JaxbTypeRegistry;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.invoker.BeanInvoker;
import org.codehaus.xfire.transport.http.XFireServlet;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

import com.brilario.test.InflectorService;
import com.brilario.test.LemmatizerService;

public class LinguisticServer implements InflectorService, LemmatizerService {

    private static final String[][] ENDINGS = { { "ele", "" }, { "ile", "e" }, { "ul", "" }, { "ea", "e" } };

    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    public String inflectWord(String word, String lang) {
        if (!"ro".equals(lang)) {
            return word;
        }
        if (word.endsWith("e")) {
            String stem = word.substring(0, word.length() - 1);
            return word + ", " + stem + "ea, " + stem + "i, " + stem + "ile";
        }
        return word + ", " + word + "ul, " + word + "e, " + word + "ele";
    }

    public String lemmatizeWord(String word, String lang) {
        if (!"ro".equals(lang)) {
            return word;
        }
        for (String[] ending : ENDINGS) {
            if (word.length() > ending[0].length() + 1 && word.endsWith(ending[0])) {
                return word.substring(0, word.length() - ending[0].length()) + ending[1];
            }
        }
        return word;
    }

    public String lemmatizeText(String text, String lang) {
        Matcher words = WORD.matcher(text);
        StringBuffer lemmas = new StringBuffer();
        while (words.find()) {
            words.appendReplacement(lemmas, Matcher.quoteReplacement(lemmatizeWord(words.group(), lang)));
        }
        return words.appendTail(lemmas).toString();
    }

    /** Registers both services in this JVM's XFire: local names for xfire.local, short names for HTTP. */
    public static void register() {
        XFire xfire = XFireFactory.newInstance().getXFire();
        HashMap props = new HashMap();
        props.put("annotations.allow.interface", true);
        AnnotationServiceFactory asf = new AnnotationServiceFactory(new Jsr181WebAnnotations(),
                xfire.getTransportManager(), new AegisBindingProvider(new JaxbTypeRegistry()));
        LinguisticServer server = new LinguisticServer();
        String[][] services = { { "InflectorServiceService", "Inflector" }, { "LemmatizerServiceService", "Lemmatizer" } };
        Class[] types = { InflectorService.class, LemmatizerService.class };
        for (int i = 0; i < types.length; i++) {
            for (String name : services[i]) {
                Service service = asf.create(types[i], name, null, props);
                service.setInvoker(new BeanInvoker(server));
                xfire.getServiceRegistry().register(service);
            }
        }
    }

    /** Registers the services and serves them over HTTP on the given local port (0 picks a free one). */
    public static Server start(int port) throws Exception {
        register();
        Server http = new Server();
        SocketConnector connector = new SocketConnector();
        connector.setHost("localhost");
        connector.setPort(port);
        http.addConnector(connector);
        Context context = new Context(http, "/lingvistica/services");
        context.addServlet(new ServletHolder(new XFireServlet()), "/*");
        http.start();
        return http;
    }

    public static void main(String[] args) throws Exception {
        Server http = start(Integer.parseInt(args[0]));
        System.out.println("Stand-in linguistic server on port " + http.getConnectors()[0].getLocalPort());
        http.join();
    }
}
