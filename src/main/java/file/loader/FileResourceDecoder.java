package file.loader;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import s6.i_2;
import s6.k_2;

import v6.w_2;

public final class FileResourceDecoder implements k_2 {

    @Override
    public final w_2 a(@NonNull Object source, int width, int height, @NonNull i_2 options) throws IOException {
        File file = (File) source;
        return new FileResource(file);
    }

    @Override
    public final boolean b(@NonNull Object source, @NonNull i_2 options) throws IOException {
        return true;
    }
}
