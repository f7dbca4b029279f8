package app.config

import com.google.gson.JsonObject
import com.ov.base.strategy.StrategyTools
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** Keeps the server's strategy JSON in the local "strategyfile", where getStrategy finds it next time. */
class StrategyDataSource(private val json: JsonObject) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        StrategyTools.saveToFile(json, "strategyfile")
        emitter.onNext(true)
        emitter.onComplete()
    }
}
