package com.obmelia.drmagent.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DrmAgentUtils;

import java.util.Objects;

/**
 * Chooses and stores which device identifier is used, the Android ID or the telephony ID, in the
 * DeviceIndividualizationInfo preferences.
 */
public final class DeviceIdentity {
	
	public static int fallbackLevel = 3;
	public static int unsetLevel;
	
	public static final class DeviceIdInfo{
		
		/**
		 * A new info starts at unsetLevel, the value loadDeviceInfo takes as no stored level.
		 */
		public DeviceIdInfo() {
			level = unsetLevel;
		}
		
		public String telephonyId;	
		public boolean useAndroidId;
		public String androidId;
		
		/**
		 * True if the {@link TelephonyManager} should be used
		 */
		public boolean useTelephonyManager;
		
		/**
		 * True if the legacy identifier generator should be used
		 */
		public boolean useLegacyIdGenerator;
		
		/**
		 * Individualization level of the stored individualization data
		 */
		public int level;
	}
	
	/**
	 * Returns the identifier according to the state of the {@link DeviceIdInfo}
	 * @param p_deviceIdentity
	 * @return
	 */
	public static String getIdentifier( final DeviceIdInfo p_deviceIdentity ) {
		// When useAndroidId is false the telephony ID is returned, which may be null.
		return ( p_deviceIdentity.useAndroidId ) ? p_deviceIdentity.androidId : p_deviceIdentity.telephonyId;
	}
	
	private static String readTelephonyId( final Context p_context ) {
		String l_deviceId = null;
		final TelephonyManager telephonyManager = (TelephonyManager) p_context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			try {
				// Both branches only query the manager; the ID itself comes from getDeviceId.
				if ( telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE ) {
					telephonyManager.getPhoneType();
				} else {
					telephonyManager.getSimState();
				}
				// May return null; callers then switch to the Android ID.
				l_deviceId = telephonyManager.getDeviceId();
			} catch( DRMAgentException e ) {
				// Propagate the exception
				throw e;
			}catch ( final Exception e ) {
				e.getMessage();

				throw new DRMAgentException("Failed to get the device ID or subscriber ID: " +
						e.getMessage(),
						DRMError.CONFIGURATION_REQUIRED_DATA_NOT_AVAILABLE, e);
			}
		} else {
			throw new DRMAgentException("Cannot retrieve Telephony Manager", DRMError.CONFIGURATION_REQUIRED_DATA_NOT_AVAILABLE);
		}
		
		return l_deviceId;
	}
	
	/**
	 * Loads the previously used identification data, if identification was not done yet, 
	 * it is created with one TelephonyManager and fallback to AndroidId
	 * @param p_context
	 * @param p_filesDir
	 * @param p_preferAndroidId indicate the Android ID should be the first choice instead of the TelephonyManager identity.
	 * Ignored if a previous value was already stored.
	 * @return the identification information to use according to the state.
	 */
	public static DeviceIdInfo loadDeviceInfo( final Context p_context,  final String p_filesDir, boolean p_preferAndroidId ) {
		
		Assertions.checkArgument( p_context != null );
		
		Objects.toString( p_context );

		final DeviceIdInfo l_deviceInfo = new DeviceIdInfo();

		final boolean upgrade = DrmAgentUtils.containsDrmFiles(p_filesDir);
		
		// First get Individualization level (if any)
		final SharedPreferences preferences = p_context.getSharedPreferences("DeviceIndividualizationInfo", Context.MODE_PRIVATE);
		// A stored level, or the fallback level for a fresh install, pins the identifier to the
		// Android ID below.
		final int level = preferences.getInt("LAST_DEVICE_INDIVIDUALIZATION_LEVEL_KEY", unsetLevel);
		l_deviceInfo.level = level;
		// A stored level is kept, while a fresh install without DRM files gets fallbackLevel; only
		// an install with DRM files and no stored level goes through the telephony choice below.
		if ((level == unsetLevel) && !upgrade) {
			// No level stored and no DRM files from a previous install: use the fallback level
			l_deviceInfo.level = fallbackLevel;
		}
		
		if (l_deviceInfo.level != unsetLevel) {
			// A level is present, then use android id
			l_deviceInfo.useAndroidId = true;
			l_deviceInfo.androidId = readAndroidId(p_context);
			
		} else {
			
			/*
			 * Get the appropriate settings
			 */
			final boolean useTelephonyManager;
			final boolean useAndroidId;
			
			if ( p_preferAndroidId ) {
				
				// Android Id has the priority
				
				useTelephonyManager = preferences.getBoolean( "USE_TELEPHONY_MANAGER_KEY", false /* We have Android ID */ );
				useAndroidId = preferences.getBoolean( "USE_ANDROID_ID_KEY", true /* Prefer AndroidId */ );
			} else {
				
				// Telephony Manager has the priority
				
				useTelephonyManager = preferences.getBoolean( "USE_TELEPHONY_MANAGER_KEY", true /* Telephony manager is the default */ );
				useAndroidId = preferences.getBoolean( "USE_ANDROID_ID_KEY", false /* Don't' use it as default */ );
			}
			l_deviceInfo.useTelephonyManager = useTelephonyManager;
			l_deviceInfo.useAndroidId = useAndroidId;
			
			String telephonyId = null;
			if ( useTelephonyManager ) {
				// A saved telephony ID is used as is, so the device is not queried again.
				telephonyId = preferences.getString( "TELEPHONY_MANAGER_VALUE", null );
			}
			
			/*
			 * Get the appropriate device identifier
			 */
			if ( telephonyId == null && useTelephonyManager /* Only try to get the telephon manager identifier when it should */ ) {
				
				try {
					telephonyId = readTelephonyId( p_context );
					
					// A null ID from the device switches to the Android ID so an identifier still
					// exists.
					if ( telephonyId == null ) {
						l_deviceInfo.useAndroidId = true; 
						l_deviceInfo.useTelephonyManager = false;
					}
				} catch ( final Exception e ) {
					// With DRM files from a previous install the flags stay on the telephony
					// manager and the identifier stays null, which keeps the prior choice instead
					// of moving to a new ID.
					if ( !upgrade ) {
						// Without DRM files from a previous install fall back to the Android ID
						e.getMessage();
						l_deviceInfo.useAndroidId = true; 
						l_deviceInfo.useTelephonyManager = false;
					}
				}
			}
			
			if ( l_deviceInfo.useAndroidId ) {
				l_deviceInfo.androidId = readAndroidId( p_context );
				
			} else {
				
				l_deviceInfo.telephonyId = telephonyId;
			}
			
			// Defaults to true when the flag was never saved.
			l_deviceInfo.useLegacyIdGenerator = preferences.getBoolean( "USE_LEGACY_ID_GENERATOR", true );
		}
		
		return l_deviceInfo;
	}
	
	/**
	 * Saves the device info to persistent storage
	 */
	public static void saveDeviceInfo( final Context p_context, final DeviceIdInfo p_deviceInfo ) {
		
		final SharedPreferences.Editor l_editor = p_context.getSharedPreferences( "DeviceIndividualizationInfo", Context.MODE_PRIVATE ).edit();
		l_editor.putBoolean( "USE_TELEPHONY_MANAGER_KEY", p_deviceInfo.useTelephonyManager );
		// The telephony ID is only saved while it is in use and known, so a stale value from
		// before stays in place otherwise.
		if ( p_deviceInfo.useTelephonyManager && p_deviceInfo.telephonyId != null ) {
			l_editor.putString( "TELEPHONY_MANAGER_VALUE", p_deviceInfo.telephonyId );
		}
		
		l_editor.putBoolean( "USE_ANDROID_ID_KEY", p_deviceInfo.useAndroidId );
		
		l_editor.putBoolean( "USE_LEGACY_ID_GENERATOR", p_deviceInfo.useLegacyIdGenerator );
		
		l_editor.putInt( "LAST_DEVICE_INDIVIDUALIZATION_LEVEL_KEY", p_deviceInfo.level );

		// commit writes at once and blocks until done, so the choice is stored before this
		// returns.
		l_editor.commit();
	}
	
	private static String readAndroidId( final Context p_context ) {
		
		// Null becomes an exception, so a loaded info that uses the Android ID always carries a
		// value.
		final String deviceId = Settings.Secure.getString(p_context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if ( deviceId != null ) {
			return deviceId;
		} else {
			throw new DRMAgentException( "No device id returned while querying system settings", 
					DRMError.CONFIGURATION_REQUIRED_DATA_NOT_AVAILABLE );
		}
	}
}
