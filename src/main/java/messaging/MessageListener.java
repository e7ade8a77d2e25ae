/*
 * Declares the handler that receives each WebMessagePayload a page posts.
 */
package messaging;

/** Receives the messages a page posts. */
public interface MessageListener {
    void onMessage(WebMessagePayload message);
}
