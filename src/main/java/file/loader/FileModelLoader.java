/*
 * Decoder that claims every source and wraps it, cast to File, in a FileResource, ignoring width,
 * height and options.
 */
package file.loader;

import decode.Options;
import decode.ResourceDecoder;

import engine.Resource;

import java.io.File;
import java.io.IOException;

import resource.FileResource;

public final class FileModelLoader
implements ResourceDecoder {

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        return true;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        // A source that is not a File throws ClassCastException here, because handles never
        // filters.
        File file = (File) source;
        return new FileResource(file);
    }
}
