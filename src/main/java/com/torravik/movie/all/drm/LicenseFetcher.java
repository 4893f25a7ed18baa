/*
 * Runs on its own thread to prepare protected HLS content for playback. run downloads the
 * playlist, pulls a content id from its key tag, starts the Wasabi runtime and personalises the
 * engine, then either confirms a stored license or requests one from the license server. Once
 * rights exist, startPlaylistProxy starts a local PlaylistProxy and hands its URL to the callback,
 * while every failure path ends in callback.onError instead. Callbacks run on this worker thread,
 * not the caller's.
 */
package com.torravik.movie.all.drm;

import android.content.Context;
import android.util.Log;

import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.Runtime;
import com.intertrust.wasabi.drm.Engine;
import com.intertrust.wasabi.licensestore.License;
import com.intertrust.wasabi.licensestore.LicenseStore;
import com.intertrust.wasabi.media.PlaylistProxy;
import com.intertrust.wasabi.media.PlaylistProxy.MediaSourceParams;
import com.intertrust.wasabi.media.PlaylistProxy.MediaSourceType;
import com.squareup.okhttp.Response;
import com.torravik.movie.all.common.HttpRequests;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LicenseFetcher extends Thread {
	private Context context;
	private LicenseCallback callback;
	/**
	 * Chooses the path in run: true goes straight to the license server, false tries the local
	 * license store first; the constructor sets it false.
	 */
	private boolean licenseFromServer;
	private String logTag = "wasabi"; // NON-NLS
	private String contentUrl;
	private String cacheDir;

	/**
	 * acquireLicense appends query parameters directly after this base, so it must end where
	 * "subscriberId=" can follow, as with the trailing "?".
	 */
	public static String licenseUrl = "http://video.example/drm/license/getLicense.do?";
	/**
	 * Port used by the constructor to turn a path-only content URL into a loopback URL.
	 */
	public static int proxyPort = 5080;

	private String subscriberId = "demo"; // NON-NLS
	private String deviceId = "123"; // NON-NLS
	private String licenseType = "tvod"; // NON-NLS

	public LicenseFetcher(Context context, String contentUrl,
			String subscriberId, String deviceId, String licenseType,
			LicenseCallback callback) {
		this.context = context;
		this.contentUrl = contentUrl;
		// A path such as /a/b.m3u8 becomes the same path on the loopback host at proxyPort; a null
		// contentUrl throws here.
		if (contentUrl.startsWith("/")) {
			this.contentUrl = "http://127.0.0.1:" + LicenseFetcher.proxyPort
					+ contentUrl;
		}
		this.subscriberId = subscriberId;
		this.deviceId = deviceId;
		this.licenseType = licenseType;
		this.callback = callback;
		licenseFromServer = false;
	}

	/**
	 * Create a local proxy for the content that will be resolved from a streams
	 * playlist to a single stream, and provide the url to the callback to use
	 * in the player
	 */
	private void startPlaylistProxy() {
		try {
			// A new proxy is started on each call and not kept in a field, so nothing in this
			// class stops it later.
			PlaylistProxy proxyServer = new PlaylistProxy();

			proxyServer.start();
			MediaSourceParams params = new MediaSourceParams();

			// The proxy URL wraps contentUrl as an HLS source with default MediaSourceParams.
			String urlForVideoPlayer = proxyServer.makeUrl(contentUrl,
					MediaSourceType.HLS, params);

			// We have the stripped down stream we need - callback to play it
			callback.onUrlReady(urlForVideoPlayer);
		} catch (Exception ex) {
			Log.e(logTag, "Failed to create PlaylistProxy URL - exiting");
			ex.printStackTrace();
			// The reason is null here, so the exception alone describes the failure.
			callback.onError(null, ex);
		}
	}

	@Override
	public void run() {
		try {
			
			// Blocking request, which is why this work runs on a separate thread.
			Response response = HttpRequests.executeSync(contentUrl);
			if (response.isSuccessful()) {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						response.body().byteStream()));
				String keyExtLine;
				String contentId = null;
				Pattern p = Pattern
						.compile("#EXT-X-KEY:METHOD=MARLIN-BBTS,CID=\"cid:marlin#Suniversal@(.*?)\"");
				Matcher m;
				// Stops at the first matching key line or at the end of the stream, so later key
				// tags are ignored.
				while (contentId == null
						&& (keyExtLine = br.readLine()) != null) {
					if (keyExtLine
							.startsWith("#EXT-X-KEY:METHOD=MARLIN-BBTS,CID=")) {
						m = p.matcher(keyExtLine);
						if (m.find()) {
							contentId = m.group(1);
						}
					}
				}

				// Closing happens only on the normal path; an IOException while reading goes
				// straight to the outer catch.
				br.close();

				// Without a content id there is nothing to look up a license for, and the runtime
				// is never started in this case.
				if (contentId == null) {
					callback.onError("无法获取影片CID", null);
					return;
				}

				// Initialize the Wasabi runtime in the app's "wasabi" directory
				Runtime.setProperty(Runtime.Property.ROOTED_OK, true);
				// Runtime state lives in the app-private wasabi directory, the same path later
				// handed to LicenseTransactionListener for cleanup.
				cacheDir = context.getDir("wasabi", Context.MODE_PRIVATE)
						.getAbsolutePath();
				Runtime.initialize(cacheDir);
				// Personalize the engine if that has not been done yet
				Engine engine = new Engine();
				if (!engine.isPersonalized()) {
					engine.personalize(null);
				}
				// The engine is needed only for personalisation and is released right away.
				engine.destroy();

				if (licenseFromServer) {
					acquireLicense(contentId);
				} else {
					try {
						// The regex stripped this prefix off, so it is added back to form the id
						// the license store and checkLicense are queried with.
						String fullContentId = "cid:marlin#Suniversal@" + contentId;
						try {
							LicenseStore licenseStore = new LicenseStore();
							License[] licenseList = licenseStore
									.findLicensesByContentIds(new String[] { fullContentId });
							if (licenseList != null && licenseList.length > 0) {
								// When several licenses match, the last array element is taken.
								License license = licenseList[licenseList.length - 1];
								int insertDate = license.getInsertionDate();
								int removeDate = license.getExpirationData();
								String dateInfo = "[Insert Date]: "
										+ formatTime(insertDate)
										+ "\n[Expired Date]: "
										+ formatTime(removeDate);
							}
						} catch (ErrorCodeException e) {
							// A store lookup failure is only logged; checkLicense below still
							// decides the path.
							e.printStackTrace();
						}
						// Check if we have rights on content ID
						Runtime.checkLicense(fullContentId);
						// We have already a license in the store - continue
						startPlaylistProxy();
					} catch (ErrorCodeException ex) {
						ex.printStackTrace();
						// checkLicense threw, so the fetch falls back to requesting a license from
						// the server.
						acquireLicense(contentId);
					}
				}
			} else {
				callback.onError("Could not fetch playlist from server", null);
			}
		} catch (Exception ex) {
			// Any other failure, including playlist read errors and runtime setup, is reported
			// with a null reason and the exception.
			ex.printStackTrace();
			Log.e(logTag, "Wasabi failed personalization - exiting");
			callback.onError(null, ex);
		}
	}

	/**
	 * Takes a time counted in minutes since the epoch, widened to long before multiplying by 60000
	 * so large values do not overflow int, and formats it in the device's default time zone as
	 * year-month-day hour:minute without zero padding; for example 1 gives 1970-1-1 0:1 in UTC.
	 */
	private static String formatTime(int insertDate) {
		StringBuilder sb = new StringBuilder();
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(new Date(((long) insertDate) * 60000));
		sb.append(calendar.get(Calendar.YEAR));
		sb.append("-");
		// Calendar months start at 0, hence the +1.
		sb.append(calendar.get(Calendar.MONTH) + 1);
		sb.append("-");
		sb.append(calendar.get(Calendar.DAY_OF_MONTH));
		sb.append(" ");
		sb.append(calendar.get(Calendar.HOUR_OF_DAY));
		sb.append(":");
		sb.append(calendar.get(Calendar.MINUTE));

		return sb.toString();
	}

	/**
	 * Acquire a license from the server and process it with the
	 * TransactionListener
	 * 
	 * @param contentId
	 *            the contentId to fetch the license for
	 */
	private void acquireLicense(String contentId) throws IOException {
		// the licence server's address is a setting (movie.licenseUrl), licenseUrl by default
		String url = System.getProperty("movie.licenseUrl", licenseUrl) + "subscriberId=" + subscriberId + "&"
				+ "deviceId=" + deviceId + "&" + "assetId=" + contentId + "&"
				+ "licenseType=" + licenseType;
		// For subscriberId s, deviceId d, content id c and type t the query above reads
		// subscriberId=s&deviceId=d&assetId=c&licenseType=t, with values appended without URL
		// encoding; the base comes from the movie.licenseUrl system property when set.
		Response response = HttpRequests.executeSync(
				url);
		// A non-success status reports an error and starts no proxy.
		if (!response.isSuccessful()) {
			callback.onError("Could not acquire license from server", null);
		} else {
			// The whole response body is taken as the acquisition token text.
			String acquiretoken = response.body().string();
			// The proxy starts only after the token was processed without an ErrorCodeException.
			if (!processToken(acquiretoken)) {
				callback.onError(
						"Could not acquire license from the license acquisition token",
						null);
			} else
				startPlaylistProxy();
		}
	}

	/**
	 * Returns true when processServiceToken completes without an ErrorCodeException; license
	 * storage and error cleanup happen through the LicenseTransactionListener callbacks.
	 */
	private boolean processToken(String acquiretoken) {
		boolean licenseAcquired = false;
		try {
			// Add a transaction listener in order to store the license and find
			// out when the transaction ends
			Engine eng = new Engine();
			// cacheDir is set in run before any path reaches here, so the listener receives the
			// runtime directory.
			eng.addTransactionListener(new LicenseTransactionListener(callback,
					cacheDir));
			eng.processServiceToken(acquiretoken);
			eng.destroy();
			licenseAcquired = true;
		} catch (ErrorCodeException ex) {
			ex.printStackTrace();
		}
		return licenseAcquired;
	}
}
