/*
 * Background worker that posts a metadata map, converted to XML, to a metadata server.
 * onHandleIntent unpacks the intent extras for FLAG_SEND_METADATA and calls sendMetadata with the
 * current configuration from MonitorAgent. sendMetadata builds the URL from "metadata_server", or
 * else from "mds_server" plus "put/". It then adds the encoded user id and a file name that
 * depends on the media type, and posts the XML. On HTTP 200 it marks elementId as sent in the
 * session's map, logs the communication and returns true; every other path returns false.
 */
package com.lannebex.vdc;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public final class MetadataNetworkService extends IntentService
{
	public static final String EVENT_TYPE = "event_type";
	public static final String EVENT_PARAM_1 = "event_param_1";
	public static final String EVENT_PARAM_2 = "event_param_2";
	public static final String EVENT_PARAM_3 = "event_param_3";
	public static final String EVENT_PARAM_4 = "event_param_4";
	public static final String EVENT_PARAM_5 = "event_param_5";
	public static final String EVENT_PARAM_6 = "event_param_6";
	public static final String EVENT_PARAM_7 = "event_param_7";
	
	public static final int FLAG_SEND_METADATA = 6;
	public static final String TAG = "MetadataNetworkService";
	
	public MetadataNetworkService()
	{
		super("MetadataNetworkService");
	}

	@Override
	public void onHandleIntent(Intent intent)
	{
		// A missing extra yields -1, which falls to the default branch and is only logged.
		final int eventType = intent.getIntExtra(EVENT_TYPE, -1);
		switch (eventType)
		{
			case FLAG_SEND_METADATA:
			{
				// Read parameters
				String mapJson = intent.getStringExtra(EVENT_PARAM_1);
				Map<String, String> metadataMap = JsonUtils.jsonToMap(mapJson);
				// These Serializable extras are cast at the sendMetadata call, so an extra of
				// another type throws ClassCastException there; a null extra simply passes through
				// as null.
				Serializable mediaTypeFlag = intent.getSerializableExtra(EVENT_PARAM_2); // MediaType
				Serializable identifiedTypeFlag = intent.getSerializableExtra(EVENT_PARAM_3); // IdentifiedType
				// Missing extras default to 0 for the timestamp and element id and to -1 for the
				// session.
				long eventTimestamp = intent.getLongExtra(EVENT_PARAM_4, 0L);
				String userIdTxt = intent.getStringExtra(EVENT_PARAM_5);
				long elementId = intent.getLongExtra(EVENT_PARAM_6, 0L);
				int sessionId = intent.getIntExtra(EVENT_PARAM_7, -1);

				// Sending metadata
				sendMetadata(getBaseContext(), sessionId, MonitorAgent.getInstance().getCurrentConfig(),
						metadataMap, (Monitor.MediaType) mediaTypeFlag, (Monitor.IdentifiedType) identifiedTypeFlag,
						eventTimestamp, userIdTxt, elementId);
				break;
			}
			default:
				Log.e(TAG, "Unsupported event type " + eventType);
		}

	}

	public boolean sendMetadata(Context context, int session, Configuration monitorConfig,
			Map<String, String> metadataMap, Monitor.MediaType emediaType, Monitor.IdentifiedType eidentifiedType,
			long eventTimestamp, String userIdTxt, long elementId)
	{
		boolean metadataSent = false;

		// check if server is active
		boolean serverActive = monitorConfig.is("metadata_active");
		if (serverActive)
		{
			Log.d(TAG, "sendMetadata request (size=" + metadataMap.size() + ")");

			StringBuilder url = new StringBuilder();
			String complete = monitorConfig.get("metadata_server");
			// An explicit "metadata_server" takes precedence, and its URL gets no "put/" segment.
			if (!TextUtils.isEmpty(complete))
			{
				// Checking if we have correct protocol!
				if (!NetworkUtils.containsProtocol(complete))
				{
					if (monitorConfig.hasLoginProtocol())
					{
						// add http. Works also with https
						complete = new StringBuilder().append(monitorConfig.getLoginProtocol())
								.append("://").append(complete).toString();
					}
					else
					{
						complete = "http://" + complete;
					}

				}
				url.append(complete);
				// The trailing slash lets the user id and file name be appended as path segments.
				if (!complete.endsWith("/"))
					url.append("/");
			}
			else
			{
				String host = monitorConfig.get("mds_server");
				// An empty "mds_server" turns serverActive off, which leads to the "not active"
				// log and a false return.
				serverActive = !host.isEmpty();
				if (serverActive)
				{
					if (!NetworkUtils.containsProtocol(host))
					{
						if (monitorConfig.hasLoginProtocol())
							// add http. Works also with https
							host = new StringBuilder().append(monitorConfig.getLoginProtocol())
									.append("://").append(host).toString();
						else
							host = "http://" + host;
					}
					url.append(host);
					if (!host.endsWith("/"))
						url.append("/");
					url.append("put/");
				}
			}

			if (serverActive)
			{
				if (!TextUtils.isEmpty(userIdTxt))
				{
					try
					{
						// If encoding fails, the user segment is left out and the request still
						// goes ahead without it.
						url.append(MonitorUtils.urlEncode(userIdTxt));
						url.append("/");
					}
					catch (UnsupportedEncodingException e)
					{
						Log.e(TAG, "Error while encoding param 'user_id'", e);
					}
				}

				String idsToMetadata = "";
				// For example, ON_DEMAND with element id 42 appends "vods-42.xml", and a linear or
				// broadcast channel with id 7 appends "channels-7.xml". Other media types get no
				// file name, so the URL ends with "/".
				if (emediaType == Monitor.MediaType.ON_DEMAND)
				{
					idsToMetadata = "vods-";
					url.append(idsToMetadata).append(elementId).append(".xml");
				}
				else
				{
					if (emediaType == Monitor.MediaType.LINEAR_CHANNEL
							|| emediaType == Monitor.MediaType.BROADCAST_CHANNEL)
					{
						idsToMetadata = "channels-";
						url.append(idsToMetadata).append(elementId).append(".xml");
					}
				}

				String data = "";
				try
				{
					// If conversion fails, data stays "" and an empty body is still posted.
					data = XmlHelper.hashtableToXmlString(monitorConfig, metadataMap, emediaType,
							eidentifiedType);
				}
				catch (Exception e1)
				{
					Log.e(TAG, "Error in sendEvent method. hashtableToXmlString error", e1);
				}

				// The "delay_communication" setting is passed to the POST as its timeout.
				int timeout = monitorConfig.getInt("delay_communication");
				NetworkUtils.Response response = NetworkUtils.doPostRequest(url.toString(), timeout, data,
						"application/xml;charset=UTF-8");

				// Only the -2 code is logged at debug level; other non-200 codes reach the error
				// log below.
				if (response.code == -2)
				{

					Log.d(TAG, "send metadata to server error");

				}
				else if (response.code == 200)
				{
					// ok has been returned: mark the metadata as sent
					Map<Long, Boolean> sentMetadataMap = MonitorAgent.getInstance()
							.getSentMetadataMap(session);
					// The session's map can be null, in which case nothing is recorded but the
					// send still counts as successful.
					if (sentMetadataMap != null)
					{
						sentMetadataMap.put(elementId, true);
					}
					// The communications log receives the exact XML body that was sent.
					MonitorLog.communications(context, monitorConfig,
							"SendMetadata successful", new String[] { data });

					metadataSent = true;
				}
				else
				{
					Log.e(TAG, "Bad HTTP answer: statusCode=" + response.code);
				}
			}
			else
			{
				Log.d(TAG, "Metadata Server not active");
			}
		}

		return metadataSent;
	}
}
