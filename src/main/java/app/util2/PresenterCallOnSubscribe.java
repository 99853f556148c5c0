package app.util2;

import android.content.Context;

public final class PresenterCallOnSubscribe implements io.reactivex.rxjava3.core.ObservableOnSubscribe {

	public final retrofit2.Call call;
	public final Context context;

	public PresenterCallOnSubscribe(retrofit2.Call call, Context context) {
		this.call = call;
		this.context = context;
	}

	@Override
	public final void subscribe(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
		call.enqueue(new PresenterHttpCallback(emitter, context));
	}
}
