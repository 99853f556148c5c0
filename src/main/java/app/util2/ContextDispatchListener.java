package app.util2;

import android.content.Context;

public final class ContextDispatchListener implements d.a.a.b.d_2 {

	public final i.d_2 dispatcher;
	public final Context context;

	public ContextDispatchListener(i.d_2 dispatcher, Context context) {
		this.dispatcher = dispatcher;
		this.context = context;
	}

	@Override
	public final void a(d.a.a.b.c_2 textSink) {
		dispatcher.u(new SimpleHttpCallback(textSink, context));
	}
}
