/*
 * Wraps a request body so that the listener hears about each chunk as it goes out to the network
 * sink. The content type and length come from the wrapped body unchanged. writeTo sends the
 * wrapped body's output through a counting sink and then flushes that sink.
 */
package com.mirovik.qihang.wenbo.photo.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends another request body unchanged and tells the listener how much of it is written.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once per write, so every progress call compares against the same
        // total. If the wrapped body reports -1 for an unknown length, done never becomes true.
        final long contentLength = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long bytesWritten;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are forwarded first and counted after, so a reported count has already
                // been passed on. For example, chunks of 8192 and 1808 bytes of a 10000-byte body
                // report 8192, then 10000 with done true.
                super.write(source, byteCount);
                bytesWritten += byteCount;
                listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
            }
        });
        delegate.writeTo(countingSink);
        // Without this flush, bytes still held in the buffer would not reach the sink, and the
        // last progress call would not be made.
        countingSink.flush();
    }
}
