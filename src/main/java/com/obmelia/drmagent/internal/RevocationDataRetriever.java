/*
 * Fetches revocation data with a single HTTP GET to a fixed URL and returns the downloaded bytes,
 * turning unexpected failures into DRMAgentException.
 */
package com.obmelia.drmagent.internal;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.download.HttpDownloader;

import java.net.URL;

/**
 *  Class for retrieving revocation data from Microsoft.
 */

public final class RevocationDataRetriever
{
	public static String retrieverName = "RevocationDataRetriever";

	/**
	 * Set once by the static initializer; if the URL cannot be built the exception is swallowed
	 * and the field stays null.
	 */
	public static URL revocationUrl = null;
	static{ try { revocationUrl = new URL("https://go.microsoft.com/fwlink/?LinkId=110086"); } catch (Exception e) {e.getMessage();} }

    /**
     *	@return the downloaded revocation data
     *  @throws DRMAgentException if an error occurs trying to retrieveRevocationData
     */
    public static byte[] retrieveRevocationData() {
    	try
        {
        	final HttpDownloader.DownloadRequest downloadRequest = new HttpDownloader.DownloadRequest("RevocationData", HttpDownloader.HttpMethod.GET, revocationUrl, 0, false);
            final HttpDownloader.DownloadResponse response = new HttpDownloader.DownloadResponse();
            // Fills the response object in place; its data field is what gets returned.
            HttpDownloader.download(downloadRequest, response);

			return response.data;
        }
		catch (DRMAgentException e){
			e.getMessage();
			throw e;
		}
		catch (Exception e){
            // Any other exception is wrapped as IO_HTTP_ERROR, keeping the original as the cause.
            e.getMessage();
            throw new DRMAgentException("Error occurred while retrieving revocation data: "+e.getMessage(),DRMError.IO_HTTP_ERROR,e);
		}
    }

}
