/*
 * Declares the remote lemmatization contract as an annotated interface using RPC style, literal
 * use and bare parameters, with every part and result in one target namespace. The client builds
 * its service model and proxies from these annotations, so their names decide what goes on the
 * wire.
 */
package com.brilario.test;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * service definition
 * 
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
@WebService(targetNamespace = "http://www.lexicon-services.example/lingvistica/services/Lemmatizer", name = "LemmatizerService")
public interface LemmatizerService {


    /**
     * Sends a single word with a language code and returns a string. The word, lang and
     * lemmatizeWordReturn names become the message element names, so renaming them changes the
     * messages exchanged with the service.
     */
    @WebResult(name = "lemmatizeWordReturn", targetNamespace = "http://www.lexicon-services.example/lingvistica/services/Lemmatizer")
    @WebMethod(operationName = "lemmatizeWord", action = "")
    public String lemmatizeWord(
        @WebParam(name = "word", targetNamespace = "http://www.lexicon-services.example/lingvistica/services/Lemmatizer")
        java.lang.String word,
        @WebParam(name = "lang", targetNamespace = "http://www.lexicon-services.example/lingvistica/services/Lemmatizer")
        java.lang.String lang);

    /**
     * Same shape as lemmatizeWord, but it carries a whole text in the text part. The lang part is
     * passed in the same way.
     */
    @WebResult(name = "lemmatizeTextReturn", targetNamespace = "http://www.lexicon-services.example/lingvistica/services/Lemmatizer")
    @WebMethod(operationName = "lemmatizeText", action = "")
    public String lemmatizeText(
        @WebParam(name = "text", targetNamespace = "http://www.lexicon-services.example/lingvistica/services/Lemmatizer")
        java.lang.String text, 
        @WebParam(name = "lang", targetNamespace = "http://www.lexicon-services.example/lingvistica/services/Lemmatizer")
        java.lang.String lang);

}
