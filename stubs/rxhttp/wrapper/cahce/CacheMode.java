// Stand-in for RxHttp's rxhttp.wrapper.cahce.CacheMode (not served).
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** No cache: the network reply or its error. */
    ONLY_NETWORK,
    /** Network first; a successful reply is stored, a failed request reads the stored reply. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
