/*
 * Bridges a plain Consumer to an RxJava emitter. Each string it accepts is passed on unchanged to
 * target as an onNext item.
 */
package app.user.handler;

import java.util.function.Consumer;

public final class TextForwardConsumer implements Consumer<String> {

    public final io.reactivex.rxjava3.core.ObservableEmitter target;

    public TextForwardConsumer(io.reactivex.rxjava3.core.ObservableEmitter target) {
        this.target = target;
    }

    @Override
    public void accept(String text) {
        target.onNext(text);
    }

}
