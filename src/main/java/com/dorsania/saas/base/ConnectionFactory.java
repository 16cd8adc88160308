/*
 * Creates the HttpURLConnection used by HttpRequest, with or without a proxy; DEFAULT is the plain
 * implementation.
 */
package com.dorsania.saas.base;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public interface ConnectionFactory
{
   ConnectionFactory DEFAULT = new DefaultConnectionFactory();

   HttpURLConnection openConnection(URL url) throws IOException;

  HttpURLConnection openConnection(URL url, Proxy proxy) throws IOException;
}
