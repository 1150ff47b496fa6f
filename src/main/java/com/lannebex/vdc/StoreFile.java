/*
 * Keeps string fields in one JSON file on disk, each value AES-encrypted, with a "hash" entry
 * holding a SHA-256 digest of the rest of the object. Every public read or write goes through
 * readAllFields, which parses the file, checks the digest and deletes the file if the check fails.
 * Writes are read-modify-write: the object is changed in memory, its digest is recomputed, and
 * then the whole file is rewritten through a truncating stream. At most one of the reader and
 * writer streams is open at a time, and each operation closes it before returning on its normal
 * path. Results come back as StoreFileErrorCode values rather than as exceptions.
 */
package com.lannebex.vdc;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 The store file holds a single json object of AES encrypted fields, together with a "hash" entry
 computed over the remaining fields for integrity verification.
 */

public class StoreFile {
    private static final String TAG = "MonitorLogin";
    /**
     * Directory of the store; every path is built as mFilePath + File.separator + mFileName, so
     * "/sdcard/" gives "/sdcard//vdcstore.dat".
     */
    private String mFilePath;
    private String mFileName;
    /**
     * Static, so the device id is fetched once and shared by every instance; it stays empty until
     * MonitorAgent returns a non-empty value.
     */
    private static String mDeviceId = "";
	
    /**
     * Status returned by every public method; exceptions are caught inside and mapped to one of
     * these values.
     */
    public enum StoreFileErrorCode { 
        Success,
        FailedCreate,
        FailedDelete,
        FailedIntegrity,
        FailedIntegrityGen,
        FailedWrite,
        FailedOpen,
        FailedClose,
        FailedRead,
        BadFile,
        FailedFieldNonExist,
        FailedEncrypt,
        FailedDecrypt,
        BadArgument
    }

    /**
     * Only one of the writer and reader is non-null at a time, because both open methods call
     * closeStore first.
     */
    private FileOutputStream mFileWriter;
    private FileInputStream mFileReader;
    /**
     * Stays null when no device id was available or construction threw; the read and write paths
     * then return FailedEncrypt or FailedDecrypt.
     */
    private AESCryptoUtils mAESCryptoUtils;

    public StoreFile() {
        mFileName = "vdcstore.dat";
        mFileWriter = null;
        mFileReader = null;
        mAESCryptoUtils = null;
        // initFields does not use mFilePath, so calling it before the path is assigned has no
        // effect on it.
        initFields();
        mFilePath = "/sdcard/";
    }

    public StoreFile(String filePath) {
        mFileName = "vdcstore.dat";
        mFileWriter = null;
        mFileReader = null;
        mAESCryptoUtils = null;
        initFields();
        mFilePath = filePath;
    }

    /**
     * Builds the cipher from a key derived from the hashed device id and a fixed 16-byte IV; on
     * any failure it only logs, leaving mAESCryptoUtils null.
     */
    private void initFields() {
        if ( mDeviceId.isEmpty() ) {
            mDeviceId = MonitorAgent.getInstance().GetDeviceIdHashedValue();
        }
        // Checked again because the MonitorAgent call can also return an empty id.
        if ( mDeviceId.isEmpty() ) {
            Log.d(TAG, "Failed to get device Id to generate key from KDA");
            return;
        }
        byte[] key = KDA.DeriveKey( mDeviceId );
        byte[] iv = { (byte)0xd2,(byte)0xc7,(byte)0x0a,(byte)0x72,(byte)0xaa,(byte)0x34,(byte)0x11,(byte)0xde,(byte)0x2e,(byte)0x13,(byte)0xbf,(byte)0x44,(byte)0x19,(byte)0xa9,(byte)0xba,(byte)0x05 };
        try {
            mAESCryptoUtils = new AESCryptoUtils( key, iv );
        } catch ( Exception e ) {
            Log.d(TAG, "Error constructing AESCryptoUtils");
        }
    }

    /**
     * The digest is taken over the object's serialized text while the "hash" key is absent, so
     * writers must compute it before putting "hash", and readers must remove "hash" before
     * recomputing it.
     */
    private String GenerateIntegrityHash( String jsonObjectString ) throws Exception {
        return AESCryptoUtils.sha256Hash( jsonObjectString.toString() );
    }

    /**
     * Any exception thrown while hashing is also reported as FailedIntegrity, so callers cannot
     * tell a mismatch from a hashing error.
     */
    private StoreFileErrorCode IsIntegrityVerified( JSONObject json, String hash ) {
        StoreFileErrorCode error_code = StoreFileErrorCode.Success;
        try {
            if ( !GenerateIntegrityHash( json.toString() ).equals( hash ) ) {
                Log.d(TAG, "Invalid hash data, hash validation failed");
                error_code = StoreFileErrorCode.FailedIntegrity;
            }
        } catch(Exception e) {
            Log.d(TAG, "Integrity Verification failed error = " + e.getMessage());
            error_code = StoreFileErrorCode.FailedIntegrity;
        }
        return error_code;
    }

    /**
     * File.length returns 0 for a missing file; the value is later cast to int to size the read
     * buffer.
     */
    private long GetStoreFileLength() {
        return new File( mFilePath + java.io.File.separator + mFileName).length();
    }
    
    /**
     * An existing file is left as it is and reported as Success, without checking its contents.
     */
    public StoreFileErrorCode createStore() {
        StoreFileErrorCode error_code = StoreFileErrorCode.Success;
        try {
            File store_file = new File( mFilePath + java.io.File.separator + mFileName);
            if(store_file.exists()) {
               Log.d(TAG, "Store file " +mFilePath+ " already exists at " + mFilePath );
               return error_code;
            }
            boolean create_result  = store_file.createNewFile();
            if(!create_result) {
                Log.d(TAG, "Failed to create Store file " +mFilePath+ " at " + mFilePath );
                return StoreFileErrorCode.FailedCreate;
            }
            error_code  = openStoreForWrite();
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Failed to open store file in createStore");
                return error_code;
            }
            // A new store is the empty object, so the stored digest is the hash of "{}", and
            // readAllFields later accepts it because removing "hash" gives "{}" again.
            JSONObject root_json = new JSONObject();
            root_json.put("hash", GenerateIntegrityHash(root_json.toString()));
            mFileWriter.write(root_json.toString().getBytes());
            
            error_code  = closeStore();
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Failed to close store file in createStore");
                return error_code;
            }
       
        } catch(Exception e) {
            Log.d(TAG, "Failed to create Store file " +mFilePath+ " at " + mFilePath + " error = " + e.getMessage() );
            return StoreFileErrorCode.FailedCreate;
        }
        return error_code;
   }
    /**
     * A missing file counts as Success, so a repeated delete is harmless.
     */
    public StoreFileErrorCode deleteStore() {
        StoreFileErrorCode error_code = StoreFileErrorCode.Success;
        try {
            File store_file = new File( mFilePath + java.io.File.separator + mFileName);
            if(!store_file.exists()) {
               Log.d(TAG, "Store file " +mFilePath+ " does not exists at " + mFilePath );
               return error_code;
            }
            boolean delete_result  = store_file.delete();
            if( !delete_result ) {
                Log.d(TAG, "Failed to delete Store file " +mFilePath+ " at " + mFilePath );
                return StoreFileErrorCode.FailedDelete;
            }
        } catch(Exception e) {
            Log.d(TAG, "Failed to delete Store file " +mFilePath+ " at " + mFilePath + " error = " + e.getMessage());
            return StoreFileErrorCode.FailedDelete;
        } 
        return error_code;
   }

    /**
     * Returns at once if the writer is already open; otherwise it closes any reader, then opens a
     * FileOutputStream, which truncates the file, so the caller must write the complete object
     * afterwards.
     */
    private StoreFileErrorCode openStoreForWrite() {
        StoreFileErrorCode error_code = StoreFileErrorCode.Success;
        try {
            if ( mFileWriter != null ) {
                return error_code;
            }
            error_code = closeStore();
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Failed to close store file in openStoreForWrite");
                return error_code;
            }       
            mFileWriter = new FileOutputStream( mFilePath + java.io.File.separator + mFileName);
        } catch ( Exception e ) {
            Log.d(TAG, "Failed to open file " + mFileName + " error = " + e.getMessage());
            error_code = StoreFileErrorCode.FailedOpen;
        }
        return error_code;
    }
    
    /**
     * Mirrors openStoreForWrite, closing an open writer before opening a FileInputStream from the
     * start of the file.
     */
    private StoreFileErrorCode openStoreForRead() {
        StoreFileErrorCode error_code = StoreFileErrorCode.Success;
        try {
            if ( mFileReader != null ) {
                return error_code;
            }
            error_code = closeStore();
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Failed to close store file in openStoreForWrite");
                return error_code;
            }       
            mFileReader = new FileInputStream ( mFilePath + java.io.File.separator + mFileName);
        } catch ( Exception e ) {
            Log.d(TAG, "Failed to open file " + mFileName + " error = " + e.getMessage());
            error_code = StoreFileErrorCode.FailedOpen;
        }
        return error_code;
    }
    
    /**
     * Closes whichever stream is open and nulls it, so the next open call creates a fresh stream.
     */
    private StoreFileErrorCode closeStore() {
        StoreFileErrorCode error_code = StoreFileErrorCode.Success;
        try {
            if ( mFileWriter != null ) {
                mFileWriter.close();
                mFileWriter = null; 
            }
            if ( mFileReader != null ) {
                mFileReader.close();
                mFileReader = null; 
            }
        }
        catch ( Exception e ) {
            Log.d(TAG, "Failed to close file " + mFileName + " error = " + e.getMessage());
            error_code = StoreFileErrorCode.FailedClose;
        } 
        return error_code;
    }

    /**
     * Appends the verified object, with "hash" already removed and values still encrypted, to the
     * caller's array; all callers then take element 0.
     */
    private StoreFileErrorCode readAllFields(JSONArray json_array){
        StoreFileErrorCode error_code = StoreFileErrorCode.Success;
        try {
            error_code = openStoreForRead();
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Failed to open store file in readAllFields");
                return error_code;
            }
            // The buffer is sized from the file length, and the whole file is expected to come
            // back from a single read call.
            int nLength = (int)GetStoreFileLength();
            byte[] byteArray = new byte[ nLength ];
            mFileReader.read( byteArray );
            String jsonString = new String(byteArray, "UTF-8");
            JSONObject json = new JSONObject( jsonString );
            // A file without a digest is treated as corrupt, so it is closed and deleted, and the
            // caller gets BadFile; the status codes from close and delete are overwritten and not
            // reported.
            if ( !json.has("hash") ) {
                Log.d(TAG, "Invalid Store file, hash doesnot exists in readAllFields, deleting store file");
                error_code = closeStore();
                error_code = deleteStore();
                return StoreFileErrorCode.BadFile;
            }
            String hash = json.getString("hash");
            // Removed before verification so that the recomputed digest covers the same text that
            // was hashed on write.
            json.remove("hash");
            
            // A mismatch deletes the store, so any change made outside this class removes every
            // stored field; createStore must run again before the next write.
            error_code  = IsIntegrityVerified( json, hash );
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Invalid Store file, integrity verification failed in readAllFields, deleting store file");
                error_code = closeStore();
                error_code = deleteStore();
                return StoreFileErrorCode.FailedIntegrity;
            }
            
            json_array.put(json);
            error_code  = closeStore();
            if ( error_code != StoreFileErrorCode.Success ) {
               Log.d(TAG, "Failed to close store file in writeField");
                return error_code;
            }         
        } catch(Exception e) {
            Log.d(TAG, "Failed to read all field in readAllFields from Store file error = " + e.getMessage());
            error_code = StoreFileErrorCode.FailedRead;
        }
        return error_code;
    }
    
    /**
     * Adds or overwrites one encrypted field; for example, writing "key" to the new store "{}"
     * stores {"key":<cipher text>} and then sets "hash" to the digest of that one-field object.
     */
    public StoreFileErrorCode writeField(String field_name, String field_value) {
        StoreFileErrorCode error_code = StoreFileErrorCode.Success;
        try {
            JSONArray json_array = new JSONArray();
            error_code = readAllFields(json_array);
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Failed to read store file in writeField");
                return error_code;
            }
            if ( json_array.length() <= 0 ) {
                Log.d(TAG, "Invalid Store File, deleting store file in writeField");
                error_code = deleteStore();
                return StoreFileErrorCode.BadFile;
            }
            
            if (mAESCryptoUtils == null){
                Log.d(TAG, "AESCryptoUtils is null, Failed to encrypt" + field_name + " value in writeField");
                return StoreFileErrorCode.FailedEncrypt;
            }

            // Null or empty values are refused before encryption, so a stored field always holds a
            // non-empty plain value.
            if ( field_value == null || field_value.isEmpty() ) {
                Log.d(TAG, "Field " + field_name + " to be encrypted is not a valid value");
                return StoreFileErrorCode.FailedEncrypt;
            }
            
            String secure_value = mAESCryptoUtils.encode( field_value );
            if ( secure_value == null ) {
                Log.d(TAG, "Failed to encrypt field " + field_name + " value in writeField");
                return StoreFileErrorCode.FailedEncrypt;
            }
            
            JSONObject json = (JSONObject)json_array.get( 0 );
            json.put( field_name, secure_value );
            // The digest is computed before "hash" is put back, matching the form that
            // readAllFields verifies.
            json.put("hash", GenerateIntegrityHash(json.toString()));
            // readAllFields has already closed the reader, so this opens a new truncating writer
            // for the rewrite.
            error_code  = openStoreForWrite();
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Failed to open store file in createStore");
                return error_code;
            }        
            mFileWriter.write(json.toString().getBytes());
            error_code  = closeStore();
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Failed to close store file in createStore");
                return error_code;
            }      
        } catch(Exception e) {
            Log.d(TAG, "Failed to write field " + field_name + " in Store file error = " + e.getMessage());
            error_code = StoreFileErrorCode.FailedWrite;
        }
        
        return error_code;
    }
    
    /**
     * Encrypts and merges every entry of fields into the stored object, then writes once; if any
     * value fails its checks or its encryption, the method returns before writing, and the file
     * keeps none of the new fields.
     */
    public StoreFileErrorCode writeFields(JSONObject fields){
        StoreFileErrorCode error_code = StoreFileErrorCode.Success;
        try {
            JSONArray json_array = new JSONArray();
            error_code = readAllFields(json_array);
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Failed to read store file in writeFields");
                return error_code;
            }
            if ( json_array.length() <= 0 ) {
                Log.d(TAG, "Invalid Store File, deleting store file in writeFields");
                error_code = deleteStore();
                return StoreFileErrorCode.BadFile;
            }
            
            JSONObject json = (JSONObject)json_array.get( 0 );
            // Keys already in the store are overwritten, and keys not named in fields are kept.
            for (Iterator<String> iterator = fields.keys(); iterator.hasNext(); ) {
                String field_name = iterator.next();
                String field_value = fields.getString( field_name );
                
                if (mAESCryptoUtils == null){
                    Log.d(TAG, "AESCryptoUtils is null, Failed to encrypt" + field_name + " value in writeField");
                    return StoreFileErrorCode.FailedEncrypt;
                }

                if ( field_value == null || field_value.isEmpty() ) {
                    Log.d(TAG, "Field " + field_name + " to be encrypted is not a valid value");
                    return StoreFileErrorCode.FailedEncrypt;
                }
            
                String secure_value = mAESCryptoUtils.encode( field_value );
                if ( secure_value == null ) {
                    Log.d(TAG, "Failed to encrypt field " + field_name + " value in writeFields");
                    return StoreFileErrorCode.FailedEncrypt;
                }
                json.put( field_name, secure_value );
            }
            
            json.put("hash", GenerateIntegrityHash(json.toString()));
            error_code  = openStoreForWrite();
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Failed to open store file in createStore");
                return error_code;
            }        
            mFileWriter.write(json.toString().getBytes());
            error_code  = closeStore();
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Failed to close store file in createStore");
                return error_code;
            }
        } catch(Exception e) {
            Log.d(TAG, "Failed to write fields in Store file error = " + e.getMessage());
            error_code = StoreFileErrorCode.FailedWrite;
        }
        
        return error_code;
    }
    
    /**
     * The caller's StringBuilder is cleared and filled only on success; on any error it keeps its
     * earlier content.
     */
    public StoreFileErrorCode readField(String field_name, StringBuilder field_value) {
        StoreFileErrorCode error_code = StoreFileErrorCode.Success;
        try {
            JSONArray json_array = new JSONArray();
            error_code = readAllFields(json_array);
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Failed to read store file in readField");
                return error_code;
            }
            if ( json_array.length() <= 0 ) {
                Log.d(TAG, "Invalid Store File, deleting store file in readField");
                error_code = deleteStore();
                return StoreFileErrorCode.BadFile;
            }
            JSONObject json = (JSONObject)json_array.get( 0 );
            // A missing field is reported as FailedFieldNonExist before the cipher is checked, so
            // this result does not depend on whether a key could be derived.
            if ( !json.has(field_name) ) {
                Log.d(TAG, "Field " + field_name + " doesnot exists in store file");
                return StoreFileErrorCode.FailedFieldNonExist;
            }
            
            String secure_value = json.getString( field_name );

            if (mAESCryptoUtils == null){
                Log.d(TAG, "AESCryptoUtils is null, Failed to decrypt field " + field_name + " value in readField");
                return StoreFileErrorCode.FailedDecrypt;
            }
            
            String plain_text_value = mAESCryptoUtils.decode( secure_value );
            if ( plain_text_value == null ) {
                Log.d(TAG, "Failed to decrypt field " + field_name + " value in readField");
                return StoreFileErrorCode.FailedDecrypt;
            }
            
            field_value.delete( 0, field_value.length() );
            field_value.append( plain_text_value );
        } catch(Exception e) {
            Log.d(TAG, "Failed to read field " + field_name + " from Store file error = " + e.getMessage());
            error_code = StoreFileErrorCode.FailedRead;
        }
        
        return error_code;
    }
    
    /**
     * The array is expected to be empty, because readAllFields appends and element 0 is the one
     * decrypted in place.
     */
    public StoreFileErrorCode readAll(JSONArray json_array ) {
        StoreFileErrorCode error_code = StoreFileErrorCode.Success;
        try {
            error_code = readAllFields(json_array);
            if ( error_code != StoreFileErrorCode.Success ) {
                Log.d(TAG, "Failed to read store file in readAll");
                return error_code;
            }
            if ( json_array.length() <= 0 ) {
                Log.d(TAG, "Invalid Store File, deleting store file in readAll");
                error_code = deleteStore();
                return StoreFileErrorCode.BadFile;
            }
            JSONObject json = (JSONObject)json_array.get( 0 );
            
            // Values are replaced with their decrypted text one by one, so on a FailedDecrypt the
            // array already holds an object in which some values are decrypted.
            for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
                String field_name = iterator.next();
                String secure_value = json.getString( field_name );
                if (mAESCryptoUtils == null){
                    Log.d(TAG, "AESCryptoUtils is null, Failed to decrypt field " + field_name + " value in readField");
                    return StoreFileErrorCode.FailedDecrypt;
                }
                String plain_text_value = mAESCryptoUtils.decode( secure_value );
                if ( plain_text_value == null ) {
                    Log.d(TAG, "Failed to decrypt field " + field_name + " value in readAll");
                    return StoreFileErrorCode.FailedDecrypt;
                }
                json.put( field_name, plain_text_value );
            }
            
        } catch(Exception e) {
            Log.d(TAG, "Failed to read fields from Store file error = " + e.getMessage());
            error_code = StoreFileErrorCode.FailedRead;
        }
        return error_code;
    }

    /**
     * Reads the field stored under "key", and rejects a null builder up front because readField
     * would otherwise fail on it.
     */
    public StoreFileErrorCode readPrivacyKey(StringBuilder privacy_key){
        if ( privacy_key == null ) {
            return StoreFileErrorCode.BadArgument;
        }
        return readField("key", privacy_key );
    }
}
