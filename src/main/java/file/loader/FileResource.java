package file.loader;

import java.io.File;

import p7.j_2;

import v6.w_2;

public final class FileResource implements w_2 {
    public final Object file;

    public FileResource(File file) {
        j_2.b(file);
        this.file = file;
    }

    @Override
    public final Class<File> b() {
        return (Class<File>) this.file.getClass();
    }

    @Override
    public final Object get() {
        return this.file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final void recycle() {
    }
}
