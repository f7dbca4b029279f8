package app.lang

import platform.PlatformSupport
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Adds the specified exception to the list of exceptions that were
 * suppressed to deliver this exception.
 */
public fun Throwable.addSuppressed(exception: Throwable) {
    // add suppressed exception on JVM
    if (this !== exception) PlatformSupport.instance.addSuppressed(this, exception)
}

public fun Throwable.stackTraceToString(): String {
    val result = StringWriter()
    val printWriter = PrintWriter(result)
    this.printStackTrace(printWriter)
    // Flushes so everything printed has reached the StringWriter before it is read.
    printWriter.flush()
    return result.toString()
}
