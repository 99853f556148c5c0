/*
 * Declares no methods; DeleteCreationDialog holds an instance as its callback.
 */
package app.user.handler;

public interface CreationDeleteCallback {

}
