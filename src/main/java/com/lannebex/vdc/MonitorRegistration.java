/*
 * Drives device registration and the device binding that follows it, tracking progress in one
 * static RegState shared by every instance. registration builds a CSR JSON object through
 * SecurityHelper and marks the state as registered. SetGuid then decrypts the server token with
 * the stored RSA private key, saves guid and token, and calls bindDevice. bindDevice sends the
 * request through NetworkManager and handles the reply later in a Messenger-wrapped handler, which
 * writes the returned credentials to the store file and reports 1 or -1 to MonitorAgent.
 */
package com.lannebex.vdc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Base64;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

class MonitorRegistration {

	private MonitorAgent agent;
	private Context context;

	private final static String TAG =  MonitorRegistration.class.getSimpleName();

	/**
	 * Static, so all instances and the response handler read and write the same state, and each
	 * constructor resets it to NOT_REGISTERED.
	 */
	private static RegState currentState;
	private static  final String visGPKSServerUrl = "https://api.example/acceptance/gpks/1.0/guid/";

	/**
	 * The numeric values give an order. SetGuid treats any value below REGISTRATION_SUCCESS
	 * (NOT_REGISTERED 0, REGISTRATION_FAILURE 1, REGISTRATION_IN_PROGRESS 2) as not yet
	 * registered.
	 */
	public enum RegState {
		NOT_REGISTERED(0),
		REGISTRATION_FAILURE(1),
		REGISTRATION_IN_PROGRESS(2),
		REGISTRATION_SUCCESS(3),
		BIND_DEVICE_INIT_IN_PROGRESS (4),
		BIND_DEVICE_FAILED (5),
		BIND_DIVCE_SUCCESS (8);

		private final int value;
		RegState(int value_) {
			this.value =  value_ ;
		}
		public int getValue() {
			return this.value;
		}
	}

	public MonitorRegistration() {
		currentState = RegState.NOT_REGISTERED;
	}

	public MonitorRegistration(MonitorAgent agent) {
		currentState = RegState.NOT_REGISTERED;
		this.agent = agent;
	}

	/**
	 * Holds the registration only weakly, so a pending network reply does not keep it alive. Built
	 * without a Looper argument, the Handler uses the Looper of the thread that constructs it, so
	 * bindDevice must run on a thread that has one.
	 */
	public static class ResponseHandler extends Handler {
		public final WeakReference<MonitorRegistration> reference;

		public ResponseHandler(MonitorRegistration monitorRegistration) {
			reference = new WeakReference<>(monitorRegistration);
		}
	}

	/**
	 * Returns true as soon as the request is handed to NetworkManager, not when binding succeeds;
	 * the outcome reaches MonitorAgent later through setBindDeviceStatus. With a null guid or
	 * token it reports -1 at once and returns false.
	 */
	private boolean bindDevice(String guid, String token) {
		if ((guid != null) && (token != null)) {
			// Clears the previous outcome so a caller reading the status does not see a stale
			// result before this reply arrives.
			MonitorAgent.getInstance().resetBindDeviceStatus();
			NetworkManager.bindDevice(
					context,
					guid,
					token,
					visGPKSServerUrl,
					new Messenger(new ResponseHandler(this) {
						@Override
						public void handleMessage(Message msg) {
							try {
								// If the registration has been collected, the reply cannot be
								// applied, and this is treated as a failure further down.
								MonitorRegistration monitorRegistration = reference.get();
								if (monitorRegistration != null) {
									Object object = msg.obj;
									if (object != null) {
										// responses that are not JSON objects are ignored
										if (object instanceof JSONObject) {
											try {
												JSONObject json = (JSONObject) object;
												// The do/while(false) lets each failed check break
												// straight to the end of this block, skipping the
												// remaining store writes. The finally clause then
												// reports whatever state was reached.
												do {
													if (json != null) {
														if (json.has("statusCode")) {
															String statusCode = json.getString("statusCode");
															if (statusCode != null) {
																// Any status other than SUCCESS fails the bind.
																// statusMessage is appended to the log only when the
																// reply carries it.
																if (!statusCode.equals("SUCCESS")) {
																	currentState = RegState.BIND_DEVICE_FAILED;
																	String statusMessage = "";
																	if (json.has("statusMessage")) {
																		statusMessage = json.getString("statusMessage");
																	}
																	Log.e(TAG, "Error in response of bindDevice" + statusMessage);
																	break;
																}

																if (json.has("certificate")) {
																	String certificate = json.getString("certificate");
																	if ((certificate != null) && !certificate.isEmpty()) {
																		// Fields are written in a fixed order: certificate,
																		// iuid, key, consentLevel. A failure stops at that
																		// field, and any fields already written stay in the
																		// store file.
																		StoreFile storeFile = new StoreFile(MonitorAgent.storeFilePath);
																		StoreFile.StoreFileErrorCode nwkErrorCode =  storeFile.writeField("certificate", certificate);
																		if (nwkErrorCode != StoreFile.StoreFileErrorCode.Success) {
																			currentState =   RegState.BIND_DEVICE_FAILED;
																			Log.e(TAG, "Error in storing certificate in store file" + nwkErrorCode);
																			break;
																		}

																		if (json.has("iuid")) {
																			String iuid = json.getString("iuid");
																			if ((iuid != null) && !iuid.isEmpty()) {
																				nwkErrorCode =  storeFile.writeField("iuid", iuid);
																				if (nwkErrorCode !=  StoreFile.StoreFileErrorCode.Success) {
																					currentState =   RegState.BIND_DEVICE_FAILED;
																					Log.e(TAG, "Error in storing certificate in store file" + nwkErrorCode);
																					break;
																				}
																			} else {
																				currentState =  RegState.BIND_DEVICE_FAILED;
																				Log.e(TAG, "iuid field not available in bindDevice response");
																				break;
																			}
																		} else {
																			currentState =  RegState.BIND_DEVICE_FAILED;
																			Log.e(TAG, "iuid field not available in bindDevice response");
																			break;
																		}

																		if (json.has("key")) {
																			String key = json.getString("key");
																			if ((key != null) && !key.isEmpty()) {
																				nwkErrorCode = storeFile.writeField("key", key);
																				if (nwkErrorCode != StoreFile.StoreFileErrorCode.Success) {
																					currentState =   RegState.BIND_DEVICE_FAILED;
																					Log.e(TAG, "Error in storing privacy key in store file" + nwkErrorCode);
																					break;
																				}
																				/* with the legacy server flag set, the stored key is replaced by the SDK's own key */
																				if (true == DynamicConfiguration.LEGACY_VRT_SERVER_FLAG) {
																					byte[] spkKey = AESCryptoUtils.getKey().getBytes();
																					String spk = Base64.encodeToString(spkKey, Base64.NO_WRAP);
																					nwkErrorCode = storeFile.writeField("key", spk);
																					if (nwkErrorCode != StoreFile.StoreFileErrorCode.Success) {
																						currentState =   RegState.BIND_DEVICE_FAILED;
																						Log.e(TAG, "Error in storing spk in store file" + nwkErrorCode);
																						break;
																					}
																				}
																			} else{
																				currentState =  RegState.BIND_DEVICE_FAILED;
																				Log.e(TAG, "privacy key field not available in bindDevice response");
																				break;
																			}
																		} else{
																			currentState =  RegState.BIND_DEVICE_FAILED;
																			Log.e(TAG, "privacy key field not available in bindDevice response");
																			break;
																		}

																		if (json.has("consentLevel")) {
																			String consentLevel = json.getString("consentLevel");
																			if ((consentLevel != null) && !consentLevel.isEmpty()) {
																				nwkErrorCode = storeFile.writeField("consentLevel", consentLevel);
																				if (nwkErrorCode != StoreFile.StoreFileErrorCode.Success) {
																					currentState =   RegState.BIND_DEVICE_FAILED;
																					Log.e(TAG, "Error in storing certificate in store file" + nwkErrorCode);
																					break;
																				}
																				// Reached only after all four fields are stored.
																				// This is the sole place where the state becomes
																				// BIND_DIVCE_SUCCESS.
																				currentState =   RegState.BIND_DIVCE_SUCCESS;
																			} else{
																				currentState =  RegState.BIND_DEVICE_FAILED;
																				Log.e(TAG, "consetLevel field not available in bindDevice response");
																				break;
																			}
																		} else{
																			currentState =   RegState.BIND_DEVICE_FAILED;
																			Log.e(TAG, "consetLevel field not available in bindDevice response");
																			break;
																		}

																	} else {
																		currentState =  RegState.BIND_DEVICE_FAILED;
																		Log.e(TAG, "certifcate not available in bindDevice response");
																		break;
																	}
																} else {
																	currentState =  RegState.BIND_DEVICE_FAILED;
																	Log.e(TAG, "certifcate not available in bindDevice response");
																	break;
																}
															} else {
																currentState =  RegState.BIND_DEVICE_FAILED;
																Log.e(TAG, "Error in response of bindDevice");
																break;
															}
														} else {
															currentState =  RegState.BIND_DEVICE_FAILED;
															Log.e(TAG, "Error in response of bindDevice");
															break;
														}
													} else {
														currentState =  RegState.BIND_DEVICE_FAILED;
														Log.e(TAG, "Error in response of bindDevice");
														break;
													}

												} while (false);
											} catch (Exception e) {
												currentState = RegState.BIND_DEVICE_FAILED;
												e.printStackTrace();
											}
										}
									} else {
										currentState =   RegState.BIND_DEVICE_FAILED;
										Log.e(TAG, "Error in response of bindDevice");
									}

								} else {
									Log.e(TAG, "bindDevice response not recieved");
									currentState =   RegState.BIND_DEVICE_FAILED;
								}

							}catch (Exception e) {
								Log.e(TAG, e.getMessage());
							} finally {
								Log.d(TAG, "bindDevice: " + currentState);
								if (currentState == RegState.BIND_DIVCE_SUCCESS) {
									MonitorAgent.getInstance().setBindDeviceStatus(1);
								} else {
									MonitorAgent.getInstance().setBindDeviceStatus(-1);
								}
							}
						}
					}));
			return true;
		}
		else {
			Log.e(TAG, "guid or jwtToken is null");
			MonitorAgent.getInstance().setBindDeviceStatus(-1);
			return false;
		}
	}

	/**
	 * Returns bindDevice's result, which only says that the request was sent; every earlier
	 * failure returns false. A state below REGISTRATION_SUCCESS is logged but does not stop the
	 * flow. The token arrives RSA-encrypted and is decrypted with the private key stored under
	 * privKey before it is saved and sent.
	 */
	public boolean SetGuid(String guid, String token) {
		do {
			if (guid == null || token == null) {
				Log.e(TAG, "Invalid guid or jwt token");
				break;
			}

			if (currentState.getValue() < RegState.REGISTRATION_SUCCESS.getValue()) {
				Log.d(TAG, "Invalid State . Please call registration api first" + currentState);
			}

			currentState = RegState.BIND_DEVICE_INIT_IN_PROGRESS;

			try {
				StoreFile storeFile = new StoreFile(MonitorAgent.storeFilePath);

				StringBuilder  privateKeyBuilder = new StringBuilder("");
				StoreFile.StoreFileErrorCode ret = storeFile.readField("privKey", privateKeyBuilder);
				if (ret == StoreFile.StoreFileErrorCode.Success) {
					StringBuilder decryptedToken = new StringBuilder();
					RSAErrorCode rsaErrorCode = RSACipherUtils.decryptWithPrivateKey(token, privateKeyBuilder.toString(), decryptedToken);
					if (rsaErrorCode != RSAErrorCode.OK) {
						Log.e(TAG, "Failed to decrypt authToken");
						currentState = RegState.BIND_DEVICE_FAILED;
						break;
					}

					StoreFile.StoreFileErrorCode nwkErrorCode = storeFile.writeField("guid", guid);
					if (nwkErrorCode != StoreFile.StoreFileErrorCode.Success) {
						Log.e(TAG, "failed to store guid in store file");
						currentState = RegState.BIND_DEVICE_FAILED;
						break;
					}

					nwkErrorCode = storeFile.writeField("token", decryptedToken.toString());
					if (nwkErrorCode != StoreFile.StoreFileErrorCode.Success) {
						Log.e(TAG, "failed to store encrypted authToken in store file");
						currentState = RegState.BIND_DEVICE_FAILED;
						break;
					}

					return bindDevice(guid, decryptedToken.toString());

				} else {
					Log.e(TAG, "failed to read private key from the store file");
					currentState = RegState.BIND_DEVICE_FAILED;
				}
			} catch (Exception e) {
				// An exception here leaves the state at BIND_DEVICE_INIT_IN_PROGRESS and returns
				// false.
				e.printStackTrace();
				break;
			}
		} while (false);

		return false;
	}

	/**
	 * Returns the CSR JSON built by SecurityHelper, or null when the key size is INVALID, no
	 * device id is available, or the CSR cannot be built. Only the last of these sets
	 * currentState, to REGISTRATION_FAILURE. Success sets REGISTRATION_SUCCESS, which SetGuid
	 * checks.
	 */
	public JSONObject registration(RSAKeyGenUtils.KeySize keySize, String deviceId) {
		if (RSAKeyGenUtils.KeySize.INVALID == keySize) {
			Log.e(TAG, "key size is Invalid, so " + "failed to generate CSR for this device");
			return null;
		}

		// A null or empty id falls back to MonitorUtils.getDeviceId, which uses the context given
		// to setContext.
		if (deviceId == null || deviceId.isEmpty()) {
			deviceId = String.valueOf(MonitorUtils.getDeviceId(context));
		}

		// Catches an empty id that the fallback may still produce.
		if (deviceId.isEmpty()) {
			Log.e(TAG, "Device-Id"+ "is Invalid, so " + "failed to generate CSR for this device");
			return null;
		}

		currentState = RegState.REGISTRATION_IN_PROGRESS;
		SecurityHelper securityHelper = new SecurityHelper();

		JSONObject registartionJson = securityHelper.GetCSRJsonObject(keySize, deviceId);
		if (registartionJson == null) {
			currentState = RegState.REGISTRATION_FAILURE;
			Log.e(TAG, "Register Device Failed to generate CSR = ");
			return  registartionJson;
		} else {
			currentState = RegState.REGISTRATION_SUCCESS;
			Log.d(TAG, "Register Device with Hashed Device-ID : " + deviceId);
		}
		return registartionJson;
	}


	/**
	 * Must be set before registration needs the fallback id, and before SetGuid, because
	 * bindDevice passes this context to NetworkManager.
	 */
	public  void setContext(Context context) {
		this.context = context;
	}
}
