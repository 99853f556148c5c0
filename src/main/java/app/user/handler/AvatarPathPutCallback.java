/*
 * Consumer that ignores the value it receives and writes the path it was built with into the
 * shared map under "avatarPicPath".
 */
package app.user.handler;

import java.util.HashMap;
import java.util.function.Consumer;

public final class AvatarPathPutCallback implements Consumer {
    public final HashMap map;
    public final String path;

    public AvatarPathPutCallback(HashMap map, String path) {
        this.map = map;
        this.path = path;
    }

    @Override
    public final void accept(Object value) {
        // Calling it again writes the same key, so it replaces any earlier entry instead of adding
        // one.
        map.put("avatarPicPath", path);
    }
}
