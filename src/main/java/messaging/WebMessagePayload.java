/*
 * Holds one posted message; each constructor sets either data or arrayBuffer and leaves the other
 * null, so a reader checks which one is set before reading it, along with the ports.
 */
package messaging;

import webkit.compat.WebMessageListenerAdapter;

/** A posted message: a string or an array buffer, with the ports sent along. */
public final class WebMessagePayload {
    public final String data;
    public final byte[] arrayBuffer;
    public final WebMessageListenerAdapter[] ports;

    public WebMessagePayload(String data, WebMessageListenerAdapter[] ports) {
        this.data = data;
        this.arrayBuffer = null;
        this.ports = ports;
    }

    public WebMessagePayload(byte[] arrayBuffer, WebMessageListenerAdapter[] ports) {
        this.data = null;
        this.arrayBuffer = arrayBuffer;
        this.ports = ports;
    }
}
