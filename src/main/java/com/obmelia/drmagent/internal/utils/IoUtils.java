package com.obmelia.drmagent.internal.utils;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.pool.ObjectPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Helper class for IO
 * 
 */
public final class IoUtils {

	/**
	 * Copy a buffer to a stream
	 * @param p_inputBuffer
	 * @param p_amount = 0 means all, otherwise catch the amount specified
	 * @param p_outputStream
	 * @return Total bytes copied
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public static long copyBufferToStream(final ByteBuffer p_inputBuffer,
			final int p_amount,
			final OutputStream p_outputStream) throws IOException,
			InterruptedException {

		// ByteArrayObjectPool gives at least 256000 bytes, enough for every chunk of
		// IO_BUFFER_SIZE.
		final byte[] l_buffer = ObjectPool.getByteArrayObjectPool()
				.acquireObject(IoUtils.IO_BUFFER_SIZE);

		Objects.toString( p_amount == 0 ? "all" : Integer.valueOf( p_amount ) );

		System.currentTimeMillis();

		long l_totalBytesCopied = 0;
		// Zero means the whole buffer up to its limit, counted from 0 rather than from the current
		// position, so a buffer not at position 0 runs out with BufferUnderflowException.
		final long l_amountToCopy = (p_amount == 0) ? p_inputBuffer.limit() : p_amount;

		try {
			while (l_totalBytesCopied != l_amountToCopy) {

				// Chunks are at most 128 KiB; for 300000 bytes they are 131072, 131072 and 37856.
				final int l_bytesToCopy = Math.min(
						IoUtils.IO_BUFFER_SIZE,
						(int) (l_amountToCopy - l_totalBytesCopied));

				p_inputBuffer.get(l_buffer, 0, l_bytesToCopy);

				// Check it also before writing (in case many copies have
				// to be done), but don't check if we have fully copied,
				// so that we don't throw InterruptedException uselessly
				if (Thread.currentThread().isInterrupted()) {
					throw new InterruptedException("Interrupted after "
							+ l_totalBytesCopied + " byte(s)");
				}

				p_outputStream.write(l_buffer, 0, l_bytesToCopy);

				l_totalBytesCopied += l_bytesToCopy;
			}

			// The outputs are flushed before the pool release so data written so far reaches the
			// stream even when copying fails.
			p_outputStream.flush();

		} catch (final InterruptedIOException e) {
			// This needs to be notified
			Thread.currentThread().interrupt();
			// Reformat the exception
			e.getMessage();
			throw new DRMAgentException("Interrupted while copying streams: "
					+ e.getMessage(), DRMError.INTERRUPTED);

		} catch (final IOException e) {
			e.getMessage();
			throw e;

		} finally {
			// The array goes back to the pool on every path; without this the active list keeps
			// growing.
			ObjectPool.getByteArrayObjectPool().releaseObject(l_buffer);

			p_outputStream.flush();
		}

		System.currentTimeMillis();

		return l_totalBytesCopied;
	}

	/**
	 * Copies a specified number of bytes from one stream to another
	 * 
	 * @param p_inputStream
	 *            the input stream (cannot be null)
	 * @param p_outputStream
	 *            the output stream (cannot be null)
	 * @param p_maximumBytesToCopy
	 *            to avoid reading more bytes than needed. Also if EOF is
	 *            reached early, then it will not block.<br>
	 *            Use 0 to indicate that no maximum exists (read as many as can)
	 * @param p_bufferSize
	 *            Size of the internal buffer
	 * @return number of bytes successfully copied
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public static long copyStream(final InputStream p_inputStream, final OutputStream p_outputStream, final int p_maximumBytesToCopy,
			int p_bufferSize) throws IOException, InterruptedException {

		Objects.toString( p_maximumBytesToCopy == 0 ? "all" : Integer.valueOf( p_maximumBytesToCopy ) );

		System.currentTimeMillis();

		int l_bytesRead = 0;
		long l_totalBytesCopied = 0;
		final byte[] l_buffer;

		// A maximum below the buffer size shrinks the request, so reads never go past the maximum.
		if( ( p_maximumBytesToCopy > 0 ) && ( p_maximumBytesToCopy < p_bufferSize ) ) {
			p_bufferSize = p_maximumBytesToCopy;
		}

		l_buffer = ObjectPool.getByteArrayObjectPool().acquireObject(p_bufferSize);

		try {
			// A read of 0 bytes does not end the loop; only -1 does.
			while ((l_bytesRead = p_inputStream.read(l_buffer, 0, p_bufferSize)) != -1) {

				p_outputStream.write(l_buffer, 0, l_bytesRead);
				l_totalBytesCopied += l_bytesRead;

				// Stop as soon as enough has been copied
				if ((p_maximumBytesToCopy > 0)
						&& (l_totalBytesCopied == p_maximumBytesToCopy)) {
					break;
				}

				// Check it also before writing (in case many copies have
				// to be done), but don't check if we have fully copied,
				// so that we don't throw InterruptedException uselessly
				if (Thread.currentThread().isInterrupted()) {
					throw new InterruptedException("Interrupted after "
							+ l_totalBytesCopied + " byte(s)");
				}

				// The next read is cut to what is left, so with a maximum of 300000 and a 131072
				// buffer the third read asks for 37856 bytes and the stream is not read past the
				// maximum.
				if (p_maximumBytesToCopy > 0) {

					// The length of data left to read
					final long l_dataLeftToRead = (p_maximumBytesToCopy - l_totalBytesCopied);

					if (l_dataLeftToRead < p_bufferSize) {
						p_bufferSize = (int) l_dataLeftToRead;
					}
				}
			}

		} catch (final InterruptedIOException e) {
			// This needs to be notified
			Thread.currentThread().interrupt();
			// Reformat the exception
			e.getMessage();
			throw new DRMAgentException("Interrupted while copying streams: " + e.getMessage(), DRMError.INTERRUPTED);

		} catch (final IOException e) {
			e.getMessage();
			throw e;

		} finally {
			ObjectPool.getByteArrayObjectPool().releaseObject(l_buffer);

			p_outputStream.flush();
		}

		System.currentTimeMillis();

		return l_totalBytesCopied;
	}

	/**
	 * The default buffer size of {@link IoUtils}, equals to
	 * {@value #IO_BUFFER_SIZE}.
	 */
	public final static int IO_BUFFER_SIZE = 128 * 1024;

	/**
	 * Read data from a stream and put them into a buffer.
	 * @param inputStream
	 * @param bytesToRead
	 *            the expected amount of bytes to be read, or -1 for as many as
	 *            possible
	 * @param outputBuffer
	 *            a pre-allocated buffer into which the data can be read. This
	 *            buffer is assumed to be large enough to hold bytesToRead. If
	 *            it is not the case a DRM exception is thrown.
	 * @return the amount of bytes read
	 * @throws IOException
	 *             if a an exception occurred while reading from the stream.
	 * @throws InterruptedException
	 *             if the thread was interrupted (the reading stops but the
	 *             method does not return).
	 */
	public static long readIntoBuffer(final InputStream inputStream, final int bytesToRead,
			final ByteBuffer outputBuffer) throws IOException, InterruptedException {

		// Must have provided a buffer that is large enough for the
		// operation
		if (outputBuffer.capacity() < bytesToRead) {

			throw new DRMAgentException("Specified buffer with size "
					+ outputBuffer.capacity()
					+ " is too small to fit " + bytesToRead + " byte(s)",
					DRMError.INVALID_PARAMETER);
		}

		System.currentTimeMillis();

		// Use a temporary buffer to read and copy the data to dataBuffer
		final int l_chunkSize = outputBuffer.capacity() > IoUtils.IO_BUFFER_SIZE ? IoUtils.IO_BUFFER_SIZE : outputBuffer.capacity();
		final byte[] l_tempBuffer = ObjectPool.getByteArrayObjectPool().acquireObject(l_chunkSize);

		int l_totalBytesRead = 0;
		try {
			final int l_limit = bytesToRead == -1 ? outputBuffer.capacity() : bytesToRead;
			int l_read = inputStream.read(l_tempBuffer, 0, Math.min(l_chunkSize, l_limit));

			// With -1 the count never equals bytesToRead, so reading goes on until end of stream
			// or until the output buffer is full.
			while( l_read != -1 && l_totalBytesRead != bytesToRead ) {
				l_totalBytesRead += l_read;
				outputBuffer.put(l_tempBuffer, 0, l_read);

				// After having read, but before checking if we can
				// continue, store the interruption if necessary
				if (Thread.currentThread().isInterrupted()) {
					throw new InterruptedException("Interrupted after "
							+ l_totalBytesRead + " byte(s)");
				}

				// Read the next chunk, but don't exceed the remaining
				// count or capacity of the output buffer
				final int l_remainingBytesToRead_capacityLimited = l_limit - l_totalBytesRead;
				final int remainingBytesToRead = l_remainingBytesToRead_capacityLimited < IoUtils.IO_BUFFER_SIZE ? l_remainingBytesToRead_capacityLimited : IoUtils.IO_BUFFER_SIZE;
				if (remainingBytesToRead == 0) {
					break;
				}
				l_read = inputStream.read(l_tempBuffer, 0, remainingBytesToRead);
			}
		} finally {
			ObjectPool.getByteArrayObjectPool().releaseObject(l_tempBuffer);
		}

		// A short read for a fixed size is an error, while -1 accepts whatever arrived.
		if (bytesToRead != -1 && l_totalBytesRead != bytesToRead) {
			throw new DRMAgentException("Mismatch in read data: "
					+ l_totalBytesRead + " != " + bytesToRead,
					DRMError.IO_ERROR);
		}

		System.currentTimeMillis();

		return l_totalBytesRead;
	}
}
