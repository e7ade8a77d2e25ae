/*
 * Checks that a reply-proxy handler is present, then converts it into the boundary interface type
 * that the support library uses to talk to the WebView provider.
 */
package webkit;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import java.lang.reflect.InvocationHandler;
import java.util.Objects;

public final class ProxyUtil {
    /** The page's reply proxy, which a delivered message needs. */
    public static JsReplyProxyBoundaryInterface verify(InvocationHandler replyProxy) {
        // A null handler fails here with a NullPointerException carrying this message, before the
        // reflective cast is attempted.
        Objects.requireNonNull(replyProxy, "A message needs its reply proxy");
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class, replyProxy);
    }
}
