package app.user.handler;

import android.util.Log;

/**
 * Stateless and shared through INSTANCE. It only logs that the code request succeeded.
 */
public final class CancelAccountCodeAcceptor implements io.reactivex.rxjava3.functions.Consumer {

	public static final CancelAccountCodeAcceptor INSTANCE = new CancelAccountCodeAcceptor();

	@Override
	public final void accept(Object value) {
		Log.i("--------------------", "Get Cancel Account Code ---> SUCCESS");
	}
}
