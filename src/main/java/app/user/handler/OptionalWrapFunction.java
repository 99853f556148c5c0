/*
 * Stateless function that decrypts the string form of its value with AppUtils.decryptAes and wraps
 * the result in an Optional, which is empty when decryption returns null.
 */
package app.user.handler;

import app.util2.AppUtils;

import java.util.Optional;
import java.util.function.Function;

public final class OptionalWrapFunction implements Function {
    public static final OptionalWrapFunction INSTANCE = new OptionalWrapFunction();

    @Override
    public final Object apply(Object value) {
        return Optional.ofNullable(AppUtils.decryptAes(value.toString()));
    }
}
