package app.billing2

import app.net.KeepAliveStrategy
import app.net.EventType
import com.ov.base.log.PurchaseDetailEvent
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 购买事件追踪器
 * 负责追踪购买流程中各个环节的事件上报，并统计耗时
 */
class PurchaseEventTracker {
    // 存储订单号与 UUID 的映射关系（主 UUID）
    val uuidByOrderNo = ConcurrentHashMap<String, String>()

    // 存储订单开始时间的映射
    val startTimes = ConcurrentHashMap<String, Long>()

    // 存储事件开始时间点的映射（用于计算事件耗时）
    val eventStartTimes = ConcurrentHashMap<String, Long>()

    // 存储事件与 UUID 的映射关系（用于以 _resp 回调时，获取对应的 UUID）
    val uuidByEvent = ConcurrentHashMap<String, String>()
    /**
     * 上报购买事件的辅助方法
     * @param orderNo 订单号
     * @param productId 商品ID
     * @param event 事件名称
     * @param result 结果信息
     */
    fun reportPurchaseEvent(
        orderNo: String,
        productId: String,
        event: String,
        code: Int,
        result: String
    ) {
        // orderId starts as the caller's orderNo and changes only when the UUID taken from a start
        // event already belongs to another order.
        var orderId = orderNo
        // 如果是 API 回调事件（以 _resp 结尾），使用上次的 UUID
        var transactionUuid: String
        // A known orderNo always reuses its UUID. Only an order's first event falls through to the
        // _resp lookup. Every call with an empty orderNo shares one UUID once the empty key is
        // stored.
        if (uuidByOrderNo.containsKey(orderNo)) {
            // 主 UUID 出现过则，则复用主 UUID
            transactionUuid = uuidByOrderNo[orderNo]!!
        } else {
            // 主 UUID 不存在，则创建一个新的主 UUID
            transactionUuid = UUID.randomUUID().toString()
            // 如果是 API 回调事件（以 _resp 结尾），则以事件名查询并复用主 UUID
            if (event.endsWith("_resp")) {
                // replace drops every "_resp", not only the suffix. For example, "launch_pay_resp"
                // becomes "launch_pay", the key trackEventDuration stored. remove lets one start
                // event lend its UUID to at most one response.
                val startEvent = event.replace("_resp", "")
                if (uuidByEvent.containsKey(startEvent)) {
                    // 如果事件 UUID 已经存在，则复用事件 UUID
                    transactionUuid = uuidByEvent.remove(startEvent)!!
                }
            }
            // 查询主 UUID 是否存在
            if (uuidByOrderNo.containsValue(transactionUuid)) {
                // The event is reported under the first key found in map iteration order, and
                // orderNo stays unmapped. An empty result gives an empty orderId.
                val k = Companion.findKeysByValue(transactionUuid, uuidByOrderNo)
                orderId = if (k.isEmpty()) "" else k.first
            } else {
                // 缓存主 UUID 记录
                uuidByOrderNo[orderNo] = transactionUuid
            }
        }

        // 记录事件开始时间
        val durationTime = trackEventDuration(event, transactionUuid)

        // 获取订单总开始时间
        val startTime = if (startTimes.containsKey(transactionUuid))
            startTimes[transactionUuid]!!
        else {
            // The first event seen for a UUID fixes its start time. Every later event measures
            // elapsed time from it.
            val time = System.currentTimeMillis()
            startTimes[transactionUuid] = time
            time
        }

        // 发送购买事件
        sendPurchaseDetailEvent(
            uuid = transactionUuid,
            orderId = orderId,
            productId = productId,
            eventName = event,
            durationTime = durationTime,
            startTime = startTime,
            resultCode = code,
            result = result
        )
    }

    /**
     * This does not read or write uuidByOrderNo, so orderId is always empty. With a fresh UUID per
     * call, the elapsed time is near zero.
     */
    fun reportSimpleEvent(transactionUuid: String, productId: String, event: String, code: Int, result: String) {
        // 获取订单总开始时间
        val startTime = if (startTimes.containsKey(transactionUuid))
            startTimes[transactionUuid]!!
        else {
            val time = System.currentTimeMillis()
            startTimes[transactionUuid] = time
            time
        }
        // 发送购买事件
        sendPurchaseDetailEvent(
            uuid = transactionUuid,
            orderId = "",
            productId = productId,
            eventName = event,
            durationTime = trackEventDuration(event, transactionUuid),
            startTime = startTime,
            resultCode = code,
            result = result
        )
    }
    /**
     * 记录事件耗时
     * 如果是开始事件，记录开始时间并返回 0
     * 如果是结束事件（以 _resp 结尾），计算耗时并返回，同时清除开始时间记录
     *
     * @param event 事件名称
     * @param transactionUuid 事务UUID
     * @return 事件耗时（毫秒）
     */
    fun trackEventDuration(event: String, transactionUuid: String): Long {
        // 如果是结束事件（以 _resp 结尾），计算耗时并清除开始时间记录
        return if (event.endsWith("_resp")) {
            // 归类开始事件，将 _resp 后缀去除
            val startEvent = event.replace("_resp", "")
            // remove clears the start, so a repeated _resp, or one without a recorded start,
            // reports 0.
            val startTime = eventStartTimes.remove(startEvent)
            if (startTime != null)
                System.currentTimeMillis() - startTime
            else 0
        } else {
            // 记录开始事件
            eventStartTimes[event] = System.currentTimeMillis()
            // Keyed by event name only. A second start of the same event before its _resp
            // overwrites both the time and the UUID.
            uuidByEvent[event] = transactionUuid
            0
        }
    }

    companion object {
        /**
         * 获取具有相同值的所有键
         * @param value 要查找的值
         * @return 键列表
         */
        fun findKeysByValue(value: String, map: ConcurrentHashMap<String, String>): LinkedList<String> {
            // Linear scan over all keys. A key removed during the scan gives null, which never
            // equals value.
            val k: LinkedList<String> = LinkedList<String>()
            for (key: String in map.keys) {
                val value2 = map[key]
                // 注意是判断 == value
                if (value == value2) {
                    k.add(key)
                }
            }
            return k
        }
        /**
         * 发送购买详情事件
         * @param uuid 事务UUID
         * @param orderId 订单ID
         * @param durationTime 事件耗时
         * @param startTime 订单开始时间
         * @param resultCode 结果码
         * @param result 结果信息
         */
        fun sendPurchaseDetailEvent(
            uuid: String,
            orderId: String?,
            productId: String,
            eventName: String,
            durationTime: Long,
            startTime: Long,
            resultCode: Int,
            result: String
        ) {
            val event = PurchaseDetailEvent(eventName)
            event.code = productId
            event.uuid = uuid
            event.orderId = orderId ?: ""
            event.durationTime = durationTime
            // durationTime covers one start/_resp pair, while elapsed time runs from the
            // transaction start. For example, with a start at 1000 and a _resp at 4000,
            // durationTime is 3000 and elapsed is about 3000.
            event.elapsedTime = System.currentTimeMillis() - startTime
            event.result = result
            event.resultCode = resultCode
            KeepAliveStrategy.log(EventType.PurchaseDetailEvent, event)
        }
    }

}
