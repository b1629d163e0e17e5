/* Stand-in for DoJa's OBEX client over FeliCa. */
package com.nttdocomo.io;

public interface FelicaClientObexConnection extends ClientObexConnection {
}
