/*
 * Empty interface whose instances the image dialogs accept and store.
 */
package app.home.imagedetail;

public interface ImageSelectListener {
}
