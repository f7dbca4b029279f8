/*
 * Turns a value into a JSON request body. The Gson TypeAdapter writes the value through a
 * JsonWriter over a UTF-8 writer into an in-memory Okio buffer. The buffered bytes then become the
 * body, tagged with a fixed JSON media type.
 */
package cj

import retrofit2.Converter
import okio.Buffer
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class GsonRequestBodyConverter<T>(
    @JvmField val gson: Gson,
    @JvmField val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer: Writer = OutputStreamWriter(buffer.outputStream(), UTF_8)

        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JsonWriter also flushes and closes the OutputStreamWriter, so every written
        // character reaches the buffer before its bytes are read.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }

    companion object {
        @JvmField
        val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
        @JvmField
        val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
