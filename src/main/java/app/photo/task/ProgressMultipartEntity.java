/*
 * A multipart entity whose writeTo sends its output through ProgressOutputStream, which carries
 * the listener ProgressNotifier.INSTANCE. The wrapper forwards each write to the underlying stream
 * unchanged.
 */
package app.photo.task;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

import callbacks.ProgressNotifier;

public final class ProgressMultipartEntity extends MultipartEntity {

    public final ProgressListener listener;

    public ProgressMultipartEntity( ) {
        super();
        this.listener = ProgressNotifier.INSTANCE;
    }

    @Override
    public void writeTo( final OutputStream outstream ) throws IOException {
        // A new wrapper is created on each writeTo call, around whatever stream the HTTP client
        // passes in.
        super.writeTo( new ProgressOutputStream( outstream, listener ) );
    }



    public interface ProgressListener {
    }




    public static final class ProgressOutputStream extends FilterOutputStream {

            public final ProgressListener listener;

            public ProgressOutputStream( final OutputStream out, final ProgressListener listener ) {
                super( out );
                this.listener = listener;

            }

            @Override
            public void write( final byte[] b, final int off, final int len ) throws IOException {
                // Writes the slice directly to out. FilterOutputStream's inherited version would
                // instead call write(int) once per byte.
                out.write( b, off, len );
                 }

            @Override
            public void write( final int b ) throws IOException {
                out.write( b );
                    }
    }
}
