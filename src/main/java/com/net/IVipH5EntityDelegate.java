/*
 * Callback interface handing a single H5 URL string to its implementer.
 */
package com.net;

public interface IVipH5EntityDelegate {

    void onResult(String h5Url);
}
