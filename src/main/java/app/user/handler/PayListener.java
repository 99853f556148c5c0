/*
 * Empty marker interface that VipPayDialog keeps as its payListener; it declares no methods.
 */
package app.user.handler;

public interface PayListener {}
