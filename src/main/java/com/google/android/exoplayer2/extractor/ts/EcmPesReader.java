/*
 * Reads PES packets from a transport stream and parses each packet body into per-sample decryption
 * details, handed as CryptoInfo objects to listeners registered by PID. consume drives a small
 * state machine. After a start indicator it gathers a 6-byte header in pesScratch, and parseHeader
 * checks it and sizes pesEcmPayload. The body is copied in across calls until payloadSize bytes
 * arrive, then parsed, and the reader waits for the next header. bytesRead is shared by the header
 * and body phases and is cleared by setState on every state change.
 */
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.audio.MessageLogger;
import com.google.android.exoplayer2.decoder.CryptoInfo;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.util.HashMap;
import java.util.Map;

public final class EcmPesReader implements TsPayloadReader {
    private static final int HEADER_SIZE = 6;
    private static final int PES_SCRATCH_SIZE = 6;
    private static final int STATE_FINDING_HEADER = 0;
    private static final int STATE_READING_BODY = 3;
    private static final int STATE_READING_HEADER = 1;
    private static final String TAG = "EcmPesReader";
    /**
     * Bytes gathered so far in the current state, into pesScratch or pesEcmPayload; setState and
     * seek reset it to zero.
     */
    private int bytesRead;
    /**
     * Keyed by the 13-bit PID read from each entry; adding a second listener for the same PID
     * replaces the first.
     */
    private Map<Integer, EcmPesReaderListener> ecmPesReaderListeners = new HashMap<>();
    private int packetLength;
    /**
     * Body length from the header, or -1 when the length field is 0 or the start code prefix was
     * wrong.
     */
    private int payloadSize;
    private ParsableBitArray pesEcmPayload;
    private final ParsableBitArray pesScratch = new ParsableBitArray(new byte[6]);
    private int state = 0;
    private int streamId;

    public interface EcmPesReaderListener {
        void newCryptoInfo(CryptoInfo cryptoInfo);
    }

    /**
     * No tracks are set up on the output; results go only to the listeners.
     */
    @Override
    public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator) {
    }

    @Override
    public void seek() {
        this.state = 0;
        this.bytesRead = 0;
    }

    public void addEcmPesReaderListener(int pid, EcmPesReaderListener ecmPesReaderListener) {
        this.ecmPesReaderListeners.put(Integer.valueOf(pid), ecmPesReaderListener);
    }

    @Override
    public final void consume(ParsableByteArray parsableByteArray, int flags) throws ParserException {
        // Bit 1 of flags marks the start of a new packet, so any partial header or body is
        // abandoned and header reading restarts.
        if ((flags & 1) != 0) {
            int currentState = this.state;
            if (!(currentState == 0 || currentState == 1)) {
                if (currentState != 3) {
                    throw new IllegalStateException();
                } else if (this.payloadSize != -1) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Unexpected start indicator: expected ");
                    stringBuilder.append(this.payloadSize);
                    stringBuilder.append(" more bytes");
                    String message = stringBuilder.toString();
                    String tag = TAG;
                    Log.w(tag, message);
                }
            }
            setState(1);
        }
        // Loops until the input is used up, because one call can finish a body and then begin the
        // next header in the same buffer.
        while (parsableByteArray.bytesLeft() > 0) {
            int currentState = this.state;
            if (currentState != 0) {
                if (currentState != 1) {
                    if (currentState != 3) {
                        throw new IllegalStateException();
                    }
                    // A packet with an unknown payload size is discarded until the next start
                    // indicator.
                    if (this.payloadSize == -1) {
                        parsableByteArray.skipBytes(parsableByteArray.bytesLeft());
                        continue;
                    }
                    // Copies no more than what remains of the body. For example, with payloadSize
                    // 100, bytesRead 60 and 50 bytes available, 40 are copied and the other 10 are
                    // read as the next header.
                    int min = Math.min(parsableByteArray.bytesLeft(), this.payloadSize - this.bytesRead);
                    parsableByteArray.readBytes(this.pesEcmPayload.data, this.bytesRead, min);
                    this.bytesRead += min;
                    int totalRead = this.bytesRead;
                    int expectedSize = this.payloadSize;
                    // Parsing starts only once exactly payloadSize bytes have been collected.
                    if (!(expectedSize == -1 || expectedSize != totalRead)) {
                        int pid;
                        int scheme;
                        int timeStampCount;
                        ParsableBitArray payload = this.pesEcmPayload;
                        payload.setPosition(0);
                        // The first 4 bits must equal 1, otherwise checkState throws out of
                        // consume.
                        boolean valid = payload.readBits(4) == 1;
                        Assertions.checkState(valid);
                        // Counts blocks to skip; each needs 20 fixed bytes (16 skipped, then a
                        // 32-bit length) followed by length bytes.
                        int skippedCount = payload.readBits(4);
                        boolean malformed = false;
                        for (int i = 0; i < skippedCount; i++) {
                            if (!hasBytes(payload, 20)) {
                                malformed = true;
                                break;
                            }
                            payload.skipBits(128);
                            int length = payload.readBits(32);
                            // A length above Integer.MAX_VALUE comes back negative from
                            // readBits(32) and, like a length longer than the remaining data,
                            // marks the payload malformed.
                            if (length < 0 || !hasBytes(payload, length)) {
                                malformed = true;
                                break;
                            }
                            payload.skipBits(length * 8);
                        }
                        int entryCount = 0;
                        // A malformed payload leaves entryCount at 0, so no entries are parsed and
                        // the reader moves on to the next header.
                        if (malformed || !hasBytes(payload, 1)) {
                            Log.w(TAG, "Malformed ECM payload");
                        } else {
                            entryCount = payload.readBits(8);
                        }
                        int entry = 0;
                        // Each entry holds a 2-bit type (1 or 2), a 1-bit key flag, a 13-bit PID,
                        // an optional scheme, IV size and 16-byte key, then timestamps that each
                        // carry samples; any shortfall of data breaks out of all the loops at
                        // once.
                        entries:
                        while (entry < entryCount) {
                            int type = payload.readBits(2);
                            valid = type == 1 || type == 2;
                            Assertions.checkState(valid);
                            int hasKey = payload.readBits(1);
                            pid = payload.readBits(13);
                            byte[] key = new byte[16];
                            int ivSize;
                            // Without a key, scheme and IV size stay 0, so each sample gets an
                            // empty IV and mode 0.
                            if (hasKey == 1) {
                                scheme = payload.readBits(24);
                                ivSize = payload.readBits(8);
                                if (!hasBytes(payload, 16)) {
                                    Log.w(TAG, "Malformed ECM payload");
                                    break entries;
                                }
                                key = new byte[16];
                                payload.readBytes(key, 0, 16);
                            } else {
                                scheme = 0;
                                ivSize = 0;
                            }
                            timeStampCount = payload.readBits(8);
                            int timeStampIndex = 0;
                            while (timeStampIndex < timeStampCount) {
                                // Each timestamp is 33 bits read as 3, 15 and 15, followed by a
                                // 7-bit sample count.
                                long ptsTimeStamp = getPtsTimeStamp();
                                int readBits = payload.readBits(7);
                                int sample = 0;
                                while (sample < readBits) {
                                    // Each sample must have room for its IV plus the 2-byte
                                    // sub-sample count before anything is read.
                                    if (!hasBytes(payload, (long) ivSize + 2)) {
                                        Log.w(TAG, "Malformed ECM payload");
                                        break entries;
                                    }
                                    byte[] iv = new byte[ivSize];
                                    payload.readBytes(iv, 0, ivSize);
                                    int subSampleCount = payload.readBits(16);
                                    // Each sub-sample takes 6 bytes: a 16-bit clear byte count and
                                    // a 32-bit encrypted byte count.
                                    if (!hasBytes(payload, (long) subSampleCount * 6)) {
                                        Log.w(TAG, "Malformed ECM payload");
                                        break entries;
                                    }
                                    CryptoInfo cryptoInfo = new CryptoInfo();
                                    cryptoInfo.iv = iv;
                                    cryptoInfo.key = key;
                                    int mode = 1;
                                    // Scheme 1 maps to mode 1; any other scheme maps to mode 0.
                                    if (scheme != 1) {
                                        mode = 0;
                                    }
                                    cryptoInfo.mode = mode;
                                    cryptoInfo.numSubSamples = subSampleCount;
                                    cryptoInfo.encryptedBlocks = 0;
                                    cryptoInfo.clearBlocks = 0;
                                    cryptoInfo.numBytesOfClearData = new int[subSampleCount];
                                    cryptoInfo.numBytesOfEncryptedData = new int[subSampleCount];
                                    for (int subSample = 0; subSample < subSampleCount; subSample++) {
                                        int readBits2 = payload.readBits(16);
                                        int readBits3 = payload.readBits(32);
                                        cryptoInfo.numBytesOfClearData[subSample] = readBits2;
                                        cryptoInfo.numBytesOfEncryptedData[subSample] = readBits3;
                                    }
                                    cryptoInfo.timeStamp = ptsTimeStamp;
                                    // A CryptoInfo for a PID with no registered listener is built
                                    // and then dropped.
                                    EcmPesReaderListener ecmPesReaderListener = this.ecmPesReaderListeners.get(Integer.valueOf(pid));
                                    if (ecmPesReaderListener != null) {
                                        ecmPesReaderListener.newCryptoInfo(cryptoInfo);
                                    }
                                    sample++;
                                }
                                timeStampIndex++;
                            }
                            entry++;
                        }
                        // After a full body, the next bytes are read as a new header without
                        // waiting for a start indicator.
                        setState(1);
                    }
                } else if (continueRead(parsableByteArray, this.pesScratch.data, 6)) {
                    setState(parseHeader() ? 3 : 0);
                }
            } else {
                parsableByteArray.skipBytes(parsableByteArray.bytesLeft());
            }
        }
    }

    /**
     * Appends input to buffer at offset bytesRead and returns true once targetLength bytes are
     * held. A null buffer just skips the bytes, and a call with nothing left to take reports
     * completion.
     */
    private boolean continueRead(ParsableByteArray parsableByteArray, byte[] buffer, int targetLength) {
        boolean finished;
        int min = Math.min(parsableByteArray.bytesLeft(), targetLength - this.bytesRead);
        if (min <= 0) {
            return true;
        }
        if (buffer == null) {
            parsableByteArray.skipBytes(min);
        } else {
            parsableByteArray.readBytes(buffer, this.bytesRead, min);
        }
        this.bytesRead += min;
        if (this.bytesRead == targetLength) {
            finished = true;
        } else {
            finished = false;
        }
        return finished;
    }

    /**
     * The check is made in bytes against the bits left. A negative count is rejected, and the long
     * type keeps byteCount * 8 from overflowing int for large 32-bit lengths.
     */
    private static boolean hasBytes(ParsableBitArray payload, long byteCount) {
        return byteCount >= 0 && byteCount * 8 <= payload.bitsLeft();
    }

    /**
     * Joins 3, 15 and 15 bits read back to back into a 33-bit value; for example, bits 1, 0 and 5
     * give (1 << 30) | 5 = 1073741829.
     */
    private long getPtsTimeStamp() {
        ParsableBitArray parsableBitArray = this.pesEcmPayload;
        return ((((long) parsableBitArray.readBits(3)) << 30) | (((long) parsableBitArray.readBits(15)) << 15)) | ((long) parsableBitArray.readBits(15));
    }

    /**
     * Header layout: a 24-bit start code prefix that must be 1, an 8-bit stream id that must be
     * 240 (checkState throws otherwise), then a 16-bit packet length.
     */
    private boolean parseHeader() {
        boolean valid = false;
        this.pesScratch.setPosition(0);
        int readBits = this.pesScratch.readBits(24);
        if (readBits != 1) {
            MessageLogger.log("Unexpected start code prefix: ", readBits, TAG);
            this.payloadSize = -1;
            return false;
        }
        this.streamId = this.pesScratch.readBits(8);
        int id = this.streamId;
        if (id == 240) {
            valid = true;
        }
        Assertions.checkState(valid);
        this.packetLength = this.pesScratch.readBits(16);
        readBits = this.packetLength;
        // A zero length leaves the body size unknown, so the body state discards data until the
        // next start indicator.
        if (readBits == 0) {
            this.payloadSize = -1;
        } else {
            // The +6 and -6 cancel, so the body size equals the packet length; for example, a
            // length of 100 gives a 100-byte buffer.
            this.payloadSize = (readBits + 6) - 6;
            this.pesEcmPayload = new ParsableBitArray(new byte[this.payloadSize]);
        }
        return true;
    }

    private void setState(int state) {
        this.state = state;
        this.bytesRead = 0;
    }
}
