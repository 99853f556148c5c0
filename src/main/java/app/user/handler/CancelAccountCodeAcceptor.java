/*
 * A single shared consumer that only logs success when a cancellation-code request emits; the
 * value it receives is ignored.
 */
package app.user.handler;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class CancelAccountCodeAcceptor implements Consumer {

	public static final CancelAccountCodeAcceptor INSTANCE = new CancelAccountCodeAcceptor();

	@Override
	public final void accept(Object value) {
		Log.i("--------------------", "Get Cancel Account Code ---> SUCCESS");
	}
}
