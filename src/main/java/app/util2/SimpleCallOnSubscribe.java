/*
 * The same bridge with SimpleHttpCallback: subscribing enqueues the Retrofit Call asynchronously
 * and passes the emitter and context on.
 */
package app.util2;

import android.content.Context;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import retrofit2.Call;

public final class SimpleCallOnSubscribe implements ObservableOnSubscribe {

	public final Call call;
	public final Context context;

	public SimpleCallOnSubscribe(Call call, Context context) {
		this.call = call;
		this.context = context;
	}

	@Override
	public final void subscribe(ObservableEmitter emitter) {
		// Retrofit runs the request off this thread, and results arrive through the callback.
		call.enqueue(new SimpleHttpCallback(emitter, context));
	}
}
