package app.event

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** One channel of the app's event hub: values accepted here go to every current subscriber. */
class EventChannel : Relay<Any>() {
    private val relay = PublishRelay.create<Any>()

    override fun accept(value: Any) = relay.accept(value)

    override fun hasObservers(): Boolean = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in Any>) = relay.subscribe(observer)

    fun observe(consumer: Consumer<in Any>): Disposable = subscribe(consumer)

    fun execute(consumer: Consumer<in Any>): Disposable = subscribe(consumer)
}

/** Observers of one channel: each observer added gets the channel's values from then on. */
class ObserverList(private val channel: EventChannel) : ArrayList<Observer<in Any>>() {
    override fun add(element: Observer<in Any>): Boolean {
        channel.subscribe(element)
        return super.add(element)
    }
}
