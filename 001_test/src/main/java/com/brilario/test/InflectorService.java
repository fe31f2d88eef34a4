/*
 * Declares the SOAP contract for one word-inflection operation: a caller sends a word and a
 * language code and gets back a string. The binding is RPC/literal, and the operation, parameters
 * and result all share one namespace.
 */
package com.brilario.test;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "InflectorService",targetNamespace = "http://www.inflector.example/lingvistica/services/Inflector")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE) 
public interface InflectorService
{
  /**
   * An empty action leaves the SOAPAction value blank, so the operation is identified only by its
   * name in the message body.
   */
  @WebMethod(operationName = "inflectWord", action = "")
  @WebResult(name = "inflectWordReturn",targetNamespace = "http://www.inflector.example/lingvistica/services/Inflector")
  public abstract String inflectWord(@WebParam(name = "word",targetNamespace = "http://www.inflector.example/lingvistica/services/Inflector")String word, @WebParam(name = "lang",targetNamespace = "http://www.inflector.example/lingvistica/services/Inflector")String lang);
}
