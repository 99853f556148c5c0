package app.util2;

import android.content.Context;

public final class SimpleCallOnSubscribe implements io.reactivex.rxjava3.core.ObservableOnSubscribe {

	public final retrofit2.Call call;
	public final Context context;

	public SimpleCallOnSubscribe(retrofit2.Call call, Context context) {
		this.call = call;
		this.context = context;
	}

	@Override
	public final void subscribe(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
		call.enqueue(new SimpleHttpCallback(emitter, context));
	}
}
