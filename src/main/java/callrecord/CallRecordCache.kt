package callrecord

/**
 * Call events waiting to be reported: each incoming call adds one, and the idle call state sends
 * them all in one request when it is entered again.
 */
class CallRecordCache {
    val records = ArrayList<Record>()

    fun addRecord(event: String, channelName: String) {
        records.add(Record(event, channelName, System.currentTimeMillis()))
    }

    class Record(val event: String, val channelName: String, val time: Long)

    object Holder {
        @JvmField
        val instance = CallRecordCache()
    }
}
