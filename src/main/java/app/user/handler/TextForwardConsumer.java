package app.user.handler;

import java.util.function.Consumer;

public final class TextForwardConsumer implements Consumer<String> {

    public final d.a.a.b.c_2 target;

    public TextForwardConsumer(d.a.a.b.c_2 target) {
        this.target = target;
    }

    @Override
    public void accept(String text) {
        // Every string goes to target unchanged, with no null or empty check.
        target.e(text);
    }

}
