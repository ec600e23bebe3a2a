/*
 * Holds only a private nested listener interface that declares no methods.
 */
package com.dorrodor.kdsa.net.download;

public class DownloadHelper {

    private interface DownloadListener {
    }
}
