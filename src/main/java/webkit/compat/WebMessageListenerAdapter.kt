/*
 * Holds one untyped delegate in mBoundaryInterface, and each method casts it to the type that
 * method needs (measurement SDK, Handler, list, ByteBuffer, factory, message listener or color
 * picker) and forwards the call to it. A method called on an instance whose delegate has a
 * different type throws ClassCastException at the cast. The Int constructor picks the delegate
 * through createDelegate, while the InvocationHandler constructor wraps a port handler as a
 * boundary interface. onPostMessage turns an incoming boundary message and its ports into a
 * WebMessagePayload and passes it to the delegate listener. The companion also starts a banner ad
 * load, either on a background executor or directly, depending on two flags.
 */
package webkit.compat

import reflection.KClass
import com.google.android.gms.ads.AdRequest
import ads.client.AdSize
import ads.client.ConfigFlags
import concurrent.ThreadPools
import listeners.ListenerSet
import listeners.TypedListener
import functions.Callback
import messaging.MessageListener
import messaging.WebMessagePayload
import webkit.FeatureFlags
import webkit.ProxyUtil
import loading.LoadCallback
import loading.LoadTask
import loaders.ApiHolder
import loaders.Loader
import loaders.LoaderRegistry
import loaders.WebkitFactory
import ports.WebMessagePortImpl
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import colorpicker.ColorPicker
import com.bumptech.glide.load.data.DataRewinder
import com.google.android.gms.internal.ads.AdsFlag
import com.google.android.gms.internal.ads.BannerAdLoader
import com.google.android.gms.internal.ads.ClientFlag
import com.google.android.gms.measurement.api.AppMeasurementSdk
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import java.lang.reflect.InvocationHandler
import java.nio.Buffer
import java.nio.ByteBuffer
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * Holds a single delegate object; which members apply depends on how the instance was created.
 */
class WebMessageListenerAdapter(
    private var mBoundaryInterface: Any?
) : WebMessageListenerBoundaryInterface, ApiHolder, DataRewinder<Any> {

    /**
     * Creates the delegate selected by [i]: 2 a list, 6 an asynchronous main-thread handler,
     * 7 a factory, anything else a map.
     */
    constructor(i: Int) : this(createDelegate(i))

    /**
     * Casts the handler to the port boundary interface and keeps the result as the delegate;
     * onPostMessage uses this constructor to wrap each incoming port.
     */
    constructor(handler: InvocationHandler) : this(
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebMessagePortBoundaryInterface::class.java,
            handler
        ) as WebMessagePortBoundaryInterface
    )

    /**
     * Returns the delegate without a cast, so this works for every way of constructing the
     * instance.
     */
    fun getBoundaryInterface(): Any? = mBoundaryInterface

    /**
     * The measurement methods need a delegate passed to the primary constructor, because
     * createDelegate only ever returns a HashMap, WebkitFactory, Handler or ArrayList.
     */
    fun applyBundle(bundle: Bundle?) {
        (mBoundaryInterface as AppMeasurementSdk).setConditionalUserProperty(bundle)
    }

    fun setActivityLabels(activity: Activity?, first: String?, second: String?) {
        (mBoundaryInterface as AppMeasurementSdk).setCurrentScreen(activity, first, second)
    }

    /**
     * The arguments are reordered: first and second go first, value goes third, and the last
     * argument is fixed to true.
     */
    fun setValue(value: Any?, first: String?, second: String?) {
        (mBoundaryInterface as AppMeasurementSdk).setUserProperty(first, second, value, true)
    }

    /**
     * Needs a WebkitFactory delegate, as made by the Int constructor with 7; the registry argument
     * is ignored.
     */
    override fun create(registry: LoaderRegistry): Loader {
        return WebMessagePortImpl(mBoundaryInterface as WebkitFactory)
    }

    /**
     * Does nothing; the held buffer is left as it is.
     */
    override fun cleanup() {}

    /** Rewinds the held buffer to its start and returns it. */
    override fun rewindAndGet(): Any {
        (mBoundaryInterface as ByteBuffer as Buffer).position(0)
        // The same buffer object is returned, not a copy, so the caller shares its position with
        // anyone else holding it.
        return mBoundaryInterface as ByteBuffer
    }

    /**
     * Needs the list delegate made with 2; listeners keep their insertion order, and build passes
     * them on in that order.
     */
    fun addListener(type: KClass, callback: Callback) {
        // The cast cannot check element types at runtime, so a list holding other elements is not
        // rejected here.
        @Suppress("UNCHECKED_CAST")
        (mBoundaryInterface as MutableList<TypedListener>).add(TypedListener(type.toJavaClass(), callback))
    }

    fun beginName(name: String?) {
        (mBoundaryInterface as AppMeasurementSdk).beginAdUnitExposure(name)
    }

    fun build(): ListenerSet {
        @Suppress("UNCHECKED_CAST")
        val listeners = mBoundaryInterface as List<TypedListener>
        // toTypedArray copies the list, so listeners added after build do not reach the returned
        // set.
        return ListenerSet(*listeners.toTypedArray())
    }

    /**
     * Needs the Handler delegate made with 6, like postDelayed.
     */
    fun removeCallbacks(runnable: Runnable) {
        (mBoundaryInterface as Handler).removeCallbacks(runnable)
    }

    override fun getSupportedFeatures(): Array<String> {
        // A new array is built on every call, so a caller can change the returned array without
        // affecting later calls.
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    fun sendBundle(first: String?, second: String?, bundle: Bundle?) {
        (mBoundaryInterface as AppMeasurementSdk).logEvent(first, second, bundle)
    }

    fun endName(name: String?) {
        (mBoundaryInterface as AppMeasurementSdk).endAdUnitExposure(name)
    }

    fun nextId(): Long {
        return (mBoundaryInterface as AppMeasurementSdk).generateEventId()
    }

    fun getOrigin(): String? {
        return (mBoundaryInterface as AppMeasurementSdk).getAppIdOrigin()
    }

    fun getInstanceName(): String? {
        return (mBoundaryInterface as AppMeasurementSdk).getAppInstanceId()
    }

    fun queryList(first: String?, second: String?): List<*>? {
        return (mBoundaryInterface as AppMeasurementSdk).getConditionalUserProperties(first, second)
    }

    fun getScreenName(): String? {
        return (mBoundaryInterface as AppMeasurementSdk).getCurrentScreenName()
    }

    /**
     * The view, source origin and main-frame flag are read by nothing here; only the message, its
     * ports and the reply proxy are used.
     */
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val messageBoundaryInterface: WebMessageBoundaryInterface =
            BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebMessageBoundaryInterface::class.java,
                message
            ) as WebMessageBoundaryInterface
        // Each port handler is wrapped in a new adapter, keeping order and count; a message with
        // no ports gives an empty array.
        val portAdapters: Array<InvocationHandler> = messageBoundaryInterface.getPorts()
        val ports = Array(portAdapters.size) { i ->
            WebMessageListenerAdapter(portAdapters[i])
        }

        // msg stays null when the payload type is neither 0 nor 1, and then the listener is not
        // called.
        var msg: WebMessagePayload? = null

        // With payload support the typed payload is read; without it, the message's plain data is
        // used.
        if (FeatureFlags.payloadSupport.isSupported()) {
            val messagePayloadBoundaryInterface =
                BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    WebMessagePayloadBoundaryInterface::class.java,
                    messageBoundaryInterface.getMessagePayload()
                ) as WebMessagePayloadBoundaryInterface
            val type = messagePayloadBoundaryInterface.getType()
            // Type 0 is read as a string and type 1 as an array buffer.
            if (type == 0) {
                msg = WebMessagePayload(messagePayloadBoundaryInterface.getAsString(), ports)
            } else if (type == 1) {
                msg = WebMessagePayload(
                    messagePayloadBoundaryInterface.getAsArrayBuffer(),
                    ports
                )
            }
        } else {
            msg = WebMessagePayload(messageBoundaryInterface.getData(), ports)
        }

        if (msg != null) {
            // Runs before onMessage, so if verify throws, the listener never gets the message.
            ProxyUtil.verify(replyProxy)
            (mBoundaryInterface as MessageListener).onMessage(msg)
        }
    }

    fun getScreenClass(): String? {
        return (mBoundaryInterface as AppMeasurementSdk).getCurrentScreenClass()
    }

    fun getAppName(): String? {
        return (mBoundaryInterface as AppMeasurementSdk).getGmpAppId()
    }

    fun countFor(name: String?): Int {
        return (mBoundaryInterface as AppMeasurementSdk).getMaxUserProperties(name)
    }

    /**
     * Needs a ColorPicker delegate.
     */
    fun readLabel(): String? {
        return (mBoundaryInterface as ColorPicker).getTitle()
    }

    fun queryMap(first: String?, second: String?, flag: Boolean): Map<*, *>? {
        return (mBoundaryInterface as AppMeasurementSdk).getUserProperties(first, second, flag)
    }

    fun postBundle(first: String?, second: String?, bundle: Bundle?) {
        (mBoundaryInterface as AppMeasurementSdk).clearConditionalUserProperty(first, second, bundle)
    }

    /**
     * Passes false and drops the result; runBundleForResult makes the same call with true and
     * returns the result.
     */
    fun runBundle(bundle: Bundle?) {
        (mBoundaryInterface as AppMeasurementSdk).performAction(bundle, false)
    }

    fun runBundleForResult(bundle: Bundle?): Bundle? {
        return (mBoundaryInterface as AppMeasurementSdk).performAction(bundle, true)
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        (mBoundaryInterface as Handler).postDelayed(runnable, delayMillis)
    }

    fun updateBundle(bundle: Bundle?) {
        (mBoundaryInterface as AppMeasurementSdk).setConsent(bundle)
    }

    companion object {
        /**
         * Trace: 2 gives an ArrayList, 6 an asynchronous main-looper Handler, 7 WebkitFactory(0),
         * and any other value, such as 0 or -1, a HashMap.
         */
        @JvmStatic
        private fun createDelegate(i: Int): Any {
            if (i != 2) {
                if (i != 6) {
                    return if (i != 7) HashMap<Any, Any>() else WebkitFactory(0)
                }
                val mainLooper = Looper.getMainLooper()
                // From API 28, Handler.createAsync is used; below that, the three-argument
                // constructor is called by reflection with the async flag set to true.
                return if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(mainLooper)
                } else {
                    try {
                        val constructor = Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                        constructor.newInstance(mainLooper, null, true) as Handler
                    } catch (e: java.lang.reflect.InvocationTargetException) {
                        // The constructor's own failure is unwrapped: a RuntimeException or Error
                        // is rethrown as is, and any other cause is wrapped in a RuntimeException.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    } catch (e: ReflectiveOperationException) {
                        // If the constructor cannot be found or called, a warning is logged and a
                        // plain main-looper Handler, which is not asynchronous, is returned
                        // instead.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    }
                }
            }
            return ArrayList<Any>()
        }

        @JvmStatic
        fun loadAd(context: Context, request: AdRequest?, callback: LoadCallback) {
            // The size is always the banner size, whatever the request.
            val adSize = AdSize.BANNER
            // Initialization runs before the two flag reads below.
            AdsFlag.initialize(context)
            // Both flags must be true for the load to go to the background executor; otherwise it
            // starts on the calling thread.
            if ((ClientFlag.BACKGROUND_LOADING.get() as Boolean) &&
                (ConfigFlags.current().getValue(AdsFlag.LOAD_IN_BACKGROUND) as Boolean)
            ) {
                ThreadPools.backgroundExecutor.execute(
                    LoadTask(
                        context,
                        request,
                        callback
                    )
                )
            } else {
                // A null request passes null in place of the internal request.
                BannerAdLoader(context, adSize, request?.internalRequest(), null)
                    .load(callback)
            }
        }
    }
}
