/*
 * Reassembles PES packets carrying ECM data from transport stream payload chunks, parses each
 * complete packet, and hands one CryptoInfo per listed PES to the listener registered for that
 * entry's track id. consume drives a small state machine: a start flag moves it to reading the
 * 6-byte header into pesScratch, parseHeader sizes a fresh pesEcmPayload from the header length,
 * and body bytes then accumulate until that size is reached and the payload is parsed. bytesRead
 * is shared by the header and body states and is reset by setState and seek. Listeners must be
 * registered through addEcmPesReaderListener before data arrives, or that data's crypto info is
 * dropped.
 */
package com.obmelia.android.exoplayer.extractor.ts;

import com.obmelia.android.exoplayer.ParserException;
import com.obmelia.android.exoplayer.audio.AudioLog;
import com.obmelia.android.exoplayer.decoder.CryptoInfo;
import com.obmelia.android.exoplayer.extractor.ExtractorOutput;
import com.obmelia.android.exoplayer.util.Assertions;
import com.obmelia.android.exoplayer.util.Log;
import com.obmelia.android.exoplayer.util.ParsableBitArray;
import com.obmelia.android.exoplayer.util.ParsableByteArray;
import com.obmelia.android.exoplayer.util.TimestampAdjuster;

import java.util.HashMap;
import java.util.Map;

public final class EcmPesReader implements TsPayloadReader {
    private static final int HEADER_SIZE = 6;
    private static final int PES_SCRATCH_SIZE = 6;
    private static final int STATE_FINDING_HEADER = 0;
    private static final int STATE_READING_BODY = 3;
    private static final int STATE_READING_HEADER = 1;
    private static final String TAG = "EcmPesReader";
    private int bytesRead;
    /**
     * Keyed by the 13-bit track id read from the payload; putting a listener for an id that is
     * already present replaces the earlier one.
     */
    private Map<Integer, EcmPesReaderListener> ecmPesReaderListeners = new HashMap();
    private int packetLength;
    private int payloadSize;
    private ParsableBitArray pesEcmPayload;
    private final ParsableBitArray pesScratch;
    private int state;
    private int streamId;

    public interface EcmPesReaderListener {
        void newCryptoInfo(CryptoInfo cryptoInfo);
    }

    public EcmPesReader() {
        this.state = STATE_FINDING_HEADER;
        // Holds exactly the 6 header bytes: a 24-bit start prefix, an 8-bit stream id and a 16-bit
        // length.
        this.pesScratch = new ParsableBitArray(new byte[6]);
    }

    public void addEcmPesReaderListener(int trackId, EcmPesReaderListener listener) {
        this.ecmPesReaderListeners.put(Integer.valueOf(trackId), listener);
    }

    @Override // com.obmelia.android.exoplayer.extractor.ts.TsPayloadReader
    public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
    }

    @Override // com.obmelia.android.exoplayer.extractor.ts.TsPayloadReader
    public final void seek() {
        // Any partial packet is dropped; bytes are then discarded until the next start flag
        // arrives.
        this.state = STATE_FINDING_HEADER;
        this.bytesRead = STATE_FINDING_HEADER;
    }

    @Override // com.obmelia.android.exoplayer.extractor.ts.TsPayloadReader
    public final void consume(ParsableByteArray data, int flags) throws ParserException {
        // Bit 1 of flags marks the start of a new packet, so whatever was in progress is abandoned
        // and header reading restarts.
        if ((flags & STATE_READING_HEADER) != 0) {
            int currentState = this.state;
            if (currentState != STATE_FINDING_HEADER && currentState != STATE_READING_HEADER) {
                // State 3 is body reading; a start flag arriving there with a known size means the
                // previous body ended short.
                if (currentState != 3) {
                    throw new IllegalStateException();
                }
                if (this.payloadSize != -1) {
                    Log.w(TAG, "Unexpected start indicator: expected " + this.payloadSize + " more bytes");
                }
            }
            setState(STATE_READING_HEADER);
        }
        while (data.bytesLeft() > 0) {
            int currentState = this.state;
            // State 0 means no usable header, so the whole chunk is skipped (see the else branch
            // below).
            if (currentState != 0) {
                if (currentState == STATE_READING_HEADER) {
                    // The header can span several chunks; it is parsed only once all 6 bytes are
                    // gathered.
                    if (continueRead(data, this.pesScratch.data, 6)) {
                        if (parseHeader()) {
                            currentState = 3;
                        } else {
                            currentState = STATE_FINDING_HEADER;
                        }
                        setState(currentState);
                    }
                } else if (currentState == 3) {
                    // Caps the copy at what this packet still needs. For example, with payloadSize
                    // 100, bytesRead 90 and 30 bytes left, 10 are copied and the other 20 are read
                    // as the next header.
                    int bytesToRead = Math.min(data.bytesLeft(), this.payloadSize - this.bytesRead);
                    data.readBytes(this.pesEcmPayload.data, this.bytesRead, bytesToRead);
                    int totalRead = this.bytesRead + bytesToRead;
                    this.bytesRead = totalRead;
                    int expectedSize = this.payloadSize;
                    if (expectedSize != -1 && expectedSize == totalRead) {
                        // The whole ECM payload is buffered: parse it and report crypto info per track.
                        this.pesEcmPayload.setPosition(STATE_FINDING_HEADER);
                        // The first 4 bits must equal 1; the next 4 count entries that are
                        // skipped, each made of 16 bytes, a 32-bit length and that many data
                        // bytes.
                        Assertions.checkState(this.pesEcmPayload.readBits(4) == 1);
                        int ecmId = this.pesEcmPayload.readBits(4);
                        for (int k = STATE_FINDING_HEADER; k < ecmId; k += STATE_READING_HEADER) {
                            // 160 bits covers the 128 skipped bits plus the 32-bit length.
                            ensureBitsLeft(160);
                            this.pesEcmPayload.skipBits(128);
                            int dataLength = this.pesEcmPayload.readBits(32);
                            // The product is computed as a long so a large length cannot wrap; a
                            // length read as negative fails the check.
                            ensureBitsLeft(((long) dataLength) * 8);
                            this.pesEcmPayload.skipBits(dataLength * 8);
                        }
                        ensureBitsLeft(8);
                        int numberTracks = this.pesEcmPayload.readBits(8);
                        for (int j = STATE_FINDING_HEADER; j < numberTracks; j += STATE_READING_HEADER) {
                            ensureBitsLeft(16);
                            // Each track entry opens with 16 bits: a 2-bit rule (1 or 2), a 1-bit
                            // key-update flag and a 13-bit track id.
                            int protruleId = this.pesEcmPayload.readBits(2);
                            Assertions.checkState(protruleId == 1 || protruleId == 2);
                            int updateKey = this.pesEcmPayload.readBits(STATE_READING_HEADER);
                            int trackId = this.pesEcmPayload.readBits(13);
                            int quotKeyRotation = STATE_FINDING_HEADER;
                            int quotIV = STATE_FINDING_HEADER;
                            byte[] keyValue = new byte[16];
                            // Without a key update, the key is a fresh 16-byte array and quotIV
                            // stays 0, so every IV read below is empty.
                            if (updateKey == STATE_READING_HEADER) {
                                // 24-bit rotation value, 8-bit IV length and 128-bit key make 160
                                // bits.
                                ensureBitsLeft(160);
                                quotKeyRotation = this.pesEcmPayload.readBits(24);
                                quotIV = this.pesEcmPayload.readBits(8);
                                keyValue = new byte[16];
                                this.pesEcmPayload.readBytes(keyValue, STATE_FINDING_HEADER, 16);
                            }
                            ensureBitsLeft(8);
                            int numberSegment = this.pesEcmPayload.readBits(8);
                            for (int s = STATE_FINDING_HEADER; s < numberSegment; s += STATE_READING_HEADER) {
                                // 40 bits is the 33-bit timestamp plus the 7-bit PES count.
                                ensureBitsLeft(40);
                                long ptsTimeStamp = getPtsTimeStamp();
                                int numberPes = this.pesEcmPayload.readBits(7);
                                int p = STATE_FINDING_HEADER;
                                while (p < numberPes) {
                                    // IV bytes plus the 16-bit subsample count that follows them.
                                    ensureBitsLeft(((long) quotIV) * 8 + 16);
                                    byte[] iv = new byte[quotIV];
                                    this.pesEcmPayload.readBytes(iv, STATE_FINDING_HEADER, quotIV);
                                    CryptoInfo newCryptoInfo = new CryptoInfo();
                                    int subSample = this.pesEcmPayload.readBits(16);
                                    // Each subsample takes 48 bits: 16 for clear bytes and 32 for
                                    // encrypted bytes.
                                    ensureBitsLeft(((long) subSample) * 48);
                                    newCryptoInfo.iv = iv;
                                    newCryptoInfo.key = keyValue;
                                    // Mode is 1 only when the rotation value is exactly 1,
                                    // otherwise 0.
                                    newCryptoInfo.mode = quotKeyRotation == STATE_READING_HEADER ? STATE_READING_HEADER : STATE_FINDING_HEADER;
                                    newCryptoInfo.numSubSamples = subSample;
                                    newCryptoInfo.encryptedBlocks = STATE_FINDING_HEADER;
                                    newCryptoInfo.clearBlocks = STATE_FINDING_HEADER;
                                    newCryptoInfo.numBytesOfClearData = new int[subSample];
                                    newCryptoInfo.numBytesOfEncryptedData = new int[subSample];
                                    int s1 = STATE_FINDING_HEADER;
                                    while (s1 < subSample) {
                                        int numByteClear = this.pesEcmPayload.readBits(16);
                                        int numByteEncrypted = this.pesEcmPayload.readBits(32);
                                        newCryptoInfo.numBytesOfClearData[s1] = numByteClear;
                                        newCryptoInfo.numBytesOfEncryptedData[s1] = numByteEncrypted;
                                        s1 += STATE_READING_HEADER;
                                    }
                                    newCryptoInfo.timeStamp = ptsTimeStamp;
                                    // Without a listener the info is discarded, but its bits have
                                    // already been read, so parsing stays aligned.
                                    EcmPesReaderListener cryptoListener = this.ecmPesReaderListeners.get(Integer.valueOf(trackId));
                                    if (cryptoListener != null) {
                                        cryptoListener.newCryptoInfo(newCryptoInfo);
                                    }
                                    p += STATE_READING_HEADER;
                                }
                            }
                        }
                        // After the payload is parsed, any remaining bytes in this chunk are
                        // treated as the next packet's header.
                        setState(STATE_READING_HEADER);
                    }
                } else {
                    throw new IllegalStateException();
                }
            } else {
                data.skipBytes(data.bytesLeft());
            }
        }
    }

    private void setState(int state) {
        this.state = state;
        this.bytesRead = STATE_FINDING_HEADER;
    }

    private void ensureBitsLeft(long bits) throws ParserException {
        // Rejects both counts past the end of the buffer and negative counts from oversized
        // lengths.
        if (bits < 0 || bits > this.pesEcmPayload.bitsLeft()) {
            throw new ParserException("Malformed ECM payload");
        }
    }

    private boolean continueRead(ParsableByteArray source, byte[] target, int targetLength) {
        // bytesRead counts how much of target is already filled. It returns true once targetLength
        // is reached and false when the chunk runs out first; a null target skips bytes instead of
        // copying them.
        int bytesToRead = Math.min(source.bytesLeft(), targetLength - this.bytesRead);
        if (bytesToRead <= 0) {
            return true;
        }
        if (target == null) {
            source.skipBytes(bytesToRead);
        } else {
            source.readBytes(target, this.bytesRead, bytesToRead);
        }
        int totalRead = this.bytesRead + bytesToRead;
        this.bytesRead = totalRead;
        if (totalRead != targetLength) {
            return false;
        }
        return true;
    }

    private long getPtsTimeStamp() {
        // Builds a 33-bit value from 3, 15 and 15 bits; with top bits 1 and the rest 0 the result
        // is 1 << 30 = 1073741824.
        long timeStamp = ((long) this.pesEcmPayload.readBits(3)) << 30;
        return timeStamp | (((long) this.pesEcmPayload.readBits(15)) << 15) | ((long) this.pesEcmPayload.readBits(15));
    }

    private boolean parseHeader() {
        this.pesScratch.setPosition(STATE_FINDING_HEADER);
        int startCodePrefix = this.pesScratch.readBits(24);
        // The 24-bit prefix must equal 1; otherwise the reader falls back to skipping data.
        if (startCodePrefix != STATE_READING_HEADER) {
            AudioLog.logValue("Unexpected start code prefix: ", startCodePrefix, "EcmPesReader");
            this.payloadSize = -1;
            return false;
        }
        this.streamId = this.pesScratch.readBits(8);
        Assertions.checkState(this.streamId == 240);
        int length = this.pesScratch.readBits(16);
        this.packetLength = length;
        // A zero length gives no size to collect, so the reader returns to skipping bytes until
        // the next start flag.
        if (length == 0) {
            this.payloadSize = -1;
            return false;
        } else {
            // Adding and then removing 6 leaves payloadSize equal to length; for example, length
            // 50 gives 56 and then 50.
            int packetSize = length + 6;
            this.payloadSize = packetSize - 6;
            // A new buffer is allocated per packet, sized exactly to the body.
            this.pesEcmPayload = new ParsableBitArray(new byte[this.payloadSize]);
        }
        return true;
    }
}
