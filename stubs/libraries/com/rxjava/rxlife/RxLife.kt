/*
 * Stand-in for liujingxing's RxLife for RxJava 3 (com.github.liujingxing.rxlife:rxlife-rxjava3, not
 * served): binds an Observable to a LifecycleOwner, disposing it on ON_DESTROY; `life(owner)` and
 * `RxLife.to/toMain(owner)` (toMain also observes on the main thread).
 */
package com.rxjava.rxlife

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableConverter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

fun <T : Any> Observable<T>.life(owner: LifecycleOwner): ObservableLife<T> = ObservableLife(this, owner)

object RxLife {
    @JvmStatic
    fun <T : Any> to(owner: LifecycleOwner): ObservableConverter<T, ObservableLife<T>> =
        ObservableConverter { it.life(owner) }

    @JvmStatic
    fun <T : Any> toMain(owner: LifecycleOwner): ObservableConverter<T, ObservableLife<T>> =
        ObservableConverter { it.observeOn(AndroidSchedulers.mainThread()).life(owner) }
}

class ObservableLife<T : Any> internal constructor(
    private val upstream: Observable<T>,
    private val owner: LifecycleOwner
) {
    fun subscribe(): Disposable = bind(upstream.subscribe())

    fun subscribe(onNext: Consumer<in T>): Disposable = bind(upstream.subscribe(onNext))

    fun subscribe(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
        bind(upstream.subscribe(onNext, onError))

    private fun bind(disposable: Disposable): Disposable {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            disposable.dispose()
            return disposable
        }
        // The observer stays registered until ON_DESTROY even after the stream ends or the caller
        // disposes it, unlike RxLife, which removes its observer once the stream finishes.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose()
                    lifecycle.removeObserver(this)
                }
            }
        })
        return disposable
    }
}
