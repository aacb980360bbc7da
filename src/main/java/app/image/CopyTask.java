/*
 * Background job that copies the input stream into the output stream, closing both, then passes
 * the written file to the owner's resolveAndCrop, which continues on the main thread.
 */
package app.image;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyTask implements Runnable {
    public final File file;
    public final InputStream input;
    public final OutputStream output;
    public final ImagePicker owner;

    public CopyTask(ImagePicker owner, InputStream input, OutputStream output, File file) {
        this.owner = owner;
        this.input = input;
        this.output = output;
        this.file = file;
    }

    @Override
    public void run() {
        this.owner.copyStream(this.input, this.output);
        this.owner.resolveAndCrop(this.file);
    }
}
