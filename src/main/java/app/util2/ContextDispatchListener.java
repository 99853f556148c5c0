package app.util2;

import android.content.Context;

public final class ContextDispatchListener implements io.reactivex.rxjava3.core.ObservableOnSubscribe {

	public final retrofit2.Call dispatcher;
	public final Context context;

	public ContextDispatchListener(retrofit2.Call dispatcher, Context context) {
		this.dispatcher = dispatcher;
		this.context = context;
	}

	@Override
	public final void subscribe(io.reactivex.rxjava3.core.ObservableEmitter textSink) {
		dispatcher.enqueue(new SimpleHttpCallback(textSink, context));
	}
}
