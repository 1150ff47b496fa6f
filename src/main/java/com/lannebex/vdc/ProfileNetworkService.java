package com.lannebex.vdc;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Because this extends IntentService, intents are handled one at a time on a single worker thread,
 * so requests never overlap and the communicationTimeout field is not shared between concurrent
 * calls.
 */
public final class ProfileNetworkService extends IntentService {

	public static final String TAG = "ProfileNetworkService";

	/**
	 * Key of the extra that holds the reply Messenger. It is read with getExtras().get(...) and
	 * cast, so the extra must hold a Messenger or be absent.
	 */
	public static final String EVENT_MESSENGER = "com.lannebex.vdc.EXTRA_MESSENGER";

	/**
	 * Server extras used by login, logout and config. In every request method a non-empty IP takes
	 * precedence over the URL.
	 */
	public static final String EVENT_PARAM_SERVER_URL = "event_param_server_url";
	public static final String EVENT_PARAM_SERVER_IP = "event_param_server_ip";
	public static final String EVENT_TYPE = "event_type";

	/**
	 * Positional parameter keys whose meaning depends on the event type. For example,
	 * EVENT_PARAM_1 is the subscriber id for FLAG_LOGIN, the config path for FLAG_INIT_CONFIG, the
	 * api key for FLAG_BIND_DEVICE and the JSON body for FLAG_MULTIPLE_PROFILE_SET.
	 */
	public static final String EVENT_PARAM_1 = "event_param_1";
	public static final String EVENT_PARAM_2 = "event_param_2";
	public static final String EVENT_PARAM_3 = "event_param_3";
	public static final String EVENT_PARAM_4 = "event_param_4";
	public static final String EVENT_PARAM_5 = "event_param_5";
	public static final String EVENT_PARAM_6 = "event_param_6";
	public static final String EVENT_PARAM_7 = "event_param_7";
	public static final String EVENT_PARAM_8 = "event_param_8";
	public static final String EVENT_PARAM_9 = "event_param_9";
	public static final String EVENT_PARAM_10 = "event_param_10";
	public static final String EVENT_PARAM_11 = "event_param_11";
	public static final String EVENT_PARAM_12 = "event_param_12";
	public static final String EVENT_PARAM_13 = "event_param_13";

	// Event types
	public static final int FLAG_LOGIN = 0;
	/**
	 * The values are not contiguous, and no case below handles 2 or 4 to 6. Any such value, or a
	 * missing type, falls through to the default branch and is only logged.
	 */
	public static final int FLAG_LOGOUT = 1;
	public static final int FLAG_INIT_CONFIG = 3;
	public static final int FLAG_PROFILE_SET = 7;
	public static final int FLAG_PROFILE_GET = 8;
	public static final int FLAG_MULTIPLE_PROFILE_SET = 9;
	public static final int FLAG_LOAD_IP_ADDRESS = 10;
	public static final int FLAG_SEND_CONTENT = 11;
	public static final int FLAG_BIND_DEVICE = 12;

	/**
	 * The name passed to IntentService names its worker thread.
	 */
	public ProfileNetworkService() {
		super("ProfileNetworkService");
	}

	/**
	 * Assigned at the start of every onHandleIntent and passed as the timeout to each NetworkUtils
	 * call. A request method called directly, without onHandleIntent running first, uses the int
	 * default of 0 or the last stored value.
	 */
	private int communicationTimeout;

	/**
	 * Wraps any result in Message.obj and delivers it to the caller's Messenger. A null messenger
	 * and a RemoteException are both only logged, so the sender never learns that the reply was
	 * lost.
	 */
	public static void sendCallbackMessage(Messenger messenger, Object message) {
		if (messenger != null) {
			try {
				Message callbackMessage = Message.obtain();
				callbackMessage.obj = message;
				messenger.send(callbackMessage);
			} catch (RemoteException remoteException) {
				Log.e(TAG, "Exception sending callback message from network service",
						remoteException);
			}
		} else {
			Log.e(TAG, "Messenger is null");
		}
	}

	@Override
	public void onHandleIntent(Intent intent) {
		// The configuration is fetched again for every intent, so a config parsed by an earlier
		// FLAG_INIT_CONFIG request applies to the requests that follow it.
		Configuration config = MonitorAgent.getInstance().getCurrentConfig();
		communicationTimeout = config.getInt("delay_communication");

		// A missing type yields -1, which matches no case and reaches the default branch.
		int eventType = intent.getIntExtra(EVENT_TYPE, -1);
		switch (eventType) {
			case FLAG_LOGIN: {
				String serverUrl = intent.getStringExtra(EVENT_PARAM_SERVER_URL);
				String serverIp = intent.getStringExtra(EVENT_PARAM_SERVER_IP);
				String subscriberId = intent.getStringExtra(EVENT_PARAM_1);
				String playerType = intent.getStringExtra(EVENT_PARAM_2);
				String playerVersion = intent.getStringExtra(EVENT_PARAM_3);
				String appVersion = intent.getStringExtra(EVENT_PARAM_4);
				String userId = intent.getStringExtra(EVENT_PARAM_5);
				// Both flags default to false, so the raw ids are sent unless the caller asks for
				// the stored encoded forms.
				Boolean encodeUserId = intent.getBooleanExtra(EVENT_PARAM_6, false);
				Boolean encodeSubscriberId = intent.getBooleanExtra(EVENT_PARAM_7, false);
				String appId = intent.getStringExtra(EVENT_PARAM_8);
				String userType = intent.getStringExtra(EVENT_PARAM_9);
				String deviceId = intent.getStringExtra(EVENT_PARAM_10);
				// Defaults to 0 when absent. It is passed through login to loginRequest.
				long gdOperatorCode = intent.getLongExtra(EVENT_PARAM_11, 0);
				// When false, login passes -1 to HoldOffStrategy in place of the configured
				// "attempts_max_login" limit.
				boolean useMaxAttempts = intent.getBooleanExtra(EVENT_PARAM_12, false);
				String gdprConsent = intent.getStringExtra(EVENT_PARAM_13);
				Messenger messenger = (Messenger) intent.getExtras().get(EVENT_MESSENGER);
				login(serverUrl, serverIp, config, subscriberId, playerType, playerVersion,
						appVersion, userId, encodeUserId, encodeSubscriberId, appId, userType,
						gdprConsent, deviceId, gdOperatorCode, useMaxAttempts, messenger);
				break;
			}
			case FLAG_LOGOUT: {
				String serverUrl = intent.getStringExtra(EVENT_PARAM_SERVER_URL);
				String serverIp = intent.getStringExtra(EVENT_PARAM_SERVER_IP);
				Messenger messenger = (Messenger) intent.getExtras().get(EVENT_MESSENGER);
				logout(serverUrl, serverIp, config, messenger);
				break;
			}
			case FLAG_INIT_CONFIG: {
				String serverUrl = intent.getStringExtra(EVENT_PARAM_SERVER_URL);
				String serverIp = intent.getStringExtra(EVENT_PARAM_SERVER_IP);
				String configPath = intent.getStringExtra(EVENT_PARAM_1);
				// Defaults to true when the extra is missing. The value is passed unchanged to
				// Configuration.parseConfig.
				boolean isFirstLogin = intent.getBooleanExtra(EVENT_PARAM_2, true);
				Messenger messenger = (Messenger) intent.getExtras().get(EVENT_MESSENGER);
				config(serverUrl, serverIp, config, configPath, isFirstLogin,
						messenger);
				break;
			}
			case FLAG_BIND_DEVICE: {
				Messenger messenger = (Messenger) intent.getExtras().get(EVENT_MESSENGER);
				String api_key = intent.getStringExtra(EVENT_PARAM_1);
				String tag = intent.getStringExtra(EVENT_PARAM_2);
				String serverUrl = intent.getStringExtra(EVENT_PARAM_3);
				serverUrl += api_key;
				bindDevice(serverUrl, api_key, tag, messenger);
				break;
			}
			case FLAG_PROFILE_SET: {
				String key = intent.getStringExtra(EVENT_PARAM_1);
				String value = intent.getStringExtra(EVENT_PARAM_2);
				String setType = intent.getStringExtra(EVENT_PARAM_3);
				String type = intent.getStringExtra(EVENT_PARAM_4);
				String privacyType = intent.getStringExtra(EVENT_PARAM_5);
				String userId = intent.getStringExtra(EVENT_PARAM_6);
				String appId = intent.getStringExtra(EVENT_PARAM_7);
				// This single-key overload sends one key/value/type triple, which profileSet turns
				// into a JSON body.
				profileSet(getBaseContext(), config, key, value, setType, type,
						privacyType, userId, appId);
				break;
			}
			case FLAG_MULTIPLE_PROFILE_SET: {
				String body = intent.getStringExtra(EVENT_PARAM_1);
				String setType = intent.getStringExtra(EVENT_PARAM_2);
				String privacyType = intent.getStringExtra(EVENT_PARAM_3);
				String userId = intent.getStringExtra(EVENT_PARAM_4);
				String appId = intent.getStringExtra(EVENT_PARAM_5);
				// This overload posts an already-built JSON body as it stands.
				profileSet(getBaseContext(), config, body, setType, privacyType, userId, appId);
				break;
			}
			case FLAG_PROFILE_GET: {
				String setType = intent.getStringExtra(EVENT_PARAM_1);
				String userId = intent.getStringExtra(EVENT_PARAM_2);
				String appId = intent.getStringExtra(EVENT_PARAM_3);
				Messenger messenger = (Messenger) intent.getExtras().get(EVENT_MESSENGER);
				profileGet(getBaseContext(), config, setType, userId, appId, messenger);
				break;
			}
			case FLAG_LOAD_IP_ADDRESS: {
				String serverUrl = intent.getStringExtra(EVENT_PARAM_1);
				Messenger messenger = (Messenger) intent.getExtras().get(EVENT_MESSENGER);
				loadIpAddressFromDomain(serverUrl, messenger);
				break;
			}
			case FLAG_SEND_CONTENT: {
				// 0 is also the value sendContent treats as "no type", so a missing extra omits
				// the type parameter from the URL.
				int deviceStringId = intent.getIntExtra(EVENT_PARAM_1, 0);
				long fnv = intent.getLongExtra(EVENT_PARAM_2, 0);
				String content = intent.getStringExtra(EVENT_PARAM_3);
				sendContent(getBaseContext(), config, deviceStringId, fnv, content);
				break;
			}
			default:
				Log.e(TAG, "Unsupported event type " + eventType);
		}
	}

	/**
	 * Repeats configRequest under HoldOffStrategy, using the shared "holdoff" and "holdoff_limit"
	 * values and the "attempts_max_login" cap. The final status is then sent to the messenger: 200
	 * on success, -1 if parsing failed, -2 on a communication failure, or any other HTTP code.
	 */
	public void config(final String serverUrl, final String serverIp, final Configuration configuration,
						final String configPath, final boolean isFirstLogin,
						final Messenger messenger) {
		HoldOffStrategy<Integer> configrHoldOffStrategy =
				new HoldOffStrategy<Integer>(
						getApplicationContext(), configuration, "config",
						configuration.getLong("holdoff"),
						configuration.getLong("holdoff_limit"),
						configuration.getInt("attempts_max_login"));

		Integer result = configrHoldOffStrategy.performAction(
				new HoldOffStrategy.RetryAction<Integer>() {
					@Override
					public Integer perform() {
						return configRequest(getBaseContext(), serverUrl,
								serverIp, configuration, configPath, isFirstLogin);
					}
					@Override
					public boolean shouldRetry(int attempts, Integer result) {
						// The Integer is unboxed for the comparison. Retrying stops as soon as the
						// status is 200 or the login manager reports that no login is in progress,
						// so ending the login also ends the retries.
						return (result != HttpURLConnection.HTTP_OK &&
								MonitorAgent.getInstance().getLoginManager().isLoginInProgress());
					}
				}
		);

		sendCallbackMessage(messenger, result);
	}

	/**
	 * Fetches the configuration with a GET request and hands the body to
	 * Configuration.parseConfig. It returns a status code and does not send a reply itself.
	 */
	public int configRequest(Context context, String serverUrl, String serverIp,
										Configuration configuration,
										String configPath,
										boolean isFirstLogin) {

		Log.d(TAG, "GetConfig request");

		StringBuilder requestURL = new StringBuilder();

		String urlServer;
		String configServer;
		// urlServer is where the request goes, and configServer is the other name, which is passed
		// to parseConfig. With both values given, the IP is requested and the URL goes to
		// parseConfig; with only a URL, parseConfig receives the empty IP; with neither, both come
		// from the configuration.
		if (!TextUtils.isEmpty(serverIp)) {
			urlServer = serverIp;
			configServer = serverUrl;
		} else if (!TextUtils.isEmpty(serverUrl)) {
			urlServer = serverUrl;
			configServer = serverIp;
		} else {
			urlServer = configuration.get("monitor_server_ip");
			configServer = configuration.get("monitor_server");
		}

		if (!NetworkUtils.containsProtocol(urlServer)) {
			urlServer = "http://" + urlServer;
		}

		requestURL.append(urlServer);
		if (!urlServer.endsWith("/")) {
			requestURL.append("/");
		}

		requestURL.append("mirimon");
		requestURL.append(configPath);

		MonitorLog.communications(context, configuration, "Config url", requestURL.toString());

		int returnStatus;

		NetworkUtils.Response response = NetworkUtils
				.doGetRequest(requestURL.toString(), communicationTimeout, "application/x-www-form-urlencoded");

		// -2 signals a communication problem

		if (-2 == response.code) {

			returnStatus = -2;

		} else if (response.code == HttpURLConnection.HTTP_OK) {

			// The full response body is logged before it is parsed.
			MonitorLog.info(context, configuration, "responseString",
					"responseString" + "=" + response.responseString);

			// parseConfig receives urlServer after the protocol has been added, not the raw intent
			// value.
			if (configuration.parseConfig(response.responseString, isFirstLogin, urlServer, configServer)) {
				returnStatus = HttpURLConnection.HTTP_OK;
			} else {
				returnStatus = -1;
			}

		} else {

			Log.e(TAG, "Bad HTTP answer: statusCode=" + response.code);

			// Any other HTTP code is returned unchanged, so config's retry check and the callback
			// both see it.
			returnStatus = response.code;
		}

		return returnStatus;
	}

	/**
	 * The IP address is a long, so the callback's Message.obj holds it boxed as a Long.
	 */
	public void loadIpAddressFromDomain(String domain, Messenger messenger) {
		long ipAddress = MonitorUtils.getIpAddress(domain);
		sendCallbackMessage(messenger, ipAddress);
	}

	/**
	 * Builds a JSONObject of token, guid and content type, and passes it to doPostInHeaderRequest.
	 * The reply is either the parsed response body on HTTP 200, or a new object whose "statusCode"
	 * is "HTTP ERROR " followed by the code.
	 */
	public void bindDevice(String param, String tag, String api_key, Messenger messenger) {

		JSONObject results = new JSONObject();

		try {
			results.put("authToken", api_key);
			results.put("guid", tag);
			results.put("Content-Type", "application/json");

			NetworkUtils.Response response = NetworkUtils.doPostInHeaderRequest(param, results, communicationTimeout);

			Log.d(TAG, "Response code of HTTP bind device request" + response.code);

			// results is cleared before the new object is built. If parsing the body or any
			// earlier step throws, the catch leaves results as null or as the request object, and
			// that value is sent to the messenger.
			results = null;
			if (response.code == HttpURLConnection.HTTP_OK){
				results = new JSONObject(response.responseString);
			}else{
				results = new JSONObject();
				results.put("statusCode", "HTTP ERROR "+response.code);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		sendCallbackMessage(messenger, results);
	}

	/**
	 * Repeats loginRequest under HoldOffStrategy and replies with the final LoginResponse. Only
	 * the attempt cap depends on useMaxAttempts; the two hold-off values always come from the
	 * configuration.
	 */
	public void login(final String serverUrl, final String serverIp,
										final Configuration configuration,
										final String subscriberId, final String playerType,
										final String playerVersion, final String appVersion,
										final String userId, final boolean encodeUserId,
										final boolean encodeSubscriberId, final String appId,
										final String userType, final String gdprConsent,
										final String deviceId, final long gdOperatorCode,
										final boolean useMaxAttempts, final Messenger messenger) {

		int uas = -1;
		if(useMaxAttempts) {
			uas = configuration.getInt("attempts_max_login");
		}

		HoldOffStrategy<XmlParser.LoginResponse> loginHoldOffStrategy =
				new HoldOffStrategy<XmlParser.LoginResponse>(
						getApplicationContext(), configuration, "login",
						configuration.getLong("holdoff"),
						configuration.getLong("holdoff_limit"),
						uas
				);
		XmlParser.LoginResponse response = loginHoldOffStrategy.performAction(
				new HoldOffStrategy.RetryAction<XmlParser.LoginResponse>() {
					@Override
					public XmlParser.LoginResponse perform() {
						return loginRequest(getBaseContext(), serverUrl, serverIp,
								configuration, subscriberId, playerType, playerVersion, appVersion,
								userId, encodeUserId, encodeSubscriberId, appId, userType,
								gdprConsent, deviceId, gdOperatorCode);
					}

					@Override
					public boolean shouldRetry(int attempts, XmlParser.LoginResponse result) {
						// Relies on loginRequest returning an object. Its early returns hand back
						// the new LoginResponse created at its start, and retries continue only
						// while that object reports failure and the login is still in progress.
						return !result.success
								&& MonitorAgent.getInstance().getLoginManager().isLoginInProgress();
					}
				}
		);
		sendCallbackMessage(messenger, response);
	}

	/**
	 * Builds the login GET URL from the server, the identifying parameters and the device details,
	 * then parses the XML reply. On success the server's id is stored with configuration.setMeId;
	 * logout and sendContent send that id later.
	 */
	public XmlParser.LoginResponse loginRequest(Context context, String serverUrl, String serverIp,
				Configuration configuration,
				String subscriberId,
				String playerType, String playerVersion, String appVersion, String userId,
				boolean encodeUserId, boolean encodeSubscriberId, String appId, String userType,
				String gdprConsent, String deviceId, long gdOperatorCode) {

		Log.d(TAG, "Login request");

		// This default object is what the method returns when reading the privacy key fails, in
		// which case no request is sent.
		XmlParser.LoginResponse response = new XmlParser.LoginResponse();

		StringBuilder requestURL = new StringBuilder();

		String encodedSerialNumber = "";

		String monitorServer = null;
		if (!TextUtils.isEmpty(serverIp)) {
			monitorServer = serverIp;
		} else if (!TextUtils.isEmpty(serverUrl)) {
			monitorServer = serverUrl;
		} else {
			monitorServer = configuration.get("monitor_server_ip");
			configuration.get("monitor_server");
		}

		if (!NetworkUtils.containsProtocol(monitorServer)) {
			monitorServer = "http://" + monitorServer;
		}

		requestURL.append(monitorServer);
		if (!monitorServer.endsWith("/")) {
			requestURL.append("/");
		}

		requestURL.append("mirimon/cgi-bin/me.pl")
				.append("?a=")
				.append("login")
				.append("&type=")
				.append("multiscreen");

		// "sid" is added only when a subscriber id was given. With encoding requested, the stored
		// encoded id is sent instead of the raw one and is skipped when empty. Otherwise the
		// stored encoded id is cleared and the raw id is URL-encoded and sent.
		if (!TextUtils.isEmpty(subscriberId)) {
			if (encodeSubscriberId) {
				String encodedSubscriberId = configuration.getSubscriberIdEncoded();
				if (!TextUtils.isEmpty(encodedSubscriberId)) {
					try {
						encodedSubscriberId = MonitorUtils.urlEncode(encodedSubscriberId);
						requestURL.append("&")
								.append("sid")
								.append("=")
								.append(encodedSubscriberId);
					} catch (UnsupportedEncodingException exception) {
						Log.e(TAG, "Error while encoding param 'sid'", exception);
					}
				}
			} else {
				configuration.setSubscriberIdEncoded("");
				try {
					subscriberId = MonitorUtils.urlEncode(subscriberId);
					requestURL.append("&")
							.append("sid")
							.append("=")
							.append(subscriberId);
				} catch (UnsupportedEncodingException exception) {
					Log.e(TAG, "Error while encoding param 'sid'", exception);
				}
			}
		}

		// Reads the Base64 privacy key from the store file and decodes it. The device id is then
		// encrypted with AES under that key and the IV, URL-encoded, and added as "serial".
		try {
			StoreFile storeFile = new StoreFile(MonitorAgent.storeFilePath);
			StringBuilder privacyKeyEncoded = new StringBuilder();
			StoreFile.StoreFileErrorCode errorCode = storeFile.readPrivacyKey(privacyKeyEncoded);

			Log.d("pk", privacyKeyEncoded.toString().equals(Base64.encodeToString(AESCryptoUtils.getKey().getBytes(), Base64.NO_WRAP)) ? "s" : "r");
			if (StoreFile.StoreFileErrorCode.Success == errorCode) {
				byte[] decodedKey = Base64.decode(privacyKeyEncoded.toString().getBytes(), Base64.NO_WRAP);
				// The builder is emptied once its text has been decoded into bytes.
				privacyKeyEncoded.setLength(0);

				AESCryptoUtils aes = new AESCryptoUtils(decodedKey, AESCryptoUtils.getIV().getBytes());
				// The decoded key bytes are zero-filled as soon as the cipher object is built, so
				// the plain key array is not kept for the rest of the request.
				Arrays.fill(decodedKey, (byte) 0);
				encodedSerialNumber = aes.encode(MonitorUtils.getDeviceId(context));
				encodedSerialNumber = MonitorUtils.urlEncode(encodedSerialNumber);
				requestURL.append("&")
						.append("serial")
						.append("=")
						.append(encodedSerialNumber);
			}else{
				Log.e("pk ", "retrieval failed");
				// If the key cannot be read, the whole login attempt ends here without any network
				// call, and the caller receives the default response.
				return response;
			}

		} catch (Exception exception) {
			// Exceptions other than the key-read result are only logged. The login continues
			// without the "serial" parameter.
			String cause = (exception instanceof UnsupportedEncodingException)
					? "UnsupportedEncodingException"
					: "GenericException";

			Log.e(TAG, "Error while encoding param 'serial', "
					+ "exception was: " + cause, exception);
		}

		try {
			String sdkVersion = MonitorUtils.urlEncode(MonitorUtils.getAgentVersion());
			requestURL.append("&")
					.append("agent_version")
					.append("=")
					.append(sdkVersion);
		} catch (UnsupportedEncodingException exception) {
			Log.e(TAG, "Error while encoding param 'agent_version'", exception);
		}

		String deviceOSVersion = MonitorUtils.getOsVersion();
		// The OS version is sent as the numeric result of versionToLong, so it is not URL-encoded.
		// The same version is sent again as text in "os_version".
		requestURL.append("&")
				.append("softwarevsn")
				.append("=")
				.append(MonitorUtils.versionToLong(deviceOSVersion));

		try {
			String manufacturer = MonitorUtils.urlEncode(MonitorUtils.getDeviceManufacturer());
			requestURL.append("&")
					.append("manufacturer")
					.append("=")
					.append(manufacturer);
		} catch (UnsupportedEncodingException exception) {
			Log.e(TAG, "Error while encoding param 'manufacturer'", exception);
		}

		try {
			String deviceModel = MonitorUtils.urlEncode(MonitorUtils.getDeviceModel());
			requestURL.append("&")
					.append("model")
					.append("=")
					.append(deviceModel);
		} catch (UnsupportedEncodingException exception) {
			Log.e(TAG, "Error while encoding param 'model'", exception);
		}

		// An empty deviceId falls back to the agent's IUID. If encoding fails in either branch,
		// the unencoded value is still appended below.
		if(TextUtils.isEmpty(deviceId)){
			// fall back to the agent's IUID
			try{
				deviceId = MonitorUtils.urlEncode(MonitorAgent.getInstance().getIUID());
			}catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'ME'", exception);	}
		}else{
			try{
				deviceId = MonitorUtils.urlEncode(deviceId);
			}catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'ME'", exception);	}
		}

		requestURL.append("&").append("ME").append("=").append(deviceId);

		String encoded = "";
		try {

			// The all-zero MAC string is sent, encrypted, when "mac_address_active" is off. The
			// device's MAC is read only when that flag is set.
			String macAddress = "00:00:00:00:00:00";

			if(configuration.is("mac_address_active")) {
				macAddress = MonitorUtils.getMacAddress(context);
			}

			Log.d(TAG + " Mac address : ", macAddress);

			// The privacy key is read and decoded a second time with the same steps as for
			// "serial". A failed read again ends the login without a request.
			StoreFile storeFile = new StoreFile(MonitorAgent.storeFilePath);
			StringBuilder privacyKeyEncoded = new StringBuilder();
			StoreFile.StoreFileErrorCode errorCode = storeFile.readPrivacyKey(privacyKeyEncoded);

			Log.d("pk", privacyKeyEncoded.toString().equals(Base64.encodeToString(AESCryptoUtils.getKey().getBytes(), Base64.NO_WRAP)) ? "s" : "r");
			if (StoreFile.StoreFileErrorCode.Success == errorCode) {
				byte[] decodedKey = Base64.decode(privacyKeyEncoded.toString().getBytes(), Base64.NO_WRAP);
				privacyKeyEncoded.setLength(0);

				AESCryptoUtils aes = new AESCryptoUtils(decodedKey, AESCryptoUtils.getIV().getBytes());
				Arrays.fill(decodedKey, (byte) 0);
				encoded = aes.encode(macAddress);

				encoded = MonitorUtils.urlEncode(encoded);
				requestURL.append("&")
						.append("MAC")
						.append("=")
						.append(encoded);
			}else{
				Log.e("pk ", "retrieval failed");
				return response;
			}

		} catch (Exception exception) {
			String cause = (exception instanceof UnsupportedEncodingException)
					? "UnsupportedEncodingException"
					: "GenericException";

			Log.e(TAG, "Error while encoding param 'serial', "
					+ "exception was: " + cause, exception);
		}

		try {
			String osVersion = MonitorUtils.urlEncode(MonitorUtils.getOsVersion());
			requestURL.append("&")
					.append("os_version")
					.append("=")
					.append(osVersion);
		} catch (UnsupportedEncodingException exception) {
			Log.e(TAG, "Error while encoding param 'os_version'", exception);
		}

		if (!TextUtils.isEmpty(playerType)) {
			try {
				String encodedPlayerType = MonitorUtils.urlEncode(playerType);
				requestURL.append("&")
						.append("player_type")
						.append("=")
						.append(encodedPlayerType);
			} catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'player_type'", exception);
			}
		}

		if (!TextUtils.isEmpty(playerVersion)) {
			try {
				String encodedPlayerVersion = MonitorUtils.urlEncode(playerVersion);
				requestURL.append("&")
						.append("player_version")
						.append("=")
						.append(encodedPlayerVersion);
			} catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'player_version'", exception);
			}
		}

		if (!TextUtils.isEmpty(appVersion)) {
			try {
				String encodedAppVersion = MonitorUtils.urlEncode(appVersion);
				requestURL.append("&")
						.append("app_version")
						.append("=")
						.append(encodedAppVersion);
			} catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'app_version'", exception);
			}
		}

		// "user_id" follows the same rule as "sid": the stored encoded user id is used when
		// encoding is requested, and otherwise the stored value is cleared and the raw id is sent
		// URL-encoded.
		if (!TextUtils.isEmpty(userId)) {
			if (encodeUserId) {
				String encodedUserId = configuration.getUserIdEncoded();
				if (!TextUtils.isEmpty(encodedUserId)) {
					try {
						encodedUserId = MonitorUtils.urlEncode(encodedUserId);
						requestURL.append("&")
								.append("user_id")
								.append("=")
								.append(encodedUserId);
					} catch (UnsupportedEncodingException exception) {
						Log.e(TAG, "Error while encoding param 'user_id'", exception);
					}
				}
			} else {
				configuration.setUserIdEncoded("");
				try {
					userId = MonitorUtils.urlEncode(userId);
					requestURL.append("&")
							.append("user_id")
							.append("=")
							.append(userId);
				} catch (UnsupportedEncodingException exception) {
					Log.e(TAG, "Error while encoding param 'user_id'", exception);
				}
			}
		}

		if (!TextUtils.isEmpty(appId)) {
			try {
				String encodedAppId = MonitorUtils.urlEncode(appId);
				requestURL.append("&")
						.append("app_id")
						.append("=")
						.append(encodedAppId);
			} catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'app_id'", exception);
			}
		}

		if (!TextUtils.isEmpty(userType)) {
			try {
				String encodedUserType = MonitorUtils.urlEncode(userType);
				requestURL.append("&")
						.append("user_type")
						.append("=")
						.append(encodedUserType);
			} catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'user_type'", exception);
			}
		}

		// Optional parameters such as player, app, user type and consent are added only when
		// non-empty, so an unset value never appears as an empty "key=".
		if (!TextUtils.isEmpty(gdprConsent)) {
			try {
				String encodedConsent = MonitorUtils.urlEncode(gdprConsent);
				requestURL.append("&")
						.append("gdpr_consent")
						.append("=")
						.append(encodedConsent);
			} catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'gdpr_consent'", exception);
			}
		}
		try {
			String encodedOs = MonitorUtils.urlEncode("Android");
			requestURL.append("&")
					.append("os")
					.append("=")
					.append(encodedOs);
		} catch (UnsupportedEncodingException exception) {

			Log.e(TAG, "Error while encoding param OS Android", exception);
		}

		// The log names the configured monitor server and IP, even when the request actually went
		// to the server given in the intent.
		MonitorLog.communications(context, configuration, "Logging in to " + configuration.get
				("monitor_server") + " (" + configuration.get("monitor_server_ip") + ")", requestURL.toString());

		NetworkUtils.Response httpResponse = NetworkUtils.doGetRequest(requestURL.toString(),
				communicationTimeout, "application/x-www-form-urlencoded");

		// The HTTP code is recorded first, so a non-200 reply returns the original object with
		// that code and success set to false.
		response.httpCode = httpResponse.code;

		if (httpResponse.code != HttpURLConnection.HTTP_OK) {
			response.success = false;
		} else {
			// The parsed object replaces the default one. A 200 reply with an empty result or a
			// failed login is reported as httpCode -2, the same code used for a communication
			// failure.
			response = XmlParser.parseLoginResponse(httpResponse.responseString);

			if (TextUtils.isEmpty(response.result) || !response.success) {
				response.httpCode = -2;
				response.success = false;
				Log.d(TAG, "login error, server answer result=" + response.result);
			} else {
				response.httpCode = HttpURLConnection.HTTP_OK;

				// The stored id is what logout sends as "m" and sendContent sends as "me".
				configuration.setMeId(response.id);

				MonitorLog.communications(context, configuration, "Log in successful",
						"meid=" + response.id,
						"ip=" + MonitorUtils.getIpAddress());

				Log.d(TAG, "login done: result=" + response.result +
				", success=" + response.success +
				", , meId=" + response.id +
				", conf=" + response.config);
			}
		}
		return response;
	}

	/**
	 * Sends a single logout GET with no retry, and always replies with an empty string. The caller
	 * therefore learns only that the request finished, not whether it succeeded.
	 */
	public void logout(String serverUrl, String serverIp, Configuration configuration,
							Messenger messenger) {

		Log.d(TAG, "Logout request");

		StringBuilder requestURL = new StringBuilder();

		String monitorServer;
		if (!TextUtils.isEmpty(serverIp)) {
			monitorServer = serverIp;
		} else if (!TextUtils.isEmpty(serverUrl)) {
			monitorServer = serverUrl;
		} else {
			// Unlike login and config, the last fallback here is only "monitor_server_ip", with no
			// use of "monitor_server".
			monitorServer = configuration.get("monitor_server_ip");
		}

		if (!NetworkUtils.containsProtocol(monitorServer)) {
			monitorServer = "http://" + monitorServer;
		}

		requestURL.append(monitorServer);
		if (!monitorServer.endsWith("/")) {
			requestURL.append("/");
		}

		requestURL.append("mirimon/cgi-bin/me.pl")
				.append("?a=")
				.append("logout");

		try {
			// The id comes from the most recent successful login.
			String serverId = MonitorUtils.urlEncode(configuration.getMeId());
			requestURL.append("&")
					.append("m")
					.append("=")
					.append(serverId);
		} catch (UnsupportedEncodingException exception) {
			Log.e(TAG, "Error while encoding param 'serverId'", exception);
		}

		NetworkUtils.Response httpResponse = NetworkUtils
				.doGetRequest(requestURL.toString(), communicationTimeout, "application/x-www-form-urlencoded");

		if (-2 == httpResponse.code) {
			//do nothing
		} else if (httpResponse.code != HttpURLConnection.HTTP_OK) {
			Log.e(TAG, "Bad HTTP answer: statusCode=" + httpResponse.code);
		} else {
			XmlParser.LogoutResponse response = XmlParser
					.parseLogoutResponse(httpResponse.responseString);

			if (TextUtils.isEmpty(response.result) || !response.success) {
				Log.d(TAG, "logout error, server answer result=" + response.result);
			} else {
				Log.d(TAG, "logout success");
				// The stored user and subscriber ids are cleared only when the server confirms the
				// logout.
				configuration.setUserId("");
				configuration.setSubscriberId("");
			}
		}

		sendCallbackMessage(messenger, "");
	}

	/**
	 * Reads one profile value with a GET to the set/get server and replies with a
	 * Monitor.ProfileGetResponse. The early returns below send no reply at all, so a caller
	 * waiting on the messenger gets nothing when the feature is off or no server is configured.
	 */
	public void profileGet(Context context, Configuration configuration, String setType, String userId,
									String appId, Messenger messenger) {

		Log.d(TAG, "Profile get request");

		if (!configuration.is("set_get_active")) {
			return;
		}

		StringBuilder requestURL = new StringBuilder();

		// "set_get_server" takes precedence, with "mds_server" as the fallback.
		String monitorSetGetServer = configuration.get("set_get_server");
		if (TextUtils.isEmpty(monitorSetGetServer)) {
			monitorSetGetServer = configuration.get("mds_server");
		}

		if (TextUtils.isEmpty(monitorSetGetServer)){
			return;
		}

		if (!NetworkUtils.containsProtocol(monitorSetGetServer)) {
			if (configuration.hasLoginProtocol()) {
				StringBuilder protocol = new StringBuilder();
				protocol.append(configuration.getLoginProtocol());
				protocol.append("://");
				monitorSetGetServer = protocol + monitorSetGetServer;
			} else {
				monitorSetGetServer = "http://" + monitorSetGetServer;
			}
		}

		requestURL.append(monitorSetGetServer);

		// Safe to index because the emptiness check above guarantees at least one character.
		String lastChar = monitorSetGetServer.substring(monitorSetGetServer.length() - 1);
		if (lastChar.equals("/")) {
			requestURL.append("get/");
		} else {
			requestURL.append("/get/");
		}

		// The path is built as get/<userId>/<appId>/<setType>, and each segment is omitted when
		// empty. For example, user "u1", no app id and set type "s" give ".../get/u1/s".
		if (!TextUtils.isEmpty(userId)) {
			try {
				requestURL.append(MonitorUtils.urlEncode(userId));
				requestURL.append("/");
			} catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'user_id'",
						exception);
			}
		}

		if (!TextUtils.isEmpty(appId)) {
			try {
				requestURL.append(MonitorUtils.urlEncode(appId));
				requestURL.append("/");
			} catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'app_id'",
						exception);
			}
		}

		if (!TextUtils.isEmpty(setType)) {
			try {
				requestURL.append(MonitorUtils.urlEncode(setType));
			} catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'setType'", exception);
			}
		}

		MonitorLog.communications(context, configuration,"Get profile request to " +
						configuration.get("set_get_server"),
				requestURL.toString());

		NetworkUtils.Response httpResponse = NetworkUtils.doGetRequest(requestURL.toString(),
				communicationTimeout, "application/json");
		Monitor.ProfileGetResponse response = new Monitor.ProfileGetResponse();

		if (-2 == httpResponse.code) {
			// A communication failure replies with null. Every other outcome replies with a
			// response object, so callers can tell the two apart.
			sendCallbackMessage(messenger, null);
		} else if (httpResponse.code != HttpURLConnection.HTTP_OK) {
			Log.e(TAG, "Bad HTTP answer: statusCode=" + httpResponse.code);
			response.success = false;
			sendCallbackMessage(messenger, response);
		} else {
			Log.d(TAG, "HttpGet response: "+httpResponse.responseString);

			try {
				JSONObject json = new JSONObject(httpResponse.responseString);
				// optString and optLong return defaults for missing keys; for example, optString
				// gives an empty string. success is therefore decided mainly by whether the body
				// parses as a JSON object.
				response.setAppId(json.optString("appId"));
				response.setKey(json.optString("key"));
				response.setValue(json.optString("value"));
				response.setType(json.optString("type"));
				response.setLastModified(json.optLong("lastModified"));
				response.success = response.getValue() != null;
			} catch (Exception exception) {
				Log.e(TAG, "Error parse Get profile response json", exception);
				response.success = false;
			}

			// Both branches send the same response object; they differ only in what is logged.
			if (response.success) {
				MonitorLog.communications(context, configuration,"Profile get successful",
						"key=" + response.getKey(),
						"value=" + response.getValue());
				sendCallbackMessage(messenger, response);
			} else {
				Log.d(TAG, "Profile get error, server answer result=" + httpResponse.responseString);
				sendCallbackMessage(messenger, response);
			}
		}
	}

	/**
	 * Posts one key/value/type triple as JSON to set/<userId>/<appId>. Unlike profileGet and the
	 * body overload, this overload has no "set_get_active" check.
	 */
	public void profileSet(Context context, Configuration configuration, String key, String value,
									String setType, String type, String privacyType,
									String userId, String appId) {

		Log.d(TAG, "Profile set request");

		StringBuilder requestURL = new StringBuilder();

		String monitorSetGetServer = configuration.get("set_get_server");
		if (TextUtils.isEmpty(monitorSetGetServer)) {
			monitorSetGetServer = configuration.get("mds_server");
		}

		if (TextUtils.isEmpty(monitorSetGetServer)){
			return;
		}

		if (!NetworkUtils.containsProtocol(monitorSetGetServer)) {
			if (configuration.hasLoginProtocol()) {
				StringBuilder protocol = new StringBuilder();
				protocol.append(configuration.getLoginProtocol());
				protocol.append("://");
				monitorSetGetServer = protocol + monitorSetGetServer;
			} else {
				monitorSetGetServer = "http://" + monitorSetGetServer;
			}
		}

		requestURL.append(monitorSetGetServer);

		String lastChar = monitorSetGetServer.substring(monitorSetGetServer.length() - 1);
		if (lastChar.equals("/")) {
			requestURL.append("set/");
		} else {
			requestURL.append("/set/");
		}

		if (!TextUtils.isEmpty(userId)) {
			try {
				requestURL.append(MonitorUtils.urlEncode(userId));
				requestURL.append("/");
			} catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'user_id'",
						exception);
			}
		}

		// No "/" follows the app id, so the query string comes straight after it.
		if (!TextUtils.isEmpty(appId)) {
			try {
				requestURL.append(MonitorUtils.urlEncode(appId));
			} catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'app_id'",
						exception);
			}
		}

		// setType and privacyType are appended without URL-encoding, and a null value appears
		// literally as "null".
		requestURL.append("?").append("set_type").append("=").append(setType);
		requestURL.append("&").append("privacy_type").append("=").append(privacyType);

		// With org.json, putting a null value removes the key, so a null key, value or type is
		// left out of the body.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("key", key);
			jsonObject.put("value", value);
			jsonObject.put("type", type);
		} catch (Exception exception) {
			Log.e(TAG, "Error in profileSet method", exception);
		}

		MonitorLog.communications(context, configuration,"Set profile request to " + configuration.get(
				"set_get_server"),
				requestURL.toString(), "JSON: " + jsonObject.toString());

		NetworkUtils.Response httpResponse = NetworkUtils
				.doPostRequest(requestURL.toString(), communicationTimeout, jsonObject.toString(),
						"application/json");

		// No reply is sent in any case; the outcome is only logged.
		if (-2 == httpResponse.code) {
			// communication failure is ignored
		} else if (httpResponse.code != HttpURLConnection.HTTP_OK) {
			Log.e(TAG, "Bad HTTP answer: statusCode=" + httpResponse.code);
		} else {
			MonitorLog.communications(context, configuration,"Set profile successful", null);
		}

	}

	/**
	 * Reports content to the device-string endpoint with a GET. It always uses the configured
	 * servers, preferring "monitor_server_ip" over "monitor_server", and ignores any server given
	 * in the intent.
	 */
	public void sendContent(Context context, Configuration configuration, int deviceStringId, long fnv,
									 String content) {

		Log.d(TAG, "Send content request");

		StringBuilder requestURL = new StringBuilder();

		String monitorServer = configuration.get("monitor_server");
		String monitorServerIP = configuration.get("monitor_server_ip");
		if (!TextUtils.isEmpty(monitorServerIP)) {
			monitorServer = monitorServerIP;
		}

		if (!NetworkUtils.containsProtocol(monitorServer)) {
			monitorServer = "http://" + monitorServer;
		}

		requestURL.append(monitorServer);
		if (!monitorServer.endsWith("/")) {
			requestURL.append("/");
		}
		requestURL.append("mirimon/cgi-bin/devicestring.cgi");

		// Each parameter is written with a trailing "&", and the final "&" or a lone "?" is
		// removed afterwards. For example, meId "42", type 0, fnv 7 and empty content give
		// "...devicestring.cgi?me=42&fnv=7".
		requestURL.append("?");
		String meId = configuration.getMeId();
		if (!TextUtils.isEmpty(meId)) {
			try {
				meId = MonitorUtils.urlEncode(meId);
				requestURL.append("me").append("=").append(meId).append("&");
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, "Error while encoding param 'meId'", e);
			}
		}
		// A type of 0, which is also the intent default, leaves out the "type" parameter.
		if (deviceStringId != 0) {
			requestURL.append("type").append("=").append(deviceStringId).append("&");
		}
		requestURL.append("fnv").append("=").append(fnv).append("&");
		if (!TextUtils.isEmpty(content)) {
			try {
				content = MonitorUtils.urlEncode(content);
				requestURL.append("content").append("=").append(content).append("&");
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, "Error while encoding param 'content'", e);
			}
		}

		// Trims the trailing separator that each parameter block leaves behind.
		if (requestURL.charAt(requestURL.length() - 1) == '?' || requestURL.charAt(requestURL.length() - 1) == '&') {
			requestURL.deleteCharAt(requestURL.length() - 1);
		}

		MonitorLog.communications(context, configuration,"Send content request", requestURL.toString());

		NetworkUtils.Response httpResponse = NetworkUtils.doGetRequest(requestURL.toString(),
				communicationTimeout, "application/x-www-form-urlencoded");
		if (-2 == httpResponse.code) {
			// communication failure is ignored
		} else if (httpResponse.code != HttpURLConnection.HTTP_OK) {
			Log.e(TAG, "Bad HTTP answer: statusCode=" + httpResponse.code);
		} else {
			MonitorLog.communications(context, configuration,"Send content successful", null);
		}
	}

	/**
	 * Posts a caller-built JSON body as it stands, to the same set/<userId>/<appId> URL as the
	 * single-key overload. Unlike that overload, it first requires "set_get_active".
	 */
	public void profileSet(Context context, Configuration configuration, String body, String setType,
									String privacyType, String userId, String appId) {

		Log.d(TAG, "Profile set request");

		if (!configuration.is("set_get_active")) {
			return;
		}

		StringBuilder requestURL = new StringBuilder();

		String monitorSetGetServer = configuration.get("set_get_server");
		if (TextUtils.isEmpty(monitorSetGetServer)) {
			monitorSetGetServer = configuration.get("mds_server");
		}

		if (TextUtils.isEmpty(monitorSetGetServer)){
			return;
		}

		if (!NetworkUtils.containsProtocol(monitorSetGetServer)) {
			if (configuration.hasLoginProtocol()) {
				StringBuilder protocol = new StringBuilder();
				protocol.append(configuration.getLoginProtocol());
				protocol.append("://");
				monitorSetGetServer = protocol + monitorSetGetServer;
			} else {
				monitorSetGetServer = "http://" + monitorSetGetServer;
			}
		}

		requestURL.append(monitorSetGetServer);

		String lastChar = monitorSetGetServer.substring(monitorSetGetServer.length() - 1);
		if (lastChar.equals("/")) {
			requestURL.append("set/");
		} else {
			requestURL.append("/set/");
		}

		if (!TextUtils.isEmpty(userId)) {
			try {
				requestURL.append(MonitorUtils.urlEncode(userId));
				requestURL.append("/");
			} catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'user_id'",
						exception);
			}
		}

		if (!TextUtils.isEmpty(appId)) {
			try {
				requestURL.append(MonitorUtils.urlEncode(appId));
			} catch (UnsupportedEncodingException exception) {
				Log.e(TAG, "Error while encoding param 'app_id'",
						exception);
			}
		}

		// As in the single-key overload, both query values are sent unencoded.
		requestURL.append("?").append("set_type").append("=").append(setType);
		requestURL.append("&").append("privacy_type").append("=").append(privacyType);

		MonitorLog.communications(context, configuration,"Set profile request to " + configuration.get
						("set_get_server"),
				requestURL.toString(), "JSON: " + body);

		NetworkUtils.Response httpResponse = NetworkUtils
				.doPostRequest(requestURL.toString(), communicationTimeout, body,
						"application/json");

		// No reply is sent; a failure is only logged.
		if (-2 == httpResponse.code) {
			// communication failure is ignored
		} else if (httpResponse.code != HttpURLConnection.HTTP_OK) {
			Log.e(TAG, "Bad HTTP answer: statusCode=" + httpResponse.code);
		} else {
			MonitorLog.communications(context, configuration, "Set profile successful", null);
		}

	}

}
